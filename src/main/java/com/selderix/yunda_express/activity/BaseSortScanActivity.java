/*
 * Scanning base that adds a Bluetooth electronic scale. On creation, on API M and above, it asks
 * for camera permission if not yet granted. After the answer, or right away if no request is
 * needed, it tries to connect the scale. Each resume tries again and each pause closes the scale.
 * The scale settings, MAC address and mode come from SPUtil; if the scale is not enabled, or no
 * MAC address is set, the user is asked to go to the settings page. Subclasses provide the Handler
 * given to the scale and the matching handlerMessage.
 */
package com.selderix.yunda_express.activity;

import android.Manifest;
import android.app.DialogFragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.yunda_express.bll.BluetoothElectronicBll;
import com.selderix.yunda_express.util.SPUtil;

/**
 * 包含电子秤扫描基类
 */

public abstract class BaseSortScanActivity extends BaseScanActivity{

    /**
     * Non-null only while a scale connection exists. It is created in onInitBluetooth1 and closed
     * and cleared in closeBluetoothElectronic on pause.
     */
    protected BluetoothElectronicBll mElectronicBll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The scale may be connected here or in onResume. onInitBluetooth1 opens it only while
        // no mElectronicBll exists, so the scale gets a single connection.
        initPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onInitBluetooth1();
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeBluetoothElectronic();
    }

    /**
     * 检测相机权限
     */
    private void initPermission() {
        // Below API M permissions are granted at install, so the code connects at once.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    PERMISSION_REQUEST_CAMERA);
        }else{
            onInitBluetooth1();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
        // Runs whatever the permission result is, so a refused camera permission still goes on to
        // the scale.
        onInitBluetooth1();
    }

    /**
     * 关闭电子秤
     */
    protected void closeBluetoothElectronic() {
        if (mElectronicBll != null) {
            mElectronicBll.close();
            mElectronicBll = null;
        }
    }

    /**
     * Request code for the camera permission request, checked in onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_CAMERA = 800;

    @Override
    protected void onInitBluetoothRing() {
        super.onInitBluetoothRing();
    }

    /**
     * 连接电子秤
     */
    protected void onInitBluetooth1() {
        String BTAddress = SPUtil.getString("BTElectronicMAC", "");
        String electronicStatus = SPUtil.getString("electronicStatus", "0");
        String forkliftStatus = SPUtil.getString("ForkliftStatus", "0");
        // 未启用或者没有MAC地址，则需要启动蓝牙设置页面
        if ((!"1".equals(electronicStatus) && !"1".equals(forkliftStatus)) ||  BTAddress.isEmpty()) {
            enterBTSetting();
        } else { // 有设置，开启接收
            if (mElectronicBll == null) {
                // The progress message is shown before opening. The scale gets the subclass's
                // handler from getInnerHandler.
                showProgress("蓝牙称连接中...");
                mElectronicBll = new BluetoothElectronicBll(this, getInnerHandler());
                mElectronicBll.open();
            }
        }
    }

    /**
     * 进入蓝牙设置页面
     */
    protected void enterBTSetting() {
        showDialog("蓝牙秤未启用或者MAC地址为空，是否前往设置?",
                new TwoButtonsDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog, View view, int which) {
                        // Only button 0 opens the scale settings page and then leaves this screen
                        // through onBackPressed; any other button does nothing here.
                        if (which == TwoButtonsDialogFragment.Which_Button0) {
                            ActivityEntry.electronicActivityLaunch(BaseSortScanActivity.this);
                            onBackPressed();
                        }
                    }
                });
    }

    /**
     * Handles messages for the Handler that getInnerHandler gives to the scale object.
     */
    public abstract void handlerMessage(Message msg);

    public abstract Handler getInnerHandler();
}
