/*
 * Turns strings into lowercase 32-digit hex MD5 hashes and into Base64 text. getMD5Str hashes the
 * platform default charset bytes, while md5 hashes UTF-8 bytes and logs both input and result.
 * Both return an empty string when MD5 is unavailable, and md5 also does so on any other
 * exception.
 */
package com.selderix.yunda_express.util;

import android.util.Base64;

import com.selderix.corelib.util.LogUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密方式的Util
 * 包含base64编码与MD5加密方法
 */
public class EncryptionUtil {
	/**
	 * md5加密
	 * @param srcString 原始字符串
	 * @return
	 */
	public static String getMD5Str(String srcString) {
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			return "";
		}

		byte[] byteArray = srcString.getBytes();
		byte[] md5Bytes = messageDigest.digest(byteArray);
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5Bytes.length; i++) {
			// Masking with 0xff maps a negative byte into 0–255, and values under 16 get a leading
			// zero so each byte is two hex digits; for example, byte 0x0a gives "0a", not "a".
			int val = ((int) md5Bytes[i]) & 0xff;
			if (val < 16) {
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();
	}

	/**
	 * base64加密
	 * @param srcString 原始字符串
	 * @return
	 */
	public static String getBase64str(String srcString) {
		// Base64.DEFAULT wraps long output and ends it with a newline, so the returned string
		// carries a trailing line break.
		String encodedStr = Base64.encodeToString(srcString.getBytes(), Base64.DEFAULT);
		return encodedStr;
	}
	
	/**
	 * MD5加密
	 * @param info 原文数据
	 * @return 加密后的结果
	 */
	public final static String md5(String info){
		LogUtil.info("MD5前=" + info);
    	MessageDigest md5;
		try{
			md5 = MessageDigest.getInstance("MD5");
			md5.update(info.getBytes("utf-8"));
			byte[] encryption = md5.digest();
			
			StringBuffer strBuf = new StringBuffer();
			for (int i = 0; i < encryption.length; i++) {
				// The same two-digit padding as getMD5Str, reached by checking whether the hex
				// text has length 1.
				if (Integer.toHexString(0xff & encryption[i]).length() == 1) {
					strBuf.append("0").append(Integer.toHexString(0xff & encryption[i]));
				} else {
					strBuf.append(Integer.toHexString(0xff & encryption[i]));
				}
			}
			
			LogUtil.info("MD5结果=" + strBuf.toString());
			
			return strBuf.toString();
		}catch(Exception e){
			return "";
		}
        
    }
}
