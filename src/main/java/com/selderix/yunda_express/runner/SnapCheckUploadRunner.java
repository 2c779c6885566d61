/*
 * Uploads one stored snap-check record together with its photos. The header row and its spec rows
 * are loaded from local tables by ship id and status. They are built into a multipart POST with a
 * JSON "data" part plus image "file" parts and sent over the HTTPS client. The event succeeds only
 * when the reply's errorCode is the string "200". Otherwise it fails with the server's errorMsg,
 * or with a fixed upload-failed text on a bad HTTP status or any exception.
 */
package com.selderix.yunda_express.runner;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.db.dbhelper.TmsSnapCheckInfo;
import com.selderix.yunda_express.db.dbhelper.TmsSnapCheckSpec;
import com.selderix.yunda_express.model.SnapCheckInfoDbModel;
import com.selderix.yunda_express.model.SnapCheckSpecModel;
import com.selderix.yunda_express.runner.entity.BaseResultJsonEntity;
import com.selderix.yunda_express.runner.entity.SnapCheckUploadEntity;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.common.Common;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SnapCheckUploadRunner extends BaseNetRunner {
    @Override
    protected void onEventRunInside(Event event) throws Exception {
        String shipId = (String) event.getParamAtIndex(0);
        String status = (String) event.getParamAtIndex(1);
        // Both lookups use the same shipId and status, so the specs belong to this header row. The
        // request is built before the try, so a missing header row or a bad count throws out of
        // this method instead of being reported on the event.
        SnapCheckInfoDbModel snapCheckInfoDbModel = TmsSnapCheckInfo.getInstance().findById(shipId, status);
        List<SnapCheckSpecModel> snapCheckSpecs = TmsSnapCheckSpec.getInstance().findById(shipId, status);
        Request request = getUploadRequest(snapCheckInfoDbModel, snapCheckSpecs);

        try {
            Response call = OkHttpManager.getHttpsInstance().postSyncWithRequest(request);
            if (call.isSuccessful()) {
                String string = call.body().string();
                LogUtil.info("[SnapCheckUploadRunner] 返回结果:" + string);
                BaseResultJsonEntity baseResultJsonEntity = GsonUtil.fromJson(string, BaseResultJsonEntity.class);
                // Only the string "200" counts as success, and a successful event carries no
                // return parameter.
                if ("200".equals(baseResultJsonEntity.errorCode)) {
                    event.setSuccess(true);
                } else {
                    event.setSuccess(false);
                    event.addReturnParam(baseResultJsonEntity.errorMsg);
                }
            } else {
                call.close();
                event.setSuccess(false);
                event.addReturnParam("上传失败");
            }
        } catch (Exception e) {
            LogUtil.error("[SnapCheckUploadRunner] 上传失败" + e.getMessage());
            event.setSuccess(false);
            event.addReturnParam("上传失败");
        }
    }

    private Request getUploadRequest(SnapCheckInfoDbModel snapCheckInfoDbModel, List<SnapCheckSpecModel> snapCheckSpecModels) {
        String address;
        // The "TestOrNormal" preference picks the endpoint. "1" gives the HTTPS path under
        // kyrpts_api; any other value, including the default "2" when unset, gives the plain HTTP
        // path. Both use the same host from HttpUrlConfigUtil.
        if ("1".equals(SPUtil.getString("TestOrNormal", "2"))) {
            address = "https://" + HttpUrlConfigUtil.getSnapCheckUploadUrl() + "/kyrpts_api/data_interface/bqDataUpdate";
        } else {
            address = "http://" + HttpUrlConfigUtil.getSnapCheckUploadUrl() + "/kyrpts/diff_wgt_square_dtl/bqDataUpdate";
        }
        SnapCheckUploadEntity snapCheckUploadEntity = new SnapCheckUploadEntity();
        snapCheckUploadEntity.setId(snapCheckInfoDbModel.getId());
        snapCheckUploadEntity.setShip_id(snapCheckInfoDbModel.getShip_id());
        snapCheckUploadEntity.setBm(Common.SiteCode);
        snapCheckUploadEntity.setBq_wgt(snapCheckInfoDbModel.getBq_wgt());
        snapCheckUploadEntity.setBq_measure_wgt(snapCheckInfoDbModel.getBq_measure_wgt());
        snapCheckUploadEntity.setUserId(Common.UseId);
        snapCheckUploadEntity.setBq_source("33");
        snapCheckUploadEntity.setBq_equip(PdaHelper.getDeviceId());

        // bq_ckg joins each spec as length,width,height,count, with ";" between specs and none
        // after the last, and ship_num sums the counts. Example: specs (30,20,10,2) and
        // (40,30,20,1) give "30,20,10,2;40,30,20,1" and ship_num 3. An empty list gives "" and 0.
        // A count that is not an integer string makes parseInt throw.
        String bqCkg = "";
        int ship_num = 0;
        for (int i = 0; i < snapCheckSpecModels.size(); i++) {
            bqCkg = bqCkg + snapCheckSpecModels.get(i).getLength() + ","
                    + snapCheckSpecModels.get(i).getWidth() + ","
                    + snapCheckSpecModels.get(i).getHeight() + ","
                    + snapCheckSpecModels.get(i).getCount();
            if (i != snapCheckSpecModels.size() - 1) {
                bqCkg = bqCkg + ";";
            }
            ship_num = ship_num + Integer.parseInt(snapCheckSpecModels.get(i).getCount());
        }
        snapCheckUploadEntity.setBq_ckg(bqCkg);
        snapCheckUploadEntity.setShip_num(ship_num + "");

        String json = GsonUtil.toJson(snapCheckUploadEntity);
        LogUtil.info("[SnapCheckUploadRunner] url = " + address);
        LogUtil.info("[SnapCheckUploadRunner] 请求参数:" + json);
        // The form starts with one "data" part holding the JSON and a first "file" part named
        // z.png, read from the header row's Z image path.
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("data", null, RequestBody.create(MediaType.parse("application/json"), json.getBytes()))
                .addFormDataPart("file", "z.png", RequestBody.create(MediaType.parse("application/octet-stream"), new File(snapCheckInfoDbModel.getFilepathZ())));

        // Each spec adds three more "file" parts named l, w and h with its 1-based index, in list
        // order. Two specs therefore yield z.png, l1.png, w1.png, h1.png, l2.png, w2.png and
        // h2.png. The indexes follow the same order as the entries in bq_ckg.
        for (int i = 0; i < snapCheckSpecModels.size(); i++) {
            multipartBodyBuilder.addFormDataPart("file", "l" + (i + 1) + ".png", RequestBody.create(MediaType.parse("application/octet-stream"), new File(snapCheckSpecModels.get(i).getFilepathL())))
                    .addFormDataPart("file", "w" + (i + 1) + ".png", RequestBody.create(MediaType.parse("application/octet-stream"), new File(snapCheckSpecModels.get(i).getFilepathW())))
                    .addFormDataPart("file", "h" + (i + 1) + ".png", RequestBody.create(MediaType.parse("application/octet-stream"), new File(snapCheckSpecModels.get(i).getFilepathH())));

        }

        return new Request.Builder()
                .url(address)
                .method("POST", multipartBodyBuilder.build())
                .build();
    }
}
