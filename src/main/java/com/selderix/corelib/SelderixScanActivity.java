package com.selderix.corelib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.os.Bundle;

import com.selderix.corelib.util.LogUtil;

/**
 * Define a base activity with scanning function for Selderix scanner.
 */
public class SelderixScanActivity extends SelderixActivity {

    /**
     * Keyword for scanning result broadcast.
     */
    protected final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";
    /**
     * Keyword for scanning barcode type.
     */
    protected final String Extra_BarcodeType = "barcodeType";
    /**
     * Keyword for scanning content.
     */
    protected final String Extra_Barcode = "barcode_string";
    /**
     * Keyword for scanning content length.
     */
    protected final String Extra_Length = "length";
    /**
     * Broadcast receiver for receiving scanning result broadcast.
     */
    private ScanDataReceiver receiver;
    /**
     * Scanner control class.
     */
    private ScanManager scanManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The scanner and receiver are created once here; onResume and onPause reuse them on every
        // resume and pause.
        scanManager = new ScanManager();
        receiver = new ScanDataReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // If opening or configuring the scanner throws, the error is only logged and the
            // receiver below is still registered.
            scanManager.openScanner();
            scanManager.switchOutputMode(0);
        } catch (Exception e) {
            LogUtil.error("[onResume]" + e.getMessage());
        }
        // Registered here and unregistered in onPause, so scan results reach this activity only
        // while it is resumed. The two calls must stay paired, because unregistering a receiver
        // that is not registered throws.
        registerReceiver(receiver, new IntentFilter(SCAN_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Call when the scanning is completed. The default implementation is to do nothing to end the call,
     * it is recommended to implement the call by the subclass, and deal with the newly read bar code content.
     *
     * @param barcodeType The type of bar code.
     * @param barcode     The contents of the barcode.
     */
    public void onGetBarcode(int barcodeType, String barcode) {

    }

    /**
     * 扫描结果广播接收类。
     * 内部调用 {@link #onGetBarcode(int, String)} 通知子类。
     */
    class ScanDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SCAN_ACTION.equals(intent.getAction())) {
                try {
                    // A missing type extra yields 0. The byte is widened to int when passed to
                    // onGetBarcode.
                    byte barcodeType = intent.getByteExtra(Extra_BarcodeType, (byte) 0);
                    String result = intent.getStringExtra(Extra_Barcode);
                    // 不处理并发处理，所有正在处理则不解析该条码
                    if(!isProgressShowing()) {
                        // A missing barcode extra gives null, so trim() throws. The catch below
                        // logs it and the scan is dropped.
                        onGetBarcode(barcodeType, result.trim());
                    } else {
                        LogUtil.info("处理中，忽略此次扫描");
                    }
                } catch (Exception e) {
                    LogUtil.error("[ScanDataReceiver]" + e.getMessage());
                }
            }
        }

    }
}
