/*
 * Holds the fields of one upload record as plain strings, filled through setters and read back
 * through getters, with no other logic. Most getters turn a null field into an empty string, so
 * callers reading them never see null. The getters for UDF_07, UDF_06, DEST_ZONE and UDF_16 return
 * the stored value as is, null included. No constructor is declared, so a new instance starts with
 * every field null.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity;

/**
 * Instances are mutable and unsynchronized. Each setter overwrites one field, and nothing checks
 * the values or relates them to one another.
 */
public class SortUploadReqEntity {


    private String UDF_07;

    private String UDF_06;

    private String DEST_ZONE;

    private String DOC_ID;

    private String SDOC_ID;

    private String CMT_ID;

    private String UDF_01;

    private String UDF_02;

    private String UDF_03;

    private String OBJ_VOL;

    private String SCAN_SITE;

    private String NEXT_SITE;

    private String DEST_SITE;

    private String WORK_MAN;

    private String SCAN_MAN;

    private String WORK_TEAM;

    private String WORK_GRP;

    private String SCAN_TYPE;

    private String SCAN_TIME;

    private String GUN_ID;

    private String UDF_09;

    private String UDF_10;

    private String UDF_16;

    /**
     * Returns the raw field, so it yields null until setUDF_07 is called with a value, unlike
     * getDOC_ID and most getters after it.
     */
    public String getUDF_07() {
        return UDF_07;
    }

    public void setUDF_07(String UDF_07) {
        this.UDF_07 = UDF_07;
    }

    public String getUDF_06() {
        return UDF_06;
    }

    public void setUDF_06(String UDF_06) {
        this.UDF_06 = UDF_06;
    }

    public String getDEST_ZONE() {
        return DEST_ZONE;
    }

    public void setDEST_ZONE(String DEST_ZONE) {
        this.DEST_ZONE = DEST_ZONE;
    }

    /**
     * A record never given a DOC_ID reads back as "", so an empty result cannot tell an unset
     * field from one set to "".
     */
    public String getDOC_ID() {
        return DOC_ID == null ? "" : DOC_ID;
    }

    public void setDOC_ID(String DOC_ID) {
        this.DOC_ID = DOC_ID;
    }

    public String getSDOC_ID() {
        return SDOC_ID == null ? "" : SDOC_ID;
    }

    public void setSDOC_ID(String SDOC_ID) {
        this.SDOC_ID = SDOC_ID;
    }

    public String getCMT_ID() {
        return CMT_ID == null ? "" : CMT_ID;
    }

    public void setCMT_ID(String CMT_ID) {
        this.CMT_ID = CMT_ID;
    }

    public String getUDF_01() {
        return UDF_01 == null ? "" : UDF_01;
    }

    public void setUDF_01(String UDF_01) {
        this.UDF_01 = UDF_01;
    }

    public String getUDF_02() {
        return UDF_02 == null ? "" : UDF_02;
    }

    public void setUDF_02(String UDF_02) {
        this.UDF_02 = UDF_02;
    }

    public String getUDF_03() {
        return UDF_03 == null ? "" : UDF_03;
    }

    public void setUDF_03(String UDF_03) {
        this.UDF_03 = UDF_03;
    }


    /**
     * OBJ_VOL is kept as text. Nothing here parses or checks it as a number, so any string that
     * was set is returned unchanged, or "" for null.
     */
    public String getOBJ_VOL() {
        return OBJ_VOL == null ? "" : OBJ_VOL;
    }

    public void setOBJ_VOL(String OBJ_VOL) {
        this.OBJ_VOL = OBJ_VOL;
    }


    public String getSCAN_SITE() {
        return SCAN_SITE == null ? "" : SCAN_SITE;
    }

    public void setSCAN_SITE(String SCAN_SITE) {
        this.SCAN_SITE = SCAN_SITE;
    }

    public String getNEXT_SITE() {
        return NEXT_SITE == null ? "" : NEXT_SITE;
    }

    public void setNEXT_SITE(String NEXT_SITE) {
        this.NEXT_SITE = NEXT_SITE;
    }

    public String getDEST_SITE() {
        return DEST_SITE == null ? "" : DEST_SITE;
    }

    public void setDEST_SITE(String DEST_SITE) {
        this.DEST_SITE = DEST_SITE;
    }

    public String getWORK_MAN() {
        return WORK_MAN == null ? "" : WORK_MAN;
    }

    public void setWORK_MAN(String WORK_MAN) {
        this.WORK_MAN = WORK_MAN;
    }

    public String getSCAN_MAN() {
        return SCAN_MAN == null ? "" : SCAN_MAN;
    }

    public void setSCAN_MAN(String SCAN_MAN) {
        this.SCAN_MAN = SCAN_MAN;
    }

    public String getWORK_TEAM() {
        return WORK_TEAM == null ? "" : WORK_TEAM;
    }

    public void setWORK_TEAM(String WORK_TEAM) {
        this.WORK_TEAM = WORK_TEAM;
    }

    public String getWORK_GRP() {
        return WORK_GRP == null ? "" : WORK_GRP;
    }

    public void setWORK_GRP(String WORK_GRP) {
        this.WORK_GRP = WORK_GRP;
    }

    public String getSCAN_TYPE() {
        return SCAN_TYPE == null ? "" : SCAN_TYPE;
    }

    public void setSCAN_TYPE(String SCAN_TYPE) {
        this.SCAN_TYPE = SCAN_TYPE;
    }

    /**
     * SCAN_TIME is whatever string the caller supplied; no format is imposed or checked here.
     */
    public String getSCAN_TIME() {
        return SCAN_TIME == null ? "" : SCAN_TIME;
    }

    public void setSCAN_TIME(String SCAN_TIME) {
        this.SCAN_TIME = SCAN_TIME;
    }

    public String getGUN_ID() {
        return GUN_ID == null ? "" : GUN_ID;
    }

    public void setGUN_ID(String GUN_ID) {
        this.GUN_ID = GUN_ID;
    }

    public String getUDF_09() {
        return UDF_09 == null ? "" : UDF_09;
    }

    public void setUDF_09(String UDF_09) {
        this.UDF_09 = UDF_09;
    }

    public String getUDF_10() {
        return UDF_10 == null ? "" : UDF_10;
    }

    public void setUDF_10(String UDF_10) {
        this.UDF_10 = UDF_10;
    }

    /**
     * Like getUDF_07, this returns null when the field was never set, so code that concatenates or
     * compares the result must handle null itself.
     */
    public String getUDF_16() {
        return UDF_16;
    }

    public void setUDF_16(String UDF_16) {
        this.UDF_16 = UDF_16;
    }
}
