/*
 * Pairs the app with a Bluetooth device chosen by the user and saves its MAC in preferences.
 * Start-up turns the adapter on, registers a receiver for discovery and bond events, builds the
 * device list, restores the three mode check boxes and asks for runtime permissions. Search fills
 * the list through the receiver, and tapping a row only copies its address into tvMAC. Confirm
 * either saves an already bonded device or starts bonding and a BTTask watchdog. A later
 * BOND_BONDED broadcast for the address in tvMAC saves and closes. The volatile isBonding flag is
 * written by the UI thread and polled by the watchdog's background loop.
 */
package com.selderix.yunda_express.activity.setting;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.adapter.TitlesAdapter;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BluetoothElectronicActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.tvMAC)
    TextView tvMAC;
    @Bind(R.id.pb_Search)
    ProgressBar pbSearch;
    @Bind(R.id.btnSearch)
    Button btnSearch;
    @Bind(R.id.llTitles)
    LinearLayout llTitles;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.cb_ring)
    CheckBox cbRingStatus;
    @Bind(R.id.cb_Forklift)
    CheckBox cbForklift;
    @Bind(R.id.cb_tape)
    CheckBox cb_tape;

    private BluetoothListAdapter adapter;
    private BluetoothAdapter bluetoothAdapter;
    private BroadcastReceiver receiver;
    /**
     * Request code sent by initPermission and matched in onRequestPermissionsResult.
     */
    private final int PERMISSION_REQUEST_COARSE_LOCATION = 2817;
    /**
     * Volatile so the BTTask loop running on a worker thread sees the value set on the UI thread;
     * the loop exits once it is true.
     */
    private volatile boolean isBonding = false;

    public static void launch(Context c) {
        c.startActivity(new Intent(c, BluetoothElectronicActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bluetooth_electronic;
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        setTitle("电子秤配对");
        // Shows the scale MAC saved earlier, or an empty string if none was saved.
        tvMAC.setText(SPUtil.getString("BTElectronicMAC", ""));
        cbRingStatus.setOnCheckedChangeListener(this);
        cbForklift.setOnCheckedChangeListener(this);
        cb_tape.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initValue() {
        onInitBluetooth();
        onInitReceiver();
        onInitListView();
        onInitRingCheckBox();

        initPermission();
    }

    private void initPermission() {
        List<String> list = new ArrayList<>();
        // Below API 31, discovery is gated by the location permissions; from 31 on it uses the
        // runtime Bluetooth permissions instead.
        if (Build.VERSION.SDK_INT < 31) {
            list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            list.add(Manifest.permission.BLUETOOTH_SCAN);
            list.add(Manifest.permission.BLUETOOTH_CONNECT);
            list.add(Manifest.permission.BLUETOOTH_ADVERTISE);
        }
        requestPermissions(list.toArray(new String[]{}), PERMISSION_REQUEST_COARSE_LOCATION);//动态申请权限
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_COARSE_LOCATION && grantResults.length > 0) {
            int result = grantResults[0];
        }
    }

    @OnClick({R.id.btnBack, R.id.btnSearch, R.id.btnYes})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btnSearch:
                // When the adapter is off, a tap only turns it on, and a second tap is needed to
                // search; discovery results arrive later through the receiver. On API 31+ without
                // the needed permission, the tap does nothing.
                if (!bluetoothAdapter.isEnabled()) {
                    if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    bluetoothAdapter.enable();
                    ToastUtil.showError(this, "正在打开蓝牙，请稍后...");
                } else {
                    if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    bluetoothAdapter.startDiscovery();
                }
                break;
            case R.id.btnYes:
                // Discovery is stopped before bonding or leaving, because a running scan is
                // expensive and slows connections.
                bluetoothAdapter.cancelDiscovery();
                onOk();
                break;
            case R.id.btnBack:
                bluetoothAdapter.cancelDiscovery();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onInitReceiver.
        unregisterReceiver(receiver);
        if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
    }

    /**
     * 初始化蓝牙
     */
    private void onInitBluetooth() {
        // If the adapter is off it is switched on at start-up; on API 31+ this is skipped when
        // BLUETOOTH_CONNECT is not granted.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            bluetoothAdapter.enable();
        }
    }

    private void onInitReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each new scan empties the list, so only devices found in the current search are
                // shown.
                if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(intent.getAction())) {
                    pbSearch.setVisibility(View.VISIBLE);
                    adapter.clear();
                } else if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(BluetoothElectronicActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    Log.e("SHAM", device.getName() + " --> " + device.getAddress());
                    // The adapter ignores a device it already holds, so repeated ACTION_FOUND
                    // broadcasts do not add duplicate rows.
                    adapter.add(device);
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                    pbSearch.setVisibility(View.GONE);
                } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
                    // A missing extra yields -1, which matches no known state and reaches the
                    // IllegalStateException branch.
                    int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                    if (BluetoothDevice.BOND_NONE == bondState) {
                        dismissProgress();
                    } else if (BluetoothDevice.BOND_BONDING == bondState) {
                        showProgress("正在配对设备");
                    } else if (BluetoothDevice.BOND_BONDED == bondState) {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        // Only the device chosen in tvMAC completes the flow. The match ignores
                        // case and surrounding spaces, so a bonded "aa:bb:cc:dd:ee:ff" matches a
                        // typed "AA:BB:CC:DD:EE:FF ". Bonds for any other device are ignored.
                        if (!device.getAddress().equalsIgnoreCase(tvMAC.getText().toString().trim())) {
                            return;
                        }
                        dismissProgress();
                        onSave(device.getAddress(), device.getName());
                        ToastUtil.showToast(BluetoothElectronicActivity.this, "配对成功");
                        finish();
                    } else {
                        throw new IllegalStateException("配对状态异常！");
                    }
                }
            }
        };

        registerReceiver(receiver, getIntentFilter());
    }

    /**
     * 保存配对信息
     */
    private void onSave(String mac, String name) {
        // With tape checked, the MAC goes under BTTapeMac and the ring and forklift flags are left
        // as they were. Otherwise the MAC goes under BTElectronicMAC and both flags are written as
        // "1" or "0". TapeStatus is written in both cases; for example, tape checked gives
        // BTTapeMac=mac and TapeStatus="1".
        if (cb_tape.isChecked()) {
            SPUtil.saveString("BTTapeMac", mac);
        } else {
            SPUtil.saveString("BTElectronicMAC", mac);
            SPUtil.saveString("electronicStatus", cbRingStatus.isChecked() ? "1" : "0");
            SPUtil.saveString("ForkliftStatus", cbForklift.isChecked() ? "1" : "0");
        }

        SPUtil.saveString("TapeStatus", cb_tape.isChecked() ? "1" : "0");
    }

    private IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        return filter;
    }

    private void onInitListView() {
        // llTitles is passed to TitlesAdapter as the row-title container used for the list's
        // columns.
        adapter = new BluetoothListAdapter(this, llTitles);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BluetoothDevice device = (BluetoothDevice) adapter.getItem(position);
                // A tap only picks the device; bonding waits until the confirm button is pressed.
                tvMAC.setText(device.getAddress());
            }
        });
    }

    /**
     * 初始化CheckBox。RingStatus标识蓝牙戒指的状态，ForkliftStatus代表叉车蓝牙
     */
    private void onInitRingCheckBox() {
        String RingStatus = SPUtil.getString("electronicStatus", "0");
        String ForkliftStatus = SPUtil.getString("ForkliftStatus", "0");
        String tapeStatus = SPUtil.getString("TapeStatus", "0");

        // A stored value other than "0" or "1" leaves the box in its layout default.
        if ("0".equals(RingStatus)) {
            cbRingStatus.setChecked(false);
        } else if ("1".equals(RingStatus)) {
            cbRingStatus.setChecked(true);
        }

        if ("0".equals(ForkliftStatus)) {
            cbForklift.setChecked(false);
        } else if ("1".equals(ForkliftStatus)) {
            cbForklift.setChecked(true);
        }

        if ("0".equals(tapeStatus)) {
            cb_tape.setChecked(false);
        } else if ("1".equals(tapeStatus)) {
            cb_tape.setChecked(true);
        }
    }

    /**
     * 确定
     */
    private void onOk() {
        String mac = tvMAC.getText().toString().trim();
        if (TextUtils.isEmpty(mac)) {
            ToastUtil.showError(this, "请选择蓝牙");
            return;
        }

        // getRemoteDevice throws IllegalArgumentException for a string that is not a valid MAC;
        // tvMAC holds either a scanned address or the saved one.
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(mac);
        if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // For an unbonded device, the BTTask watchdog starts first and then isBonding takes
        // createBond's result. true ends the watchdog loop at once, while false leaves it polling
        // for up to 15 s. The progress dialog itself comes from the receiver's BOND_BONDING
        // branch.
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            new BTTask().execute();
            isBonding = onAutoBond(device);
        } else if (device.getBondState() == BluetoothDevice.BOND_BONDING) {
            showProgress("正在连接设备");
        } else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            // An already bonded device is saved and the screen closes without pairing again.
            onSave(device.getAddress(), device.getName());
            ToastUtil.showToast(BluetoothElectronicActivity.this, "配对成功");
            finish();
        }
    }

    /**
     * Calls the hidden setPin method with the bytes of "0000" through reflection, then createBond,
     * and returns createBond's result. Any exception is logged and false is returned. If setPin
     * cannot be found, createBond is never tried.
     */
    private boolean onAutoBond(BluetoothDevice btDevice) {
        Boolean returnValue = false;
        try {
            Method setPinMethod = btDevice.getClass().getMethod("setPin", byte[].class);
            returnValue = (Boolean) setPinMethod.invoke(btDevice, "0000".getBytes());
            Method createBondMethod = btDevice.getClass().getMethod("createBond");
            returnValue = (Boolean) createBondMethod.invoke(btDevice);
        } catch (Exception ex) {
            LogUtil.info("onAutoBond: " + ex.getMessage());
        }

        return returnValue;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one box unchecks the other two, so at most one mode is on. Unchecking changes
        // nothing else, so all three may end up off. Each setChecked(false) here re-enters this
        // listener with isChecked false, which matches no branch and so does not cascade.
        if (cbRingStatus == buttonView && isChecked) {
            cbForklift.setChecked(false);
            cb_tape.setChecked(false);
        } else if (cbForklift == buttonView && isChecked) {
            cbRingStatus.setChecked(false);
            cb_tape.setChecked(false);
        } else if (cb_tape == buttonView && isChecked) {
            cbRingStatus.setChecked(false);
            cbForklift.setChecked(false);
        }
    }

    private class BluetoothListAdapter extends TitlesAdapter {

        /**
         * contains in add relies on BluetoothDevice.equals, which compares addresses, so one
         * device seen twice keeps a single row.
         */
        private List<BluetoothDevice> devices = new ArrayList<>();

        private BluetoothListAdapter(Context c, ViewGroup llTitles) {
            super(c, llTitles);
        }

        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Object getItem(int i) {
            return devices.get(i);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable id, so the position is used as the id.
            return position;
        }

        public void clear() {
            devices.clear();
            notifyDataSetChanged();
        }

        public void add(BluetoothDevice device) {
            boolean isContain = devices.contains(device);
            if (!isContain) {
                devices.add(device);
                notifyDataSetChanged();
            }
        }

        @Override
        protected void onSetValueForItem(List<TextView> textViews, Object item) {
            BluetoothDevice device = (BluetoothDevice) item;
            if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(BluetoothElectronicActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // The title container is expected to give at least two text views: index 0 for the
            // name and index 1 for the address. On API 31+ without BLUETOOTH_CONNECT the row text
            // is left unset.
            textViews.get(0).setText(device.getName());
            textViews.get(1).setText(device.getAddress());
        }
    }

    /**
     * Watchdog for bonding: it busy-polls isBonding on a worker thread until the flag is true or
     * 15 s pass. onPostExecute then runs on the UI thread and dismisses the progress dialog.
     */
    private class BTTask extends AsyncTask<String, String, String> {

        Long startTime, endTime;

        @Override
        protected void onPreExecute() {
            startTime = System.currentTimeMillis();

        }

        @Override
        protected String doInBackground(String... params) {
            do {
                endTime = System.currentTimeMillis();
                // 判断是否超时
                if (endTime - startTime > 15000) {
                    isBonding = true;
                }
                // 判断是否完成
            } while (!isBonding);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Hides any "正在配对设备" dialog shown by the receiver's BOND_BONDING branch, whether
            // bonding succeeded or timed out.
            dismissProgress();
        }
    }
}
