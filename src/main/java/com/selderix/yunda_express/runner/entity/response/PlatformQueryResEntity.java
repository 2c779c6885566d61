/*
 * Holds a query result with numeric siteCd and pfStatus and string pfCd and hdvrCd. It has the
 * same four fields as PlatformUploadResEntity.
 */
package com.selderix.yunda_express.runner.entity.response;

public class PlatformQueryResEntity {
    /**
     * Both int fields default to 0 when never set, so an unset siteCd or pfStatus reads as 0.
     */
    private int siteCd;
    private String pfCd;
    private String hdvrCd;
    private int pfStatus;

    public int getSiteCd() {
        return siteCd;
    }

    public void setSiteCd(int siteCd) {
        this.siteCd = siteCd;
    }

    public String getPfCd() {
        return pfCd;
    }

    public void setPfCd(String pfCd) {
        this.pfCd = pfCd;
    }

    public String getHdvrCd() {
        return hdvrCd;
    }

    public void setHdvrCd(String hdvrCd) {
        this.hdvrCd = hdvrCd;
    }

    public int getPfStatus() {
        return pfStatus;
    }

    public void setPfStatus(int pfStatus) {
        this.pfStatus = pfStatus;
    }
}
