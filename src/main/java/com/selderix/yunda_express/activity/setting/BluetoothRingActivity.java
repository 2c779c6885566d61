/*
 * Lets the user pick a Bluetooth ring from a discovery scan, pair with it, and store its address
 * and an on/off ring setting in shared preferences. The address shown in tvMAC is the current
 * selection: it starts as the saved value, a tapped list row replaces it, and both onOk and the
 * bond-state broadcast compare against it. A broadcast receiver keeps the scan list and progress
 * display up to date. onOk either saves a device that is already paired or starts pairing with a
 * BTTask timeout running beside it, and the two threads share the volatile isBonding flag.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.adapter.TitlesAdapter;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BluetoothRingActivity extends BaseActivity {

    TextView tvMAC;
    ProgressBar pbSearch;
    Button btnSearch;
    LinearLayout llTitles;
    ListView lv;
    CheckBox cbRingStatus;

    private BluetoothAdapter bluetoothAdapter;
    private BroadcastReceiver receiver;
    private BluetoothListAdapter adapter;
    /**
     * Volatile because onOk writes it on the main thread while BTTask reads and sets it on a
     * background thread; once it is true, the task's wait loop ends.
     */
    private volatile boolean isBonding = false;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, BluetoothRingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bluetooth_ring;
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        setTitle("蓝牙指环配对");
        // Shows the last saved ring address, under the same preference key that onSave writes, so
        // confirming without a new scan re-pairs or re-saves that device.
        tvMAC.setText(SPUtil.getString("BtRingMac", ""));
        initPermission();
    }

    /**
     * Any value works as long as onRequestPermissionsResult matches it against this same constant.
     */
    private final int PERMISSION_REQUEST_COARSE_LOCATION = 2817; // 自定义权限请求码

    private void initPermission() {
        // Android版本在6.0之上
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // 检查权限ACCESS_COARSE_LOCATION
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // On Android 6.0 and later, discovery results need the coarse location permission,
                // so it is requested here when missing; the answer arrives in
                // onRequestPermissionsResult.
                this.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        PERMISSION_REQUEST_COARSE_LOCATION);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_COARSE_LOCATION: {
                // A cancelled request delivers an empty grantResults array, which is treated as a
                // denial instead of being read out of bounds.
                int result = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
                if (result != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showError(this, "未授予定位权限，无法搜索蓝牙设备");
                }
            }
        }
    }

    @Override
    protected void initValue() {
        // The steps share one try, so if an early one throws, the later ones are skipped and the
        // error is only logged. The list adapter is created before the receiver is registered
        // because the found-device branch calls adapter.add without a null check.
        try {
            onInitBluetooth();
            onInitListView();
            onInitReceiver();
            onInitRingCheckBox();
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
    }

    private IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        return filter;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                // enable() returns before the radio is on, so this tap only turns Bluetooth on;
                // the user taps again to start the scan.
                if (!bluetoothAdapter.isEnabled()) {
                    bluetoothAdapter.enable();
                    ToastUtil.showError(this, "正在打开蓝牙，请稍后...");
                } else {
                    bluetoothAdapter.startDiscovery();
                }

                break;
            case R.id.btnYes:
                // Stops a running scan before pairing or leaving, so discovery is not left running
                // in the system.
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
        try {
            // Turns Bluetooth off and drops the receiver when the screen closes. Either call can
            // throw, for example when initValue failed before the receiver was registered, and the
            // exception is only logged.
            bluetoothAdapter.disable();
            unregisterReceiver(receiver);
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
    }

    /**
     * 初始化蓝牙适配器
     */
    private void onInitBluetooth() {
        // On a device with no Bluetooth hardware this returns null, and the isEnabled call below
        // throws into initValue's catch.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }
    }

    /**
     * 初始化广播接收者,在这里接收各种蓝牙事件
     */
    private void onInitReceiver() throws Exception {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //进行逻辑判断，看该广播属于哪种action类型
                if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(intent.getAction())) {
                    //开始搜寻设备，显示进度条
                    pbSearch.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        // Empties the list at the start of every scan, so each search shows only
                        // the devices found in that scan.
                        adapter.clear();
                    }
                } else if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    //此时表示找到设备了，这回获取action中设备的信息进行处理
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    Log.e("SHAM", device.getName() + " --> " + device.getAddress());
                    adapter.add(device);
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                    pbSearch.setVisibility(View.GONE);
                } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
                    // A broadcast without the state extra yields -1, which falls to the default
                    // branch and throws from onReceive.
                    switch (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)) {
                        // When the device the broadcast names is the selected ring, saves it and
                        // closes the screen.
                        case BluetoothDevice.BOND_BONDED://配对后
                            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            // Only the address currently in tvMAC counts, so bond changes for
                            // other devices are ignored; the comparison ignores case and
                            // surrounding spaces in the shown text.
                            if (device == null || !device.getAddress().equalsIgnoreCase(tvMAC.getText().toString().trim())) {
                                break;
                            }
                            dismissProgress();
                            onSave(device.getAddress(), device.getName());
                            ToastUtil.showToast(BluetoothRingActivity.this,"配对成功");
                            finish();
                            break;
                        case BluetoothDevice.BOND_BONDING://配对中
                            // The progress dialog for a new pairing is opened here from the system
                            // broadcast; onOk's BTTask only closes it.
                            showProgress("正在配对设备");
                            break;
                        case BluetoothDevice.BOND_NONE://取消配对
                            // A pairing that ends unbonded just closes the progress and leaves the
                            // screen open for another try.
                            dismissProgress();
                            break;
                        default:
                            throw new IllegalStateException("配对状态异常！");
                    }
                }
            }
        };
        registerReceiver(receiver, getIntentFilter());
    }

    private void onSave(String MAC, String name) {
        SPUtil.saveString("BtRingMac", MAC);
        // Stores the checkbox as "1" or "0", the two values onInitRingCheckBox reads back.
        SPUtil.saveString("ringStatus", cbRingStatus.isChecked() ? "1" : "0");
    }

    /**
     * 初始化并配置列表
     */
    private void onInitListView() {
        adapter = new BluetoothListAdapter(this, llTitles);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BluetoothDevice device = (BluetoothDevice) adapter.getItem(position);
                // Tapping a row only changes the selection shown in tvMAC; pairing waits for the
                // yes button.
                tvMAC.setText(device.getAddress());
            }
        });
    }

    /**
     * 初始化蓝牙指环开关按钮
     */
    private void onInitRingCheckBox() {
        String ringStatus = SPUtil.getString("ringStatus", "0");
        // Any stored value other than "0" or "1" leaves the checkbox in its layout state.
        if ("0".equals(ringStatus)) {
            cbRingStatus.setChecked(false);
        } else if ("1".equals(ringStatus)) {
            cbRingStatus.setChecked(true);
        }
    }

    /*配对完成操作*/
    private void onOk() {
        // The trimmed tvMAC text is the selection, whether it came from a tapped row or from the
        // saved preference.
        String addr = tvMAC.getText().toString().trim();
        if (TextUtils.isEmpty(addr)) {
            ToastUtil.showError(this, "请选择蓝牙");
            return;
        }

        // getRemoteDevice throws for a string that is not a valid Bluetooth address.
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(addr);
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {//未配对
            // The timeout task starts before the bond request. If onAutoBond returns true, the
            // task's loop ends at once and closes the progress; if it returns false, the loop ends
            // after about 15 seconds.
            new BTTask().execute();
            isBonding = onAutoBond(device);//设置防重码
        } else if (device.getBondState() == BluetoothDevice.BOND_BONDING) {//配对中
            showProgress("正在连接设备");
        } else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {//已配对，直接保存
            onSave(device.getAddress(), device.getName());
            ToastUtil.showToast(this,"配对成功");
            finish();
        }
    }

    private boolean onAutoBond(BluetoothDevice device) {
        // Both methods are looked up by reflection on the device's class. The result is false if
        // setPin fails, setPin's result if only createBond fails, and otherwise createBond's
        // result.
        Boolean isPinSuc = false;
        try {
            //setPin是blueToothDevice的一个隐藏方法
            isPinSuc = (Boolean) device.getClass().getMethod("setPin", byte[].class).invoke(device, "0000".getBytes());
            Method createBondMethod = device.getClass().getMethod("createBond");
            isPinSuc = (Boolean) createBondMethod.invoke(device);
        } catch (Exception e) {
            LogUtil.info("onAutoBond: " + e.getMessage());
        }
        return isPinSuc;
    }

    private class BluetoothListAdapter extends TitlesAdapter {
        /**
         * Holds the scanned devices in discovery order; getItem and getCount read from this list,
         * and the base TitlesAdapter fills each row through onSetValueForItem.
         */
        private List<BluetoothDevice> devices = new ArrayList<>();

        private BluetoothListAdapter(Context context, ViewGroup viewGroup) {
            super(context, viewGroup);
        }

        @Override
        protected void onSetValueForItem(List<TextView> itemList, Object object) {
            BluetoothDevice device = (BluetoothDevice) object;
            // Each row needs at least two TextViews: the first gets the device name and the second
            // the address.
            itemList.get(0).setText(device.getName());
            itemList.get(1).setText(device.getAddress());
        }

        @Override
        public int getCount() {
            return devices == null ? 0 : devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices.get(position);
        }

        public void clear() {
            devices.clear();
            notifyDataSetChanged();
        }

        public void add(BluetoothDevice device) {
            // contains relies on BluetoothDevice equality, which compares addresses, so a device
            // reported twice during a scan is stored once.
            if (!devices.contains(device)) {
                devices.add(device);
                notifyDataSetChanged();
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    private class BTTask extends AsyncTask<String, String, String> {

        /**
         * Set in onPreExecute on the main thread before doInBackground reads startTime.
         */
        Long startTime;
        Long endTime;

        @Override
        protected void onPreExecute() {
            startTime = System.currentTimeMillis();
        }

        @Override
        protected String doInBackground(String... params) {
            // Polls without pausing until onOk sets isBonding or the elapsed time passes 15000 ms,
            // when the task sets the flag itself; for example, a task started at time t whose flag
            // is never set exits at about t+15001 ms.
            while (true) {
                endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 15 * 1000) {
                    isBonding = true;
                }
                if (isBonding) {
                    break;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            // Runs on the main thread once the wait ends and closes the progress whether or not
            // pairing has finished.
            dismissProgress();
        }
    }
}
