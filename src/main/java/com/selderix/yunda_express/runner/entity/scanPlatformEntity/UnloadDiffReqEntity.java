/*
 * Holds the fields of one record as strings, set one by one through setters. The class declares no
 * getters and no constructor, so a new instance has every field null, and no method of this class
 * reads the values back.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity;

/**
 * Nothing validates or relates the values. Each setter overwrites its field, and a field whose
 * setter is never called stays null.
 */
public class UnloadDiffReqEntity {


    private String DOC_ID;

    private String SDOC_ID;

    /**
     * Weight and volume are kept as text, so the caller's number format is stored unchanged.
     */
    private String OBJ_WEI;

    private String OBJ_VOL;

    private String CLS_ID;

    private String SCAN_SITE;

    private String PREV_SITE;

    private String WORK_MAN;

    private String SCAN_MAN;

    private String WORK_TEAM;

    private String WORK_GRP;

    private String SCAN_TYPE;

    private String SCAN_TIME;

    private String GUN_ID;

    private String UDF_09;

    private String UDF_10;

    /**
     * UDF_01 to UDF_03 are separate strings here. Unlike UnloadListReqEntity, no method keeps
     * UDF_03 tied to the other two.
     */
    private String UDF_01;

    private String UDF_02;

    private String UDF_03;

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

    public void setPREV_SITE(String PREV_SITE) {
        this.PREV_SITE = PREV_SITE;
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

    public void setUDF_01(String UDF_01) {
        this.UDF_01 = UDF_01;
    }

    public void setUDF_02(String UDF_02) {
        this.UDF_02 = UDF_02;
    }

    public void setUDF_03(String UDF_03) {
        this.UDF_03 = UDF_03;
    }
}
