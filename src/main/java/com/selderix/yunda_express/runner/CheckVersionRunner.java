/*
 * Checks for an app update by posting the caller's update request, wrapped in BaseUpdateReqModel,
 * as JSON to the update service address held in SPUtil, then reports the result through the event.
 * The whole run sits in one try, so any network, parsing or null failure ends with the generic
 * server_failed text and success false. On success the return parameter is an UpdateResModel; on
 * failure it is a message string, so callers must check the event's success flag before casting.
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
import com.selderix.yunda_express.runner.entity.UpdateReqModel;
import com.selderix.yunda_express.runner.entity.UpdateResModel;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.SPUtil;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 版本升级检测
 */
public class CheckVersionRunner extends BaseNetRunner {

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        try {
            // Parameter 0 must be an UpdateReqModel; any other type throws ClassCastException,
            // which the catch below handles.
            UpdateReqModel obj = (UpdateReqModel) event.getParamAtIndex(0);
            BaseUpdateReqModel<UpdateReqModel> reqModel = new BaseUpdateReqModel<>(obj);
            Gson gson = new Gson();

            String reqJson = gson.toJson(reqModel);
            String sUrl = SPUtil.getUpdateServiceAddress();
            LogUtil.info(this.getClass().getSimpleName() + "[版本升级检测请求Json: " +reqJson +"]");

            LogUtil.info(this.getClass().getSimpleName() + "[版本升级检测请求Url: " +sUrl +"]");
            Response response = OkHttpManager.getInstance().postSyncJson(sUrl,reqJson);
            // On a non-2xx status the body is never read, so the response is closed here.
            if(!response.isSuccessful()){
                response.close();
                event.addReturnParam(YUNDAApplication.getInstance().getString(R.string.server_failed));
                event.setSuccess(false);
                return;
            }
            // string() reads the whole body and closes it, so this path needs no explicit close; a
            // null body throws and falls into the catch.
            String sJson = response.body().string();
            LogUtil.info(this.getClass().getSimpleName() + "[版本升级检测响应: " +sJson +"]");
            if(TextUtils.isEmpty(sJson)){
                event.addReturnParam(YUNDAApplication.getInstance().getString(R.string.server_failed));
                event.setSuccess(false);
                return;
            }

            // The anonymous TypeToken subclass keeps the generic type arguments, so Gson builds a
            // nested UpdateResModel rather than a map.
            Type type = new TypeToken<BaseUpdateResModel<UpdateResModel>>() { } .getType();

            BaseUpdateResModel<UpdateResModel> res = gson.fromJson(sJson,type);
            //无更新
            if(res.getCode() == 15){
                // The server's payload is not used here; a fresh model reports the installed
                // version behind the fixed "YDYBX-CENTER" prefix, so callers can read ver the same
                // way as for a real update.
                UpdateResModel updateResModel = new UpdateResModel();
                updateResModel.setVer("YDYBX-CENTER"+ PdaHelper.getVersion(YUNDAApplication.getInstance()));
                event.addReturnParam(updateResModel);
                event.setSuccess(true);
                return;
            }
            //有更新
            if(res.getCode() == 0 || res.getCode() == 15 ){
                event.addReturnParam(res.getT());
                event.setSuccess(true);
                return;
            }
            // For any other code, the server's message is forwarded as the failure text.
            event.addReturnParam(res.getMsg());
            event.setSuccess(false);
        }
        catch (Exception e){
            event.addReturnParam(YUNDAApplication.getInstance().getString(R.string.server_failed));
            event.setSuccess(false);
            // This is logged after the event is filled; getMessage may be null and then logs as
            // "null".
            LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
        }
    }
}
