/*
 * Each start request sends the user back to the login screen. A worker thread posts message 200 to
 * a Handler that onCreate bound to the main looper, and then stops the service. handleMessage then
 * runs on the main thread and opens LoginActivity.
 */
package com.selderix.yunda_express.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.activity.LoginActivity;

/**
 * 超时服务，进入息屏状态后倒计时超时退出应用的服务。
 */
public class TimeOutService extends Service implements Handler.Callback {
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        forceAppExit();
        return super.onStartCommand(intent, flags, startId);
    }

    private void forceAppExit() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.info("息屏过后超时，退出登录");
                if (handler != null){
                    handler.sendEmptyMessage(200);
                }
                stopSelf();
            }
        }).start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg != null){
            if (msg.what == 200){
                Intent intents = new Intent(getBaseContext(), LoginActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // application context rather than from an Activity.
                intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(intents);
            }
        }
        // Returning false lets the Handler's own handleMessage run as well; the default one does
        // nothing.
        return false;
    }
}
