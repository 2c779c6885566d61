/*
 * Posts a ready-made JSON string from event parameter 0, with the common header set, to the
 * mobile-warehouse pickup upload URL and maps the reply onto the event. A code of 0 means success
 * with no return parameter. Any other code returns the server message. Any exception, including a
 * null body or an unparseable reply, is logged and its message returned as a failure.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BaseResEntity;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpHeaderConfig;
import com.selderix.yunda_express.util.OkHttpManager;

/**
 * 接收手机仓揽件数据接口
 */
public class MobileWHUploadRunner extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {

        String pickupUploadUrl = HttpUrlConfigUtil.getMobileWareHouseUploadUrl();
        String reqJson = (String) event.getParamAtIndex(0);

        try {
            okhttp3.Response response = OkHttpManager.getInstance().postSyncJsonWithHead(pickupUploadUrl, reqJson, OkHttpHeaderConfig.createCommonHeader());
            // string() reads and closes the body. The HTTP status is not checked, so the result
            // depends only on the code field parsed from the body.
            String resJson = response.body().string();

            LogUtil.info("MobileWHUploadRunner url=" + pickupUploadUrl);
            LogUtil.info("MobileWHUploadRunner req=" + reqJson);
            LogUtil.info("MobileWHUploadRunner res=" + resJson);

            // Replies are logged before parsing, so a body that fails to parse still appears in
            // the log.
            BaseResEntity baseResEntity = new Gson().fromJson(resJson, BaseResEntity.class);
            int code = baseResEntity.getCode();
            if (code == 0) {
                event.setSuccess(true);
            } else {
                event.addReturnParam(baseResEntity.getMsg());
                event.setSuccess(false);
            }
        } catch (Exception e) {
            LogUtil.error("MobileWHUploadRunner" + e.getMessage());
            event.addReturnParam(e.getMessage());
            event.setSuccess(false);
        }
    }
}
