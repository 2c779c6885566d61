/*
 * Wraps BigDecimal for the app's amount and count arithmetic, rounding most results half-up to two
 * decimals and returning doubles, ints or strings. Several methods guard against empty strings or
 * zero. Outside the format methods, non-numeric text throws NumberFormatException. The arithmetic
 * methods reuse formatLength and formatDoubleLength as their rounding step.
 */
package com.selderix.yunda_express.util;

import android.text.TextUtils;

import com.selderix.corelib.util.LogUtil;

import java.math.BigDecimal;

public class BigDecimalUtil {

    /**
     * 四舍五入保留两位小数
     *
     * @param value
     * @return
     */
    public static String formatDoubleLength(String value) {
        // Empty or null input gives "0", and text that can't be parsed gives "". A number is
        // rounded and then printed through double, e.g. "3.456" gives "3.46" and "2" gives "2.0".
        try {
            if (TextUtils.isEmpty(value)) {
                return "0";
            }
            BigDecimal bigDecimal = new BigDecimal(value);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return String.valueOf(bigDecimal.doubleValue());
        } catch (Exception e) {
            LogUtil.error("[BigDecimalUtil]" + e.getMessage());
        }
        return "";
    }

    /**
     * 四舍五入保留两位小数
     *
     * @param value
     * @return
     */
    public static String formatDoubleLength(double value) {
        try {
            // new BigDecimal(double) takes the exact binary value, so 2.675 is stored as slightly
            // under it and rounds to 2.67.
            BigDecimal bigDecimal = new BigDecimal(value);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return String.valueOf(bigDecimal.doubleValue());
        } catch (Exception e) {
            LogUtil.error("[BigDecimalUtil]" + e.getMessage());
        }
        return "";
    }

    /**
     * 四舍五入保留两位小数
     *
     * @param value
     * @return
     */
    public static double formatLength(double value) {
        try {
            // Returns 0.0 only if the BigDecimal constructor rejects the value, such as NaN or
            // infinity.
            BigDecimal bigDecimal = new BigDecimal(value);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.doubleValue();
        } catch (Exception e) {
            LogUtil.error("[BigDecimalUtil]" + e.getMessage());
        }
        return 0.0;
    }

    /**
     * 四舍五入保留两位小数
     *
     * @param value
     * @return
     */
    public static double formatDouble(double value) {
        try {
            BigDecimal bigDecimal = new BigDecimal(value);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.doubleValue();
        } catch (Exception e) {
            LogUtil.error("[BigDecimalUtil]" + e.getMessage());
        }
        return 0.0;
    }

    /**
     * 乘法
     *
     * @param value
     * @param sum
     * @return
     */
    public static double multiply(int value, String sum) {
        // A zero factor or an empty sum returns 0.0 before any parsing. Otherwise the product is
        // rounded to two decimals, e.g. 3 times "0.125" is 0.375, which becomes 0.38.
        if (value == 0 || TextUtils.isEmpty(sum)) {
            return 0.0;
        }
        BigDecimal bd1 = new BigDecimal(value);
        BigDecimal bd2 = new BigDecimal(sum);
        return formatLength(bd1.multiply(bd2).doubleValue());
    }

    /**
     * 乘法
     *
     * @param width
     * @param end
     * @return
     */
    public static double multiply(double width, int end) {
        BigDecimal bd1 = new BigDecimal(width);
        BigDecimal bd2 = new BigDecimal(end);
        return formatLength(bd1.multiply(bd2).doubleValue());
    }

    /**
     * 乘法
     *
     * @param value1
     * @param value2
     * @return double
     */
    public static double multiply(String value1, String value2) {
        if (TextUtils.isEmpty(value1) || TextUtils.isEmpty(value2)) {
            return 0.0;
        }
        BigDecimal bd1 = new BigDecimal(value1);
        BigDecimal bd2 = new BigDecimal(value2);
        // Unlike the other multiply overloads, this product is not rounded.
        return bd1.multiply(bd2).doubleValue();
    }

