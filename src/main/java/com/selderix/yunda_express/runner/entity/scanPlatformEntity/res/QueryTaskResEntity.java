/*
 * Holds a task query result made of a car number, collection number, scan site and next site, each
 * readable as "" when unset.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity.res;

public class QueryTaskResEntity {
    private String carNo;
    private String ewbsListNo;
    private String scanSite;
    private String nextSiteId;

    /**
     * The "" is substituted only when reading, so setting null stores null and the next get still
     * returns "".
     */
    public String getCarNo() {
        return carNo==null ? "":carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getEwbsListNo() {
        return ewbsListNo==null ? "":ewbsListNo;
    }

    public void setEwbsListNo(String ewbsListNo) {
        this.ewbsListNo = ewbsListNo;
    }

    public String getScanSite() {
        return scanSite==null ? "":scanSite;
    }

    public void setScanSite(String scanSite) {
        this.scanSite = scanSite;
    }

    public String getNextSiteId() {
        return nextSiteId==null ? "":nextSiteId;
    }

    public void setNextSiteId(String nextSiteId) {
        this.nextSiteId = nextSiteId;
    }
}
