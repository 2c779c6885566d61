/*
 * Drives a departure-confirmation screen where the user enters a vehicle plate as a one-character
 * prefix, picked from a searchable dialog list, plus the rest typed into an input. The query
 * button sends the plate to the LicenseWithICard event, and on success both parts are rewritten
 * from the first returned record. The confirm button validates the plate, builds a request with an
 * MD5 access token and the task number from the intent, and sends it as JSON to the departure
 * event. Both events report back through onEventRunSuccess or onEventRunFailed, which first
 * dismiss the progress shown before each request; a successful confirmation opens the main menu
 * and closes this screen.
 */
package com.selderix.yunda_express.activity.business.load;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.activity.MainMenuActivity;
import com.selderix.yunda_express.activity.business.load.adapter.ProvincesCityAdapter;
import com.selderix.yunda_express.model.IcWithCarLicModel;
import com.selderix.yunda_express.model.LoadconfirmReqModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.EncryptionUtil;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Actions;
import com.selderix.yunda_express.util.common.Common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 发车确认页面
 */
public class LoadconfirmStartActivity extends BaseActivity {
    /**
     * Holds the plate prefix; it is filled from the dialog list or from a query result, and
     * cleared when a query fails.
     */
    TextView tvCarFirst;
    EditText edtcar;
    Button btnconfirm;
    Button btnback;
    /**
     * Created anew on each prefix tap; the list item click listener dismisses whichever dialog
     * this field holds at that moment.
     */
    private Dialog dialog = null;
    private ProvincesCityAdapter adapter;
    /**
     * Full prefix list from resources; filterData searches it and hands it back unfiltered when
     * the search text is empty.
     */
    private List<String> lists;
    /**
     * Next-site code from the launching intent, sent as the first parameter of the plate query.
     */
    private String dissite;
    private boolean flag = true;

    @Override
    protected void initUI() {
        setTitle(getString(R.string.Load_start_confirm));
        ButterKnife.bind(this);
        // Both event codes are registered here so their results reach onEventRunSuccess and
        // onEventRunFailed.
        registerCodeForEventListener(BusinessEventCode.LicenseWithICard);
        registerCodeForEventListener(BusinessEventCode.PdaDepartrueConfirmmation);
    }

