/*
 * Reports screen on and off changes on Android to one ScreenStateListener.
 * requestScreenStateUpdate stores the listener and registers an inner BroadcastReceiver for
 * screen-on, screen-off and user-present broadcasts. It then pushes the current screen state at
 * once, so the listener gets one callback before any broadcast arrives. The current state comes
 * from calling PowerManager.isScreenOn through a Method that the constructor looks up.
 * stopScreenStateUpdate unregisters that same receiver, so it belongs after a request, and two
 * static helpers answer lock-screen and top-task questions without an instance.
 */
package com.selderix.yunda_express.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.selderix.corelib.util.LogUtil;

import java.lang.reflect.Method;
import java.util.List;

/*
 * 屏幕状态观察者
 */
public class ScreenObserver
{
    private static final String TAG = "ScreenObserver.class";

    private Context mCxt;
    /**
     * Static, so each new instance overwrites the lookup that all instances share; it stays null
     * if the method is not found.
     */
    private static Method mReflectScreenState;
    private ScreenStateListener mListener;
    private ScreenBroadcastReceiver mScreenReceiver;

    public ScreenObserver(Context context)
    {
        mCxt = context;
        mScreenReceiver = new ScreenBroadcastReceiver();
        try {
            // A failed lookup is only logged; isScreenOn then gets an exception from invoke and
            // returns false.
            mReflectScreenState = PowerManager.class.getMethod("isScreenOn");
        } catch (NoSuchMethodException e) {
            LogUtil.error(TAG + e.getMessage());
        }
    }

    /**
     * screen状态广播接收者
     */
    private class ScreenBroadcastReceiver extends BroadcastReceiver
    {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent)
        {
            action = intent.getAction();
            // An intent without an action, or a listener that is not yet set, is ignored instead
            // of failing.
            if(action == null || mListener == null){
                return;
            }

            switch (action) {
                case Intent.ACTION_SCREEN_ON:
                    mListener.onScreenOn();
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    mListener.onScreenOff();
                    break;
                // Registered in the filter but produces no callback.
                case Intent.ACTION_USER_PRESENT:
                    // 解锁
                    break;
            }
        }
    }

    /**
     * 请求screen状态更新
     */
    public void requestScreenStateUpdate(ScreenStateListener listener)
    {
        mListener = listener;
        // Registering before reading the state means a change right after the read is still
        // delivered.
        startScreenBroadcastReceiver();

        getScreenState();
    }

    private void getScreenState()
    {
        PowerManager manager = (PowerManager) mCxt.getSystemService(Context.POWER_SERVICE);
        if (isScreenOn(manager))
        {
            if (mListener != null)
            {
                mListener.onScreenOn();
            }
        }
        else
        {
            if (mListener != null)
            {
                mListener.onScreenOff();
            }
        }
    }

    /**
     * 停止screen状态更新
     */
    public void stopScreenStateUpdate()
    {
        // Android throws IllegalArgumentException for a receiver that is not registered, so call
        // this only after requestScreenStateUpdate or startScreenBroadcastReceiver.
        mCxt.unregisterReceiver(mScreenReceiver);
    }

    /**
     * 启动screen状态广播接收器
     */
    public void startScreenBroadcastReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);

        mCxt.registerReceiver(mScreenReceiver, filter);
    }

    /**
     * screen是否打开
     */
    public boolean isScreenOn(PowerManager pm)
    {
        boolean screenState = false;
        try
        {
            // Any failure, including a missing method, leaves false, so callers then see "screen
            // off".
            screenState = (Boolean) mReflectScreenState.invoke(pm);
        }
        catch (Exception e)
        {
            LogUtil.error(TAG + e.getMessage());
        }
        return screenState;
    }

    /**
     * 是否为锁屏状态
     */
    public static boolean isScreenLocked(Context context)
    {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * 监听锁屏相关接口
     */
    public interface ScreenStateListener
    {
        public void onScreenOn();

        public void onScreenOff();
    }

    /**
     * 判断本程序是否位于最前台任务
     */

    public static boolean isAppBrought2Background(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Get the info from the currently running task
        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);

        // True only when the top activity of the most recent task belongs to this app's package;
        // an empty task list gives false, and getRunningTasks(1) asks for one task at most.
        return !taskInfo.isEmpty() && taskInfo.get(0).topActivity.getPackageName().equals(context.getPackageName());
    }
}
