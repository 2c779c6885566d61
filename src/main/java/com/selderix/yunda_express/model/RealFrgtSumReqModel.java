/*
 * Holds three string request parameters, hdvrCd, optBy and optSite. Each is null until set and is
 * exposed only through plain getters and setters; no field is checked or given a default.
 */
package com.selderix.yunda_express.model;

public class RealFrgtSumReqModel {
    private String hdvrCd;
    private String optBy;
    private String optSite;

    public String getOptBy() {
        return optBy;
    }

    public void setOptBy(String optBy) {
        this.optBy = optBy;
    }

    public String getHdvrCd() {
        return hdvrCd;
    }

    public void setHdvrCd(String hdvrCd) {
        this.hdvrCd = hdvrCd;
    }

    public String getOptSite() {
        return optSite;
    }

    public void setOptSite(String optSite) {
        this.optSite = optSite;
    }
}
