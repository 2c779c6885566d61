/*
 * Models a waybill query answer as a result code, a server code and a list of waybill records.
 * Each record carries sites, weights, volumes, piece counts, a list of sub-bill numbers and an
 * optional route with via stops. The static of() copies an EwbNoResEntity into this shape as one
 * record in a new list. A few getters turn a null String or list into an empty one, but most
 * return the raw field. A record built by of() can therefore still hold null for anything the
 * entity left out.
 */
package com.selderix.yunda_express.activity.business.load.Bean;

import android.text.TextUtils;

import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;

import java.util.ArrayList;
import java.util.List;

public class SonBillBean {
    private int result;
    private String servercode;
    private List<PdaewbinfoBean> pdaewbinfo;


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

    public List<PdaewbinfoBean> getPdaewbinfo() {
        return pdaewbinfo;
    }

    public void setPdaewbinfo(List<PdaewbinfoBean> pdaewbinfo) {
        this.pdaewbinfo = pdaewbinfo;
    }

    /**
     * The sub-bill query (OfflineQuery) answers an EwbNoResEntity; the screens written for this bean
     * read it through one PdaewbinfoBean. A null sub-bill list stays null, and the route's sites
     * become the via stops.
     */
    public static SonBillBean of(EwbNoResEntity e) {
        // Copies the entity field by field into one record; result and servercode of the returned
        // bean are never set, so they stay at 0 and null.
        PdaewbinfoBean p = new PdaewbinfoBean();
        p.setEWB_NO(e.getEwbNo());
        p.setSERVICES_TYPE(e.getServicesType());
        p.setSEND_SITE_CODE(e.getSendSiteCode());
        p.setSEND_SITE_NAME(e.getSendSiteName());
        p.setDISPATCH_SITE_CODE(e.getDispatchSiteCode());
        p.setDISPATCH_SITE_NAME(e.getDispatchSiteName());
        p.setDIS_CENTER_SITE_CODE(e.getDiscenterSiteCode());
        p.setDIS_CENTER_SITE_NAME(e.getDiscenterSiteName());
        p.setMAIN_WEIGHT(e.getMainWeight());
        p.setWEIGHT(e.getWeight());
        p.setMAIN_VOL(e.getMainVol());
        p.setVOL(e.getVol());
        p.setCALC_WEIGHT(e.getCalcWeight());
        // Passed straight to the int setter, with none of the empty-text handling the out-of-stock
        // count gets on the next line.
        p.setPIECE(e.getPiece());
        // The entity carries the out-of-stock count as text: null or empty becomes 0, "3" becomes
        // 3, and any non-numeric text throws NumberFormatException out of of().
        p.setOUT_STOCK_PIECE(TextUtils.isEmpty(e.getOutStockPiece()) ? 0 : Integer.parseInt(e.getOutStockPiece()));
        p.setEWB_DATE(e.getEwbData());
        p.setCHANGE_TYPE(e.getChangeType());
        p.setPRINT_TAG_FLAG(e.getPrintTagFlag());
        // Each sub-bill keeps both its own number and its parent waybill number; when the entity
        // has no sub-bill list, the record's hewbList stays null rather than empty.
        if (e.getHewbList() != null) {
            List<HewbListBean> hewbs = new ArrayList<>();
            for (EwbNoResEntity.HewbList h : e.getHewbList()) {
                HewbListBean b = new HewbListBean();
                b.setEWB_NO(h.getEwbNo());
                b.setHEWB_NO(h.getHewbNo());
                hewbs.add(b);
            }
            p.setHewbList(hewbs);
        }
        // Only the site name of each route stop is copied, in route order, and VIA_COUNT, mileage,
        // times and the other via fields stay at zero. Without route entries rtLine stays null, so
        // readers must check getRtLine() before calling getViaArray().
        if (e.getRouteaArr() != null) {
            List<ViaArray> vias = new ArrayList<>();
            for (EwbNoResEntity.RouterArr r : e.getRouteaArr()) {
                ViaArray v = new ViaArray();
                v.setVIA_SITE_NAME(r.getSiteName());
                vias.add(v);
            }
            RtLineBean line = new RtLineBean();
            line.setViaArray(vias);
            p.setRtLine(line);
        }
        SonBillBean bean = new SonBillBean();
        // Copying into an ArrayList makes the returned list mutable, which
        // Collections.singletonList alone is not.
        bean.setPdaewbinfo(new ArrayList<>(java.util.Collections.singletonList(p)));
        return bean;
    }

