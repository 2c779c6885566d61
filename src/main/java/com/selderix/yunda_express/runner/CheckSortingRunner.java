/*
 * Queries sorting information for a site and a sub-waybill. The two event parameters go into a
 * map, which is logged as JSON but posted through postSync as the map itself. A JSON response is
 * parsed as BaseEntity6 wrapping CheckSortingResEntity, and a code of 0 marks success.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.BaseEntity6;
import com.selderix.yunda_express.runner.entity.response.CheckSortingResEntity;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class CheckSortingRunner extends BaseNetRunner {

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        String url = HttpUrlConfigUtil.getCheckSortingUrl();

        String siteId = (String) event.getParamAtIndex(0);
        String subEwb = (String) event.getParamAtIndex(1);

        Map<String, String> map = new HashMap<>();
        map.put("siteId", siteId);
        map.put("subEwb", subEwb);
        // This JSON string is used only for logging; the request is sent from the map, so its
        // encoding is decided by postSync.
        String req = GsonUtil.toJson(map);
        LogUtil.info("[CheckSortingRunner] url = " + url);
        LogUtil.info("[CheckSortingRunner] req = " + req);

        try {
            Response response = OkHttpManager.getInstance().postSync(url, map);
            // The body is read only on a successful HTTP status; otherwise the response is closed
            // unread and a fixed message is returned.
            if (response.isSuccessful()) {
                String resJson = response.body().string();
                LogUtil.info("[CheckSortingRunner] res = " + resJson);
                BaseEntity6<CheckSortingResEntity> entity = GsonUtil.fromJson(resJson, new TypeToken<BaseEntity6<CheckSortingResEntity>>() {
                }.getType());
                // A code of 0 returns the parsed data, and any other code returns the server's msg
                // text.
                if (entity.code == 0) {
                    event.setSuccess(true);
                    event.addReturnParam(entity.data);
                } else {
                    event.setSuccess(false);
                    event.addReturnParam(entity.msg);
                }
            } else {
                response.close();
                event.setSuccess(false);
                event.addReturnParam("查询分拣信息失败");
            }
        } catch (Exception e) {
            // Exceptions become an unsuccessful event with a fixed server-access message rather
            // than the exception text.
            LogUtil.error("[CheckSortingRunner]error:" + e.getMessage());
            event.setSuccess(false);
            event.addReturnParam("服务器访问失败");
        }
    }
}
