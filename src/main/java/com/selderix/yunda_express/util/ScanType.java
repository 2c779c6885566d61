/*
 * Maps each scan operation to the two-character code string it carries, exposed through
 * getScanType and toString.
 */
package com.selderix.yunda_express.util;

public enum ScanType {
    //仓库卸车扫描
    WAREHOUSE("08"),
    //大件分拣
    LOADSCAN("18"),
    //大件分拣拒收
    LOADDXSCAN("16"),
    //快通出,暂时破损出
    LOADDIFF("29"),
    //卸车扫描
    UNLOADSCAN("19"),
    //驿站拒收
    UNLOADDIFF("27"),
    //取车扫描
    SEARCARSCAN("33"),
    //解绑扫描
    UNBINDCARSCAN("34"),
    //装车扫描
    LOADLIST("26"),
    //多卸扫描
    UNLOADLIST("35"),
    //集包扫描
    COLLECTSCAN("31"),
    //分拣扫描
    SORTUPLOAD("32"),
    //安美扫描
    MOBILEWHUPLOAD("38"),
    //寄件小票上传
    RepeitpSend("02"),
    //派件小票上传
    ReceiptPiece("03")
    ;


    private String scanType;
    /**
     * Falls back to "" for a null code; every constant here passes a literal, so this and toString
     * return the same string.
     */
    public String getScanType() {
        return scanType == null ? "" : scanType;
    }

    private ScanType(String scanType) {
        this.scanType = scanType;
    }

    @Override
    public String toString() {
        return scanType;
    }
}
