/*
 * Holds one seal scan, serializable: a boolean flag read through isBoScan, hdvrCd, a batch number
 * and an input-mode string. No serialVersionUID is declared, so Java derives one from the class
 * shape, and changing the fields breaks reading copies serialized earlier.
 */
package com.selderix.yunda_express.model;

import java.io.Serializable;

public class SealScanModel implements Serializable {

    /**
     * 是否可集包
     */
    private boolean boScan;
    /**
     * 内部编号
     */
    private String hdvrCd;
    /**
     * 签封批次号
     */
    private String scanBill;
    /**
     * 是否扫描形式0代表手动输入，1代表扫描
     */
    private String isInside;

    public String getIsInside() {
        return isInside;
    }

    public void setIsInside(String isInside) {
        this.isInside = isInside;
    }

    public String getScanBill() {
        return scanBill;
    }

    public void setScanBill(String scanBill) {
        this.scanBill = scanBill;
    }

    public boolean isBoScan() {
        return boScan;
    }

    public void setBoScan(boolean boScan) {
        this.boScan = boScan;
    }

    public String getHdvrCd() {
        return hdvrCd;
    }

    public void setHdvrCd(String hdvrCd) {
        this.hdvrCd = hdvrCd;
    }

}
