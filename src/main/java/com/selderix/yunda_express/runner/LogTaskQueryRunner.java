/*
 * Queries pending log tasks. A new LogUploadReqEntity is serialized and encoded by
 * EncryptionUtil.getBase64str. The encoded text followed by the salt is hashed by getMD5Str to
 * give the sign, and data and sign are posted as a JSON object with the common headers. A 2xx
 * response with code 0 returns the task list and another code returns msg. HTTP errors and
 * exceptions return a fixed query-failed message.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.BaseEntity7;
import com.selderix.yunda_express.runner.entity.request.LogUploadReqEntity;
import com.selderix.yunda_express.runner.entity.response.LogTaskResEntity;
import com.selderix.yunda_express.util.EncryptionUtil;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpHeaderConfig;
import com.selderix.yunda_express.util.OkHttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 日志任务查询
 */

public class LogTaskQueryRunner extends BaseNetRunner {

    /**
     * Appended to the encoded data before hashing, so changing it changes every sign sent.
     */
    private static final String salt = "YOUR_SIGN_SALT";

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        String url = HttpUrlConfigUtil.getLogUploadQueryUrl();
        // Building and signing the request happens before the try, so a failure there leaves the
        // method instead of being reported on the event.
        String req = GsonUtil.toJson(new LogUploadReqEntity());
        LogUtil.info("[LogTaskQueryRunner] url = " + url);
        LogUtil.info("[LogTaskQueryRunner] 请求参数:" + req);
        String data = EncryptionUtil.getBase64str(req);
        String md5Str = EncryptionUtil.getMD5Str(data + salt);
        Map<String, String> reMap = new HashMap<>();
        reMap.put("data", data);
        reMap.put("sign", md5Str);
        String finalreq = GsonUtil.toJson(reMap);
        LogUtil.info("[LogTaskQueryRunner] req = " + finalreq);
        try {
            Response response = OkHttpManager.getInstance().postSyncJsonWithHead(url, finalreq, OkHttpHeaderConfig.createCommonHeader());
            // The body is read before the status check, so it is logged for error responses too.
            String resJson = response.body().string();
            LogUtil.info("[LogUploadRunner] res = " + resJson);
            if (response.isSuccessful()) {
                // The TypeToken keeps the nested generic type, so data deserializes as a list of
                // LogTaskResEntity.
                BaseEntity7<List<LogTaskResEntity>> entity = GsonUtil.fromJson(resJson, new TypeToken<BaseEntity7<List<LogTaskResEntity>>>() {
                }.getType());
                if (entity.code == 0) {
                    event.setSuccess(true);
                    event.addReturnParam(entity.data);
                } else {
                    event.setSuccess(false);
                    event.addReturnParam(entity.msg);
                }
            } else {
                event.setSuccess(false);
                event.addReturnParam("查询失败");
            }

        } catch (Exception e) {
            LogUtil.error("[LogTaskQueryRunner] error : " + e.getMessage());
            event.setSuccess(false);
            event.addReturnParam("查询失败");
        }
    }
}
