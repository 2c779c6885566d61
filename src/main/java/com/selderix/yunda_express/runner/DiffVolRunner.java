/*
 * Sends a difference declaration to the server and reports the result on the event. The first
 * event parameter is copied into a private ReqModel, which reads and Base64-encodes each listed
 * image file and adds the stored site code and an MD5 access token. Gson serializes the model, and
 * the JSON is posted synchronously. The reply is parsed into BaseResEntity1 and its status decides
 * success or failure. Anything thrown from model construction onward is caught and returned as a
 * failure carrying the exception message.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.DiffApplyUpdateReq;
import com.selderix.yunda_express.runner.entity.DiffVolUpdateReq;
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

import okhttp3.Response;

public class DiffVolRunner extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        // The cast runs before the try, so a parameter of the wrong type escapes the method
        // instead of being reported on the event.
        DiffVolUpdateReq req = (DiffVolUpdateReq) event.getParamAtIndex(0);
        try {
            String url = HttpUrlConfigUtil.DiffApply;//差异申报上报
            // Gson reads ReqModel's fields directly, not its getters. The null-to-empty getters
            // therefore have no effect on the body, and null fields are dropped under Gson's
            // default settings.
            String reqJson = new Gson().toJson(new ReqModel(req));
            LogUtil.info("[DiffVolRunner] url = " + url);
            LogUtil.info("[DiffVolRunner] reqJson = " + reqJson);
            // Logs a second ReqModel built from the same request, which repeats the image file
            // reads and the token computation.
            LogUtil.info("[DiffVolRunner]1 reqJson = " + new ReqModel(req).toString());
            Response response = OkHttpManager.getInstance().postSyncJson(url, reqJson);
            // Reading the body as a string consumes it. A failed read or a missing body ends up in
            // the catch block.
            String resJson = response.body().string();
            LogUtil.info("[DiffVolRunner] resJson = " + resJson);
            BaseResEntity1 baseResEntity = new Gson().fromJson(resJson, BaseResEntity1.class);
            // Status is compared as the text "true". A missing status fails this check, and an
            // empty reply makes fromJson return null, so the NPE lands in the catch block.
            if ("true".equals(baseResEntity.getStatus())) {
                event.addReturnParam("上报成功");
                event.setSuccess(true);
            } else {
                // The server's error message becomes the return parameter, even if it is null.
                event.addReturnParam(baseResEntity.getErrorMsg());
                event.setSuccess(false);
            }
        } catch (Exception e) {
            LogUtil.error("[DiffVolRunner]" + e.getMessage());
            event.setSuccess(false);
            event.addReturnParam(e.getMessage());
        }
    }

    /**
     * Body of the declaration request. Field names are used as the JSON keys, so renaming a field
     * changes the wire format.
     */
    private static class ReqModel {

        private List<DiffApplyUpdateReq.Images> images;
        private int appStage;        //申请阶段 int类型
        private String applyContents;//申请内容
        private String findDiscoverer;//发现人 String类型
        private String discoverSiteCode;//发现网点 String类型
        private String reportedCreatedCode; //上报人 String类型
        private String dutySiteCode;             //责任网点 String类型
        private double diffWeight;   //差异重量 double类型
        private double drawWeight;     //抽货重量 double类型
        private double calcWeight;    //理论重量 double类型
        private long slipTypeId; //sliptypeId
        private long abnormalNo;
        private String carNo;
        private String slipId;
        private String ewbNo;
        private String siteID;
        private String accToken;
        private String volDetail;
        private double drawVol;

        /**
         * Leaves out images, so log lines carry no Base64 file content.
         */
        @Override
        public String toString() {
            return "ReqModel{" +
                    "slipId='" + slipId + '\'' +
                    ", ewbNo='" + ewbNo + '\'' +
                    ", carNo='" + carNo + '\'' +
                    ", abnormalNo=" + abnormalNo +
                    ", slipTypeId=" + slipTypeId +
                    ", calcWeight=" + calcWeight +
                    ", drawWeight=" + drawWeight +
                    ", diffWeight=" + diffWeight +
                    ", dutySiteCode='" + dutySiteCode + '\'' +
                    ", reportedCreatedCode='" + reportedCreatedCode + '\'' +
                    ", discoverSiteCode='" + discoverSiteCode + '\'' +
                    ", findDiscoverer='" + findDiscoverer + '\'' +
                    ", applyContents='" + applyContents + '\'' +
                    ", appStage=" + appStage +
                    ", siteID='" + siteID + '\'' +
                    ", accToken='" + accToken + '\'' +
                    ", volDetail='" + volDetail + '\'' +
                    ", drawVol=" + drawVol +
                    '}';
        }

        /**
         * Builds images only when the request lists at least one. Otherwise images stays null and
         * Gson omits it. Each entry pairs the Base64 content of the file at getFileString() with
         * the file name after its last "/". For example, "dir/sub/p1.jpg" becomes "p1.jpg", and a
         * name with no "/" gives index -1 + 1 = 0, so it is kept whole.
         */
        public ReqModel(DiffVolUpdateReq request) {
            if (null != request.getImages() && request.getImages().size() > 0) {
                this.images = new ArrayList<>();
                for (int i = 0; i < request.getImages().size(); i++) {
                    this.images.add(new DiffApplyUpdateReq.Images(Base64Util.File2Base64(new java.io.File(request.getImages().get(i).getFileString())), request.getImages().get(i).getFileName().substring(request.getImages().get(i).getFileName().lastIndexOf("/") + 1)));
                }
            }
            this.appStage = request.getAppStage();
            this.applyContents = request.getApplyContents();
            this.findDiscoverer = request.getFindDiscoverer();
            this.discoverSiteCode = request.getDiscoverSiteCode();
            // Source and target names differ: reportedCreatedCode comes from getReportedCreatedBy,
            // and the next line fills dutySiteCode from getDutySiteId.
            this.reportedCreatedCode = request.getReportedCreatedBy();
            this.dutySiteCode = request.getDutySiteId();
            this.diffWeight = request.getDiffWeight();
            this.drawWeight = request.getDrawWeight();
            this.calcWeight = request.getCalcWeight();
            this.slipTypeId = request.getSlipTypeId();
            this.abnormalNo = request.getAbnormalNo();
            this.carNo = request.getCarNo();
            this.slipId = request.getSlipId();
            this.ewbNo = request.getEwbNo();
            // The site comes from stored settings, not from the request.
            this.siteID = SPUtil.getSiteCode();
            // The token is the lowercase MD5 of the site code followed by the formatted current
            // time. It is fixed when the model is built, so each construction computes its own.
            this.accToken = EncryptionUtil.getMD5Str(siteID + DateUtil.formatSamp(new Date()))
                    .toLowerCase();
            this.volDetail = request.getVolDetail();
            this.drawVol = request.getDrawVol();
        }

        /**
         * Returns a fresh empty list when images is null, without storing it, so adding to that
         * list changes nothing.
         */
        public List<DiffApplyUpdateReq.Images> getImages() {
            if (null == images) {
                return new ArrayList<>();
            }
            return images;
        }

        public void setImages(List<DiffApplyUpdateReq.Images> images) {
            this.images = images;
        }

        /**
         * String getters return "" for null. Serialization does not go through them.
         */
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
