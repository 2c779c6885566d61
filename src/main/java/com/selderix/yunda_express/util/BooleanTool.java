package com.selderix.yunda_express.util;

/**
 * 描述与类型转换的小工具
 *
 */
public class BooleanTool {

	//boolean 转为int
	public static int boolean2Int(boolean b) {
	    return b ? 1 : 0;
	}
	
	//int 转为boolean
	public static boolean int2Boolean(int i) {
	    // Only 1 maps to true; 2 or -1 give false.
	    return i == 1;
	}
	
}
