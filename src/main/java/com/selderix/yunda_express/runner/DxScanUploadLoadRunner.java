/*
 * Uploads the locally stored rows for one sub-waybill of a handover list to the DX scan endpoint
 * and, once the server accepts them, marks them in the unload table. Rows are looked up by
 * sub-waybill number, list number and scan type. Each row is wrapped in a LoadScanReqEntity
 * carrying the given operate type, and all are sent as one JSON array with the common headers.
 * Event parameters are, in order, the list number, the scan type, an int operate type and the
 * sub-waybill number.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.db.dbhelper.TmsUnload;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BaseResEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.LoadScanReqEntity;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpHeaderConfig;
import com.selderix.yunda_express.util.OkHttpManager;

import java.util.ArrayList;
import java.util.List;

public class DxScanUploadLoadRunner extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        // Any exception from the lookup, the request or the parse becomes a failure whose return
        // parameter is the exception's own message.
        try {
            upload2ScanPlatform(event);
        } catch (Exception e) {
            LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
            event.addReturnParam(e.getMessage());
            event.setSuccess(false);
        }
    }

    private void upload2ScanPlatform(Event event) throws Exception {
        String ewbslist = (String) event.getParamAtIndex(0);
        String scantype = (String) event.getParamAtIndex(1);
        // The value at index 2 must be an Integer; any other type throws here and ends in the
        // failure branch.
        int operateType = (int) event.getParamAtIndex(2);
        String hewbNo = (String) event.getParamAtIndex(3);
        List<LoadUnloadDbModel> loadUnloadDbModels = TmsLoadUnload.getInstance().findByhewbNo(hewbNo, ewbslist, scantype);
        List<LoadScanReqEntity> loadScanReqEntities = new ArrayList<>();
        for (int j = 0; j < loadUnloadDbModels.size(); j++) {
            loadScanReqEntities.add(new LoadScanReqEntity(loadUnloadDbModels.get(j), "", "", operateType, ""));
        }
        String json = new Gson().toJson(loadScanReqEntities);
        String url = HttpUrlConfigUtil.DX_SCAN_UPLOAD_URL;
        LogUtil.info("DxScanUploadLoadRunner url=" + url);
        LogUtil.info("DxScanUploadLoadRunner req=" + json);
        String res = OkHttpManager.getInstance().postSyncJsonWithHead(url, json, OkHttpHeaderConfig.createCommonHeader()).body().string();
        LogUtil.info("DxScanUploadLoadRunner res=" + res);
        BaseResEntity baseResEntity = new Gson().fromJson(res, BaseResEntity.class);
        // Only operate type 0 triggers the remark update, row by row; other types upload without
        // changing local data.
        if (baseResEntity.getCode() == 0) {
            for (int i = 0; i < loadUnloadDbModels.size(); i++) {
                if (operateType == 0) {
                    TmsUnload.getInstance().updateRemarkByHewbs(loadUnloadDbModels.get(i).getEwbsListNo(), loadUnloadDbModels.get(i).getHewbNo(), scantype);
                }
            }
            // Returns the first row's sub-waybill number. With no matching rows this get throws,
            // and the catch in onEventRunInside turns that into a failure.
            event.addReturnParam(loadUnloadDbModels.get(0).getHewbNo());
            event.setSuccess(true);
        } else {
            event.addReturnParam(baseResEntity.getMsg());
            event.setSuccess(false);
        }
    }
}
