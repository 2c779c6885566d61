/*
 * Fetches the spot weight-check task list for the current user and site from the kyrpts_api
 * service and returns its data list through the event. The URL scheme comes from a stored setting,
 * and the request is sent synchronously as JSON. Exceptions and error codes other than 200 mark
 * the event failed.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.BaseEntity3;
import com.selderix.yunda_express.runner.entity.SnapCheckListEntity;
import com.selderix.yunda_express.runner.entity.SnapCheckListResultEnity;
import com.selderix.yunda_express.runner.entity.SnapCheckTaskEntity;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.common.Common;

import okhttp3.Response;

/**
 * 查询抽重任务列表
 */
public class QuerySnapCheckTaskRunner extends BaseNetRunner {

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        String kyrpts_api = "";
        // The stored TestOrNormal value defaults to "2"; only "1" switches the same host and path
        // to https.
        String kyrpts_api_time = SPUtil.getString("TestOrNormal", "2");
        if ("1".equals(kyrpts_api_time)) {
            kyrpts_api = "https://" + HttpUrlConfigUtil.getSnapCheckTaskUrl() + "/kyrpts_api/data_interface/bqDataUpload";
        } else {
            kyrpts_api = "http://" + HttpUrlConfigUtil.getSnapCheckTaskUrl() + "/kyrpts_api/data_interface/bqDataUpload";
        }
        // The body carries only the user ID and site code read from Common.
        BaseEntity3 reqEntity = new BaseEntity3();
        reqEntity.setUserId(Common.UseId);
        reqEntity.setSiteId(Common.SiteCode);
        LogUtil.info("查询抽重任务" + kyrpts_api);
        String reqData = GsonUtil.toJson(reqEntity);
        LogUtil.info("开始上传数据 reqeust:" + reqData);
        try {
            Response response = OkHttpManager.getHttpsInstance().postSyncJsonWithHead(kyrpts_api, reqData);
            // The body is read before the status check, so it is logged for any HTTP status.
            String result = response.body().string();
            LogUtil.info("获取反馈结果：" + result);
            // Only a successful HTTP status is parsed; for any other status this method sets
            // neither a result nor a success flag.
            if (response.isSuccessful()) {
                SnapCheckListResultEnity<SnapCheckListEntity<SnapCheckTaskEntity>> resultEnity = GsonUtil.fromJson(result, new TypeToken<SnapCheckListResultEnity<SnapCheckListEntity<SnapCheckTaskEntity>>>() {
                }.getType());
                // The service signals success with errorCode "200" in the body, and the value
                // returned is the inner data list.
                if ("200".equals(resultEnity.errorCode)) {
                    event.addReturnParam(resultEnity.getResults().getData());
                    event.setSuccess(true);
                } else {
                    LogUtil.error("抽重任务列表获取失败:" + resultEnity.errorMsg);
                    event.setSuccess(false);
                }

            }

        } catch (Exception e) {
            // Network, parsing and null errors all land here and fail the event without a return
            // value.
            LogUtil.error("抽重任务列表获取失败:" + e.getMessage());
            event.setSuccess(false);
        }
    }
}
