/*
 * Serializable request for a volume-difference application: the one-argument constructor fills
 * slip, waybill, site and reporter fields from a looked-up entity, and callers then set the
 * measured values and the fields the constructor leaves untouched. Like DiffApplyUpdateReq it
 * reads Common.UseId and SPUtil.getSiteCode() at construction time, but it uses slipTypeId 1,
 * appStage 1 and its own applyContents text, and it carries no hewb list or image-to-JSON helper.
 * Every getter of the outer class returns its field unchanged, so unset Strings and lists come
 * back as null rather than empty.
 */
package com.selderix.yunda_express.runner.entity;

import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.util.BigDecimalUtil;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.common.Common;

import java.io.Serializable;
import java.util.List;

public class DiffVolUpdateReq implements Serializable {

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
    /**
     * This list holds DiffVolUpdateReq.Images, a type distinct from DiffApplyUpdateReq.Images
     * despite identical fields, so a list of one cannot be assigned to the other.
     */
    private List<Images> images;
    private String createdTime2;
    private int appStage;//申请节点
    private double totalWeight;
    /**
     * siteID, accToken, versions, gunId, volDetail and drawVol are never set by the constructor,
     * so a request built from an entity needs them set separately.
     */
    private String siteID;
    private String accToken;
    private String versions;
    private String gunId;
    private String volDetail;
    /**
     * drawVol is a double stored as set; volDetail is a String whose format this class does not
     * check.
     */
    private double drawVol;

    /**
     * Leaves every field at its Java default, including a null slipId, since no id is generated on
     * this path.
     */
    public DiffVolUpdateReq() {
    }

    public DiffVolUpdateReq(EwbNoResEntity entity) {
        // A slip id is requested from StringUtils.buildSlipId on every construction, never reused
        // from the entity.
        this.slipId = StringUtils.buildSlipId();
        this.ewbNo = entity.getEwbNo();
        this.carNo = "";
        this.abnormalNo = 0;
        this.slipTypeId = 1;
        // Same derivation as in DiffApplyUpdateReq: BigDecimalUtil.multiply of the entity's
        // calcWeight and piece count, so the stored value is already scaled by pieces.
        this.calcWeight = BigDecimalUtil.multiply(entity.getCalcWeight(), entity.getPiece());
        this.dutySiteId = entity.getSendSiteCode();
        // Reporter and discoverer are both copied from Common.UseId now; the request keeps that
        // value even if it changes later.
        this.reportedCreatedBy = Common.UseId;
        this.discoverSiteCode = SPUtil.getSiteCode();
        this.findDiscoverer = Common.UseId;
        this.applyContents = "差方数据来源PDA";
        this.appStage = 1;
    }

    public String getSlipId() {
        return slipId;
    }

    public void setSlipId(String slipId) {
        this.slipId = slipId;
    }

    public String getEwbNo() {
        return ewbNo;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public String getCarNo() {
        return carNo;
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
        return dutySiteId;
    }

    public void setDutySiteId(String dutySiteId) {
        this.dutySiteId = dutySiteId;
    }

    public String getReportedCreatedBy() {
        return reportedCreatedBy;
    }

    public void setReportedCreatedBy(String reportedCreatedBy) {
        this.reportedCreatedBy = reportedCreatedBy;
    }

    public String getDiscoverSiteCode() {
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
        return applyContents;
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

    public int getAppStage() {
        return appStage;
    }

    public void setAppStage(int appStage) {
        this.appStage = appStage;
    }

    public String getCreatedTime2() {
        return createdTime2;
    }

    public void setCreatedTime2(String createdTime2) {
        this.createdTime2 = createdTime2;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getSiteID() {
        return siteID;
    }

    public void setSiteID(String siteID) {
        this.siteID = siteID;
    }

    public String getAccToken() {
        return accToken;
    }

    public void setAccToken(String accToken) {
        this.accToken = accToken;
    }

    public String getGunId() {
        return gunId;
    }

    public void setGunId(String gunId) {
        this.gunId = gunId;
    }

    /**
     * Its getters return empty strings for null fields, unlike the outer class's getters; with no
     * no-argument constructor, code creates it through the two-argument one.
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

    public String getVersions() {
        return versions;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }

    public String getVolDetail() {
        return volDetail;
    }

    public void setVolDetail(String volDetail) {
        this.volDetail = volDetail;
    }

    public double getDrawVol() {
        return drawVol;
    }

    public void setDrawVol(double drawVol) {
        this.drawVol = drawVol;
    }
}
