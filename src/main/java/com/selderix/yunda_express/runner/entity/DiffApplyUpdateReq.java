/*
 * Request for a weight-difference application built from a looked-up waybill entity: the
 * one-argument constructor fills identity, site and reporter fields, callers set the drawn,
 * difference and total weights, and imgPath2Str turns attached image paths into a JSON string. The
 * constructor reads shared state, Common.UseId for both reporter fields and SPUtil.getSiteCode()
 * for the discovering site, so those must hold the right values before it runs. Most String
 * getters and getHewbs replace null with an empty value, but getDiscoverSiteCode,
 * getFindDiscoverer and getImages return their fields as stored.
 */
package com.selderix.yunda_express.runner.entity;

import com.google.gson.Gson;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.util.BigDecimalUtil;
import com.selderix.yunda_express.util.Base64Util;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.common.Common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiffApplyUpdateReq {

    private String slipId;//单号
    private String ewbNo;//运单号
    private String carNo;//车牌号
    private int abnormalNo;//异常编号
    private int slipTypeId;
    private double calcWeight;//电子面单重量
    private double drawWeight;//提货重量
    private double diffWeight;//差重量
    private String dutySiteId;//责任部门ID
    private String reportedCreatedBy;//上报人
    private String discoverSiteCode;//发现部门ID
    private String findDiscoverer;//问题发现人
    private String applyContents;//申请内容
    private List<Images> images;
    private String createdTime2;
    private int appStage;//申请节点
    private List<String> hewbs;//关联运单号
    private double totalWeight;

    public DiffApplyUpdateReq(){};

    public DiffApplyUpdateReq(EwbNoResEntity entity) {
        // A new slip id is requested from StringUtils.buildSlipId on each construction rather than
        // taken from the entity.
        this.slipId = StringUtils.buildSlipId();
        this.ewbNo = entity.getEwbNo();
        this.carNo = "";
        this.abnormalNo = 0;
        // Together with applyContents, slipTypeId 0 and appStage 3 set this request apart from
        // DiffVolUpdateReq, which uses 1 for both.
        this.slipTypeId = 0;
        // Stores BigDecimalUtil.multiply of the entity's calcWeight and piece count instead of the
        // raw calcWeight, so readers of this field must not scale it by pieces again.
        this.calcWeight = BigDecimalUtil.multiply(entity.getCalcWeight(), entity.getPiece());
        this.dutySiteId = entity.getSendSiteCode();
        // Both reporter fields copy Common.UseId once; later changes to it do not reach an
        // existing request.
        this.reportedCreatedBy = Common.UseId;
        this.discoverSiteCode = SPUtil.getSiteCode();
        this.findDiscoverer = Common.UseId;
        this.applyContents = "差重差方-来源于PDA";
        this.appStage = 3;
        // With no hewb list, hewbs stays null and getHewbs returns an empty list; otherwise each
        // entry's hewbNo is copied in order, keeping duplicates.
        if(entity.getHewbList() != null){
            hewbs = new ArrayList<>();
            for(int i = 0;i<entity.getHewbList().size();i++){
                hewbs.add(entity.getHewbList().get(i).getHewbNo());
            }
        }
    }

    /**
     * Both branches yield an images array with at least one entry: null or empty images gives a
     * fixed entry with empty fileString and fileName. Otherwise each stored fileString is read as
     * a file path, a new list leaves the stored paths untouched, and Gson names the keys after the
     * Images fields before the list is wrapped as {"images":[...]}.
     */
    public String imgPath2Str(){
        if(images == null || images.size() == 0){
            return "{\"images\":[{\"fileString\":\"\",\"fileName\":\"\"}]}";
        } else {
            List<Images> temList = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                // The stored fileString goes through Base64Util.File2Base64, and the name keeps
                // only the part after the last "/". For example, "/sdcard/pic/a.jpg" becomes
                // "a.jpg", and a name with no "/" is kept whole because lastIndexOf gives -1.
                temList.add(new Images(Base64Util.File2Base64(new java.io.File(images.get(i).getFileString())), images.get(i).getFileName().substring(images.get(i).getFileName().lastIndexOf("/") + 1)));
            }
            return "{\"images\":"+new Gson().toJson(temList)+"}";
        }
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public List<String> getHewbs() {
        // A fresh list comes back when hewbs is null, so items added to it are lost; attach
        // numbers with setHewbs.
        return hewbs == null ? new ArrayList<String>() : hewbs;
    }

    public void setHewbs(List<String> hewbs) {
        this.hewbs = hewbs;
    }

    public String getSlipId() {
        return slipId == null ? "" : slipId;
    }

    public void setSlipId(String slipId) {
        this.slipId = slipId;
    }

    public String getEwbNo() {
        return ewbNo == null ? "" : ewbNo;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public String getCarNo() {
        return carNo == null ? "" : carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public int getAbnormalNo() {
        return abnormalNo;
    }

    public void setAbnormalNo(int abnormalNo) {
        this.abnormalNo = abnormalNo;
    }

    public int getSlipTypeId() {
        return slipTypeId;
    }

    public void setSlipTypeId(int slipTypeId) {
        this.slipTypeId = slipTypeId;
    }

    public double getCalcWeight() {
        return calcWeight;
    }

    public void setCalcWeight(double calcWeight) {
        this.calcWeight = calcWeight;
    }

    public double getDrawWeight() {
        return drawWeight;
    }

    public void setDrawWeight(double drawWeight) {
        this.drawWeight = drawWeight;
    }

    public double getDiffWeight() {
        return diffWeight;
    }

    public void setDiffWeight(double diffWeight) {
        this.diffWeight = diffWeight;
    }

    public String getDutySiteId() {
        return dutySiteId == null ? "" : dutySiteId;
    }

    public void setDutySiteId(String dutySiteId) {
        this.dutySiteId = dutySiteId;
    }

    public String getReportedCreatedBy() {
        return reportedCreatedBy == null ? "" : reportedCreatedBy;
    }

    public void setReportedCreatedBy(String reportedCreatedBy) {
        this.reportedCreatedBy = reportedCreatedBy;
    }

    public String getDiscoverSiteCode() {
        // This getter and getFindDiscoverer can return null.
        return discoverSiteCode;
    }

    public void setDiscoverSiteCode(String discoverSiteCode) {
        this.discoverSiteCode = discoverSiteCode;
    }

    public String getFindDiscoverer() {
        return findDiscoverer;
    }

    public void setFindDiscoverer(String findDiscoverer) {
        this.findDiscoverer = findDiscoverer;
    }

    public String getApplyContents() {
        return applyContents == null ? "" : applyContents;
    }

    public void setApplyContents(String applyContents) {
        this.applyContents = applyContents;
    }

    public List<Images> getImages() {
        return images;
    }

    public void setImages(List<Images> images) {
        this.images = images;
    }

    public String getCreatedTime2() {
        return createdTime2 == null ? "" : createdTime2;
    }

    public void setCreatedTime2(String createdTime2) {
        this.createdTime2 = createdTime2;
    }

    public int getAppStage() {
        return appStage;
    }

    public void setAppStage(int appStage) {
        this.appStage = appStage;
    }

    /**
     * One image as a content string plus name: stored entries hold a file path in fileString,
     * while entries built by imgPath2Str hold the File2Base64 output.
     */
    public static class Images implements Serializable {
        public Images(String fileString, String fileName) {
            this.fileString = fileString;
            this.fileName = fileName;
        }

        private String fileString;
        private String fileName;

        public String getFileString() {
            return fileString == null ? "" : fileString;
        }

        public void setFileString(String fileString) {
            this.fileString = fileString;
        }

        public String getFileName() {
            return fileName == null ? "" : fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

    }
}
