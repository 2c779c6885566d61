/*
 * Builds a query request for one hdvrCd, stamped with the operator id and site code held in
 * Common's static fields at the moment of construction.
 */
package com.selderix.yunda_express.runner.entity.request;

import com.selderix.yunda_express.util.common.Common;

public class PlatformQueryReqEntity {
    private int optType;
    private String optBy;
    private String optSite;
    private String hdvrCd;

    /**
     * optType is not set here and stays 0 until setOptType is called. Later changes to
     * Common.UseId or Common.SiteCode do not reach an object that is already built.
     */
    public PlatformQueryReqEntity(String hdvrCd) {
        this.optBy = Common.UseId;
        this.optSite = Common.SiteCode;
        this.hdvrCd = hdvrCd;
    }

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public String getOptBy() {
        return optBy;
    }

    public void setOptBy(String optBy) {
        this.optBy = optBy;
    }

    public String getOptSite() {
        return optSite;
    }

    public void setOptSite(String optSite) {
        this.optSite = optSite;
    }

    public String getHdvrCd() {
        return hdvrCd;
    }

    public void setHdvrCd(String hdvrCd) {
        this.hdvrCd = hdvrCd;
    }
}
