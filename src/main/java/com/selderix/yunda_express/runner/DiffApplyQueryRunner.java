/*
 * Looks up difference-application data for one waybill. The waybill code in parameter 0 is wrapped
 * in a small JSON object and posted, and either the data or the message from the
 * DiffApplyQueryEntity reply becomes the return parameter.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.DiffApplyQueryEntity;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 差异申请  查询数据
 */
public class DiffApplyQueryRunner extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        try {
            String params = (String) event.getParamAtIndex(0);
            String url = HttpUrlConfigUtil.getDiffQueryUrl();

            Map map = new HashMap();
            map.put("waybillCode",params);
            // isLessWeight is always sent as the string "0".
            map.put("isLessWeight","0");
            String reqJson = GsonUtil.toJson(map);
            LogUtil.info("[DiffApplyQueryRunner] url = " + url);
            LogUtil.info("[DiffApplyQueryRunner] reqJson = " + reqJson);
            // The HTTP status is not checked, so any body is parsed. An empty body makes Gson
            // return null, and the getCode call then throws into the catch, as does non-JSON text.
            String response = OkHttpManager.getInstance().postSyncJson(url,reqJson).body().string();
            LogUtil.info("[DiffApplyQueryRunner] res = " + response);
            DiffApplyQueryEntity diffApplyQueryEntity = new Gson().fromJson(response, DiffApplyQueryEntity.class);
            // The business code in the reply decides success, not the HTTP status, and it is
            // matched against the string "200".
            if ("200".equals(diffApplyQueryEntity.getCode())){
                event.addReturnParam(diffApplyQueryEntity.getData());
                event.setSuccess(true);
            }else {
                event.addReturnParam(diffApplyQueryEntity.getMessage());
                event.setSuccess(false);
            }
        }catch (Exception e){
            LogUtil.error("[DiffApplyQueryRunner]"+e.getMessage());
            event.setSuccess(false);
            event.addReturnParam("服务器异常");
        }

    }
}
