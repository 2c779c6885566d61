/*
 * Reads app and PDAShell settings from shared preferences through SettingUtil, each with a
 * built-in default, and builds PDAShell URLs from the stored host and port.
 */
package com.selderix.yunda_express.util;

import android.text.TextUtils;

import com.selderix.corelib.util.SettingUtil;
import com.selderix.yunda_express.util.common.Common;

public class SettingHelper {
    /*******************************App设置项********************************/
    /**
     * 获取APP管理员密码
     */
    public static String getAdminPassword(){
        // Falls back to a built-in default when no password is stored.
        return SettingUtil.readFromSharedPref(SharedPrefKey.AdminPsw, "123");
    }

    /*******************************PDAShell设置项********************************/
    /**
     * 获取PDAShell的IP
     */
    public static String getPDAShellIP(){
        return SettingUtil.readFromSharedPref(SharedPrefKey.PdaIP, "203.0.113.10");
    }

    /**
     * 获取PDAShell的PORT
     */
    public static String getPDAShellPort(){
        return SettingUtil.readFromSharedPref(SharedPrefKey.PdaPort, "8088");
    }

    /**
     * 获取PDAShell的域名地址
     */
    public static String getPDAShellAddress(){
        return "http://"+getPDAShellIP()+":"+getPDAShellPort();
    }

    /**
     * 获取PDAShell的域名具体地址
     * @param relativeUrl url相对路径
     * @return 域名+相对路径
     */
    public static String getPDAShellFinalAddress(String relativeUrl){
        // A null or empty path throws IllegalArgumentException instead of yielding the bare base
        // address.
        if(TextUtils.isEmpty(relativeUrl)){
            throw new IllegalArgumentException("relativeUrl不能为空");
        }
        // Joins with one slash: "api/x" and "/api/x" both give base + "/api/x", while "//x" keeps
        // both of its slashes.
        if(relativeUrl.startsWith("/")){
            return getPDAShellAddress()+relativeUrl;
        }
        return getPDAShellAddress()+"/"+relativeUrl;
    }


    //公用分组号
    public static String getSiteNum() {
        return SettingUtil.readFromSharedPref(SharedPrefKey.SiteNum, "");
    }

    //工号
    public static String getUserId(){
        // The key comes from Common, not SharedPrefKey; the result is an empty string when the
        // entry is unset.
        return SettingUtil.readFromSharedPref(Common.UseId, "");
    }
}
