/*
 * Submits a damaged-item repair record. The ProblemRepairUploadModel from the event is serialized
 * as it stands, wrapped with the DAMAGED_REPAIR_CREATE type and posted synchronously to the same
 * problem type URL that the repair check uses. The reply is read as a BaseResEntity1 whose status
 * "S" means success. A non-"S" status fails the event with the server's error message. An HTTP
 * failure or an exception fails it with a fixed message, and the exception case appends the
 * exception text.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.model.problem.BaseProblemRequestModel;
import com.selderix.yunda_express.model.problem.ProblemRepairUploadModel;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.BaseResEntity1;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;

import okhttp3.Response;

public class ProblemRepairUploadRunner extends BaseNetRunner {

    private static final String TAG = "ProblemRepairUploadRunner";

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        // The event's first parameter must be a ProblemRepairUploadModel; the cast runs outside
        // the try, so a wrong type propagates as a ClassCastException.
        ProblemRepairUploadModel model = (ProblemRepairUploadModel) event.getParamAtIndex(0);

        Gson gson = new Gson();
        String toJson = gson.toJson(model);

        BaseProblemRequestModel problemRequest = new BaseProblemRequestModel(0, "DAMAGED_REPAIR_CREATE", toJson);
        try {
            String problemTypeUrl = HttpUrlConfigUtil.getProblemTypeUrl();

            LogUtil.info(TAG + " url = " + problemTypeUrl);
            new Gson().toJson(problemRequest);
            LogUtil.info(TAG + " req = " + toJson);
            Response response = OkHttpManager.getInstance().postSync(problemTypeUrl, problemRequest.toMap());
            if (response.isSuccessful()) {
                String res = response.body().string();
                LogUtil.info(TAG + " res = " + res);
                BaseResEntity1<String> baseResEntity = GsonUtil.fromJson(res, new TypeToken<BaseResEntity1<String>>() {
                }.getType());
                // The success path adds no return parameter, so callers should only read one after
                // a failure.
                if (baseResEntity.getStatus().equals("S")) {
                    event.setSuccess(true);
                } else {
                    event.addReturnParam(baseResEntity.getErrorMsg());
                    event.setSuccess(false);
                }
            } else {
                response.close();
                event.addReturnParam("上传破损件修复失败");
                event.setSuccess(false);
            }
        } catch (Exception e) {
            event.addReturnParam("上传破损件修复失败:" + e.getMessage());
            event.setSuccess(false);
            LogUtil.error(TAG + " exception = " + e.getMessage());
        }
    }
}
