/*
 * Builds a load list for one scan type and list number, posts it to the scan platform, and returns
 * the summed weights. Local rows are merged per waybill into LoadListReqEntity objects. The first
 * row of each waybill carries its already-scanned count, and later rows add their volumes and
 * weights to it. getPropInv joins the list's inventory codes, which are attached only to the first
 * entity before the synchronous post.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.db.dbhelper.TmsPropInv;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.model.PropInvDBModel;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.LoadListReqEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.UploadResEntity;
import com.selderix.yunda_express.util.BigDecimalUtil;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpHeaderConfig;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class UploadLoadRunner2 extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        try {
            upload2ScanPlatform(event);
        } catch (Exception e) {
            // Exceptions are only logged here. The event's success flag and return params stay as
            // they were.
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
    }

    /**
     * 上传扫描平台
     *
     * @param event
     */
    private void upload2ScanPlatform(Event event) throws Exception {
        String scanType = (String) event.getParamAtIndex(0);
        String ewbsListNo = (String) event.getParamAtIndex(1);
        List<LoadUnloadDbModel> loadUnloadList = TmsLoadUnload.getInstance().findByScanTypeAndEwbsListNoStatus(scanType, ewbsListNo);
        List<LoadListReqEntity> loads = new ArrayList<>();
        // Both totals add every row, including rows merged into an existing entity.
        // Double.parseDouble throws on a null or non-numeric weight string, which ends in the
        // catch.
        double calWeight = 0;
        double actWeight = 0;
        if (loadUnloadList != null && loadUnloadList.size() > 0) {
            calWeight = 0;
            for (int i = 0; i < loadUnloadList.size(); i++) {
                actWeight += Double.parseDouble(loadUnloadList.get(i).getMainWeight());
                calWeight += Double.parseDouble(loadUnloadList.get(i).getWeight());
                // The code treats -1 as "no entity for this ewbNo yet" and any other value as that
                // entity's index in loads.
                int existIndex = StringUtils.checkIsExist(loadUnloadList.get(i).getEwbNo(), loads);
                if (existIndex == -1) {
                    // The already-scanned count is looked up only for the first row of each
                    // waybill.
                    int alreadyCount = TmsLoadUnload.getInstance().findAlreadyCountByEwbNo(loadUnloadList.get(i).getEwbNo(), scanType, loadUnloadList.get(i).getEwbsListNo());

                    LoadListReqEntity loadListEntity = new LoadListReqEntity(loadUnloadList.get(i), alreadyCount);
                    loads.add(loadListEntity);
                } else {
                    // Later rows for the same waybill add to the first entity. For example, two
                    // rows with main weights 1.5 and 2.0 give one entity and an actWeight of 3.5.
                    loads.get(existIndex).addActVol(loadUnloadList.get(i).getMainVol())
                            .addActWeight(loadUnloadList.get(i).getMainWeight())
                            .addCalWeight(loadUnloadList.get(i).getWeight());
                }
            }

        }
        // With no rows the callers' success handlers expect this exact text and show it as a
        // failure; nothing is sent.
        if (loads.isEmpty()) {
            event.addReturnParam("没有可上传的数据");
            event.setSuccess(true);
            return;
        }
        // The joined inventory codes go only on the first entity, and may be null.
        String prop_inv = getPropInv(ewbsListNo, scanType);
        loads.get(0).setUDF_17(prop_inv);
        Gson gson = new Gson();
        String requestJson = gson.toJson(loads);
        String url = HttpUrlConfigUtil.LOAD_LIST_UPLOAD_URL;
        Response response = OkHttpManager.getInstance().postSyncJsonWithHead(url, requestJson, OkHttpHeaderConfig.createCommonHeader());
        String resultJson = response.body().string();
        LogUtil.info("UploadLoadRunner url=" + url);
        LogUtil.info("UploadLoadRunner req=" + String.valueOf(requestJson) + "");
        LogUtil.info("UploadLoadRunner res=" + resultJson);
        UploadResEntity<String> loadResEntity = GsonUtil.fromJson(resultJson, new TypeToken<UploadResEntity<String>>() {
        }.getType());
        // A zero code means the list was accepted. Any other code returns the server message as a
        // failure.
        if (loadResEntity.getCode() == 0) {
            event.addReturnParam(resultJson);
            event.addReturnParam("");
            event.addReturnParam("");
            // Return params on success: 0 raw response, 1 and 2 empty, 3 calWeight, 4 actWeight (the
            // summed main weight, which LoadOfflineActivity shows as the real weight), both
            // formatted by BigDecimalUtil.
            event.addReturnParam("" + BigDecimalUtil.formatDoubleLength(calWeight));
            event.addReturnParam("" + BigDecimalUtil.formatDoubleLength(actWeight));
            event.setSuccess(true);
        } else {
            event.addReturnParam(loadResEntity.getMsg());
            event.setSuccess(false);

        }
    }

    /**
     * Joins the inventory codes of the rows found with "|", so codes X, Y and Z give "X|Y|Z".
     * Returns null when the query yields null or no rows.
     */
    private String getPropInv(String ewbsListNo, String scanType) {
        List<PropInvDBModel> list = TmsPropInv.getInstance().getByEwbsListNo(ewbsListNo, scanType);
        String inv = null;
        if (list != null && list.size() != 0) {
            inv = list.get(0).getInvCode();
            for (int i = 1; i < list.size(); i++) {
                inv += "|" + list.get(i).getInvCode();
            }
        } else {
            inv = null;
        }
        return inv;
    }
}
