/*
 * Carries one record for upload, built from a stored load/unload row, a sequence number and a team
 * record. The constructor is the only code that reads those models. It copies their values into
 * the string fields, adds the current user from Common.UseId and the device id from PdaHelper, and
 * sets fixed values for UDF_09 and UDF_10. Getters return fields as stored, null included, and
 * setters can overwrite any field afterwards.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity;

import com.selderix.yunda_express.model.ClazzDbModel;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.common.Common;

/**
 * Because only the three-argument constructor is declared, the class has no no-argument
 * constructor, so an instance can only be made from both models and a sequence number.
 */
public class TallySortUploadReqEntity {

    private String DOC_ID;
    private String SDOC_ID;
    private String OBJ_VOL;
    private String OBJ_WEI;
    private String CLS_ID;
    private String CMT_ID;
    private String SCAN_SITE;
    private String PREV_SITE;
    private String SCAN_MAN;
    private String SCAN_TYPE;
    private String SCAN_TIME;
    private String WORK_MAN;
    private String WORK_TEAM;
    private String WORK_GRP;
    private String GUN_ID;
    private String UDF_09;
    private String UDF_10;
    /**
     * UDF_12, UDF_11 and UDF_08 are not set by the constructor; they stay null unless their
     * setters are called.
     */
    private String UDF_12;
    private String UDF_11;
    private String UDF_08;
    private String UDF_01;
    private String UDF_02;
    private String UDF_03;

    /**
     * Unlike most getters in SortUploadReqEntity, these do not replace null with an empty string,
     * so a null value from the model comes back as null.
     */
    public String getDOC_ID() {
        return DOC_ID;
    }

    public void setDOC_ID(String DOC_ID) {
        this.DOC_ID = DOC_ID;
    }

    public String getSDOC_ID() {
        return SDOC_ID;
    }

    public void setSDOC_ID(String SDOC_ID) {
        this.SDOC_ID = SDOC_ID;
    }

    public String getOBJ_VOL() {
        return OBJ_VOL;
    }

    public void setOBJ_VOL(String OBJ_VOL) {
        this.OBJ_VOL = OBJ_VOL;
    }

    public String getOBJ_WEI() {
        return OBJ_WEI;
    }

    public void setOBJ_WEI(String OBJ_WEI) {
        this.OBJ_WEI = OBJ_WEI;
    }

    public String getCLS_ID() {
        return CLS_ID;
    }

    public void setCLS_ID(String CLS_ID) {
        this.CLS_ID = CLS_ID;
    }

    public String getCMT_ID() {
        return CMT_ID;
    }

    public void setCMT_ID(String CMT_ID) {
        this.CMT_ID = CMT_ID;
    }

    public String getSCAN_SITE() {
        return SCAN_SITE;
    }

    public void setSCAN_SITE(String SCAN_SITE) {
        this.SCAN_SITE = SCAN_SITE;
    }

    public String getPREV_SITE() {
        return PREV_SITE;
    }

    public void setPREV_SITE(String PREV_SITE) {
        this.PREV_SITE = PREV_SITE;
    }

    public String getSCAN_MAN() {
        return SCAN_MAN;
    }

    public void setSCAN_MAN(String SCAN_MAN) {
        this.SCAN_MAN = SCAN_MAN;
    }

    public String getSCAN_TYPE() {
        return SCAN_TYPE;
    }

    public void setSCAN_TYPE(String SCAN_TYPE) {
        this.SCAN_TYPE = SCAN_TYPE;
    }

    public String getSCAN_TIME() {
        return SCAN_TIME;
    }

    public void setSCAN_TIME(String SCAN_TIME) {
        this.SCAN_TIME = SCAN_TIME;
    }

    public String getWORK_MAN() {
        return WORK_MAN;
    }

    public void setWORK_MAN(String WORK_MAN) {
        this.WORK_MAN = WORK_MAN;
    }

    public String getWORK_TEAM() {
        return WORK_TEAM;
    }

    public void setWORK_TEAM(String WORK_TEAM) {
        this.WORK_TEAM = WORK_TEAM;
    }

    public String getWORK_GRP() {
        return WORK_GRP;
    }

    public void setWORK_GRP(String WORK_GRP) {
        this.WORK_GRP = WORK_GRP;
    }

    public String getGUN_ID() {
        return GUN_ID;
    }

    public void setGUN_ID(String GUN_ID) {
        this.GUN_ID = GUN_ID;
    }

    public String getUDF_09() {
        return UDF_09;
    }

    public void setUDF_09(String UDF_09) {
        this.UDF_09 = UDF_09;
    }

    public String getUDF_10() {
        return UDF_10;
    }

    public void setUDF_10(String UDF_10) {
        this.UDF_10 = UDF_10;
    }

    public String getUDF_12() {
        return UDF_12;
    }

    public void setUDF_12(String UDF_12) {
        this.UDF_12 = UDF_12;
    }

    public String getUDF_11() {
        return UDF_11;
    }

    public void setUDF_11(String UDF_11) {
        this.UDF_11 = UDF_11;
    }

    public String getUDF_08() {
        return UDF_08;
    }

    public void setUDF_08(String UDF_08) {
        this.UDF_08 = UDF_08;
    }

    public String getUDF_01() {
        return UDF_01;
    }

    public void setUDF_01(String UDF_01) {
        this.UDF_01 = UDF_01;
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

    /**
     * Both models must be non-null. The first statement dereferences loadUnloadModel and the last
     * three dereference clazzModel, so a null clazzModel throws NullPointerException only after
     * the earlier fields are already filled.
     */
    public TallySortUploadReqEntity(LoadUnloadDbModel loadUnloadModel, int seq, ClazzDbModel clazzModel) {
        DOC_ID = loadUnloadModel.getEwbNo();
        SDOC_ID = loadUnloadModel.getHewbNo();
        // Weight and volume come from the model's remark2 and remark3 values, copied as text
        // without parsing, and PREV_SITE below comes from its next-site code.
        OBJ_WEI = loadUnloadModel.getRemark2();
        OBJ_VOL = loadUnloadModel.getRemark3();
        CLS_ID = loadUnloadModel.getEwbsListNo();
        CMT_ID = loadUnloadModel.getTallycollect();
        SCAN_SITE = loadUnloadModel.getSiteCode();
        PREV_SITE = loadUnloadModel.getNextSiteCode();
        // SCAN_MAN and GUN_ID come from shared static state and the device when the object is
        // built, not from the models.
        SCAN_MAN = Common.UseId;
        SCAN_TYPE = loadUnloadModel.getScanType();
        SCAN_TIME = loadUnloadModel.getScanTime();
        GUN_ID = PdaHelper.getDeviceId();
        // UDF_09 and UDF_10 are fixed literals, the same pair the unbind and unload list records
        // use.
        UDF_09 = "33";
        UDF_10 = "allot";

        UDF_01 = loadUnloadModel.getOutStockPiece();
        // The sequence number becomes text; for example, seq 3 gives UDF_02 "3".
        UDF_02 = String.valueOf(seq);
        UDF_03 = loadUnloadModel.getPiece();

        // The three work fields come from the team record: WORK_TEAM from its team code, WORK_GRP
        // from its team name and WORK_MAN from its member value.
        WORK_TEAM = clazzModel.getTeam_cd();
        WORK_GRP = clazzModel.getTeam_name();
        WORK_MAN = clazzModel.getTeam_mem();

    }
}
