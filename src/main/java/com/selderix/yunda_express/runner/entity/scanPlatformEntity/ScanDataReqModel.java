package com.selderix.yunda_express.runner.entity.scanPlatformEntity;

/**
 * Plain public fields with no accessors. Callers assign them directly, and anything not assigned
 * stays null.
 */
public class ScanDataReqModel {

    /**
     * DOC_ID	必填	运单号
     * SDOC_ID	非必填	货物编号
     * OBJ_WEI	非必填	订单重量：千克
     * CUST_TYPE	必填	客户类型
     * PRD_TYPE	*	产品类型
     * SCAN_SITE	必填	扫描网点编码:集散系统使用
     * NEXT_SITE	必填	下一站: RCCHECK到件(集散分拣)时不传入; 空则系统按照流向计算下一站
     * DEST_SITE	**	目的地
     * SCAN_MAN	必填	扫描员工
     * SCAN_TYPE	必填	扫描类型:初始扫描: INBOUND
     * SCAN_TIME	必填	扫描时间
     * GUN_ID	必填	扫描枪编号
     * UDF_08	非必填	扫描流水号
     * UDF_09	必填	运力平台
     * UDF_10	非必填	传入运力平台
     * UDF_16	非必填	版本信息
     * DEL_TYP	非必填	装车结果修改/扫描:0 修改;1扫描类型 默认为0
     */
    public String DOC_ID;
    public String SDOC_ID;
    public String OBJ_WEI;
    public String CUST_TYPE;
    public String PRD_TYPE;
    public String SCAN_SITE;
    public String NEXT_SITE;
    public String DEST_SITE;
    public String SCAN_MAN;
    public String SCAN_TYPE;
    public String SCAN_TIME;
    public String GUN_ID;
    public String UDF_08;
    public String UDF_09;
    public String UDF_10;
    public String UDF_16;
    /**
     * OP_FID and the WORK_* fields are not listed in the field table above.
     */
    public String OP_FID;
    /**
     * The table gives 0 as the default, but the field has no initializer, so it is null unless
     * assigned.
     */
    public String DEL_TYP;
    public String WORK_MAN;
    public String WORK_TEAM;
    public String WORK_GRP;

    @Override
    public String toString() {
        return "SendScanUploadModel{" +
                "DOC_ID='" + DOC_ID + '\'' +
                ", SDOC_ID='" + SDOC_ID + '\'' +
                ", OBJ_WEI='" + OBJ_WEI + '\'' +
                ", CUST_TYPE='" + CUST_TYPE + '\'' +
                ", PRD_TYPE='" + PRD_TYPE + '\'' +
                ", SCAN_SITE='" + SCAN_SITE + '\'' +
                ", NEXT_SITE='" + NEXT_SITE + '\'' +
                ", DEST_SITE='" + DEST_SITE + '\'' +
                ", SCAN_MAN='" + SCAN_MAN + '\'' +
                ", SCAN_TYPE='" + SCAN_TYPE + '\'' +
                ", SCAN_TIME='" + SCAN_TIME + '\'' +
                ", GUN_ID='" + GUN_ID + '\'' +
                ", UDF_08='" + UDF_08 + '\'' +
                ", UDF_09='" + UDF_09 + '\'' +
                ", UDF_10='" + UDF_10 + '\'' +
                ", UDF_16='" + UDF_16 + '\'' +
                ", UDF_10='" + OP_FID + '\'' +
                ", DEL_TYP='" + DEL_TYP + '\'' +
                '}';
    }
}
