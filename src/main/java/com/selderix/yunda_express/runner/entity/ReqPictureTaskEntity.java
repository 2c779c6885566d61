/*
 * Holds the request data for a picture task as private strings, set one by one through setters.
 * Nothing here validates, parses or derives any value.
 */
package com.selderix.yunda_express.runner.entity;

public class ReqPictureTaskEntity {

    /**
     * 订单号
     */
    private String taskNo;
    /**
     * 站点
     */
    private String taskSite;
    /**
     * 提交人
     */
    private String optBy;

    /**
     * 提交时间
     */
    private String optTm;

    /**
     * 数据来源
     */
    private String dataSrc;

    /**
     * 设备编码
     */
    private String eqptCd;

    /**
     * 作业人编码
     */
    private String workMan;

    /**
     * 作业组/班组编码
     */
    private String workTeam;

    /**
     * 作业团队编码
     */
    private String workGrp;

    /**
     * 图片1的MD5值
     */
    private String pic1Md5;

    /**
     * 图片2的MD5值
     */
    private String pic2Md5;

    /**
     * 图片3的MD5值
     */
    private String pic3Md5;

    /**
     * 图片4的MD5值
     */
    private String pic4Md5;

    /**
     * A no-argument constructor is the only one, so an instance starts with every field null, and
     * each value must be supplied through its setter.
     */
    public ReqPictureTaskEntity() {
    }

    public String getTaskNo() {
        return taskNo;
    }

    /**
     * Stores the value as given; an empty string and null are both kept without checks.
     */
    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getTaskSite() {
        return taskSite;
    }

    public void setTaskSite(String taskSite) {
        this.taskSite = taskSite;
    }

    public String getOptBy() {
        return optBy;
    }

    public void setOptBy(String optBy) {
        this.optBy = optBy;
    }

    public String getOptTm() {
        return optTm;
    }

    /**
     * The time is kept as text, so its format is whatever the caller sets; no parsing or
     * conversion happens here.
     */
    public void setOptTm(String optTm) {
        this.optTm = optTm;
    }

    public String getDataSrc() {
        return dataSrc;
    }

    public void setDataSrc(String dataSrc) {
        this.dataSrc = dataSrc;
    }

    public String getEqptCd() {
        return eqptCd;
    }

    public void setEqptCd(String eqptCd) {
        this.eqptCd = eqptCd;
    }

    public String getWorkMan() {
        return workMan;
    }

    public void setWorkMan(String workMan) {
        this.workMan = workMan;
    }

    public String getWorkTeam() {
        return workTeam;
    }

    public void setWorkTeam(String workTeam) {
        this.workTeam = workTeam;
    }

    public String getWorkGrp() {
        return workGrp;
    }

    public void setWorkGrp(String workGrp) {
        this.workGrp = workGrp;
    }

    /**
     * The four picture hash slots are independent fields rather than a list. Filling only the
     * first two leaves the third and fourth null, and the order of the slots is decided by the
     * caller.
     */
    public String getPic1Md5() {
        return pic1Md5;
    }

    /**
     * The hash text is stored exactly as passed; this class does not compute it or check its
     * length or characters.
     */
    public void setPic1Md5(String pic1Md5) {
        this.pic1Md5 = pic1Md5;
    }

    public String getPic2Md5() {
        return pic2Md5;
    }

    public void setPic2Md5(String pic2Md5) {
        this.pic2Md5 = pic2Md5;
    }

    public String getPic3Md5() {
        return pic3Md5;
    }

    public void setPic3Md5(String pic3Md5) {
        this.pic3Md5 = pic3Md5;
    }

    public String getPic4Md5() {
        return pic4Md5;
    }

    public void setPic4Md5(String pic4Md5) {
        this.pic4Md5 = pic4Md5;
    }
}
