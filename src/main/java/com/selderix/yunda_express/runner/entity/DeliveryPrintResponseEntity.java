/*
 * Mutable value holder for one record with in and out counts, pieces, volumes and weights, plus
 * current and next site codes, ids and names. Each field has a plain getter and setter that read
 * or write it unchanged, with no validation, copying or cross-field checks, so nothing here
 * reconciles the in figures with the out figures. String fields stay null until set, while numeric
 * fields start at 0 and the boolean at false, so an unset number cannot be told apart from a real
 * zero.
 */
package com.selderix.yunda_express.runner.entity;

public class DeliveryPrintResponseEntity {

    /**
     * Unlike most getters in the request classes of this package, no getter here substitutes an
     * empty string for null, so callers must null-check carNo, createdByName, ewbsListNo,
     * nextSiteName and siteName.
     */
    private String carNo;
    private int createdBy;
    private String createdByName;
    /**
     * The getter for this boolean uses the is prefix, so bean-style tools expose it as the
     * property ewbListStatus.
     */
    private boolean ewbListStatus;
    private int ewbListType;
    private String ewbsListNo;
    private int inConfirmBy;
    /**
     * Held as a long with no unit conversion; whatever number is set is returned unchanged.
     */
    private long inConfirmTime;
    private int inEwbCount;
    private int inPiece;
    /**
     * Volumes and weights are doubles, so sums built from them can pick up binary rounding error;
     * each is stored exactly as set.
     */
    private double inVol;
    private double inWeight;
    /**
     * The next-site fields mirror siteCode, siteId and siteName below, with codes and ids held as
     * long and names as String.
     */
    private long nextSiteCode;
    private long nextSiteId;
    private String nextSiteName;
    private int outEwbCount;
    private int outPiece;
    private int outStockPiece;
    private double outVol;
    private double outWeight;
    private long siteCode;
    private long siteId;
    private String siteName;

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public boolean isEwbListStatus() {
        return ewbListStatus;
    }

    public void setEwbListStatus(boolean ewbListStatus) {
        this.ewbListStatus = ewbListStatus;
    }

    public int getEwbListType() {
        return ewbListType;
    }

    public void setEwbListType(int ewbListType) {
        this.ewbListType = ewbListType;
    }

    public String getEwbsListNo() {
        return ewbsListNo;
    }

    public void setEwbsListNo(String ewbsListNo) {
        this.ewbsListNo = ewbsListNo;
    }

    public int getInConfirmBy() {
        return inConfirmBy;
    }

    public void setInConfirmBy(int inConfirmBy) {
        this.inConfirmBy = inConfirmBy;
    }

    public long getInConfirmTime() {
        return inConfirmTime;
    }

    public void setInConfirmTime(long inConfirmTime) {
        this.inConfirmTime = inConfirmTime;
    }

    public int getInEwbCount() {
        return inEwbCount;
    }

    public void setInEwbCount(int inEwbCount) {
        this.inEwbCount = inEwbCount;
    }

    public int getInPiece() {
        return inPiece;
    }

    public void setInPiece(int inPiece) {
        this.inPiece = inPiece;
    }

    public double getInVol() {
        return inVol;
    }

    public void setInVol(double inVol) {
        this.inVol = inVol;
    }

    public double getInWeight() {
        return inWeight;
    }

    public void setInWeight(double inWeight) {
        this.inWeight = inWeight;
    }

    public long getNextSiteCode() {
        return nextSiteCode;
    }

    public void setNextSiteCode(long nextSiteCode) {
        this.nextSiteCode = nextSiteCode;
    }

    public long getNextSiteId() {
        return nextSiteId;
    }

    public void setNextSiteId(long nextSiteId) {
        this.nextSiteId = nextSiteId;
    }

    public String getNextSiteName() {
        return nextSiteName;
    }

    public void setNextSiteName(String nextSiteName) {
        this.nextSiteName = nextSiteName;
    }

    public int getOutEwbCount() {
        return outEwbCount;
    }

    public void setOutEwbCount(int outEwbCount) {
        this.outEwbCount = outEwbCount;
    }

    public int getOutPiece() {
        return outPiece;
    }

    public void setOutPiece(int outPiece) {
        this.outPiece = outPiece;
    }

    public int getOutStockPiece() {
        return outStockPiece;
    }

    public void setOutStockPiece(int outStockPiece) {
        this.outStockPiece = outStockPiece;
    }

    public double getOutVol() {
        return outVol;
    }

    public void setOutVol(double outVol) {
        this.outVol = outVol;
    }

    public double getOutWeight() {
        return outWeight;
    }

    public void setOutWeight(double outWeight) {
        this.outWeight = outWeight;
    }

    public long getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(long siteCode) {
        this.siteCode = siteCode;
    }

    public long getSiteId() {
        return siteId;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
