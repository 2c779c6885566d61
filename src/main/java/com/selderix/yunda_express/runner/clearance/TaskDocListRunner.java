/*
 * Downloads the waybill list for one clearance task and caches it as local scan rows. Event
 * parameter 0 is the task id and parameter 1 is the scan type. The request carries the task id,
 * the current user id and this device's id. An "S" reply with rows replaces the local rows for
 * that task and scan type. An empty list fails with resDesc, any other status fails with errorMsg,
 * and a network failure fails with the shared server-failure string.
 */
package com.selderix.yunda_express.runner.clearance;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.db.dbhelper.TmsClearStoreScan;
import com.selderix.yunda_express.model.clearance.BaseCleanStoreReqModel;
import com.selderix.yunda_express.model.clearance.BaseCleanStoreResModel;
import com.selderix.yunda_express.model.clearance.TaskDocListModel;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.common.Common;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

public class TaskDocListRunner extends BaseNetRunner {


    @Override
    protected void onEventRunInside(Event event) throws Exception {

        String prgeId = (String) event.getParamAtIndex(0);
        String scanType = (String) event.getParamAtIndex(1);

        TaskDocList taskDocList = new TaskDocList(prgeId);
        Gson gson = new Gson();
        String result_req = gson.toJson(taskDocList);

        String url = SPUtil.getClearStoreAddress()+"/clearStore/download/taskDocList";

        LogUtil.info("查询清仓任务里的运单列表接口请求地址："+url);
        LogUtil.info("查询清仓任务里的运单列表接口请求实体："+result_req);

        Response response = OkHttpManager.getInstance().postSyncJson(url, result_req);
        if (null != response && response.isSuccessful()) {
            String jsonResult = response.body().string();

            LogUtil.info("查询清仓任务里的运单列表接口请求响应:"+jsonResult);

            Type type = new TypeToken<BaseCleanStoreResModel<List<TaskDocListModel>>>(){}.getType();
            final BaseCleanStoreResModel<List<TaskDocListModel>> taskDoc_list = gson.fromJson(jsonResult, type);

            if ("S".equals(taskDoc_list.getStatus())){
                if (null==taskDoc_list.getResult() || 0==taskDoc_list.getResult().size()){
                    event.addReturnParam(taskDoc_list.getResDesc());
                    event.setSuccess(false);
                }else {
                    // The delete runs only in the non-empty branch, so an empty reply keeps the
                    // rows already stored.
                    TmsClearStoreScan.getInstance().deleteByPrgeId(prgeId,scanType);
                    for (TaskDocListModel model:taskDoc_list.getResult()){
                        model.setPrgeId(prgeId);
                        model.setScanType(scanType);
                        // Every downloaded row is saved with upload status "1"; the
                        // difference-list download does not set this field.
                        model.setUploadStatus("1");
                        TmsClearStoreScan.getInstance().insert(model);
                    }
                    event.setSuccess(true);
                }
            }else {
                event.addReturnParam(taskDoc_list.getErrorMsg());
                event.setSuccess(false);
            }
        } else {
            if (null != response) {
                response.close();
            }
            LogUtil.info("查询清仓任务里的运单列表接口请求网络失败");
            event.addReturnParam(YUNDAApplication.getInstance().getString(R.string.server_failed));
            event.setSuccess(false);

        }






    }

    /**
     * This request sends the task id in prgeSite, together with prgeManId and scannerId, unlike
     * the difference runner's class of the same name, which sends only diffCod.
     */
    public static class TaskDocList extends BaseCleanStoreReqModel {


        private String prgeSite;
        private String prgeManId;
        private String scannerId;

        /**
         * The user id and device id are read once, when the request is built, so later changes to
         * them are not reflected in this object.
         */
        public TaskDocList(String prgeId) {
            this.prgeSite = prgeId;
            this.prgeManId = Common.UseId;
            this.scannerId = PdaHelper.getDeviceId();
        }

        /**
         * Gson writes the fields directly rather than calling these getters, so the empty-string
         * fallbacks do not reach the request body; with default Gson settings, a null field is
         * left out of the JSON.
         */
        public String getPrgeSite() {
            return  prgeSite==null?"":prgeSite ;
        }

        public void setPrgeSite(String prgeSite) {
            this.prgeSite = prgeSite;
        }

        public String getPrgeManId() {
            return prgeManId==null?"":prgeManId;
        }

        public void setPrgeManId(String prgeManId) {
            this.prgeManId = prgeManId;
        }

        public String getScannerId() {
            return scannerId==null?"":scannerId;
        }

        public void setScannerId(String scannerId) {
            this.scannerId = scannerId;
        }
    }



}
