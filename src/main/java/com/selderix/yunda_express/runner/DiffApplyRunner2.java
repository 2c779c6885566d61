/*
 * Reports a difference application. The caller's DiffApplyUpdateReq is copied into the private
 * ReqModel, which adds the site code and an access token and replaces image paths with Base64 file
 * contents; the result is posted as JSON over the HTTPS client. The status in the BaseResEntity1
 * reply decides success. On success the return text is fixed; on failure it is the server's error
 * message or the exception message. Gson serializes ReqModel by its fields, so its field names are
 * the request's JSON keys.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.DiffApplyUpdateReq;
import com.selderix.yunda_express.runner.entity.DiffApplyUpdateReq.Images;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.BaseResEntity1;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.EncryptionUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.Base64Util;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.SPUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *
 * 差异申请上报
 */
public class DiffApplyRunner2 extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        DiffApplyUpdateReq req = (DiffApplyUpdateReq) event.getParamAtIndex(0);
        String createdTime = DateUtil.getDateTime(new Date());
        req.setCreatedTime2(createdTime);
        try {
            String url = HttpUrlConfigUtil.DiffApply;
            ReqModel reqobj = new ReqModel(req);
            String reqJson = new Gson().toJson(reqobj);
            String resJson = OkHttpManager.getHttpsInstance().postSyncJson(url,reqJson).body().string();
            LogUtil.info("[BaseRunner] url = " + url);
            LogUtil.info("[BaseRunner] reqJson = " + reqJson);
            LogUtil.info("[BaseRunner] resJson = " + resJson);
            BaseResEntity1 resEntity = new Gson().fromJson(resJson,BaseResEntity1.class);
            // Status is matched as the text "true"; a null or any other value is treated as a
            // failure.
            if ("true".equals(resEntity.getStatus())){
                event.addReturnParam("上报成功");
                event.setSuccess(true);
            }else{
                event.addReturnParam(resEntity.getErrorMsg());
                event.setSuccess(false);
            }
        }catch (Exception e){
            LogUtil.error("[DiffApplyRunner]"+e.getMessage());
            event.setSuccess(false);
            // The exception message goes straight to the caller as the failure text and may be
            // null.
            event.addReturnParam(e.getMessage());
        }
    }

    private String imgPath2Str(List<Images> images) {

        if (images == null||images.size() == 0){
            return "{\"images\":[{\"fileString\":\"" +
                    "" +
                    "\",\"fileName\":" +
                    "" +
                    "\"" +
                    "\"}]}";
        }else {
            List<Images> req = new ArrayList<>();
            for (int i = 0 ; i < images.size() ; i++) {
                req.add(new Images(Base64Util.File2Base64(new java.io.File(images.get(i).
                        getFileString())),images.get(i).getFileName().substring((images.get(i).
                        getFileName().lastIndexOf("/")+1))));
            }
            return "{\"images\":" + new Gson().toJson(req) + "}";
        }
    }

    /**
     * 请求的model
     */
    private static class ReqModel{

        /**
         * siteID and accToken come from local settings, and every other field is copied from the
         * caller's request in the constructor. Field names are the JSON keys, so renaming a field
         * changes the wire format.
         */
        private String siteID;
        private String accToken;
        private String ewbNo;
        private String slipId;
        private String carNo;
        private String dutySiteCode;
        private String reportedCreatedCode;
        private String discoverSiteCode;
        private String findDiscoverer;
        private double diffWeight;
        private double drawWeight;
        private double calcWeight;
        private long abnormalNo;
        private long slipTypeId;
        private int appStage;
        private String applyContents;
        /**
         * This stays null when the caller had no images. Gson omits null fields by default, so the
         * key is then absent rather than sent as an empty list.
         */
        private List<Images> images;

        /**
         * Builds the whole payload eagerly: each image file is read and encoded here, inside the
         * runner's try, so errors from that conversion end in its catch.
         */
        public ReqModel(DiffApplyUpdateReq model){
            if (model.getImages() != null && model.getImages().size() > 0){
                this.images = new ArrayList<>();
                for (int i = 0 ; i< model.getImages().size() ; i++) {
                    // fileString holds a local path on input and the encoded content on output.
                    // The name keeps only the part after the last '/': "photos/a.jpg" gives
                    // "a.jpg", and a name with no '/' is kept whole because -1 + 1 is 0.
                    this.images.add(new Images(Base64Util.File2Base64(new java.io.File(model.getImages().get(i).
                            getFileString())),model.getImages().get(i).getFileName().substring((
                            model.getImages().get(i).getFileName().lastIndexOf("/")+1))));
                }
            }
            this.appStage = model.getAppStage();
            this.applyContents = model.getApplyContents();
            this.findDiscoverer = model.getFindDiscoverer();
            this.discoverSiteCode = model.getDiscoverSiteCode();
            // Two values change key here: reportedCreatedBy is sent as reportedCreatedCode, and
            // dutySiteId as dutySiteCode.
            this.reportedCreatedCode = model.getReportedCreatedBy();
            this.dutySiteCode = model.getDutySiteId();
            this.diffWeight = model.getDiffWeight();
            this.drawWeight = model.getDrawWeight();
            this.calcWeight = model.getCalcWeight();
            this.slipTypeId = model.getSlipTypeId();
            this.abnormalNo = model.getAbnormalNo();
            this.carNo = model.getCarNo();
            this.slipId = model.getSlipId();
            this.ewbNo = model.getEwbNo();
            this.siteID = SPUtil.getSiteCode();
            // The token is the lowercase hex MD5 of the site code followed by DateUtil.formatSamp
            // of the current time, so it is rebuilt for every new ReqModel.
            this.accToken = EncryptionUtil.getMD5Str(siteID
                    + DateUtil.formatSamp(new Date())).toLowerCase();
        }

        /**
         * The getters substitute empty values for nulls, but Gson reads fields directly, so these
         * defaults never reach the posted JSON.
         */
        public List<Images> getImages() {
            return images == null ? new ArrayList<Images>() : images;
        }

        public void setImages(List<Images> images) {
            this.images = images;
        }

        public String getSlipId() {
            return slipId == null ? "" : slipId;
        }

        public void setSlipId(String slipId) {
            this.slipId = slipId;
        }

        public String getEwbNo() {
            return ewbNo == null ? "" : ewbNo;
        }

        public void setEwbNo(String ewbNo) {
            this.ewbNo = ewbNo;
        }

        public String getCarNo() {
            return carNo == null ? "" : carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public String getDutySiteCode() {
            return dutySiteCode == null ? "" : dutySiteCode;
        }

        public void setDutySiteCode(String dutySiteCode) {
            this.dutySiteCode = dutySiteCode;
        }

        public String getReportedCreatedCode() {
            return reportedCreatedCode == null ? "" : reportedCreatedCode;
        }

        public void setReportedCreatedCode(String reportedCreatedCode) {
            this.reportedCreatedCode = reportedCreatedCode;
        }

        public String getDiscoverSiteCode() {
            return discoverSiteCode == null ? "" : discoverSiteCode;
        }

        public void setDiscoverSiteCode(String discoverSiteCode) {
            this.discoverSiteCode = discoverSiteCode;
        }

        public String getFindDiscoverer() {
            return findDiscoverer == null ? "" : findDiscoverer;
        }

        public void setFindDiscoverer(String findDiscoverer) {
            this.findDiscoverer = findDiscoverer;
        }

        public String getApplyContents() {
            return applyContents == null ? "" : applyContents;
        }

        public void setApplyContents(String applyContents) {
            this.applyContents = applyContents;
        }
    }
}
