/*
 * Represents one sub-item row of a clearance job, keyed by waybill number and sub-order number,
 * with storage and scan details, planned and scanned piece counts and upload state. The
 * five-argument constructor builds a row from a waybill lookup result and one of its sub-orders,
 * marking it stored only when the scanned barcode matches that sub-order. UploadClearanceModel
 * later reads the row's counts and scan fields to build an upload record. String getters map null
 * to an empty string.
 */
package com.selderix.yunda_express.model.clearance;

import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.common.Common;

// 作业对应的列表子项实体类
public class TaskDocListModel {

    // 运单号
    private String docId;

    private String invCnt;

    // 差异条数
    private String diffCnt;

    // 操作类型
    private String scanType;

    // 是否存储完成
    private String storageStatus;

    // 扫描网点
    private String scanSite;

    // 扫描时间
    private String scanTime;

    // 扫描人id
    private String scanMan;

    // 少单个数
    private String lessCnt;

    // 件数
    private int sndSdocCnt;

    // 暂存单号
    private String prgeId;

    // 包装类型
    private String packTyp;

    // 已扫件数
    private int invSdocCnt;

    //要上传的标识单的实际件数
    private int scanCnt;

    //产品类别
    private String prodTyp;

    // 单号
    private String sdocId;

    // 上传状态
    private String uploadStatus;

    /**
     * Leaves every field unset, so String getters return empty strings and the int counts read 0.
     */
    public TaskDocListModel() {
    }

    /**
     * barCode must not be null, since equals is called on it. The row takes piece count, product
     * type and package type from the whole waybill result, not from the sub-order.
     */
    public TaskDocListModel(String activeScanWay, String barCode, String prgeId, EwbNoResEntity result, EwbNoResEntity.HewbList hewb) {
        // 扫描的条码即为该子单时，记为已存储并记录扫描信息
        if (barCode.equals(hewb.getHewbNo())) {
            this.storageStatus = "1";
            this.scanSite = SPUtil.getSiteCode();
            this.scanTime = DateUtil.getFormatNowTime();
            this.scanMan = Common.UseId;
        } else {
            // Rows for sub-orders other than the scanned one keep scanSite, scanTime and scanMan
            // null, which the getters report as empty strings.
            this.storageStatus = "0";
        }
        this.docId = hewb.getEwbNo();
        this.sndSdocCnt = result.getPiece();
        this.prgeId = prgeId;
        this.scanType = activeScanWay;
        // Scanned pieces start at 0 and the missing count at "0". invCnt, diffCnt, scanCnt and
        // uploadStatus are left unset by this constructor.
        this.invSdocCnt = 0;
        this.sdocId = hewb.getHewbNo();
        this.lessCnt = "0";

        this.prodTyp = result.getServicesType();
        this.packTyp = result.getPackageType();
    }

    public String getInvCnt() {
        return invCnt == null ? "" : invCnt;
    }

    public void setInvCnt(String invCnt) {
        this.invCnt = invCnt;
    }

    public String getDiffCnt() {
        return diffCnt == null ? "" : diffCnt;
    }

    public void setDiffCnt(String diffCnt) {
        this.diffCnt = diffCnt;
    }

    public String getScanType() {
        return scanType == null ? "" : scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public String getStorageStatus() {
        return storageStatus == null ? "" : storageStatus;
    }

    public void setStorageStatus(String storageStatus) {
        this.storageStatus = storageStatus;
    }

    public String getScanSite() {
        return scanSite == null ? "" : scanSite;
    }

    public void setScanSite(String scanSite) {
        this.scanSite = scanSite;
    }

    public String getScanTime() {
        return scanTime == null ? "" : scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getScanMan() {
        return scanMan == null ? "" : scanMan;
    }

    public void setScanMan(String scanMan) {
        this.scanMan = scanMan;
    }

    public String getLessCnt() {
        return lessCnt == null ? "" : lessCnt;
    }

    public void setLessCnt(String lessCnt) {
        this.lessCnt = lessCnt;
    }

    public int getSndSdocCnt() {
        return sndSdocCnt;
    }

    public void setSndSdocCnt(int sndSdocCnt) {
        this.sndSdocCnt = sndSdocCnt;
    }

    /**
     * UploadClearanceModel subtracts this value from the locally stored scan count to get the
     * difference count, so changing it here changes the uploaded difference.
     */
    public int getInvSdocCnt() {
        return invSdocCnt;
    }

    public void setInvSdocCnt(int invSdocCnt) {
        this.invSdocCnt = invSdocCnt;
    }

    /**
     * Neither constructor sets scanCnt, so it reads 0 until setScanCnt is called.
     */
    public int getScanCnt() {
        return scanCnt;
    }

    public void setScanCnt(int scanCnt) {
        this.scanCnt = scanCnt;
    }

    public String getDocId() {
        return docId == null ? "" : docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getProdTyp() {
        return prodTyp == null ? "" : prodTyp;
    }

    public void setProdTyp(String prodTyp) {
        this.prodTyp = prodTyp;
    }

    public String getPackTyp() {
        return packTyp == null ? "" : packTyp;
    }

    public void setPackTyp(String packTyp) {
        this.packTyp = packTyp;
    }

    public String getPrgeId() {
        return prgeId == null ? "" : prgeId;
    }

    public void setPrgeId(String prgeId) {
        this.prgeId = prgeId;
    }

    public String getUploadStatus() {
        return uploadStatus == null ? "" : uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getSdocId() {
        return sdocId == null ? "" : sdocId;
    }

    public void setSdocId(String sdocId) {
        this.sdocId = sdocId;
    }
}
