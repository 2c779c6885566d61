/*
 * Registers a problem item. The ProblemRegisterReq from the event is serialized, wrapped with the
 * type "problem-goods" and posted synchronously to the problem upload URL. A reply with code 0
 * marks the event successful. Any other code fails the event with the server's message. An HTTP
 * failure or exception is reported with a toast, and an exception is also logged.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.problem.BaseProblemRequestModel;
import com.selderix.yunda_express.model.problem.ProblemRegisterReq;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BaseResEntity;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.ToastUtil;

import okhttp3.Response;

public class ProblemUploadRunner extends BaseNetRunner {

    /**
     * Taking the tag from the class's simple name keeps the log prefix in step if the class is
     * renamed.
     */
    private final static String TAG = ProblemUploadRunner.class.getSimpleName();

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        ProblemRegisterReq problemRegisterReq = (ProblemRegisterReq) event.getParamAtIndex(0);
        String toJson = new Gson().toJson(problemRegisterReq);
        // This uses the same wrapper arguments as the problem query runner but goes to the upload
        // URL, so the URL alone decides whether the request queries or registers.
        BaseProblemRequestModel problemRequest = new BaseProblemRequestModel(1, "problem-goods", toJson);
        try {
            String problemUpload = HttpUrlConfigUtil.getProblemUpload();
            LogUtil.info(TAG + " url = " + problemUpload);
            LogUtil.info(TAG + " req = " + new Gson().toJson(problemRequest));
            Response response = OkHttpManager.getInstance().postSync(problemUpload, problemRequest.toMap());
            if (response.isSuccessful()) {
                String res = response.body().string();
                LogUtil.info(TAG + " res = " + res);
                // String is used as the data type because only code and msg are read from the
                // reply.
                BaseResEntity<String> baseResEntity = GsonUtil.fromJson(res, new TypeToken<BaseResEntity<String>>() {
                }.getType());
                if (baseResEntity.getCode() == 0) {
                    event.setSuccess(true);
                } else {
                    event.addReturnParam(baseResEntity.getMsg());
                    event.setSuccess(false);
                }
            } else {
                response.close();
                ToastUtil.showToast(YUNDAApplication.getInstance(), "上传问题件失败");
            }
        } catch (Exception e) {
            ToastUtil.showToast(YUNDAApplication.getInstance(), "上传问题件失败:" + e.getMessage());
            LogUtil.error(TAG + " exception = " + e.getMessage());
        }
    }
}
