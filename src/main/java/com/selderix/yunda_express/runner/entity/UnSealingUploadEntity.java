/*
 * Holds the fields of one unsealing upload: two lists of strings plus device, site, time and user
 * strings, each with a getter and setter. Only the device getter maps null to an empty string. The
 * others return the stored value, null included. The list setters keep the caller's list
 * reference, so later changes to that list show through here.
 */
package com.selderix.yunda_express.runner.entity;

import java.util.List;

public class UnSealingUploadEntity {
    private List<String> ewbsListNoArr;
    private List<String> sealArr;
    private String unSealImei;
    private String unSealSiteId;
    private String unSealTime;
    private String unSealUserId;
    public List<String> getEwbsListNoArr() {
        return ewbsListNoArr;
    }
    public void setEwbsListNoArr(List<String> ewbsListNoArr) {
        this.ewbsListNoArr = ewbsListNoArr;
    }
    public List<String> getSealArr() {
        return sealArr;
    }
    public void setSealArr(List<String> sealArr) {
        this.sealArr = sealArr;
    }
    /**
     * Returns an empty string when unset, unlike its neighbours here.
     */
    public String getUnSealImei() {
        return unSealImei == null ? "" : unSealImei;
    }
    public void setUnSealImei(String unSealImei) {
        this.unSealImei = unSealImei;
    }
    public String getUnSealTime() {
        return unSealTime;
    }
    public void setUnSealTime(String unsealTime) {
        this.unSealTime = unsealTime;
    }
    public String getUnSealSiteId() {
        return unSealSiteId;
    }
    public void setUnSealSiteId(String unSealSiteid) {
        this.unSealSiteId = unSealSiteid;
    }
    public String getUnSealUserId() {
        return unSealUserId;
    }
    public void setUnSealUserId(String unSealUserid) {
        this.unSealUserId = unSealUserid;
    }
}
