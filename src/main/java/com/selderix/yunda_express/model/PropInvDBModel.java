/*
 * Holds a receipt number, a waybill number and a category string. All three start null and are
 * read and written only through the accessors, with no checks.
 */
package com.selderix.yunda_express.model;

public class PropInvDBModel {
    private String invCode;//签收单号
    private String ewbsListNo;//运单号
    private String scanType;//类别

    public String getEwbsListNo() {
        return ewbsListNo;
    }

    public void setEwbsListNo(String ewbsListNo) {
        this.ewbsListNo = ewbsListNo;
    }

    public String getInvCode() {
        return invCode;
    }

    public void setInvCode(String invCode) {
        this.invCode = invCode;
    }

    public String getScanType() {
        return scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }
}
