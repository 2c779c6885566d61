/*
 * Pairs a site value with a tip time, both set together by the constructor and changeable
 * afterwards through setters.
 */
package com.selderix.yunda_express.model;

/**
 * 扫描时toast提醒时效
 */
public class CheckSiteTagModel {

    private String site;
    /**
     * Kept as a long; the unit is not fixed here.
     */
    private long tiptime;

    public CheckSiteTagModel(String site, long tiptime) {
        super();
        this.site = site;
        this.tiptime = tiptime;
    }

    /**
     * 网点
     */
    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    /**
     * 提醒时间点
     */
    public long getTiptime() {
        return tiptime;
    }

    public void setTiptime(long tiptime) {
        this.tiptime = tiptime;
    }
}
