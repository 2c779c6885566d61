/*
 * Validates a ship_sub value for repair reporting. The value from the event and Common.SiteCode go
 * into a map, which is serialized, wrapped with the DAMAGED_REPAIR_CHECK type and posted
 * synchronously to the problem type URL. The reply is parsed twice: first untyped to read the
 * status, then, only when the status is "S", with ProblemRepairCheckResponseModel as the results
 * type. Success returns those results. A non-"S" status, an HTTP failure or an exception fails the
 * event with a message.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.model.problem.BaseProblemRequestModel;
import com.selderix.yunda_express.runner.entity.ProblemRepairCheckResponseModel;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.BaseResEntity1;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.common.Common;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class ProblemRepairCheckRunner extends BaseNetRunner {

    private static final String TAG = "ProblemRepairCheckRunner";

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        String shipSub = (String) event.getParamAtIndex(0);

        Map<String, Object> map = new HashMap<>();
        map.put("ship_sub", shipSub);
        // Common.SiteCode is read when the event runs, so the check uses whatever site code is set
        // at that moment.
        map.put("scan_site", Common.SiteCode);

        Gson gson = new Gson();
        String toJson = gson.toJson(map);

        BaseProblemRequestModel problemRequest = new BaseProblemRequestModel(0, "DAMAGED_REPAIR_CHECK", toJson);
        try {
            String problemTypeUrl = HttpUrlConfigUtil.getProblemTypeUrl();

            LogUtil.info(TAG + "问题件修复上报单号校验接口 url = " + problemTypeUrl);
            new Gson().toJson(problemRequest);
            // Only the inner JSON is logged, not the wrapping request model with its type name.
            LogUtil.info(TAG + "问题件修复上报单号校验接口 req = " + toJson);
            Response response = OkHttpManager.getInstance().postSync(problemTypeUrl, problemRequest.toMap());
            if (response.isSuccessful()) {
                String res = response.body().string();
                LogUtil.info(TAG + "问题件修复上报单号校验接口 res = " + res);
                BaseResEntity1 baseResEntity = GsonUtil.fromJson(res, BaseResEntity1.class);
                // A reply without a status makes this call throw, and the catch below then fails
                // the event with the exception message.
                if (baseResEntity.getStatus().equals("S")) {
                    // The second parse uses the full generic type so that results deserialize into
                    // the model; the first, raw parse only needed the status and error message.
                    BaseResEntity1<ProblemRepairCheckResponseModel> responseModel = GsonUtil.fromJson(res, new TypeToken<BaseResEntity1<ProblemRepairCheckResponseModel>>() {
                    }.getType());
                    event.addReturnParam(responseModel.getResults());
                    event.setSuccess(true);
                } else {
                    event.addReturnParam(baseResEntity.getErrorMsg());
                    event.setSuccess(false);
                }
            } else {
                response.close();
                event.addReturnParam("问题件修复上报单号校验失败");
                event.setSuccess(false);
            }
        } catch (Exception e) {
            event.addReturnParam("问题件修复上报单号校验失败:" + e.getMessage());
            event.setSuccess(false);
            LogUtil.error(TAG + " exception = " + e.getMessage());
        }
    }
}
