/*
 * Sends a freight-summary request and returns the parsed data object of the reply. The caller's
 * JSON is Base64-encoded and then signed with an uppercase MD5 of the millisecond timestamp
 * followed by that encoded text. Data, timestamp and sign are wrapped into one JSON body and
 * posted over the HTTPS client. A literal "-1" reply or any exception fails the event with a
 * message instead.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.model.RealFrgtSumModel;
import com.selderix.yunda_express.runner.entity.RealFrgtSumReqEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.UploadPictureModel;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.EncryptionUtil;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;

import java.util.Date;

import okhttp3.Response;

 public class RealFrgtSumRunner extends BaseNetRunner {
@Override
protected void onEventRunInside(Event event) throws Exception {
//1 请求数据处理
    String jsonData = (String) event.getParamAtIndex(0);
    // The character class removes whitespace, tabs, line breaks and literal '*' characters, so
    // wrapped Base64 output becomes one continuous string; the sign below is computed over exactly
    // this stripped text.
    jsonData = EncryptionUtil.getBase64str(jsonData).replaceAll("[\\s*\t\n\r]", "");
    //2 获取当前时间戳 以Millis
    String timestamp = DateUtil.getMillis(new Date()) + "";
    //签名生成的结果是大写，即按照 签名=大写（MD5（时间戳+data））
    String sign = EncryptionUtil.getMD5Str(timestamp + jsonData).toUpperCase();
    //4 组装最终请求体
    RealFrgtSumReqEntity entity = new RealFrgtSumReqEntity();
    // The body must carry the same data and timestamp strings that were hashed into the sign, or
    // the two will not match.
    entity.data = jsonData;
    entity.timestamp = timestamp;
    entity.sign = sign;

    String jsonBody = new Gson().toJson(entity);
    LogUtil.info("req=" + jsonBody);
//5 获取请求结果
    String baseUrl = HttpUrlConfigUtil.getRealFrgtSumUrl();
    LogUtil.info("url=" + baseUrl);

    try {
        Response call = OkHttpManager.getHttpsInstance().postSyncJson(baseUrl, jsonBody);
        String responseJson = call.body().string();
        LogUtil.info("res=" + responseJson);
        UploadPictureModel<RealFrgtSumModel> result = GsonUtil.fromJson(responseJson, new TypeToken<UploadPictureModel<RealFrgtSumModel>>() {
        }.getType());
        // Only the exact body "-1" counts as a failed request here. The parse above runs first, so
        // any exception from the post, the body read or the parse goes to the catch and reports a
        // connection failure.
        if (!responseJson.equals("-1")) {
            event.addReturnParam(result.data);
            event.setSuccess(true);
        } else {
            event.addReturnParam("请求失败");
            event.setSuccess(false);
        }
    } catch (Exception e) {
        event.addReturnParam("服务器连接失败");
        event.setSuccess(false);
    }
  }
}
