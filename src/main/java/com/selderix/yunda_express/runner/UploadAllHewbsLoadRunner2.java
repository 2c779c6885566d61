/*
 * Re-uploads a batch of load scan rows to the scan platform. Each row becomes a LoadScanReqEntity
 * carrying the checked team's code, name and super code. The list is posted as JSON with common
 * headers for up to RETRY_TIMES attempts, and a reply with code 0 writes the load type as each
 * row's remark in the local unload table. The event succeeds after any attempt with a successful
 * HTTP status and carries the raw reply, even when the code is non-zero. Exhausted retries or any
 * other exception fail it with a fixed message.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.db.dbhelper.TmsUnload;
import com.selderix.yunda_express.model.ClazzDbModel;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BaseResEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.LoadScanReqEntity;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpHeaderConfig;
import com.selderix.yunda_express.util.OkHttpManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class UploadAllHewbsLoadRunner2 extends BaseNetRunner {

    /**
     * Total attempts, counting the first, so with 3 the third failure ends the run.
     */
    public static final int RETRY_TIMES = 3;

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        // Failures outside the retry loop are logged and reported as a failed upload. These include
        // bad params, no checked class and a bad response parse.
        try {
            upload2ScanPlatform(event);
        } catch (Exception e) {
            LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
            onUploadFailed(event);
        }
    }

    /**
     * 上传装车扫描数据到扫描平台，失败时重试
     */
    private void upload2ScanPlatform(Event event) throws Exception {
        @SuppressWarnings("unchecked")
        List<LoadUnloadDbModel> loadDataList = (List<LoadUnloadDbModel>) event
                .getParamAtIndex(0);
        //装车类型标识
        String loadType = (String) event.getParamAtIndex(1);

        ClazzDbModel clazzDbModel = TmsClazz.getInstance()
                .queryByChecked();
        String team_cd = clazzDbModel.getTeam_cd();
        String team_name = clazzDbModel.getTeam_name();
        String team_mem = clazzDbModel.getTeam_mem();
        String super_cd = clazzDbModel.getSuper_cd();
        // All entities share the same checked team's values and the fixed flag 0.
        List<LoadScanReqEntity> allHewbsList = new ArrayList<>();
        for (int i = 0; i < loadDataList.size(); i++) {
            LoadUnloadDbModel changeToTmsEntity = loadDataList.get(i);
            LoadScanReqEntity entity = new LoadScanReqEntity(changeToTmsEntity, team_cd, team_name, 0, super_cd);
            allHewbsList.add(entity);
        }
        String jsonStr = new Gson().toJson(allHewbsList);
        String url = HttpUrlConfigUtil.LOAD_SCAN_UPLOAD_URL;
        String responseJson = "";
        int i;
        // Each attempt reposts the same JSON. A non-2xx status closes the response and retries. An
        // exception, including a failed body read after a successful status, also retries. On the
        // last attempt either case calls onUploadFailed and returns, so the code after the loop
        // runs only after some attempt succeeded and stored its body.
        for (i = 0; i < RETRY_TIMES; i++) {
            try {
                Response call = OkHttpManager.getInstance().postSyncJsonWithHead(url, jsonStr, OkHttpHeaderConfig.createCommonHeader());
                if (call.isSuccessful()) {
                    LogUtil.info("UploadAllHewbsLoadRunner2 补传成功");
                    responseJson = call.body().string();
                    break;
                } else {
                    call.close();
                    LogUtil.info("UploadAllHewbsLoadRunner2 补传失败，次数：" + (i + 1));
                    if (i == RETRY_TIMES - 1) {
                        onUploadFailed(event);
                        return;
                    }
                }
            } catch (Exception e) {
                LogUtil.info("UploadAllHewbsLoadRunner2 补传错误，次数：" + (i + 1) + " 原因：" + e.getMessage());
                if (i == RETRY_TIMES - 1) {
                    onUploadFailed(event);
                    return;
                }
            }
        }


        LogUtil.info("UploadAllHewbsLoadRunner url=" + url);
        LogUtil.info("UploadAllHewbsLoadRunner req=" + jsonStr);
        LogUtil.info("UploadAllHewbsLoadRunner res=" + responseJson);
        //如果上传成功，更新remark
        BaseResEntity baseResEntity = new Gson().fromJson(responseJson, BaseResEntity.class);
        // Only code 0 marks the rows. Any other code leaves them unmarked but still returns
        // success with the raw reply, so callers must inspect that reply.
        if (baseResEntity.getCode() == 0) {
            for (int j = 0; j < loadDataList.size(); j++) {
                //更新运单的remark字段
                LoadUnloadDbModel changeToTmsEntity = loadDataList.get(j);
                // Rows are matched by getHewbNo(), with one remark update per row in list order.
                TmsUnload.getInstance().updateRemarkByHewbs(changeToTmsEntity.getHewbNo(), loadType);
            }
        }

        event.addReturnParam(responseJson);
        event.setSuccess(true);
    }

    /**
     * Shared by exhausted retries and by exceptions outside the loop, so both give the caller the
     * same message.
     */
    private void onUploadFailed(Event event) {
        LogUtil.info("补传失败");
        event.setSuccess(false);
        event.addReturnParam("补传失败,请联系工作人员");
    }
}
