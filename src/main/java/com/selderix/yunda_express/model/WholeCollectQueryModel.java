/*
 * Holds one whole-collect query result: the collect id, name and number, piece counts, the waybill
 * numbers, the next site, the tally area, the goods area, the service name and the sub-waybill
 * list. In the sample above, ewbNo carries several waybill numbers in one comma-separated string,
 * so callers must split it themselves. Fields missing from the source keep their Java defaults:
 * null for strings and lists, 0 for ints.
 */
package com.selderix.yunda_express.model;

import java.util.List;

public class WholeCollectQueryModel {

    /**
     * collectId : 5860
     * collectName : null
     * collectNo : WB7880012000624
     * collectPics : 0
     * ewbListNo : null
     * ewbNo : NY1003220900516,NY1003220890374
     * nextSiteId : 020285
     * overPics : 0
     * goodsarea : 2
     */

    private int collectId;
    private String collectName;
    private String collectNo;
    private int collectPics;
    private String ewbListNo;
    private String ewbNo;
    /**
     * Kept as a string, so an id with a leading zero, like 020285 in the sample, keeps that zero.
     */
    private String nextSiteId;
    private String tallyAreaCd;
    private int overPics;

    public String getTallyAreaCd() {
        return tallyAreaCd;
    }

    public void setTallyAreaCd(String tallyAreaCd) {
        this.tallyAreaCd = tallyAreaCd;
    }

    /**
     * An int, so a missing goods area reads as 0.
     */
    private int goodsarea;

    private String serviceName;
    /**
     * 快运子单信息
     */
    private List<String> subEwbNo;
    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public String getCollectName() {
        return collectName;
    }

    public void setCollectName(String collectName) {
        this.collectName = collectName;
    }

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

    public int getGoodsarea() {
        return goodsarea;
    }

    public void setGoodsarea(int goodsarea) {
        this.goodsarea = goodsarea;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Returns the stored list itself, which may be null. Changes made to it by callers change this
     * model.
     */
    public List<String> getSubEwbNo() {
        return subEwbNo;
    }

    public void setSubEwbNo(List<String> subEwbNo) {
        this.subEwbNo = subEwbNo;
    }
}
