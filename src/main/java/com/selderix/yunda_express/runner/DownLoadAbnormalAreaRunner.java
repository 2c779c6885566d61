/*
 * Downloads abnormal-area information for the current site. It shows a toast, then posts a JSON
 * map through the HTTPS client holding area type "2", the site code twice, and an MD5 token of the
 * site code plus a date string. On an HTTP success status the reply becomes an
 * AbnormalAreaTypeModel. Only retCode "0" returns that model as a successful result. Every other
 * outcome sets failure with no return parameter.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.AbnormalAreaTypeModel;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.MD5Util;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 货物类型与区库信息下载
 */
public class DownLoadAbnormalAreaRunner extends BaseNetRunner {

    /**
     * Built once per runner instance from the sort upload base URL current at construction, so
     * later changes to that base are not seen.
     */
    private String urlLocationArea = HttpUrlConfigUtil.getSortUploadUrl() + "/abnormalSite/queryInfo";//异常区库信息下载
    /**
     * Holds the last parsed reply on the instance and is overwritten on each successful HTTP call.
     */
    AbnormalAreaTypeModel model;

    @Override
    protected void onEventRunInside(Event event) throws Exception {

        ToastUtil.showToast(YUNDAApplication.getInstance(), "下载货物类型与区库信息");
        LogUtil.info("下载货物类型与区库信息:" + urlLocationArea);
        Map<String, String> map = new HashMap<>();
        map.put("crgAreaType", "2");
        map.put("dbctCd", SPUtil.getSiteCode());
        // The token mixes the site code with today's date string, so it changes with the date
        // returned by getYMD2.
        map.put("accToken", MD5Util.md5(SPUtil.getSiteCode() + DateUtil.getYMD2()));
        map.put("siteID", SPUtil.getSiteCode());
        LogUtil.info("DownLoadAbnormalAreaRunner reqeust:" + new Gson().toJson(map));
        try {
            Response response = OkHttpManager.getHttpsInstance().postSyncJson(urlLocationArea, new Gson().toJson(map));
            // isSuccessful covers only 2xx codes. Other codes take the else branch, which closes
            // the response without reading it.
            if (response.isSuccessful()) {
                String resJson = response.body().string();
                LogUtil.info("DownLoadAbnormalAreaRunner response:" + resJson);
                model = GsonUtil.fromJson(resJson, new TypeToken<AbnormalAreaTypeModel>() {
                }.getType());
                // A null model from an empty reply throws here and is caught below as a failure.
                if ("0".equals(model.getRetCode())) {
                    event.addReturnParam(model);
                    event.setSuccess(true);
                } else {
                    event.setSuccess(false);
                }
            } else {
                response.close();
                event.setSuccess(false);
            }
        } catch (Exception e) {
            LogUtil.error("异常区库信息下载失败:" + e.getMessage());
            event.setSuccess(false);
        }
    }
}
