/*
 * Sends a departure confirmation by posting the JSON string in parameter 0 unchanged over the
 * HTTPS client; the BaseResEntity1 reply decides the event's success. A confirmed departure sets
 * success with no return parameter, while every failure path adds one message string.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.BaseResEntity1;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;

import okhttp3.Response;

/**
 *
 * 发车确认
 */
public class DeparureConfirmationRunner extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        String jsonStr = (String) event.getParamAtIndex(0);
        LogUtil.info("[发车确认请求] " + jsonStr);
         String url = HttpUrlConfigUtil.getDeparture();
        LogUtil.info("[发车确认URL] " + url);
        try{
            Response response = OkHttpManager.getHttpsInstance().postSyncJson(url,jsonStr);
            if(response.isSuccessful()){
                String res = response.body().string();
                LogUtil.info("[发车确认信息响应] " + res);

                BaseResEntity1 resEntity = new Gson().fromJson(res,BaseResEntity1.class);
                // Status is compared as the text "true", so a null or any other value counts as a
                // rejection.
                if("true".equals(resEntity.getStatus())){
                    event.setSuccess(true);
                }else {
                    event.addReturnParam(resEntity.getErrorMsg());
                    event.setSuccess(false);
                }
            }else {
                // On a non-2xx status the body is not read, so the response is closed explicitly.
                response.close();
                event.addReturnParam("连接服务器失败");
                event.setSuccess(false);
            }
        }catch (Exception e){
            LogUtil.error(this.getClass().getSimpleName()+e.getMessage());
            event.addReturnParam("连接服务器失败");
            event.setSuccess(false);
        }

    }
}
