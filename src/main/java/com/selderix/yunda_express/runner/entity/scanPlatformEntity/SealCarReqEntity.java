/*
 * Builds the request body for a seal-car upload and renders it as JSON through toString. A caller
 * fills an instance with transform, which looks up the car and next site from stored list-number
 * records. The alternative is transformHandly, which leaves both null. Either method returns this.
 * The scan type, site, staff, time, device and UDF values are set the same way in both paths.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity;

import com.google.gson.Gson;
import com.selderix.yunda_express.db.dbhelper.TmsEwbsListNo;
import com.selderix.yunda_express.model.EwbsListNoModel;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ScanType;
import com.selderix.yunda_express.util.common.Common;

import java.util.Date;
import java.util.List;

public class SealCarReqEntity {

    private String CAR_ID;
    private String NEXT_SITE;
    private List<String> SEAL_NUM;
    private String CLS_ID;
    private List<String> CMT_IDS;
    private String CMT_INF;
    private String SCAN_SITE;
    private String SCAN_MAN;
    private String SCAN_TYPE;
    private String SCAN_TIME;
    private String GUN_ID;
    private String UDF_09;
    private String UDF_10;
    private String UDF_13;
    private List<String> IMG_DATAS;

    public String getCAR_ID() {
        return CAR_ID;
    }

    public void setCAR_ID(String CAR_ID) {
        this.CAR_ID = CAR_ID;
    }

    public String getNEXT_SITE() {
        return NEXT_SITE;
    }

    public void setNEXT_SITE(String NEXT_SITE) {
        this.NEXT_SITE = NEXT_SITE;
    }


    /**
     * Walks ids in order and stops at the first one TmsEwbsListNo finds for siteCode. With no
     * match, or an empty list, CAR_ID and NEXT_SITE keep their previous values and are then turned
     * from null into "". siteCode is used only for this lookup, while SCAN_SITE comes from SPUtil.
     */
    public SealCarReqEntity transform(String siteCode, List<String> ids, List<String> sealNums, String backImage, List<String> images) throws Exception {
        // 车牌与下一站取第一个能查到的集包记录
        for (String id : ids) {
            EwbsListNoModel model = TmsEwbsListNo.getInstance().find(id, siteCode);
            if (model != null) {
                this.CAR_ID = model.getCAR_NO();
                this.NEXT_SITE = model.getNEXT_SITE_CODE();
                break;
            }
        }

        this.SEAL_NUM = sealNums;
        if (CAR_ID == null) {
            CAR_ID = "";
        }
        this.CLS_ID = "";
        this.CMT_IDS = ids;
        this.CMT_INF = "";
        this.SCAN_SITE = SPUtil.getSiteCode();
        if (NEXT_SITE == null) {
            NEXT_SITE = "";
        }
        this.SCAN_MAN = Common.UseId;
        this.SCAN_TYPE = ScanType.SEARCARSCAN.getScanType();
        this.SCAN_TIME = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        this.GUN_ID = PdaHelper.getDeviceId();
        this.UDF_09 = "33";
        this.UDF_10 = "allot";
        this.UDF_13 = backImage;
        this.IMG_DATAS = images;
        return this;
    }

    /**
     * 手持封车使用，不需要下一站和车牌
     */
    public SealCarReqEntity transformHandly(String siteCode, List<String> ids, List<String> sealNums, String backImage) throws Exception {
        this.SEAL_NUM = sealNums;
        // CAR_ID and NEXT_SITE are set to null rather than "", so the JSON from toString leaves
        // them out, since Gson skips null fields by default. IMG_DATAS is not assigned here and
        // keeps any earlier value.
        this.CAR_ID = null;
        this.CLS_ID = "";
        this.CMT_IDS = ids;
        this.CMT_INF = "";
        this.SCAN_SITE = SPUtil.getSiteCode();
        this.NEXT_SITE = null;
        this.SCAN_MAN = Common.UseId;
        this.SCAN_TYPE = ScanType.SEARCARSCAN.getScanType();
        this.SCAN_TIME = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        this.GUN_ID = PdaHelper.getDeviceId();
        this.UDF_09 = "33";
        this.UDF_10 = "allot";
        this.UDF_13 = backImage;
        return this;
    }

    @Override
    public String toString() {
        // A new Gson is created on each call; the list fields are written as JSON arrays.
        return new Gson().toJson(this);
    }
}
