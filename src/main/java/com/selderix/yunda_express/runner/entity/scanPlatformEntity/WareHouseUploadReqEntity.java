/*
 * Fills a warehouse scan upload request from a LoadUnloadDbModel row, with shared request fields
 * inherited from BaseReqEntity. transform copies the model values, adds the operator id from
 * Common.UseId, the device id and the fixed batch values "33" and "allot", and returns the same
 * object so it can be built in one expression. Most getters turn a null field into "". The getters
 * for OBJ_ID, UDF_03, UDF_04 and UDF_05 return null when unset, and transform never sets these
 * four.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity;

import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.ScanType;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.common.Common;

public class WareHouseUploadReqEntity extends BaseReqEntity {

    /**
     * 快件类别
     */
    private String OBJ_ID;
    /**
     * 第二证件号码
     */
    private String SDOC_ID;
    /**
     * 客户编号
     */
    private String CMT_ID;
    /**
     * 本站编号
     */
    private String SCAN_SITE;
    /**
     * 扫描人工号
     */
    private String SCAN_MAN;
    /**
     * 货物属性
     */
    private String UDF_02;

    /**
     * UDF_03, UDF_04 and UDF_05 are filled only through their setters.
     */
    private String UDF_03;

    private String UDF_04;

    private String UDF_05;

    /**
     * 扫描类型
     */
    private String SCAN_TYPE;
    /**
     * 扫描时间
     */
    private String SCAN_TIME;
    /**
     * 机器ID
     */
    private String GUN_ID;
    /**
     * 相同批次号扫描时间限制，传"33"
     */
    private String UDF_09;
    /**
     * 批次版本号，传"allot"
     */
    private String UDF_10;
    /**
     * 快件要转向的站点编号
     */
    private String NEXT_SITE;
    /**
     * NEXT_SITE的站点类型
     */
    private String UDF_07;
    /**
     * 制单时间
     */
    private String UDF_08;

    /**
     * Changes this object and returns it rather than a copy. Calling it twice on one instance
     * overwrites every field it sets, except UDF_08 when the second model's encryption value is
     * empty. CMT_ID is taken from the model's warehouse status value.
     */
    public WareHouseUploadReqEntity transform(LoadUnloadDbModel model) {
        this.SDOC_ID = model.getHewbNo();

        this.CMT_ID = model.getWareHouseStatus();
        // 本站编号
        this.SCAN_SITE = model.getSiteCode();
        // 扫描人工号
        this.SCAN_MAN = Common.UseId;
        // 货物属性
        this.UDF_02 = model.getRemark1();
        this.SCAN_TYPE = ScanType.WAREHOUSE.getScanType();
        this.SCAN_TIME = model.getScanTime();
        this.GUN_ID = PdaHelper.getDeviceId();
        this.UDF_09 = "33";
        this.UDF_10 = "allot";
        this.NEXT_SITE = model.getNextSiteCode();
        // Derived from the same next-site code stored in NEXT_SITE, by way of
        // StringUtils.getSiteType1.
        this.UDF_07 = StringUtils.getSiteType1(model.getNextSiteCode());
        // An empty encryption string leaves UDF_08 as it was (null on a new object), which
        // getUDF_08 then reports as "".
        if(!model.getEncryption().isEmpty()){
            this.UDF_08 = model.getEncryption();
        }
        return this;
    }


    public String getUDF_08() {
        return UDF_08==null?"":UDF_08;
    }

    public void setUDF_08(String UDF_08) {
        this.UDF_08 = UDF_08;
    }

    public String getSDOC_ID() {
        return SDOC_ID==null?"":SDOC_ID;
    }

    public void setSDOC_ID(String SDOC_ID) {
        this.SDOC_ID = SDOC_ID;
    }

    public String getCMT_ID() {
        return CMT_ID==null?"":CMT_ID;
    }

    public void setCMT_ID(String CMT_ID) {
        this.CMT_ID = CMT_ID;
    }

    public String getSCAN_SITE() {
        return SCAN_SITE==null?"":SCAN_SITE;
    }

    public void setSCAN_SITE(String SCAN_SITE) {
        this.SCAN_SITE = SCAN_SITE;
    }

    public String getSCAN_MAN() {
        return SCAN_MAN==null?"":SCAN_MAN;
    }

    public void setSCAN_MAN(String SCAN_MAN) {
        this.SCAN_MAN = SCAN_MAN;
    }

    public String getUDF_02() {
        return UDF_02==null?"":UDF_02;
    }

    public void setUDF_02(String UDF_02) {
        this.UDF_02 = UDF_02;
    }

    /**
     * Unlike most getters here, the UDF_03 to UDF_05 getters return null when unset rather than
     * "".
     */
    public String getUDF_03() {
        return UDF_03;
    }

    public void setUDF_03(String UDF_03) {
        this.UDF_03 = UDF_03;
    }

    public String getUDF_04() {
        return UDF_04;
    }

    public void setUDF_04(String UDF_04) {
        this.UDF_04 = UDF_04;
    }

    public String getUDF_05() {
        return UDF_05;
    }

    public void setUDF_05(String UDF_05) {
        this.UDF_05 = UDF_05;
    }

    public String getSCAN_TYPE() {
        return SCAN_TYPE==null?"":SCAN_TYPE;
    }

    public void setSCAN_TYPE(String SCAN_TYPE) {
        this.SCAN_TYPE = SCAN_TYPE;
    }

    public String getSCAN_TIME() {
        return SCAN_TIME==null?"":SCAN_TIME;
    }

    public void setSCAN_TIME(String SCAN_TIME) {
        this.SCAN_TIME = SCAN_TIME;
    }

    public String getGUN_ID() {
        return GUN_ID==null?"":GUN_ID;
    }

    public void setGUN_ID(String GUN_ID) {
        this.GUN_ID = GUN_ID;
    }

    public String getUDF_09() {
        return UDF_09==null?"":UDF_09;
    }

    public void setUDF_09(String UDF_09) {
        this.UDF_09 = UDF_09;
    }

    public String getUDF_10() {
        return UDF_10==null?"":UDF_10;
    }

    public void setUDF_10(String UDF_10) {
        this.UDF_10 = UDF_10;
    }

    public String getNEXT_SITE() {
        return NEXT_SITE==null?"":NEXT_SITE;
    }

    public void setNEXT_SITE(String NEXT_SITE) {
        this.NEXT_SITE = NEXT_SITE;
    }

    public String getUDF_07() {
        return UDF_07==null?"":UDF_07;
    }

    public void setUDF_07(String UDF_07) {
        this.UDF_07 = UDF_07;
    }

    /**
     * Also returns null when unset, since neither transform nor any other code shown here sets
     * OBJ_ID apart from this setter.
     */
    public String getOBJ_ID() {
        return OBJ_ID;
    }

    public void setOBJ_ID(String OBJ_ID) {
        this.OBJ_ID = OBJ_ID;
    }
}
