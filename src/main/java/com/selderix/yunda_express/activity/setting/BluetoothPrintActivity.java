/*
 * Lets the user pick a Bluetooth printer and pair with it. Button clicks enter through
 * onViewClicked: search starts discovery, and the registered receiver turns discovery broadcasts
 * into list rows. Tapping a row copies its address into tvMAC, and confirm calls onOk, which
 * checks the address and a printer type chosen in rg, then either saves an already paired device,
 * shows progress for a bond under way, or starts a bond by reflection while BTTask polls. Bond
 * results reach the same receiver, which saves the address and name and finishes once the bond for
 * tvMAC completes.
 */
package com.selderix.yunda_express.activity.setting;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.adapter.TitlesAdapter;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.view.MultiLineRadioGroup;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BluetoothPrintActivity extends BaseActivity {
    TextView tvMAC;
    ProgressBar pbSearch;
    Button btnSearch;
    LinearLayout llTitles;
    ListView lv;
    Button btnBack;
    Button btnYes;
    LinearLayout activityBluetoothPrint;
    MultiLineRadioGroup rg;
    private BluetoothListAdapter adapter;
    private BluetoothAdapter bluetoothAdapter;
    private BroadcastReceiver receiver;

    private int ringType = 0;
    /**
     * Written by onOk on the main thread and read by BTTask's background loop; volatile makes that
     * write visible so the loop can exit before its 15 second limit.
     */
    private volatile boolean isBonding = false;


    public static void launch(Context context) {
        context.startActivity(new Intent(context, BluetoothPrintActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bluetooth_print;
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        setTitle("蓝牙");
        // Shows the last saved printer address, or nothing when none is stored; onOk pairs with
        // whatever address this view holds.
        tvMAC.setText(SPUtil.getString("PrintMac", ""));
    }

    @Override
    protected void initValue() {
        onInitBluetooth();
        onInitReceiver();
        initViews();

        // -1 marks no saved choice; the id is restored before the listener is attached, so
        // restoring it does not rewrite the stored values.
        int id = SPUtil.getInt("BLUETOOTHPRINTID", -1);
        if (id != -1) {
            rg.check(id);
        }

        rg.setOnCheckedChangeListener(new MultiLineRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MultiLineRadioGroup group, int checkedId) {
                // Stores the checked button's trimmed label and its id; onOk refuses to pair until
                // BLUETOOTHPRINTDEVICE holds a non-empty label.
                String device = ((RadioButton) group.findViewById(checkedId)).getText().toString().trim();
                SPUtil.saveString("BLUETOOTHPRINTDEVICE", device);
                SPUtil.saveInt("BLUETOOTHPRINTID", checkedId);
            }
        });

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                // enable only asks for the radio to turn on and returns at once, so discovery is
                // not started now; the user taps search again once the radio is on.
                if (!bluetoothAdapter.isEnabled()) {
                    bluetoothAdapter.enable();
                    ToastUtil.showError(this, "正在打开蓝牙，请稍后...");
                    return;
                }
                bluetoothAdapter.startDiscovery();
                break;
            case R.id.btnBack:
                // Stops any running scan before leaving, and before onOk may start bonding.
                bluetoothAdapter.cancelDiscovery();
                finish();
                break;
            case R.id.btnYes:
                bluetoothAdapter.cancelDiscovery();
                onOk();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turns the Bluetooth radio off whenever this screen is destroyed, then unregisters the
        // receiver registered in onInitReceiver.
        bluetoothAdapter.disable();
        unregisterReceiver(receiver);
    }

    private void onInitBluetooth() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }
    }

    private void onInitReceiver() {
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                    pbSearch.setVisibility(View.VISIBLE);
                    // Each new scan empties the list, so the rows show only devices found by the
                    // current discovery.
                    adapter.clear();
                } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    adapter.add(device);
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    pbSearch.setVisibility(View.GONE);
                } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                    // A missing extra yields -1, which, like any state other than the three
                    // handled, falls to default and throws.
                    switch (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)) {
                        case BluetoothDevice.BOND_BONDED:
                            BluetoothDevice bd = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            // Bond events for any address other than the one in tvMAC are ignored,
                            // so pairing another device never saves it here.
                            if (!bd.getAddress().equalsIgnoreCase(tvMAC.getText().toString().trim())) {
                                break;
                            }
                            dismissProgress();
                            // A completed bond of the address shown in tvMAC saves the device
                            // and closes the screen.
                            onSave(bd.getAddress(), bd.getName());
                            ToastUtil.showToast(BluetoothPrintActivity.this, "配对成功");
                            finish();
                            break;
                        case BluetoothDevice.BOND_BONDING:
                            showProgress("正在配对设备");
                            break;
                        case BluetoothDevice.BOND_NONE:
                            dismissProgress();
                            break;
                        default:
                            throw new IllegalStateException("配对状态异常！");
                    }
                }
            }
        };
        // Registered for the four actions in getIntentFilter; the receiver field keeps the
        // instance so onDestroy can unregister it.
        registerReceiver(receiver, getIntentFilter());
    }

    private void onSave(String mac, String name) {
        SPUtil.saveString("PrintMac", mac);
        SPUtil.saveString("PrintMacName", name);
    }

    private IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        return intentFilter;
    }

    private void initViews() {
        onInitListView();
        onInitRingCheckBox();
    }

    private void onInitListView() {
        adapter = new BluetoothListAdapter(this, llTitles);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Selecting a row only fills tvMAC; nothing is saved or paired until confirm is
                // pressed.
                BluetoothDevice device = (BluetoothDevice) adapter.getItem(position);
                tvMAC.setText(device.getAddress());
            }
        });
    }

    private void onOk() {
        // Checks run in order, an empty address first and then an empty stored printer type, and
        // either one stops with an error message before any device is touched.
        String btAddr = tvMAC.getText().toString().trim();
        if (TextUtils.isEmpty(btAddr)) {
            ToastUtil.showError(this, "请选择蓝牙");
            return;
        }

        if (SPUtil.getString("BLUETOOTHPRINTDEVICE", "").equals("")) {
            ToastUtil.showError(this, "请选择打印机类型");
            return;
        }

        BluetoothDevice bd = bluetoothAdapter.getRemoteDevice(btAddr);

        switch (bd.getBondState()) {
            case BluetoothDevice.BOND_NONE:
                // BTTask starts polling before the bond attempt, and isBonding then takes
                // onAutoBond's result, so a false result leaves the task to end only on its
                // timeout: started at 0 ms, it stops on the first check past 15000 ms.
                new BTTask().execute();
                isBonding = onAutoBond(bd);
                break;
            case BluetoothDevice.BOND_BONDING:
                showProgress("正在连接设备");
                break;
            case BluetoothDevice.BOND_BONDED:
                // Already paired, so no bond event will follow; the device is saved and the screen
                // closed here instead of in the receiver.
                onSave(bd.getAddress(), bd.getName());
                ToastUtil.showToast(BluetoothPrintActivity.this, "配对成功");
                finish();
                break;
            default:
        }
    }

    // Sets the default PIN and starts bonding through hidden BluetoothDevice methods.
    private boolean onAutoBond(BluetoothDevice bd) {
        boolean isSuccess = false;
        try {
            Method method = bd.getClass().getMethod("setPin", byte[].class);
            // setPin's result is replaced by createBond's, so only the bond request decides the
            // normal return value.
            isSuccess = (Boolean) method.invoke(bd, "0000".getBytes());
            Method create = bd.getClass().getMethod("createBond");
            isSuccess = (Boolean) create.invoke(bd);
        } catch (Exception e) {
            // On any exception the last assigned value is returned: false, unless setPin already
            // returned true before the createBond step failed.
            LogUtil.info("onAutoBond: " + e.getMessage());
        }
        return isSuccess;
    }

    private class BluetoothListAdapter extends TitlesAdapter {
        private List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();

        private BluetoothListAdapter(Context context, ViewGroup parent) {
            super(context, parent);
        }

        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void clear() {
            devices.clear();
            notifyDataSetChanged();
        }

        public void add(BluetoothDevice device) {
            // BluetoothDevice equality compares addresses, so repeated found broadcasts for one
            // device add a single row and trigger no extra redraw.
            if (!devices.contains(device)) {
                devices.add(device);
                notifyDataSetChanged();
            }
        }

        @Override
        protected void onSetValueForItem(List<TextView> views, Object obj) {
            BluetoothDevice device = (BluetoothDevice) obj;
            // Fills the first two row views with name and address, so each row must supply at
            // least two TextViews.
            views.get(0).setText(device.getName());
            views.get(1).setText(device.getAddress());
        }

    }

    private void onInitRingCheckBox() {
    }

    // Waits until bonding has been started or 15 seconds have passed, then hides the progress.
    private class BTTask extends AsyncTask<String, String, String> {

        Long startTime;
        Long endTime;

        @Override
        protected void onPreExecute() {
            startTime = System.currentTimeMillis();
        }

        @Override
        protected String doInBackground(String... params) {
            do {
                endTime = System.currentTimeMillis();
                // Busy-polls the clock and, once more than 15000 ms have passed, sets isBonding
                // itself to end the loop: a task started at 1000 exits on a reading of 16001 or
                // later.
                if (endTime - startTime > 15000) {
                    isBonding = true;
                }
            }
            while (!isBonding);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after the loop ends and hides any progress shown for the
            // bond.
            dismissProgress();
        }
    }
}
