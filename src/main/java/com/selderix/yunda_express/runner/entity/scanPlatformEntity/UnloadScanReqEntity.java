/*
 * Builds the request record for one unload scan from a stored LoadUnloadDbModel row, plus the work
 * team, group, operator, route type, next-site type and customer number passed in. The constructor
 * does all the mapping at once. Most values are copied from the model, a few come from shared
 * state (Common.UseId, Common.Version and the device id from PdaHelper), and some are fixed
 * constants or blanks. Fields from DOC_ID to UDF_10 can be overwritten through setters afterwards,
 * while the rest stay as the constructor left them. Getters return the stored values unchanged, so
 * a null from the model passes straight through.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity;

import android.text.TextUtils;

import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.ScanType;
import com.selderix.yunda_express.util.common.Common;

public class UnloadScanReqEntity {

    /**
     * 运单号
     */
    private String DOC_ID;
    /**
     * 货物属性
     */
    private String UDF_02;
    /**
     * 第二证件号码
     */
    private String SDOC_ID;
    /**
     * 重量
     */
    private String OBJ_WEI;
    /**
     * 长
     */
    private String OBJ_LEN;
    /**
     * 宽
     */
    private String OBJ_WID;
    /**
     * 高
     */
    private String OBJ_HEI;
    /**
     * 体积
     */
    private String OBJ_VOL;
    /**
     * 清单号
     */
    private String CLS_ID;
    /**
     * 本站码
     */
    private String SCAN_SITE;
    /**
     * 上一站点编号
     */
    private String PREV_SITE;
    /**
     * 装卸车作业员  用户工号
     */
    private String WORK_MAN;
    /**
     * 操作人  用户工号
     */
    private String SCAN_MAN;
    /**
     * 装卸车组编号
     */
    private String WORK_TEAM;
    /**
     * 装卸车组员编号
     */
    private String WORK_GRP;
    /**
     * 扫描类型
     */
    private String SCAN_TYPE;
    /**
     * 扫描时间
     */
    private String SCAN_TIME;
    /**
     * 机器ID  GUN_ID
     */
    private String GUN_ID;
    /**
     * 上传接口时，相同批次号扫描时间限制
     */
    private String UDF_09;
    /**
     * 上传接口时，相同批次号扫描时间保留版本号
     */
    private String UDF_10;
    /**
     * 制单时间 加密
     */
    private String UDF_08;
    /**
     * 操作平台
     */
    private String UDF_11;
    /**
     * 操作类型
     */
    private String DEL_TYP;
    /**
     * 车牌号
     */
    private String CAR_ID;
    /**
     * 版本号
     */
    private String UDF_16;
    /**
     * 下一站点类型
     */
    private String UDF_07;
    /**
     * 是否集货
     */
    private String UDF_14;
    /**
     * 是否分配站点
     * 1 是
     * 0 不是
     */
    private String UDF_15;
    /**
     * 扫描类型
     * 2 时携带运单主人工号 CMT_ID
     */
    private String UDF_13;

    /**
     * Set only by the constructor, and only when UDF_13 is "2"; in every other case it stays null
     * and getCMT_ID returns null.
     */
    private String CMT_ID;


    /**
     * The parameters UDF_07 and CMT_ID shadow the fields of the same name, so the assignments use
     * this. to tell them apart. route_type is turned into text for DEL_TYP, so 3 becomes "3".
     * Common.UseId and Common.Version are read once here, and reassigning them later does not
     * change an entity that is already built. OBJ_LEN, OBJ_WID, OBJ_HEI and UDF_02 always start as
     * "".
     */
    public UnloadScanReqEntity(LoadUnloadDbModel model, String workTeam, String workGrp, String workMan, int route_type, String UDF_07, String CMT_ID) {
        // 运单号
        this.DOC_ID = model.getEwbNo();
        // 货物属性
        this.UDF_02 = "";
        // 第二证件号
        this.SDOC_ID = model.getHewbNo();
        // 重量
        this.OBJ_WEI = model.getRemark2();
        // 长
        this.OBJ_LEN = "";
        // 宽
        this.OBJ_WID = "";
        // 高
        this.OBJ_HEI = "";
        // 体积
        this.OBJ_VOL = model.getRemark3();
        // 清单号
        this.CLS_ID = model.getEwbsListNo();
        // 本站码
        this.SCAN_SITE = model.getSiteCode();
        // 上一站点编号
        this.PREV_SITE = model.getNextSiteCode();
        // 装卸车作业员
        this.WORK_MAN = workMan;
        // 用户名
        this.SCAN_MAN = Common.UseId;
        // 装卸车组编号
        this.WORK_TEAM = workTeam;
        // 装卸车组员编号
        this.WORK_GRP = workGrp;
        // 扫描类型
        this.SCAN_TYPE = ScanType.UNLOADSCAN.getScanType();
        // 扫描时间
        this.SCAN_TIME = model.getScanTime();
        // 机器id
        this.GUN_ID = PdaHelper.getDeviceId();
        // 上传接口时，相同批次号扫描时间限制
        this.UDF_09 = "33";
        // 上传接口时，相同批次号扫描时间保留版本号
        this.UDF_10 = "allot";
        // 制单时间
        this.UDF_08 = model.getEncryption();
        // 操作平台
        this.UDF_11 = model.getPlatform();
        // 操作类型
        this.DEL_TYP = route_type + "";
        // 车牌号
        this.CAR_ID = model.getCarNo();
        // 版本号
        this.UDF_16 = Common.Version;
        // 下一站点类型
        this.UDF_07 = UDF_07;
        // 是否集货
        this.UDF_14 = model.getTallycollect();
        // 是否分配站点(1是，0不是）
        this.UDF_15 = TextUtils.isEmpty(model.getTallycollect()) ? "0" : "1";
        // 扫描类型  为 2 时携带运单主人工号 CMT_ID
        this.UDF_13 = model.getUDF_13();

        // The literal comes first, so a null UDF_13 from the model simply fails the test instead
        // of throwing. Any other value, such as "02" or " 2", leaves CMT_ID null.
        if("2".equals(this.UDF_13)){
            // Stores the parameter, not the field it shadows; a null or empty argument is kept as
            // given.
            this.CMT_ID = CMT_ID;
        }
    }


    /**
     * Setters exist only for DOC_ID through UDF_10 and store values without checks, so passing
     * null replaces what the constructor built.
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

    /**
     * The parameter is lowercase, so the assignment needs no this.; it replaces the device id read
     * in the constructor.
     */
    public void setGUN_ID(String gun_id) {
        GUN_ID = gun_id;
    }

    public void setUDF_09(String UDF_09) {
        this.UDF_09 = UDF_09;
    }

    public void setUDF_10(String UDF_10) {
        this.UDF_10 = UDF_10;
    }

    /**
     * Getters return the raw fields; values copied from the model may be null, while the blank
     * measurement fields stay "" unless a setter changed them.
     */
    public String getDOC_ID() {
        return DOC_ID;
    }

    public String getUDF_02() {
        return UDF_02;
    }

    public String getSDOC_ID() {
        return SDOC_ID;
    }

    public String getOBJ_WEI() {
        return OBJ_WEI;
    }

    public String getOBJ_LEN() {
        return OBJ_LEN;
    }

    public String getOBJ_WID() {
        return OBJ_WID;
    }

    public String getOBJ_HEI() {
        return OBJ_HEI;
    }

    public String getOBJ_VOL() {
        return OBJ_VOL;
    }

    public String getCLS_ID() {
        return CLS_ID;
    }

    public String getSCAN_SITE() {
        return SCAN_SITE;
    }

    public String getPREV_SITE() {
        // Holds whatever the model's getNextSiteCode returned at construction, unless setPREV_SITE
        // replaced it.
        return PREV_SITE;
    }

    public String getWORK_MAN() {
        return WORK_MAN;
    }

    public String getSCAN_MAN() {
        return SCAN_MAN;
    }

    public String getWORK_TEAM() {
        return WORK_TEAM;
    }

    public String getWORK_GRP() {
        return WORK_GRP;
    }

    public String getSCAN_TYPE() {
        return SCAN_TYPE;
    }

    public String getSCAN_TIME() {
        return SCAN_TIME;
    }

    public String getGUN_ID() {
        return GUN_ID;
    }

    public String getUDF_09() {
        return UDF_09;
    }

    public String getUDF_10() {
        return UDF_10;
    }

    /**
     * From UDF_11 onward there are getters but no setters, so these values are fixed once the
     * constructor returns.
     */
    public String getUDF_11() {
        return UDF_11;
    }

    public String getUDF_08() {
        return UDF_08;
    }

    public String getDEL_TYP() {
        return DEL_TYP;
    }

    public String getCAR_ID() {
        return CAR_ID;
    }

    public String getUDF_16() {
        return UDF_16;
    }

    public String getUDF_07() {
        return UDF_07;
    }

    public String getUDF_14() {
        return UDF_14;
    }

    /**
     * "1" when the model's tallycollect value was non-empty and "0" when it was null or ""
     * (TextUtils.isEmpty covers both); for example, a value of "A" gives "1", and UDF_14 keeps "A"
     * itself.
     */
    public String getUDF_15() {
        return UDF_15;
    }

    public String getUDF_13() {
        return UDF_13;
    }

    public String getCMT_ID() {
        return CMT_ID;
    }

    @Override
    public String toString() {
        // Concatenates every field in quotes; a null field prints as 'null' rather than being left
        // out, so the text shows which values are unset.
        return "UnloadScanReqEntity{" +
                "DOC_ID='" + DOC_ID + '\'' +
                ", UDF_02='" + UDF_02 + '\'' +
                ", SDOC_ID='" + SDOC_ID + '\'' +
                ", OBJ_WEI='" + OBJ_WEI + '\'' +
                ", OBJ_LEN='" + OBJ_LEN + '\'' +
                ", OBJ_WID='" + OBJ_WID + '\'' +
                ", OBJ_HEI='" + OBJ_HEI + '\'' +
                ", OBJ_VOL='" + OBJ_VOL + '\'' +
                ", CLS_ID='" + CLS_ID + '\'' +
                ", SCAN_SITE='" + SCAN_SITE + '\'' +
                ", PREV_SITE='" + PREV_SITE + '\'' +
                ", WORK_MAN='" + WORK_MAN + '\'' +
                ", SCAN_MAN='" + SCAN_MAN + '\'' +
                ", WORK_TEAM='" + WORK_TEAM + '\'' +
                ", WORK_GRP='" + WORK_GRP + '\'' +
                ", SCAN_TYPE='" + SCAN_TYPE + '\'' +
                ", SCAN_TIME='" + SCAN_TIME + '\'' +
                ", GUN_ID='" + GUN_ID + '\'' +
                ", UDF_09='" + UDF_09 + '\'' +
                ", UDF_10='" + UDF_10 + '\'' +
                ", UDF_11='" + UDF_11 + '\'' +
                ", UDF_08='" + UDF_08 + '\'' +
                ", DEL_TYP='" + DEL_TYP + '\'' +
                ", CAR_ID='" + CAR_ID + '\'' +
                ", UDF_16='" + UDF_16 + '\'' +
                ", UDF_07='" + UDF_07 + '\'' +
                ", UDF_14='" + UDF_14 + '\'' +
                ", UDF_15='" + UDF_15 + '\'' +
                ", UDF_13='" + UDF_13 + '\'' +
                ", CMT_ID='" + CMT_ID + '\'' +
                '}';
    }
}
