/*
 * Holds collectNo, subEwb and siteId, set only by the constructor; with no accessors, only
 * reflection-based tools can read them.
 */
package com.selderix.yunda_express.runner.entity;

public class HewbExistInCollectNoEntity {
    private String collectNo;
    private String subEwb;
    private String siteId;
    public HewbExistInCollectNoEntity(String collectNo,String subEwb, String siteId) {
        this.collectNo = collectNo;
        this.subEwb = subEwb;
        this.siteId = siteId;
    }
}
