/*
 * Schedules and cancels a one-shot wake-up alarm that starts a given Service class with a given
 * action, using AlarmManager and a PendingIntent rebuilt the same way in both methods.
 */
package com.selderix.yunda_express.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class PollingUtils {

    /**
     * 开启轮询服务
     */
    public static void startPollingService(Context context, long interval, Class<?> cls, String action) {
        //获取AlarmManager系统服务
        AlarmManager manager = (AlarmManager) context.
                getSystemService(Context.ALARM_SERVICE);

        //包装需要执行Service的Intent
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        // Request code 0 with FLAG_UPDATE_CURRENT means that starting again with the same class
        // and action reuses this PendingIntent, so the new alarm replaces the pending one. The
        // alarm fires once, measured from elapsed time since boot, so each further poll needs
        // another call.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        //触发服务的起始时间
        long triggerAtTime = SystemClock.elapsedRealtime();

        //在interval毫秒后执行一次Service
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime + interval, pendingIntent);

    }

    /**
     * 停止轮询服务
     */
    public static void stopPollingService(Context context, Class<?> cls, String action) {
        AlarmManager manager = (AlarmManager) context.
                getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        // Cancel finds the alarm only because this intent matches the scheduled one by component
        // and action; extras play no part in that match.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        //取消正在执行的服务
        manager.cancel(pendingIntent);
    }
}
