/*
 * Uploads a sorting scan JSON string to the scan platform. Parameter 1 chooses the tally or the
 * normal sort endpoint. The reply is parsed into a BaseResEntity, and code 0 means success.
 * onEventRunInside wraps the helper so that any exception, from the network, the body or the JSON
 * parse, becomes a failed event carrying the exception message.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BaseResEntity;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpHeaderConfig;
import com.selderix.yunda_express.util.OkHttpManager;

import okhttp3.Response;

/**
 * 上传扫描钩子任务（扫描平台）
 *
 */
public class UploadSortingRunner2 extends BaseNetRunner {

    @Override
    protected void onEventRunInside(Event event) throws Exception {

        try {
            upload2ScanPlatform(event);
        } catch (Exception e) {
            LogUtil.error("UploadSortingRunner" + e.getMessage());
            event.addReturnParam(e.getMessage());
            event.setSuccess(false);
        }

    }

    private void upload2ScanPlatform(Event event) throws Exception {

        String request = (String) event.getParamAtIndex(0);
        String tallyFlag = (String) event.getParamAtIndex(1);   //1 理货，其他为正常
        String urlStr;
        // A flag of "1" selects the tally URL. Any other value, including null, selects the normal
        // sort URL, because the comparison starts from the literal.
        if("1".equals(tallyFlag)){
            urlStr = HttpUrlConfigUtil.TALLY_SORT_UPLOAD_URL;
        }else{
            urlStr = HttpUrlConfigUtil.SORT_UPLOAD_URL;
        }

        Response response = OkHttpManager.getInstance().
                postSyncJsonWithHead(urlStr, request, OkHttpHeaderConfig.createCommonHeader());

        String responseStr = response.body().string();
        LogUtil.info("UploadSortingRunner url=" + urlStr);
        LogUtil.info("UploadSortingRunner req=" + request);
        LogUtil.info("UploadSortingRunner res=" + responseStr);

        // A body that cannot be parsed into BaseResEntity throws here or at getCode. The catch in
        // onEventRunInside turns that into a failure.
        BaseResEntity baseResEntity = new Gson().fromJson(responseStr, BaseResEntity.class);

        // Only code 0 counts as success. Any other code returns the server's msg text as the
        // reason.
        if (baseResEntity.getCode() == 0) {
            event.setSuccess(true);
        } else {
            event.addReturnParam(baseResEntity.getMsg());
            event.setSuccess(false);
        }

    }


}
