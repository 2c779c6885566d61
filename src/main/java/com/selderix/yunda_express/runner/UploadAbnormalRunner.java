/*
 * Uploads abnormal-area records for loading or unloading. The list is taken from the event, each
 * record's next site is cleared, and the list is posted as JSON with the common headers over the
 * HTTPS client. A reply code of 0 means success. A non-zero code fails the event with the server's
 * message, while a bad HTTP status or any exception fails it with no message.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.model.AbnormalAreaUploadModel;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BaseResEntity;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpHeaderConfig;
import com.selderix.yunda_express.util.OkHttpManager;

import java.util.List;

import okhttp3.Response;

/**
 * 上传异常区域信息
 */

public class UploadAbnormalRunner extends BaseNetRunner {

    /**
     * These fields are overwritten on each run from the event's parameters.
     */
    private List<AbnormalAreaUploadModel> listModel;
    private String url = HttpUrlConfigUtil.UPLOAD_ABNORMAL_AREA;
    /**
     * load (0) and unload (1) are the values a caller passes as the second event parameter.
     */
    public static int load = 0;
    public static int unload = 1;
    private int loadunload;

    @Override
    public void onEventRunInside(Event event) {

        listModel = (List<AbnormalAreaUploadModel>) event.getParamAtIndex(0);
        /**
         * 装卸类型标识
         */
        loadunload = (int) event.getParamAtIndex(1);

        for (int i = 0; i < listModel.size(); i++) {
            //下一站置空
            listModel.get(i).setNEXT_SITE(null);
        }

        LogUtil.info("上传货物类型与区库信息:" + url);
        //发送请求
        LogUtil.info("开始上传数据 reqeust:" + new Gson().toJson(listModel));
        try {
            Response execute = OkHttpManager.getHttpsInstance().postSyncJsonWithHead(url, new Gson().toJson(listModel), OkHttpHeaderConfig.createCommonHeader());
            // The body is read before the status check, so both success and error bodies are
            // logged.
            String res = execute.body().string();
            LogUtil.info("获取反馈结果：" + res);
            if (execute.isSuccessful()) {
                BaseResEntity baseResEntity = new Gson().fromJson(res, BaseResEntity.class);
                if (baseResEntity.getCode() == 0) {
                    event.setSuccess(true);
                } else {
                    event.addReturnParam(baseResEntity.getMsg());
                    event.setSuccess(false);
                }
            } else {
                event.setSuccess(false);
            }
        } catch (Exception e) {
            LogUtil.error("异常区库信息上传失败:" + e.getMessage());
            event.setSuccess(false);
        }
    }

}
