/*
 * Loads stored clearance records for one upload status off the main thread and reports them to a
 * callback. The callback gets onFailed with a fixed message when nothing is found, and onSuccess
 * with the list otherwise.
 */
package com.selderix.yunda_express.task;

import android.os.AsyncTask;

import com.selderix.yunda_express.db.dbhelper.TmsClearStore;
import com.selderix.yunda_express.model.clearance.BuildCleanStoreModel;
import com.selderix.yunda_express.util.NetCallBack;

import java.util.List;

public class CleanCommonPauseTask  extends AsyncTask<String,Void, List<BuildCleanStoreModel>> {
    NetCallBack<List<BuildCleanStoreModel>,String> mCallBack;
    public CleanCommonPauseTask(NetCallBack<List<BuildCleanStoreModel>,String> mCallBack){
       this.mCallBack = mCallBack;
    }

    @Override
    protected List<BuildCleanStoreModel> doInBackground(String... strings) {
        // Only the first argument is used, and execute must get at least one, otherwise strings[0]
        // throws.
        List<BuildCleanStoreModel> mCleanModelList = TmsClearStore.getInstance().queryByUploadStatus(strings[0]);

        return mCleanModelList;
    }

    @Override
    protected void onPostExecute(List<BuildCleanStoreModel> mCleanModel) {
        super.onPostExecute(mCleanModel);
         if(mCleanModel == null || mCleanModel.size() == 0){
             // A null callback is allowed; the result is then simply dropped.
             if(mCallBack != null) {
                 mCallBack.onFailed("无暂存集任务");
             }
         } else {
             if(mCallBack != null) {
                 mCallBack.onSuccess(mCleanModel);
             }
         }
    }
}
