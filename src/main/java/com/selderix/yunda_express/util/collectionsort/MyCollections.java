/*
 * Sorts a list in place with the given comparator.
 */
package com.selderix.yunda_express.util.collectionsort;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 列表排序（稳定排序，比较相等的元素保持原顺序）
 */
public class MyCollections {

    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        // The list must support set; an unmodifiable list throws UnsupportedOperationException.
        Collections.sort(list, comparator);
    }
}
