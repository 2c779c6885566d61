/*
 * A read-only response model: a numeric code, a message and a data block holding a list of Ewbinfo
 * records, each with site codes and names, weights, volumes, piece counts and two lists of
 * EWB_NO/HEWB_NO pairs. Most getters replace a null string with "" and a null list with a new
 * empty ArrayList, so callers can compare and iterate without null checks. Numeric fields are
 * primitives, so an absent value reads as 0. PACKAGE_TYPE and DB_TIME are the only fields with
 * setters, and their getters return the raw value, which may be null.
 */
package com.selderix.yunda_express.runner.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * There are no setters or constructor for code, msg and data, so only reflection can fill these
 * private fields; otherwise code stays 0 and msg and data stay null.
 */
public class LoadStoreResModel {
    private int code;
    private String msg;
    private Datas data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        // A missing message comes back as "", so string operations on the result cannot throw a
        // NullPointerException.
        return msg==null?"":msg;
    }

    public Datas getData() {
        // Unlike the other getters, this returns null when the data block is absent, so callers
        // must check it before calling getEwbinfo.
        return data;
    }

    public static class Datas {
        private List<Ewbinfo> ewbinfo;

        public List<Ewbinfo> getEwbinfo() {
            // When the list is null, each call returns a new empty list that is not stored, so
            // anything a caller adds to it is lost on the next call.
            return ewbinfo == null ? new ArrayList<>() : ewbinfo;
        }
    }

    /**
     * Each record holds at most one value per property; the scanHewbList and hewbList lists hold
     * the per-item EWB_NO/HEWB_NO pairs that belong to it.
     */
    public static class Ewbinfo {
        private String SCAN_SITE_CODE;
        private String SCAN_SITE_NAME;
        private String NEXT_SITE_CODE;
        private String NEXT_SITE_NAME;
        private String DB_TIME;
        private String TYP;
        private List<ScanHewbList> scanHewbList;
        private List<HewbList> hewbList;
        private String EWB_NO;
        private double MAIN_WEIGHT;
        private double SON_WEIGHT;
        private double MAIN_VOL;
        private double SON_VOL;
        private int PIECE;
        private String EWB_DATE;
        private String SEND_SITE_NAME;
        private String SEND_SITE_CODE;
        private String DISPATCH_SITE_NAME;
        private String DISPATCH_SITE_CODE;
        private String DIS_CENTER_SITE_CODE;
        private String DIS_CENTER_SITE_NAME;
        private int OUT_STOCK_PIECE;
        private String IN_CONFIRM_TIME;
        private double CALC_WEIGHT;
        private int OUT_PIECE;
        private String SERVICES_TYPE;
        private double OUT_WEIGHT;
        private double OUT_VOL;
        private String PACKAGE_TYPE;

        public String getPACKAGE_TYPE() {
            return PACKAGE_TYPE;
        }

        /**
         * Unlike most fields here, PACKAGE_TYPE and DB_TIME can be written after loading, and
         * their getters do not substitute "" for null.
         */
        public void setPACKAGE_TYPE(String PACKAGE_TYPE) {
            this.PACKAGE_TYPE = PACKAGE_TYPE;
        }

        public String getDB_TIME() {
            return DB_TIME;
        }

        public void setDB_TIME(String DB_TIME) {
            this.DB_TIME = DB_TIME;
        }

        public String getSCAN_SITE_CODE() {
            // This getter and every other String getter in Ewbinfo except PACKAGE_TYPE and DB_TIME
            // map null to "", so a missing site code and an empty one look the same.
            return SCAN_SITE_CODE==null?"":SCAN_SITE_CODE;
        }

        public String getSCAN_SITE_NAME() {
            return SCAN_SITE_NAME==null?"":SCAN_SITE_NAME;
        }

        public String getNEXT_SITE_CODE() {
            return NEXT_SITE_CODE==null?"":NEXT_SITE_CODE;
        }

        public String getNEXT_SITE_NAME() {
            return NEXT_SITE_NAME==null?"":NEXT_SITE_NAME;
        }

        public String getTYP() {
            return TYP==null?"":TYP;
        }

        public List<HewbList> getHewbList() {
            // Same rule as getEwbinfo: a null list yields a new, unstored empty list on each call.
            return hewbList == null ? new ArrayList<>() : hewbList;
        }

        public List<ScanHewbList> getScanHewbList() {
            return scanHewbList == null ? new ArrayList<>() : scanHewbList;
        }

        public String getEWB_NO() {
            return EWB_NO==null?"":EWB_NO;
        }

        public double getMAIN_WEIGHT() {
            // The weights, volumes and counts are primitives, so a value missing from the data
            // reads as 0 and cannot be told apart from a real zero.
            return MAIN_WEIGHT;
        }

        public double getSON_WEIGHT() {
            return SON_WEIGHT;
        }

        public double getMAIN_VOL() {
            return MAIN_VOL;
        }

        public double getSON_VOL() {
            return SON_VOL;
        }

        public int getPIECE() {
            return PIECE;
        }

        public String getEWB_DATE() {
            return EWB_DATE==null?"":EWB_DATE;
        }

        public String getSEND_SITE_NAME() {
            return SEND_SITE_NAME==null?"":SEND_SITE_NAME;
        }

        public String getSEND_SITE_CODE() {
            return SEND_SITE_CODE==null?"":SEND_SITE_CODE;
        }

        public String getDISPATCH_SITE_NAME() {
            return DISPATCH_SITE_NAME==null?"":DISPATCH_SITE_NAME;
        }

        public String getDISPATCH_SITE_CODE() {
            return DISPATCH_SITE_CODE==null?"":DISPATCH_SITE_CODE;
        }

        public String getDIS_CENTER_SITE_CODE() {
            return DIS_CENTER_SITE_CODE==null?"":DIS_CENTER_SITE_CODE;
        }

        public String getDIS_CENTER_SITE_NAME() {
            return DIS_CENTER_SITE_NAME==null?"":DIS_CENTER_SITE_NAME;
        }

        public int getOUT_STOCK_PIECE() {
            return OUT_STOCK_PIECE;
        }

        public String getIN_CONFIRM_TIME() {
            return IN_CONFIRM_TIME==null?"":IN_CONFIRM_TIME;
        }

        public double getCALC_WEIGHT() {
            return CALC_WEIGHT;
        }

        public int getOUT_PIECE() {
            return OUT_PIECE;
        }

        public String getSERVICES_TYPE() {
            return SERVICES_TYPE==null?"":SERVICES_TYPE;
        }

        public double getOUT_WEIGHT() {
            return OUT_WEIGHT;
        }

        public double getOUT_VOL() {
            return OUT_VOL;
        }
    }

    /**
     * Same shape as ScanHewbList, but a separate type, so a List<HewbList> and a
     * List<ScanHewbList> cannot be passed in place of each other.
     */
    public static class HewbList {
        private String EWB_NO;
        private String HEWB_NO;

        public String getEWB_NO() {
            return EWB_NO==null?"":EWB_NO;
        }

        public String getHEWB_NO() {
            return HEWB_NO==null?"":HEWB_NO;
        }
    }

    /**
     * Its getters also map null to "", so an entry with no HEWB_NO yields "" rather than null.
     */
    public static class ScanHewbList {
        private String EWB_NO;
        private String HEWB_NO;

        public String getEWB_NO() {
            return EWB_NO==null?"":EWB_NO;
        }

        public String getHEWB_NO() {
            return HEWB_NO==null?"":HEWB_NO;
        }
    }
}
