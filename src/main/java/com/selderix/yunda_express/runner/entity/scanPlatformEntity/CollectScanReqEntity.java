/*
 * Turns one LoadUnloadDbModel row into a collect-scan record with uppercase field names. The
 * constructor copies ewbNo, hewbNo, remark, list, package, site, time and piece values from the
 * row. It adds the operator from Common.UseId, the device id and the COLLECTSCAN scan type.
 * Worker, team and group come from the shift record that TmsClazz returns from queryByChecked.
 * Every field has a setter but no getter.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity;

import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.model.ClazzDbModel;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.ScanType;
import com.selderix.yunda_express.util.common.Common;

public class CollectScanReqEntity  {
    private String DOC_ID;
    private String SDOC_ID;

    private String OBJ_WEI;
    private String OBJ_VOL;
    private String CLS_ID;
    private String CMT_ID;

    private String SCAN_SITE;
    private String PREV_SITE;

    private String SCAN_MAN;
    private String SCAN_TYPE;
    private String SCAN_TIME;
    private String GUN_ID;
    private String UDF_09;
    private String UDF_10;
    private String UDF_01;
    private String UDF_02;
    private String UDF_03;

    private String WORK_MAN;
    private String WORK_TEAM;
    private String WORK_GRP;

    /**
     * index is stored as its decimal text in UDF_02, for example 3 becomes "3". Nothing else in
     * the record uses it.
     */
    public CollectScanReqEntity(LoadUnloadDbModel loadUnloadDbModel, int index) {
        DOC_ID = loadUnloadDbModel.getEwbNo();
        SDOC_ID = loadUnloadDbModel.getHewbNo();
        // Weight and volume come from the row's remark2 and remark3 values and are sent as those
        // strings, with no conversion.
        OBJ_WEI = loadUnloadDbModel.getRemark2();
        OBJ_VOL = loadUnloadDbModel.getRemark3();
        CLS_ID = loadUnloadDbModel.getEwbsListNo();
        CMT_ID = loadUnloadDbModel.getPackageNum();
        SCAN_SITE = loadUnloadDbModel.getSiteCode();
        PREV_SITE = loadUnloadDbModel.getNextSiteCode();
        // The operator is read from the static Common.UseId when the record is built, not from the
        // row. Whoever is logged in at that moment is recorded for every row converted.
        SCAN_MAN = Common.UseId;
        SCAN_TYPE = ScanType.COLLECTSCAN.getScanType();
        SCAN_TIME = loadUnloadDbModel.getScanTime();
        GUN_ID = PdaHelper.getDeviceId();
        // UDF_09 and UDF_10 are fixed literals, the same in every record this constructor builds.
        UDF_09 = "33";
        UDF_10 = "allot";
        UDF_01 = loadUnloadDbModel.getOutStockPiece();
        UDF_02 = String.valueOf(index);
        UDF_03 = loadUnloadDbModel.getPiece();
        // queryByChecked is called once for each record built. If it returns null, the next line
        // throws NullPointerException and no record is built.
        ClazzDbModel clazzDbModel = TmsClazz.getInstance().queryByChecked();
        WORK_MAN = clazzDbModel.getTeam_mem();
        WORK_TEAM = clazzDbModel.getTeam_cd();
        WORK_GRP = clazzDbModel.getTeam_name();
    }
    /**
     * The setters let a caller replace any value the constructor derived, including the shift
     * fields and the fixed UDF literals.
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

    public void setCMT_ID(String CMT_ID) {
        this.CMT_ID = CMT_ID;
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

    public void setUDF_01(String UDF_01) {
        this.UDF_01 = UDF_01;
    }

    public void setUDF_02(String UDF_02) {
        this.UDF_02 = UDF_02;
    }

    public void setUDF_03(String UDF_03) {
        this.UDF_03 = UDF_03;
    }

    public void setWORK_MAN(String WORK_MAN) {
        this.WORK_MAN = WORK_MAN;
    }

    public void setWORK_TEAM(String WORK_TEAM) {
        this.WORK_TEAM = WORK_TEAM;
    }

    public void setWORK_GRP(String WORK_GRP) {
        this.WORK_GRP = WORK_GRP;
    }
}
