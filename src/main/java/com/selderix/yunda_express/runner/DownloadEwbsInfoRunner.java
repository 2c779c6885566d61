/*
 * Downloads the handover-list details for one list number, given as the event's first parameter,
 * by posting a JSON request to a fixed endpoint. The request carries the site code and an access
 * token derived from it. The response is parsed once loosely to read the error code, then again
 * into a typed result. On success the event's return parameter is the parsed results; on any
 * failure it is a message string and success is false.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.EwbsBasicDataModel;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.BaseResEntity1;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.MD5Util;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class DownloadEwbsInfoRunner extends BaseNetRunner {
    private String urlEwbsInfo = HttpUrlConfigUtil.DOWNLOAD_ABNORMAL_EWBS;
    private String ewbsListInfo;
    private String nextSiteCode, nextSiteName;
    @Override
    protected void onEventRunInside(Event event) {

        ewbsListInfo = (String) event.getParamAtIndex(0);
        ToastUtil.showToast(YUNDAApplication.getInstance(), "下载交接单信息中");
        LogUtil.info("下载交接单信息:" + urlEwbsInfo);
        Map<String, String> params = new HashMap<>();
        params.put("ewbsListNo", ewbsListInfo);
        // The token is the MD5 of the site code followed by the date string from
        // DateUtil.getYMD2(), so the same site yields a different token whenever that date string
        // changes.
        params.put("accToken", MD5Util.md5(SPUtil.getSiteCode() + DateUtil.getYMD2()));
        params.put("siteID", SPUtil.getSiteCode());
        LogUtil.info("开始下载数据 reqeust:" + new Gson().toJson(params));

        try {
            Response response = OkHttpManager.getHttpsInstance().postSyncJson(
                    urlEwbsInfo, new Gson().toJson(params));
            // The body is read before the status check so it is logged in both cases; since it can
            // only be read once, this one string serves both parses below.
            String responseStr = response.body().string();
            LogUtil.info("开始下载数据 response:" + responseStr);
            if (response.isSuccessful()) {
                Map<String, String> respMap = new Gson()
                        .fromJson(responseStr, new HashMap<String, String>().getClass());
                // The first parse is an untyped map used only to read errorCode and errorMsg; the
                // body is parsed into the typed entity only when errorCode is the string "0".
                if ("0".equals(respMap.get("errorCode"))) {
                    BaseResEntity1<EwbsBasicDataModel> resEntity1 = new Gson().fromJson(responseStr,
                            new TypeToken<BaseResEntity1<EwbsBasicDataModel>>() {
                            }.getType());
                    event.addReturnParam(resEntity1.getResults());
                    event.setSuccess(true);
                } else {
                    event.addReturnParam(respMap.get("errorMsg"));
                    event.setSuccess(false);
                }

            } else {
                event.addReturnParam("交接单信息下载失败");
                event.setSuccess(false);
            }
        } catch (Exception e) {
            LogUtil.error("异常区库信息下载失败:" + e.getMessage());
            event.setSuccess(false);
            event.addReturnParam("交接单信息下载失败");
        }
    }
}
