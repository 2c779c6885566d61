/*
 * Downloads the task list for scan type 22 or 23 from the task-download service. getContent turns
 * the event's first parameter into a QueryTaskReqEntity, and handlerResponse parses the reply. It
 * returns either the result list or the server's error message.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.BaseResEntity1;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.QueryTaskResEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.EncryptionUtil;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.SPUtil;

import java.util.Date;
import java.util.List;

public class QueryTaskRunner2 extends BaseRunner {

    @Override
    protected String getUrl(Event event) {
        return HttpUrlConfigUtil.getTaskDowndUrl() + "/ohms/pda/hdvrIfo/down";
    }

    @Override
    protected String getContent(Event event) {
        return GsonUtil.toJson(new QueryTaskReqEntity(event));
    }

    @Override
    protected void handlerResponse(String response, Event event) {
        Gson gson = new Gson();
        BaseResEntity1<List<QueryTaskResEntity>> inboundEntity =
                gson.fromJson(response, new TypeToken<BaseResEntity1<List<QueryTaskResEntity>>>() {
                }.getType());

        // Success is signalled by the status text "true", not by an error code as in the mission
        // download.
        if ("true".equals(inboundEntity.getStatus())) {
            event.addReturnParam(inboundEntity.getResults());
            event.setSuccess(true);
        } else {
            event.addReturnParam(inboundEntity.getErrorMsg());
            event.setSuccess(false);
        }

    }


    private static class QueryTaskReqEntity {

        private String hdvrType;
        private String siteID;
        private String accToken;

        public QueryTaskReqEntity(Event event) {
            String type = (String) event.getParamAtIndex(0);
            // hdvrType is "01" for 22 and "02" for 23; any other type leaves it null.
            if (type.equals("22")) {
                hdvrType = "01";
            } else if (type.equals("23")) {
                hdvrType = "02";
            }
            // Both the site field and the token use the stored site code; the token is the
            // lower-case MD5 string of that code followed by the DateUtil.formatSamp timestamp.
            siteID = SPUtil.getSiteCode();
            accToken = EncryptionUtil.getMD5Str(SPUtil.getSiteCode() + DateUtil.formatSamp(new Date())).toLowerCase();
        }
    }


}
