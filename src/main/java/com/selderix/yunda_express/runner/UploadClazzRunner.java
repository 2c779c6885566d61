/*
 * Posts caller-supplied team JSON to the URL from SPUtil through the HTTPS client and turns the
 * reply into the event result. A retCode of "0" sets success. Any other retCode returns the rslt
 * text as the message. A non-2xx reply or any exception returns a fixed connection-failure
 * message.
 */
package com.selderix.yunda_express.runner;

import android.text.TextUtils;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.SPUtil;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 上传修改的班组信息
 */
public class UploadClazzRunner extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {

        // 取出入参数据
        String content = (String) event.getParamAtIndex(0);


        // 记录日志准备提交的班组信息
        LogUtil.info("[上传班组信息请求] " + content);

        // URL拼接

        String url = SPUtil.uploadClazzData();

        LogUtil.info("[上传班组信息URL] " + url);

        // 网络提交
        try {
            Response response = OkHttpManager.getHttpsInstance().postSyncJson(url, content);
            if (response.isSuccessful()){
                String reString = response.body().string();
                LogUtil.info("[上传班组信息响应] " + reString);

                // JSON解析
                if (!TextUtils.isEmpty(reString)) {
                    JSONObject object = new JSONObject(reString);
                    if (object.has("retCode")){
                        if ("0".equals(object.getString("retCode"))){
                            event.setSuccess(true);

                        } else {
                            event.addReturnParam(object.getString("rslt"));
                            event.setSuccess(false);
                        }
                    }
                }

            } else{
                // Closes the failed response before reporting, so its connection is released.
                response.close();
                event.addReturnParam("连接服务器失败");
                event.setSuccess(false);
            }
        } catch (Exception e){
            LogUtil.error(getClass().getSimpleName() + e.toString());
            event.addReturnParam("连接服务器失败");
            event.setSuccess(false);
        }

    }
}
