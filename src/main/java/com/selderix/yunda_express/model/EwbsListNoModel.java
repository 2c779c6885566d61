/*
 * Holds one scanned list together with its waybill details; it is built either empty or from an
 * EwbsListNoResEntity plus a scan type string. The top level carries list, site, next-site and car
 * fields, plus SCAN_TYPE and STATUS text. ewbinfo holds one Ewbinfo per waybill, and each Ewbinfo
 * holds two lists of HewbList pairs: all sub-waybills and the ones scanned so far. All three
 * classes are Serializable, so the whole tree can be serialized as long as the list objects placed
 * in it are serializable too.
 */
package com.selderix.yunda_express.model;

import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbsListNoResEntity;

import java.io.Serializable;
import java.util.List;

//运单扫描
public class EwbsListNoModel implements Serializable {

    /**
     * EWB_LIST_STATUS, SITE_TYPE and NEXT_SITE_TYPE are ints, so they read 0 until set; the
     * copying constructor never sets them.
     */
    private String EWBS_LIST_NO;      //运单号
    private int EWB_LIST_STATUS; //运单状态所在网点类型(网点):SiteTypeE
    private String SITE_NAME;//本网点名称

    private String SITE_CODE;//本网点ID
    private int SITE_TYPE;     //本网点类型
    private String NEXT_SITE_CODE;   //下网点ID
    private String NEXT_SITE_NAME;//下网点名称
    private int NEXT_SITE_TYPE;        //下网点类型
    private String CAR_NO;           //车架号
    private String SCAN_TYPE;      //运单汇总，运单，并单，解包裹
    private String STATUS;         //运单上传状态
    /**
     * Null until setEwbinfo is called, because neither constructor creates a list.
     */
    private List<Ewbinfo> ewbinfo;


    /**
     * Leaves every String and list null and every int 0, for code that fills the object through
     * its setters afterwards.
     */
    public EwbsListNoModel() {
    }

    /**
     * Copies the list number, site name and code, next site code and name, and car number from the
     * response entity, and stores type as SCAN_TYPE. entity must not be null, since its getters
     * are called at once. The int type fields, STATUS and ewbinfo are not taken from it and keep
     * their defaults, so callers set them afterwards if needed.
     */
    public EwbsListNoModel(EwbsListNoResEntity entity, String type) {
        this.EWBS_LIST_NO = entity.getEwbsListNo();
        this.SITE_NAME = entity.getSiteName();
        this.SITE_CODE = entity.getSiteCode();
        this.NEXT_SITE_CODE = entity.getNextSiteCode();
        this.NEXT_SITE_NAME = entity.getNextSiteName();
        this.CAR_NO = entity.getCarNo();
        this.SCAN_TYPE = type;

    }

    /**
     * Holds the type string given to the copying constructor, or whatever setSCAN_TYPE stored
     * later; any text is accepted.
     */
    public String getSCAN_TYPE() {
        return SCAN_TYPE;
    }

    public void setSCAN_TYPE(String SCAN_TYPE) {
        this.SCAN_TYPE = SCAN_TYPE;
    }

    /**
     * Neither constructor sets STATUS, so it stays null until setSTATUS is called.
     */
    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setEWBS_LIST_NO(String EWBS_LIST_NO) {
        this.EWBS_LIST_NO = EWBS_LIST_NO;
    }

    public String getEWBS_LIST_NO() {
        return this.EWBS_LIST_NO;
    }

    public void setEWB_LIST_STATUS(int EWB_LIST_STATUS) {
        this.EWB_LIST_STATUS = EWB_LIST_STATUS;
    }

    public int getEWB_LIST_STATUS() {
        return this.EWB_LIST_STATUS;
    }

    public void setSITE_NAME(String SITE_NAME) {
        this.SITE_NAME = SITE_NAME;
    }

    public String getSITE_NAME() {
        return this.SITE_NAME;
    }

    public void setSITE_CODE(String SITE_CODE) {
        this.SITE_CODE = SITE_CODE;
    }

    public String getSITE_CODE() {
        return this.SITE_CODE;
    }

    public void setSITE_TYPE(int SITE_TYPE) {
        this.SITE_TYPE = SITE_TYPE;
    }

    public int getSITE_TYPE() {
        return this.SITE_TYPE;
    }

