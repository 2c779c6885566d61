/*
 * A bill-query response: a result flag, a server code and a list of Pdaewbinfo waybill records,
 * each with site codes and names, weights, volumes, pieces and a list of HewbList entries. Every
 * value is kept as a String, including weights and counts, so callers must parse numbers
 * themselves. No getter substitutes defaults, so absent values and lists come back as null.
 * Pdaewbinfo, RtLine and HewbList are non-static inner classes, so each instance needs an
 * enclosing QueryBillResponseEntity.
 */
package com.selderix.yunda_express.runner.entity;

import java.util.List;

public class QueryBillResponseEntity {
    private int result;//1成功，0失败
    private String servercode;//信任码
    private List<Pdaewbinfo> pdaewbinfo;//运单集合

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getServercode() {
        return servercode;
    }

    public void setServercode(String servercode) {
        this.servercode = servercode;
    }

    /**
     * Returns the stored list or null, so callers must check before iterating.
     */
    public List<Pdaewbinfo> getPdaewbinfo() {
        return pdaewbinfo;
    }

    public void setPdaewbinfo(List<Pdaewbinfo> pdaewbinfo) {
        this.pdaewbinfo = pdaewbinfo;
    }

    /**
     * Values are Strings here, while LoadStoreResModel.Ewbinfo holds the same weights and counts
     * as double and int, so the two record types need different handling.
     */
    public class Pdaewbinfo {
        private String EWB_NO;
        private String DISPATCH_SITE_NAME;
        private String DISPATCH_SITE_CODE;
        private String SEND_SITE_NAME;
        private String SEND_SITE_CODE;
        /**
         * MAIN_WEIGHT and WEIGHT are separate strings with no link between them here, so each must
         * be set on its own.
         */
        private String MAIN_WEIGHT;
        private String WEIGHT;
        private String MAIN_VOL;
        private String VOL;
        /**
         * A String, so a value such as "3" must be parsed with Integer.parseInt, which throws on
         * null or non-numeric text.
         */
        private String PIECE;
        private String EWB_DATE;
        private String DIS_CENTER_SITE_NAME;
        private String DIS_CENTER_SITE_CODE;
        private String OUT_STOCK_PIECE;
        private String CALC_WEIGHT;
        private String SERVICES_TYPE;
        /**
         * Stays null unless set, unlike LoadStoreResModel.Ewbinfo.getHewbList, which returns an
         * empty list.
         */
        private List<HewbList> hewbList;
        /**
         * Holds an RtLine, which declares no fields, so the only information it can carry is
         * whether the object is present or null.
         */
        private RtLine rtLine;

        /**
         * OUT_STOCK_PIECE comes first among the accessors, although it is declared later among the
         * fields.
         */
        public String getOUT_STOCK_PIECE() {
            return OUT_STOCK_PIECE;
        }

        public void setOUT_STOCK_PIECE(String OUT_STOCK_PIECE) {
            this.OUT_STOCK_PIECE = OUT_STOCK_PIECE;
        }

        public String getEWB_NO() {
            return EWB_NO;
        }

        public void setEWB_NO(String EWB_NO) {
            this.EWB_NO = EWB_NO;
        }

        public String getDISPATCH_SITE_NAME() {
            return DISPATCH_SITE_NAME;
        }

        public void setDISPATCH_SITE_NAME(String DISPATCH_SITE_NAME) {
            this.DISPATCH_SITE_NAME = DISPATCH_SITE_NAME;
        }

        public String getDISPATCH_SITE_CODE() {
            return DISPATCH_SITE_CODE;
        }

        public void setDISPATCH_SITE_CODE(String DISPATCH_SITE_CODE) {
            this.DISPATCH_SITE_CODE = DISPATCH_SITE_CODE;
        }

        public String getSEND_SITE_NAME() {
            return SEND_SITE_NAME;
        }

        public void setSEND_SITE_NAME(String SEND_SITE_NAME) {
            this.SEND_SITE_NAME = SEND_SITE_NAME;
        }

        public String getSEND_SITE_CODE() {
            return SEND_SITE_CODE;
        }

        public void setSEND_SITE_CODE(String SEND_SITE_CODE) {
            this.SEND_SITE_CODE = SEND_SITE_CODE;
        }

        public String getMAIN_WEIGHT() {
            return MAIN_WEIGHT;
        }

        public void setMAIN_WEIGHT(String MAIN_WEIGHT) {
            this.MAIN_WEIGHT = MAIN_WEIGHT;
        }

        public String getWEIGHT() {
            return WEIGHT;
        }

        public void setWEIGHT(String WEIGHT) {
            this.WEIGHT = WEIGHT;
        }

        public String getMAIN_VOL() {
            return MAIN_VOL;
        }

        public void setMAIN_VOL(String MAIN_VOL) {
            this.MAIN_VOL = MAIN_VOL;
        }

        public String getVOL() {
            return VOL;
        }

        public void setVOL(String VOL) {
            this.VOL = VOL;
        }

        public String getPIECE() {
            return PIECE;
        }

        public void setPIECE(String PIECE) {
            this.PIECE = PIECE;
        }

        public String getEWB_DATE() {
            return EWB_DATE;
        }

        public void setEWB_DATE(String EWB_DATE) {
            this.EWB_DATE = EWB_DATE;
        }

        public String getDIS_CENTER_SITE_NAME() {
            return DIS_CENTER_SITE_NAME;
        }

        public void setDIS_CENTER_SITE_NAME(String DIS_CENTER_SITE_NAME) {
            this.DIS_CENTER_SITE_NAME = DIS_CENTER_SITE_NAME;
        }

        public String getDIS_CENTER_SITE_CODE() {
            return DIS_CENTER_SITE_CODE;
        }

        public void setDIS_CENTER_SITE_CODE(String DIS_CENTER_SITE_CODE) {
            this.DIS_CENTER_SITE_CODE = DIS_CENTER_SITE_CODE;
        }

        public String getCALC_WEIGHT() {
            return CALC_WEIGHT;
        }

        public void setCALC_WEIGHT(String CALC_WEIGHT) {
            this.CALC_WEIGHT = CALC_WEIGHT;
        }

        public String getSERVICES_TYPE() {
            return SERVICES_TYPE;
        }

        public void setSERVICES_TYPE(String SERVICES_TYPE) {
            this.SERVICES_TYPE = SERVICES_TYPE;
        }

        public List<HewbList> getHewbList() {
            return hewbList;
        }

        public void setHewbList(List<HewbList> hewbList) {
            this.hewbList = hewbList;
        }

        public RtLine getRtLine() {
            return rtLine;
        }

        public void setRtLine(RtLine rtLine) {
            this.rtLine = rtLine;
        }
    }

    /**
     * No fields or methods, so an instance holds no data.
     */
    public class RtLine {

    }

    /**
     * Same EWB_NO/HEWB_NO shape as LoadStoreResModel.HewbList, but this one has setters and
     * returns null rather than "" for missing values.
     */
    public class HewbList {
        private String EWB_NO;
        private String HEWB_NO;


        public String getEWB_NO() {
            return EWB_NO;
        }

        public void setEWB_NO(String EWB_NO) {
            this.EWB_NO = EWB_NO;
        }

        public String getHEWB_NO() {
            return HEWB_NO;
        }

        public void setHEWB_NO(String HEWB_NO) {
            this.HEWB_NO = HEWB_NO;
        }
    }
}
