/*
 * Holds one list record as twelve String properties: ewbsListNo, ewbListStatus, the site and
 * next-site fields, the car fields and sndSubmtTm. Every setter stores its argument as given and
 * every getter returns it, with no parsing or checks. The class has no toString of its own.
 */
package com.selderix.yunda_express.model;

public class EwbsBasicDataModel {
    /**
     * Every field is a String, including ewbListStatus and the site type fields, which
     * EwbsListNoModel holds as ints. Moving values between the two models therefore needs parsing
     * or formatting. An unset field here is null.
     */
    private String ewbsListNo;
    private String siteName;
    private String siteCode;
    private String siteTypeE;
    private String nextSiteName;
    private String nextSiteCode;
    private String nestSiteType;
    private String carNo;
    private String carNormLoad;
    private String carLineAttr;
    private String sndSubmtTm;
    private String ewbListStatus;

    public String getEwbsListNo() {
        return ewbsListNo;
    }

    public void setEwbsListNo(String ewbsListNo) {
        this.ewbsListNo = ewbsListNo;
    }

    public String getEwbListStatus() {
        return ewbListStatus;
    }

    public void setEwbListStatus(String ewbListStatus) {
        this.ewbListStatus = ewbListStatus;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getSiteTypeE() {
        return siteTypeE;
    }

    public void setSiteTypeE(String siteTypeE) {
        this.siteTypeE = siteTypeE;
    }

    public String getNextSiteName() {
        return nextSiteName;
    }

    public void setNextSiteName(String nextSiteName) {
        this.nextSiteName = nextSiteName;
    }

    public String getNextSiteCode() {
        return nextSiteCode;
    }

    public void setNextSiteCode(String nextSiteCode) {
        this.nextSiteCode = nextSiteCode;
    }

    public String getNestSiteType() {
        return nestSiteType;
    }

    public void setNestSiteType(String nestSiteType) {
        this.nestSiteType = nestSiteType;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    /**
     * carNormLoad is kept as text, so any numeric use needs parsing by the caller.
     */
    public String getCarNormLoad() {
        return carNormLoad;
    }

    public void setCarNormLoad(String carNormLoad) {
        this.carNormLoad = carNormLoad;
    }

    public String getCarLineAttr() {
        return carLineAttr;
    }

    public void setCarLineAttr(String carLineAttr) {
        this.carLineAttr = carLineAttr;
    }

    public String getSndSubmtTm() {
        return sndSubmtTm;
    }

    public void setSndSubmtTm(String sndSubmtTm) {
        this.sndSubmtTm = sndSubmtTm;
    }
}
