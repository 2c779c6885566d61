/*
 * Builds the request for an unbind scan. Either transform overload fills this instance with the
 * given bill, seal and image values plus the site, user, device and current time, then returns the
 * same object so calls can be chained. toString renders the object as JSON with Gson.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity;

import com.google.gson.Gson;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ScanType;
import com.selderix.yunda_express.util.common.Common;

import java.util.Date;
import java.util.List;

public class UnbindCarReqEntity {

    /**
     * 车牌号
     */
    private String CAR_ID;
    /**
     * CLS_ID is set to "" by both transform overloads.
     */
    private String CLS_ID;
    /**
     * 总包
     */
    private List<String> CMT_IDS;
    /**
     * 封条列表
     */
    private List<String> SEAL_NUM;
    /**
     * CMT_INF is "" after the first overload and the caller's text after the second.
     */
    private String CMT_INF;
    /**
     * 扫描网点
     */
    private String SCAN_SITE;
    /**
     * 图片
     */
    private List<String> IMG_DATAS;
    /**
     * 上一站点
     */
    private String PREV_SITE;
    /**
     * 扫描员
     */
    private String SCAN_MAN;
    /**
     * 扫描类型
     */
    private String SCAN_TYPE;
    /**
     * 扫描时间
     */
    private String SCAN_TIME;
    /**
     * 设备ID
     */
    private String GUN_ID;
    /**
     * 设备类型
     */
    private String UDF_09;
    /**
     * 设备厂商
     */
    private String UDF_10;
    /**
     * UDF_13 receives palletPieces from the first overload and "0" from the second.
     */
    private String UDF_13;

    /**
     * Leaves CAR_ID and CLS_ID empty and sets CMT_INF to "". It does not touch IMG_DATAS. The
     * lists are stored by reference, so later changes the caller makes to them show in this
     * object.
     */
    public UnbindCarReqEntity transform(String CAR_ID, List<String> CMT_IDS, List<String> SEAL_NUMS, String palletPieces, String head) throws Exception {
        this.SEAL_NUM = SEAL_NUMS;
        this.CAR_ID = "";
        CLS_ID = "";
        this.CMT_IDS = CMT_IDS;
        CMT_INF = "";
        SCAN_SITE = SPUtil.getSiteCode();
        PREV_SITE = "";
        SCAN_MAN = Common.UseId;
        SCAN_TYPE = ScanType.UNBINDCARSCAN.getScanType();
        // The scan time is taken when transform runs, not when the object is created.
        SCAN_TIME = DateUtil.getDateTime(new Date());
        GUN_ID = PdaHelper.getDeviceId();
        UDF_09 = "33";
        UDF_10 = "allot";
        UDF_13 = palletPieces;
        return this;
    }


    /**
     * Differs from the other overload by storing the image list and the CMT_INFE text, and by
     * fixing UDF_13 at "0".
     */
    public UnbindCarReqEntity transform(List<String> imgReqEntities, List<String> CMT_IDS ,List<String> SEAL_NUMS,  String CMT_INFE, String head) throws Exception {
        this.SEAL_NUM = SEAL_NUMS;
        this.CAR_ID = "";
        CLS_ID = "";
        this.CMT_IDS = CMT_IDS;
        CMT_INF = CMT_INFE;
        SCAN_SITE = SPUtil.getSiteCode();
        PREV_SITE = "";
        SCAN_MAN = Common.UseId;
        SCAN_TYPE = ScanType.UNBINDCARSCAN.getScanType();
        SCAN_TIME = DateUtil.getDateTime(new Date());
        GUN_ID = PdaHelper.getDeviceId();
        UDF_09 = "33";
        UDF_10 = "allot";
        UDF_13 = "0";
        IMG_DATAS = imgReqEntities;
        return this;
    }
    @Override
    public String toString() {
        // Gson skips null fields by default, so after the first overload on a fresh object
        // IMG_DATAS is left out of the JSON.
        return new Gson().toJson(this);
    }
}
