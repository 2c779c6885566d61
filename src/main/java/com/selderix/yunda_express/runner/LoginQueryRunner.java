/*
 * Posts the stored login credentials, read from Common's static UseId and password fields,
 * together with a fixed scan source id to the "userinfo" endpoint through HttpUtils. The raw
 * response is returned as the event's return parameter. Success is set once the post returns; an
 * exception from the post propagates out of the method instead.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.yunda_express.runner.entity.LoginQueryRequstEntity;
import com.selderix.yunda_express.util.HttpUtils;
import com.selderix.yunda_express.util.common.Common;

/*
 * 登录用户信息查询
 */

public class LoginQueryRunner extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        LoginQueryRequstEntity loginRequstEntity = new LoginQueryRequstEntity();
        loginRequstEntity.setUsername(Common.UseId);
        loginRequstEntity.setPassword(Common.password);
        loginRequstEntity.setScanSourceId("349");
        Gson gson = new Gson();
        String requstJsonParam = gson.toJson(loginRequstEntity);
        event.addReturnParam(HttpUtils.postRequest("userinfo", requstJsonParam));
        event.setSuccess(true);
    }

}
