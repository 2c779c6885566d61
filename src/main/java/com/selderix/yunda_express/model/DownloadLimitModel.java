/*
 * Holds a pair of int values, LIMIT_TYPE and LIMIT_SITE_ID, each with a plain getter and setter;
 * both read 0 until set.
 */
package com.selderix.yunda_express.model;

public class DownloadLimitModel {
    private int LIMIT_TYPE;
    private int LIMIT_SITE_ID;

    public int getLIMIT_TYPE() {
        return LIMIT_TYPE;
    }

    public void setLIMIT_TYPE(int LIMIT_TYPE) {
        this.LIMIT_TYPE = LIMIT_TYPE;
    }

    public int getLIMIT_SITE_ID() {
        return LIMIT_SITE_ID;
    }

    public void setLIMIT_SITE_ID(int LIMIT_SITE_ID) {
        this.LIMIT_SITE_ID = LIMIT_SITE_ID;
    }
}