    @Override
    protected void initValue() {
        dissite = getIntent().getStringExtra(Actions.NEXTSITECODE);
        tvCarFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showApprovalDialog();
            }
        });
    }

    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_qurey_carNo:
                // The query needs a non-empty prefix and at least six trimmed characters in the
                // input, a looser rule than confirm, which also caps the length at seven.
                if (TextUtils.isEmpty(tvCarFirst.getText().toString()) || edtcar.getText().toString().trim().length() < 6) {
                    ToastUtil.showError(this, "请输入正确的车牌号");
                } else {
                    // For example, prefix "X" and input " A12345 " give carNo "XA12345".
                    String carNo = tvCarFirst.getText().toString() + edtcar.getText().toString().trim();
                    showProgress(getString(R.string.searching));
                    runEvent(BusinessEventCode.LicenseWithICard, dissite, Common.SiteCode, carNo);
                }
                break;
            case R.id.btnback:
                onBackPressed();
                break;
            case R.id.btnconfirm:
                confirm();
                break;
        }
    }

    /**
     * 确认
     */
    private void confirm() {
        // Accepts only 6 or 7 trimmed characters after the prefix, so together with the prefix the
        // plate is 7 or 8 characters long.
        if (TextUtils.isEmpty(tvCarFirst.getText()) || TextUtils.isEmpty(edtcar.getText()) || (edtcar.getText().toString().trim().length() != 6 && edtcar.getText().toString().trim().length() != 7)) {
            ToastUtil.showError(this, "请输入正确的车牌号");

        } else if (!edtcar.getText().toString().trim().substring(0, 1).matches("[a-zA-Z]+")) {
            ToastUtil.showError(this, "请输入正确的车牌号");
        } else {
            showProgress(getString(R.string.uploading));
            LoadconfirmReqModel reqModel = new LoadconfirmReqModel();
            // The token is the MD5 of the stored site code followed by the current time as
            // formatted by DateUtil, so it differs from call to call.
            reqModel.setAccToken(EncryptionUtil.getMD5Str(SPUtil.getSiteCode() + DateUtil.formatSamp(new Date())));
            reqModel.setCarLic(tvCarFirst.getText().toString() + edtcar.getText().toString().trim());
            reqModel.setHdvrCd(getIntent().getStringExtra(Actions.TASKNO));
            reqModel.setScanMan(Common.UseId);
            // Common.SiteCode must hold a decimal integer, otherwise Integer.valueOf throws before
            // the event runs.
            reqModel.setSiteId(Integer.valueOf(Common.SiteCode));
            String s = new Gson().toJson(reqModel);
            runEvent(BusinessEventCode.PdaDepartrueConfirmmation, s);
        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.LicenseWithICard) {
            IcWithCarLicModel model = (IcWithCarLicModel) event.getReturnParamAtIndex(0);
            // The query result's total arrives as a string, and "0" means no matching plate was
            // found.
            if (model.getTotal().equals("0")) {
                ToastUtil.showError(this, "未查询到车牌信息，请正确输入信息");

            } else {
                IcWithCarLicModel.ICwhitCarNo wcModel = model.getDetail().get(0);
                String carLic = wcModel.getCAR_LIC();
                String icCard = wcModel.getIC_CARD();
                // Splits the returned plate into its first character and the rest, e.g. "XA12345"
                // becomes prefix "X" and input "A12345", so a following confirm uses the returned
                // form.
                tvCarFirst.setText(carLic.substring(0, 1));
                edtcar.setText(carLic.substring(1, carLic.length()));
                ToastUtil.showSuccess(this, "车牌信息校验成功");

            }
        }
        if (event.getEventCode() == BusinessEventCode.PdaDepartrueConfirmmation) {
            // The success text shown is the departure event's first return value.
            ToastUtil.showSuccess(this, (String) event.getReturnParamAtIndex(0));
            // Opens the main menu and then finishes, so back does not return to this screen.
            MainMenuActivity.launch(this, false);
            finish();
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.PdaDepartrueConfirmmation) {
            // The failure text comes from the event's first return value.
            ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
        } else if (event.getEventCode() == BusinessEventCode.LicenseWithICard) {
            ToastUtil.showError(this, "未查询到车牌信息，请正确输入信息");
            // A failed plate query clears both parts, so the user must enter the plate again.
            tvCarFirst.setText("");
            edtcar.setText("");
        }
    }

    /**
     * 选择车牌号
     */
    private void showApprovalDialog() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        LinearLayout mLLContainer = (LinearLayout) mLayoutInflater.inflate(R.layout.my_spinner_test, null);
        dialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        // The alternate-input-method flag is cleared, here and again after setContentView, so the
        // search field in the custom layout can bring up the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Not cancelable, so touching outside does nothing; only an item pick or the back key
        // handled below closes it.
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(mLLContainer);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Reloaded on every dialog open; Arrays.asList gives a fixed-size list backed by the
        // resource array.
        lists = Arrays.asList(getResources().getStringArray(R.array.provinces_cities_py));
        ListView listView = (ListView) mLLContainer.findViewById(R.id.listViewAB);
        EditText editText3 = (EditText) mLLContainer.findViewById(R.id.editText3);
        adapter = new ProvincesCityAdapter(this, lists);
        listView.setAdapter(adapter);
        /**
         * 添加TextChangedListener实现最简单的搜索功能
         */
        editText3.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke, and the adapter redraws with the matching entries.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /**
         * 搜索时过滤原数据并通过adapter的updateListView更新列表，点击项目取其简称
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String itemAtPosition = listView.getItemAtPosition(i).toString();
                // Takes the single character at index 2 of the chosen entry as the plate prefix,
                // so each entry needs at least three characters.
                String substring = itemAtPosition.substring(2, 3);
                tvCarFirst.setText(substring);
                dialog.dismiss();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                // Returns false so the key still gets its default handling after the explicit
                // dismiss.
                return false;
            }
        });

    }

    /**
     * 根据输入框输入值的改变来过滤搜索
     */
    private void filterData(String filterStr) {
        List<String> mSortList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // An empty search shows the full list by passing the same list object, not a copy.
            mSortList = lists;
        } else {
            mSortList.clear();
            for (String sortModel : lists) {
                String name = sortModel;
                // Matching is a case-sensitive substring test against the upper-cased input, so
                // typing "a" finds entries containing "A".
                if (name.indexOf(filterStr.toString().toUpperCase()) != -1) {
                    mSortList.add(sortModel);
                }
            }
        }
        adapter.updateListView(mSortList);
    }


    /**
     * 监听返回按钮
     */
    @Override
    protected void onLeftButtonClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Finishes straight away with no prompt; onLeftButtonClick routes here too.
        finish();
    }

    /**
     * 重新布局xml
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_confirm;
    }
}
