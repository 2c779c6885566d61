/*
 * Installs an APK without the system install screen by reaching the hidden
 * PackageManager.installPackage through reflection. installPackage looks up the observer interface
 * and the four-argument method when it is called. It then builds a dynamic proxy that implements
 * the observer and invokes the method with the replace-existing flag. The listener field is read
 * only when the proxy is called back, so it must be set before the install result arrives.
 */
package com.selderix.corelib.application;

import android.content.Context;
import android.content.pm.OnInstalledPackaged;
import android.net.Uri;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 静默安装：调用系统签名应用才能使用的隐藏接口 PackageManager.installPackage，
 * 结果通过 OnInstalledPackaged 回调（returnCode 为 1 表示成功）。
 * 系统没有该接口时 installPackage 抛出异常，由调用者改用系统安装界面。
 */
public class ApplicationManager {

    /** 覆盖安装已存在的应用 */
    private static final int INSTALL_REPLACE_EXISTING = 2;

    private final Context context;
    private OnInstalledPackaged onInstalledPackaged;

    public ApplicationManager(Context context) {
        this.context = context;
    }

    public void setOnInstalledPackaged(OnInstalledPackaged onInstalledPackaged) {
        this.onInstalledPackaged = onInstalledPackaged;
    }

    public void installPackage(Uri packageUri) throws Exception {
        Class<?> observerType = Class.forName("android.content.pm.IPackageInstallObserver");
        // getMethod finds only public methods with exactly this signature; if the runtime class
        // has none, NoSuchMethodException reaches the caller.
        Method install = context.getPackageManager().getClass()
                .getMethod("installPackage", Uri.class, observerType, int.class, String.class);
        Object observer = Proxy.newProxyInstance(observerType.getClassLoader(), new Class<?>[]{observerType},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // Only packageInstalled reaches the listener, as package name (args[0])
                        // and return code (args[1]). With no listener set, the result is dropped.
                        if ("packageInstalled".equals(method.getName()) && onInstalledPackaged != null) {
                            onInstalledPackaged.packageInstalled((String) args[0], (Integer) args[1]);
                        }
                        return null;
                    }
                });
        // The trailing String argument is passed as null.
        install.invoke(context.getPackageManager(), packageUri, observer, INSTALL_REPLACE_EXISTING, null);
    }
}
