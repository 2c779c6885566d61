/*
 * Polls the local load-scan table for records that are not yet uploaded and hands them to the
 * upload event. launch passes one list number and a scan type through the start intent, and
 * onStartCommand stores them in fields. On each poll message the main-looper handler queries with
 * those fields. An empty result re-posts the poll 60 000 ms later. A non-empty result runs the
 * UploadAllLoadHewbNo event and schedules nothing further here. close stops the service, and
 * onDestroy drops any poll still pending.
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

import java.util.List;

public class UploadLoadService extends YDService implements Handler.Callback {


    private Handler mHandler;
    private String mEwbsListNo;
    public static final int EMPTY_MESSAGE = 0X6D;
    private String mScanType;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.info(getClass().getSimpleName() + "[启动UploadLoadService]");
        mHandler = new Handler(this);
        // The first poll is queued, not run inline. It therefore executes on the main looper after
        // onCreate returns, and so after the event registration on the next line.
        mHandler.sendEmptyMessage(EMPTY_MESSAGE);
        registerCodeForEventListener(BusinessEventCode.UploadAllLoadHewbNo);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves the previous filters in place. A second launch on a running service
        // only replaces the filters; onCreate is not re-run, so no extra poll is posted.
        if (intent != null) {
            mEwbsListNo = intent.getStringExtra("EWBS_LIST_NO");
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
                // The list may be null or empty. Both cases fall through to the delayed re-poll.
                if (list != null && list.size() > 0) {
                    runEvent(BusinessEventCode.UploadAllLoadHewbNo, list, mScanType);
                } else {
                    mHandler.sendEmptyMessageDelayed(EMPTY_MESSAGE, 60 * 1000);
                }
            } catch (Exception e) {
                // An exception is only logged. As with a non-empty result, nothing is re-posted,
                // so polling stops for the rest of this service instance.
                LogUtil.error(getClass().getSimpleName() + e.getMessage());
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // A null token removes every pending poll, so no delayed message reaches the destroyed
            // service. Nulling the field drops the reference.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        LogUtil.info(getClass().getSimpleName() + "[关闭UploadLoadService]");
    }

    public static void launch(Context context, String mEwbsListNo, String mScanType) {
        Intent intent = new Intent(context, UploadLoadService.class);
        intent.putExtra("EWBS_LIST_NO", mEwbsListNo);
        intent.putExtra("SCAN_TYPE", mScanType);
        context.startService(intent);
    }


    public static void close(Context context) {
        Intent intent = new Intent(context, UploadLoadService.class);
        context.stopService(intent);
    }


}
