/*
 * Submits a platform record. The request entity from event parameter 0 is serialised,
 * Base64-encoded and stripped of whitespace, then signed with the uppercase MD5 of the timestamp
 * followed by the data. The signed fields are posted as JSON through the HTTPS client. An HTTP 2xx
 * reply with success true returns one PlatformUploadResEntity. Otherwise the caller gets the
 * server's errorMsg, an upload-failed message for non-2xx replies, or a server-access message on
 * exception.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.BaseEntity4;
import com.selderix.yunda_express.runner.entity.BaseEntity5;
import com.selderix.yunda_express.runner.entity.request.PlatformUploadReqEntity;
import com.selderix.yunda_express.runner.entity.response.PlatformUploadResEntity;
import com.selderix.yunda_express.util.EncryptionUtil;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.MD5Util;
import com.selderix.yunda_express.util.OkHttpManager;

import java.util.Date;

/*
 * 月台提交 接口
 */

public class PlatformUploadRunner extends BaseNetRunner {


    @Override
    protected void onEventRunInside(Event event) throws Exception {
        String url = HttpUrlConfigUtil.getPlatformUploadUrl();

        PlatformUploadReqEntity platformUploadReqEntity = (PlatformUploadReqEntity) event.getParamAtIndex(0);
        String requstJsonParam = GsonUtil.toJson(platformUploadReqEntity);
        // The character class removes whitespace and '*'. Standard Base64 never contains '*', so
        // this strips spaces and line breaks, keeping the signed text equal to the text sent.
        String Data = EncryptionUtil.getBase64str(requstJsonParam).replaceAll("[\\s*\t\n\r]", "");
        String Timestamp = Long.toString(new Date().getTime());
        // The sign covers timestamp then data, in that order, uppercased. Changing either value
        // after signing makes the sign no longer match.
        String Sign = MD5Util.md5(Timestamp + Data).toUpperCase();

        BaseEntity5 requestEntity = new BaseEntity5();
        requestEntity.data = Data;
        requestEntity.sign = Sign;
        requestEntity.timestamp = Timestamp;
        String reqJson = GsonUtil.toJson(requestEntity);
        LogUtil.info("[PlatformUploadRunner]url=" + url);
        LogUtil.info("[PlatformUploadRunner]req=" + reqJson);
        try {
            okhttp3.Response resp = OkHttpManager.getHttpsInstance().postSyncJson(url, reqJson);
            // The body is read before the status check so that non-2xx replies are logged as well.
            String resString = resp.body().string();
            LogUtil.info("[PlatformUploadRunner]res=" + resString);
            if (resp.isSuccessful()) {
                // Unlike the platform query, data here binds to a single PlatformUploadResEntity,
                // not a list.
                BaseEntity4<PlatformUploadResEntity> baseResEntity = GsonUtil.fromJson(resString,
                        new TypeToken<BaseEntity4<PlatformUploadResEntity>>() {
                        }.getType());

                if (baseResEntity.success) {
                    event.setSuccess(true);
                    event.addReturnParam(baseResEntity.data);
                } else {
                    event.setSuccess(false);
                    event.addReturnParam(baseResEntity.errorMsg);
                }

            } else {
                event.setSuccess(false);
                event.addReturnParam("月台号上传失败");
            }
        } catch (Exception e) {
            LogUtil.error("[PlatformUploadRunner]error:" + e.getMessage());
            event.setSuccess(false);
            event.addReturnParam("服务器访问失败");
        }
    }
}
