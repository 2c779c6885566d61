/*
 * Keeps a Bluetooth RFCOMM link to a ring scanner whose address is stored under the preference key
 * BtRingMac, and hands each text chunk it reads to the owning activity as a barcode. The
 * constructor registers a receiver that calls open whenever the adapter turns on. open either asks
 * the adapter to enable or starts ConnectTask, which runs connect off the main thread. A
 * successful connect starts a ReadRunnable thread that reads the socket and posts results to the
 * activity's handler; a failed one shows a dialog whose first button calls open again, while close
 * sets the shared closed flag and tears everything down.
 */
package com.selderix.yunda_express.bll;

import android.app.DialogFragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.util.SPUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.UUID;

public class BluetoothRingBll {

    private InputStream inputStream;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothDevice device;
    private BluetoothSocket socket;
    private Thread readThread;
    /**
     * Held weakly; when get() returns null the activity is gone, and the guarded calls below are
     * skipped.
     */
    private WeakReference<BaseScanActivity> activity;
    private BroadcastReceiver receiver;
    /**
     * Set by close and cleared by open; volatile because connect reads it on the AsyncTask thread
     * after its blocking connect returns.
     */
    private volatile boolean closed;

    public BluetoothRingBll(BaseScanActivity activity) {
        this.activity = new WeakReference<>(activity);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Registering here means a later STATE_ON broadcast reconnects automatically, including
        // after open had to call enable.
        onInitReceiver();
    }

    private void onInitReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    // Only the change to STATE_ON triggers open; other states are ignored, and
                    // ERROR is the default when the extra is missing.
                    if (BluetoothAdapter.STATE_ON == state) {
                        open();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // If the activity is already gone, the receiver is never registered.
        if (activity.get() != null) {
            activity.get().registerReceiver(receiver, filter);
        }
    }

    /**
     * 打开蓝牙设备
     */
    public void open() {
        // Cleared first so that a connect started now is not dropped because of an earlier close.
        closed = false;
        if (bluetoothAdapter.isEnabled()) {
            String mac = SPUtil.getString("BtRingMac", "");
            // A stored value that is not a valid Bluetooth address leaves device null, so no
            // connection is attempted.
            device = BluetoothAdapter.checkBluetoothAddress(mac) ? bluetoothAdapter.getRemoteDevice(mac) : null;
            if (device != null) {
                new ConnectTask().execute();
            }
        } else {
            // enable only requests the adapter to turn on; the connection follows when the
            // receiver sees STATE_ON and calls open again.
            bluetoothAdapter.enable();
        }
    }

    /**
     * 连接设备
     */
    private void connect() {
        UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        boolean result = true;
        try {

            socket = device
                    .createRfcommSocketToServiceRecord(uuid);
            // connect blocks until the link is up or fails, which is why it runs on the
            // ConnectTask background thread.
            socket.connect();
        } catch (Exception e) {
            // On failure the partial socket and any old reader thread are discarded before the
            // user is asked whether to reconnect.
            result = false;
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e1) {
                    LogUtil.error(e);
                }
                socket = null;
            }
            if (readThread != null) {
                if (readThread.isAlive()) {
                    readThread.interrupt();
                }
                readThread = null;
            }
            //重连
            reConnection();
            LogUtil.error(getClass().getSimpleName() + e);
        }
        // If close ran while connect was blocking, the fresh socket is closed at once and no
        // reader starts, so the helper stays closed.
        if (result && closed) {
            try {
                socket.close();
            } catch (IOException e) {
                LogUtil.error(e);
            }
            result = false;
        }
        if (result) {
            // The reader thread is stored so that close or a later failed connect can interrupt
            // it.
            readThread = new Thread(new ReadRunnable());
            readThread.start();
        }
    }

    /**
     * 重新连接
     */
    private void reConnection() {
        // Choosing Which_Button0 in the dialog restarts the whole open sequence; any other button
        // leaves the link down.
        if (activity.get() != null)
            activity.get().showDialog("蓝牙指环连接异常断开，是否重新连接？", new TwoButtonsDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogFragment dialogFragment, View view, int which) {
                    if (which == TwoButtonsDialogFragment.Which_Button0) {
                        open();
                    }
                }
            });
    }

    /**
     * 关闭设备,释放资源
     */
    public void close() {
        // Set before teardown so that a connect still in progress sees it and drops its socket.
        closed = true;
        if (inputStream != null) {
            try {
                // Closing the stream makes a pending read in ReadRunnable fail, so its catch sets
                // isErr and the thread leaves run.
                inputStream.close();
            } catch (IOException e) {
                LogUtil.error(e);
            }
        }
        if (readThread != null) {
            if (readThread.isAlive()) {
                readThread.interrupt();
            }
            readThread = null;
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                LogUtil.error(e);
            }
        }
        // Wrapped because unregisterReceiver throws when the receiver is not registered, for
        // example when close runs twice.
        try {
            if (activity.get() != null)
                activity.get().unregisterReceiver(receiver);
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

    /**
     * Reads up to 1024 bytes at a time from the socket and passes each trimmed, non-blank chunk to
     * the activity on its handler's thread.
     */
    private class ReadRunnable implements Runnable {
        boolean isErr = false;

        @Override
        public void run() {
            try {
                // The outer loop stops on interrupt or after an error; any exception from read
                // sets isErr and ends run.
                while (!Thread.interrupted() && !isErr) {
                    inputStream = socket.getInputStream();
                    byte[] buff = new byte[1024];
                    int len = -1;
                    while ((len = inputStream.read(buff)) != -1) {
                        // Each read becomes its own string in the platform charset, so a code
                        // split across two reads arrives as two results, and a read holding only
                        // whitespace is dropped.
                        final String result = new String(buff, 0, len).trim();
                        if (!TextUtils.isEmpty(result)) {
                            if (activity.get() != null) {
                                // Posting runs onGetBarcode on the handler's thread rather than on
                                // this reader thread.
                                activity.get().getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.get().onGetBarcode(0, result);
                                    }
                                });
                            }
                        }
                    }
                }
            } catch (Exception e) {
                isErr = true;
                LogUtil.error(e);
            }
        }
    }

    /**
     * 异步任务中初始化连接，可以避免ANR
     */
    private class ConnectTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Discovery is cancelled first because an active device scan slows down RFCOMM
            // connects.
            bluetoothAdapter.cancelDiscovery();
            connect();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the UI thread after connect returns and dismisses the progress view whether
            // or not the link came up.
            try {
                if (activity.get() != null) {
                    activity.get().dismissProgress();
                }
            } catch (Exception e) {
                LogUtil.error(getClass().getSimpleName() + e.getMessage());
            }
        }
    }
}
