/*
 * Wraps device-level controls: reading a device ID, setting the system clock, and locking the Home
 * key and the status bar. The Home key and the status bar each have two variants. One sends a
 * broadcast carrying a lock_flag boolean for a receiver to act on. The other, named with a 2,
 * calls the shared DeviceManager directly and logs any exception instead of throwing it.
 */
package com.selderix.corelib.util;

import android.content.Intent;
import android.device.DeviceManager;
import android.util.Log;

import com.selderix.corelib.application.SelderixApplication;

public class SelderixDeviceTool {

    private static final String LOCKHOME = "android.intent.action.HOME_LOCK_FLAG";
    private static final String LOCKSTATUSBAR = "android.intent.action.STATUSBAR_LOCK_FLAG";
    private static final String LOCK_FLAG = "lock_flag";

    /**
     * Created once when the class loads and shared by every method below.
     */
    private static DeviceManager deviceManager = new DeviceManager();

    /***
     * 获取Device ID
     */
    public static String getDeviceId() {
        try {
            return deviceManager.getDeviceId();
        } catch (Exception e) {
            Log.e("[getDeviceId]", String.valueOf(e.getMessage()));
        }
        // Any exception from DeviceManager is logged and turned into an empty string.
        return "";
    }

    /**
     * 设置系统时间
     *
     * @param timeMillis 时间戳
     */
    public static void setSystemTime(long timeMillis) {
        // Zero or negative timestamps are ignored silently, so setSystemTime(0) changes nothing.
        // Unlike the other calls, this one does not catch exceptions from setCurrentTime.
        if (timeMillis > 0) {
            deviceManager.setCurrentTime(timeMillis);
        }
    }

    /**
     * 启用或屏蔽Home键（广播方式）
     */
    public static void enableHomeKey(boolean enabled) {
        Intent intent = new Intent();
        intent.setAction(LOCKHOME);
        intent.putExtra(LOCK_FLAG, enabled);
        SelderixApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * 启用或屏蔽Home键（DeviceManager方式）
     */
    public static void enableHomeKey2(boolean enabled) {
        try {
            deviceManager.enableHomeKey(enabled);
        } catch (Exception e) {
            Log.e("[enableHomeKey2]", String.valueOf(e.getMessage()));
        }
    }

    /**
     * 状态栏显示关闭
     */
    public static void enableStatusBar(boolean enabled) {
        Intent intent = new Intent();
        intent.setAction(LOCKSTATUSBAR);
        intent.putExtra(LOCK_FLAG, enabled);
        SelderixApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * 状态栏显示关闭
     */
    public static void enableStatusBar2(boolean enabled) {
        try {
            deviceManager.enableStatusBar(enabled);
        } catch (Exception e) {
            Log.e("[enableStatusBar2]", String.valueOf(e.getMessage()));
        }
    }

}
