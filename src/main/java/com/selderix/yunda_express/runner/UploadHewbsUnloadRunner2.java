/*
 * Uploads the unload-scan records for one hewbNo to the scan platform. On a zero response code
 * with unloadType 0, it then updates the matching local rows. onEventRunInside wraps
 * upload2ScanPlatform and turns any exception into a failed event. upload2ScanPlatform selects
 * rows from TmsLoadUnload by list number, removes duplicates, and builds one request entity per
 * remaining row using the checked team from TmsClazz. It then posts the JSON synchronously and
 * reads a BaseResEntity back.
 */
package com.selderix.yunda_express.runner;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.ClazzDbModel;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BaseResEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.UnloadScanReqEntity;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpHeaderConfig;
import com.selderix.yunda_express.util.OkHttpManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

import okhttp3.Response;

public class UploadHewbsUnloadRunner2 extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        try {
            upload2ScanPlatform(event);
        } catch (Exception e) {
            // Every exception ends here as a failed event carrying this fixed message, including
            // network errors, unparsable JSON and a null checked team. The exception text only
            // reaches the log.
            event.addReturnParam("服务器连接异常");
            event.setSuccess(false);
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
    }

    /**
     * 上传扫描平台
     * @param event
     */
    private void upload2ScanPlatform(Event event) throws Exception {
        // Params by position are 0 hewbNo, 1 storage status, 2 unloadType, 3 a single list number
        // and 4 a list of list numbers. unloadType is unboxed to int, so a null there throws.
        String hewbNo = (String) event.getParamAtIndex(0);
        String storageStatus = (String) event.getParamAtIndex(1);
        int unloadType = (int) event.getParamAtIndex(2);
        String singleEwbsListNo = (String) event.getParamAtIndex(3);
        List<String> ewbsListNos = (ArrayList<String>) event.getParamAtIndex(4);
        List<LoadUnloadDbModel> list = new ArrayList<>();
        // Only a list with more than one entry takes this branch, and blank entries in it are
        // skipped. A one-entry list falls through to singleEwbsListNo, or to the query without a
        // list number.
        if ((ewbsListNos != null && ewbsListNos.size() > 1)) {
            for (String uuid : ewbsListNos) {
                if (!TextUtils.isEmpty(uuid)) {
                    List<LoadUnloadDbModel> listChe = TmsLoadUnload.getInstance().findByhewbNoAndStorageStatus(hewbNo, storageStatus, uuid);
                    if (listChe != null && listChe.size() > 0) {
                        list.addAll(listChe);
                    }
                }
            }

        } else if (!TextUtils.isEmpty(singleEwbsListNo)) {
            list = TmsLoadUnload.getInstance().findByhewbNoAndStorageStatus(hewbNo, storageStatus, singleEwbsListNo);
        } else {
            list = TmsLoadUnload.getInstance().findByhewbNoAndStorageStatus(hewbNo, storageStatus);
        }
        // Finding no rows counts as success: no request is sent and no return param is added.
        if (list == null || list.size() == 0) {
            event.setSuccess(true);
            return;
        }
        // 按运单号和清单号去重
        Comparator<LoadUnloadDbModel> comparator = Comparator.comparing(LoadUnloadDbModel::getHewbNo).thenComparing(LoadUnloadDbModel::getEwbsListNo);
        // The TreeSet keeps the first row for each (hewbNo, ewbsListNo) pair, sorted by that pair.
        // For example, rows in lists A, A and B for the same hewbNo give two entities. A null in
        // either field throws inside the comparator.
        List<LoadUnloadDbModel> uniqueList = list.stream()
                .collect(Collectors.collectingAndThen(
                        Collectors.toCollection(() -> new TreeSet<>(comparator)),
                        ArrayList::new
                ));
        // A null result from queryByChecked throws on the next line and is reported through the
        // catch above.
        ClazzDbModel clazzDbModel = TmsClazz.getInstance().queryByChecked();
        String team_cd = clazzDbModel.getTeam_cd();
        String team_name = clazzDbModel.getTeam_name();
        String team_mem = clazzDbModel.getTeam_mem();
        String super_cd = clazzDbModel.getSuper_cd();
        String pl_team_mem = clazzDbModel.getPl_team_mem();
        List<UnloadScanReqEntity> list1 = new ArrayList<>();
        for (int i = 0; i < uniqueList.size(); i++) {
            UnloadScanReqEntity unloadScanReqEntity = new UnloadScanReqEntity(uniqueList.get(i), team_cd, team_name, team_mem, unloadType, super_cd, pl_team_mem);
            list1.add(unloadScanReqEntity);
        }
        Gson gson = new Gson();
        String requestJson = gson.toJson(list1);
        String url = HttpUrlConfigUtil.UNLOAD_SCAN_UPLOAD_URL;
        Response response = OkHttpManager.getInstance().postSyncJsonWithHead(url, requestJson, OkHttpHeaderConfig.createCommonHeader());
        String resultJson = response.body().string();
        LogUtil.info("UploadHewbsUnloadRunner url=" + url);
        LogUtil.info("UploadHewbsUnloadRunner req=" + String.valueOf(list1.toString()) + "");
        LogUtil.info("UploadHewbsUnloadRunner res=" + resultJson);

        BaseResEntity resEntity = new Gson().fromJson(resultJson, BaseResEntity.class);

        // The update loop walks the list before duplicates were removed, so a duplicated row is
        // updated once per copy. Nothing is updated unless unloadType is 0.
        if (resEntity.getCode() == 0) {
            for (int i = 0; i < list.size(); i++) {
                if (unloadType == 0) {
                    LogUtil.info("更新时间");
                    TmsLoadUnload.getInstance().updateRemarkByHewbs2(list.get(i).getEwbsListNo(), list.get(i).getHewbNo(), storageStatus);
                }
            }
            // On success the raw response is returned; on any other code, the server's message is
            // returned instead.
            event.addReturnParam(resultJson);
            event.setSuccess(true);
        } else {
            event.addReturnParam(resEntity.getMsg());
            event.setSuccess(false);
        }
    }
}