    public void setNEXT_SITE_NAME(String NEXT_SITE_NAME) {
        this.NEXT_SITE_NAME = NEXT_SITE_NAME;
    }

    public String getNEXT_SITE_NAME() {
        return this.NEXT_SITE_NAME;
    }

    public void setNEXT_SITE_CODE(String NEXT_SITE_CODE) {
        this.NEXT_SITE_CODE = NEXT_SITE_CODE;
    }

    public String getNEXT_SITE_CODE() {
        return this.NEXT_SITE_CODE;
    }

    public void setCAR_NO(String CAR_NO) {
        this.CAR_NO = CAR_NO;
    }

    public String getCAR_NO() {
        return this.CAR_NO;
    }

    public void setNEXT_SITE_TYPE(int NEXT_SITE_TYPE) {
        this.NEXT_SITE_TYPE = NEXT_SITE_TYPE;
    }

    public int getNEXT_SITE_TYPE() {
        return this.NEXT_SITE_TYPE;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show
     * through getEwbinfo, and the reverse.
     */
    public void setEwbinfo(List<Ewbinfo> ewbinfo) {
        this.ewbinfo = ewbinfo;
    }

    public List<Ewbinfo> getEwbinfo() {
        return ewbinfo;
    }


    /**
     * A static nested class, so it can be created and serialized without an EwbsListNoModel
     * instance.
     */
    public static class Ewbinfo implements Serializable {
        private String EWB_NO;                       //运单号
        /**
         * Weights, volumes and piece counts are stored exactly as set. Nothing here derives
         * SON_WEIGHT from MAIN_WEIGHT, checks OUT_PIECE against PIECE, or rounds the doubles. An
         * unset double reads 0.0 and an unset int reads 0.
         */
        private double MAIN_WEIGHT;                //主运单计费重量
        private double SON_WEIGHT;                 //最终子运单计费重量
        private double MAIN_VOL;                   //主运单体积
        private double SON_VOL;                     //最终子运单体积
        private int PIECE;                          //件数
        /**
         * Date and time values such as EWB_DATE and IN_CONFIRM_TIME are kept as Strings in
         * whatever format the source gives, and no parsing happens in this class.
         */
        private String EWB_DATE;                    //发件时间
        private String SEND_SITE_NAME;         //始发网点名称
        private String SEND_SITE_CODE;         //始发网点代码
        private String DISPATCH_SITE_NAME;      //派送网点名称
        private String DISPATCH_SITE_CODE;      //派送网点代码
        private String DIS_CENTER_SITE_NAME;    //分拨中心网点名称
        private String DIS_CENTER_SITE_CODE;    //分拨中心网点代码
        private List<HewbList> hewbList;//所有子单列表，需排除属于本运单号列中的
        /**
         * Both lists hold HewbList entries and are set independently. Nothing here keeps
         * scanHewbList within hewbList or removes duplicates from either.
         */
        private List<HewbList> scanHewbList;//当前已扫描子单列表
        private int OUT_STOCK_PIECE;            //出仓付件数
        private String IN_CONFIRM_TIME;        //进站确认时间
        private double CALC_WEIGHT;                //航空拦截重量
        private String SERVICES_TYPE;         //产品类型
        private int OUT_PIECE;                      //出仓件数
        private double OUT_WEIGHT;                 //出拦截计费重量
        private double OUT_VOL;                   //出拦截体积


        public void setEWB_NO(String EWB_NO) {
            this.EWB_NO = EWB_NO;
        }

        public String getEWB_NO() {
            return this.EWB_NO;
        }

        public void setMAIN_WEIGHT(double MAIN_WEIGHT) {
            this.MAIN_WEIGHT = MAIN_WEIGHT;
        }

        public double getMAIN_WEIGHT() {
            return this.MAIN_WEIGHT;
        }

        public void setSON_WEIGHT(double SON_WEIGHT) {
            this.SON_WEIGHT = SON_WEIGHT;
        }

        public double getSON_WEIGHT() {
            return this.SON_WEIGHT;
        }

        public void setMAIN_VOL(double MAIN_VOL) {
            this.MAIN_VOL = MAIN_VOL;
        }

        public double getMAIN_VOL() {
            return this.MAIN_VOL;
        }

        public void setSON_VOL(double SON_VOL) {
            this.SON_VOL = SON_VOL;
        }

        public double getSON_VOL() {
            return this.SON_VOL;
        }

        /**
         * PIECE accepts any int, including zero or a negative value, as given.
         */
        public void setPIECE(int PIECE) {
            this.PIECE = PIECE;
        }

        public int getPIECE() {
            return this.PIECE;
        }

        public void setEWB_DATE(String EWB_DATE) {
            this.EWB_DATE = EWB_DATE;
        }

        public String getEWB_DATE() {
            return this.EWB_DATE;
        }

        public void setSEND_SITE_NAME(String SEND_SITE_NAME) {
            this.SEND_SITE_NAME = SEND_SITE_NAME;
        }

        public String getSEND_SITE_NAME() {
            return this.SEND_SITE_NAME;
        }

        public void setSEND_SITE_CODE(String SEND_SITE_CODE) {
            this.SEND_SITE_CODE = SEND_SITE_CODE;
        }

        public String getSEND_SITE_CODE() {
            return this.SEND_SITE_CODE;
        }

        public void setDISPATCH_SITE_NAME(String DISPATCH_SITE_NAME) {
            this.DISPATCH_SITE_NAME = DISPATCH_SITE_NAME;
        }

        public String getDISPATCH_SITE_NAME() {
            return this.DISPATCH_SITE_NAME;
        }

        public void setDISPATCH_SITE_CODE(String DISPATCH_SITE_CODE) {
            this.DISPATCH_SITE_CODE = DISPATCH_SITE_CODE;
        }

        public String getDISPATCH_SITE_CODE() {
            return this.DISPATCH_SITE_CODE;
        }

        public void setDIS_CENTER_SITE_NAME(String DIS_CENTER_SITE_NAME) {
            this.DIS_CENTER_SITE_NAME = DIS_CENTER_SITE_NAME;
        }

        public String getDIS_CENTER_SITE_NAME() {
            return this.DIS_CENTER_SITE_NAME;
        }

        public void setDIS_CENTER_SITE_CODE(String DIS_CENTER_SITE_CODE) {
            this.DIS_CENTER_SITE_CODE = DIS_CENTER_SITE_CODE;
        }

        public String getDIS_CENTER_SITE_CODE() {
            return this.DIS_CENTER_SITE_CODE;
        }

        public void setOUT_STOCK_PIECE(int OUT_STOCK_PIECE) {
            this.OUT_STOCK_PIECE = OUT_STOCK_PIECE;
        }

        public int getOUT_STOCK_PIECE() {
            return this.OUT_STOCK_PIECE;
        }

        public void setIN_CONFIRM_TIME(String IN_CONFIRM_TIME) {
            this.IN_CONFIRM_TIME = IN_CONFIRM_TIME;
        }

        public String getIN_CONFIRM_TIME() {
            return this.IN_CONFIRM_TIME;
        }

        public void setCALC_WEIGHT(double CALC_WEIGHT) {
            this.CALC_WEIGHT = CALC_WEIGHT;
        }

        public double getCALC_WEIGHT() {
            return this.CALC_WEIGHT;
        }

        public void setSERVICES_TYPE(String SERVICES_TYPE) {
            this.SERVICES_TYPE = SERVICES_TYPE;
        }

        public String getSERVICES_TYPE() {
            return this.SERVICES_TYPE;
        }

        public void setOUT_PIECE(int OUT_PIECE) {
            this.OUT_PIECE = OUT_PIECE;
        }

        public int getOUT_PIECE() {
            return this.OUT_PIECE;
        }

        public void setOUT_WEIGHT(double OUT_WEIGHT) {
            this.OUT_WEIGHT = OUT_WEIGHT;
        }

        public double getOUT_WEIGHT() {
            return this.OUT_WEIGHT;
        }

        public void setOUT_VOL(double OUT_VOL) {
            this.OUT_VOL = OUT_VOL;
        }

        public double getOUT_VOL() {
            return this.OUT_VOL;
        }

        /**
         * Like setEwbinfo, both list setters keep the given reference, so the model and the caller
         * share one list.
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
     * Each entry carries its own EWB_NO next to HEWB_NO. Nothing ties it to the EWB_NO of the
     * Ewbinfo whose list holds it, so the two can differ unless the caller keeps them equal.
     */
    public static class HewbList implements Serializable {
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
