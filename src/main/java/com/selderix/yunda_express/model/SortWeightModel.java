/*
 * Holds one pickup scan: the merged bill, its weight and area, the next site, batch weights, and
 * the picker's device and site. When Gson is set to require @Expose, only the annotated fields are
 * written or read, so nextSiteName, ewbNo, ewbPics, uploadStatus and collectPics stay out of that
 * JSON. Every String getter turns null into "", so readers of this object never see null.
 */
package com.selderix.yunda_express.model;

import com.google.gson.annotations.Expose;
import com.selderix.corelib.util.LogUtil;

import java.io.Serializable;

/**
 * <p>拿件扫描的模型</p>
 */
public class SortWeightModel implements Serializable, Cloneable {

    /**
     * 合单号
     */
    @Expose
    private String hewbNo;
    /**
     * 公斤
     */
    @Expose
    private double objWei;

    /**
     * 区域号
     */
    @Expose
    private String goodsArea;

    /**
     * 下一站网点名称
     */
    private String nextSiteName;

    /**
     * 下一站网点编码
     */
    @Expose
    private String nextSiteId;

    /**
     * Total, collected and left batch weights are set independently; no code in this class derives
     * any one of them from the others.
     */
    @Expose
    private double totalWei;

    @Expose
    private double collectWei;

    @Expose
    private double beLeftWei;

    @Expose
    private String collectNo;

    /**
     * 运单号
     */
    private String ewbNo;

    /**
     * 图片数量
     */
    private int ewbPics;

    @Expose
    private String pickingId;

    @Expose
    private String pickingTime;

    @Expose
    private String imei;

    @Expose
    private String siteId;

    /**
     * Kept as a String here, while SortingResultModle keeps an int uploadStatus and its
     * constructor does not copy this one across.
     */
    private String uploadStatus;

    /**
     * 图片数量
     */
    private int collectPics;

    /**
     * 浅克隆
     */
    @Override
    public Object clone() {
        // Every field is a String, double or int, so the copy shares only immutable strings with
        // the original, and changing one object's fields never affects the other. Because the
        // class implements Cloneable, Object.clone does not throw here, and the catch path that
        // logs and returns null is not taken.
        Object object = null;
        try {
            object = super.clone();
        } catch (CloneNotSupportedException e) {
            LogUtil.error(getClass().getSimpleName()+e.getMessage());
        }
        return  object;
    }

    public int getCollectPics() {
        return collectPics;
    }

    public void setCollectPics(int collectPics) {
        this.collectPics = collectPics;
    }

    public int getEwbPics() {
        return ewbPics;
    }

    public void setEwbPics(int ewbPics) {
        this.ewbPics = ewbPics;
    }

    public String getGoodsArea() {
        // Returns "" for null, while the setter stores null unchanged; every String getter in this
        // class follows the same pattern.
        return goodsArea == null ? "" : goodsArea;
    }

    public void setGoodsArea(String goodsArea) {
        this.goodsArea = goodsArea;
    }

    public String getHewbNo() {
        return hewbNo == null ? "" : hewbNo;
    }

    public void setHewbNo(String hewbNo) {
        this.hewbNo = hewbNo;
    }

    public String getCollectNo() {
        return collectNo == null ? "" : collectNo;
    }

    public void setCollectNo(String collectNo) {
        this.collectNo = collectNo;
    }

    public String getPickingId() {
        return pickingId == null ? "" : pickingId;
    }

    public void setPickingId(String pickingId) {
        this.pickingId = pickingId;
    }

    public String getPickingTime() {
        return pickingTime == null ? "" : pickingTime;
    }

    public void setPickingTime(String pickingTime) {
        this.pickingTime = pickingTime;
    }

    public String getImei() {
        return imei == null ? "" : imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSiteId() {
        return siteId == null ? "" : siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getEwbNo() {
        return ewbNo == null ? "" : ewbNo;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public String getNextSiteId() {
        return nextSiteId == null ? "" : nextSiteId;
    }

    public void setNextSiteId(String nextSiteId) {
        this.nextSiteId = nextSiteId;
    }

    public String getNextSiteName() {
        return nextSiteName == null ? "" : nextSiteName;
    }

    public void setNextSiteName(String nextSiteName) {
        this.nextSiteName = nextSiteName;
    }

    /**
     * Double fields default to 0.0, so an unset weight reads as 0 and cannot be told apart from a
     * real zero.
     */
    public double getObjWei() {
        return objWei;
    }

    public void setObjWei(double objWei) {
        this.objWei = objWei;
    }

    public double getTotalWei() {
        return totalWei;
    }

    public void setTotalWei(double totalWei) {
        this.totalWei = totalWei;
    }

    public double getCollectWei() {
        return collectWei;
    }

    public void setCollectWei(double collectWei) {
        this.collectWei = collectWei;
    }

    public double getBeLeftWei() {
        return beLeftWei;
    }

    public void setBeLeftWei(double beLeftWei) {
        this.beLeftWei = beLeftWei;
    }

    public String getUploadStatus() {
        return uploadStatus == null ? "" : uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
