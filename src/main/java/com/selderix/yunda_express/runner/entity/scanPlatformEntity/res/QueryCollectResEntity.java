/*
 * Carries a collect query result: identifiers, piece counts and sub-waybill numbers. It has no
 * setters, so fields are filled only by code that writes private fields directly, such as
 * reflection-based deserialization.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity.res;

import java.util.ArrayList;
import java.util.List;

public class QueryCollectResEntity {
    private String collectId;
    private String collectNo;
    private int collectPics;
    private String ewbListNo;
    private String ewbNo;
    private int goodsarea;

    /**
     * goodsarea and the two piece counts are ints, so each reads 0 when absent.
     */
    public int getGoodsarea() {
        return goodsarea;
    }

    private String nextSiteId;
    private int overPics;
    private String serviceName;
    private List<String> subEwbNo;

    public String getCollectId() {
        return collectId==null ? "":collectId;
    }

    public String getCollectNo() {
        return collectNo==null ? "":collectNo;
    }

    public int getCollectPics() {
        return collectPics;
    }
    public String getEwbListNo() {
        return ewbListNo==null ? "":ewbListNo;
    }

    public String getEwbNo() {
        return ewbNo==null ? "":ewbNo;
    }

    public String getNextSiteId() {
        return nextSiteId==null ? "":nextSiteId;
    }

    public int getOverPics() {
        return overPics;
    }


    public String getServiceName() {
        return serviceName==null ? "":serviceName;
    }

    /**
     * A null field yields a new empty list on each call, and that list is not stored.
     */
    public List<String> getSubEwbNo() {
        return subEwbNo==null ? new ArrayList<>():subEwbNo;
    }

}
