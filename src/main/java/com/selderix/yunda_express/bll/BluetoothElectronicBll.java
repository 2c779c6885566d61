/*
 * Connects to a Bluetooth scale whose MAC address is stored under BTElectronicMAC and passes its
 * readings to a Handler. open() checks the adapter and starts a ConnectTask, whose background
 * connect() opens an RFCOMM socket on channel 1. On success it starts a command thread that writes
 * request frames and a read thread that parses 30-byte frames into ValidateResult messages. A
 * state receiver calls open() whenever the adapter reports it is on. close() and close1() tear
 * down streams, threads, socket and receiver, and only close() also turns the adapter off.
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
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.model.ValidateResult;
import com.selderix.yunda_express.util.BluetoothDeviceTool;
import com.selderix.yunda_express.util.DisplayException;
import com.selderix.yunda_express.util.SPUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public class BluetoothElectronicBll {
    /**
     * Held weakly so this object does not keep the activity alive.
     */
    private WeakReference<BaseActivity> activity;
    /**
     * Set by the command and read threads from the socket, and closed by close and close1.
     */
    private OutputStream outputStream;
    private InputStream inputStream;
    private BroadcastReceiver receiver;
    /**
     * -1 means not yet detected. It is set from the first frame read and reset to -1 by close,
     * close1 and the end of a read thread.
     */
    private int scaleType = -1;// 电子秤类型
    private BluetoothDevice device;
    private BluetoothSocket socket;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Gets one message per reading, with obj a ValidateResult(1, processed value). If null,
     * readings are dropped and reConnection never asks the user.
     */
    private Handler handler;
    /**
     * Both thread fields are null when no session is running, and isDisConnection treats a null in
     * either as disconnected.
     */
    private Thread commandThread;// 发送指令
    private Thread readThread;
    /**
     * Volatile because the background connect and read threads read it while close, close1 and
     * open write it from the caller's thread.
     */
    private volatile boolean isClose;
    /**
     * Set by the reconnect dialog while the adapter turns off. The receiver then turns it on again.
     */
    private boolean isRestarting;
    /**
     * Retries left in connect. Only reConnection resets it to 3, so retries used before a
     * successful connect carry over to the next connect.
     */
    private int tryTime = 3;

    /**
     * Needs a live activity, because onInitReceiver registers the receiver on it at once.
     */
    public BluetoothElectronicBll(BaseActivity activity, Handler handler) {
        this.activity = new WeakReference<>(activity);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.handler = handler;
        onInitReceiver();
    }

    private void onInitReceiver() {
        IntentFilter bluetoothState = new IntentFilter();
        bluetoothState.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        receiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // STATE_ON calls open() on every turn-on of the adapter, whether it came from
                // open(), the reconnect dialog or the user.
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())
                        && BluetoothAdapter.STATE_ON == intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE)) {
                    open();
                } else if (isRestarting && BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())
                        && BluetoothAdapter.STATE_OFF == intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE)) {
                    isRestarting = false;
                    bluetoothAdapter.enable();
                }
            }
        };
        // Registered here, and again by open() after close or close1 unregister it.
        this.activity.get().registerReceiver(receiver, bluetoothState);
    }

    /**
     * 打开蓝牙秤
     */
    public void open() {
        if (isClose && activity.get() != null)
            activity.get().registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        // Cleared here so that later connection failures can offer the reconnect dialog again.
        isClose = false;
        if (bluetoothAdapter.isEnabled()) {
            // An empty or malformed stored address fails checkBluetoothAddress, so device becomes
            // null and the user is asked to pair first.
            String mac = SPUtil.getString("BTElectronicMAC", "");
            device = BluetoothAdapter.checkBluetoothAddress(mac) ? bluetoothAdapter.getRemoteDevice(mac) : null;
            if (device == null) {
                if (activity.get() != null) {
                    Toast.makeText(activity.get(), "请先配对蓝牙！", Toast.LENGTH_SHORT).show();
                    activity.get().dismissProgress();
                }
            } else {
                // connect blocks, so it runs in ConnectTask off the calling thread, and the task
                // dismisses the progress when it ends.
                new ConnectTask().execute();
            }
        } else {
            // With the adapter off, open only requests enable and returns, and the receiver calls
            // open again when STATE_ON arrives.
            bluetoothAdapter.enable();
            if (activity.get() != null)
                activity.get().dismissProgress();
        }
    }

    /**
     * 关闭蓝牙秤
     */
    public void close() {
        // Set first so a retry loop still running in connect stops and no reconnect prompt is
        // shown.
        isClose = true;
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                LogUtil.error(getClass().getName() + e.getMessage());
            }
        }
        if (inputStream != null)
            try {
                inputStream.close();
            } catch (IOException e) {
                LogUtil.error(getClass().getName() + e.getMessage());
            }
        if (commandThread != null) {
            if (commandThread.isAlive())
                commandThread.interrupt();
            commandThread = null;
        }
        // Nulling readThread makes the ending read thread fail its readThread == currentThread
        // check, so it neither resets state nor prompts.
        if (readThread != null) {
            if (readThread.isAlive())
                readThread.interrupt();
            readThread = null;
        }
        if (socket != null) {
            try {
                if (socket.isConnected())
                    socket.close();
                socket = null;
            } catch (IOException e) {
                LogUtil.error(getClass().getName() + e.getMessage());
            }
        }
        // Unregistering a receiver that is not registered throws, for example when close runs
        // twice, hence the catch.
        try {
            if (activity.get() != null)
                activity.get().unregisterReceiver(receiver);
        } catch (Exception e) {
            LogUtil.error(getClass().getName() + e.getMessage());
        }
        // Turning the adapter off is the one step close1 leaves out.
        bluetoothAdapter.disable();
        scaleType = -1;
    }

    /**
     * 关闭蓝牙秤
     */
    public void close1() {
        // Same teardown as close, except the adapter stays on, so a later open goes straight to
        // ConnectTask without waiting for STATE_ON.
        isClose = true;
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                LogUtil.error(getClass().getName() + e.getMessage());
            }
        }
        if (inputStream != null)
            try {
                inputStream.close();
            } catch (IOException e) {
                LogUtil.error(getClass().getName() + e.getMessage());
            }
        if (commandThread != null) {
            if (commandThread.isAlive())
                commandThread.interrupt();
            commandThread = null;
        }
        if (readThread != null) {
            if (readThread.isAlive())
                readThread.interrupt();
            readThread = null;
        }
        if (socket != null) {
            try {
                if (socket.isConnected())
                    socket.close();
                socket = null;
            } catch (IOException e) {
                LogUtil.error(getClass().getName() + e.getMessage());
            }
        }
        try {
            activity.get().unregisterReceiver(receiver);
        } catch (Exception e) {
            LogUtil.error(getClass().getName() + e.getMessage());
        }
        scaleType = -1;
    }

    /**
     * Runs on the ConnectTask background thread. A failure retries recursively while tryTime > 0
     * and close() has not been called, so tryTime 3 gives up to four attempts. After the last
     * failure the user is asked whether to reconnect.
     */
    private void connect() {
        boolean isSuccess = false;
        BluetoothSocket linked = null;
        try {
            // createRfcommSocket is called by reflection to open channel 1 directly. The socket
            // goes into both socket, used by the threads and the closes, and linked, which still
            // holds this attempt's socket after a close nulls the field.
            linked = socket = (BluetoothSocket) device.getClass().getMethod("createRfcommSocket", int.class).invoke(device, 1);
            linked.connect();
            LogUtil.info("蓝牙连接成功");
            isSuccess = true;
        } catch (Exception e) {
            LogUtil.error(getClass().getName() + e.getMessage());
            // The failed socket is closed, with a 500 ms pause before the next attempt.
            try {
                if (socket != null) {
                    socket.close();
                    socket = null;
                    Thread.sleep(500);
                }
            } catch (Exception e1) {
                LogUtil.error(getClass().getSimpleName() + e.getMessage());
            }
            // Clears any recorded worker threads so isDisConnection returns true after a failure.
            if (commandThread != null) {
                if (commandThread.isAlive())
                    commandThread.interrupt();
                commandThread = null;
            }
            if (readThread != null) {
                if (readThread.isAlive())
                    readThread.interrupt();
                readThread = null;
            }
            // Each retry nests one more call on the same background thread. Once retries run out
            // or a close is seen, progress is dismissed and reConnection decides whether to ask
            // the user.
            if (tryTime > 0 && !isClose) {
                tryTime -= 1;
                connect();
            } else {
                if (activity.get() != null) {
                    activity.get().dismissProgress();
                }
                reConnection();
            }
        }
        // close() during the connect left this socket open, so it is closed here.
        if (isSuccess && isClose) {
            try {
                linked.close();
            } catch (IOException e) {
                LogUtil.error(getClass().getSimpleName() + e.getMessage());
            }
            isSuccess = false;
        }
        // Workers start only after a connect that no close interrupted, and both take the socket
        // from the shared field.
        if (isSuccess) {
            try {
                commandThread = new Thread(new CommandRunnable());
                readThread = new Thread(new ReadWeightRunnable());
                commandThread.start();
                readThread.start();
            } catch (Exception e) {
                LogUtil.error(getClass().getSimpleName() + e.getMessage());
            }
        }
    }

    /**
     * True before the first connect, after any close, after a failed connect, and after the read
     * thread ends.
     */
    public boolean isDisConnection() {
        return socket == null || commandThread == null || readThread == null;
    }

    /**
     * Does nothing after a close or without a handler. Otherwise it refills the retry count and
     * asks the user, and Which_Button0 restarts Bluetooth.
     */
    private void reConnection() {
        if (!isClose && handler != null) {
            tryTime = 3;
            if (activity.get() != null)
                activity.get().showDialog("蓝牙秤连接异常断开，是否重新连接？",
                        new TwoButtonsDialogFragment.OnClickListener() {
                            @Override
                            public void onClick(DialogFragment fragment, View view, int which) {
                                if (which == TwoButtonsDialogFragment.Which_Button0) {
                                    // Cycles the adapter. The receiver turns it on again at
                                    // STATE_OFF and calls open() when it reports STATE_ON.
                                    isRestarting = bluetoothAdapter.isEnabled() && bluetoothAdapter.disable();
                                    // disable was not started because the adapter was off or
                                    // refused, so enable is requested if needed and open runs now.
                                    // If the adapter is still off, open just requests enable again
                                    // and waits for STATE_ON.
                                    if (!isRestarting) {
                                        if (!bluetoothAdapter.isEnabled()) {
                                            bluetoothAdapter.enable();
                                        }
                                        open();
                                    }
                                }
                            }
                        });
        }
    }

    /**
     * 实时读取电子称数据线程
     */
    private class ReadWeightRunnable implements Runnable {

        @Override
        public void run() {
            // Status "1" fixes the scale type to 5 for every frame instead of detecting it.
            String status = SPUtil.getString("ForkliftStatus", "0");
            int offset = 0;
            int pshould = 30;
            byte[] buffer = new byte[512];
            try {
                inputStream = socket.getInputStream();
                int count;
                byte[] data;
                String value = "";
                // Each outer pass waits for a read into buffer, then fills a fresh 30-byte frame
                // from the stream, and only that frame is parsed.
                while (!Thread.interrupted() && (count = inputStream.read(buffer)) > 0) {
                    data = new byte[30];
                    value = "";
                    offset = 0;
                    while (!Thread.interrupted() && offset < pshould) {
                        // read may return fewer bytes than asked, so offset advances by count
                        // until 30 are in. For example, reads of 12 and 18 bytes complete the
                        // frame in two passes.
                        count = inputStream.read(data, offset, pshould - offset);
                        offset += count;
                        value = new String(data, 0, data.length);
                    }
                    // The type is detected from the first frame and kept until the thread ends or
                    // a close resets it to -1.
                    if (status.equals("1"))
                        scaleType = 5;// 叉车状态为1
                    else if (scaleType == -1)
                        scaleType = BluetoothDeviceTool.validate(value);// 获取电子称类型
                    // validate returning 0 means the frame matched no known type. The exception
                    // ends the loop, is logged, and leads to the reconnect prompt below.
                    if (scaleType == 0)
                        throw new DisplayException("未知电子秤类型！");
                    else {
                        value = BluetoothDeviceTool.processScalesDataNew(scaleType, value);
                    }
                    if (handler != null) {
                        Message msg = new Message();
                        msg.obj = new ValidateResult(1, value);
                        handler.sendMessage(msg);
                    }
                }
            } catch (IOException e) {
                LogUtil.error(getClass().getName() + e.getMessage());
            } catch (Exception e) {
                LogUtil.error(getClass().getName() + e.getMessage());
            }
            // Only the thread still recorded as readThread resets the type and prompts. After a
            // close or a newer connect the field is null or points elsewhere, so this step is
            // skipped.
            if (readThread == Thread.currentThread()) {
                readThread = null;
                scaleType = -1;
                reConnection();
            }
        }
    }

    private class CommandRunnable implements Runnable {

        @Override
        public void run() {
            // With forklift status "1" no commands are sent, and the read thread uses scale type
            // 5.
            if(SPUtil.getString("ForkliftStatus", "0").equals("1")){
                return;
            }
            byte[] data = new byte[6];
            byte[] data1 = new byte[13];
            byte[] data2 = new byte[6];
            data[0] = 0x21;
            data[1] = 0x41;
            data[2] = 0x44;
            data[3] = 0x30;
            data[4] = 0x35;
            data[5] = 0x03;
            data1[0] = 0x41;
            data1[1] = 0x54;
            data1[2] = 0x56;
            data1[3] = 0x31;
            data1[4] = 0x51;
            data1[5] = 0x30;
            data1[6] = 0x0D;
            data1[7] = 0x02;
            data1[8] = 0x41;
            data1[9] = 0x44;
            data1[10] = 0x00;
            data1[11] = 0x05;
            data1[12] = 0x03;
            data2[0] = 0x02;
            data2[1] = 0x41;
            data2[2] = 0x44;
            data2[3] = 0x00;
            data2[4] = 0x05;
            data2[5] = 0x03;
            try {
                if (socket != null)
                    outputStream = socket.getOutputStream();
                // The three frames are written in fixed order, each flushed, over and over until
                // the thread is interrupted.
                while (!Thread.interrupted()) {
                        outputStream.write(data);
                        outputStream.flush();
                        outputStream.write(data1);
                        outputStream.flush();
                        outputStream.write(data2);
                        outputStream.flush();
                }
                // Progress is dismissed only when the loop ends by interruption, not after an
                // exception.
                if (activity.get() != null) {
                    activity.get().dismissProgress();
                }
            } catch (Exception e) {
                LogUtil.error(getClass().getName() + e.getMessage());
            }
        }
    }

    /**
     * Runs connect on a background thread, and onPostExecute dismisses the progress on the UI
     * thread once connect returns, including after all retries.
     */
    private class ConnectTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // An active discovery slows down connecting, so it is cancelled first.
            bluetoothAdapter.cancelDiscovery();
            connect();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (activity.get() != null)
                    activity.get().dismissProgress();
            } catch (Exception e) {
                LogUtil.error(getClass().getSimpleName() + e.getMessage());
            }
        }
    }
}
