/*
 * Groups device-level helpers for the handheld terminal: recognizing the model from Build.MODEL,
 * reading the app version and installed APK path, deciding whether a newer version string means an
 * upgrade, and changing system settings. Settings such as the system time, the home key and the
 * status bar are applied in two steps. First the android.device DeviceManager API is called, with
 * any Exception or Error logged; then a broadcast on the service-settings action is sent whether
 * or not that call succeeded. Each model check is an independent boolean test, and getModelValue
 * chains them to pick a single code.
 */
package com.selderix.yunda_express.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.device.DeviceManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;

public class PdaHelper {
    private static final String KaiLigetSnAction = "com.android.receive_get_pda_sn";
    private static final String KaiLiSetAction = "com.android.service_settings";
    /**
     * Created once when the class loads. Every method that uses it catches both Exception and
     * Error around the calls, so a failing device API is logged instead of crashing the caller.
     */
    private static DeviceManager deviceManager = new DeviceManager();
    private static PdaHelper helper;

    /**
     * Only checkSDState and is63100Device need this instance; every other method is static.
     */
    public static PdaHelper getInstance() {
        if (helper == null) {
            helper = new PdaHelper();
        }
        return helper;
    }

    public boolean checkSDState() {
        // True only when external storage is mounted read-write; read-only mounting and every
        // other state give false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 从包中获取版本号
     */
    public static String getVersion(Context context) {
        // Stays null when the package lookup fails; checkHaveUpgrade then treats that null as an
        // upgrade being available.
        String version = null;
        try {
            version = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.error(e);
        }
        return version;
    }

    public static String getPackageName() {
        return YUNDAApplication.getInstance().getPackageName();
    }

    /**
     * Only a thrown Exception or Error from the device API falls through to the serial stored
     * under KaiLiSN, or an empty string if none is stored. A null returned by the API is passed on
     * as is.
     */
    public static String getDeviceId() {
        if (deviceManager != null) {
            try {
                return deviceManager.getDeviceId();
            } catch (Exception e) {
                LogUtil.error("UBX获取SN异常：" + e.getMessage());
            } catch (Error e) {
                LogUtil.error("UBX获取SN异常：" + e.getMessage());
            }
        }
        return SPUtil.getString("KaiLiSN", "");
    }

    public static void setSystemTime(Context context,long dateTime) {
        // Zero or negative timestamps are ignored before either channel is used.
        if(dateTime <= 0){
            return;
        }
        if (deviceManager != null) {
            try {
                deviceManager.setCurrentTime(dateTime);
            } catch (Exception e) {
                LogUtil.error("UBX设置系统时间失败：" + e.getMessage());
            } catch (Error e) {
                LogUtil.error("UBX设置系统时间失败：" + e.getMessage());
            }
        }
        // Sent even after a successful DeviceManager call, with the value as a decimal string
        // under pda_systime.
        Intent intent = new Intent(KaiLiSetAction);
        intent.putExtra("pda_systime",String.valueOf(dateTime));
        context.sendBroadcast(intent);
    }

    public boolean is63100Device() {
        return "i6200 Series".equalsIgnoreCase(android.os.Build.MODEL);
    }

    public static boolean isU2Device() {
        return "SQ46".equalsIgnoreCase(Build.MODEL)|| "U2".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isM7() {
        // The last three checks strip spaces from the model first, so "M7 (H)" matches "M7(H)".
        // The first three compare the raw model string.
        return "i6310T".equalsIgnoreCase(Build.MODEL)
                || "M7".equalsIgnoreCase(Build.MODEL)
                || "i6310".equalsIgnoreCase(Build.MODEL)
                || "M7(H)".equalsIgnoreCase(Build.MODEL.replace(" ",""))
                || "M7(M)".equalsIgnoreCase(Build.MODEL.replace(" ",""))
                || "M7(L)".equalsIgnoreCase(Build.MODEL.replace(" ",""));
    }

    public static boolean isSQ38() {
        return "SQ38".equalsIgnoreCase(Build.MODEL) || "i6210".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isK2() {
        return "K2".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isK7() {
        return "K7".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isCT48() {
        return "CT48".equalsIgnoreCase(Build.MODEL);
    }

    /**
     * 获取已安装Apk文件的路径
     *
     */
    public static String getSourceApkPath(String packageName) {
        // A null or empty name and a package that is not installed both give null instead of an
        // exception.
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }

        try {
            PackageManager pm = YUNDAApplication.getInstance().getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);

            return appInfo.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.error("getSourceApkPath错误：" + e.getMessage());
            return null;
        }
    }

    /**
     * 判断当前版本是否需要更新
     *
     * @param newVersion
     * @return
     */
    public static boolean checkHaveUpgrade(String newVersion) {
        try {
            String currVersion = PdaHelper.getVersion(YUNDAApplication.getInstance());
            if (newVersion.equals(currVersion)) {
                return false;
            }

            String[] nv = newVersion.split("\\.");
            String[] cv = currVersion.split("\\.");
            for (int i = 0; i < 4; i++) {
                if (nv[i].equals(cv[i])) {
                    continue;
                }

                return Integer.valueOf(nv[i]) > Integer.valueOf(cv[i]);
            }

            return false;
        } catch (Exception e) {
            // Any exception, such as a null version, fewer than four parts or a non-numeric part,
            // is logged and reported as an upgrade being available.
            LogUtil.error("版本检查错误：" + e.getMessage());
            return true;
        }
    }

    public static String getModelValue() {
        // The first matching check wins in this order, and a model matching none of them,
        // including one for which is63100Device is true, gets 1052.
        return isU2Device() ? "1039" :
                isM7() ? "1036" :
                        isSQ38() ? "1065" :
                                isK2() ? "1043" :
                                        isK7() ? "1045" :
                                        isCT48()? "1106":
                                                "1052";
    }

    /**
     * 系统启用/禁用home键和通知栏 包括手势菜单
     * @param enableHomeKey
     * @param enableStatusBar
     * @param context
     */
    public static void enableHomeKeyAndStatusBar(Context context,boolean enableHomeKey, boolean enableStatusBar) {
        if(deviceManager != null){
            try{
                deviceManager.enableHomeKey(enableHomeKey);
                deviceManager.enableStatusBar(enableStatusBar);
            }catch (Exception e){
                LogUtil.error("UBX启用/禁用home键和状态栏失败：" + e.getMessage());
            } catch (Error e) {
                LogUtil.error("UBX启用/禁用home键和状态栏失败：" + e.getMessage());
            }
        }
        // Each switch is sent as on or off, and the broadcast goes out whatever happened in the
        // DeviceManager calls.
        Intent intent = new Intent(KaiLiSetAction);
        intent.putExtra("pda_key_home",enableHomeKey ? "on" : "off" );
        intent.putExtra("pda_statusbar",enableStatusBar ? "on" : "off" );
        context.sendBroadcast(intent);
    }

    /**
     * Only sends a request broadcast on the get-SN action; nothing is returned or stored here.
     */
    public static void getKaiLiSN(Context context) {
        Intent intent = new Intent(KaiLigetSnAction);
        context.sendBroadcast(intent);
    }

}
