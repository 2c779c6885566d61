/*
 * Looks up a waybill number taken from event parameter 0, posting it with the stored site id to
 * the site URL. When parameter 1 equals Common.ProblemQueryType the request is marked with scan
 * type "07". The request JSON is wrapped in a BaseReqEntity under the service name
 * INMS_SUBLOGISTICS_QUERY and sent as form fields. On HTTP success, JsonObjectUtil judges the raw
 * body. A passing body returns the parsed EwbNoResEntity results; a failing one returns
 * JsonObjectUtil's error message. A non-2xx reply or any exception returns a
 * server-connection-error message.
 */
package com.selderix.yunda_express.runner;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.req.BaseReqEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.BaseResEntity1;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.common.Common;

/**
 * 单号查询接口
 */
public class OfflineQueryRunner2 extends BaseNetRunner {

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        String ewbNo = (String) event.getParamAtIndex(0);
        String queryType = (String) event.getParamAtIndex(1);
        EwbNoReqEntity ewbNoReqEntity = new EwbNoReqEntity(ewbNo);
        // The isEmpty check comes first, so a null queryType skips the equals call. Otherwise
        // scanTyp stays null, and a default Gson leaves null fields out of the JSON.
        if(!TextUtils.isEmpty(queryType) && queryType.equals(Common.ProblemQueryType)) {
            ewbNoReqEntity.setScanTyp("07");
        }
        Gson gson = new Gson();
        BaseReqEntity baseReqEntity = new BaseReqEntity("INMS_SUBLOGISTICS_QUERY", gson.toJson(ewbNoReqEntity));
        try {
            String url = HttpUrlConfigUtil.SITE_URL;
            LogUtil.info("[OfflineQueryRunner] url = " + url);
            LogUtil.info("[OfflineQueryRunner] " + gson.toJson(baseReqEntity));
            okhttp3.Response resp = OkHttpManager.getInstance().postSync(url, baseReqEntity.toMap());
            if (resp.isSuccessful()) {
                String resString = resp.body().string();
                LogUtil.info("[OfflineQueryRunner]" + resString);
                // Success is judged on the raw string before the typed parse, so an error reply
                // does not have to fit the EwbNoResEntity shape.
                if(JsonObjectUtil.isSuccess(resString)) {
                    BaseResEntity1<EwbNoResEntity> baseResEntity = GsonUtil.fromJson(resString,
                            new TypeToken<BaseResEntity1<EwbNoResEntity>>() {}.getType());
                    event.setSuccess(true);
                    event.addReturnParam(baseResEntity.getResults());
                } else {
                    event.setSuccess(false);
                    event.addReturnParam(JsonObjectUtil.getErrMsg(resString));
                }
            } else {
                // Closes the unread response so its connection is released.
                resp.close();
                event.setSuccess(false);
                event.addReturnParam("服务器连接异常");
            }
        } catch(Exception e) {
            LogUtil.error("[OfflineQueryRunner]" + e.getMessage());
            event.setSuccess(false);
            event.addReturnParam("服务器连接异常");
        }
    }

    /**
     * Query payload whose field names are the JSON keys Gson writes, so renaming a field changes
     * the request sent.
     */
    public static class EwbNoReqEntity {

        private String scanTyp;
        private String hewbNo;
        private String siteId;

        public EwbNoReqEntity(String hewbNo) {
            this.hewbNo = hewbNo;
            // The site id is read from SPUtil once, at construction, so a later change to the
            // stored site does not affect an entity already built.
            this.siteId = SPUtil.getSiteId();
        }

        /**
         * Gson reads fields directly, not through getters, so these null-to-empty getters do not
         * change the JSON sent.
         */
        public String getHewbNo() {
            return hewbNo == null ? "" : hewbNo;
        }

        public void setHewbNo(String hewbNo) {
            this.hewbNo = hewbNo;
        }

        public String getSiteId() {
            return siteId == null ? "" : siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getScanTyp() {
            return scanTyp;
        }

        public void setScanTyp(String scanTyp) {
            this.scanTyp = scanTyp;
        }
    }
}
