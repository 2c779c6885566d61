/*
 * Small application helpers: string resource lookup through the application instance, reading the
 * installed version name, and comparing dotted version strings.
 */
package com.selderix.corelib.util;

import android.util.Log;

import com.selderix.corelib.application.SelderixApplication;

public class HelperUtil {

	/**
	 * 获取Strings.xml文件里的数据
	 * @param resId 资源ID
	 * @param objs 格式化参数
	 */
	public static String getStringFromValues(int resId, Object... objs) {
		// objs are applied as format arguments to the resource string.
		return SelderixApplication.getInstance().getString(resId, objs);
	}
	
	/**
	 * 获取当前应用的版本
	 * @return 版本名称，失败时为null
	 */
	public static String getVersion() {
		// Any failure while reading package info is logged and turned into null.
		try {
			return SelderixApplication
					.getInstance()
					.getPackageManager()
					.getPackageInfo(
							SelderixApplication.getInstance().getPackageName(), 0).versionName;			
		} catch (Exception e) {
			Log.e("[getVersion]", e.getMessage());
			return null;
		}
	}
	
	/**
	 * 比较两个版本号
	 *
	 * @return 0：version1等于version2；正数：version1大于version2；负数：version1小于version2
	 */
	public static int compareVersion(String version1, String version2) {
		if(version1 == null || version2 == null) {
			throw new IllegalStateException("version1或者version2不能为空");
		}
		
		// The split is on a literal dot, so "1.2.3" gives three segments.
		String[] versionArr1 = version1.split("\\.");
		String[] versionArr2 = version2.split("\\.");
		
		int diffBlockLen = 0;
		// 获取彼此相交的最小版本号
		int cntMax = Math.min(versionArr1.length, versionArr2.length);
	
		// Segments are compared by length first, then by string order, and the first difference
		// decides. For "1.10" vs "1.9", the second segments have lengths 2 and 1, giving 1. For
		// "1.2" vs "1.2.1", every shared segment is equal, so the result is the segment-count
		// difference 2 - 3 = -1.
		for(int i=0;i<cntMax;i++) {
		  	diffBlockLen = versionArr1[i].length() - versionArr2[i].length();
			// 先查看字符串长度，长度越大显然反而越大
		    if(diffBlockLen != 0) {
		      	break;
		    }
		    // 再查看字符串大小
		    diffBlockLen = versionArr1[i].compareTo(versionArr2[i]);
		    if(diffBlockLen != 0) {
		      	break;
		    }
		}
		
		// 相交部分都相同时，就只能看谁的版本号段数多了
		return diffBlockLen == 0 ? versionArr1.length - versionArr2.length : diffBlockLen;
	}	
}
