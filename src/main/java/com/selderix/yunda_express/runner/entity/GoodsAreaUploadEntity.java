/*
 * Serializable upload record that ties ewbNo, goodsArea and collectNo to the report fields repoId,
 * repoImei and repoTime, a siteId and an errType, plus a list of ImgInfo images. Every String
 * getter returns an empty string in place of null and getImgInfo returns an empty list, so readers
 * going through getters never see null, while the fields themselves may still be null.
 */
package com.selderix.yunda_express.runner.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsAreaUploadEntity implements Serializable {

    private String collectNo;
    /**
     * collectPics is an int count that starts at 0, while collectPicsErr is a separate String;
     * nothing here keeps the count equal to the imgInfo list size.
     */
    private int collectPics;
    private String repoTime;
    private String collectPicsErr;
    private String errType;
    private String ewbNo;
    private String goodsArea;
    private String repoId;
    private String repoImei;
    private String siteId;
    private List<ImgInfo> imgInfo;

    public String getCollectNo() {
        return collectNo == null ? "" : collectNo;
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

    public String getRepoTime() {
        return repoTime == null ? "" : repoTime;
    }

    public void setRepoTime(String repoTime) {
        this.repoTime = repoTime;
    }

    public   String getCollectPicsErr() {
        return collectPicsErr == null ? "" : collectPicsErr;
    }

    public void setCollectPicsErr(String collectPicsErr) {
        this.collectPicsErr = collectPicsErr;
    }

    public String getErrType() {
        return errType == null ? "" : errType;
    }

    public void setErrType(String errType) {
        this.errType = errType;
    }

    public String getEwbNo() {
        return ewbNo == null ? "" : ewbNo;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public String getGoodsArea() {
        return goodsArea == null ? "" : goodsArea;
    }

    public void setGoodsArea(String goodsArea) {
        this.goodsArea = goodsArea;
    }

    public String getRepoId() {
        return repoId == null ? "" : repoId;
    }

    public void setRepoId(String repoId) {
        this.repoId = repoId;
    }

    public String getRepoImei() {
        return repoImei == null ? "" : repoImei;
    }

    public void setRepoImei(String repoImei) {
        this.repoImei = repoImei;
    }

    public String getSiteId() {
        return siteId == null ? "" : siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * When imgInfo is null a fresh list is returned on each call, so items added to it are
     * dropped; attach images with setImgInfo instead.
     */
    public List<ImgInfo> getImgInfo() {
        return imgInfo == null ? new ArrayList<ImgInfo>() : imgInfo;
    }

    public void setImgInfo(List<ImgInfo> imgInfo) {
        this.imgInfo = imgInfo;
    }

    /**
     * Static nested holder for one image's fileName and fileString, each read back as an empty
     * string when null.
     */
    public static class ImgInfo {

        private String fileName;
        private String fileString;

        public String getFileName() {
            return fileName == null ? "" : fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileString() {
            return fileString == null ? "" : fileString;
        }

        public void setFileString(String fileString) {
            this.fileString = fileString;
        }
    }
}
