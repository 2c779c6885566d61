/*
 * Uploads every scanned unload record to the scan platform as one JSON array and retries the post
 * up to RETRY_TIMES. When the reply code is 0 it marks each local record with the caller's flag.
 * After a 2xx reply the caller gets success together with the raw response body. When every
 * attempt fails, or parsing throws, onUploadFailed sets failure and adds a fixed message. A null
 * or empty list ends successfully without any network call.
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
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.UnloadScanReqEntity;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpHeaderConfig;
import com.selderix.yunda_express.util.OkHttpManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 卸车页面， 【补传】，上传所有已扫数据
 */
public class UploadAllHewbsUnloadRunner2 extends BaseNetRunner {

    // 重试次数
    public static final int RETRY_TIMES = 3;

    /**
     * Exceptions that escape upload2ScanPlatform, such as a failure while parsing the response,
     * are logged and reported as a failed upload.
     */
    @Override
    protected void onEventRunInside(Event event) throws Exception {

        try {
            upload2ScanPlatform(event);
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            onUploadFailed(event);
        }

    }

    private void upload2ScanPlatform(Event event) throws Exception {
        // 获取入参
        List<LoadUnloadDbModel> scanList = (List<LoadUnloadDbModel>) event.getParamAtIndex(0);

        String flag = (String) event.getParamAtIndex(1);

        // A null or empty list counts as success but adds no return param, so a caller reading the
        // response string finds none in this case.
        if (scanList == null || scanList.size() == 0){
            event.setSuccess(true);
            return;
        }


        // Every request entity gets the same team code, name, members, super code and pl team
        // member from the checked record, together with its own scanned record.
        ClazzDbModel clazzDbModel = TmsClazz.getInstance().queryByChecked();
        String teamCode = clazzDbModel.getTeam_cd();
        String teamName = clazzDbModel.getTeam_name();
        String teamMember = clazzDbModel.getTeam_mem();
        String superCode = clazzDbModel.getSuper_cd();
        String plTeamMember = clazzDbModel.getPl_team_mem();

        // 装载实体类列表
        List<UnloadScanReqEntity> reqEntityList = new ArrayList<UnloadScanReqEntity>();

        for (int i = 0; i < scanList.size(); i++){
            LoadUnloadDbModel loadUnloadDbModel = scanList.get(i);
            UnloadScanReqEntity reqEntity = new UnloadScanReqEntity(loadUnloadDbModel,
                    teamCode, teamName, teamMember, 0, superCode, plTeamMember);
            reqEntityList.add(reqEntity);
        }

        // Json化发送服务器
        Gson gson = new Gson();
        String reqJson = gson.toJson(reqEntityList);

        // 拼接URL
        String url = HttpUrlConfigUtil.UNLOAD_SCAN_UPLOAD_URL;

        // 发送，带重试
        Response response;
        String responseStr = "";
        boolean success;
        // The labelled loop makes at most RETRY_TIMES attempts. A 2xx reply reads the body and
        // breaks out. A non-2xx reply, or a thrown error, is logged and the loop tries again. With
        // 3 attempts, a failure at i == 2 calls onUploadFailed and returns before any parsing.
        loop: for (int i = 0; i < RETRY_TIMES; i++) {
            try {
                response = OkHttpManager.getInstance().postSyncJsonWithHead(url, reqJson, OkHttpHeaderConfig.createCommonHeader());
                success = response.isSuccessful();
                if (success){
                    LogUtil.info(getClass().getSimpleName() + " 补传成功");
                    responseStr = response.body().string();
                    break loop;
                } else {
                    LogUtil.info(getClass().getSimpleName() + " 补传失败，次数："+ (i + 1));
                    // Closes the unsuccessful response so its connection is freed before the next
                    // attempt.
                    response.close();
                }

                // Only the last attempt ends the run; a failure on an earlier attempt falls
                // through to the next iteration.
                if ( i == RETRY_TIMES - 1 ) {
                    onUploadFailed(event);
                    return;
                }
            } catch (Exception e) {
                LogUtil.info(getClass().getSimpleName() + " 补传错误，次数："+ (i + 1) + " 原因："+ e.getMessage());
                if ( i == RETRY_TIMES - 1 ) {
                    onUploadFailed(event);
                    return;
                }
            }
        }

        LogUtil.info("UploadAllHewbsUnloadRunner url=" + url);
        LogUtil.info("UploadAllHewbsUnloadRunner req=" + reqJson);
        LogUtil.info("UploadAllHewbsUnloadRunner res=" + responseStr);

        // 处理响应
        BaseResEntity resEntity = new Gson().fromJson(responseStr, BaseResEntity.class);
        int code = resEntity.getCode();

        // 成功后处理
        if (code == 0) {
            for (int i = 0; i < scanList.size(); i++) {
                TmsUnload.getInstance().updateRemarkByHewbs(scanList.get(i).getHewbNo(), flag);
            }
        }

        // 结果相关处理
        event.addReturnParam(responseStr);
        event.setSuccess(true);
    }

    /**
     * Used when all attempts fail or the upload throws. It sets failure and returns a fixed message
     * for the caller to show.
     */
    private void onUploadFailed(Event event){
        LogUtil.info("补传失败");
        event.setSuccess(false);
        event.addReturnParam("补传失败,请联系工作人员");
    }
}