    /**
     * One waybill record; its getter and setter names repeat the upper-case field names, and
     * numeric fields read as zero when never set.
     */
    public static class PdaewbinfoBean {
        private int OUT_STOCK_PIECE;            //已出库件数
        private String CHANGE_TYPE;             //业务类型
        private int PRINT_TAG_FLAG;
        private String EWB_NO;
        private String DISPATCH_SITE_NAME;
        private String DISPATCH_SITE_CODE;
        private String SEND_SITE_NAME;
        private String SEND_SITE_CODE;
        private double MAIN_WEIGHT;
        private double WEIGHT;
        private double MAIN_VOL;
        private double VOL;
        private int PIECE;
        private String EWB_DATE;
        private String DIS_CENTER_SITE_NAME;
        private String DIS_CENTER_SITE_CODE;
        private double CALC_WEIGHT;
        private String SERVICES_TYPE;
        /**
         * Optional route; null unless set, which includes records from of() when the entity has no
         * route entries.
         */
        private RtLineBean rtLine;

        public RtLineBean getRtLine() {
            return rtLine;
        }

        public void setRtLine(RtLineBean rtLine) {
            this.rtLine = rtLine;
        }

        public int getOUT_STOCK_PIECE() {
            return OUT_STOCK_PIECE;
        }

        public void setOUT_STOCK_PIECE(int OUT_STOCK_PIECE) {
            this.OUT_STOCK_PIECE = OUT_STOCK_PIECE;
        }

        /**
         * Returns an empty string for a null change type so it can be compared directly; the other
         * String getters of this record return null as stored.
         */
        public String getCHANGE_TYPE() {
            return CHANGE_TYPE == null ? "" : CHANGE_TYPE;
        }

        public void setCHANGE_TYPE(String CHANGE_TYPE) {
            this.CHANGE_TYPE = CHANGE_TYPE;
        }

        public int getPRINT_TAG_FLAG() {
            return PRINT_TAG_FLAG;
        }

