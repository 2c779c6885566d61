/*
 * Reads the clearance task rows for one prgeId and a scanned code from the local database off the
 * main thread, merges rows that share a docId, and reports the list to a NetCallBack on the main
 * thread. execute() takes two strings: the code passed to queryByPrgeId, and an sdocId that moves
 * its document to the front. onPostExecute drops entries that have no counts before calling
 * onSuccess.
 */
package com.selderix.yunda_express.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.selderix.yunda_express.db.dbhelper.TmsClearStoreScan;
import com.selderix.yunda_express.model.EmptyModel;
import com.selderix.yunda_express.model.clearance.TaskDocListModel;
import com.selderix.yunda_express.util.NetCallBack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QueryTmsClearStoreListTask extends AsyncTask<String, Void, List<TaskDocListModel>> {

    private NetCallBack<List<TaskDocListModel>, EmptyModel> mCallBack;
    private String prgeId;
    /**
     * Sent back inside the EmptyModel that is passed to onFailed.
     */
    private int type;

    public QueryTmsClearStoreListTask(int type, String prgeId, NetCallBack<List<TaskDocListModel>, EmptyModel> mCallBack) {
        this.mCallBack = mCallBack;
        this.prgeId = prgeId;
        this.type = type;
    }

    @Override
    protected List<TaskDocListModel> doInBackground(String... strings) {
        //从数据库中获取当前扫描条码的清仓任务信息
        List<TaskDocListModel> tmsClearStoreList = TmsClearStoreScan.getInstance().queryByPrgeId(prgeId, strings[0]);
        // A null query result and an empty one both become null, which onPostExecute reports as a
        // failure.
        if (null == tmsClearStoreList) {
            return null;
        }
        if (tmsClearStoreList.size() == 0) {
            return null;
        }

        List<TaskDocListModel> resultList = new ArrayList<>();

        // The first row of each docId is kept, and later rows only add to its scanCnt when their
        // storageStatus is "1"; e.g. three rows for one docId, all "1", give one entry with
        // scanCnt 3.
        for (TaskDocListModel tmp : tmsClearStoreList) {
            int index = isExist(tmp.getDocId(), resultList);
            if (-1 == index) {
                if ("1".equals(tmp.getStorageStatus())) {
                    tmp.setScanCnt(1);
                }
                String sdocId = strings[1];
                // Only a 13-character sdocId is matched; each match is inserted at index 0, so a
                // later match pushes an earlier one down.
                if (!TextUtils.isEmpty(sdocId) && sdocId.length() == 13) {
                    if (tmp.getSdocId().equals(sdocId)) {
                        resultList.add(0, tmp);
                        continue;
                    }
                }
                resultList.add(tmp);

            } else {
                if ("1".equals(tmp.getStorageStatus())) {
                    resultList.get(index).setScanCnt(resultList.get(index).getScanCnt() + 1);
                }
            }
        }

        return resultList;
    }

    @Override
    protected void onPostExecute(List<TaskDocListModel> buildCleanStoreModels) {
        super.onPostExecute(buildCleanStoreModels);
        if (null == buildCleanStoreModels) {
            if (null != mCallBack) {
                mCallBack.onFailed(new EmptyModel(type));
            }
            return;
        }
        Iterator<TaskDocListModel> it = buildCleanStoreModels.iterator();
        while (it.hasNext()) {
            TaskDocListModel value = it.next();
            // If this filter leaves the list empty, it still goes to onSuccess, not onFailed.
            if (value.getScanCnt() == 0 && value.getInvSdocCnt() == 0) {
                it.remove();
            }
        }
        if (null != mCallBack) {
            mCallBack.onSuccess(buildCleanStoreModels);
        }
    }

    /**
     * Linear search that returns the index of the entry with this docId, or -1.
     */
    private int isExist(String docId, List<TaskDocListModel> buildCleanStoreModels) {
        if (buildCleanStoreModels.size() == 0) {
            return -1;
        }

        for (int i = 0; i < buildCleanStoreModels.size(); i++) {
            if (docId.equals(buildCleanStoreModels.get(i).getDocId())) {
                return i;
            }
        }
        return -1;
    }
}
