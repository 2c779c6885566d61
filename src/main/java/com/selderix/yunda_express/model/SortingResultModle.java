/*
 * Gathers the outcome of one pickup scan: bill numbers, weights, sites, images, list positions and
 * upload status. The only constructor copies the scan data from a SortWeightModel and seeds
 * subEwbNo with its merged bill number; the remaining fields are filled later through setters.
 * Some getters replace null with "" or an empty list and others return the raw value, so callers
 * need to know which kind they use.
 */
package com.selderix.yunda_express.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>拿件结果模型</p>
 */
public class SortingResultModle implements Serializable{

    private int state;

    private String playType;

    private float subCashWei;

    /**
     * 合单内的运单
     */
    private List<String> subEwbNo;

    /**
     * 理货区
     */
    private String tallyAreaCd;

    /**
     * 合单号
     */
    private String hewbNo;

    /**
     * 服务类型
     */
    private String serviceName;

    /**
     * 部门id
     */
    private int siteId;

    /**
     * 上一站id
     */
    private int preSiteId;

    /**
     * 包装类型
     */
    private String packageType;

    private String subWeight;

    /**
     * new 货物区域
     */
    private String newGoodsArea;

    private int newEwbPics;

    private double objWei;

    /**
     * 下一站网点
     */
    private String nextSiteName;

    /**
     * 当前网点
     */
    private String siteName;

    /**
     * 拿件人
     */
    private String pickingMan;

    private String pickingId;

    /**
     * 体积
     */
    private double vol;

    /**
     * 重量
     */
    private double weight;

    /**
     * 批次名称
     */
    private String collectName;

    /**
     * 图片路径
     */
    private List<String> imgPath;

    /**
     * 拿件扫描的item位置
     */
    private int orgItem = -1;

    /**
     * 本地进度选中的位置
     */
    private int selectedItem = -1;

    private int overPics;

    /**
     * 上传状态
     */
    private int uploadStatus = 0;

    private double totalWei;

    private double collectWei;

    private double beLeftWei;

    private String collectNo;

    /**
     * 批次id
     */
    private String collectId;

    /**
     * 区域号
     */
    private String goodsArea;

    /**
     * 下一站网点编码
     */
    private String nextSiteId;

    /**
     * 运单号
     */
    private String ewbNo;

    /**
     * 二级单号
     */
    private String ewbListNo;

    /**
     * 图片数量
     */
    private int ewbPics;

    /**
     * 图片数量
     */
    private int collectPics;

