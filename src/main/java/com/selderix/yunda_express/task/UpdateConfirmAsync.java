/*
 * Reports the result of an app upgrade to the update service. doInBackground posts a JSON request
 * built from the user's credentials, the task and version values saved in SPUtil, and the upgrade
 * type, then maps the reply to 0 or -1. onPostExecute turns that into onSuccess or onFailed on the
 * main thread. Both callbacks receive null, so callers learn only whether it passed or failed.
 */
package com.selderix.yunda_express.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.BaseUpdateReqModel;
import com.selderix.yunda_express.runner.entity.BaseUpdateResModel;
import com.selderix.yunda_express.runner.entity.UpdateResModel;
import com.selderix.yunda_express.runner.entity.UpdateResultReqModel;
import com.selderix.yunda_express.util.NetCallBack;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.SPUtil;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Description:版本升级反馈异步任务
 */
public class UpdateConfirmAsync extends AsyncTask<Void, Void, Integer> {

    private String userName;
    private String userPass;
    /**
     * Sent as a decimal string, e.g. 2 becomes "2".
     */
    private int mUpgradeType;

    private NetCallBack netCallBack;

    public UpdateConfirmAsync(String userName, String userPass, int upgradeType, NetCallBack netCallBack) {
        this.mUpgradeType = upgradeType;
        this.userName = userName;
        this.userPass = userPass;
        this.netCallBack = netCallBack;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        Response response = null;
        try {
            // Saved values that are missing are sent as empty strings rather than failing the
            // request.
            UpdateResultReqModel updateResultReqModel = new UpdateResultReqModel(userName, userPass,
                    SPUtil.getString("taskId", ""),
                    SPUtil.getString("verId", ""),
                    SPUtil.getString("verName", ""),
                    mUpgradeType + "");
            BaseUpdateReqModel baseUpdateReqModel = new BaseUpdateReqModel(updateResultReqModel);
            String json = new Gson().toJson(baseUpdateReqModel);
            String baseUrl = SPUtil.getUpdateServiceAddress();
            LogUtil.info(getClass().getSimpleName() + "[版本升级反馈请求Url: " + baseUrl + "]");
            // A blocking call is allowed here because doInBackground runs on a worker thread.
            response = OkHttpManager.getInstance().postSyncJson(baseUrl, json);
            if (response.isSuccessful()) {
                String res = response.body().string();
                LogUtil.info(getClass().getSimpleName() + "[版本升级反馈响应: " + res + "]");
                if (!TextUtils.isEmpty(res)) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic type, so Gson can build
                    // UpdateResModel inside the wrapper.
                    Type type = new TypeToken<BaseUpdateResModel<UpdateResModel>>() {
                    }.getType();
                    BaseUpdateResModel<UpdateResModel> baseUpdateResModel = gson.fromJson(res, type);

                    // Only a parsed code of 200 yields 0. A non-2xx HTTP status, an empty body or an
                    // exception falls through to -1.
                    if (baseUpdateResModel.getCode() == 200) {
                        return 0;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        } finally {
            // Closing in finally releases the connection on every path, including the early return
            // of 0 and any exception.
            if (response != null) {
                response.close();
            }
        }
        return -1;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (null != netCallBack) {
            // doInBackground returns only 0 or -1, so result is never null here.
            if (result == 0) {
                netCallBack.onSuccess(null);
            } else {
                netCallBack.onFailed(null);
            }
        }
    }
}
