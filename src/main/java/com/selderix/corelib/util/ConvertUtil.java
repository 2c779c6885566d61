/*
 * Converts between Date or millisecond timestamps and strings in three fixed patterns, plus a
 * caller-supplied pattern. Every failure is logged through LogUtil: parsing then yields null and
 * formatting yields an empty string, so callers never see an exception. The long overloads wrap
 * the timestamp in a Date and delegate to the Date versions.
 */
package com.selderix.corelib.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ConvertUtil {
	/**
	 * <yyyy-MM-dd HH:mm:ss>
	 */
	private static SimpleDateFormat dateFormat01 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * <yyyy-MM-dd>
	 */
	private static SimpleDateFormat dateFormat02 = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * <HH:mm:ss>
	 */
	private static SimpleDateFormat dateFormat03 = new SimpleDateFormat("HH:mm:ss");
	
	/**
	 * 将字符串按照<yyyy-MM-dd HH:mm:ss>转为日期对象
	 * @param strDate 日期字符串
	 * @return 日期对象，失败时为null
	 */
	public static Date getDateObject(String strDate) {
		// A null or non-matching string makes parse throw, which is caught here and turned into
		// null.
		try {
			synchronized (dateFormat01) {
				return dateFormat01.parse(strDate);
			}
		} catch (Exception e) {
			LogUtil.error("[getDateObject]" + e.getMessage());
			return null;
		}
	}

	/**
	 * 获取<yyyy-MM-dd HH:mm:ss>
	 * @param curDate 日期
	 */
	public static String getDatetimeStr(Date curDate) {
		try {
			synchronized (dateFormat01) {
				// A null Date makes format throw, which yields an empty string.
				return dateFormat01.format(curDate);
			}
		} catch (Exception e) {
			LogUtil.error("[getDatetimeStr]" + e.getMessage());
			return "";
		}
	}
	/**
	 * 获取<yyyy-MM-dd HH:mm:ss>
	 * @param datetime 时间戳
	 */
	public static String getDatetimeStr(long datetime) {
		try {
			// The value is milliseconds since the epoch, rendered in the formatter's default time
			// zone.
			return getDatetimeStr(new Date(datetime));
		} catch (Exception e) {
			LogUtil.error("[getDatetimeStr]" + e.getMessage());
			return "";
		}
	}	
	/**
	 * 获取<yyyy-MM-dd>
	 * @param curDate 日期
	 */	
	public static String getDateStr(Date curDate) {
		try {
			synchronized (dateFormat02) {
				return dateFormat02.format(curDate);
			}
		} catch (Exception e) {
			LogUtil.error("[getDateStr]" + e.getMessage());
			return "";
		}
	}
	/**
	 * 获取<yyyy-MM-dd>
	 * @param datetime 时间戳
	 */	
	public static String getDateStr(long  datetime) {
		try {
			return getDateStr(new Date(datetime));
		} catch (Exception e) {
			LogUtil.error("[getDateStr]" + e.getMessage());
			return "";
		}
	}
	/**
	 * 获取<HH:mm:ss>
	 * @param curDate 日期
	 */		
	public static String getTimeStr(Date curDate) {
		try {
			synchronized (dateFormat03) {
				return dateFormat03.format(curDate);
			}
		} catch (Exception e) {
			LogUtil.error("[getTimeStr]" + e.getMessage());
			return "";
		}
	}
	/**
	 * 获取<HH:mm:ss>
	 * @param datetime 时间戳
	 */	
	public static String getTimeStr(long datetime) {
		try {
			return getTimeStr(new Date(datetime));
		} catch (Exception e) {
			LogUtil.error("[getTimeStr]" + e.getMessage());
			return "";
		}
	}	
	/**
	 * 获取自定义类型的时间
	 * @param curDate 日期
	 * @param formatter 格式
	 */	
	public static String getCustomsStr(Date curDate, SimpleDateFormat formatter) {
		try {
			// The caller's formatter is used without locking, so a formatter shared across threads
			// must be guarded by its owner.
			return formatter.format(curDate);
		} catch (Exception e) {
			LogUtil.error("[getCustomsStr]" + e.getMessage());
			return "";
		}
	}
	/**
	 * 获取自定义类型的时间
	 * @param datetime 时间戳
	 * @param formatter 格式
	 */	
	public static String getCustomsStr(long datetime, SimpleDateFormat formatter) {
		try {
			return getCustomsStr(new Date(datetime), formatter);
		} catch (Exception e) {
			LogUtil.error("[getCustomsStr]" + e.getMessage());
			return "";
		}
	}	
}
