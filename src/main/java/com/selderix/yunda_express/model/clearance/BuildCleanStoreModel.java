/*
 * Describes one row of the temporary-store list for a clearance or counting job, holding text
 * codes and whole-number counts through plain setters and getters. Every String getter except
 * getUploadStatus maps null to an empty string. The int counts read 0 until they are set, so a
 * missing value cannot be told apart from a real zero.
 */
package com.selderix.yunda_express.model.clearance;

// 清扫暂存单的列表model
public class BuildCleanStoreModel {

    // 差异原因代码
    private String diffCod;

    // 产品类别
    private String prodTyp;

    // 创建人
    private String prgeMan;

    // 结束时间
    private String endTm;

    // 差异状态
    private String diffStatus;

    // 标识是清点作业还是清扫作业
    private String scanType;

    // 上传状态
    private String uploadStatus;

    // 选中的item的下标
    private int selectPos;

    // 清扫类别
    private String prgeTyp;

    // 暂存单号
    private String docId;

    // 分拣区域
    private String shipArea;

    // 运单数量
    private int invDocCnt;

    // 总件数
    private int invSdocCnt;

    // 少单个数
    private int lessCnt;

    // 作业模式
    private String mc;

    /**
     * lessCnt is an int here, whereas TaskDocListModel keeps its own count of missing items as a
     * String, so copying between the two needs a conversion.
     */
    public int getLessCnt() {
        return lessCnt;
    }

    public void setLessCnt(int lessCnt) {
        this.lessCnt = lessCnt;
    }

    public String getDiffCod() {
        return diffCod == null ? "" : diffCod;
    }

    public void setDiffCod(String diffCod) {
        this.diffCod = diffCod;
    }

    public String getProdTyp() {
        return prodTyp == null ? "" : prodTyp;
    }

    public void setProdTyp(String prodTyp) {
        this.prodTyp = prodTyp;
    }

    public String getPrgeMan() {
        return prgeMan == null ? "" : prgeMan;
    }

    public void setPrgeMan(String prgeMan) {
        this.prgeMan = prgeMan;
    }

    public String getEndTm() {
        return endTm == null ? "" : endTm;
    }

    public void setEndTm(String endTm) {
        this.endTm = endTm;
    }

    public String getDiffStatus() {
        return diffStatus == null ? "" : diffStatus;
    }

    public void setDiffStatus(String diffStatus) {
        this.diffStatus = diffStatus;
    }

    public String getScanType() {
        return scanType == null ? "" : scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    /**
     * Unlike the other String getters, this returns null when no upload status was set, so callers
     * comparing it must guard against null.
     */
    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * selectPos defaults to 0 when never set, so an unset selection reads the same as the first
     * row.
     */
    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public String getPrgeTyp() {
        return prgeTyp == null ? "" : prgeTyp;
    }

    public void setPrgeTyp(String prgeTyp) {
        this.prgeTyp = prgeTyp;
    }

    public String getDocId() {
        return docId == null ? "" : docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getShipArea() {
        return shipArea == null ? "" : shipArea;
    }

    public void setShipArea(String shipArea) {
        this.shipArea = shipArea;
    }

    public String getMc() {
        return mc == null ? "" : mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    /**
     * invDocCnt counts waybills while invSdocCnt counts pieces; both read 0 until set.
     */
    public int getInvDocCnt() {
        return invDocCnt;
    }

    public void setInvDocCnt(int invDocCnt) {
        this.invDocCnt = invDocCnt;
    }

    public int getInvSdocCnt() {
        return invSdocCnt;
    }

    public void setInvSdocCnt(int invSdocCnt) {
        this.invSdocCnt = invSdocCnt;
    }
}
