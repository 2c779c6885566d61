/*
 * Downloads the picture tasks for the current site and user. The query map holds taskSite and
 * optBy, is converted to JSON and Base64-encoded into data, and is stamped with the current time
 * in milliseconds. It is then signed with the uppercase MD5 of the timestamp followed by the data.
 * The envelope is posted as JSON over the HTTPS client and the reply is parsed as BaseResEntity2
 * carrying a list of DownPictureTaskModel. Success returns that list; otherwise the error message
 * is returned. Exceptions from the request onward become failures.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.model.DownPictureTaskModel;
import com.selderix.yunda_express.runner.entity.PictureTaskEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.BaseResEntity2;
import com.selderix.yunda_express.util.EncryptionUtil;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.common.Common;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 图片任务下载
 */
public class DownPictureTaskRunner extends BaseNetRunner {

    @Override
    protected void onEventRunInside(Event event) throws Exception {

        String url = HttpUrlConfigUtil.getPictureDownloadUrl();
        PictureTaskEntity requestModel = new PictureTaskEntity();
        Map<String, String> param = new HashMap<>();
        param.put("taskSite", Common.SiteCode);
        param.put("optBy", Common.UseId);
        // Site and user are read from Common at run time. The request is built outside the try, so
        // errors here escape the method.
        requestModel.data = EncryptionUtil.getBase64str(GsonUtil.toJson(param));
        requestModel.timestamp = String.valueOf(new Date().getTime());
        // Order matters: the sign covers timestamp then data. For example, timestamp "1000" and
        // data "eyJ9" are hashed as "1000eyJ9", so changing either field afterwards invalidates
        // the sign.
        requestModel.sign = EncryptionUtil.getMD5Str(requestModel.timestamp + requestModel.data).toUpperCase();
        LogUtil.info("[DownPictureTaskRunner] url = " + url);
        LogUtil.info("[DownPictureTaskRunner] reqJson = " + GsonUtil.toJson(requestModel));
        try {
            Response response = OkHttpManager.getHttpsInstance().postSyncJson(url, GsonUtil.toJson(requestModel));
            String resJson = response.body().string();
            LogUtil.info("[DownPictureTaskRunner] resJson = " + resJson);
            // The TypeToken keeps the generic list type, so elements become DownPictureTaskModel
            // objects rather than generic maps.
            BaseResEntity2<List<DownPictureTaskModel>> baseResEntity = GsonUtil.fromJson(resJson, new TypeToken<BaseResEntity2<List<DownPictureTaskModel>>>() {
            }.getType());
            if (baseResEntity.isSuccess()) {
                event.setSuccess(true);
                // The returned data may be null or empty if the server sends no tasks.
                event.addReturnParam(baseResEntity.getData());
            } else {
                event.setSuccess(false);
                event.addReturnParam(baseResEntity.getErrorMsg());
            }
        } catch (Exception e) {
            LogUtil.error("[DownPictureTaskRunner]" + e.getMessage());
            event.setSuccess(false);
            // Falls back to toString because exceptions such as NullPointerException may carry no
            // message.
            event.addReturnParam(e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }
}
