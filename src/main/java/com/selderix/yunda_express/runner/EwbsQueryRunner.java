/*
 * Queries handover lists on the server with a signed, Base64-encoded request. The request model
 * from the first event parameter is serialized to JSON, encoded, and wrapped in an envelope with a
 * millisecond timestamp and an uppercase MD5 signature over timestamp plus data. On success the
 * returned list and the event's second parameter are passed back, in that order; otherwise a
 * message string is.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.model.EwbsQueryReqModel;
import com.selderix.yunda_express.model.EwbsQueryResModel;
import com.selderix.yunda_express.runner.entity.BaseEntity4;
import com.selderix.yunda_express.runner.entity.BaseEntity5;
import com.selderix.yunda_express.util.EncryptionUtil;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.MD5Util;
import com.selderix.yunda_express.util.OkHttpManager;

import java.util.Date;
import java.util.List;

import okhttp3.Response;

public class EwbsQueryRunner extends BaseNetRunner{

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        String url = HttpUrlConfigUtil.getEwbsQueryUrl();
        EwbsQueryReqModel reqModel = (EwbsQueryReqModel) event.getParamAtIndex(0);
        String reqStr = GsonUtil.toJson(reqModel);
        LogUtil.info("[EwbsQueryRunner]req=" + reqStr);
        // The character class removes whitespace and asterisks from the encoded text, so line
        // breaks in it, if any, reach neither the payload nor the signature.
        String data = EncryptionUtil.getBase64str(reqStr).replaceAll("[\\s*\t\n\r]", "");
        String timestamp = Long.toString(new Date().getTime());
        // The timestamp comes first: for timestamp T and data D the signature is the uppercased
        // MD5 of T followed by D. The same trimmed data string is what gets sent, so the signed
        // and sent values agree.
        String signInfo = timestamp + data;
        String sign = MD5Util.md5(signInfo).toUpperCase();

        BaseEntity5 baseEntity5 = new BaseEntity5();
        baseEntity5.data = data;
        baseEntity5.sign = sign;
        baseEntity5.timestamp = timestamp;

        String postStr = GsonUtil.toJson(baseEntity5);
        LogUtil.info("[EwbsQueryRunner]url=" + url);
        try{
            Response response = OkHttpManager.getHttpsInstance().postSyncJson(url, postStr);
            String responseStr = response.body().string();
            LogUtil.info("[EwbsQueryRunner]res=" + responseStr);
            if (response.isSuccessful()){
                BaseEntity4<List<EwbsQueryResModel>> baseEntity4 = GsonUtil.fromJson(responseStr, new TypeToken<BaseEntity4<List<EwbsQueryResModel>>>(){}.getType());
                if (baseEntity4.success){
                    event.setSuccess(true);
                    event.addReturnParam(baseEntity4.data);
                    // The second event parameter plays no part in the query; it is echoed back
                    // after the data so the caller receives it with the result.
                    event.addReturnParam(event.getParamAtIndex(1));
                }else{
                    event.setSuccess(false);
                    event.addReturnParam(baseEntity4.errorMsg);
                }
            }else{
                event.setSuccess(false);
                event.addReturnParam("查询交接单号失败");
            }
        }catch (Exception e){
            LogUtil.error("[EwbsQueryRunner]error:"+e.getMessage());
            event.setSuccess(false);
            event.addReturnParam("服务器访问失败");
        }

    }
}
