/*
 * Gives feedback for scan results by combining toasts, SoundUtil sounds and vibration. Every toast
 * goes through showToast, which posts it to the handler held by SelderixApplication so that it
 * runs on that handler's thread. The showError and showSuccess variants play a sound and then
 * toast. The play methods pair a sound with a one-second vibration, and most public methods catch
 * and log their own exceptions.
 */
package com.selderix.yunda_express.util;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.Toast;

import com.selderix.corelib.application.SelderixApplication;
import com.selderix.corelib.util.LogUtil;

/**
 * Toast提示控件工具类
 */
public class ToastUtil {

    public static final String TAG = "ToastUtil";

    /**
     * 在主线程中显示Toast
     * @param context
     * @param message
     */
    public static void showToast(final Context context, final String message) {
        // Null or empty messages show nothing. The posted runnable uses only the application
        // context, so it does not rely on an activity that may be gone by the time it runs.
        if (!TextUtils.isEmpty(message)) {
            SelderixApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        LogUtil.error(e.getMessage());
                    }
                }
            });
        }
    }

    public static void showToast(final Context context, int messageId) {
        // Unlike the other int overloads, this one has no try/catch, so an unknown resource id
        // throws to the caller.
        String text = context.getApplicationContext().getString(messageId);
        if (!TextUtils.isEmpty(text)) {
            showToast(context, text);
        }
    }

    public static void showError(final Context context, String message) {
        try {
            // The sound and the toast are both skipped for an empty message, so an error sound
            // never plays without its text.
            if (!TextUtils.isEmpty(message)) {
                SoundUtil.getInstance(context.getApplicationContext()).playErrorSound();
                showToast(context, message);
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
    }
    public static void showErrorWithVibrate(Context context, String message) {
            // Adds a one-second vibration between the error sound and the toast. vibrate logs its
            // own failures, so a missing vibrator still lets the toast show.
            try {
                if (!TextUtils.isEmpty(message)) {
                    SoundUtil.getInstance(context).playErrorSound();
                    vibrate(context, 1000);
                    showToast(context, message);
                }
            } catch (Exception e) {
                LogUtil.error(e.getMessage());
            }
    }

    /**
     * This method and the next three share the sound-plus-vibration pattern; only the SoundUtil
     * clip differs.
     */
    public static void playYunSound(Context context) {
        try {
            SoundUtil.getInstance(context).playYunSound();
            vibrate(context, 1000);
        } catch (Exception e) {
           LogUtil.error(e.getMessage());
        }
    }
    public static void playYueSound(Context context) {
        try {
            SoundUtil.getInstance(context).playYueSound();
            vibrate(context, 1000);
        } catch (Exception e) {
           LogUtil.error(e.getMessage());
        }

    }
    public static void playAnSound(Context context) {
        try {
            SoundUtil.getInstance(context).playAnSound();
            vibrate(context, 1000);
        } catch (Exception e) {
           LogUtil.error(e.getMessage());
        }
    }
    public static void playAnAndYunSound(Context context) {
        try {
            SoundUtil.getInstance(context).playYunAndAnSound();
            vibrate(context, 1000);
        } catch (Exception e) {
           LogUtil.error(e.getMessage());
        }
    }
    /**
     * Plays a sound only, with no toast or vibration; the log line is prefixed with TAG.
     */
    public static void playSuccessSound(Context context) {
        try {
            SoundUtil.getInstance(context).playSuccessSound();
        } catch (Exception e) {
           LogUtil.error(TAG + e.getMessage());
        }
    }

    public static void playErrorSound(Context context) {
            try {
                SoundUtil.getInstance(context).playErrorSound();
            } catch (Exception e) {
               LogUtil.error(TAG + e.getMessage());
            }
    }


    /**
     * Resource-id form of showError; an unknown id is caught and logged here instead of being
     * thrown.
     */
    public static void showError(final Context context, int messageId) {
        try {
            String text = context.getString(messageId);
            if (!TextUtils.isEmpty(text)) {
                SoundUtil.getInstance(context).playErrorSound();
                showToast(context, text);
            }
        } catch (Exception e) {
           LogUtil.error(e.getMessage());
        }
    }

    public static void showSuccess(final Context context, String message) {
        try {
            if (!TextUtils.isEmpty(message)) {
                SoundUtil.getInstance(context).playSuccessSound();
                showToast(context, message);
            }
        } catch (Exception e) {
           LogUtil.error(e.getMessage());
        }
    }

    /**
     * Catches and logs any failure, including a null vibrator service, so vibration problems never
     * reach the callers' catch blocks.
     */
    private static void vibrate(Context context, long milliseconds) throws Exception {
        try {
            Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vib.vibrate(milliseconds);
        } catch (Exception e) {
           LogUtil.error(TAG + e.getMessage());
        }
    }

    /**
     * Plays the success sound only when the resolved text is non-empty, then toasts it.
     */
    public static void showSuccess(final Context context, int messageId) {
        try {
            String text = context.getString(messageId);
            if (!TextUtils.isEmpty(text)) {
                SoundUtil.getInstance(context).playSuccessSound();
                showToast(context, text);
            }
        } catch (Exception e) {
           LogUtil.error(e.getMessage());
        }
    }
}
