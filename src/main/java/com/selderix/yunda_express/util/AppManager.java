/*
 * Keeps every registered Activity on one static stack so the app can finish them singly or all
 * together, then end its own process. Activities join through addActivity and leave through
 * finishActivity, and finishAllActivity and AppExit close whatever is still held.
 */
package com.selderix.yunda_express.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 管理，退出程序时关闭所有界面
 */
public class AppManager {
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * Created on first call; synchronized so two threads cannot each build their own instance.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移出堆栈并结束该Activity（已销毁的只移出）
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removes the first occurrence only, so an Activity added twice stays on the stack
            // once.
            activityStack.remove(activity);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, so entries already finishing are dropped too.
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public void AppExit() {
        finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
