/*
 * Orders waybill rows so that the one matching a given number comes first.
 */
package com.selderix.yunda_express.util.collectionsort;

import com.selderix.yunda_express.activity.business.load.Bean.SonBillAdapterListBean;

import java.util.Comparator;

/**
 * 当前操作的运单排到第一位，其余保持原顺序
 */
public class DifferComparator implements Comparator<SonBillAdapterListBean> {
    private String ewbNo;

    public DifferComparator(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    @Override
    public int compare(SonBillAdapterListBean lhs, SonBillAdapterListBean rhs) {
        // The arguments are swapped so that true sorts first: lhs current and rhs not gives
        // compare(false, true) = -1. Two rows with the same status return 0.
        return Boolean.compare(isCurrent(rhs), isCurrent(lhs));
    }

    protected boolean isCurrent(SonBillAdapterListBean bean) {
        // A null or empty number marks no row as current.
        return ewbNo != null && !ewbNo.isEmpty() && ewbNo.equals(bean.getEwbNo());
    }
}
