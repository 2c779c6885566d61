/*
 * Loads clearance tasks from the local TmsClearStore table off the main thread, picking the query
 * by the first execute() argument, and reports them to a NetCallBack on the main thread.
 */
package com.selderix.yunda_express.task;

import android.os.AsyncTask;

import com.selderix.yunda_express.db.dbhelper.TmsClearStore;
import com.selderix.yunda_express.model.clearance.BuildCleanStoreModel;
import com.selderix.yunda_express.util.NetCallBack;

import java.util.List;

public class QueryTmsClearStoreTask extends AsyncTask<String, Void, List<BuildCleanStoreModel>> {

    private NetCallBack<List<BuildCleanStoreModel>, String> mListener;

    public QueryTmsClearStoreTask(NetCallBack<List<BuildCleanStoreModel>, String> mListener) {
        this.mListener = mListener;
    }

    @Override
    protected List<BuildCleanStoreModel> doInBackground(String... strings) {
        List<BuildCleanStoreModel> list = null;
        // Only "33" and "34" run a query; any other value leaves list null, which is reported as a
        // failure.
        switch (strings[0]) {
            case "33":
                list = TmsClearStore.getInstance().queryByPrgeTyp("未清仓");
                break;
            case "34":
                list = TmsClearStore.getInstance().queryAll("34");
                break;
        }

        return list;
    }

    @Override
    protected void onPostExecute(List<BuildCleanStoreModel> buildCleanStoreModelList) {
        super.onPostExecute(buildCleanStoreModelList);
        // A null result and an empty one both send the fixed message 暂无清仓任务 to onFailed.
        if (null == buildCleanStoreModelList || buildCleanStoreModelList.size() == 0) {
            if (null != mListener) {
                mListener.onFailed("暂无清仓任务");
            }
        } else {
            if (null != mListener) {
                mListener.onSuccess(buildCleanStoreModelList);
            }
        }
    }
}
