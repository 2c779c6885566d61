/*
 * Keeps app settings in one private SharedPreferences file and builds server URLs from them. Each
 * address getter reads a host key and a port key, falls back to the matching Common constant when
 * a key is missing, and joins scheme, host and port, some adding a fixed path. Writes use commit,
 * so they reach disk before the method returns.
 */
package com.selderix.yunda_express.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.util.common.Common;

public class SPUtil {

    private static final String SP_NAME = "YunDaDot";

    public static void setSiteName(String siteName) {
        saveString("SiteName", siteName);
    }

    public static String getSiteName() {
        return getString("SiteName", "");
    }

    public static String getSiteCode() {
        return SPUtil.getString("SiteCode", "");
    }

    public static void setSiteCode(String siteCode) {
        saveString("SiteCode", siteCode);
    }

    public static String getSiteId() {
        return SPUtil.getString("SiteId", "");
    }

    public static void setSiteId(String siteId) {
        saveString("SiteId", siteId);
    }

    /**
     * 清仓服务器地址
     */
    public static String getClearStoreAddress() {
        return "https://" + getString("clazzAddress", Common.CLAZZ_ADDRESS) + ":" + getString("clazzPort", Common.CLAZZ_PORT);
    }

    /**
     * 升级服务地址
     */
    public static String getUpdateServiceAddress() {
        // Unlike most getters, this one returns a full endpoint with its path, over plain http.
        return "http://" + getString("upgradeUrl", Common.UPGRADEURL) + ":" + getString("upgradePotr", Common.UPGRADEPOTR) + "/tmpapi/taskinfo/find";
    }

    /**
     * IM服务器地址
     */
    public static String getIMServiceAddress() {
        return "http://" + getString("queryAndLoginUrl", Common.QUERYANDLOGINURL) + ":" + getString("queryloadAndLoginPort", Common.QUERYANDLOGINPORT);
    }

    public static String getUploadAddress() {
        return "http://" +
                getString("updateFileDataUrl", Common.UPDATEFILEDATAURL)
                + ":"
                + getString("updateFileDataPort", Common.UPDATEFILEDATAPORT);
    }

    public static String getDownloadAddress() {
        return "http://" +
                getString("basicDateDoenloadUrl", Common.BASICDATEDOENLOADURL)
                + ":"
                + getString("basicDateDoenloadPotr", Common.BASICDATEDOENLOADPOTR);
    }

    public static String getBindVerify() {
        return "http://" +
                getString("registrationUrl", Common.REGISTRATIONURL)
                + ":"
                + getString("registrationPort", Common.REGISTRATIONPORT);
    }

    /**
     * 扫描、下单服务器地址
     */
    public static String getScanPlatform() {
        return "http://" + getString("scanServerIp", Common.SCAN_SERVER_IP) + ":" + getString("scanServerPort", Common.SCAN_SERVER_PORT);
    }

    /**
     * 获取清仓数据
     */
    public static String getClazzData() {
        return "https://" + getString("clazzAddress", Common.CLAZZ_ADDRESS)
                + ":" + getString("clazzPort", Common.CLAZZ_PORT) + "/teamMatnDown/queryList.do";
    }

    /**
     * 上报清仓数据
     */
    public static String uploadClazzData() {
        return "https://" + getString("clazzAddress", Common.CLAZZ_ADDRESS)
                + ":" + getString("clazzPort", Common.CLAZZ_PORT) + "/teamMatnUp/add.do";
    }

    private static SharedPreferences getSP() {
        // Looks the file up on every call; Android caches loaded preferences per name, so repeated
        // reads come from memory.
        return YUNDAApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor() {
        return getSP().edit();
    }

    public static int getInt(String key, int def) {
        return getSP().getInt(key, def);
    }

    public static void saveInt(String key, int value) {
        SharedPreferences.Editor edit = getEditor();
        edit.putInt(key, value);
        edit.commit();
    }

    public static String getString(String key, String def) {
        return getSP().getString(key, def);
    }

    /**
     * Logs whether commit returned true. If putting or committing throws, the same write is
     * retried once with a fresh editor, outside any try, so a second failure reaches the caller.
     */
    public static void saveString(String key, String value) {
        try {
            SharedPreferences.Editor edit = getEditor();
            edit.putString(key, value);
            boolean commit = edit.commit();
            LogUtil.info(key + "保存提交" + commit);
        } catch (Exception e) {
            LogUtil.info(key + "保存失败");
            LogUtil.info("saveString" + e.getMessage());
            SharedPreferences.Editor edit = getEditor();
            edit.putString(key, value);
            edit.commit();
        }

    }

    /**
     * A missing key reads as 0; the float is widened to double before being passed to
     * BigDecimalUtil.formatDouble.
     */
    public static double getFloat(String key) {
        double aFloat = getSP().getFloat(key, 0);
        return BigDecimalUtil.formatDouble(aFloat);
    }

    public static void saveFloat(String key, float value) {
        SharedPreferences.Editor edit = getEditor();
        edit.putFloat(key, value);
        edit.commit();
    }

    public static void clear() {
        // Removes every key in the file, including stored hosts and ports, so the address getters
        // fall back to the Common defaults.
        getEditor().clear().commit();
    }

    /**
     * 获取清仓任务列表地址
     */
    public static String getTaskList() {
        return getClearStoreAddress() + "/clearStore/download/taskList";
    }

    /**
     * 获取清仓差异任务列表地址
     */
    public static String getDiffTaskList() {
        return getClearStoreAddress() + "/clearStore/download/taskDiffList";
    }
}
