/*
 * Queries platform numbers. The request entity from event parameter 0 is serialised,
 * Base64-encoded and stripped of whitespace, then signed with the uppercase MD5 of the timestamp
 * followed by the data. Data, sign and timestamp are posted together as JSON through the HTTPS
 * client. An HTTP 2xx reply with success true returns the list of PlatformQueryResEntity.
 * Otherwise the caller gets the server's errorMsg, a query-failed message for non-2xx replies, or
 * a server-access message on exception.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.BaseEntity4;
import com.selderix.yunda_express.runner.entity.BaseEntity5;
import com.selderix.yunda_express.runner.entity.request.PlatformQueryReqEntity;
import com.selderix.yunda_express.runner.entity.response.PlatformQueryResEntity;
import com.selderix.yunda_express.util.EncryptionUtil;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.MD5Util;
import com.selderix.yunda_express.util.OkHttpManager;

import java.util.Date;
import java.util.List;

/*
 * 月台号查询 接口
 */

public class PlatformQueryRunner extends BaseNetRunner {

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        String url = HttpUrlConfigUtil.getPlatformQueryUrl();

        PlatformQueryReqEntity platformQueryReqEntity = (PlatformQueryReqEntity)event.getParamAtIndex(0);
        String requstJsonParam = GsonUtil.toJson(platformQueryReqEntity);
        // The character class removes whitespace and '*'. Standard Base64 never contains '*', so
        // in effect it strips spaces and line breaks that an encoder may insert, keeping the
        // signed text equal to the text sent.
        String Data = EncryptionUtil.getBase64str(requstJsonParam).replaceAll("[\\s*\t\n\r]", "");
        // Milliseconds since the epoch as a decimal string; the same string is both signed and
        // sent.
        String Timestamp = Long.toString(new Date().getTime());
        // The sign is MD5 over timestamp then data, uppercased. Swapping the order or the case
        // gives a different value.
        String Sign = MD5Util.md5(Timestamp + Data).toUpperCase();

        BaseEntity5 requestEntity = new BaseEntity5();
        requestEntity.data = Data;
        requestEntity.sign = Sign;
        requestEntity.timestamp = Timestamp;
        String reqJson = GsonUtil.toJson(requestEntity);
        LogUtil.info("[PlatformQueryRunner]url=" + url);
        LogUtil.info("[PlatformQueryRunner]req=" + reqJson);
        try {
            okhttp3.Response resp = OkHttpManager.getHttpsInstance().postSyncJson(url, reqJson);
            String resString = resp.body().string();
            LogUtil.info("[PlatformQueryRunner]res=" + resString);
            if (resp.isSuccessful()) {
                // The TypeToken keeps the List element type, so data binds to
                // PlatformQueryResEntity objects rather than generic maps.
                BaseEntity4<List<PlatformQueryResEntity>> baseResEntity = GsonUtil.fromJson(resString,
                        new TypeToken<BaseEntity4<List<PlatformQueryResEntity>>>() {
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
                event.addReturnParam("查询月台号失败");
            }
        } catch (Exception e) {
            LogUtil.error("[PlatformQueryRunner]error:" + e.getMessage());
            event.setSuccess(false);
            event.addReturnParam("服务器访问失败");
        }
    }
}
