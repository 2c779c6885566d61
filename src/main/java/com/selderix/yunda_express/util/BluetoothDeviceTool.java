/*
 * Pairs with Bluetooth devices through reflection and turns raw text read from electronic scales
 * into a weight string with two decimals. processScalesData first checks the text with
 * validate(String, int) and then dispatches on a device code to one parser per frame format.
 * processScalesDataNew dispatches without that check, using a different code table that adds a
 * forklift-scale parser. The parsers share the static df formatter and averageWeight field: each
 * sets them, then formats the result, and falls back to 0.00 when parsing throws. validate(String)
 * guesses a device code from the text alone.
 */
package com.selderix.yunda_express.util;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.selderix.corelib.util.LogUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 蓝牙设备配对及电子秤数据解析工具
 */
public class BluetoothDeviceTool {

	 /**
	  * Shared formatter; the parsers assign a new instance with pattern #########0.00 before
	  * formatting, so 7.5 prints as 7.50.
	  */
	 static DecimalFormat df;
	  
	 static double weight;
	 
	 /**
	  * Text that fails the check for its code returns 不匹配, and so does any code outside 1–6, since
	  * validate rejects it. Codes 3 and 4 share the m80 parser and 5 and 6 the A7 parser; code 6
	  * is validated by AD, which the A7 parser turns into its = separator.
	  */
	 public static String processScalesData(int returnRusult, String str) {
			String tmp = "0";
			if (!BluetoothDeviceTool.validate(str, returnRusult)) {
				tmp = "不匹配";
				return tmp;
			}
			switch (returnRusult) {
			case 1:
				tmp = ProcessDAHUAScalesData(str);
				break;
			case 2:
				tmp =  processYAOHUAScalesData(str);
				break;
			case 3:
				tmp =  ProcessTIANHEScalesDataNew(str);
				break;
			case 4:
				tmp =  ProcessTIANHEScalesDataNew(str);
				break;
			case 5:
				tmp =  processYAOHUAA7ScalesData(str);
				break;
			case 6:
				tmp =  processYAOHUAA7ScalesData(str);
				break;
			}
			return tmp;
		}
	 
	 /**
	  * No validation here, and the table differs from processScalesData: 4 selects the A7 parser
	  * and 5 the forklift parser. Codes outside 1–5 return "0".
	  */
	 public static String processScalesDataNew(int returnRusult, String str) {
			String tmp = "0";
			switch (returnRusult) {
			case 1:
				tmp = ProcessDAHUAScalesData(str);
				break;
			case 2:
				tmp =  processYAOHUAScalesData(str);
				break;
			case 3:
				tmp =  ProcessTIANHEScalesDataNew(str);
				break;
			case 4:
				tmp =  processYAOHUAA7ScalesData(str);
				break;
			case 5:
				tmp =  processForkliftScalseDate(str);
				break;
			}
			return tmp;
		}
		
	/**
	 * Checks run in order, so text holding a sign-plus-eight-digit token yields 2 even if it also
	 * contains AD or =. Text matching nothing yields 0.
	 */
	public static int validate(String str) {
		
		if (Pattern.compile("[+-]\\d{8}").matcher(str).find()) return 2; // 匹配望远镜设备返回值
																// +00075125
																// +00075134
																// +00075123
																// +00075112
		else if (str.contains("AD")) return 3;
		else if (str.contains("=")) return 4; // =82=82=82
		
		return 0;
	}

	public static boolean validate(String str, int returnResult) {
		switch (returnResult) {
		case 1: // 判断大华设备返回值
		{
			// .{2,6} matches any text with at least two characters on one line, so code 1 accepts
			// almost any reading.
			Matcher m = Pattern.compile(".{2,6}").matcher(str);
			List<String> lstM = new ArrayList<String>();
			while (m.find()) {
				lstM.add(m.group());
			}

			return lstM.size() > 0 ? true : false;
		}
		case 2: // 用来匹配望远镜设备返回值
		{
			Matcher m = Pattern.compile("[+-]\\d{8}").matcher(str);
			List<String> lstM = new ArrayList<String>();
			while (m.find()) {
				lstM.add(m.group());
			}

			return lstM.size() > 0 ? true : false;
		}
		case 3: // 获取m80设备返回值
			return str.contains("AD");
		case 4: // 获取m80设备返回值
			return str.contains("AD");
		case 5: // 获取A7设备返回值
			return str.contains("=");
		case 6: // 获取费瑞德设备返回值
			return str.contains("AD");
		}
		// Codes outside 1–6 never validate.
		return false;
	}

