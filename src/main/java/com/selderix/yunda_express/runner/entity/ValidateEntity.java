/*
 * Pairs an ewbNo with a siteId as a mutable value. Unlike UploadWareHouseReqModel, its getters
 * return null unchanged when a field was never set.
 */
package com.selderix.yunda_express.runner.entity;

public class ValidateEntity {
    private String ewbNo;
    private String siteId;

    public ValidateEntity(String ewbNo, String siteId) {
        this.ewbNo = ewbNo;
        this.siteId = siteId;
    }

    public String getEwbNo() {
        return ewbNo;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }


}
