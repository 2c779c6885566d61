/*
 * Holds a siteId and a subEwb fixed by the constructor, and exposes no getters or setters.
 */
package com.selderix.yunda_express.runner.entity.request;

public class CheckSortingReqEntity {
    private String siteId;
    private String subEwb;

    public CheckSortingReqEntity(String siteId, String subEwb) {
        this.siteId = siteId;
        this.subEwb = subEwb;
    }
}
