/*
 * Builds the request body for one loading scan upload from a LoadUnloadDbModel plus the work team,
 * work group, modify state and insured amount supplied by the caller. All mapping happens in the
 * single constructor. Most fields are copied from the model, a few come from Common, PdaHelper and
 * StringUtils, and scan type "16" switches both the package field used and the scan type sent.
 * Setters exist for only part of the fields. CMT_ID, CAR_ID, UDF_07, UDF_08, UDF_11, UDF_14,
 * UDF_15, UDF_16 and DEL_TYP can be set only by the constructor, and the class has no getters.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity;

import android.text.TextUtils;

import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.ScanType;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.common.Common;

public class LoadScanReqEntity {

    private String DOC_ID; //--运单号
    private String UDF_02; //--qdd
    private String SDOC_ID; //--货物编码
    private String OBJ_WEI; //--实际重量(KG)
    private String OBJ_LEN;//--货物(长)(CM)
    private String OBJ_WID;//--货物(宽)(CM)
    private String OBJ_HEI;//--货物(高)(CM)
    private String OBJ_VOL;//--实际体积(m3)
    private String CLS_ID;//--集包号，空时不做包件与集包号关系
    private String CMT_ID;//-- 快递箱编码，空时不做快递箱关系
    private String CUST_TYPE;//-- 客户类型
    private String SCAN_SITE;//-- 扫描网点编码
    private String NEXT_SITE;//-- 下一站(配送时送货下级站，转运时转往站)
    private String WORK_MAN;//-- 网点员工
    private String SCAN_MAN;//-- 扫描员工
    private String WORK_TEAM;//-- 装运派件部
    private String WORK_GRP;//-- 小组
    private String SCAN_TYPE;//-- 操作类型
    private String CAR_ID;//-- 车牌号/航班号
    private String UDF_16;//--版本信息
    private String SCAN_TIME;//-- 扫描时间
    private String GUN_ID;//-- 扫描枪编号
    private String UDF_09;//-- 运力平台
    private String UDF_10;//--传入运力平台
    private String UDF_08;//--扫描流水号
    private String DEL_TYP;//--装车结果录入0，扫描1
    private String UDF_11;//-- 平台
    private String UDF_07;//--保价金额
    private String UDF_14;  //卸车存在多货是否是代收货款先交款  UDF_14是否是代收货款 UDF_15代收货款是否先交款
    private String UDF_15;
    private String BOX_POS;
    private String UDF_13;

    /***
     * 集散上车扫描，扫描类型为16时按包号上传：CLS_ID为空，CMT_ID为包号
     */
    public LoadScanReqEntity(LoadUnloadDbModel loadEntity, String workTeam, String workGrp, int modifyState, String baojiaNum) {
        // A null loadEntity fails here with a NullPointerException, since every mapping reads from
        // it.
        this.DOC_ID = loadEntity.getEwbNo();
        // UDF_02 is filled from the model's weight value.
        this.UDF_02 = loadEntity.getWeight();
        this.SDOC_ID = loadEntity.getHewbNo();
        this.OBJ_WEI = loadEntity.getMainWeight();
        // Length, width and height are always sent as empty strings; only volume is copied from
        // the model.
        this.OBJ_LEN = "";
        this.OBJ_WID = "";
        this.OBJ_HEI = "";
        this.OBJ_VOL = loadEntity.getMainVol();
        // For scan type "16" the package number goes to CMT_ID and CLS_ID is blanked; for any
        // other type CLS_ID takes the list number and CMT_ID stays null.
        if("16".equals(loadEntity.getScanType())){  //包号
            this.CLS_ID = "";
            this.CMT_ID =  loadEntity.getPackageNum();
        }else{
            this.CLS_ID =  loadEntity.getEwbsListNo();
        }
        this.CUST_TYPE = "ybx";
        this.SCAN_SITE = loadEntity.getSiteCode();
        this.NEXT_SITE = loadEntity.getNextSiteCode();
        // A null or empty group code on the model falls back to StringUtils.findGroupCode().
        this.WORK_MAN = TextUtils.isEmpty(loadEntity.getGroupCode()) ? StringUtils.findGroupCode() : loadEntity.getGroupCode();
        this.SCAN_MAN = Common.UseId;
        this.WORK_TEAM = workTeam;
        this.WORK_GRP = workGrp;
        // The same "16" test picks LOADDXSCAN instead of LOADSCAN, so a package upload always
        // pairs an empty CLS_ID with that scan type.
        if("16".equals(loadEntity.getScanType())){  //包号
            this.SCAN_TYPE = ScanType.LOADDXSCAN.getScanType();
        }else{
            this.SCAN_TYPE = ScanType.LOADSCAN.getScanType();
        }

        this.CAR_ID = loadEntity.getCarNo();
        this.UDF_16 = Common.Version;
        this.SCAN_TIME = loadEntity.getScanTime();
        this.GUN_ID = PdaHelper.getDeviceId();
        this.UDF_09 = "33";
        this.UDF_10 = "allot";
        this.UDF_08 = loadEntity.getEncryption();
        // modifyState is sent as its decimal string, e.g. 0 becomes "0" and 1 becomes "1".
        this.DEL_TYP = modifyState + "";
        this.UDF_11 = loadEntity.getPlatform();
        this.UDF_07 = baojiaNum;


        this.UDF_14 =loadEntity.getTallycollect();
        // UDF_15 is "1" exactly when the tally-collect value is non-empty, otherwise "0".
        this.UDF_15 =TextUtils.isEmpty(loadEntity.getTallycollect())?"0":"1";
        // BOX_POS is filled from the model's tralCarNo value.
        this.BOX_POS = loadEntity.getTralCarNo();
        this.UDF_13 = loadEntity.getUDF_13();
    }

    /**
     * Setters overwrite the constructor's values as given, with no checks.
     */
    public void setDOC_ID(String DOC_ID) {
        this.DOC_ID = DOC_ID;
    }

    public void setUDF_02(String UDF_02) {
        this.UDF_02 = UDF_02;
    }

    public void setSDOC_ID(String SDOC_ID) {
        this.SDOC_ID = SDOC_ID;
    }

    public void setOBJ_WEI(String OBJ_WEI) {
        this.OBJ_WEI = OBJ_WEI;
    }

    public void setOBJ_LEN(String OBJ_LEN) {
        this.OBJ_LEN = OBJ_LEN;
    }

    public void setOBJ_WID(String OBJ_WID) {
        this.OBJ_WID = OBJ_WID;
    }

    public void setOBJ_HEI(String OBJ_HEI) {
        this.OBJ_HEI = OBJ_HEI;
    }

    public void setOBJ_VOL(String OBJ_VOL) {
        this.OBJ_VOL = OBJ_VOL;
    }

    public void setCLS_ID(String CLS_ID) {
        this.CLS_ID = CLS_ID;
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

    public void setBOX_POS(String BOX_POS) {
        this.BOX_POS = BOX_POS;
    }

    public void setUDF_13(String UDF_13) {
        this.UDF_13 = UDF_13;
    }
}
