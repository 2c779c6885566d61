/*
 * Requests new handover numbers. The EwbsQueryReqModel from parameter 0 is serialized to JSON,
 * Base64-encoded and signed, then posted over the HTTPS client. The reply is parsed as a
 * BaseEntity4 wrapping a list of EwbsQueryResModel; that list becomes the return parameter on
 * success, and an error string is returned otherwise.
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

/**
 *
 *      生成交接单号
 */
public class CreatEwbsRunner extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {

        String url = HttpUrlConfigUtil.getCreatEwbsUrl();
        LogUtil.info("[CreatEwbsRunner]url="+url);

        EwbsQueryReqModel queryReqModel = (EwbsQueryReqModel) event.getParamAtIndex(0);

        // Serializing, encoding and hashing happen before the try, so their exceptions are not
        // caught here and leave the method through the throws clause.
        String req = GsonUtil.toJson(queryReqModel);
        LogUtil.info("[CreatEwbsRunner]req="+req);

        String base64Value = EncryptionUtil.getBase64str(req);
        // Strips whitespace, including line breaks that Base64 encoders may insert, and any '*'
        // character, so the signed text matches the posted text exactly.
        String Data = base64Value.replaceAll("[\\s*\t\n\r]", "");
        //当前时间戳
        String timestamp = Long.toString(new Date().getTime());
        //签名
        String Sign = MD5Util.md5(timestamp + Data).toUpperCase();

        BaseEntity5 baseEntity = new BaseEntity5();

        baseEntity.data =  Data;
        baseEntity.sign =  Sign;
        baseEntity.timestamp =  timestamp;

        String post = GsonUtil.toJson(baseEntity);
        try {
            Response response = OkHttpManager.getHttpsInstance().postSyncJson(url,post);
            // The body is read before the status check, so error responses are logged too.
            String res = response.body().string();
            LogUtil.info("[CreatEwbsRunner]res="+res);

            if(response.isSuccessful()){
                BaseEntity4<List<EwbsQueryResModel>> entity = GsonUtil.fromJson(res,new TypeToken<BaseEntity4<List<EwbsQueryResModel>>>(){}.getType());
                // An HTTP success is not enough on its own; the entity's own success flag decides
                // the outcome.
                if(entity.success){
                    event.setSuccess(true);
                    event.addReturnParam(entity.data);
                }else{
                    event.setSuccess(false);
                    event.addReturnParam(entity.errorMsg);
                }
            }else {
                event.setSuccess(false);
                event.addReturnParam("生成交接单号失败");
            }
        }catch (Exception e){
            LogUtil.error("[CreatEwbsRunner]error:"+e.getMessage());
            event.setSuccess(false);
            event.addReturnParam("服务器访问失败");
        }
    }
}
