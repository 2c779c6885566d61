/*
 * Uploads a goods-area error record, passed as the first event parameter, through the sorting
 * request named doCreateCollectErr. It reports success when the parsed response status is "S" and
 * otherwise returns the response's errorMsg.
 */
package com.selderix.yunda_express.runner;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.BaseJsonEntity;
import com.selderix.yunda_express.runner.entity.BaseXmlParsing;
import com.selderix.yunda_express.util.HttpUtils;

public class GoodsAreaUploadRunner extends BaseNetRunner {

    public static final String TAG = "GoodsAreaUploadRunner";

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        String content = (String) event.getParamAtIndex(0);
        // This call sits outside the try, so an exception it throws leaves the method rather than
        // being reported on the event.
        String json = HttpUtils.postSortingRequest("doCreateCollectErr", content);
        LogUtil.info(TAG + json);
        try {
            BaseJsonEntity upoadGoodsSortRes = BaseXmlParsing.getResponseEntity(BaseJsonEntity.class, json);
            // Comparing from the literal means a null status counts as failure instead of
            // throwing.
            if ("S".equals(upoadGoodsSortRes.status)) {
                event.setSuccess(true);
            } else {
                event.addReturnParam(upoadGoodsSortRes.errorMsg);
                event.setSuccess(false);
            }
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
            event.addReturnParam(e.getMessage());
            event.setSuccess(false);
        }

    }
}
