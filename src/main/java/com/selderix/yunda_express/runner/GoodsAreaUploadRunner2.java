package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.BaseResEntity1;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;

/**
 * Posts param 0 unchanged to SORT_UPLOAD_URL2. The reply is read as JSON and judged by errorCode,
 * not status.
 */
public class GoodsAreaUploadRunner2 extends BaseRunner {

    public static final String TAG = "GoodsAreaUploadRunner";


    @Override
    protected String getUrl(Event event) {
        return HttpUrlConfigUtil.SORT_UPLOAD_URL2;
    }

    @Override
    protected String getContent(Event event) {
        String content = (String) event.getParamAtIndex(0);
        return content;
    }

    @Override
    protected void handlerResponse(String json, Event event) {

        BaseResEntity1 entity = new Gson().fromJson(json,BaseResEntity1.class);
        // Only errorCode "0" counts as success. A missing errorCode reads as "" and fails; a null
        // one throws, because equals is called on it.
        if (entity.getErrorCode().equals("0")){
            event.setSuccess(true);
        }else {
            event.setSuccess(false);
            event.addReturnParam(entity.getErrorMsg());
        }
    }
}
