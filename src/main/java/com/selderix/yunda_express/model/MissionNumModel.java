/*
 * Describes one load/unload task list and its vehicle: list number, status, current and next site
 * with their types, and car number, plus an Ewbinfo entry for each waybill. Each Ewbinfo carries
 * weights, volumes and piece counts as numbers, and two lists of HewbList entries, each pairing a
 * waybill number with a sub-number. All members are plain accessors that store and return
 * references unchanged, so a list passed to a setter stays shared with the caller. Numeric fields
 * are primitives and read 0 or 0.0 when never set, while the String and List fields read null.
 */
package com.selderix.yunda_express.model;

import java.util.List;

/*
 * 仅仅为了装卸货任务单里面的车辆状态数量 的传输
 * */
public class MissionNumModel {

    /**
     * Site types and list status are ints, so an unset value is 0 and cannot be told apart from a
     * real 0.
     */
    private int NEXT_SITE_TYPE;
    private String EWBS_LIST_NO;
    private int EWB_LIST_STATUS;
    private String SITE_NAME;
    private String SITE_CODE;
    private int SITE_TYPE;
    private String NEXT_SITE_NAME;
    private String NEXT_SITE_CODE;
    private String CAR_NO;
    /**
     * Null until setEwbinfo is called; the getter returns the stored list itself, so adding to it
     * changes this model.
     */
    private List<Ewbinfo> ewbinfo;

    public void setEWBS_LIST_NO(String EWBS_LIST_NO) {
        this.EWBS_LIST_NO = EWBS_LIST_NO;
    }

    public String getEWBS_LIST_NO() {
        return EWBS_LIST_NO;
    }

    public void setEWB_LIST_STATUS(int EWB_LIST_STATUS) {
        this.EWB_LIST_STATUS = EWB_LIST_STATUS;
    }

    public int getEWB_LIST_STATUS() {
        return EWB_LIST_STATUS;
    }

    public void setSITE_NAME(String SITE_NAME) {
        this.SITE_NAME = SITE_NAME;
    }

    public String getSITE_NAME() {
        return SITE_NAME;
    }

    public void setSITE_CODE(String SITE_CODE) {
        this.SITE_CODE = SITE_CODE;
    }

    public String getSITE_CODE() {
        return SITE_CODE;
    }

    public void setSITE_TYPE(int SITE_TYPE) {
        this.SITE_TYPE = SITE_TYPE;
    }

    public int getSITE_TYPE() {
        return SITE_TYPE;
    }

    public void setNEXT_SITE_NAME(String NEXT_SITE_NAME) {
        this.NEXT_SITE_NAME = NEXT_SITE_NAME;
    }

    public String getNEXT_SITE_NAME() {
        return NEXT_SITE_NAME;
    }

    public void setNEXT_SITE_CODE(String NEXT_SITE_CODE) {
        this.NEXT_SITE_CODE = NEXT_SITE_CODE;
    }

    public String getNEXT_SITE_CODE() {
        return NEXT_SITE_CODE;
    }

    public void setCAR_NO(String CAR_NO) {
        this.CAR_NO = CAR_NO;
    }

    public String getCAR_NO() {
        return CAR_NO;
    }

    public void setNEXT_SITE_TYPE(int NEXT_SITE_TYPE) {
        this.NEXT_SITE_TYPE = NEXT_SITE_TYPE;
    }

    public int getNEXT_SITE_TYPE() {
        return NEXT_SITE_TYPE;
    }

    public void setEwbinfo(List<Ewbinfo> ewbinfo) {
        this.ewbinfo = ewbinfo;
    }

    public List<Ewbinfo> getEwbinfo() {
        return ewbinfo;
    }

    /**
     * Static nested class, so it can be created without a MissionNumModel instance.
     */
    public static class Ewbinfo {

        private String EWB_NO;
        /**
         * Main and son weights and volumes are kept separately and never combined here; for
         * example, MAIN_WEIGHT 10.0 with SON_WEIGHT 0.0 is stored exactly as given.
         */
        private double MAIN_WEIGHT;
        private double SON_WEIGHT;
        private double MAIN_VOL;
        private double SON_VOL;
        /**
         * PIECE, OUT_STOCK_PIECE and OUT_PIECE are separate counts that this class does not
         * relate, so a caller comparing pieces must read each one.
         */
        private int PIECE;
        /**
         * Dates and times are Strings, so their format is whatever was set.
         */
        private String EWB_DATE;
        private String SEND_SITE_NAME;
        private String SEND_SITE_CODE;
        private String DISPATCH_SITE_NAME;
        private String DISPATCH_SITE_CODE;
        private String DIS_CENTER_SITE_NAME;
        private String DIS_CENTER_SITE_CODE;
        private int OUT_STOCK_PIECE;
        private String IN_CONFIRM_TIME;
        /**
         * CALC_WEIGHT is a separate double from the main and son weights; doubles hold values like
         * 0.1 inexactly, so summing many of them can drift slightly.
         */
        private double CALC_WEIGHT;
        private String SERVICES_TYPE;
        private int OUT_PIECE;
        private double OUT_WEIGHT;
        private double OUT_VOL;
        /**
         * hewbList and scanHewbList share the HewbList type, so matching scanned entries against
         * the full list means comparing HEWB_NO values; both lists are null until set.
         */
        private List<HewbList> hewbList;
        private List<HewbList> scanHewbList;

        public void setEWB_NO(String EWB_NO) {
            this.EWB_NO = EWB_NO;
        }

        public String getEWB_NO() {
            return EWB_NO;
        }

