/*
 * Builds an upload request that pairs an hdvrCd with a pfCd. It takes the operator and site from
 * Common's static fields and the device id from PdaHelper.getDeviceId at construction. optType,
 * frgtNo and prePfCd start at 0 or null and get values only through their setters.
 */
package com.selderix.yunda_express.runner.entity.request;

import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.common.Common;

public class PlatformUploadReqEntity  {
    private int optType;
    private String optBy;
    private String optSite;
    private String hdvrCd;
    private String pfCd;
    private String deviceCode;
    private String frgtNo;
    private String prePfCd;

    /**
     * Operator and site are read once here. A request built before Common.UseId or Common.SiteCode
     * changes keeps the earlier values unless its setters are called.
     */
    public PlatformUploadReqEntity(String hdvrCd, String pfCd) {
        this.optBy = Common.UseId;
        this.optSite = Common.SiteCode;
        this.hdvrCd = hdvrCd;
        this.pfCd = pfCd;
        this.deviceCode = PdaHelper.getDeviceId();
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

    public String getPfCd() {
        return pfCd;
    }

    public void setPfCd(String pfCd) {
        this.pfCd = pfCd;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getFrgtNo() {
        return frgtNo;
    }

    public void setFrgtNo(String frgtNo) {
        this.frgtNo = frgtNo;
    }

    public String getPrePfCd() {
        return prePfCd;
    }

    public void setPrePfCd(String prePfCd) {
        this.prePfCd = prePfCd;
    }
}
