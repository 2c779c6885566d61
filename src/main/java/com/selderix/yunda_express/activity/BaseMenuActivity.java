/*
 * Base for menu screens: each one registers with AppManager and listens for screen on and off
 * through ScreenObserver. If the screen turns off while the app is in the background, any pending
 * alarm is cancelled and a one-shot alarm is set. One hour later that alarm starts TimeOutService
 * with action "timeout". If the screen turns on while the app is still in the background, the
 * alarm is cancelled. onDestroy stops the screen listener and removes the activity from
 * AppManager.
 */
package com.selderix.yunda_express.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.selderix.corelib.SelderixMenuActivity;
import com.selderix.yunda_express.service.TimeOutService;
import com.selderix.yunda_express.util.AppManager;
import com.selderix.yunda_express.util.ScreenObserver;

/**
 * Activity基类
 */

public class BaseMenuActivity extends SelderixMenuActivity{

    /**
     * Created in onCreate and stopped in onDestroy; the null check there covers the case where it
     * was never created.
     */
    protected ScreenObserver mScreenObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mScreenObserver = new ScreenObserver(this);
        mScreenObserver
                .requestScreenStateUpdate(new ScreenObserver.ScreenStateListener() {

                    @Override
                    public void onScreenOn() {
                        // When the screen comes back on, the alarm is cancelled only if the app is
                        // in the background.
                        boolean is2BG = ScreenObserver.isAppBrought2Background(BaseMenuActivity.this);
                        if(is2BG) {
                            cancelAlarmManager();
                        }
                    }

                    @Override
                    public void onScreenOff() {
                        boolean is2BG = ScreenObserver.isAppBrought2Background(BaseMenuActivity.this);
                        if(is2BG) {
                            // Cancelling first and then setting restarts the full one-hour
                            // countdown on each screen-off.
                            cancelAlarmManager();
                            setAlarmManager();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mScreenObserver != null) {
            mScreenObserver.stopScreenStateUpdate();
        }
        AppManager.getAppManager().finishActivity(this);
    }

    private void setAlarmManager() {
        Intent tIntent = new Intent(this, TimeOutService.class);
        tIntent.putExtra("action", "timeout");
        // The PendingIntent is matched by request code 1024 and the TimeOutService component.
        // Extras are not part of that match, so the one built in cancelAlarmManager without the
        // extra still matches this one.
        PendingIntent tSender = PendingIntent.getService(this, 1024, tIntent, PendingIntent.FLAG_UPDATE_CURRENT);
         AlarmManager mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
         // 60 * 60 * 1000 = 3,600,000 ms, one hour of wall-clock time. RTC_WAKEUP wakes the device
         // when the alarm fires.
         mAlarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 60 * 1000, tSender);
    }

    private void cancelAlarmManager() {
        Intent tIntent = new Intent(this, TimeOutService.class);
        PendingIntent tSender = PendingIntent.getService(this, 1024, tIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        mAlarmManager.cancel(tSender);
    }
}
