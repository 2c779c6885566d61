/*
 * Carries the parameters of a pickup scan request: batch, picker, time, device, site and team
 * details. Every getter returns "" in place of null, so a partly filled object can be read without
 * null checks, while the setters store whatever they are given, including null.
 */
package com.selderix.yunda_express.model;

/**
 * <p>拿件扫描的请求模型</p>
 */
public class SortingReqModel {

    private String collectNo;

    private String pickingId;

    private String pickingTime;

    private String imei;

    private String siteId;

    private String teamCode;

    private String teamName;

    private String teamMember;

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

    public String getTeamCode() {
        return teamCode == null ? "" : teamCode;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    public String getTeamName() {
        return teamName == null ? "" : teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamMember() {
        return teamMember == null ? "" : teamMember;
    }

    public void setTeamMember(String teamMember) {
        this.teamMember = teamMember;
    }
}
