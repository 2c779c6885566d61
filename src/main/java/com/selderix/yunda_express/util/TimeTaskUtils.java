/*
 * Keeps one lazily created instance that owns a single Timer. starTimetask cancels any running
 * timer, then schedules a task that fires after one second and then every hour, and on each run
 * logs whether the network is connected. cancelTimetask stops it.
 */
package com.selderix.yunda_express.util;

import com.selderix.corelib.util.LogUtil;
import com.selderix.corelib.util.NetworkUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能 : 定时任务工具类
 *
 */
public class TimeTaskUtils {

    private static TimeTaskUtils timeTaskUtils = null ;
    private Timer timer ;

    public static TimeTaskUtils getInstance() {
        if (timeTaskUtils == null){
            timeTaskUtils = new TimeTaskUtils();
        }
        return timeTaskUtils;
    }

    public void starTimetask(){

        // Cancelling first keeps a repeated start from leaving two timers running; a cancelled
        // Timer cannot be reused, so a new one is created.
        cancelTimetask();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (NetworkUtil.isNetworkConnected()){
                    LogUtil.info("时间更新:");
                    String siteCode = SPUtil.getSiteCode();
                    String jsonStr = "{\"sitecode\":" + siteCode+ ",\"TIME\":\"\"}";
                }else {
                    LogUtil.info("无网络连接");
                }
            }
        };

        timer.schedule(timerTask,1000,60*60*1000);
    }

    /**
     * 取消定时任务
     */
    public void cancelTimetask(){
        if(timer != null){
            timer.cancel();
        }

    }
}
