/*
 * Holds one warehouse scan record as string columns. These cover the parent bill, the current
 * site, the scan type and time, the next site, and several weight values. The fields have package
 * access, so code in this package can read them without the getters. Each getter returns the raw
 * value, so an unset column comes back as null rather than an empty string.
 */
package com.selderix.yunda_express.model;

public class WareHouseIvDbModel {

    /**
     * 父单号
     */
    String SDOC_ID;
    /**
     * 当前站点id
     */
    String CMT_ID;

    /**
     * 预留字段   车次/
     */
    String UDF_02;


    /**
     * 收货部门
     */
    String UDF_03;
    /**
     * 订单状态：10-30
     */
    String UDF_04;

    /**
     * 每个扫描单号类型：EWB:运单号，SUBEWB:子单号
     */
    String UDF_05;
    /**
     * 扫描时间
     */
    String SCAN_TIME;
    /**
     * UDF_08存放重量信息(装卸称扫描的时候存的是实际重量,不是正常重量)
     */
    String UDF_08;

    /**
     * 下一站id
     */
    String NEXT_SITE;

    /**
     * 下一站name
     */
    String NEXT_SITE_NAME;
    /**
     * UDF_07 类型(0，父单码；1，原单码；2，子母件码)
     */
    String UDF_07;

    /**
     * OBJ_ID 实际为父单上的重量
     */
    String OBJ_ID;

    /**
     * 实际重量
     */
    String Weight;

    /**
     * No getter in this class guards against null, unlike the getters in SortingUploadModel.
     */
    public String getSDOC_ID() {
        return SDOC_ID;
    }

    public void setSDOC_ID(String SDOC_ID) {
        this.SDOC_ID = SDOC_ID;
    }

    public String getCMT_ID() {
        return CMT_ID;
    }

    public void setCMT_ID(String CMT_ID) {
        this.CMT_ID = CMT_ID;
    }

    public String getUDF_02() {
        return UDF_02;
    }

    public void setUDF_02(String UDF_02) {
        this.UDF_02 = UDF_02;
    }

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

    public String getSCAN_TIME() {
        return SCAN_TIME;
    }

    public void setSCAN_TIME(String SCAN_TIME) {
        this.SCAN_TIME = SCAN_TIME;
    }

    public String getUDF_08() {
        return UDF_08;
    }

    public void setUDF_08(String UDF_08) {
        this.UDF_08 = UDF_08;
    }

    public String getNEXT_SITE() {
        return NEXT_SITE;
    }

    public void setNEXT_SITE(String NEXT_SITE) {
        this.NEXT_SITE = NEXT_SITE;
    }

    public String getNEXT_SITE_NAME() {
        return NEXT_SITE_NAME;
    }

    public void setNEXT_SITE_NAME(String NEXT_SITE_NAME) {
        this.NEXT_SITE_NAME = NEXT_SITE_NAME;
    }

    public String getUDF_07() {
        return UDF_07;
    }

    public void setUDF_07(String UDF_07) {
        this.UDF_07 = UDF_07;
    }

    /**
     * Returns the parent-bill weight kept in OBJ_ID. This is one of three weight values, with
     * Weight and UDF_08, and nothing in this class keeps them in step.
     */
    public String getOBJ_ID() {
        return OBJ_ID;
    }

    public void setOBJ_ID(String OBJ_ID) {
        this.OBJ_ID = OBJ_ID;
    }

    public String getWeight() {
        return Weight;
    }

    /**
     * The parameter is the lower-case weight, so the plain assignment reaches the capitalised
     * field Weight without needing this.
     */
    public void setWeight(String weight) {
        Weight = weight;
    }
}
