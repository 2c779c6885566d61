/*
 * Orders receipt rows so that scanned rows (storage status not "-1") come first, newest scan time
 * first. Unscanned rows compare equal, so a stable sort keeps their order.
 */
package com.selderix.yunda_express.util.collectionsort;

import com.selderix.yunda_express.model.LoadUnloadDbModel;

import java.util.Comparator;

/**
 * 回单列表排序：已扫描（状态不是-1）在前，按扫描时间倒序；未扫描在后，保持原顺序
 */
public class ReceiptScanComparator implements Comparator<LoadUnloadDbModel> {

    @Override
    public int compare(LoadUnloadDbModel lhs, LoadUnloadDbModel rhs) {
        boolean lScanned = !"-1".equals(lhs.getStorageStatus());
        boolean rScanned = !"-1".equals(rhs.getStorageStatus());
        if (lScanned != rScanned) {
            return lScanned ? -1 : 1;
        }
        if (!lScanned) {
            return 0;
        }
        // yyyy-MM-dd HH:mm:ss 定长，按文本比较即按时间比较；没有时间的排后
        String lTime = lhs.getScanTime() == null ? "" : lhs.getScanTime();
        String rTime = rhs.getScanTime() == null ? "" : rhs.getScanTime();
        // Comparing rhs to lhs gives descending order. A null time becomes "", which is below any
        // time, so that row lands last among the scanned rows.
        return rTime.compareTo(lTime);
    }
}
