/*
 * Downloads the clearance difference task list for this site and rebuilds the local type "34" task
 * rows from it. The site code is sent as prgeSite to a URL taken from settings, and the reply is
 * parsed into a generic result that wraps a list of task models. Rows saved before the delete are
 * written back first. Each new task that the store reports as paused by diff code is then skipped,
 * and the rest are inserted. The event succeeds only when the status is "S" and the list is
 * non-empty.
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

public class DownloadCleanStoreDiffTaskRunner extends BaseNetRunner {

    @Override
    protected void onEventRunInside(Event event) throws Exception {
        DownloadCleanStoreDiffTaskReq taskReq = new DownloadCleanStoreDiffTaskReq(SPUtil.getSiteCode());
        String url = SPUtil.getDiffTaskList();

        Gson gson = new Gson();
        String result_req = gson.toJson(taskReq);

        LogUtil.info("下载清仓差异任务接口请求地址："+url);
        LogUtil.info("下载清仓差异任务接口请求实体："+result_req);

        Response response = OkHttpManager.getInstance().postSyncJson(url, result_req);
        if (null != response && response.isSuccessful()) {
            String jsonResult = response.body().string();

            LogUtil.info("下载清仓差异任务接口请求响应:"+jsonResult);

            Type type = new TypeToken<BaseCleanStoreResModel<List<BuildCleanStoreModel>>>(){}.getType();
            final BaseCleanStoreResModel<List<BuildCleanStoreModel>> td_list = gson.fromJson(jsonResult,type);

            // On status "S" the local type-"34" rows are deleted whether or not tasks came back,
            // except paused tasks (upload status "1"), which are put back as they were. An empty
            // result therefore clears the local list but is still reported as failure with
            // resDesc.
            if("S".equals(td_list.getStatus())){
                // These rows are captured before the delete so they survive it, and both branches
                // write them back straight after.
                List<BuildCleanStoreModel> paused = TmsClearStore.getInstance().queryByUploadStatus("34");
                if (null==td_list.getResult() || td_list.getResult().size()<=0){
                    TmsClearStore.getInstance().delete("34");
                    TmsClearStore.getInstance().inserts(paused);
                    event.addReturnParam(td_list.getResDesc());
                    event.setSuccess(false);
                }else {
                    TmsClearStore.getInstance().delete("34");
                    TmsClearStore.getInstance().inserts(paused);
                    // Each task is tagged with scan type "34" and upload status "0" before insert,
                    // so the next download replaces it. The server's copy of a paused task is
                    // skipped.
                    for (BuildCleanStoreModel model:td_list.getResult()){
                        // The check runs after the saved rows are written back, so it is made
                        // against a store that already holds them again.
                        if (TmsClearStore.getInstance().isPauseByDiffId(model.getDiffCod(), "34")) {
                            continue;
                        }
                        model.setScanType("34");
                        model.setUploadStatus("0");
                        TmsClearStore.getInstance().insert(model);
                    }
                    event.setSuccess(true);
                }
            }else {
                event.addReturnParam(td_list.getErrorMsg());
                event.setSuccess(false);
            }
        }else {
            LogUtil.info("下载清仓差异任务接口请求网络失败");
            if (null != response) {
                response.close();
            }
            // A null response and a non-2xx status produce this same message, so the caller cannot
            // tell them apart from the return value.
            event.addReturnParam(YUNDAApplication.getInstance().getString(R.string.server_failed));
            event.setSuccess(false);

        }
    }

    /**
     * The request body holds only the site code, as prgeSite, plus the base request fields.
     */
    public static class DownloadCleanStoreDiffTaskReq extends BaseCleanStoreReqModel {

        private String prgeSite;


        public DownloadCleanStoreDiffTaskReq(String prgeSite) {
            this.prgeSite = prgeSite;
        }
    }

}
