/*
 * Reads and switches the device's mobile data and Wi-Fi state, and reports whether a mobile, Wi-Fi
 * or any active network is connected. It does this through two system services that are fetched
 * once from the application instance. The mobile data switch and query reach ConnectivityManager
 * methods by name through reflection, while Wi-Fi calls go straight to WifiManager.
 */
package com.selderix.corelib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.selderix.corelib.application.SelderixApplication;

import java.lang.reflect.Method;

public class NetworkUtil {

    /**
     * Both service handles are resolved when the class is first loaded, so
     * SelderixApplication.getInstance() must already return the running application before any
     * NetworkUtil method is called.
     */
    protected static final ConnectivityManager connectivityManager = (ConnectivityManager) SelderixApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);

    protected static final WifiManager wifiManager = (WifiManager) SelderixApplication.getInstance().getSystemService(Context.WIFI_SERVICE);

    /**
     * 设置GPRS是否开启
     *
     * @param enabled true为开启，false为关闭
     */
    public static boolean setGPRSEnabled(boolean enabled) {
        // The method is looked up by name at runtime on the concrete ConnectivityManager class. If
        // it is absent or the invoke throws, the stack trace is printed and false is returned, so
        // true only means that the call went through.
        Class<?> cls = connectivityManager.getClass();
        Class<?>[] types = new Class[]{boolean.class};
        try {
            Method method = cls.getMethod("setMobileDataEnabled", types);
            method.invoke(connectivityManager, enabled);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取GPRS是否开启
     *
     * @return true为开启，false为关闭
     */
    public static boolean isGPRSEnabled() {
        Class<?> cls = connectivityManager.getClass();
        Method method;
        Boolean res = false;
        try {
            // Any lookup or invoke failure leaves res at its false default.
            method = cls.getMethod("getMobileDataEnabled");
            res = (Boolean) method.invoke(connectivityManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 判断GPRS是否已连接
     */
    public static boolean isGPRSConnected() {
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * 设置WIFI是否开启
     *
     * @param enabled true：开启；false：关闭
     */
    public static boolean setWIFIEnabled(boolean enabled) {
        return wifiManager.setWifiEnabled(enabled);
    }

    /**
     * 判断WIFI是否开启
     *
     * @return true：已开启；false：已关闭
     */
    public static boolean isWIFIEnabled() {
        return wifiManager.isWifiEnabled();
    }

    /**
     * 判断WIFI是否已连接
     *
     * @return true：已连接；false：未连接
     */
    public static boolean isWIFIConnected() {
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * 检查是否有网络连接
     */
    public static boolean isNetworkConnected() {
        // Unlike the two type-specific checks, this looks only at the network the system currently
        // marks as active, whatever its type.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null && activeNetInfo.isConnected();
    }
}
