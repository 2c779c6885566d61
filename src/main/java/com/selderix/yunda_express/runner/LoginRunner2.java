/*
 * Checks a user id and password against the login-check URL, sending them as form fields together
 * with the device id and the stored site code. A server code of 0 sets success. Any other code
 * returns the server message followed by false. A NullPointerException, such as from a null body
 * or a null parsed entity, is turned into a connection-failure message.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BaseResEntity;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.SPUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户登录接口
 */
public class LoginRunner2 extends BaseNetRunner {

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        // Index 0 is the user id and index 1 the password, both as strings.
        String userId = (String) event.getParamAtIndex(0);
        String passWord = (String) event.getParamAtIndex(1);

        try {
            Map<String, String> params = new HashMap<>();
            params.put("userID", userId);
            params.put("passWord", passWord);
            params.put("pistolSn", PdaHelper.getDeviceId());
            params.put("siteCode", SPUtil.getSiteCode());
            // 日志中不输出密码
            Map<String, String> logParams = new HashMap<>(params);
            logParams.put("passWord", "******");
            String paramJson = new Gson().toJson(logParams);

            String loginCheckUrl = HttpUrlConfigUtil.LOGIN_CHECK;
            okhttp3.Response response = OkHttpManager.getInstance().postSync(loginCheckUrl, params);
            // The body is read without checking the HTTP status, so the outcome rests only on the
            // code field parsed from whatever came back.
            String resJson = response.body().string();

            LogUtil.info("LoginRunner2(登录验证) url=" + loginCheckUrl);
            LogUtil.info("LoginRunner2(登录验证) req=" + paramJson);
            LogUtil.info("LoginRunner2(登录验证) res=" + resJson);

            BaseResEntity baseResEntity = new Gson().fromJson(resJson, BaseResEntity.class);
            int code = baseResEntity.getCode();
            if (code == 0) {
                event.setSuccess(true);
            } else {
                event.addReturnParam(baseResEntity.getMsg());
                event.addReturnParam(false);
            }
        } catch (NullPointerException e) {
            event.addReturnParam("服务器连接失败");
            event.setSuccess(false);
        }
    }
}
