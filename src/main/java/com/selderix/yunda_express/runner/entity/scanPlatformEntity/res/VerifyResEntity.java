/*
 * Holds the pistol serial number, site code and site name returned by a verify call, plus a time
 * string.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity.res;

public class VerifyResEntity {
    private String pistolSn;
    private String pistolSiteCode;
    private String pistolSiteName;
    private String time;
    public String getPistolSn() {
        return pistolSn==null ? "":pistolSn;
    }

    public String getPistolSiteCode() {
        return pistolSiteCode==null ? "":pistolSiteCode;
    }

    public String getPistolSiteName() {
        return pistolSiteName==null ? "":pistolSiteName;
    }

    /**
     * Unlike the other three getters, this returns time unchanged, so it can be null. time is also
     * the only field with a setter.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
