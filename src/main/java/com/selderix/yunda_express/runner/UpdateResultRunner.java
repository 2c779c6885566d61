/*
 * Reports an update-check result to the update service. The caller's request model is wrapped in
 * BaseUpdateReqModel and posted as JSON to the address stored in preferences, and the JSON reply
 * is parsed into a code and a message. A bad HTTP status, an empty body, an exception or a code
 * other than 200 each fail the event with a message and return at once. Only an accepted reply
 * reaches the end of the method, which adds a return parameter and sets success.
 */
package com.selderix.yunda_express.runner;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.runner.entity.BaseUpdateReqModel;
import com.selderix.yunda_express.runner.entity.BaseUpdateResModel;
import com.selderix.yunda_express.runner.entity.BaseXmlParsing;
import com.selderix.yunda_express.runner.entity.UpdateResModel;
import com.selderix.yunda_express.runner.entity.UpdateResultReqModel;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.SPUtil;

import okhttp3.Response;

public class UpdateResultRunner extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        try {
            UpdateResultReqModel updateResultReqModel = (UpdateResultReqModel) event.getParamAtIndex(0);

            BaseUpdateReqModel baseUpdateReqModel = new BaseUpdateReqModel(updateResultReqModel);

            String reqJsonStr = new Gson().toJson(baseUpdateReqModel);
            // The address is read from preferences on every run, so a changed setting takes effect
            // on the next call.
            String updateServiceAddress = SPUtil.getUpdateServiceAddress();
            LogUtil.info(this.getClass().getSimpleName() + "[版本升级检测反馈请求Json: " + reqJsonStr + "]");
            LogUtil.info(this.getClass().getSimpleName() + "[版本升级检测反馈请求Url: " + updateServiceAddress + "]");
            Response responseUpdate = OkHttpManager.getInstance().postSyncJson(updateServiceAddress, reqJsonStr);
            // A failed status closes the unread response to release its connection before
            // returning.
            if (!responseUpdate.isSuccessful()) {
                responseUpdate.close();
                event.addReturnParam(YUNDAApplication.getInstance().getString(R.string.server_failed));
                event.setSuccess(false);
                return;
            }

            String resUpdate = responseUpdate.body().string();
            LogUtil.info(this.getClass().getSimpleName() + "[版本升级检测反馈响应: " + resUpdate + "]");
            // An empty or null body is treated like a server failure and is not parsed.
            if (TextUtils.isEmpty(resUpdate)) {
                event.addReturnParam(YUNDAApplication.getInstance().getString(R.string.server_failed));
                event.setSuccess(false);
                return;
            }
            BaseUpdateResModel baseUpdateXwdResModel = new Gson().
                    fromJson(resUpdate, new TypeToken<BaseUpdateResModel<UpdateResModel>>() {
                    }.getType());

            // Code 200 means accepted, as UpdateConfirmAsync reads it. Any other code returns the
            // server's message.
            if (baseUpdateXwdResModel.getCode() != 200) {
                event.addReturnParam(baseUpdateXwdResModel.getMsg());
                event.setSuccess(false);
                return;
            }


            event.setSuccess(true);

        } catch (Exception e) {
            // A bad cast of the parameter, a parse error or a failed body read all land here and
            // report the same server-failed text.
            LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
            event.addReturnParam(YUNDAApplication.getInstance().getString(R.string.server_failed));
            event.setSuccess(false);
            return;
        }

        // Early returns skip these lines. Only the accepted path reaches
        // them.
        String responseStr = BaseXmlParsing.getResponseStr("");

        // The call on the line above sits outside the try, so an exception from getResponseStr
        // propagates out of this method instead of failing the event.
        event.addReturnParam(responseStr);
        event.setSuccess(true);

    }
}
