/*
 * Formats and parses dates in four fixed patterns, with helpers for either the current moment or a
 * given Date. Parsing helpers fall back instead of throwing: getLong gives 0, and parseTime and
 * getStringDate return their input. Only parseDate lets ParseException escape.
 */
package com.selderix.yunda_express.util;

import com.selderix.corelib.util.ConvertUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 * 数据库、上传与比较用 yyyy-MM-dd HH:mm:ss，编号与文件名用 yyyyMMddHHmmss，accToken 用 yyyyMMdd。
 * 每次调用新建 SimpleDateFormat，runner 线程与主线程可同时使用。
 */
public class DateUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";
    private static final String DETAIL_TIME = "yyyyMMddHHmmss";
    private static final String DAY_STAMP = "yyyyMMdd";

    /**
     * 按格式输出，失败返回""
     */
    public static String format(Date date, String pattern) {
        return ConvertUtil.getCustomsStr(date, new SimpleDateFormat(pattern));
    }

    /**
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String getDateTime(Date date) {
        return format(date, DATE_TIME);
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getFormatNowTime() {
        return getDateTime(new Date());
    }

    /**
     * 当前时间 yyyyMMddHHmmss（任务号、文件名、上传的 scanTime）
     */
    public static String getDateDetailTime() {
        return format(new Date(), DETAIL_TIME);
    }

    /**
     * @return yyyy-MM-dd
     */
    public static String formatDate(Date date) {
        return format(date, DATE);
    }

    /**
     * 当天 yyyy-MM-dd
     */
    public static String getYMD() {
        return formatDate(new Date());
    }

    /**
     * 当天 yyyyMMdd（accToken）
     */
    public static String getYMD2() {
        return formatSamp(new Date());
    }

    /**
     * yyyyMMdd（accToken），与 getYMD2 相同
     */
    public static String formatSamp(Date date) {
        return format(date, DAY_STAMP);
    }

    public static long getMillis(Date date) {
        return date.getTime();
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转毫秒，解析失败返回0
     */
    public static long getLong(String dateTime) {
        try {
            // A null argument is caught here too, and a string without the time part fails to
            // parse, so 0 comes back in both cases.
            return new SimpleDateFormat(DATE_TIME).parse(dateTime).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * yyyy-MM-dd 转日期
     */
    public static Date parseDate(String date) throws ParseException {
        // The time of day is dropped, so the result is midnight in the default time zone.
        return new SimpleDateFormat(DATE).parse(date);
    }

    /**
     * 秒级时间戳转 yyyy-MM-dd HH:mm:ss，不是数字时原样返回
     */
    public static String parseTime(String seconds) {
        try {
            // Multiplying by 1000L turns seconds into milliseconds: "90" becomes 90000 ms after
            // the epoch, formatted in the default zone. trim accepts surrounding spaces, and a
            // null input comes back as null.
            return getDateTime(new Date(Long.parseLong(seconds.trim()) * 1000L));
        } catch (Exception e) {
            return seconds;
        }
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转 yyyyMMddHHmmss，解析失败原样返回
     */
    public static String getStringDate(String dateTime) {
        try {
            // The value goes through a Date and back, so only strings in the full yyyy-MM-dd
            // HH:mm:ss pattern are converted.
            return format(new SimpleDateFormat(DATE_TIME).parse(dateTime), DETAIL_TIME);
        } catch (Exception e) {
            return dateTime;
        }
    }

    /**
     * 往前推 day 天
     */
    public static Date diffDate(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Negating the count moves back in time, so a negative day moves forward instead. Month
        // and year boundaries roll over by Calendar rules.
        calendar.add(Calendar.DAY_OF_MONTH, -day);
        return calendar.getTime();
    }

    /**
     * 与当前时间比较，date 晚于当前时间返回 true
     */
    public static boolean compare(Date date) {
        // The test is strictly later, so a date equal to the current millisecond returns false.
        return date.getTime() > System.currentTimeMillis();
    }
}
