/*
 * Carries a flat set of string fields for a loading-difference upload: waybill and goods numbers,
 * weight and volume, package number, sites, staff, scan type and time, device and the UDF
 * extension slots. Callers fill it field by field through the setters. There is no getter or other
 * constructor, so values leave the object only by reflection. No validation or conversion happens,
 * and every value, null included, is stored as given.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity;

/**
 * @描述: 到件装车未找到转为装车上报
 */
public class LoadDiffReqEntity {
//    运单号
    private String DOC_ID;
//    货物编号
    private String SDOC_ID;
//    订单重量：千克
    private String OBJ_WEI;
//    订单体积：立方米
    private String OBJ_VOL;
//    集包号
    private String CLS_ID;
//转出网点
    private String SCAN_SITE;
//转进网点
    private String NEXT_SITE;
//网点员工
    private String WORK_MAN;
//装运员工
    private String SCAN_MAN;
//装运派件部
    private String WORK_TEAM;
//小组
    private String WORK_GRP;
//    操作类型
    private String SCAN_TYPE;
//    操作时间
    private String SCAN_TIME;
//扫描枪编号
    private String GUN_ID;
//    传入运力平台
    private String UDF_09;
    /**
     * UDF_10 and UDF_03 have no comment of their own; like the other UDF slots they are plain
     * strings passed through unchanged.
     */
    private String UDF_10;

    //运单总数
    private String UDF_02;

    private String UDF_03;
    //计费重量
    private String UDF_04;

    /**
     * Every setter stores its argument as is, with no trimming or null check, so an unset field
     * stays null.
     */
    public void setDOC_ID(String DOC_ID) {
        this.DOC_ID = DOC_ID;
    }

    public void setSDOC_ID(String SDOC_ID) {
        this.SDOC_ID = SDOC_ID;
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

    public void setNEXT_SITE(String NEXT_SITE) {
        this.NEXT_SITE = NEXT_SITE;
    }

    public void setWORK_MAN(String WORK_MAN) {
        this.WORK_MAN = WORK_MAN;
    }

    public void setSCAN_MAN(String SCAN_MAN) {
        this.SCAN_MAN = SCAN_MAN;
    }

    public void setWORK_TEAM(String WORK_TEAM) {
        this.WORK_TEAM = WORK_TEAM;
    }

    public void setWORK_GRP(String WORK_GRP) {
        this.WORK_GRP = WORK_GRP;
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

    public void setUDF_02(String UDF_02) {
        this.UDF_02 = UDF_02;
    }

    public void setUDF_03(String UDF_03) {
        this.UDF_03 = UDF_03;
    }

    public void setUDF_04(String UDF_04) {
        this.UDF_04 = UDF_04;
    }
}