    /**
     * 减法
     *
     * @param total
     * @param value
     * @return
     */
    public static int subtract(int total, int value) {
        BigDecimal bd1 = new BigDecimal(total);
        BigDecimal bd2 = new BigDecimal(value);
        // Returns the absolute difference, so argument order does not matter: subtract(3, 5) is 2,
        // while subtract2(3, 5) is -2.
        int result = Math.abs(bd1.subtract(bd2).intValue());
        return result;
    }

    /**
     * 减法
     *
     * @param total
     * @param value
     * @return
     */
    public static int subtract2(int total, int value) {
        BigDecimal bd1 = new BigDecimal(total);
        BigDecimal bd2 = new BigDecimal(value);
        int result = bd1.subtract(bd2).intValue();
        return result;
    }

    /**
     * 减法
     *
     * @param total
     * @param value
     * @return
     */
    public static int subtract(String total, String value) {
        BigDecimal bd1 = new BigDecimal(total);
        BigDecimal bd2 = new BigDecimal(value);
        // Decimals are accepted, but the difference is truncated toward zero, e.g. "5.9" and "2"
        // give 3.
        int result = Math.abs(bd1.subtract(bd2).intValue());
        return result;
    }

    /**
     * 加法
     *
     * @param total
     * @param value
     * @return
     */
    public static String addition(String total, String value) {
        // If one side is empty, the other argument is returned unchanged and unrounded, even if it
        // is also empty.
        if (TextUtils.isEmpty(total)) {
            return value;
        }
        if (TextUtils.isEmpty(value)) {
            return total;
        }
        BigDecimal bd1 = new BigDecimal(total);
        BigDecimal bd2 = new BigDecimal(value);
        double result = bd1.add(bd2).doubleValue();
        return formatDoubleLength(result);
    }

    /**
     * 加法
     *
     * @param total
     * @param value
     * @return
     */
    public static double addition1(String total, String value) {
        // There is no empty-string guard here, so an empty argument throws NumberFormatException.
        BigDecimal bd1 = new BigDecimal(total);
        BigDecimal bd2 = new BigDecimal(value);
        double result = bd1.add(bd2).doubleValue();
        return formatLength(result);
    }

    /**
     * 加法
     *
     * @param total
     * @param value
     * @return
     */
    public static double addition(double total, double value) {
        BigDecimal bd1 = new BigDecimal(total);
        BigDecimal bd2 = new BigDecimal(value);
        double result = bd1.add(bd2).doubleValue();
        return formatLength(result);
    }


    /**
     * 除法
     *
     * @param total 被除数
     * @param value 除数
     * @return
     */
    public static double divide(double total, int value) {
        // A zero divisor returns the dividend as it is instead of throwing.
        if (value == 0) {
            return total;
        }
        BigDecimal bd1 = new BigDecimal(total);
        BigDecimal bd2 = new BigDecimal(value);
        // The middle argument is the scale, and BigDecimal.ROUND_FLOOR equals 3, so the quotient
        // keeps three decimals rounded half-up, e.g. 10.0 / 3 gives 3.333.
        bd1 = bd1.divide(bd2, BigDecimal.ROUND_FLOOR, BigDecimal.ROUND_HALF_UP);
        return bd1.doubleValue();
    }

    /**
     * 除法
     *
     * @param total 被除数
     * @param value 除数
     * @return
     */
    public static double divide(String total, int value) {
        // Empty text gives 0.0, and a zero divisor returns the parsed text; otherwise the division
        // keeps three decimals, as in the double overload.
        if (TextUtils.isEmpty(total)) {
            return 0.00;
        }
        if (value == 0) {
            return Double.parseDouble(total);
        }
        BigDecimal bd1 = new BigDecimal(total);
        BigDecimal bd2 = new BigDecimal(value);
        bd1 = bd1.divide(bd2, BigDecimal.ROUND_FLOOR, BigDecimal.ROUND_HALF_UP);
        return bd1.doubleValue();
    }

}
