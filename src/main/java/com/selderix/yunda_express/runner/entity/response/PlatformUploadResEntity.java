/*
 * Holds an upload result with the same four fields as PlatformQueryResEntity: numeric siteCd and
 * pfStatus, string pfCd and hdvrCd.
 */
package com.selderix.yunda_express.runner.entity.response;

public class PlatformUploadResEntity  {
    /**
     * The ints start at 0, so reading siteCd or pfStatus before the setter runs gives 0, not an
     * error.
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
