/*
 * Holds a request body made of a siteid, a userid and a list of Stayinfos records. Every getter
 * turns a null field into an empty string or an empty list, so code that reads through the getters
 * never gets null back.
 */
package com.selderix.yunda_express.runner.entity;

import java.util.ArrayList;
import java.util.List;

public class UploadWareHouseReqModel {


    private String siteid;
    /**
     * Stays null until setStayinfos is called. Until then the getter returns a new empty list on
     * each call, so items added to that returned list are not kept here.
     */
    private List<Stayinfos> stayinfos;
    private String userid;

    public String getSiteid() {
        return siteid == null ? "" : siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getUserid() {
        return userid == null ? "" : userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public List<Stayinfos> getStayinfos() {
        return stayinfos == null ? new ArrayList<Stayinfos>() : stayinfos;
    }

    public void setStayinfos(List<Stayinfos> stayinfos) {
        this.stayinfos = stayinfos;
    }

    /**
     * One record per item. Its getters follow the same null-to-empty-string rule, so a record
     * built without calling any setter reads back as six empty strings.
     */
    public static class Stayinfos {
        private String encryption;
        private String EWB_NO;
        private String SCAN_TIME;
        private String STAY_TYPE_ID;
        private String SCAN_SOURCE_ID;
        private String DEVICE_CODE;

        public String getEncryption() {
            return encryption == null ? "" : encryption;
        }

        public void setEncryption(String encryption) {
            this.encryption = encryption;
        }

        public String getEWB_NO() {
            return EWB_NO == null ? "" : EWB_NO;
        }

        public void setEWB_NO(String EWB_NO) {
            this.EWB_NO = EWB_NO;
        }

        public String getSCAN_TIME() {
            return SCAN_TIME == null ? "" : SCAN_TIME;
        }

        public void setSCAN_TIME(String SCAN_TIME) {
            this.SCAN_TIME = SCAN_TIME;
        }

        public String getSTAY_TYPE_ID() {
            return STAY_TYPE_ID == null ? "" : STAY_TYPE_ID;
        }

        public void setSTAY_TYPE_ID(String STAY_TYPE_ID) {
            this.STAY_TYPE_ID = STAY_TYPE_ID;
        }

        public String getSCAN_SOURCE_ID() {
            return SCAN_SOURCE_ID == null ? "" : SCAN_SOURCE_ID;
        }

        public void setSCAN_SOURCE_ID(String SCAN_SOURCE_ID) {
            this.SCAN_SOURCE_ID = SCAN_SOURCE_ID;
        }

        public String getDEVICE_CODE() {
            return DEVICE_CODE == null ? "" : DEVICE_CODE;
        }

        public void setDEVICE_CODE(String DEVICE_CODE) {
            this.DEVICE_CODE = DEVICE_CODE;
        }

    }

}