	/**
	 * isCover is passed as FileOutputStream's append flag: true appends to f, false overwrites it.
	 * Text is written as UTF-8, and an IOException is logged, not rethrown.
	 */
	public static void writeByBufferedWriter(File f, String str, boolean isCover) {
		try {
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f, isCover), "UTF-8"));
			try {
				bw.write(str);
			} finally {
				// Closing in finally flushes the buffer and releases the file even when write
				// throws.
				bw.close();
			}
		} catch (IOException e) {
			LogUtil.error("writeByBufferedWriter错误：" + e.getMessage());
		}
	}
	
	/**
	 * Most recent parsed weight; each parser writes it and then formats it through df.
	 */
	private static double averageWeight;
	//获取望远镜设备值
	public static String processYAOHUAScalesData(String str) {
		String tmp = null;
		try {
			Matcher m = Pattern.compile("[+-]\\d{8}").matcher(str);
			List<String> lstM = new ArrayList<String>();
			while (m.find()) {
				lstM.add(m.group());
			}
			String[] strA = new String[lstM.size()];
			for (int i = 0; i < lstM.size(); i++) {
				strA[i] = lstM.get(i);
			}
			df = new DecimalFormat("#########0.00");
			String[] newArr = null;
			// Only the first three tokens are averaged; with fewer, all found are used, and with
			// none the weight is 0.
			if (strA.length >= 3) {
				newArr = new String[3];
				for (int i = 0; i < 3; i++) {
					newArr[i] = strA[i];
				}
				strA = newArr;
			}
			double tmp2 = 0; 
			for (String content : strA) {
				// Each token is cut to its first seven characters, the sign plus six digits, and
				// the average is divided by 100. Example: +00075125, +00075134 and +00075123 each
				// give 751, so the result is 7.51.
				tmp2 += Double.parseDouble(content.substring(0, 7).trim());
			}
			
			if (strA.length > 0)
				averageWeight = (tmp2 / strA.length) / 100;
			else
				averageWeight = 0;
		} catch (Exception e) {
			averageWeight = 0;
		}
		tmp = df.format(averageWeight);
		return tmp;
	}
	
	//获取望远镜设备值（费瑞德）
	public static String processFEIRUIScalesData(String str) {
		String tmp = null;
		try {
			Matcher m = Pattern.compile("[+-]\\d{8}").matcher(str);
			List<String> lstM = new ArrayList<String>();
			while (m.find()) {
				lstM.add(m.group());
			}
			String[] strA = new String[lstM.size()];
			for (int i = 0; i < lstM.size(); i++) {
				strA[i] = lstM.get(i);
			}
			df = new DecimalFormat("#########0.00");
			String[] newArr = null;
			if (strA.length >= 3) {
				newArr = new String[3];
				for (int i = 0; i < 3; i++) {
					newArr[i] = strA[i];
				}
				strA = newArr;
			}
			double tmp2 = 0; 
			for (String content : strA) {
				tmp2 += Double.parseDouble(content.substring(0, 7).trim());
			}
			
			if (strA.length > 0)
				averageWeight = (tmp2 / strA.length) / 100;
			else
				averageWeight = 0;
		} catch (Exception e) {
			averageWeight = 0;
		}
		tmp = df.format(averageWeight);
		return tmp;
	}
	
	//获取A7设备值
	public static String processYAOHUAA7ScalesData(String str) {
		String tmp = null;
		try {
			// The 0x02 and 0x03 bytes become spaces and AD becomes =, so AD-delimited and
			// =-delimited readings split the same way.
			String[] strA = str.replace((char) 0x02, ' ').replace((char) 0x03, ' ').replace("AD", "=").trim().split("=");
			df = new DecimalFormat("#########0.00");
			String[] newArr = null;
			// With three or more pieces, the leading piece is skipped and up to three pieces after
			// it are each reversed. Example: "=82=82=82" gives ["28","28","28"].
			if (strA.length >= 3) {
				newArr = new String[Math.min(3, strA.length - 1)];
				int j = 1;
				for (int i = 1; i <= newArr.length; i++) {
					StringBuffer sb = new StringBuffer(strA[i]);
					newArr[j - 1] = sb.reverse().toString();
					j++;
				}
				strA = newArr;
			}
			
			// The weight is the second-to-last piece as parsed, not an average: ["28","28","28"]
			// gives 28.00. With one piece the index is -1, which throws, so the weight becomes 0.
			if (strA.length > 0)
				averageWeight = Double.parseDouble(strA[strA.length - 2]);
			else
				averageWeight = 0;
			
		} catch (Exception e) {
			averageWeight = 0;
		}
		
		tmp = df.format(averageWeight);
		
		return tmp;
	}

	public static String ProcessTianhePortableScalesData(String str) {
		String tmp = null;
 
		df = new DecimalFormat("#########0.00");
		try {
			String[] strA = str.replace((char) 0x02, ' ').replace((char) 0x03, ' ').replace("AD", "=").trim().trim().split("="); // =82=82=82
			String[] newArr = null;
			// s is 1 when the text starts with a separator, so the empty leading piece is skipped
			// and up to three pieces after it are kept. Example: =0007512=0007513=0007511 averages
			// 7512 and gives 75.12.
			int s = (strA.length > 0 && strA[0].isEmpty()) ? 1 : 0;
			// When s is 0 and fewer than three pieces exist, all pieces are used unchanged.
			if (strA.length - s >= 3 || s == 1) {
				newArr = new String[Math.min(3, strA.length - s)];
				for (int i = 0; i < newArr.length; i++) {
					newArr[i] = strA[i + s];
				}
				strA = newArr;
			}
			double tmp2 = 0;
			for (String content : strA) {
				// A piece shorter than seven characters makes substring throw, which turns the
				// result into 0.00.
				tmp2 += Double.parseDouble(content.substring(0, 7).trim());
			}
			if (strA.length > 0)
				averageWeight = (tmp2 / strA.length) / 100;
			else
				averageWeight = 0;
		} catch (Exception e) {
			averageWeight = 0;
		}
		tmp = df.format(averageWeight);
		return tmp;
	}
	
	//获取m80设备值
	public static String ProcessTIANHEScalesDataNew(String str) {
		String tmp = null;
		try {
			String[] strA = str.replace((char) 0x02, ' ').replace((char) 0x03, ' ').replace("AD", "=").trim().split("=");
			df = new DecimalFormat("#########0.00");
			String[] newArr = null;
			// With more than three pieces, or when the first piece is empty, the text before the
			// first separator is dropped and up to three pieces after it are kept as sent.
			if (strA.length > 3 || (strA.length > 1 && strA[0].isEmpty())) {
				newArr = new String[Math.min(3, strA.length - 1)];
				int j = 1;
				for (int i = 1; i <= newArr.length; i++) {
					newArr[j - 1] = strA[i];
					j++;
				}
				strA = newArr;
			}
			double tmp2 = 0; 
			for (String content : strA) {
				// Example: a piece 0012345 parses as 12345 and, alone, gives 123.45. Pieces
				// shorter than seven characters throw and yield 0.00.
				tmp2 += Double.parseDouble(content.substring(0, 7).trim());
			}
			
			if (strA.length > 0)
				averageWeight = (tmp2 / strA.length) / 100;
			else
				averageWeight = 0;
		} catch (Exception e) {
			averageWeight = 0;
		}
		tmp = df.format(averageWeight);
		return tmp;
	}
	
	//获取大华设备值
	private static String ProcessDAHUAScalesData(String str) {
		String tmp = null;
		try {

			// The greedy match cuts the text into six-character pieces, with a last piece of two
			// to six and a trailing single character dropped. Example: 001200001300 gives 001200
			// and 001300, so (1200 + 1300) / 2 / 100 = 12.50.
			Matcher m = Pattern.compile(".{2,6}").matcher(str); // 2-6 位字符
			List<String> lstM = new ArrayList<String>();
			while (m.find()) {
				lstM.add(m.group());
			}

			String[] strA = new String[lstM.size()];
			df = new DecimalFormat("#########0.00");
			for (int i = 0; i < lstM.size(); i++) {
				strA[i] = lstM.get(i);
			}

			String[] newArr = null;
			if (strA.length >= 3) {
				newArr = new String[3];
				for (int i = 0; i < 3; i++) {
					newArr[i] = strA[i];
				}
				strA = newArr;
			}
			
			double tmp2 = 0; 
			for (String content : strA) {
				// Each piece is parsed whole after trimming; any non-numeric piece makes the
				// result 0.00.
				tmp2 += Double.parseDouble(content.trim());
			}
			
			if (strA.length > 0)
				averageWeight = (tmp2 / strA.length) / 100;
			else
				averageWeight = 0;
		} catch (Exception e) {
			averageWeight = 0;
		}
		tmp = df.format(averageWeight);
		return tmp;
	}
	
	/**
	 * 与装置并跟蓝牙设备配对
	 * createBond
	 * 
	 * @param btClass
	 * @param btDevice
	 * @return
	 * @throws Exception
	 */
	public static boolean createBond(Class<?> btClass, BluetoothDevice btDevice) throws Exception {
		// Looks up a public no-argument createBond on btClass, including inherited ones, and
		// invokes it on btDevice. Lookup or invocation failures propagate to the caller.
		Method createBondMethod = btClass.getMethod("createBond");
		Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
		return returnValue.booleanValue();
	}

	/**
	 * 与装置并跟蓝牙设备取消配对
	 * removeBond
	 * 
	 * @param btClass
	 * @param btDevice
	 * @return
	 * @throws Exception
	 */
	public static boolean removeBond(Class<?> btClass, BluetoothDevice btDevice) throws Exception {
		// Same reflective pattern as createBond, calling removeBond.
		Method removeBondMethod = btClass.getMethod("removeBond");
		Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);
		return returnValue.booleanValue();
	}

	public static boolean setPin(Class<?> btClass, BluetoothDevice btDevice, String str) throws Exception {
		try {
			// getDeclaredMethod finds only methods declared by btClass itself, here the one taking
			// byte[]. The pin text is converted with the platform default charset.
			Method removeBondMethod = btClass.getDeclaredMethod("setPin", byte[].class);
			Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice, new Object[] { str.getBytes() });
			Log.e("returnValue", "" + returnValue);
		} catch (Exception e) {
			LogUtil.error("setPin错误：" + e.getMessage());
		}
		// Returns true whether or not the call succeeded; the invoked result is only logged.
		return true;
	}

	// 取消用戶输入
	public static boolean cancelPairingUserInput(Class<?> btClass, BluetoothDevice device) throws Exception {
		// Same reflective pattern as createBond; failures propagate.
		Method createBondMethod = btClass.getMethod("cancelPairingUserInput");
		Boolean returnValue = (Boolean) createBondMethod.invoke(device);
		return returnValue.booleanValue();
	}

	// 取消配对
	public static boolean cancelBondProcess(Class<?> btClass, BluetoothDevice device) throws Exception {
		// Same reflective pattern as createBond; failures propagate.
		Method createBondMethod = btClass.getMethod("cancelBondProcess");
		Boolean returnValue = (Boolean) createBondMethod.invoke(device);
		return returnValue.booleanValue();
	}

	// 打印蓝牙设备的所有信息
	public static void printAllInform(Class<?> clsShow) {
		try {
			// 取得所有方法
			Method[] methodsList = clsShow.getMethods();
			for (int i = 0; i < methodsList.length; i++) {
				Method method = methodsList[i];
				Log.e("method name", method.getName() + ";and the i is:" + i);
			}
			// 取得所有常量
			Field[] fieldlist = clsShow.getFields();
			for (int i = 0; i < fieldlist.length; i++) {
				Field field = fieldlist[i];
				Log.e("Field name", field.getName());
			}
		} catch (SecurityException e) {
			LogUtil.error("printAllInform错误：" + e.getMessage());
		}
	}
	

	/**
	 * 解析叉车的称返回的秤数据
	 */
	private static String processForkliftScalseDate(String strScalseDate) {
		double weight;
		try {
			// Input shorter than 18 characters returns 0.00 without being parsed.
			if (strScalseDate == null || strScalseDate.equals("")
					|| strScalseDate.length() < 18) {
				// 电子秤返回的符合要求的电子称数据的长度至少应该为18个字节
				return "0.00";
			}
			
			df = new DecimalFormat("#########0.00");
			
			byte[] scalseDateBytes = strScalseDate.getBytes();
			// Stays 0 when no 0x02 byte is present, so the frame is then read from the start.
			int scalseRationFirstPosition = 0;
			for (int i=0;i<scalseDateBytes.length; i++) {
				if (scalseDateBytes[i] == 0x02) {
					scalseRationFirstPosition = i;
					break;
				}
			}
			// A frame start beyond index 13 is rejected.
			if (scalseRationFirstPosition > 13) {
				return "0.00";
			}
			
			byte[] scalseData = new byte[17];
			// Copies 17 bytes from the frame start. If fewer remain, arraycopy throws and the
			// catch returns 0.00.
			System.arraycopy(scalseDateBytes, scalseRationFirstPosition, scalseData, 0, 17);
			String strScalseData = new String(scalseData);
			
			// Frame layout: index 1 holds the multiplier code, 2 the sign flag, 3 the unit flag
			// and 4–9 the weight text. Example: text 001234 with multiplier bits 3, unit bits 0
			// and sign bit clear gives 123.4, reported as 123.40.
			String strWeight = strScalseData.substring(4, 10).trim();
			// 获取电子秤的值
			weight = Double.valueOf(strWeight);
			// 倍率
			double scalseMultiple = getForkliftMultiple(scalseData[1]);
			// 倍率 + 电子称的值
			weight = weight * scalseMultiple;
			// 重量单位是否公斤
			boolean weightIsKg = getForkliftWeightIsKg(scalseData[3]);
			if (!weightIsKg) {
				// 如果重量不是公斤则需要转换为公斤
				weight = weight / 1000;
			}
			// 电子称读到的是否是正数
			boolean weightIsPositive = getForkliftWeightIsPositive(scalseData[2]);
			if (!weightIsPositive) {
				// 如果是负数则需要乘以-1
				weight = -weight;
			}
			
		} catch (Exception ex) {
			LogUtil.info("叉车秤数据解析错误：" + strScalseDate + "错误信息：" + ex.getMessage());	
			return "0.00";
		}
		return df.format(weight);
	}
	
	/**
	 * 获取叉车秤重返回的倍率
	 * @param b
	 * @return
	 */
	private static double getForkliftMultiple(byte b) {
		double r = 1;
		// The low three bits pick a factor from 100 down to 0.00001, each step dividing by ten;
		// all eight values are listed, so the initial 1 is never returned. Example: bits 101 give
		// 0.001.
		b &= 0x07;
		if (b == 0x00) {
			r = 100;
		} else if (b == 0x01) {
			r = 10;
		} else if (b == 0x02) {
			r = 1;
		} else if (b == 0x03) {
			r = 0.1;
		} else if (b == 0x04) {
			r = 0.01;
		} else if (b == 0x05) {
			r = 0.001;
		} else if (b == 0x06) {
			r = 0.0001;
		} else if (b == 0x07) {
			r = 0.00001;
		}
		return r;
	}
	
	/**
	 * 获取叉车秤重返回的重量单位是否是公斤
	 * @param b
	 * @return
	 */
	private static boolean getForkliftWeightIsKg(byte b) {
		// Only low bits equal to 1 mean "not kg"; every other value counts as kg.
		b &= 0x07;
		if (b == 0x00) {
			return true;
		} else if (b == 0x01) {
			return false;
		}  
		
		return true;
	}
	
	/**
	 * 获取叉车秤重返回的重量是否是正数
	 * @param b
	 * @return
	 */
	private static boolean getForkliftWeightIsPositive(byte b) {
		// Bit 0x02 set means negative; all other bits are ignored.
		b &= 0x02;
		if (b == 0x02) {
			return false;
		}  
		
		return true;
	}

}
