/*
 * Sends receipt scan records for the given rows to the receipt service and, on code "0", marks
 * each local row with status "1". Scan types 2301 and 2302 go to "send-goods" with the row's
 * next-site code as next site. Scan types 2201 and 2202 go to "reach-goods" with that code as
 * previous site. The event succeeds whenever the response parses, whatever its code, and a null or
 * empty list fails with a fixed message.
 */
package com.selderix.yunda_express.runner;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.runner.entity.ReceiptUploadModel;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.HttpUtils;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ScanType;
import com.selderix.yunda_express.util.common.Common;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UploadReceiptRunner extends BaseNetRunner {
    private static final String TAG = "UploadReceiptRunner";

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        // A null scanType throws at the first equals below. With no try block in this method,
        // exceptions propagate out of it.
        String scanType = (String) event.getParamAtIndex(0);
        List<LoadUnloadDbModel> list = (List<LoadUnloadDbModel>) event.getParamAtIndex(1);
        if (list != null && list.size() > 0) {
            List<ReceiptUploadModel> listUpload = new ArrayList<>();
            for (LoadUnloadDbModel temp : list) {
                ReceiptUploadModel entity = new ReceiptUploadModel();
                entity.setDoc_id(temp.getEwbNo());
                entity.setSdoc_id(temp.getHewbNo());
                entity.setCust_type("ybx");
                entity.setScan_site(SPUtil.getSiteCode());
                // For any other scan type, neither site nor scan type is set and the path stays
                // "", yet the request is still sent.
                if (scanType.equals("2301") || scanType.equals("2302")) {
                    entity.setNext_site(temp.getNextSiteCode());
                    entity.setScan_type(ScanType.RepeitpSend.getScanType());
                } else if (scanType.equals("2201")
                        || scanType.equals("2202")) {
                    entity.setPrev_site(temp.getNextSiteCode());
                    entity.setScan_type(ScanType.ReceiptPiece.getScanType());
                }
                entity.setScan_man(Common.UseId);
                entity.setScan_time(temp.getScanTime());
                entity.setUdf_09("33");
                entity.setUdf_10("allot");
                entity.setOp_fid(temp.getInputType());
                entity.setGun_id(PdaHelper.getDeviceId());
                entity.setUdf_06(temp.getReceiptIdentification());
                entity.setCls_id(temp.getEwbsListNo());
                listUpload.add(entity);
            }
            String url = "";
            if (scanType.equals("2301") || scanType.equals("2302")) {
                url = "send-goods";
            } else if (scanType.equals("2201") || scanType.equals("2202")) {
                url = "reach-goods";
            }
            String baseUrl = HttpUrlConfigUtil.getReceiptUploadUrl();
            String res = HttpUtils.doNewScanHttpPost(url, new Gson().toJson(listUpload), baseUrl);
            JSONObject jsonObject = new JSONObject(res);
            // org.json throws JSONException when "code" is absent, and that exception propagates.
            String code = jsonObject.getString("code");
            if (code.equals("0")) {
                for (LoadUnloadDbModel loadUnloadDbModel : list) {
                    // Each row is updated by hewbNo, list number and scan type to status "1",
                    // keeping its own input type and scan time.
                    TmsLoadUnload.getInstance().updateStatusAndScanTime(loadUnloadDbModel.getHewbNo(), loadUnloadDbModel.getEwbsListNo(), scanType, "1", loadUnloadDbModel.getInputType(), loadUnloadDbModel.getScanTime());
                }
            }
            // The raw response is returned with success set even when the code is not "0", so
            // callers must check the code themselves.
            event.addReturnParam(res);
            event.setSuccess(true);

        } else {
            event.addReturnParam("未查询到可上传数据");
            event.setSuccess(false);
        }

    }
}
