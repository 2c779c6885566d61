/*
 * Submits one clearance task by id without any scan data, tagging it with this device's id and the
 * current user id. The event's first parameter is the task id. A reply with status "S" marks
 * success with no return value; otherwise the server's errorMsg is returned.
 */
package com.selderix.yunda_express.runner.clearance;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.model.clearance.BaseCleanStoreReqModel;
import com.selderix.yunda_express.util.OkHttpHeaderConfig;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.common.Common;

import org.json.JSONObject;

public class ClearStoreNoScanDataRunner extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        try {
            String prgeId = (String) event.getParamAtIndex(0);
            String url = SPUtil.getClearStoreAddress() + "/clearStore/submit";
            ClearStoreNoScanUploadModel reqModel = new ClearStoreNoScanUploadModel(prgeId, PdaHelper.getDeviceId(), Common.UseId);
            String json = new Gson().toJson(reqModel);
            LogUtil.info("ClearStoreNoScanDataRunner url=" + url);
            LogUtil.info("ClearStoreNoScanDataRunner req=" + json);
            // The body is read without checking the HTTP code, so a non-JSON body from a failed
            // reply makes the parse below throw.
            String result_json = OkHttpManager.getInstance().postSyncJsonWithHead(url, json, OkHttpHeaderConfig.createCommonHeader()).body().string();
            LogUtil.info("ClearStoreNoScanDataRunner res=" + result_json);
            JSONObject jsonObject = new JSONObject(result_json);
            if (jsonObject.getString("status").equals("S")) {
                event.setSuccess(true);
            } else {
                event.addReturnParam(jsonObject.getString("errorMsg"));
                event.setSuccess(false);
            }

        } catch (Exception e) {
            // Any exception, including a null response or a missing "status" key, is only logged,
            // so this method leaves the event's success flag and return values as they were.
            LogUtil.error(e.getMessage());
        }

    }

    /**
     * Gson serialises these three fields along with the fields of the base request model, using
     * the field names as JSON keys.
     */
    private class ClearStoreNoScanUploadModel extends BaseCleanStoreReqModel {
        private String prgeId;
        private String gunId;
        private String scanMan;

        public ClearStoreNoScanUploadModel(String prgeId, String gunId, String scanMan) {
            this.prgeId = prgeId;
            this.gunId = gunId;
            this.scanMan = scanMan;
        }

    }

}
