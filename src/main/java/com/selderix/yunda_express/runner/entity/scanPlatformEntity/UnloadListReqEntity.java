/*
 * Builds an unload list record from a stored load/unload row, then lets callers adjust it.
 * addSubBill raises the sub-bill count, while addActWeight and addActVol fold extra weight and
 * volume into the copied values. The constructor sets UDF_03 to UDF_02 minus UDF_01, and
 * addSubBill keeps that relation. setUDF_01 and setUDF_02 do not recompute UDF_03. Each adjuster
 * returns this for chaining.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity;

import android.text.TextUtils;

import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.util.BigDecimalUtil;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.ScanType;
import com.selderix.yunda_express.util.common.Common;

public class UnloadListReqEntity {

    private String UDF_17;
    private String UDF_01;
    private String UDF_02;
    private String UDF_03;
    private String DOC_ID;
    private String WORK_MAN;
    private String WORK_TEAM;
    private String WORK_GRP;
    private String OBJ_WEI;
    private String OBJ_VOL;
    private String CLS_ID;
    private String SCAN_SITE;
    private String PREV_SITE;
    private String SCAN_MAN;
    private String SCAN_TYPE;
    private String SCAN_TIME;
    private String GUN_ID;
    private String UDF_09;
    private String UDF_10;
    private String CAR_ID;
    private String UDF_16;
    private String UDF_14;
    private String UDF_15;

    /**
     * Adds one to UDF_02 and recomputes UDF_03 from it. With UDF_01 "2" and UDF_02 "1", UDF_02
     * becomes "2" and UDF_03 "0". UDF_02 must hold an integer, because Integer.parseInt throws
     * NumberFormatException on null or other text. An empty UDF_01 counts as 0.
     */
    public UnloadListReqEntity addSubBill() {
        int UDF_01_INT = TextUtils.isEmpty(this.UDF_01) ? 0 : Integer.parseInt(this.UDF_01);
        int Child_Plan_Num_INT = Integer.parseInt(this.UDF_02) + 1;
        this.UDF_02 = Child_Plan_Num_INT + "";
        this.UDF_03 = (Child_Plan_Num_INT - UDF_01_INT) + "";
        return this;
    }

    public UnloadListReqEntity(LoadUnloadDbModel bean) {
        // UDF_01 gets the row's out-stock piece count only when remark4 is "1". Any other value,
        // null included, gives "0". A non-numeric piece count makes the parse below throw.
        if ("1".equals(bean.getRemark4()))
            this.UDF_01 = bean.getOutStockPiece();
        else
            this.UDF_01 = "0";
        // getStorageStatus must not return null, because equals is called on its result. Status
        // "0" starts the count at 1, and any other status starts it at 0.
        if (bean.getStorageStatus().equals("0")) {
            this.UDF_02 = String.valueOf(1);
            // An empty UDF_01 counts as 0, so it gives 1, matching addSubBill. With
            // UDF_01 "3", this gives "-2".
            this.UDF_03 = String.valueOf(1 - (TextUtils.isEmpty(this.UDF_01) ? 0 : Integer.parseInt(this.UDF_01)));
        } else {
            this.UDF_02 = String.valueOf(0);
            this.UDF_03 = String.valueOf(0 - (TextUtils.isEmpty(this.UDF_01) ? 0 : Integer.parseInt(this.UDF_01)));
        }
        this.DOC_ID = bean.getEwbNo();
        // The work fields are empty strings here rather than null.
        WORK_MAN = "";
        WORK_TEAM = "";
        WORK_GRP = "";
        this.OBJ_WEI = bean.getRemark2();
        this.OBJ_VOL = bean.getRemark3();
        this.CLS_ID = bean.getEwbsListNo();
        this.SCAN_SITE = bean.getSiteCode();
        this.PREV_SITE = bean.getNextSiteCode();
        this.SCAN_MAN = Common.UseId;
        this.SCAN_TYPE = ScanType.UNLOADDIFF.getScanType();
        this.SCAN_TIME = bean.getScanTime();
        this.GUN_ID = PdaHelper.getDeviceId();
        this.UDF_09 = "33";
        this.UDF_10 = "allot";
        this.CAR_ID = bean.getCarNo();
        this.UDF_16 = Common.Version;
        this.UDF_14 = bean.getTallycollect();
        // UDF_14 carries the row's tally value and UDF_15 flags whether it is present: "1" when
        // non-empty, "0" when null or empty.
        this.UDF_15 = TextUtils.isEmpty(bean.getTallycollect()) ? "0" : "1";
    }

    /**
     * A null or empty input leaves the record unchanged. If the stored weight is empty, the input
     * replaces it; otherwise both strings go to BigDecimalUtil.addition and its result is stored.
     */
    public UnloadListReqEntity addActWeight(String actObjWei) {
        if (TextUtils.isEmpty(actObjWei)) return this;
        if (TextUtils.isEmpty(this.OBJ_WEI)) {
            this.OBJ_WEI = actObjWei;
        } else {
            this.OBJ_WEI = BigDecimalUtil.addition(this.OBJ_WEI, actObjWei);
        }
        return this;
    }

    /**
     * Follows the same rules as addActWeight, applied to OBJ_VOL.
     */
    public UnloadListReqEntity addActVol(String actObjVol) {
        if (TextUtils.isEmpty(actObjVol)) return this;
        if (TextUtils.isEmpty(this.OBJ_VOL)) {
            this.OBJ_VOL = actObjVol;
        } else {
            this.OBJ_VOL = BigDecimalUtil.addition(this.OBJ_VOL, actObjVol);
        }
        return this;
    }

    /**
     * DOC_ID reads back as "" when null, but getCLS_ID returns null as stored.
     */
    public String getDOC_ID() {
        return DOC_ID == null ? "" : DOC_ID;
    }

    public String getCLS_ID() {
        return CLS_ID;
    }

    public void setDOC_ID(String DOC_ID) {
        this.DOC_ID = DOC_ID;
    }

    public void setUDF_01(String UDF_01) {
        this.UDF_01 = UDF_01;
    }

    public void setUDF_02(String UDF_02) {
        this.UDF_02 = UDF_02;
    }

    public void setOBJ_WEI(String OBJ_WEI) {
        this.OBJ_WEI = OBJ_WEI;
    }

    public void setOBJ_VOL(String OBJ_VOL) {
        this.OBJ_VOL = OBJ_VOL;
    }

    public void setCLS_ID(String CLS_ID) {
        this.CLS_ID = CLS_ID;
    }

    public void setSCAN_SITE(String SCAN_SITE) {
        this.SCAN_SITE = SCAN_SITE;
    }

    public void setPREV_SITE(String PREV_SITE) {
        this.PREV_SITE = PREV_SITE;
    }

    public void setSCAN_MAN(String SCAN_MAN) {
        this.SCAN_MAN = SCAN_MAN;
    }

    public void setSCAN_TYPE(String SCAN_TYPE) {
        this.SCAN_TYPE = SCAN_TYPE;
    }

    public void setSCAN_TIME(String SCAN_TIME) {
        this.SCAN_TIME = SCAN_TIME;
    }

    public void setGUN_ID(String GUN_ID) {
        this.GUN_ID = GUN_ID;
    }

    public void setUDF_09(String UDF_09) {
        this.UDF_09 = UDF_09;
    }

    public void setUDF_10(String UDF_10) {
        this.UDF_10 = UDF_10;
    }

    /**
     * UDF_17 is never set by the constructor, so it stays null unless setUDF_17 is called.
     */
    public String getUDF_17() {
        return UDF_17;
    }

    public void setUDF_17(String UDF_17) {
        this.UDF_17 = UDF_17;
    }
}
