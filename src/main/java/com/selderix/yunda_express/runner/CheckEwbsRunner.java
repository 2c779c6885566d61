/*
 * Checks a handover document code against the server using a signed, Base64-encoded request. The
 * code at event index 0 is combined with the current user and site into a map, turned into JSON
 * and Base64-encoded. That payload is signed with an upper-cased MD5 of the timestamp followed by
 * the payload. Data, sign and timestamp are then posted as JSON over HTTPS. On success the parsed
 * data and the caller's parameter at index 1 are returned.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.model.CheckEwbsResModel;
import com.selderix.yunda_express.runner.entity.BaseEntity4;
import com.selderix.yunda_express.util.EncryptionUtil;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.MD5Util;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.common.Common;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class CheckEwbsRunner extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        String url = HttpUrlConfigUtil.getTaskDowndUrl() + "/ohms/pda/hdvr/checkHdvrData";

        String hdvrCode = (String) event.getParamAtIndex(0);

        Map<String,String> map = new HashMap<>();
        // Common.UseId and Common.SiteCode are read at call time, so they must already hold the
        // current user and site.
        map.put("optBy", Common.UseId);
        map.put("optSite", Common.SiteCode);
        map.put("hdvrCd", hdvrCode);
        String reqmap = GsonUtil.toJson(map);
        // payload is Base64 JSON, signed with upper-case MD5 of timestamp + payload
        String data = EncryptionUtil.getBase64str(reqmap);
        String timestamp = Long.toString(new Date().getTime());
        // Example: with timestamp T and Base64 payload P, the signature is the MD5 of the string T
        // followed by P, upper-cased.
        String sign = MD5Util.md5(timestamp + data).toUpperCase();

        // The timestamp is sent alongside the signature it was hashed with.
        CheckEwbsReqEntity entity = new CheckEwbsReqEntity();
        entity.data = data;
        entity.sign = sign;
        entity.timestamp = timestamp;
        String req = GsonUtil.toJson(entity);
        LogUtil.info("[CheckEwbsRunner]url=" + url);
        LogUtil.info("[CheckEwbsRunner]reqmap=" + map.toString());
        LogUtil.info("[CheckEwbsRunner]req=" + req);

        try {
            Response response = OkHttpManager.getHttpsInstance().postSyncJson(url, req);
            String resJson = response.body().string();
            LogUtil.info("[CheckEwbsRunner]res=" + resJson);
            if (response.isSuccessful()) {
                BaseEntity4<CheckEwbsResModel> entity1 = GsonUtil.fromJson(resJson,new TypeToken<BaseEntity4<CheckEwbsResModel>>(){
                }.getType());
                if (entity1.success ==true){
                    event.setSuccess(true);
                    event.addReturnParam(entity1.data);
                    // Parameter index 1 is echoed back unchanged after the data, so the caller
                    // gets its own context with the result.
                    event.addReturnParam(event.getParamAtIndex(1));
                }else {
                    event.setSuccess(false);
                    event.addReturnParam(entity1.errorMsg);
                }
            } else {
                // A non-2xx status gives a fixed failure message without parsing the body.
                event.setSuccess(false);
                event.addReturnParam("查询交接单号失败");
            }
        } catch (Exception e) {
            LogUtil.error("[CheckEwbsRunner]error:" + e.getMessage());
            event.setSuccess(false);
            event.addReturnParam("服务器访问失败");
        }
    }
    /**
     * Gson serializes these public fields by name, giving a body with the keys data, sign and
     * timestamp.
     */
    class CheckEwbsReqEntity {
        public String data;
        public String sign;
        public String timestamp;
    }
}
