/*
 * Carries load-confirm request values: site id, scan operator, hdvrCd, carLic, IC card and access
 * token. Each getter replaces null with a default, so callers always receive a value.
 */
package com.selderix.yunda_express.model;

/**
 * 装卸货car_list、
 */
public class LoadconfirmReqModel{

    private Integer siteId;

    private String scanMan;

    private String hdvrCd;

    private String carLic;

    public String getIcCard() {
        return icCard ==null?"":icCard;
    }

    public void setIcCard(String icCard) {
        this.icCard = icCard;
    }

    private String icCard;

    public Integer getSiteId() {
        // siteId is an Integer so it can be unset; null comes back as 0, which avoids a
        // NullPointerException when the result is unboxed to int.
        return siteId ==null?0:siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public String getScanMan() {
        return scanMan ==null?"":scanMan;
    }

    public void setScanMan(String scanMan) {
        this.scanMan = scanMan;
    }

    public String getHdvrCd() {
        return hdvrCd ==null?"":hdvrCd;
    }

    public void setHdvrCd(String hdvrCd) {
        this.hdvrCd = hdvrCd;
    }

    public String getCarLic() {
        return carLic ==null?"":carLic;
    }

    public void setCarLic(String carLic) {
        this.carLic = carLic;
    }

    public String getAccToken() {
        return accToken ==null?"":accToken;
    }

    public void setAccToken(String accToken) {
        this.accToken = accToken;
    }

    private String accToken;
}
