/*
 * Holds the fields of a waybill lookup result, with two nested types for ewbNo/hewbNo pairs and
 * for route sites. It has no logic beyond accessors: callers fill it through setters and read it
 * through getters. Getters differ in how they treat unset values. Some string getters turn null
 * into an empty string, others return null as it is, the list getters return a fresh empty list,
 * and numeric fields read 0 until set. Callers must null-check the pass-through getters before
 * using their values.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity.res;

import java.util.ArrayList;
import java.util.List;

public class EwbNoResEntity {
    private String ewbNo;   //运单号
    private String servicesType;   //产品类型
    private String sendSiteCode;
    private String sendSiteName;
    private String dispatchSiteCode;
    private String dispatchSiteName;
    private String sendManagerName;

    private String sendManagerPhone;

    private String auditStatus;

    private String isUnloadingSite;

    private String isLoadingSite;

    private String approvalReturnType;

    private String isApprovalAddress;

    /**
     * Held as an int, unlike the string-typed flags above it, so it reads 0 until set.
     */
    private int printTagFlag;
    private String receiptType;

    private String receiptIdentification;

    private String receipt;

    /**
     * This count is held as a string, not a number, so its getter returns "" rather than 0 when
     * unset. Parse it before doing any arithmetic.
     */
    private String outStockPiece;    //已出库件数
    private String packageType;    //包装类型
    private String productType;    //产品名称
    /**
     * Route kept as a single string, while routeaArr holds a route as a list of site entries. The
     * two are set independently, and nothing in this class keeps them in step.
     */
    private String routea;
    /**
     * Weights and volumes are doubles that read 0.0 until set; this class applies no units or
     * rounding.
     */
    private double mainWeight;
    private double weight;

    private double mainVol;
    private double vol;

    private String ewbData;
    private String promptMsg;
    private String sendBusinessCenter;
    private String dispatchBusinessCenter;

    private String isPrintSub;
    private String discenterSiteCode;
    private String discenterSiteName;
    private double calcWeight;
    /**
     * Piece count held as an int, unlike outStockPiece, so it reads 0 until set.
     */
    private int piece;

    /**
     * Both lists are stored as given to their setters, so the entity holds the same list objects
     * as the caller.
     */
    private List<HewbList> hewbList;
    private List<RouterArr> routeaArr;
    private String changeType;
    /**
     * Pairs ewbNo with hewbNo; both getters return "" when the value is unset.
     */
    public static class HewbList {
        private String ewbNo;
        private String hewbNo;

        public String getEwbNo() {
            return ewbNo == null ? "" : ewbNo;
        }

        public void setEwbNo(String ewbNo) {
            this.ewbNo = ewbNo;
        }

        public String getHewbNo() {
            return hewbNo == null ? "" : hewbNo;
        }

        public void setHewbNo(String hewbNo) {
            this.hewbNo = hewbNo;
        }
    }

    /**
     * One route entry with a site code and a site name, each returned as "" when unset.
     */
    public static class RouterArr {
        private String siteCode;
        private String siteName;

        public String getSiteCode() {
            return siteCode == null ? "" : siteCode;
        }

        public void setSiteCode(String siteCode) {
            this.siteCode = siteCode;
        }

        public String getSiteName() {
            return siteName == null ? "" : siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }
    }

    /**
     * The getters from here through getReceipt return the stored value directly and can return
     * null. A caller comparing a flag such as isPrintSub should call equals on the constant, not
     * on the result.
     */
    public String getSendBusinessCenter() {
        return sendBusinessCenter;
    }

    public void setSendBusinessCenter(String sendBusinessCenter) {
        this.sendBusinessCenter = sendBusinessCenter;
    }

    public String getDispatchBusinessCenter() {
        return dispatchBusinessCenter;
    }

    public void setDispatchBusinessCenter(String dispatchBusinessCenter) {
        this.dispatchBusinessCenter = dispatchBusinessCenter;
    }

    public String getIsPrintSub() {
        return isPrintSub;
    }

    public void setIsPrintSub(String isPrintSub) {
        this.isPrintSub = isPrintSub;
    }

    public String getPromptMsg() {
        return promptMsg;
    }

    public void setPromptMsg(String promptMsg) {
        this.promptMsg = promptMsg;
    }

    public String getSendManagerName() {
        return sendManagerName;
    }

    public void setSendManagerName(String sendManagerName) {
        this.sendManagerName = sendManagerName;
    }

    public String getSendManagerPhone() {
        return sendManagerPhone;
    }

    public void setSendManagerPhone(String sendManagerPhone) {
        this.sendManagerPhone = sendManagerPhone;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getIsUnloadingSite() {
        return isUnloadingSite;
    }

    public void setIsUnloadingSite(String isUnloadingSite) {
        this.isUnloadingSite = isUnloadingSite;
    }

    public String getIsLoadingSite() {
        return isLoadingSite;
    }

    public void setIsLoadingSite(String isLoadingSite) {
        this.isLoadingSite = isLoadingSite;
    }

    public String getApprovalReturnType() {
        return approvalReturnType;
    }

    public void setApprovalReturnType(String approvalReturnType) {
        this.approvalReturnType = approvalReturnType;
    }

    public String getIsApprovalAddress() {
        return isApprovalAddress;
    }

    public void setIsApprovalAddress(String isApprovalAddress) {
        this.isApprovalAddress = isApprovalAddress;
    }

    public String getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

    public String getReceiptIdentification() {
        return receiptIdentification;
    }

    public void setReceiptIdentification(String receiptIdentification) {
        this.receiptIdentification = receiptIdentification;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    /**
     * Null-safe: returns "" when unset, as do getServicesType, getSendSiteName,
     * getDispatchSiteName and getDiscenterSiteName.
     */
    public String getEwbNo()
    {
        return ewbNo == null ? "" : ewbNo;
    }
    public void setEwbNo(String ewbNo)
    {
        this.ewbNo = ewbNo;
    }

    public String getServicesType()
    {
        return servicesType == null ? "" : servicesType;
    }
    public void setServicesType(String servicesType)
    {
        this.servicesType = servicesType;
    }

    /**
     * Site codes are not null-safe, unlike the matching site names: getSendSiteCode,
     * getDispatchSiteCode and getDiscenterSiteCode can return null.
     */
    public String getSendSiteCode()
    {
        return sendSiteCode;
    }
    public void setSendSiteCode(String sendSiteCode)
    {
        this.sendSiteCode = sendSiteCode;
    }

    public String getSendSiteName()
    {
        return sendSiteName == null ? "" : sendSiteName;
    }
    public void setSendSiteName(String sendSiteName)
    {
        this.sendSiteName = sendSiteName;
    }

    public String getDispatchSiteCode()
    {
        return dispatchSiteCode;
    }
    public void setDispatchSiteCode(String dispatchSiteCode)
    {
        this.dispatchSiteCode = dispatchSiteCode;
    }

    public String getDispatchSiteName()
    {
        return dispatchSiteName == null ? "" : dispatchSiteName;
    }
    public void setDispatchSiteName(String dispatchSiteName)
    {
        this.dispatchSiteName = dispatchSiteName;
    }
    /**
     * mainWeight, weight and calcWeight are three separate values, and this class derives none of
     * them from the others.
     */
    public double getMainWeight() {
        return mainWeight;
    }

    public void setMainWeight(double mainWeight) {
        this.mainWeight = mainWeight;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
    /**
     * There is no setter for packageType; this getter returns "" while the field is null.
     */
    public String getPackageType()
    {
        return packageType == null ? "" : packageType;
    }

    public String getProductType() {
        return productType == null ? "" : productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getRoutea() {
        return routea == null ? "" : routea;
    }

    public double getMainVol() {
        return mainVol;
    }

    public void setMainVol(double mainVol) {
        this.mainVol = mainVol;
    }

    public double getVol() {
        return vol;
    }

    public void setVol(double vol) {
        this.vol = vol;
    }

    public void setRoutea(String routea) {
        this.routea = routea;
    }

    public int getPiece() {
        return piece;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    public String getOutStockPiece() {
        return outStockPiece == null ? "" : outStockPiece;
    }

    public void setOutStockPiece(String outStockPiece) {
        this.outStockPiece = outStockPiece;
    }


    public String getEwbData() {
        return ewbData == null ? "" : ewbData;
    }

    public void setEwbData(String ewbData) {
        this.ewbData = ewbData;
    }

    public String getDiscenterSiteCode() {
        return discenterSiteCode;
    }

    public void setDiscenterSiteCode(String discenterSiteCode) {
        this.discenterSiteCode = discenterSiteCode;
    }

    public String getDiscenterSiteName() {
        return discenterSiteName == null ? "" : discenterSiteName;
    }

    public void setDiscenterSiteName(String discenterSiteName) {
        this.discenterSiteName = discenterSiteName;
    }

    public double getCalcWeight() {
        return calcWeight;
    }

    public void setCalcWeight(double calcWeight) {
        this.calcWeight = calcWeight;
    }

    /**
     * A null list yields a new empty ArrayList on each call. Adding to that list does not change
     * the entity, so use setHewbList to store items.
     */
    public List<HewbList> getHewbList() {
        return hewbList == null ? new ArrayList<>() : hewbList;
    }

    public void setHewbList(List<HewbList> hewbList) {
        this.hewbList = hewbList;
    }

    /**
     * Same as getHewbList: while unset, each call returns a new empty list that is not stored.
     */
    public List<RouterArr> getRouteaArr() {
        return routeaArr == null ? new ArrayList<>() : routeaArr;
    }

    public void setRouteaArr(List<RouterArr> routeaArr) {
        this.routeaArr = routeaArr;
    }

    public String getChangeType() {
        return changeType == null ? "" : changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    /**
     * Returns the raw int, which is 0 when it was never set.
     */
    public int getPrintTagFlag() {
        return printTagFlag;
    }

    public void setPrintTagFlag(int printTagFlag) {
        this.printTagFlag = printTagFlag;
    }
}
