/*
 * Sends a forklift call for one position code. The code comes either from a scan or from the text
 * field plus its button, and both paths meet in callFork. callFork checks the field, shows a
 * progress dialog and runs AGVCallFork with the position and the AGV type read from the launching
 * intent. The two event callbacks act only on that event code, and each closes the dialog and
 * reports the result with a toast.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selderix.corelib.event.Event;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.ToastUtil;

/**
 * AGV叫叉车：扫描或输入位置码，叫叉车到该位置（AGVCallFork）。AGV类型由启动时的TAG传入，
 * "0"走原AGV接口，其它走JL接口。
 */
public class CallForkliftActivity extends BaseScanActivity {
    public static final String TAG = "[CallForkliftActivity]";//AGV类型

    EditText etPosition;
    Button btnCallFork;

    private String mAgvType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_forklift;
    }

    @Override
    protected void initUI() {
        super.initUI();
        setTitle(getString(R.string.CallForklift_AGVWork));
        etPosition = (EditText) findViewById(R.id.etPosition);
        btnCallFork = (Button) findViewById(R.id.btnCallFork);
        btnCallFork.setOnClickListener(this);
    }

    @Override
    protected void initValue() {
        // The extra is keyed by TAG itself; if the launcher did not set it, the type is null and
        // is passed on as null.
        mAgvType = getIntent().getStringExtra(TAG);
        registerCodeForEventListener(BusinessEventCode.AGVCallFork);
    }

    @Override
    public void onGetBarcode(int type, String data) {
        super.onGetBarcode(type, data);
        // A scan replaces the field text and calls at once; callFork then reads the code back from
        // the field, trimmed.
        etPosition.setText(data);
        callFork();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btnCallFork) {
            callFork();
        }
    }

    /**
     * 叫叉车
     */
    private void callFork() {
        String position = etPosition.getText().toString().trim();
        // A code that is blank after trimming, such as only spaces, gives a toast and no call.
        if (TextUtils.isEmpty(position)) {
            ToastUtil.showError(this, "请扫描或输入位置码");
            return;
        }
        showProgress("叫叉车中，请稍后......");
        runEvent(BusinessEventCode.AGVCallFork, position, mAgvType);
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        if (event.getEventCode() == BusinessEventCode.AGVCallFork) {
            dismissProgress();
            // The field is cleared only on success, so after a failure the code stays for another
            // try.
            etPosition.setText("");
            ToastUtil.showSuccess(this, getString(R.string.CallForklift_AGVWork) + getString(R.string.Success));
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        if (event.getEventCode() == BusinessEventCode.AGVCallFork) {
            dismissProgress();
            String message = (String) event.getReturnParamAtIndex(0);
            // An empty or null message falls back to the connect-failure text.
            ToastUtil.showError(this, TextUtils.isEmpty(message) ? getString(R.string.Server_Connect_Fail) : message);
        }
    }
}
