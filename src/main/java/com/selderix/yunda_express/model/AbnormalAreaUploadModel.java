/*
 * Holds one abnormal-area scan record as text fields named after upload columns, such as order and
 * sub-order numbers, scan site, operator, scan type and time, and area and goods codes. The class
 * only stores values; it formats, parses and validates nothing, so every field, including the scan
 * time, is kept exactly as given. The two constructors fill different subsets. The 21-argument one
 * also sets CLS_ID and UDF_11, which the 19-argument one leaves null. Neither takes OBJ_ID, UDF_05
 * or NEXT_SITE, which stay null unless their setters are called.
 */
package com.selderix.yunda_express.model;

public class AbnormalAreaUploadModel {
    // region Variable
    private String OBJ_ID;
    /**
     * No constructor sets this field; only setUDF_05 does, so records built by either constructor
     * start with null here.
     */
    private String UDF_05;// 自增字段
    private String DOC_ID;// 必须：订单号
    private String SDOC_ID;// 必须：子单号
    private String SCAN_SITE;// 操作网点
    private String SCAN_MAN;// 操作员
    private String SCAN_TYPE;// 操作类型（21-进入，22为离开）
    /**
     * Stored as a string with no check, so keeping the yyyy-MM-dd HH:mm:ss layout is up to the
     * caller.
     */
    private String SCAN_TIME;// 必须：操作时间（yyyy-MM-dd HH:mm:ss）
    private String WORK_MAN;// 操作员名称
    private String WORK_TEAM; // 操作员班组名称
    private String WORK_GRP;// 操作员组号
    private String GUN_ID;// 1：PDAid
    private String UDF_09;// 1：建立人
    private String UDF_10;// 1：修改人
    private String UDF_16;// 1：派件机构
    private String UDF_01;// 1：任务ID
    /**
     * Kept as the text of the code, for example "3", not as a number or enum.
     */
    private String UDF_02;// 1：点区类别（1：分拣区、2：中转区、3：滞留区、4：保价区、5：发件区、6：到件区 、7：贵品区、8：亏区、9：操作班组）
    private String UDF_03;// 1：区域名称
    private String CMT_ID;// 1：货物类型
    private String CMT_INF;// 1：异常点区类型
    private String OP_FID;// 1：作业任务间
    /**
     * Set only by the 21-argument constructor or setCLS_ID.
     */
    private String CLS_ID;// 订单类型（CK：快递；CA：代理；CJ：合单）
    /**
     * No constructor parameter exists for this field, so only setNEXT_SITE gives it a value.
     */
    private String NEXT_SITE;// 下一站网点
    /**
     * Set only by the 21-argument constructor or setUDF_11; the 19-argument constructor leaves it
     * null.
     */
    private String UDF_11;// 自增字段（非必须）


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

    public String getCLS_ID() {
        return CLS_ID;
    }

    public void setCLS_ID(String CLS_ID) {
        this.CLS_ID = CLS_ID;
    }

    public String getSCAN_SITE() {
        return SCAN_SITE;
    }

