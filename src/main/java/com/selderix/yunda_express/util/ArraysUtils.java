/*
 * Compares two string lists as multisets.
 */
package com.selderix.yunda_express.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ArraysUtils {

    /**
     * 两个列表元素相同（不计顺序）返回 true
     */
    public static boolean compare(List<String> a, List<String> b) {
        if (a == null || b == null || a.size() != b.size()) {
            return false;
        }
        // Sorts copies so the callers' lists keep their order. Duplicates count: [a,a,b] and
        // [a,b,b] sort differently and give false. Elements must be non-null.
        List<String> x = new ArrayList<>(a);
        List<String> y = new ArrayList<>(b);
        Collections.sort(x);
        Collections.sort(y);
        return x.equals(y);
    }
}
