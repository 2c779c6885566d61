/*
 * Adds a second sort key after the current-waybill ordering.
 */
package com.selderix.yunda_express.util.collectionsort;

import com.selderix.yunda_express.activity.business.load.Bean.SonBillAdapterListBean;

/**
 * 装车列表排序：当前运单第一，然后已转出（已扫描件数非0）在前、未转出在后，同组保持原顺序
 */
public class LoadDifferComparator extends DifferComparator {

    public LoadDifferComparator(String ewbNo) {
        super(ewbNo);
    }

    @Override
    public int compare(SonBillAdapterListBean lhs, SonBillAdapterListBean rhs) {
        int result = super.compare(lhs, rhs);
        if (result != 0) {
            return result;
        }
        // Reached only when both rows are current or neither is; swapped arguments again put rows
        // with isOut true first.
        return Boolean.compare(isOut(rhs), isOut(lhs));
    }

    private boolean isOut(SonBillAdapterListBean bean) {
        String scanNum = bean.getScanNum();
        // "5" counts as out, and so does "00"; null, "" and "0" do not.
        return scanNum != null && !scanNum.isEmpty() && !"0".equals(scanNum);
    }
}
