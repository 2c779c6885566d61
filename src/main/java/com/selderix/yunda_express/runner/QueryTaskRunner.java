/*
 * Requests the working task list for the current site through HttpUtils and hands the raw reply
 * back, marking the event successful once postRequest returns.
 */
package com.selderix.yunda_express.runner;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.yunda_express.util.HttpUtils;
import com.selderix.yunda_express.util.SPUtil;

public class QueryTaskRunner extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        String scanType = (String) event.getParamAtIndex(0);
        // Scan type 22 maps to list type "0", 23 maps to "2", and any other type maps to an empty
        // string; the JSON is built by hand from these values.
        String request = "{\"ewbListType\":\"" + (scanType.equals("22")?"0":scanType.equals("23")?"2":"")+"\",\"siteId\":\""+SPUtil.getSiteId()+"\"}";

        event.addReturnParam(HttpUtils.postRequest("getEwbListWorkTask",request));
        event.setSuccess(true);
    }
}
