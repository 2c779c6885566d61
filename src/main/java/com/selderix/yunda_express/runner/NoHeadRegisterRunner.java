/*
 * Submits a no-head register model from event parameter 0. The model is serialised to JSON,
 * wrapped in a BaseProblemRequestModel under the service name HEADLESS_PRE_RELEASE, and posted as
 * form fields to the problem-type URL. An HTTP 2xx reply with status "S" returns its results
 * string. Other statuses return the server's errorMsg. A non-2xx reply or any exception returns an
 * upload-failed message, and each of these failure paths sets success to false.
 */
package com.selderix.yunda_express.runner;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.model.problem.BaseProblemRequestModel;
import com.selderix.yunda_express.model.problem.NoHeadRegisterUploadModel;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.BaseResEntity1;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;

/**
 * 登记无头件
 */
public class NoHeadRegisterRunner extends BaseNetRunner {

    /**
     * Prefix for every log line of this runner.
     */
    private static final String TAG = "NoHeadRegisterRunner";

    @Override
    protected void onEventRunInside(Event event) throws Exception {

        //请求
        NoHeadRegisterUploadModel noHeadRegisterUploadModel = (NoHeadRegisterUploadModel) event.getParamAtIndex(0);
        Gson gson = new Gson();
        String reqJson = gson.toJson(noHeadRegisterUploadModel);

        //接口参数编码
        BaseProblemRequestModel problemRequestModel = new BaseProblemRequestModel(0,
                "HEADLESS_PRE_RELEASE",
                reqJson);

        try {
            // 发送同步POST请求
            String noHeadRegisterUploadUrl = HttpUrlConfigUtil.getProblemTypeUrl();
            LogUtil.info(TAG + " url = " + noHeadRegisterUploadUrl);
            LogUtil.info(TAG + " req = " + reqJson);
            okhttp3.Response response = OkHttpManager.getInstance().postSync(noHeadRegisterUploadUrl, problemRequestModel.toMap());
            // The body is read before checking isSuccessful, so error replies are logged too.
            String resJson = response.body().string();
            LogUtil.info(TAG + " res = " + resJson);

            if (response.isSuccessful()) {
                // The anonymous TypeToken subclass keeps the full generic type
                // BaseResEntity1<String>, so Gson binds results as a String.
                BaseResEntity1<String> baseResEntity = GsonUtil.fromJson(resJson,
                        new TypeToken<BaseResEntity1<String>>() {
                        }.getType());
                if (baseResEntity.getStatus().equals("S")) {
                    String noResponseJson = baseResEntity.getResults();
                    // A null or empty results value becomes "", so on success the caller always
                    // receives a non-null String.
                    event.addReturnParam(TextUtils.isEmpty(noResponseJson) ? "" : baseResEntity.getResults());
                    event.setSuccess(true);
                } else {
                    event.addReturnParam(baseResEntity.getErrorMsg());
                    event.setSuccess(false);
                }
            } else {
                event.addReturnParam("无头件上传失败");
                event.setSuccess(false);
            }
        } catch (Exception e) {
            event.addReturnParam("无头件上传失败:" + e.getMessage());
            event.setSuccess(false);
            LogUtil.error(TAG + " exception = " + e.getMessage());
        }
    }
}
