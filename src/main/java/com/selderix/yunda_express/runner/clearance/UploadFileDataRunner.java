/*
 * Uploads the locally stored scan rows of one clearance task and reports the server's verdict
 * through the event. It reads the scan type and task id from the event into fields, then queries
 * the rows for that task and type that the store returns as not uploaded. Each row is wrapped in
 * an upload model, and the whole list is posted as one JSON array with common headers. A reply
 * code of 0 means success; any other code returns the server's msg.
 */
package com.selderix.yunda_express.runner.clearance;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.db.dbhelper.TmsClearStoreScan;
import com.selderix.yunda_express.model.clearance.TaskDocListModel;
import com.selderix.yunda_express.model.clearance.UploadClearanceModel;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BaseResEntity;
import com.selderix.yunda_express.util.FileUtils;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpHeaderConfig;
import com.selderix.yunda_express.util.OkHttpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class UploadFileDataRunner extends BaseNetRunner {
    private String response = "";
    private String logStr = "";
    private String sdPath = FileUtils.sdPathstr() + File.separator + "yundaData";

    /**
     * Both fields are set at the start of each upload and read by getSendScanUpload, so they must
     * be assigned before that query runs; one runner instance shares them across calls.
     */
    private String prgeId;
    private String scanType;

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        try {
            uploadToScanPlant(event);

        } catch (Exception e) {
            // Any exception is only logged, and the event's success flag is left as it was.
            LogUtil.error(e.getMessage());
        }


    }


    private void uploadToScanPlant(Event event) throws Exception {
        // The parameter order is scan type first, then task id, which is the reverse of the
        // task-list runners.
        scanType = (String) event.getParamAtIndex(0);
        prgeId = (String) event.getParamAtIndex(1);
        List<TaskDocListModel> list = getSendScanUpload();
        List<UploadClearanceModel> uploadList = new ArrayList<>();
        for (TaskDocListModel model:list){
            UploadClearanceModel temp = new UploadClearanceModel(scanType, prgeId ,model);
            uploadList.add(temp);
        }
        // An empty query result still posts a JSON array, "[]".
        String json = new Gson().toJson(uploadList);
        String url;
        // Only "33" selects the task upload address; "34", null or any other value goes to the
        // difference address.
        if ("33".equals(scanType)){
            url = HttpUrlConfigUtil.UPLOAD_CLEARANCE;
        }else{
            url = HttpUrlConfigUtil.UPLOAD_CLEARANCE_DIFF;
        }

        Response httpResponse = OkHttpManager.getInstance().postSyncJsonWithHead(url, json, OkHttpHeaderConfig.createCommonHeader());
        String result_jsn = httpResponse.body().string();
        LogUtil.info("UploadClearStoreScanData url=" + url);
        LogUtil.info("UploadClearStoreScanData req=" + json);
        LogUtil.info("UploadClearStoreScanData res=" + result_jsn);
        Gson gson = new Gson();
        BaseResEntity res = gson.fromJson(result_jsn, BaseResEntity.class);
        if (res.getCode() == 0) {
            event.setSuccess(true);
        } else {
            event.addReturnParam(res.getMsg());
            event.setSuccess(false);
        }
    }

    private List<TaskDocListModel> getSendScanUpload(){
        return TmsClearStoreScan.getInstance().queryAllNotUploadByPrgeId(prgeId, scanType);

    }



}
