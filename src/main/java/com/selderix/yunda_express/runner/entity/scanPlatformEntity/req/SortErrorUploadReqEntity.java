/*
 * Builds the request body for uploading a sorting error. The constructor copies the fields of a
 * GoodsAreaUploadEntity, turns its string error type and error-photo count into ints, and adds an
 * authorization token built from the locally stored site number and the current time. The
 * no-argument constructor leaves every field at its default, to be filled through setters.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity.req;

import com.selderix.yunda_express.runner.entity.GoodsAreaUploadEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.EncryptionUtil;
import com.selderix.yunda_express.util.SPUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SortErrorUploadReqEntity {

    private String accToken;//授权码
    private int errType;//类型
    private String collectNo;//集包条码或虚拟单号
    private List<GoodsAreaUploadEntity.ImgInfo> imgInfo;//图片信息
    private String repoId;//载具条码
    private String repoTime;//装车时间
    private String repoImei;//操作pda手机串码
    private String goodsArea;//货区
    private String ewbNo;//运单号
    private String siteId;//站点编号
    private int collectPics;//拍摄数量
    private int collectPicsErr;//异常拍摄数量
    /**
     * Site number read from SPUtil and used only to build accToken. It is distinct from siteId,
     * which is copied from the entity, and this class has no getter for it.
     */
    private String siteID;

    public SortErrorUploadReqEntity(GoodsAreaUploadEntity entity){

        siteID = SPUtil.getSiteId();
        // 授权码：站点编号加当前时间戳的MD5（小写）
        accToken = EncryptionUtil.getMD5Str(siteID + DateUtil.formatSamp(new Date())).toLowerCase();
        // Integer.parseInt throws NumberFormatException if the error type is empty or is not a
        // decimal integer, so the source entity must hold a numeric string here.
        errType = Integer.parseInt(entity.getErrType());
        collectNo = entity.getCollectNo();
        this.imgInfo = entity.getImgInfo();
        imgInfo = entity.getImgInfo();
        this.siteId = entity.getSiteId();
        this.repoId = entity.getRepoId();
        this.repoTime = entity.getRepoTime();
        this.repoImei = entity.getRepoImei();
        this.goodsArea = entity.getGoodsArea();
        this.ewbNo = entity.getEwbNo();
        this.collectPics = entity.getCollectPics();
        // An empty count becomes 0: for example, "" gives 0 and "3" gives 3. The value must not be
        // null, because isEmpty is called on it before parsing.
        this.collectPicsErr = entity.getCollectPicsErr().isEmpty() ? 0 : Integer.parseInt(entity.getCollectPicsErr());
    }

    public SortErrorUploadReqEntity(){}

    /**
     * When imgInfo is unset, this returns a new empty list on each call, so items added to that
     * list are not stored in the entity.
     */
    public List<GoodsAreaUploadEntity.ImgInfo> getImgInfo() {
        return imgInfo == null ? new ArrayList<>() : imgInfo;
    }

    public void setImgInfo(List<GoodsAreaUploadEntity.ImgInfo> imgInfo) {
        this.imgInfo = imgInfo;
    }

    /**
     * String getters in this class return an empty string in place of null. The int getters return
     * 0 when the no-argument constructor was used and nothing was set.
     */
    public String getAccToken() {
        return accToken == null ? "" : accToken;
    }

    public void setAccToken(String accToken) {
        this.accToken = accToken;
    }

    public int getErrType() {
        return errType;
    }

    public void setErrType(int errType) {
        this.errType = errType;
    }

    public String getCollectNo() {
        return collectNo == null ? "" : collectNo;
    }

    public void setCollectNo(String collectNo) {
        this.collectNo = collectNo;
    }

    public String getRepoId() {
        return repoId == null ? "" : repoId;
    }

    public void setRepoId(String repoId) {
        this.repoId = repoId;
    }

    public String getRepoTime() {
        return repoTime == null ? "" : repoTime;
    }

    public void setRepoTime(String repoTime) {
        this.repoTime = repoTime;
    }

    public String getRepoImei() {
        return repoImei == null ? "" : repoImei;
    }

    public void setRepoImei(String repoImei) {
        this.repoImei = repoImei;
    }

    public String getGoodsArea() {
        return goodsArea == null ? "" : goodsArea;
    }

    public void setGoodsArea(String goodsArea) {
        this.goodsArea = goodsArea;
    }

    public String getEwbNo() {
        return ewbNo == null ? "" : ewbNo;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public String getSiteId() {
        return siteId == null ? "" : siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public int getCollectPics() {
        return collectPics;
    }

    public void setCollectPics(int collectPics) {
        this.collectPics = collectPics;
    }

    public int getCollectPicsErr() {
        return collectPicsErr;
    }

    public void setCollectPicsErr(int collectPicsErr) {
        this.collectPicsErr = collectPicsErr;
    }
}