        public void setMAIN_WEIGHT(double MAIN_WEIGHT) {
            this.MAIN_WEIGHT = MAIN_WEIGHT;
        }

        public double getMAIN_WEIGHT() {
            return MAIN_WEIGHT;
        }

        public void setSON_WEIGHT(double SON_WEIGHT) {
            this.SON_WEIGHT = SON_WEIGHT;
        }

        public double getSON_WEIGHT() {
            return SON_WEIGHT;
        }

        public void setMAIN_VOL(double MAIN_VOL) {
            this.MAIN_VOL = MAIN_VOL;
        }

        public double getMAIN_VOL() {
            return MAIN_VOL;
        }

        public void setSON_VOL(double SON_VOL) {
            this.SON_VOL = SON_VOL;
        }

        public double getSON_VOL() {
            return SON_VOL;
        }

        public void setPIECE(int PIECE) {
            this.PIECE = PIECE;
        }

        public int getPIECE() {
            return PIECE;
        }

        public void setEWB_DATE(String EWB_DATE) {
            this.EWB_DATE = EWB_DATE;
        }

        public String getEWB_DATE() {
            return EWB_DATE;
        }

        public void setSEND_SITE_NAME(String SEND_SITE_NAME) {
            this.SEND_SITE_NAME = SEND_SITE_NAME;
        }

        public String getSEND_SITE_NAME() {
            return SEND_SITE_NAME;
        }

        public void setSEND_SITE_CODE(String SEND_SITE_CODE) {
            this.SEND_SITE_CODE = SEND_SITE_CODE;
        }

        public String getSEND_SITE_CODE() {
            return SEND_SITE_CODE;
        }

        public void setDISPATCH_SITE_NAME(String DISPATCH_SITE_NAME) {
            this.DISPATCH_SITE_NAME = DISPATCH_SITE_NAME;
        }

        public String getDISPATCH_SITE_NAME() {
            return DISPATCH_SITE_NAME;
        }

        public void setDISPATCH_SITE_CODE(String DISPATCH_SITE_CODE) {
            this.DISPATCH_SITE_CODE = DISPATCH_SITE_CODE;
        }

        public String getDISPATCH_SITE_CODE() {
            return DISPATCH_SITE_CODE;
        }

        public void setDIS_CENTER_SITE_NAME(String DIS_CENTER_SITE_NAME) {
            this.DIS_CENTER_SITE_NAME = DIS_CENTER_SITE_NAME;
        }

        public String getDIS_CENTER_SITE_NAME() {
            return DIS_CENTER_SITE_NAME;
        }

        public void setDIS_CENTER_SITE_CODE(String DIS_CENTER_SITE_CODE) {
            this.DIS_CENTER_SITE_CODE = DIS_CENTER_SITE_CODE;
        }

        public String getDIS_CENTER_SITE_CODE() {
            return DIS_CENTER_SITE_CODE;
        }

        public void setOUT_STOCK_PIECE(int OUT_STOCK_PIECE) {
            this.OUT_STOCK_PIECE = OUT_STOCK_PIECE;
        }

        public int getOUT_STOCK_PIECE() {
            return OUT_STOCK_PIECE;
        }

        public void setIN_CONFIRM_TIME(String IN_CONFIRM_TIME) {
            this.IN_CONFIRM_TIME = IN_CONFIRM_TIME;
        }

        public String getIN_CONFIRM_TIME() {
            return IN_CONFIRM_TIME;
        }

        public void setCALC_WEIGHT(double CALC_WEIGHT) {
            this.CALC_WEIGHT = CALC_WEIGHT;
        }

        public double getCALC_WEIGHT() {
            return CALC_WEIGHT;
        }

        public void setSERVICES_TYPE(String SERVICES_TYPE) {
            this.SERVICES_TYPE = SERVICES_TYPE;
        }

        public String getSERVICES_TYPE() {
            return SERVICES_TYPE;
        }

        public void setOUT_PIECE(int OUT_PIECE) {
            this.OUT_PIECE = OUT_PIECE;
        }

        public int getOUT_PIECE() {
            return OUT_PIECE;
        }

        public void setOUT_WEIGHT(double OUT_WEIGHT) {
            this.OUT_WEIGHT = OUT_WEIGHT;
        }

        public double getOUT_WEIGHT() {
            return OUT_WEIGHT;
        }

        public void setOUT_VOL(double OUT_VOL) {
            this.OUT_VOL = OUT_VOL;
        }

        public double getOUT_VOL() {
            return OUT_VOL;
        }

        /**
         * Stores the caller's list object, not a copy, so later changes to that list show through
         * getHewbList.
         */
        public void setHewbList(List<HewbList> hewbList) {
            this.hewbList = hewbList;
        }

        public List<HewbList> getHewbList() {
            return hewbList;
        }

        public void setScanHewbList(List<HewbList> scanHewbList) {
            this.scanHewbList = scanHewbList;
        }

        public List<HewbList> getScanHewbList() {
            return scanHewbList;
        }
    }

    /**
     * Despite the list-like name, each instance holds exactly one EWB_NO and one HEWB_NO, both
     * null until set.
     */
    public static class HewbList {
        private String EWB_NO;
        private String HEWB_NO;

        public void setEWB_NO(String EWB_NO) {
            this.EWB_NO = EWB_NO;
        }

        public String getEWB_NO() {
            return EWB_NO;
        }

        public void setHEWB_NO(String HEWB_NO) {
            this.HEWB_NO = HEWB_NO;
        }

        public String getHEWB_NO() {
            return HEWB_NO;
        }
    }
}
