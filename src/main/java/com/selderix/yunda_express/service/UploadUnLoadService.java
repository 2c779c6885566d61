/*
 * Polls the local table for unload scans that are not yet uploaded and passes them to the unload
 * upload event. Unlike the load variant, launch sends a whole ArrayList of list numbers with the
 * scan type. onStartCommand stores these for the main-looper handler, which queries on every poll
 * message. No match re-polls after 60 000 ms. A match runs UploadAllUnLoadHewbNo and schedules no
 * further poll here. close ends the service, and onDestroy clears pending messages.
 */
package com.selderix.yunda_express.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.runner.BusinessEventCode;

import java.util.ArrayList;
import java.util.List;

public class UploadUnLoadService extends YDService implements Handler.Callback {


    private Handler mHandler;
    private ArrayList<String> mEwbsListNo;
    public static final int EMPTY_MESSAGE = 0XD1;
    private String mScanType;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.info(getClass().getSimpleName() + "[启动UploadUnLoadService]");
        mHandler = new Handler(this);
        // Queued rather than called directly. The query runs after onCreate finishes, once the
        // listener below has been registered.
        mHandler.sendEmptyMessage(EMPTY_MESSAGE);
        registerCodeForEventListener(BusinessEventCode.UploadAllUnLoadHewbNo);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Read as a string array list, matching the ArrayList put by launch. When the intent
            // is null the earlier filters remain.
            mEwbsListNo = intent.getStringArrayListExtra("EWBS_LIST_NO");
            mScanType = intent.getStringExtra("SCAN_TYPE");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == EMPTY_MESSAGE) {
            try {
                List<LoadUnloadDbModel> list = TmsLoadUnload.getInstance().findAllNotUploadHewbNo(mEwbsListNo, mScanType);
                // Only a non-empty list triggers the upload event. Null and empty are both treated
                // as nothing to send yet.
                if (list != null && list.size() > 0) {
                    runEvent(BusinessEventCode.UploadAllUnLoadHewbNo, list, mScanType);
                } else {
                    mHandler.sendEmptyMessageDelayed(EMPTY_MESSAGE, 60 * 1000);
                }
            } catch (Exception e) {
                // The error is only logged and nothing is re-posted, so polling ends for this
                // instance, just as after a successful hand-off.
                LogUtil.error(getClass().getSimpleName() + e.getMessage());
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Clearing with a null token cancels every queued poll before the handler reference is
            // dropped.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        LogUtil.info(getClass().getSimpleName() + "[关闭UploadUnLoadService]");
    }

    public static void launch(Context context, ArrayList<String> mEwbsListNo, String mScanType) {
        Intent intent = new Intent(context, UploadUnLoadService.class);
        intent.putExtra("EWBS_LIST_NO", mEwbsListNo);
        intent.putExtra("SCAN_TYPE", mScanType);
        context.startService(intent);
    }


    public static void close(Context context) {
        Intent intent = new Intent(context, UploadUnLoadService.class);
        context.stopService(intent);
    }


}
