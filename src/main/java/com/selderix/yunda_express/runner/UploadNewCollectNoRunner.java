/*
 * Posts a caller-supplied list of rows to the collect-scan endpoint, with one CollectScanReqEntity
 * per row, and reports the server's code through the event. Exceptions are only logged and leave
 * the event unset; a null row list is one case that throws. isExist is a linear lookup of an Ewbs
 * entry by waybill number.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.runner.entity.CollectNoEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BaseResEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.CollectScanReqEntity;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpHeaderConfig;
import com.selderix.yunda_express.util.OkHttpManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class UploadNewCollectNoRunner extends BaseNetRunner {

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        try {
            String collectNo = (String) event.getParamAtIndex(0);
            List<LoadUnloadDbModel> list = (List<LoadUnloadDbModel>) event.getParamAtIndex(1);
            List<CollectScanReqEntity> list1 = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Each entity receives the total row count. For example, three rows produce three
                // entities that each carry 3.
                CollectScanReqEntity collectScanReqEntity = new CollectScanReqEntity(list.get(i), list.size());
                list1.add(collectScanReqEntity);
            }

            String url = HttpUrlConfigUtil.COLLECT_SCAN_UPLOAD_URL;
            String jsonData = new Gson().toJson(list1);
            Response response = OkHttpManager.getInstance().postSyncJsonWithHead(url, jsonData, OkHttpHeaderConfig.createCommonHeader());
            String resultJson = response.body().string();
            LogUtil.info("UploadNewCollectNoRunner url=" + url);
            LogUtil.info("UploadNewCollectNoRunner req=" + String.valueOf(jsonData) + "");
            LogUtil.info("UploadNewCollectNoRunner res=" + resultJson);

            BaseResEntity resEntity = new Gson().fromJson(resultJson, BaseResEntity.class);

            // A zero code is success with no return param. Any other code returns the server
            // message as a failure.
            if (resEntity.getCode() == 0) {
                event.setSuccess(true);
            } else {
                event.addReturnParam(resEntity.getMsg());
                event.setSuccess(false);
            }

        } catch (Exception e) {
            LogUtil.error("[UploadNewCollectNoRunner]" + e.getMessage());
        }
    }

    /**
     * Returns the index of the first Ewbs whose ewbNo equals the given one, or -1 when there is
     * none. An empty list returns -1 at once, and a null ewbNo throws on a non-empty list.
     */
    private int isExist(String ewbNo, List<CollectNoEntity.Ewbs> ewbsList) {
        if (ewbsList.size() == 0) {
            return -1;
        }
        for (int i = 0; i < ewbsList.size(); i++) {
            if (ewbNo.equals(ewbsList.get(i).getEwbNo())) {
                return i;
            }
        }
        return -1;
    }

}
