/*
 * Base activity that receives scanner broadcasts while it is in the foreground and passes each
 * usable barcode to onGetBarcode, an empty hook for subclasses to override.
 */
package com.selderix.yunda_express.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.selderix.corelib.SelderixActivity;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.YUNDAApplication;

public class MySelderixScanActivity extends SelderixActivity {
    private ScanDataReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        receiver = new ScanDataReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.ACTION_DECODE_DATA");
        filter.addAction("com.android.receive_scan_action");
        // Registered on each resume and unregistered in onPause, so scans reach only the visible
        // screen; the same receiver object, created once in onCreate, is reused.
        registerReceiver(receiver, filter);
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
     * 当前页面获取到扫码数据时会回调此方法
     *
     * @param barcodeType
     * @param barcode
     */
    public void onGetBarcode(int barcodeType, String barcode) {

    }

    class ScanDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String barocode = "";

            if ("android.intent.ACTION_DECODE_DATA".equals(intent.getAction())) {
                try {
                    // The barcode type is read but its value is dropped, so onGetBarcode always
                    // receives 0 as the type.
                    intent.getByteExtra("barcodeType", (byte) 0);
                    barocode = intent.getStringExtra("barcode_string");
                } catch (Exception e) {
                    LogUtil.error("[ScanDataReceiver]" + e.getMessage());
                }
            } else if ("com.android.receive_scan_action".equals(intent.getAction())) {
                try {
                    barocode = intent.getStringExtra("data");
                } catch (Exception e) {
                    LogUtil.error("[KaiLiScanDataReceiver]" + e.getMessage());
                }
            }

            // A barcode is delivered, trimmed, only when no progress indicator is showing, the
            // value is non-empty and YUNDAApplication.dialogAllowScan is true; an unrecognised
            // action leaves the value empty, so it is logged and dropped like a scan that arrives
            // during processing.
            if (!isProgressShowing() && !TextUtils.isEmpty(barocode)
                    && YUNDAApplication.dialogAllowScan) {
                MySelderixScanActivity.this.onGetBarcode(0, barocode.trim());
            } else {
                LogUtil.info("处理中，忽略此次扫描");
            }
        }


    }

}
