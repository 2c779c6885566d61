/*
 * Stores and reads String and int settings in the single private SharedPreferences file named
 * SystemConfig, and can wipe that file. Every call fetches the preferences from the application
 * instance anew, so the class holds no state of its own. Writes use commit, so they reach storage
 * before the method returns. Every read and write rejects a null or empty key with
 * IllegalArgumentException before touching storage.
 */
package com.selderix.corelib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selderix.corelib.application.SelderixApplication;

/**
 * sharedPreference数据缓存管理类
 */

public class SettingUtil {

    private static final String SharedPrefName = "SystemConfig";


    /**
     * 保存String数据到SystemConfig中
     */
    public static void writeToSharedPref(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key不能为空！");
        }
        SharedPreferences sharedPreferences = SelderixApplication.getInstance().getSharedPreferences(SharedPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit blocks the calling thread until the write is saved, so calling this on the UI
        // thread stalls it for the disk write.
        editor.commit();
    }

    /**
     * 保存int数据到SystemConfig中
     */
    public static void writeToSharedPref(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key不能为空！");
        }
        SharedPreferences sharedPreferences = SelderixApplication.getInstance().getSharedPreferences(SharedPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 读取SystemConfig中的String，
     * 找不到时返回defValue
     */
    public static String readFromSharedPref(String key, String defValue) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key不能为空！");
        }
        SharedPreferences sharedPreferences = SelderixApplication.getInstance().getSharedPreferences(SharedPrefName, Context.MODE_PRIVATE);
        // If the key was stored as an int by the other writer, SharedPreferences throws
        // ClassCastException here instead of returning defValue. The same happens in reverse for
        // the int reader.
        return sharedPreferences.getString(key, defValue);
    }

    /**
     * 读取SystemConfig中的int，
     * 找不到时返回defValue
     */
    public static int readFromSharedPref(String key, int defValue) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key不能为空！");
        }
        SharedPreferences sharedPreferences = SelderixApplication.getInstance().getSharedPreferences(SharedPrefName, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defValue);
    }

    /**
     * 清空SystemConfig中的key、value
     */
    public static void clearSharedPreferences() {
        SharedPreferences sharedPreferences = SelderixApplication.getInstance().getSharedPreferences(SharedPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        // clear removes every key in SystemConfig, whichever type it was written with.
        editor.commit();
    }

}
