/*
 * Downloads an APK from a URL into the app cache directory as AppUpdate.apk, loosens its file
 * permissions, then installs it. The install is either silent, through ApplicationManager, or goes
 * through the system installer. update runs the whole sequence on one background thread, where
 * RunnableImpl chains download, chmod777 and the chosen install step. Each failure stops the chain
 * with a message to the optional UpdateAppListener. When the silent install reports failure or
 * throws, the code falls back to the system installer with the same file.
 */
package com.selderix.corelib.util;

import android.content.Intent;
import android.content.pm.OnInstalledPackaged;
import android.net.Uri;
import android.util.Log;

import com.selderix.corelib.application.ApplicationManager;
import com.selderix.corelib.application.SelderixApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

public class UpgradeMgrUtil {
    private Thread thread;
    private File savedPath;
    private UpdateAppListener listener;
    private boolean isPmInstall;

    /**
     * 安装更新工具
     *
     * @param isPmInstall true采用静默安装；false采用系统提示安装
     */
    public UpgradeMgrUtil(boolean isPmInstall) {
        File externalDir = SelderixApplication.getInstance().getCacheDir();
        savedPath = new File(externalDir, "AppUpdate.apk");
        this.isPmInstall = isPmInstall;
    }

    public void setProgressChangeListener(UpdateAppListener listener) {
        this.listener = listener;
    }

    public synchronized void update(String downloadURL) {
        // A call while an earlier thread is still alive is ignored, so one instance never runs two
        // updates at once. Once that thread ends, a new call starts a fresh one.
        if (null == this.thread || !this.thread.isAlive()) {
            this.thread = new Thread(new RunnableImpl(downloadURL));
            this.thread.start();
        }
    }

    private boolean download(String downloadURL) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(downloadURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            // getContentLength returns -1 when the server sends no length, and then no progress
            // messages are sent at all because of the length > 0 check below.
            int length = conn.getContentLength();
            is = conn.getInputStream();
            fos = new FileOutputStream(this.savedPath, false);
            int count = 0;
            byte[] buffer = new byte[1024];
            long startTime = System.currentTimeMillis();
            DecimalFormat decimalFormat = new DecimalFormat("##0.00%");
            int len;
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
                count += len;
                // Progress is reported at most once per 64 ms. For example, 512000 of 1024000
                // bytes gives radio 0.5, which the percent pattern formats as 50.00%.
                if (null != this.listener && length > 0 && System.currentTimeMillis() - startTime > 64) {
                    double radio = count * 1.0 / length;
                    String progress = decimalFormat.format(radio);
                    String message = String.format("正在下载更新包，请稍后…%1$s", progress);
                    this.listener.onProgressChanged(message);
                    startTime = System.currentTimeMillis();
                }
            }
            fos.flush();
            // true is returned only after the stream has been read to its end. Any exception is
            // logged and yields false, and the finally block closes both streams either way.
            return true;
        } catch (Exception e) {
            Log.e("UpgradeMgrUtil", e.getMessage());
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.e("UpgradeMgrUtil", e.getMessage());
                }
            }
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e("UpgradeMgrUtil", e.getMessage());
                }
            }
        }
        return false;
    }

    private boolean chmod777() {
        // The cache directory gets 755 and the APK 644, so processes outside this app, such as an
        // installer, can traverse the directory and read the file. Each command is awaited before
        // the next one starts.
        String cacheDirCmd = "chmod 755 " + SelderixApplication.getInstance().getCacheDir().getAbsolutePath();
        String apkCmd = "chmod 644 " + this.savedPath.getAbsolutePath();
        try {
            Thread.sleep(500);
            Runtime.getRuntime().exec(cacheDirCmd).waitFor();
            Runtime.getRuntime().exec(apkCmd).waitFor();
            return true;
        } catch (Exception e) {
            Log.e("chmod777", e.getMessage());
        }
        return false;
    }

    private class RunnableImpl implements Runnable {

        private String downloadURL;

        public RunnableImpl(String downloadURL) {
            this.downloadURL = downloadURL;
        }

        @Override
        public void run() {
            //下载文件
            if (!download(downloadURL)) {
                if (listener != null) {
                    listener.onInstallFinish("下载更新包出错");
                }
                return;
            }
            //修改下载好文件的权限
            if (!chmod777()) {
                if (null != listener) {
                    listener.onInstallFinish("修改安装包路径权限出错");
                }
                return;
            }
            if (isPmInstall) {
                //执行静默安装
                if (null != listener) {
                    listener.onProgressChanged("正在执行安装，请稍后...");
                }
                pmInstall(Uri.fromFile(savedPath));
            } else {
                //采用Android的自带安装
                if (listener != null) {
                    // onCmInstallSuccessed fires before the installer activity is started, giving
                    // the listener a chance to update its UI first.
                    listener.onCmInstallSuccessed();
                }
                commonInstall(Uri.fromFile(savedPath));
            }
        }
    }

    /**
     * 系统公开的安装
     */
    private void commonInstall(Uri uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The activity is started from the application context rather than from an Activity, which
        // Android only allows with FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        SelderixApplication.getInstance().startActivity(intent);
    }

    private void pmInstall(final Uri uri) {
        try {
            ApplicationManager applicationManager = new ApplicationManager(
                    SelderixApplication.getInstance().getApplicationContext());
            applicationManager.setOnInstalledPackaged(new OnInstalledPackaged() {
                @Override
                public void packageInstalled(String s, int i) {
                    //i == 1 表示安装成功
                    if (i == 1) {
                        Log.i("RunnableImpl", "静默安装成功");
                        if (listener != null) {
                            listener.onPmInstallSuccessed();
                        }
                    } else {
                        Log.i("RunnableImpl", "安装失败，错误码：" + i);
                        if (listener != null) {
                            listener.onInstallFinish("执行静默安装失败，错误码：" + i);
                        }
                        commonInstall(uri);
                    }
                }
            });
            applicationManager.installPackage(uri);
        } catch (Exception e) {
            Log.i("RunnableImpl", "安装失败" + e.getMessage());
            if (listener != null) {
                listener.onInstallFinish("执行静默安装失败，" + e.getMessage());
            }
            commonInstall(uri);
        }
    }

    /**
     * The worker thread started by update invokes onProgressChanged, onCmInstallSuccessed and the
     * download and permission failures of onInstallFinish. A listener that touches views has to
     * switch to the main thread itself.
     */
    public interface UpdateAppListener {
        /**
         * 安装完成
         *
         * @param message 提示语
         */
        void onInstallFinish(String message);

        /**
         * 更新进度
         *
         * @param message 提示语
         */
        void onProgressChanged(String message);

        /**
         * 静默安装成功
         */
        void onPmInstallSuccessed();

        /**
         * 准备开始安装，回调需要处理UI
         */
        void onCmInstallSuccessed();
    }
}
