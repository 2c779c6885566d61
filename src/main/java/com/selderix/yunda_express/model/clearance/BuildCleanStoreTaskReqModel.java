/*
 * Request for creating a clearance temporary-store task, adding sorting area, operator account and
 * outlet number to the site code and token inherited from BaseCleanStoreReqModel.
 */
package com.selderix.yunda_express.model.clearance;

public class BuildCleanStoreTaskReqModel extends BaseCleanStoreReqModel {

    //    分拣区域
    private String shipArea;

    //    账号
    private String prgeManId;

    //  	网点号
    private String prgeSite;

    /**
     * By the time this body runs, the base class field initializers have already set siteID and
     * accToken. With no no-argument constructor, all three values must be supplied at creation.
     */
    public BuildCleanStoreTaskReqModel(String shipArea, String prgeManId, String prgeSite) {
        this.shipArea = shipArea;
        this.prgeManId = prgeManId;
        this.prgeSite = prgeSite;
    }

    public String getShipArea() {
        return shipArea == null ? "" : shipArea;
    }

    public void setShipArea(String shipArea) {
        this.shipArea = shipArea;
    }

    public String getPrgeManId() {
        return prgeManId == null ? "" : prgeManId;
    }

    public void setPrgeManId(String prgeManId) {
        this.prgeManId = prgeManId;
    }

    public String getPrgeSite() {
        return prgeSite == null ? "" : prgeSite;
    }

    public void setPrgeSite(String prgeSite) {
        this.prgeSite = prgeSite;
    }
}
