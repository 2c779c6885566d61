/*
 * Downloads the waybill list for one clearance difference task and stores it as local scan rows.
 * The event's first two parameters are the task id and the scan type, and the task id is sent in
 * the diffCod field. On an "S" reply with rows, the local rows for that task and scan type are
 * deleted first. Each downloaded row is then stamped with the task id and scan type, given its
 * starting lessCnt and inventory count, and inserted. An empty list is reported as a failure with
 * resDesc.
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
import com.selderix.yunda_express.util.SPUtil;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

public class TaskDocDiffListRunner extends BaseNetRunner {


    @Override
    protected void onEventRunInside(Event event) throws Exception {

        String prgeId = (String) event.getParamAtIndex(0);
        String scanType = (String) event.getParamAtIndex(1);

        TaskDocList taskDocList = new TaskDocList(prgeId);
        Gson gson = new Gson();
        String result_req = gson.toJson(taskDocList);

        String url = SPUtil.getClearStoreAddress()+"/clearStore/download/taskDiffDocList";


        LogUtil.info("查询清仓差异任务里的运单列表接口请求地址："+url);
        LogUtil.info("查询清仓差异任务里的运单列表接口请求实体："+result_req);

        Response response = OkHttpManager.getInstance().postSyncJson(url, result_req);
        if (null != response && response.isSuccessful()) {
            String jsonResult = response.body().string();

            LogUtil.info("查询清仓差异任务里的运单列表接口请求响应:"+jsonResult);

            Type type = new TypeToken<BaseCleanStoreResModel<List<TaskDocListModel>>>(){}.getType();
            final BaseCleanStoreResModel<List<TaskDocListModel>> taskDoc_list = gson.fromJson(jsonResult, type);

            if("S".equals(taskDoc_list.getStatus())){
                if (null == taskDoc_list.getResult() || 0 == taskDoc_list.getResult().size()) {
                    event.addReturnParam(taskDoc_list.getResDesc());
                    event.setSuccess(false);
                    // Returning here keeps the delete below from running, so an empty reply never
                    // wipes the task's existing rows.
                    return;
                }
                TmsClearStoreScan.getInstance().deleteByPrgeId(prgeId, scanType);
                for (TaskDocListModel model : taskDoc_list.getResult()) {
                    model.setPrgeId(prgeId);
                    model.setScanType(scanType);
                    // lessCnt starts equal to the server's diffCnt; for example, a row with
                    // diffCnt 5 is stored with lessCnt 5.
                    model.setLessCnt(model.getDiffCnt());
                    // invCnt arrives as text: "" gives 0 and "12" gives 12, while other
                    // non-numeric text makes parseInt throw out of this method.
                    model.setInvSdocCnt(model.getInvCnt().isEmpty() ? 0 : Integer.parseInt(model.getInvCnt()));
                    TmsClearStoreScan.getInstance().insert(model);
                }
                event.setSuccess(true);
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


    public static class TaskDocList extends BaseCleanStoreReqModel{

        private String diffCod;

        /**
         * The runner passes the task id here, and it is serialised under the key diffCod.
         */
        public TaskDocList(String diffCod) {
            this.diffCod = diffCod;
        }
    }
}