    /**
     * Copies the scan values from model through its getters, so every String copied here is ""
     * rather than null right after construction; pickingId, pickingTime, imei, siteId and
     * uploadStatus of model are not carried over. Passing null throws NullPointerException at the
     * first getter call.
     */
    public SortingResultModle(SortWeightModel model) {
        this.collectNo = model.getCollectNo();
        this.ewbNo = model.getEwbNo();
        this.hewbNo = model.getHewbNo();
        this.goodsArea = model.getGoodsArea();
        this.nextSiteName = model.getNextSiteName();
        this.nextSiteId = model.getNextSiteId();
        this.objWei = model.getObjWei();
        this.totalWei = model.getTotalWei();
        this.collectWei = model.getCollectWei();
        this.beLeftWei = model.getBeLeftWei();
        // subEwbNo begins as a new one-element list holding the merged bill number, for example
        // ["H1"] for hewbNo "H1" or [""] when the source had none, so it is never empty right
        // after construction.
        this.subEwbNo = new ArrayList<>();
        subEwbNo.add(model.getHewbNo());
        this.ewbPics = model.getEwbPics();
        this.collectPics = model.getCollectPics();
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    /**
     * subCashWei is a float while the other weights are doubles, so assigning a double to it needs
     * an explicit cast and can lose precision.
     */
    public float getSubCashWei() {
        return subCashWei;
    }

    public void setSubCashWei(float subCashWei) {
        this.subCashWei = subCashWei;
    }

    /**
     * When subEwbNo is null, for example after setSubEwbNo(null), each call returns a new empty
     * list and anything added to it is lost; otherwise the stored list itself is returned, so
     * adding to it changes this object.
     */
    public List<String> getSubEwbNo() {
        return subEwbNo == null? new ArrayList<>() : subEwbNo;
    }

    public String getTallyAreaCd() {
        return tallyAreaCd;
    }

    public void setTallyAreaCd(String tallyAreaCd) {
        this.tallyAreaCd = tallyAreaCd;
    }

    public String getHewbNo() {
        return hewbNo == null ? "" : hewbNo;
    }

    public void setHewbNo(String hewbNo) {
        this.hewbNo = hewbNo;
    }

    /**
     * Starts at 0 and changes only through setUploadStatus.
     */
    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * Stores the list reference as given, so later changes the caller makes to that list show
     * through getSubEwbNo.
     */
    public void setSubEwbNo(List<String> subEwbNo) {
        this.subEwbNo = subEwbNo;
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

    public String getSubWeight() {
        return subWeight == null ? "" : subWeight;
    }

    public void setSubWeight(String subWeight) {
        this.subWeight = subWeight;
    }

    public String getNewGoodsArea() {
        return newGoodsArea == null ? "" : newGoodsArea;
    }

    public void setNewGoodsArea(String newGoodsArea) {
        this.newGoodsArea = newGoodsArea;
    }

    public int getNewEwbPics() {
        return newEwbPics;
    }

    public void setNewEwbPics(int newEwbPics) {
        this.newEwbPics = newEwbPics;
    }

    public double getObjWei() {
        return objWei;
    }

    public void setObjWei(double objWei) {
        this.objWei = objWei;
    }

    public String getNextSiteName() {
        return nextSiteName == null ? "" : nextSiteName;
    }

    public void setNextSiteName(String nextSiteName) {
        this.nextSiteName = nextSiteName;
    }

    public String getSiteName() {
        return siteName == null ? "" : siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    /**
     * pickingId is not copied in the constructor, so it stays null until setPickingId is called.
     */
    public String getPickingId() {
        return pickingId;
    }

    public void setPickingId(String pickingId) {
        this.pickingId = pickingId;
    }

    public String getPickingMan() {
        return pickingMan  == null ? "" : pickingMan;
    }

    public void setPickingMan(String pickingMan) {
        this.pickingMan = pickingMan;
    }

    public double getVol() {
        return vol;
    }

    public void setVol(double vol) {
        this.vol = vol;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getCollectName() {
        return collectName == null ? "" : collectName;
    }

    public void setCollectName(String collectName) {
        this.collectName = collectName;
    }

    /**
     * imgPath is not set by the constructor, so until setImgPath is called this returns a fresh
     * empty list on each call, and additions to it are not kept.
     */
    public List<String> getImgPath() {
        return imgPath == null? new ArrayList<>() : imgPath;
    }

    public void setImgPath(List<String> imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * orgItem and selectedItem both start at -1, below any list index, so -1 marks a position that
     * has not been set yet.
     */
    public int getOrgItem() {
        return orgItem;
    }

    public void setOrgItem(int orgItem) {
        this.orgItem = orgItem;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    /**
     * collectNo, ewbNo, goodsArea and nextSiteId return the stored value without the "" fallback;
     * after construction they hold "" for a missing value, but a later setter call with null makes
     * them return null.
     */
    public String getCollectNo() {
        return collectNo;
    }

    public void setCollectNo(String collectNo) {
        this.collectNo = collectNo;
    }

    public int getCollectPics() {
        return collectPics;
    }

    public void setCollectPics(int collectPics) {
        this.collectPics = collectPics;
    }

    public String getEwbListNo() {
        return ewbListNo;
    }

    public void setEwbListNo(String ewbListNo) {
        this.ewbListNo = ewbListNo;
    }

    public String getEwbNo() {
        return ewbNo;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public int getEwbPics() {
        return ewbPics;
    }

    public void setEwbPics(int ewbPics) {
        this.ewbPics = ewbPics;
    }

    public String getGoodsArea() {
        return goodsArea;
    }

    public void setGoodsArea(String goodsArea) {
        this.goodsArea = goodsArea;
    }

    public String getNextSiteId() {
        return nextSiteId;
    }

    public void setNextSiteId(String nextSiteId) {
        this.nextSiteId = nextSiteId;
    }

    public int getOverPics() {
        return overPics;
    }

    public void setOverPics(int overPics) {
        this.overPics = overPics;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public int getPreSiteId() {
        return preSiteId;
    }

    public void setPreSiteId(int preSiteId) {
        this.preSiteId = preSiteId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * siteId is an int here, while SortWeightModel keeps it as a String; the constructor does not
     * convert between them, so it stays 0 until setSiteId is called.
     */
    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

}
