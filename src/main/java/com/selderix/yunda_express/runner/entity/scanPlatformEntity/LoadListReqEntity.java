/*
 * Builds the request body for one load-list upload from a LoadUnloadDbModel and lets callers fold
 * further records into it. The two-argument constructor copies waybill, weight, volume, site and
 * car fields from the model and fills the rest from fixed strings, Common and PdaHelper. The add
 * methods then accumulate weights, volume and the sub-bill count on the same object and return it,
 * so calls can be chained before upload. Only getDOC_ID and getUDF_17 read values back.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity;

import android.text.TextUtils;

import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.util.BigDecimalUtil;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.ScanType;
import com.selderix.yunda_express.util.common.Common;

public class LoadListReqEntity {

    private String DOC_ID; //--单号

    //运单总数
    private String UDF_01;
    //qdd
    private String UDF_02;
    //计费重量
    private String UDF_04;
    //中心网点编号(目的网点)
    private String UDF_05;
    //重量
    private String UDF_07;
    //实际重量
    private String OBJ_WEI;
    //实际体积
    private String OBJ_VOL;

    // --车牌号
    private String CAR_ID;
    // --集包号
    private String CLS_ID;
    // --产品类型
    private String PRD_TYPE;
    // --客户类型
    private String CUST_TYPE;
    // --扫描网点编码
    private String SCAN_SITE;
    // --下一站，NEXT_SITE为空则系统按照路由计算下一站。非空则下一站按本次传入为准  发往的网点编码,集散发送（上车）时传入
    private String NEXT_SITE;
    // --目的地网点编码
    private String DEST_SITE;
    // --扫描员工 类型转为String
    private String SCAN_MAN;
    // --扫描类型,到件(集散分拣)：RCCHECK到件(集散上车)：LOAD
    private String SCAN_TYPE;
    // --扫描时间时间戳
    private String SCAN_TIME;
    // --设备编号
    private String GUN_ID;
    // 传入运力平台
    private String UDF_09;
    // 传入运力平台
    private String UDF_10;
    //版本信息
    private String UDF_16;
    //下站集装箱

    private String UDF_17;

    //卸车存在多货是否是代收货款先交款  UDF_14是否是代收货款 UDF_15代收货款是否先交款
    private String UDF_14;
    private String UDF_15;

    /**
     * Leaves every field null; addSubBill must not be called on such an object until UDF_02 holds
     * an integer string.
     */
    public LoadListReqEntity() {
    }

    /**
     * UDF_02 starts from the qdd argument as a decimal string, e.g. 2 becomes "2", and later grows
     * through addSubBill. UDF_04 is filled from the model's waybill date, not from a weight.
     * UDF_09 and UDF_10 get the same fixed strings as the other scan requests in this package.
     */
    public LoadListReqEntity(LoadUnloadDbModel entity, int qdd) {
        this.DOC_ID = entity.getEwbNo();
        this.UDF_01 = entity.getPiece();
        this.UDF_04 = entity.getEwbDate();
        this.UDF_05 = entity.getDisCenterSiteCode();
        this.UDF_07 = entity.getWeight();
        this.OBJ_WEI = entity.getMainWeight();
        this.OBJ_VOL = entity.getMainVol();
        this.CAR_ID = entity.getCarNo();
        this.CLS_ID = entity.getEwbsListNo();
        this.PRD_TYPE = "标准快运";
        this.CUST_TYPE = "ybx";
        this.SCAN_SITE = entity.getSiteCode();
        this.NEXT_SITE = entity.getNextSiteCode();
        this.DEST_SITE = entity.getDispatchSiteCode();
        this.SCAN_MAN = Common.UseId;
        this.SCAN_TYPE = ScanType.LOADLIST.getScanType();
        this.SCAN_TIME = entity.getScanTime();
        this.GUN_ID = PdaHelper.getDeviceId();
        this.UDF_09 = "33";
        this.UDF_10 = "allot";
        this.UDF_16 = Common.Version;
        this.UDF_02 = String.valueOf(qdd);
        this.UDF_14 = entity.getTallycollect();
        // UDF_15 is "1" whenever the tally-collect value is non-empty and "0" when it is null or
        // empty, so it always agrees with UDF_14.
        this.UDF_15= TextUtils.isEmpty(entity.getTallycollect())?"0":"1";
    }

    /**
     * Adds a calculated weight to UDF_07. A null or empty argument changes nothing, and an empty
     * UDF_07 simply takes the argument. Otherwise both strings go to BigDecimalUtil.addition and
     * its result replaces UDF_07. Returns this so several records can be added in a row.
     */
    public LoadListReqEntity addCalWeight(String weight) {
        if (TextUtils.isEmpty(weight)) {
            return this;
        }
        if (TextUtils.isEmpty(this.UDF_07)) {
            this.UDF_07 = weight;
        } else {
            this.UDF_07 = BigDecimalUtil.addition(this.UDF_07, weight);
        }
        return this;
    }

    /**
     * Same accumulation rule as addCalWeight, applied to the actual weight in OBJ_WEI.
     */
    public LoadListReqEntity addActWeight(String weight) {
        if (TextUtils.isEmpty(weight)) {
            return this;
        }
        if (TextUtils.isEmpty(this.OBJ_WEI)) {
            this.OBJ_WEI = weight;
        } else {
            this.OBJ_WEI = BigDecimalUtil.addition(this.OBJ_WEI, weight);
        }
        return this;
    }

    /**
     * Same accumulation rule again, for the volume in OBJ_VOL.
     */
    public LoadListReqEntity addActVol(String vol) {
        if (TextUtils.isEmpty(vol)) {
            return this;
        }
        if (TextUtils.isEmpty(this.OBJ_VOL)) {
            this.OBJ_VOL = vol;
        } else {
            this.OBJ_VOL = BigDecimalUtil.addition(this.OBJ_VOL, vol);
        }
        return this;
    }

    public LoadListReqEntity addSubBill() {
        // Counts one more sub-bill by parsing UDF_02 as an int and adding one, e.g. "3" becomes
        // "4". A null or non-numeric UDF_02 makes Integer.parseInt throw NumberFormatException.
        UDF_02 = String.valueOf(Integer.parseInt(this.UDF_02) + 1);
        return this;
    }

    public void setDOC_ID(String DOC_ID) {
        this.DOC_ID = DOC_ID;
    }

    /**
     * Returns "" instead of null when no waybill number is set.
     */
    public String getDOC_ID() {
        return DOC_ID == null ? "" : DOC_ID;
    }

    public void setUDF_01(String UDF_01) {
        this.UDF_01 = UDF_01;
    }

    public void setUDF_02(String UDF_02) {
        this.UDF_02 = UDF_02;
    }

    public void setUDF_04(String UDF_04) {
        this.UDF_04 = UDF_04;
    }

    public void setUDF_05(String UDF_05) {
        this.UDF_05 = UDF_05;
    }

    public void setUDF_07(String UDF_07) {
        this.UDF_07 = UDF_07;
    }

    public void setOBJ_WEI(String OBJ_WEI) {
        this.OBJ_WEI = OBJ_WEI;
    }

    public void setOBJ_VOL(String OBJ_VOL) {
        this.OBJ_VOL = OBJ_VOL;
    }

    public void setCAR_ID(String CAR_ID) {
        this.CAR_ID = CAR_ID;
    }

    public void setCLS_ID(String CLS_ID) {
        this.CLS_ID = CLS_ID;
    }

    public void setPRD_TYPE(String PRD_TYPE) {
        this.PRD_TYPE = PRD_TYPE;
    }

    public void setCUST_TYPE(String CUST_TYPE) {
        this.CUST_TYPE = CUST_TYPE;
    }

    public void setSCAN_SITE(String SCAN_SITE) {
        this.SCAN_SITE = SCAN_SITE;
    }

    public void setNEXT_SITE(String NEXT_SITE) {
        this.NEXT_SITE = NEXT_SITE;
    }

    public void setDEST_SITE(String DEST_SITE) {
        this.DEST_SITE = DEST_SITE;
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
     * Unlike getDOC_ID, returns the raw field, so it is null when UDF_17 was never set; the
     * constructor does not set it.
     */
    public String getUDF_17() {
        return UDF_17;
    }

    public void setUDF_17(String UDF_17) {
        this.UDF_17 = UDF_17;
    }
}
