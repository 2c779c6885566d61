package com.selderix.yunda_express.util.collectionsort;

/**
 * 回单发件/到件扫描列表排序，规则同 ReceiptScanComparator
 */
public class ReceiptSendAndReachScanComparator extends ReceiptScanComparator {
}
