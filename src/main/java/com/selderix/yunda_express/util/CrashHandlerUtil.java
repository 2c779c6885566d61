/*
 * Replaces the process-wide uncaught-exception handler with a singleton that logs the crash and
 * writes the stack trace to a file. It then either calls back to the app or passes the crash to
 * the handler it replaced. init must run before any crash can be caught, because it stores both
 * the application context used to find the log directory and the earlier handler. When a callback
 * is set, it takes over from the earlier handler instead of running alongside it.
 */
package com.selderix.yunda_express.util;

import android.content.Context;

import com.selderix.corelib.util.LogUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 未捕获异常处理：写崩溃日志 CrashLog/yyyy-MM-dd-时间戳.log，再回调退出程序
 */
public class CrashHandlerUtil implements Thread.UncaughtExceptionHandler {
    private static CrashHandlerUtil instance;

    private Context mContext;
    private OnSystemCrashCallback mCallback;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public interface OnSystemCrashCallback {
        void OnSystemCrash();
    }

    private CrashHandlerUtil() {
    }

    public static synchronized CrashHandlerUtil getInstance() {
        if (instance == null) {
            instance = new CrashHandlerUtil();
        }
        return instance;
    }

    public void init(Context context, OnSystemCrashCallback callback) {
        // The application context outlives any Activity, so holding it here does not keep a screen
        // alive.
        mContext = context.getApplicationContext();
        mCallback = callback;
        // Read before replacing, so the earlier handler can still receive crashes when no callback
        // was given.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        String info = writer.toString();
        LogUtil.error("程序崩溃：" + info);
        // A failed save is only logged, so the callback or the earlier handler still runs
        // afterwards.
        saveCrashFile(thread, info);
        if (mCallback != null) {
            mCallback.OnSystemCrash();
        } else if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    // 与日志上传读取的目录一致：有SD卡用外部文件目录，否则外部缓存目录（不可用时用内部缓存目录）
    private void saveCrashFile(Thread thread, String info) {
        FileWriter fw = null;
        try {
            File cacheDir = mContext.getExternalCacheDir();
            File dir = new File(StringUtils.isExistSDCard() ? mContext.getExternalFilesDir(null) : (cacheDir != null ? cacheDir : mContext.getCacheDir()), "CrashLog");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Date now = new Date();
            // The day string plus epoch milliseconds keeps several crashes on the same day in
            // separate files.
            String fileName = new SimpleDateFormat("yyyy-MM-dd").format(now) + "-" + now.getTime() + ".log";
            fw = new FileWriter(new File(dir, fileName));
            fw.write(DateUtil.getDateTime(now) + " " + thread.getName() + "\n");
            fw.write(info);
            fw.flush();
        } catch (Exception e) {
            LogUtil.error("保存崩溃日志失败：" + e.getMessage());
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
