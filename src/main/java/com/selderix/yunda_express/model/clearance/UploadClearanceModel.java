/*
 * Builds one detail record for uploading a clearance sub-order, pairing a TaskDocListModel row
 * with the number of scans stored locally for its waybill. The three-argument constructor queries
 * TmsClearStoreScan and derives a difference count. It then fills every String field, including
 * fixed customer, delete and signature flags and the device id and app version. The no-argument
 * constructor leaves everything unset. Getters map null to an empty string.
 */
package com.selderix.yunda_express.model.clearance;

import com.selderix.corelib.util.HelperUtil;
import com.selderix.yunda_express.db.dbhelper.TmsClearStoreScan;
import com.selderix.yunda_express.util.PdaHelper;

// 上传标识单明细实体类
public class UploadClearanceModel {

    // 暂存单号
    private String CLS_ID;

    // 标识单号
    private String SDOC_ID;

    // 差异件数：库中扫描数减去已扫件数
    private String UDF_01;

    // 计划件数
    private String UDF_02;

    // 已扫码件数
    private String UDF_03;

    // 库中该单的扫描数
    private String UDF_04;

    // 扫描网点
    private String SCAN_SITE;

    // 扫描时间
    private String SCAN_TIME;

    // 作业员
    private String SCAN_MAN;

    // 设备号
    private String GUN_ID;

    // 作业类型id
    private String UDF_09;

    // 作业类型描述
    private String UDF_10;

    // 版本号
    private String UDF_16;

    // 客户类型
    private String CUST_TYPE;

    // 是否删除
    private String DEL_TYP;

    // 是否电子签收单
    private String ELEC_SIGN;

    // 作业类型
    private String SCAN_TYPE;

    /**
     * Leaves every field unset; all getters then return empty strings.
     */
    public UploadClearanceModel() {
    }

    /**
     * Runs a query through TmsClearStoreScan on every call, counting stored scans for the row's
     * waybill within the given store document and scan way.
     */
    public UploadClearanceModel(String activeScanWay, String prgeId, TaskDocListModel missListModel) {
        int realCnt = TmsClearStoreScan.getInstance().queryCountByDocId(
                missListModel.getDocId(), prgeId, activeScanWay);
        // Worked example: 5 stored scans and 3 scanned pieces give diffCnt 2. 1 stored scan and 3
        // scanned pieces give -2, which goes into UDF_01 with its sign kept.
        int diffCnt = realCnt - missListModel.getInvSdocCnt();
        int diffCntAbs = Math.abs(diffCnt);

        // 客户类型
        this.CUST_TYPE = "SELDERIX";

        // 是否删除
        this.DEL_TYP = "0";

        // 是否电子签收单
        this.ELEC_SIGN = "1";

        // 作业方式为33时上传28，否则上传17
        this.SCAN_TYPE = "33".equals(activeScanWay) ? "28" : "17";

        // 暂存单号
        this.CLS_ID = missListModel.getPrgeId();

        // 标识单号
        this.SDOC_ID = missListModel.getSdocId();

        // 差异件数
        this.UDF_01 = String.valueOf(diffCnt);

        // 计划件数
        this.UDF_02 = String.valueOf(missListModel.getSndSdocCnt());

        // 已扫码件数：作业方式为33时取已扫件数，否则取差异件数的绝对值
        if ("33".equals(activeScanWay)) {
            // With way 33, 5 stored scans and 3 scanned pieces give UDF_03 "3". With any other way
            // they give "2". 1 stored scan with 3 scanned pieces also gives "2" because the
            // absolute value drops the sign.
            this.UDF_03 = String.valueOf(missListModel.getInvSdocCnt());
        } else {
            this.UDF_03 = String.valueOf(diffCntAbs);
        }
        // 库中该单的扫描数
        this.UDF_04 = String.valueOf(realCnt);

        // Copied through the row's getters, so a row never marked as scanned sends empty strings
        // rather than null for site, time and operator.
        this.SCAN_SITE = missListModel.getScanSite();
        this.SCAN_TIME = missListModel.getScanTime();
        this.SCAN_MAN = missListModel.getScanMan();
        // Device id and app version are read when the record is constructed, not when it is
        // uploaded.
        this.GUN_ID = PdaHelper.getDeviceId();
        // UDF_09 and UDF_10 are the same fixed values for every record, whatever activeScanWay was
        // passed, unlike SCAN_TYPE and UDF_03.
        this.UDF_09 = "33";
        this.UDF_10 = "allot";
        this.UDF_16 = HelperUtil.getVersion();
    }

    public String getCUST_TYPE() {
        return CUST_TYPE == null ? "" : CUST_TYPE;
    }

    public void setCUST_TYPE(String CUST_TYPE) {
        this.CUST_TYPE = CUST_TYPE;
    }

    public String getDEL_TYP() {
        return DEL_TYP == null ? "" : DEL_TYP;
    }

    public void setDEL_TYP(String DEL_TYP) {
        this.DEL_TYP = DEL_TYP;
    }

    public String getELEC_SIGN() {
        return ELEC_SIGN == null ? "" : ELEC_SIGN;
    }

    public void setELEC_SIGN(String ELEC_SIGN) {
        this.ELEC_SIGN = ELEC_SIGN;
    }

    public String getSCAN_TYPE() {
        return SCAN_TYPE == null ? "" : SCAN_TYPE;
    }

    public void setSCAN_TYPE(String SCAN_TYPE) {
        this.SCAN_TYPE = SCAN_TYPE;
    }

    public String getCLS_ID() {
        return CLS_ID == null ? "" : CLS_ID;
    }

    public void setCLS_ID(String CLS_ID) {
        this.CLS_ID = CLS_ID;
    }

    public String getSDOC_ID() {
        return SDOC_ID == null ? "" : SDOC_ID;
    }

    public void setSDOC_ID(String SDOC_ID) {
        this.SDOC_ID = SDOC_ID;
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

    public String getUDF_04() {
        return UDF_04 == null ? "" : UDF_04;
    }

    public void setUDF_04(String UDF_04) {
        this.UDF_04 = UDF_04;
    }

    public String getSCAN_SITE() {
        return SCAN_SITE == null ? "" : SCAN_SITE;
    }

    public void setSCAN_SITE(String SCAN_SITE) {
        this.SCAN_SITE = SCAN_SITE;
    }

    public String getSCAN_TIME() {
        return SCAN_TIME == null ? "" : SCAN_TIME;
    }

    public void setSCAN_TIME(String SCAN_TIME) {
        this.SCAN_TIME = SCAN_TIME;
    }

    public String getSCAN_MAN() {
        return SCAN_MAN == null ? "" : SCAN_MAN;
    }

    public void setSCAN_MAN(String SCAN_MAN) {
        this.SCAN_MAN = SCAN_MAN;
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

    public String getUDF_16() {
        return UDF_16 == null ? "" : UDF_16;
    }

    public void setUDF_16(String UDF_16) {
        this.UDF_16 = UDF_16;
    }
}