    public void setSCAN_SITE(String SCAN_SITE) {
        this.SCAN_SITE = SCAN_SITE;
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

    public String getNEXT_SITE() {
        return NEXT_SITE;
    }

    public void setNEXT_SITE(String NEXT_SITE) {
        this.NEXT_SITE = NEXT_SITE;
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

    public String getUDF_16() {
        return UDF_16;
    }

    public void setUDF_16(String UDF_16) {
        this.UDF_16 = UDF_16;
    }

    public String getUDF_11() {
        return UDF_11;
    }

    public void setUDF_11(String UDF_11) {
        this.UDF_11 = UDF_11;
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

    public String getUDF_05() {
        return UDF_05;
    }

    public void setUDF_05(String UDF_05) {
        this.UDF_05 = UDF_05;
    }

    public String getCMT_ID() {
        return CMT_ID;
    }

    public void setCMT_ID(String CMT_ID) {
        this.CMT_ID = CMT_ID;
    }

    public String getCMT_INF() {
        return CMT_INF;
    }

    public void setCMT_INF(String CMT_INF) {
        this.CMT_INF = CMT_INF;
    }

    public String getOP_FID() {
        return OP_FID;
    }

    public void setOP_FID(String OP_FID) {
        this.OP_FID = OP_FID;
    }

    public String getOBJ_ID() {
        return OBJ_ID;
    }

    public void setOBJ_ID(String OBJ_ID) {
        this.OBJ_ID = OBJ_ID;
    }

    /**
     * Leaves every field null; callers fill the record through setters.
     */
    public AbnormalAreaUploadModel() {
    }

    /**
     * All 21 parameters are Strings, so swapping two arguments still compiles and silently stores
     * values in the wrong fields. CLS_ID comes third here although it is declared late among the
     * fields, and UDF_11 sits between UDF_16 and UDF_01.
     */
    public AbnormalAreaUploadModel(String DOC_ID, String SDOC_ID, String CLS_ID, String SCAN_SITE,
                                   String SCAN_MAN, String SCAN_TYPE, String SCAN_TIME,
                                   String WORK_MAN, String WORK_TEAM, String WORK_GRP, String GUN_ID,
                                   String UDF_09, String UDF_10, String UDF_16, String UDF_11,
                                   String UDF_01, String UDF_02, String UDF_03, String CMT_ID, String CMT_INF, String OP_FID) {
        // Parameter names shadow the fields, so the this. prefix is what makes each line write the
        // field rather than a same-named parameter.
        this.DOC_ID = DOC_ID;
        this.SDOC_ID = SDOC_ID;
        this.CLS_ID = CLS_ID;
        this.SCAN_SITE = SCAN_SITE;
        this.SCAN_MAN = SCAN_MAN;
        this.SCAN_TYPE = SCAN_TYPE;
        this.SCAN_TIME = SCAN_TIME;
        this.NEXT_SITE = NEXT_SITE;
        this.WORK_MAN = WORK_MAN;
        this.WORK_TEAM = WORK_TEAM;
        this.WORK_GRP = WORK_GRP;
        this.GUN_ID = GUN_ID;
        this.UDF_09 = UDF_09;
        this.UDF_10 = UDF_10;
        this.UDF_16 = UDF_16;
        this.UDF_11 = UDF_11;
        this.UDF_01 = UDF_01;
        this.UDF_02 = UDF_02;
        this.UDF_03 = UDF_03;
        this.CMT_ID = CMT_ID;
        this.CMT_INF = CMT_INF;
        this.OP_FID = OP_FID;
    }


    /**
     * Overload with 19 parameters, chosen by argument count. It drops CLS_ID and UDF_11, which
     * stay null, and otherwise takes the same fields in the same relative order as the 21-argument
     * form.
     */
    public AbnormalAreaUploadModel(String DOC_ID, String SDOC_ID, String SCAN_SITE, String SCAN_MAN, String SCAN_TYPE,
                                   String SCAN_TIME, String WORK_MAN, String WORK_TEAM, String WORK_GRP, String GUN_ID,
                                   String UDF_09, String UDF_10, String UDF_16,
                                   String UDF_01, String UDF_02, String UDF_03, String CMT_ID, String CMT_INF, String OP_FID) {
        this.DOC_ID = DOC_ID;
        this.SDOC_ID = SDOC_ID;
        this.SCAN_SITE = SCAN_SITE;
        this.SCAN_MAN = SCAN_MAN;
        this.SCAN_TYPE = SCAN_TYPE;
        this.SCAN_TIME = SCAN_TIME;
        this.WORK_MAN = WORK_MAN;
        this.WORK_TEAM = WORK_TEAM;
        this.WORK_GRP = WORK_GRP;
        this.GUN_ID = GUN_ID;
        this.UDF_09 = UDF_09;
        this.UDF_10 = UDF_10;
        this.UDF_16 = UDF_16;
        this.UDF_01 = UDF_01;
        this.UDF_02 = UDF_02;
        this.UDF_03 = UDF_03;
        this.CMT_ID = CMT_ID;
        this.CMT_INF = CMT_INF;
        this.OP_FID = OP_FID;
    }

}
