/*
 * For each given list number, loads the unload rows and merges them by (waybill, list) into
 * UnloadListReqEntity objects. It attaches each list's inventory codes, then posts all entities in
 * one request. Along the way it totals remark2 and weight over rows with storage status "0". It
 * also takes the car number and site names from qualifying rows. The response is returned as
 * success without reading its code, and exceptions are only logged.
 */
package com.selderix.yunda_express.runner;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.db.dbhelper.TmsPropInv;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.model.PropInvDBModel;
import com.selderix.yunda_express.runner.entity.UploadUnloadReqModel;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.UnloadListReqEntity;
import com.selderix.yunda_express.util.BigDecimalUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpHeaderConfig;
import com.selderix.yunda_express.util.OkHttpManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class UploadNewUnloadRunner2 extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        try {
            upload2ScanPlatform(event);
        } catch (Exception e) {
            LogUtil.error("UploadNewUnloadRunner " + e.getMessage());
        }
    }


    /**
     * 上传扫描平台
     *
     * @param event
     */
    private void upload2ScanPlatform(Event event) throws Exception {
        String scanType = (String) event.getParamAtIndex(0);
        // An empty list still posts an empty array. The later get(0) then throws, so the event is
        // left unset.
        List<String> ewbsListNos = (List<String>) event.getParamAtIndex(1);
        List<UnloadListReqEntity> unloads = new ArrayList<>();
        String nextSiteName = "";
        double remark2 = 0;
        double calWeight = 0;
        String siteName = "";
        String carNo = "";
        for (int i = 0; i < ewbsListNos.size(); i++) {
            List<LoadUnloadDbModel> ewbList = TmsLoadUnload.getInstance().findByEwbList(ewbsListNos.get(i), scanType);
            List<LoadUnloadDbModel> ewbListByScan = TmsLoadUnload.getInstance().findByEwbListByScan(ewbsListNos.get(i), scanType);
            // A list is processed only when findByEwbListByScan returns at least one row. The rows
            // that are merged come from findByEwbList.
            if (ewbListByScan != null && ewbListByScan.size() >= 1) {
                for (int j = 0; j < ewbList.size(); j++) {
                    // Rows with a null ewbNo are skipped entirely, totals included.
                    if (ewbList.get(j).getEwbNo() != null) {
                        // Only status "0" rows add to the totals. For example, two such rows with
                        // remark2 values 1.2 and 0.8 give 2.0. A null storage status throws.
                        if (ewbList.get(j).getStorageStatus().equals("0")) {
                            remark2 += Double.parseDouble(ewbList.get(j).getRemark2());
                            calWeight += Double.parseDouble(ewbList.get(j).getWeight());
                        }
                        int isExist = -1;
                        // Entities are added only when no match exists, so at most one index can
                        // match here.
                        for (int k = 0; k < unloads.size(); k++) {
                            if (ewbList.get(j).getEwbNo().equals(unloads.get(k).getDOC_ID()) && ewbList.get(j).getEwbsListNo().equals(unloads.get(k).getCLS_ID())) {
                                isExist = k;
                            }
                        }
                        if (isExist == -1) {
                            // Car number and site names are overwritten by each new entity whose
                            // relevance list number equals its own list number, or by every new
                            // entity when scanType is "25". The last such row wins.
                            if ((!TextUtils.isEmpty(ewbList.get(j).getRelevance_ewbsListNo()) && ewbList.get(j).getRelevance_ewbsListNo().equals(ewbList.get(j).getEwbsListNo())) || "25".equals(scanType)) {
                                carNo = ewbList.get(j).getCarNo();
                                nextSiteName = ewbList.get(j).getNextSiteName();
                                siteName = ewbList.get(j).getSiteName();
                            }
                            UnloadListReqEntity unloadListEntity = new UnloadListReqEntity(ewbList.get(j));
                            unloads.add(unloadListEntity);
                        } else {
                            if (ewbList.get(j).getStorageStatus().equals("0")) {
                                // Merged rows with status "0" add remark2 as actual weight,
                                // remark3 as actual volume and one sub-bill. Merged rows with
                                // other statuses change nothing.
                                unloads.get(isExist).addActWeight(ewbList.get(j).getRemark2()).addActVol(ewbList.get(j).getRemark3()).addSubBill();


                            }
                        }
                    }

                }
                // This list's inventory codes go onto the first entity whose CLS_ID equals the
                // list number.
                for (UnloadListReqEntity temp : unloads) {
                    if (temp.getCLS_ID().equals(ewbsListNos.get(i))) {
                        String prop_inv = getPropInv(ewbsListNos.get(i), scanType);
                        temp.setUDF_17(prop_inv);
                        break;
                    }
                }
            }
        }

        Gson gson = new Gson();
        String requestJson = gson.toJson(unloads);
        String url = HttpUrlConfigUtil.UNLOAD_LIST_UPLOAD_URL;


        Response response = OkHttpManager.getInstance().postSyncJsonWithHead(url, requestJson, OkHttpHeaderConfig.createCommonHeader());
        String resultJson = response.body().string();
        LogUtil.info("f url=" + url);
        LogUtil.info("UploadNewUnloadRunner req=" + String.valueOf(requestJson) + "");
        LogUtil.info("UploadNewUnloadRunner res=" + resultJson);
        // Return params are 0 raw response, 1 first list number, 2 next site, 3 site, 4 car
        // number, 5 the remark2 total and 6 the weight total. Both totals are formatted by
        // BigDecimalUtil.
        event.addReturnParam(resultJson);
        event.addReturnParam(ewbsListNos.get(0));
        event.addReturnParam(nextSiteName);
        event.addReturnParam(siteName);
        event.addReturnParam(carNo);
        event.addReturnParam(BigDecimalUtil.formatDoubleLength(remark2));
        event.addReturnParam(BigDecimalUtil.formatDoubleLength(calWeight));
        event.setSuccess(true);

    }


    /**
     * Returns the index of the first EwbInfos entry whose ewbNo equals s, or -1 when there is
     * none. An empty list returns -1 before looping.
     */
    private int isExist(String s, List<UploadUnloadReqModel.EwbInfos> ewbInfos) {
        if (ewbInfos.size() == 0) {
            return -1;
        }
        for (int i = 0; i < ewbInfos.size(); i++) {
            if (s.equals(ewbInfos.get(i).getEwbNo())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Joins the inventory codes of the rows found with "|". Returns null when the query yields
     * null or no rows.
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
