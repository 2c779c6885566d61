/*
 * Submits a headless-parcel confirmation. The HeadlessReqModel from the first event parameter is
 * serialized to JSON, wrapped in a problem request of type GOODS_HEADLESS_CHECK, and posted as a
 * map to the problem-type URL. A 2xx response whose status is "S" means success; any other status
 * returns the server's errorMsg.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.model.HeadlessReqModel;
import com.selderix.yunda_express.model.problem.BaseProblemRequestModel;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.BaseResEntity1;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;

import okhttp3.Response;

/**
 * @Description : 无头件确认
 */

public class HeadlessConfirmRunner extends BaseNetRunner {

    private static final String TAG = "HeadlessConfirmRunner";

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        // The cast and the serialization sit before the try, so a parameter of the wrong type
        // throws out of the method instead of being reported on the event.
        HeadlessReqModel data = (HeadlessReqModel) event.getParamAtIndex(0);
        String reqData = new Gson().toJson(data);
        String url = HttpUrlConfigUtil.getProblemTypeUrl();
        BaseProblemRequestModel model = new BaseProblemRequestModel(0, "GOODS_HEADLESS_CHECK", reqData);
        LogUtil.info(TAG + " url = " + url);
        LogUtil.info(TAG + "reqData=" + reqData);
        LogUtil.info(TAG + " req = " + model);
        try {
            Response response = OkHttpManager.getInstance().postSync(url, model.toMap());
            if (response.isSuccessful()) {
                String json = response.body().string();
                LogUtil.info(TAG + "= " + json);
                BaseResEntity1 baseEntity = new Gson().fromJson(json, BaseResEntity1.class);
                if ("S".equals(baseEntity.getStatus())) {
                    event.setSuccess(true);
                } else {
                    event.addReturnParam(baseEntity.getErrorMsg());
                    event.setSuccess(false);
                }
            } else {
                // A non-2xx response is closed before reporting. This branch and the catch return
                // the same fixed connection-failure text, so the caller cannot tell an HTTP error
                // from an exception.
                response.close();
                event.addReturnParam("连接服务器失败");
                event.setSuccess(false);
            }
        } catch (Exception e) {
            LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
            event.addReturnParam("连接服务器失败");
            event.setSuccess(false);
        }
    }
}
