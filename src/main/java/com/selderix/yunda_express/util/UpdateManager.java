/*
 * Shows an upgrade prompt for the version in an UpdateResModel. On confirmation it records that an
 * upgrade is under way and opens a download dialog for the package path. The Handler message tells
 * the caller's screen to close its progress dialog first. The context must be an Activity, because
 * the download dialog is shown through its fragment manager.
 */
package com.selderix.yunda_express.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.selderix.corelib.dialog.UpdateDialogFragment;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.runner.entity.UpdateResModel;

/**
 * 版本升级：提示新版本，下载安装包并交给设备的安装器。
 * 升级开始后 updateState 不再是 4，下次登录时上报升级结果（UpdateConfirmAsync）。
 */
public class UpdateManager {

    /** 登录界面收到后关闭进度框 */
    private static final int MSG_DISMISS_PROGRESS = 1000;
    /** 已开始升级，结果待上报 */
    private static final int STATE_UPGRADING = 0;

    private Context context;
    private UpdateResModel updateResModel;
    private Handler handler;

    /**
     * userId 和 password 在升级结果上报时由登录界面重新提供
     */
    public UpdateManager(Context context, UpdateResModel updateResModel, Handler handler, String userId, String password) {
        this.context = context;
        this.updateResModel = updateResModel;
        this.handler = handler;
    }

    /**
     * 新版本提示，flag 为 1 时强制升级（不能取消）
     */
    public void showNoticeDialog() {
        handler.sendEmptyMessage(MSG_DISMISS_PROGRESS);
        // Any flag value other than 1 makes the upgrade optional.
        boolean force = updateResModel.getFlag() == 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + updateResModel.getVer())
                .setMessage(updateResModel.getVerInfo())
                .setCancelable(!force)
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadAndInstall();
                    }
                });
        // A forced prompt has no cancel button and, being non-cancelable, ignores back presses and
        // outside taps, so its only way out is to upgrade.
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private void downloadAndInstall() {
        // Saved before the download starts, so the state is recorded even if the download or
        // install never finishes.
        SPUtil.saveInt("updateState", STATE_UPGRADING);
        // 有安装回调即由设备的安装器（ApplicationManager）静默安装，设备不支持时改用系统安装界面
        UpdateDialogFragment.getInstance(updateResModel.getPath(), new UpdateDialogFragment.PmInstallListener() {
            @Override
            public void onSuccessed() {
                LogUtil.info("升级包安装成功：" + updateResModel.getVer());
            }
        }).show(((Activity) context).getFragmentManager(), "UpdateDialog");
    }
}
