/*
 * Supplies two shared decimal input filters. Each accepts an edit only if the whole resulting text
 * is digits with an optional point and a limited number of decimals.
 */
package com.selderix.yunda_express.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 数字输入过滤，与 CommonListener 的补零位数对应
 */
public class InputFilterHelper {

    private static InputFilter numberFilter;

    private static InputFilter numberFilter2;

    /**
     * 重量：数字，最多两位小数
     */
    public static InputFilter getNumberFilter() {
        if (null == numberFilter) {
            // Created once and reused; the filter holds nothing but its decimal count.
            numberFilter = new DecimalFilter(2);
        }
        return numberFilter;
    }

    /**
     * 长宽高：数字，最多一位小数
     */
    public static InputFilter getNumberFilter2() {
        if (null == numberFilter2) {
            numberFilter2 = new DecimalFilter(1);
        }
        return numberFilter2;
    }

    private static class DecimalFilter implements InputFilter {
        private final int digits;

        DecimalFilter(int digits) {
            this.digits = digits;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 用修改后的完整文本判断，不合格则拒绝本次输入
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            // Empty text and a lone point also match. With one decimal, typing 4 after "12.3"
            // gives "12.34", which fails, so the edit is refused.
            if (result.matches("\\d*(\\.\\d{0," + digits + "})?")) {
                return null;
            }
            // Returning the span being replaced puts back what was there, cancelling the edit,
            // while null accepts it.
            return dest.subSequence(dstart, dend);
        }
    }
}
