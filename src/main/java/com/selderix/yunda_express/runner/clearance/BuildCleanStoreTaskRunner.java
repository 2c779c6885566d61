/*
 * Creates a clearance task on the server from the request model passed as the event's first
 * parameter, and reports the outcome through the event. The model is serialised with Gson and
 * posted as JSON in a blocking call. The reply's status then decides success, and the event
 * carries one text message either way.
 */
package com.selderix.yunda_express.runner.clearance;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.clearance.BaseCleanStoreResModel;
import com.selderix.yunda_express.model.clearance.BuildCleanStoreTaskReqModel;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.SPUtil;

import okhttp3.Response;

public class BuildCleanStoreTaskRunner extends BaseNetRunner {

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        BuildCleanStoreTaskReqModel reqModel = (BuildCleanStoreTaskReqModel) event.getParamAtIndex(0);

        Gson gson = new Gson();
        String result_req = gson.toJson(reqModel);
        // The base address is read from stored settings on every run, so a changed server address
        // takes effect on the next event.
        String url = SPUtil.getClearStoreAddress() + "/clearStore/create";

        LogUtil.info("创建清仓任务请求地址:" + url);
        LogUtil.info("创建清仓任务请求实体:" + result_req);
        Response response = OkHttpManager.getInstance().postSyncJson(url, result_req);
        if (null != response && response.isSuccessful()) {
            String jsonResult = response.body().string();

            LogUtil.info("创建清仓任务请求响应:" + jsonResult);

            final BaseCleanStoreResModel build_res = gson.fromJson(jsonResult,
                    BaseCleanStoreResModel.class);
            // Only the exact status "S" counts as success; any other value, including a missing
            // status, falls to the errorMsg branch.
            if ("S".equals(build_res.getStatus())) {
                event.addReturnParam(build_res.getResDesc());
                event.setSuccess(true);
            } else {
                event.addReturnParam(build_res.getErrorMsg());
                event.setSuccess(false);
            }

        } else {
            LogUtil.info("创建清仓任务请求网络失败");
            // A null response and a non-2xx code both land here, but only a non-null response has
            // a body to close.
            if (null != response) {
                response.close();
            }
            event.addReturnParam(YUNDAApplication.getInstance().getString(R.string.server_failed));
            event.setSuccess(false);

        }

    }
}
