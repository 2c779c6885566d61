/*
 * Holds a site id, access token and a start and end time for a request; each getter turns null
 * into an empty string.
 */
package com.selderix.yunda_express.runner.entity;

import com.google.gson.Gson;

public class ClazzReqEntity {

    private String siteID;
    private String accToken;
    /**
     * 开始时间
     */
    private String strt_pub_dt;

    /**
     * 结束时间
     */
    private String end_pub_dt;

    public String getStrt_pub_dt() {
        return strt_pub_dt==null?"":strt_pub_dt;
    }

    public void setStrt_pub_dt(String strt_pub_dt) {
        this.strt_pub_dt = strt_pub_dt;
    }

    public String getEnd_pub_dt() {
        return end_pub_dt==null?"":end_pub_dt;
    }

    public void setEnd_pub_dt(String end_pub_dt) {
        this.end_pub_dt = end_pub_dt;
    }

    public ClazzReqEntity(String siteID, String accToken) {
        this.siteID = siteID;
        this.accToken = accToken;
    }

    public ClazzReqEntity() {
    }

    public String getSiteID() {
        return siteID == null ? "" : siteID;
    }

    public void setSiteID(String siteID) {
        this.siteID = siteID;
    }

    public String getAccToken() {
        return accToken == null ? "" : accToken;
    }

    public void setAccToken(String accToken) {
        this.accToken = accToken;
    }

    /**
     * Gson reads the fields directly and skips nulls by default, so unset values are left out of
     * the JSON rather than written as the empty strings the getters return; an empty instance
     * prints {}.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
