/*
 * Downloads the clearance task list for this site and replaces the local type "33" task rows with
 * it. The flow mirrors the difference-task download, with three differences. It uses the task-list
 * URL from settings, it matches paused tasks by document id rather than diff code, and it reports
 * success for any "S" reply, even an empty one. Non-"S" replies return errorMsg, and network
 * failures return the shared server-failure string.
 */
package com.selderix.yunda_express.runner.clearance;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.runner.BaseNetRunner;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.db.dbhelper.TmsClearStore;
import com.selderix.yunda_express.model.clearance.BaseCleanStoreReqModel;
import com.selderix.yunda_express.model.clearance.BaseCleanStoreResModel;
import com.selderix.yunda_express.model.clearance.BuildCleanStoreModel;
import com.selderix.yunda_express.util.OkHttpManager;
import com.selderix.yunda_express.util.SPUtil;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

public class DownloadCleanStoreTaskRunner extends BaseNetRunner {

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        DownloadCleanStoreTaskReq taskReq = new DownloadCleanStoreTaskReq(SPUtil.getSiteCode());
        String url = SPUtil.getTaskList();

        Gson gson = new Gson();
        String result_req = gson.toJson(taskReq);

        LogUtil.info("下载清仓任务接口请求地址："+url);
        LogUtil.info("下载清仓任务接口请求实体："+result_req);

        Response response = OkHttpManager.getInstance().postSyncJson(url, result_req);
        if (null != response && response.isSuccessful()) {
            String jsonResult = response.body().string();

            LogUtil.info("下载清仓任务接口请求响应:"+jsonResult);

            Type type = new TypeToken<BaseCleanStoreResModel<List<BuildCleanStoreModel>>>(){}.getType();
            final BaseCleanStoreResModel<List<BuildCleanStoreModel>> td_list = gson.fromJson(jsonResult,type);

            // Unlike the difference download, a null or empty list here still ends in success,
            // with no return value and no change to local rows.
            if("S".equals(td_list.getStatus())){
                if (null!=td_list.getResult() && td_list.getResult().size()>0){
                    // Old type-"33" rows are removed only once a non-empty list has arrived, so an
                    // error or empty reply never clears them. Paused tasks (upload status "1") are
                    // put back as they were, and the server's copy of a paused task is skipped.
                    List<BuildCleanStoreModel> paused = TmsClearStore.getInstance().queryByUploadStatus("33");
                    TmsClearStore.getInstance().delete("33");
                    TmsClearStore.getInstance().inserts(paused);
                    for (BuildCleanStoreModel model:td_list.getResult()){
                        // The pause lookup keys on getDocId here, whereas the difference download
                        // keys on getDiffCod.
                        if (TmsClearStore.getInstance().isPauseByDocId(model.getDocId(), "33")) {
                            continue;
                        }
                        // Rows are tagged "33" with upload status "0", so the next download
                        // replaces them.
                        model.setScanType("33");
                        model.setUploadStatus("0");
                        TmsClearStore.getInstance().insert(model);
                    }
                }
                event.setSuccess(true);
            }else {
                event.addReturnParam(td_list.getErrorMsg());
                event.setSuccess(false);
            }
        }else {
            // A null response counts as a failure but has nothing to close.
            if (null != response) {
                response.close();
            }
            LogUtil.info("下载清仓任务接口请求网络失败");
            event.addReturnParam(YUNDAApplication.getInstance().getString(R.string.server_failed));
            event.setSuccess(false);

        }


    }

    /**
     * The site code is sent as prgeSite alongside the base request fields.
     */
    public static class DownloadCleanStoreTaskReq extends BaseCleanStoreReqModel {

        private String prgeSite;


        public DownloadCleanStoreTaskReq(String prgeSite) {
            this.prgeSite = prgeSite;
        }
    }


}