        public void setPRINT_TAG_FLAG(int PRINT_TAG_FLAG) {
            this.PRINT_TAG_FLAG = PRINT_TAG_FLAG;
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

        public double getMAIN_WEIGHT() {
            return MAIN_WEIGHT;
        }

        public void setMAIN_WEIGHT(double MAIN_WEIGHT) {
            this.MAIN_WEIGHT = MAIN_WEIGHT;
        }

        public double getWEIGHT() {
            return WEIGHT;
        }

        public void setWEIGHT(double WEIGHT) {
            this.WEIGHT = WEIGHT;
        }

        public double getMAIN_VOL() {
            return MAIN_VOL;
        }

        public void setMAIN_VOL(double MAIN_VOL) {
            this.MAIN_VOL = MAIN_VOL;
        }

        public double getVOL() {
            return VOL;
        }

        public void setVOL(double VOL) {
            this.VOL = VOL;
        }

        public int getPIECE() {
            return PIECE;
        }

        public void setPIECE(int PIECE) {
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

        public double getCALC_WEIGHT() {
            return CALC_WEIGHT;
        }

        public void setCALC_WEIGHT(double CALC_WEIGHT) {
            this.CALC_WEIGHT = CALC_WEIGHT;
        }

        //准或粤
        public String getSERVICES_TYPE() {
            return SERVICES_TYPE;
        }

        public void setSERVICES_TYPE(String SERVICES_TYPE) {
            this.SERVICES_TYPE = SERVICES_TYPE;
        }

        /**
         * Declared after the getters but part of the same record; null unless set, which is how
         * of() leaves it when the entity has no sub-bills.
         */
        private List<HewbListBean> hewbList;

        public List<HewbListBean> getHewbList() {
            return hewbList;
        }

        public void setHewbList(List<HewbListBean> hewbList) {
            this.hewbList = hewbList;
        }



    }

    /**
     * Pairs a sub-bill number with the waybill number it belongs to.
     */
    public static class HewbListBean {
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


    /**
     * Route summary of a waybill: via count, total mileage, total time, stay time and the ordered
     * via stops.
     */
    public static class RtLineBean {
        /**
         * VIA_COUNT : 5
         * TOTAL_MILEAGE : 1050
         * TOTAL_TIME : 72
         * STAY_TIME : 0
         * viaArray : []
         */

        private int VIA_COUNT;
        private int TOTAL_MILEAGE;
        private int TOTAL_TIME;
        private int STAY_TIME;
        private List<ViaArray> viaArray;

        public int getVIA_COUNT() {
            return VIA_COUNT;
        }

        public void setVIA_COUNT(int VIA_COUNT) {
            this.VIA_COUNT = VIA_COUNT;
        }

        public int getTOTAL_MILEAGE() {
            return TOTAL_MILEAGE;
        }

        public void setTOTAL_MILEAGE(int TOTAL_MILEAGE) {
            this.TOTAL_MILEAGE = TOTAL_MILEAGE;
        }

        public int getTOTAL_TIME() {
            return TOTAL_TIME;
        }

        public void setTOTAL_TIME(int TOTAL_TIME) {
            this.TOTAL_TIME = TOTAL_TIME;
        }

        public int getSTAY_TIME() {
            return STAY_TIME;
        }

        public void setSTAY_TIME(int STAY_TIME) {
            this.STAY_TIME = STAY_TIME;
        }

        /**
         * Never returns null, but a missing list comes back as a new empty ArrayList on each call,
         * so items added to that returned list are not kept in the bean.
         */
        public List<ViaArray> getViaArray() {
            return viaArray == null ? new ArrayList<ViaArray>() : viaArray;
        }

        public void setViaArray(List<ViaArray> viaArray) {
            this.viaArray = viaArray;
        }
    }

    /**
     * One stop on the route; of() fills only VIA_SITE_NAME and leaves the numeric fields at zero.
     */
    public static class ViaArray {
        /**
         * VIA_TYPE : 1
         * VIA_SITE_NAME : 经停点1
         * ARRIVE_MILEAGE : 200
         * ARRIVE_TIME : 12
         * STAY_TIME : 0
         */

        private int VIA_TYPE;
        private String VIA_SITE_NAME;
        private double ARRIVE_MILEAGE;
        private int ARRIVE_TIME;
        private int STAY_TIME;

        public int getVIA_TYPE() {
            return VIA_TYPE;
        }

        public void setVIA_TYPE(int VIA_TYPE) {
            this.VIA_TYPE = VIA_TYPE;
        }

        /**
         * Turns a null site name into an empty string for display.
         */
        public String getVIA_SITE_NAME() {
            return VIA_SITE_NAME == null ? "" : VIA_SITE_NAME;
        }

        public void setVIA_SITE_NAME(String VIA_SITE_NAME) {
            this.VIA_SITE_NAME = VIA_SITE_NAME;
        }

        public double getARRIVE_MILEAGE() {
            return ARRIVE_MILEAGE;
        }

        public void setARRIVE_MILEAGE(double ARRIVE_MILEAGE) {
            this.ARRIVE_MILEAGE = ARRIVE_MILEAGE;
        }

        public int getARRIVE_TIME() {
            return ARRIVE_TIME;
        }

        public void setARRIVE_TIME(int ARRIVE_TIME) {
            this.ARRIVE_TIME = ARRIVE_TIME;
        }

        public int getSTAY_TIME() {
            return STAY_TIME;
        }

        public void setSTAY_TIME(int STAY_TIME) {
            this.STAY_TIME = STAY_TIME;
        }
    }


}
