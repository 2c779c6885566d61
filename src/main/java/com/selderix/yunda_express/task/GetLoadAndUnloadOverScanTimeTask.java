/*
 * In the background, walks the stored load and unload task lists. It deletes each list whose
 * newest scan is over 8 days old and counts those over 3 days old, split into load and unload. The
 * background step returns a two-element list of load count then unload count, or null if anything
 * throws. onPostExecute turns the counts into a reminder text and hands it to
 * ResultInterface.showDialog.
 */
package com.selderix.yunda_express.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class GetLoadAndUnloadOverScanTimeTask extends AsyncTask<Void, Void, List<Integer>> {
    private Context mContext;
    private ResultInterface mResultInterface;

    public interface ResultInterface {
        void showDialog(String msg);
    }

    public GetLoadAndUnloadOverScanTimeTask(Context context, ResultInterface resultInterface) {
        mContext = context;
        mResultInterface = resultInterface;
    }

    @Override
    protected List<Integer> doInBackground(Void... voids) {
        try{

            List<String> loadEwbsListNoList = TmsLoadUnload.getInstance().findLoadAndOffUnloadEwbList();
            int count1 = 0;//装车
            int count2 = 0;//卸车
            // First pass covers the lists returned by the load-and-unload query. Each list is
            // judged by the one record queryMaxScanData returns for it. Lists with no record or an
            // empty scan time are skipped.
            for (String ewbsListNo:loadEwbsListNoList){
                LoadUnloadDbModel mLoadTask = TmsLoadUnload.getInstance().queryMaxScanData(ewbsListNo);
                if (mLoadTask != null&& !TextUtils.isEmpty(mLoadTask.getScanTime())) {
                    // Age in ms since that scan. 8 days is 691 200 000 ms and 3 days is 259 200
                    // 000 ms; both fit in int, so the int products do not overflow.
                    long diff = System.currentTimeMillis() - DateUtil.getLong(mLoadTask.getScanTime());
                    if (diff > 8*24*60*60*1000) {//超过8天,直接删除
                        LogUtil.info("删除任务号："+ewbsListNo+";详情："+mLoadTask.toString());
                        // The delete takes the record's scan type along with the list number.
                        // continue keeps a deleted list out of the 3-day counts.
                        TmsLoadUnload.getInstance().deleteByEwbsListNo(ewbsListNo,mLoadTask.getScanType());
                        continue;
                    }
                    if (diff > 3*24*60*60*1000) {// 超过3天
                        // Scan type "25" counts as unload and any other type as load. For example,
                        // a type-"25" list last scanned 5 days ago is about 432 000 000 ms old:
                        // above 3 days, under 8, so count2 goes up by one.
                        if (mLoadTask.getScanType().equals("25")){
                            count2=count2+1;
                        }else{
                            count1=count1+1;
                        }
                    }
                }
            }
            List<String> unloadEwbsListNoList = TmsLoadUnload.getInstance().findUnloadEwbList();
            // Second pass covers the unload lists, uses queryUnloadMaxScanData, and counts every
            // stale list as unload whatever its type.
            for (String ewbsListNo:unloadEwbsListNoList){
                LoadUnloadDbModel mLoadTask = TmsLoadUnload.getInstance().queryUnloadMaxScanData(ewbsListNo);
                if (mLoadTask != null&& !TextUtils.isEmpty(mLoadTask.getScanTime())) {
                    long diff = System.currentTimeMillis() - DateUtil.getLong(mLoadTask.getScanTime());
                    if (diff > 8*24*60*60*1000) {//超过8天,直接删除
                        LogUtil.info("删除任务号："+ewbsListNo+";详情："+mLoadTask.toString());
                        TmsLoadUnload.getInstance().deleteByEwbsListNo(ewbsListNo,mLoadTask.getScanType());
                        continue;
                    }
                    if (diff > 3*24*60*60*1000) {// 超过3天
                        count2=count2+1;
                    }
                }
            }
            List<Integer> list=new ArrayList<>();
            list.add(count1);
            list.add(count2);
            return list;
        }catch (Exception e){
            LogUtil.error("删除装卸车30天数据错误："+e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(List<Integer> integer) {
        super.onPostExecute(integer);
        // A null or wrong-sized result skips the dialog entirely.
        if (integer==null||integer.size()!=2){
            LogUtil.error("删除装卸车30天数据错误2");
            return;
        }
        String show="";
        if (integer.get(0)>0&&integer.get(1)>0){//装车、卸车
            show="装车和卸车";
        }else if (integer.get(0)>0){
            show="装车";
        }else if (integer.get(1)>0){//卸车
            show="卸车";
        }
        if (!TextUtils.isEmpty(show)){//有数据超过3天
            show=show+"暂存任务集中有超过3天的数据，请及时提交显示红色的暂存任务。";
        }
        // When both counts are zero, show stays empty and showDialog still receives the empty
        // string, so the receiver must treat that as nothing to report.
        if (mResultInterface != null) {
            mResultInterface.showDialog(show);
        }
    }
}
