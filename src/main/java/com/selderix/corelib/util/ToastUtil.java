/*
 * Shows short toasts, optionally started together with the error or success sound from SoundUtil.
 * Every display is posted to the application's handler and goes through one shared Toast object.
 * That object is created on first use and afterwards only has its text changed and is shown again.
 * The static fields carry the last text and timestamps between calls. Empty or null text, given
 * directly or loaded from a resource, shows nothing and plays no sound.
 */
package com.selderix.corelib.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.selderix.corelib.application.SelderixApplication;

public class ToastUtil {

    /**
     * Built from the application context of the first caller and reused for the life of the
     * process.
     */
    private static Toast toast;
    private static String oldMsg;
    private static long oneTime = 0;
    private static long twoTime = 0;


    /**
     * 普通提示
     */
    public static void showToast(final Context context, final String text) {

        if (!TextUtils.isEmpty(text)) {
            // Toast creation and display happen inside the posted Runnable, so they run on the
            // handler's thread rather than the caller's. Failures there are logged, not thrown.
            SelderixApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (toast == null) {
                            oneTime = System.currentTimeMillis();
                            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
                            toast.show();
                        } else {
                            twoTime = System.currentTimeMillis();
                            // Repeating the last text shows the existing toast again without
                            // calling setText. Any other text replaces the toast's text first and
                            // becomes oldMsg.
                            if (text.equals(oldMsg)) {
                                if (twoTime - oneTime > 0) {
                                    toast.show();
                                }
                            } else {
                                oldMsg = text;
                                toast.setText(text);
                                toast.show();
                            }
                        }
                        oneTime = twoTime;
                    } catch (Exception e) {
                        Log.e("[showToast]", e.getMessage());
                    }
                }
            });
        }


    }

    /**
     * 普通提示
     */
    public static void showToast(Context context, int resId) {
        String text = context.getString(resId);
        if (!TextUtils.isEmpty(text)) {
            showToast(context, text);
        }
    }

    /**
     * 普通提示，带失败声音
     */
    public static void showToastWithErrorSound(Context context, String text) {
        if (!TextUtils.isEmpty(text)) {
            // The sound is started before the toast is posted, and both are skipped entirely when
            // the text is empty.
            SoundUtil.getInstance(context).playErrorSound();
            ToastUtil.showToast(context, text);
        }
    }

    /**
     * 普通提示，带失败声音
     */
    public static void showToastWithErrorSound(Context context, int resId) {
        String text = context.getString(resId);
        if (!TextUtils.isEmpty(text)) {
            SoundUtil.getInstance(context).playErrorSound();
            ToastUtil.showToast(context, text);
        }
    }

    /**
     * 普通提示，带成功声音
     */
    public static void showToastWithSuccessSound(Context context, String text) {
        if (!TextUtils.isEmpty(text)) {
            SoundUtil.getInstance(context).playSuccessSound();
            ToastUtil.showToast(context, text);
        }
    }

    /**
     * 普通提示，带成功声音
     */
    public static void showToastWithSuccessSound(Context context, int resId) {
        String text = context.getString(resId);
        if (!TextUtils.isEmpty(text)) {
            SoundUtil.getInstance(context).playSuccessSound();
            ToastUtil.showToast(context, text);
        }
    }

}
