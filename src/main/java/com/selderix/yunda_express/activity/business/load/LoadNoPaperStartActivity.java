/*
 * Starts a loading task either by next station or by a handover document number. The spinner
 * chooses between two station types and changes the field hints. On confirm, onClick opens the
 * build-task screen with the entered number, opens LoadNoPaperSelectActivity with a query model,
 * or fires the CreatEwbsLoad event, whose reply in onEventRunSuccess opens the task the server
 * created. Scanned barcodes fill the document field and follow the same paths, and
 * onActivityResult fills the next-station field from the station picker.
 */
package com.selderix.yunda_express.activity.business.load;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.activity.basicdata.LoadStationActivity;
import com.selderix.yunda_express.model.EwbsQueryReqModel;
import com.selderix.yunda_express.model.EwbsQueryResModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.ToastUtil;

import java.util.List;

public class LoadNoPaperStartActivity extends BaseScanActivity implements View.OnClickListener {


    Spinner spnStationType;
    EditText etNextStation;
    EditText etEwbs;
    LinearLayout ll_zpLoad;
    TextView tv_zpLoad;
    TextView tv_zpLoad1;
    Button btnBack;
    Button btnConfirm;


    // 下拉框内容
    private String[] stationTypes = {"分拨", "网点"};
    // 下拉框适配器
    private ArrayAdapter<String> spnAdapter;

    @Override
    protected void initUI() {
        setTitle(getString(R.string.LoadMenu_Load));
        showLeftButton(true);
        initSpinner();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_nopaper_start;
    }


    @Override
    protected void initValue() {
        registerCodeForEventListener(BusinessEventCode.CreatEwbsLoad);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnBuildConfirm:

                // Confirm needs at least one of next station or document number. The station text
                // is not trimmed, so only a truly empty station field counts as missing.
                if (TextUtils.isEmpty(etNextStation.getText().toString()) && TextUtils.isEmpty(etEwbs.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请填写下一站信息");
                    return;
                }
                // -1 is the spinner's no-selection position.
                if (spnStationType.getSelectedItemPosition() == -1) {
                    ToastUtil.showToast(this, "请选择站点类型");
                    return;
                }

                // At position 1, a missing document number asks the server to create one for the
                // next station; with a number, the type-"23" task opens directly.
                if (spnStationType.getSelectedItemPosition() == 1) {
                    if (TextUtils.isEmpty(etEwbs.getText().toString().trim())) {
                        showProgress("请稍等...");
                        EwbsQueryReqModel payload = new EwbsQueryReqModel(2, etNextStation.getText().toString());
                        runEvent(BusinessEventCode.CreatEwbsLoad, payload);
                    } else {
                        ActivityEntry.buildTaskActivityLaunch(this, "23", etEwbs.getText().toString().trim(), "0", "1");
                    }
                } else {
                    if (TextUtils.isEmpty(etEwbs.getText().toString().trim())) {
                        // Position 0 with no document number opens the selection screen with type
                        // "1" and a query model whose next site is null when the field is empty.
                        EwbsQueryReqModel model = new EwbsQueryReqModel(2, 0);
                        model.setNxtSite(etNextStation.getText().toString().isEmpty() ? null : etNextStation.getText().toString());
                        ActivityEntry.loadNoPaperSelectActivityLaunch(this, model, null, "1");
                    } else {
                        ActivityEntry.buildTaskActivityLaunch(this, "23", etEwbs.getText().toString().trim(), "0", "1");
                    }

                }
                break;
            case R.id.etNextStation:
                LoadStationActivity.launch1(this, 0, spnStationType.getSelectedItemPosition());
                break;
        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        if (event.getEventCode() == BusinessEventCode.CreatEwbsLoad) {
            // Progress is dismissed only for this event code, which matches the dialog shown
            // before the request.
            dismissProgress();
            List<EwbsQueryResModel> dataList = (List<EwbsQueryResModel>) event.getReturnParamAtIndex(0);
            if (dataList != null && dataList.size() > 0) {
                EwbsQueryResModel model = dataList.get(0);
                // A missing first item or a blank document number ends silently; otherwise that
                // first number opens as a type-"23" task.
                if (model == null || TextUtils.isEmpty(model.getHdvrCd())) {
                    return;
                }
                ActivityEntry.buildTaskActivityLaunch(this, "23", model.getHdvrCd(), "1", "");
            } else {
                ToastUtil.showError(this, "生成交接单异常");
            }

        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();

        if (event.getEventCode() == BusinessEventCode.CreatEwbsLoad) {
            ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
            LogUtil.error((String) event.getReturnParamAtIndex(0));
        }
    }

    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        // The scanned text replaces the field first, because both branches read it back from
        // etEwbs.
        etEwbs.setText(barcode);

        switch (spnStationType.getSelectedItemPosition()) {
            case 0:
                ActivityEntry.buildTaskActivityLaunch(this, "23", etEwbs.getText().toString().trim(), "0", "1");
                break;
            case 1:
                // Position 1 goes through confirm: a non-blank barcode opens the task, while one
                // that trims to empty falls through to the next-station checks.
                btnConfirm.performClick();
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The unqualified RESULT_OK here is the inherited constant, not
        // LoadNoPaperSelectActivity's 10001. A station pick fills the field with the returned
        // stationCode, and unmatched result codes clear it.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            etNextStation.setText(bundle.getString("stationCode"));
        } else if (resultCode == 1) {
            data.getStringExtra("carLic");
        } else if (resultCode == LoadNoPaperSelectActivity.RESULT_OK) {

        } else {
            etNextStation.setText("");
        }

    }

    /**
     * 构建站点类型下拉列表
     */
    private void initSpinner() {
        spnAdapter = new ArrayAdapter<String>(LoadNoPaperStartActivity.this, android.R.layout.simple_spinner_item, stationTypes);
        spnStationType.setAdapter(spnAdapter);
        // 设置下拉框的监听器
        spnStationType.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 hides the second hint line; any other position shows both hint lines
                // with the alternate texts.
                if (position == 0) {
                    etEwbs.setHint("扫描或者输入交接单号");
                    tv_zpLoad.setText("选择下一站或扫描交接单");
                    tv_zpLoad1.setVisibility(View.GONE);
                } else {
                    etEwbs.setHint(getString(R.string.nopaper_text12));
                    tv_zpLoad.setVisibility(View.VISIBLE);
                    tv_zpLoad1.setText(getString(R.string.nopaper_text11));
                    tv_zpLoad1.setVisibility(View.VISIBLE);
                    tv_zpLoad.setText(getString(R.string.nopaper_text13));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

}
