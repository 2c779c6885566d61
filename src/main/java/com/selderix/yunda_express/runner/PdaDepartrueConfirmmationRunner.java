/*
 * Submits a departure confirmation. The JSON string from event parameter 0 is posted through the
 * HTTPS client to the departure URL, and the reply is parsed as a raw BaseResEntity1. A status
 * equal to the string "true" counts as success and returns a fixed confirmation message. Any other
 * status returns the server's errorMsg, and any exception returns its own message.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.BaseResEntity1;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;

/*
 * 发车确认提交
 */
public class PdaDepartrueConfirmmationRunner extends BaseNetRunner {

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        String paramJson = (String) event.getParamAtIndex(0);
        String departure = HttpUrlConfigUtil.getDeparture();
        try {
            okhttp3.Response resp = OkHttpManager.getHttpsInstance()
                    .postSyncJson(departure, paramJson);
            String resString = resp.body().string();
            LogUtil.info("[PdaDepartrueConfirm] url = " +departure);
            LogUtil.info("[PdaDepartrueConfirm] reqJson = " + paramJson);
            LogUtil.info("[PdaDepartrueConfirm] resJson = " + resString);

            // The raw type is used because only the status and errorMsg fields are read here, not
            // the results.
            BaseResEntity1 baseResEntity = new Gson().fromJson(resString, BaseResEntity1.class);
            String status = baseResEntity.getStatus();
            // Writing "true".equals(status) means a missing status counts as failure instead of
            // throwing.
            if ("true".equals(status)) {
                event.addReturnParam("发车确认成功");
                event.setSuccess(true);
            } else {
                event.addReturnParam(baseResEntity.getErrorMsg());
                event.setSuccess(false);
            }
        } catch (Exception e) {
            LogUtil.error("[PdaDepartrueConfirm]" + e.getMessage());
            event.setSuccess(false);
            event.addReturnParam(e.getMessage());
        }
    }
}
