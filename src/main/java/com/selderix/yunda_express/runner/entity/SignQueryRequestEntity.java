/*
 * Holds a sign-query request with three public string fields. They can be filled through the
 * constructor, the setters, or by direct field access.
 */
package com.selderix.yunda_express.runner.entity;

public class SignQueryRequestEntity {
    /**
     * 单号
     */
    public String ewbNo;
    /**
     * 外单号
     */
    public String ewbsListNo;
    /**
     * 站点编号
     */
    public String siteId;

    public SignQueryRequestEntity() {
    }

    /**
     * All three parameters are Strings, so swapping two of them still compiles; the order is
     * ewbNo, ewbsListNo, siteId.
     */
    public SignQueryRequestEntity(String ewbNo, String ewbsListNo, String siteId) {
        this.ewbNo = ewbNo;
        this.ewbsListNo = ewbsListNo;
        this.siteId = siteId;
    }

    public String getEwbNo() {
        return ewbNo;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public String getEwbsListNo() {
        return ewbsListNo;
    }

    public void setEwbsListNo(String ewbsListNo) {
        this.ewbsListNo = ewbsListNo;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
