/*
 * Looks up problem-item records for the number in the event's first parameter and reports the
 * result back through the same event. The number is wrapped in a ProblemListReq, serialized to
 * JSON and placed inside a BaseProblemRequestModel. The model's map form is posted synchronously
 * to the problem query URL. A reply with code 0 and a non-empty list succeeds with that list as
 * the return parameter. Every other outcome fails the event with a message string, and an HTTP
 * failure or exception also shows a toast.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.model.problem.BaseProblemRequestModel;
import com.selderix.yunda_express.model.problem.ProblemListModel;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BaseResEntity;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.ToastUtil;

import java.util.List;

import okhttp3.Response;

public class ProblemQueryRunner extends BaseNetRunner {

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        // The cast requires a String at index 0, and it runs before the try block, so a wrong type
        // escapes this method instead of becoming a failed event.
        String num = (String) event.getParamAtIndex(0);
        Gson gson = new Gson();
        String toJson = gson.toJson(new ProblemListReq(num));
        BaseProblemRequestModel problemRequest = new BaseProblemRequestModel(1, "problem-goods", toJson);
        try {
            String problemQueryUrl = HttpUrlConfigUtil.getProblemQueryUrl();
            LogUtil.info("[ProblemQueryRunner] url = " + problemQueryUrl);
            LogUtil.info("[ProblemQueryRunner] " + new Gson().toJson(problemRequest));
            Response response = OkHttpManager.getInstance().postSync(problemQueryUrl, problemRequest.toMap());
            if (response.isSuccessful()) {
                // The body is only read on success, and string() consumes and closes it, so only
                // the failure branch closes the response itself.
                String res = response.body().string();
                LogUtil.info("[ProblemQueryRunner] " + res);
                BaseResEntity<List<ProblemListModel>> resEntity = GsonUtil.fromJson(res, new TypeToken<BaseResEntity<List<ProblemListModel>>>() {
                }.getType());
                if (resEntity.getCode() == 0) {
                    // An absent or empty list counts as failure even when the server code is 0, so
                    // a successful event always carries at least one record.
                    if (resEntity.getData() == null || resEntity.getData().size() == 0) {
                        event.addReturnParam("查无记录");
                        event.setSuccess(false);
                    } else {
                        event.addReturnParam(resEntity.getData());
                        event.setSuccess(true);
                    }
                } else {
                    event.addReturnParam(resEntity.getMsg());
                    event.setSuccess(false);
                }
            } else {
                response.close();
                ToastUtil.showToast(YUNDAApplication.getInstance(), "问题件查询失败");
                event.addReturnParam("问题件查询失败");
                event.setSuccess(false);
            }
        } catch (Exception e) {
            ToastUtil.showToast(YUNDAApplication.getInstance(), "问题件查询失败:" + e.getMessage());
            LogUtil.error("[ProblemQueryRunner] " + e.getMessage());
            event.addReturnParam("问题件查询失败:" + e.getMessage());
            event.setSuccess(false);
        }
    }

    /**
     * Gson writes the field name as the JSON key, giving {"pieces_num": ...}; renaming the field
     * changes the request body.
     */
    public static class ProblemListReq {

        private String pieces_num;

        public ProblemListReq(String pieces_num) {
            this.pieces_num = pieces_num;
        }

    }
}
