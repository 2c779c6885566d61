/*
 * Looks up return-logistics data for one receipt number. The id is wrapped as {"receipt": id} and
 * packed with the INMS_RETURN_LOGISTICS_QUERY service name into a base request, which is posted as
 * form fields to the site URL. A reply with a successful HTTP status that JsonObjectUtil judges a
 * success yields the parsed results as the return parameter. Otherwise the event fails with the
 * server's error message, or with a fixed connection-error text when the status is bad or anything
 * throws.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.ReceiptInfoResponseModel;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.req.BaseReqEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.BaseResEntity1;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class ReceiptQueryRunner extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        String id = (String) event.getParamAtIndex(0);
        Map<String, String> map = new HashMap<>();
        map.put("receipt", id);
        String jsonStr = new Gson().toJson(map);

        BaseReqEntity baseReqEntity = new BaseReqEntity("INMS_RETURN_LOGISTICS_QUERY", jsonStr);
        String url;
        try {
            url = HttpUrlConfigUtil.SITE_URL;
            LogUtil.info("[ReceiptQueryRunner] url = " + url);
            LogUtil.info("[ReceiptQueryRunner] " + new Gson().toJson(baseReqEntity));
            // The body sent is the map from toMap(); the JSON logged just above only goes to the
            // log.
            Response response = OkHttpManager.getInstance().postSync(url, baseReqEntity.toMap());
            if (response.isSuccessful()) {
                String resBody = response.body().string();
                LogUtil.info("[ReceiptQueryRunner]" + resBody);
                // Success is decided from the body's own content, so a reply with HTTP 200 can
                // still fail with the server's message.
                if (JsonObjectUtil.isSuccess(resBody)) {
                    BaseResEntity1<ReceiptInfoResponseModel> baseResEntity1 = GsonUtil.fromJson(resBody,
                            new TypeToken<BaseResEntity1<ReceiptInfoResponseModel>>() {
                            }.getType());
                    event.setSuccess(true);
                    event.addReturnParam(baseResEntity1.getResults());
                } else {
                    event.setSuccess(false);
                    event.addReturnParam(JsonObjectUtil.getErrMsg(resBody));
                }
            } else {
                // The unread response is closed to release its connection before failure is
                // reported.
                response.close();
                event.setSuccess(false);
                event.addReturnParam("服务器连接异常");
            }
        } catch (Exception e) {
            LogUtil.error("[ReceiptQueryRunner]" + e.getMessage());
            event.setSuccess(false);
            event.addReturnParam("服务器连接异常");
        }
    }
}
