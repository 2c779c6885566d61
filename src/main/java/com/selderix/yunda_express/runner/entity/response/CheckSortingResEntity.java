/*
 * Holds a sorting-check result: a blPicking flag plus siteId, scanMan and subEwb strings, all
 * filled through setters.
 */
package com.selderix.yunda_express.runner.entity.response;

public class CheckSortingResEntity {
    /**
     * A primitive that defaults to false, so a result where this flag was never set reads as false
     * from isBlPicking.
     */
    private boolean blPicking;
    private String siteId;
    private String scanMan;
    private String subEwb;

    public boolean isBlPicking() {
        return blPicking;
    }

    public void setBlPicking(boolean blPicking) {
        this.blPicking = blPicking;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSubEwb() {
        return subEwb;
    }

    public void setSubEwb(String subEwb) {
        this.subEwb = subEwb;
    }

    public String getScanMan() {
        return scanMan;
    }

    public void setScanMan(String scanMan) {
        this.scanMan = scanMan;
    }
}
