/*
 * Takes a scanned or typed number, checks it, and either hands a query model to
 * UnloadNoPaperSelectActivity or runs the EwbsQuery itself. The query runs here only when siteType
 * and a non-empty list of already scanned numbers came in the intent; otherwise the model goes to
 * the select screen and this screen closes. Scanner input goes through onGetBarcode, which fills
 * the field and clicks confirm, so typed and scanned numbers pass the same onClick checks. Leaving
 * by back deletes the stored records for the listed numbers and reopens the unload menu.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selderix.corelib.event.Event;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.EwbsQueryReqModel;
import com.selderix.yunda_express.model.EwbsQueryResModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Actions;

import java.util.ArrayList;
import java.util.List;

public class UnloadNoPaperStartActivity extends BaseScanActivity {
    private String siteType;
    private String firstCarNo;
    /**
     * Numbers already scanned, passed in under Actions.EWBNO; together with siteType a non-empty
     * list selects the in-screen query path, and back deletes their stored records.
     */
    private ArrayList mEwbsListNos;

    public static final String TAG = "UnloadNoPaperStartActivity";

    EditText etSonBill;
    Button btnBack;
    Button btnConfirm;

    @Override
    protected void initUI() {
        setTitle(getString(R.string.Unload_Scan_Title));
        showLeftButton(true);
        // Registering here, before any runEvent, lets the EwbsQuery callbacks reach this screen.
        this.registerCodeForEventListener(BusinessEventCode.EwbsQuery);
    }

    @Override
    protected void initValue() {
        btnConfirm.setText("查询");
        siteType = getIntent().getStringExtra("siteType");
        firstCarNo = getIntent().getStringExtra("firstCarNo");
        mEwbsListNos = getIntent().getStringArrayListExtra(Actions.EWBNO);
    }

    @Override
    public void onBackPressed() {
        if (mEwbsListNos != null && mEwbsListNos.size() > 0) {
            // Records for the listed numbers are deleted under both codes "22" and "2201" before
            // returning to the unload menu.
            TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbsListNos, "22");
            TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbsListNos, "2201");
        }
        ActivityEntry.unloadMenuActivityLaunch(this);
        finish();
    }

    @Override
    protected void onLeftButtonClick(View v) {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unload_nopaper_start;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field is cleared on every resume, so a number from an earlier visit is not submitted
        // again.
        etSonBill.setText("");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnBuildConfirm:
                if ("".equals(etSonBill.getText().toString())) {
                    ToastUtil.showToast(this, "请扫描或输入单号");
                    return;
                }

                // A number with a paused record under code "22" is refused with an error before
                // any query.
                if (TmsLoadUnload.getInstance().findPauseByEwbsListNo(etSonBill.getText().toString(), "22")) {
                    ToastUtil.showError(this, getString(R.string.BuildTask_Text0));
                    return;
                }
                if (!TextUtils.isEmpty(siteType) && mEwbsListNos != null && mEwbsListNos.size() > 0) {//判断是否是拼车模式
                    EwbsQueryReqModel model = new EwbsQueryReqModel(1, 0);
                    // Input that passes isValidSonBill is queried as SdocId; otherwise a trimmed
                    // length of 20 or more is taken as HdvrCd and shorter input is refused, so a
                    // 12-character string that fails the check never reaches the query.
                    if (RegexTool.isValidSonBill(etSonBill.getText().toString().trim())) {
                        model.setSdocId(etSonBill.getText().toString().trim());
                    } else {
                        if (etSonBill.getText().toString().trim().length() < 20) {
                            ToastUtil.showToast(this, "单号格式不符，请重新输入正确的子单或者交接单号");
                            return;
                        }
                        model.setHdvrCd(etSonBill.getText().toString().trim());
                    }
                    showProgress("请稍等...");
                    // The tag passed as the second parameter lets onEventRunSuccess ignore
                    // EwbsQuery results this screen did not start.
                    runEvent(BusinessEventCode.EwbsQuery, model, "UnloadNoPaperStartActivity");
                    break;
                }
                EwbsQueryReqModel model = new EwbsQueryReqModel(1, 0);
                if (RegexTool.isValidSonBill(etSonBill.getText().toString().trim())) {
                    model.setSdocId(etSonBill.getText().toString().trim());
                    // The model goes to the select screen with null as the last argument and this
                    // screen closes, so the select screen runs the query.
                    ActivityEntry.unloadNoPaperSelectActivityLaunch(this, model, null);
                    this.finish();
                    break;
                } else {
                    if (etSonBill.getText().toString().trim().length() < 20) {
                        ToastUtil.showToast(this, "单号格式不符，请重新输入正确的子单或者交接单号");
                        return;
                    }
                    model.setHdvrCd(etSonBill.getText().toString().trim());
                    ActivityEntry.unloadNoPaperSelectActivityLaunch(this, model, null);
                    this.finish();
                }
                break;
            case R.id.btnBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        // Input shorter than 20 characters or starting with "KY" goes through
        // getEncryptionBillToSonBill twice before it is shown; other input is shown as it is.
        // performClick then runs the same checks as a manual confirm.
        if (barcode.length() < 20 || barcode.startsWith("KY")) {
            String decodestr = StringUtils.getEncryptionBillToSonBill(barcode);
            decodestr = StringUtils.getEncryptionBillToSonBill(decodestr);
            etSonBill.setText(decodestr);
        } else {
            etSonBill.setText(barcode);
        }
        btnConfirm.performClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts 10002 from UnloadNoPaperSelectActivity as well as 10001; a result without a
        // non-empty EWBNO extra starts nothing.
        if (resultCode == UnloadNoPaperSelectActivity.RESULT_OK || resultCode == 10001) {
            String Actions_Ewbno = data.getStringExtra(Actions.EWBNO);
            String first_carno = data.getStringExtra("first_carNo");
            String site_type = data.getStringExtra("site_type");
            if (!TextUtils.isEmpty(Actions_Ewbno)) {
                // The build task gets code "22", "1", the current input, and the first_carNo and
                // site_type extras that came back with the result.
                ActivityEntry.buildTaskActivityLaunch(this, "22", Actions_Ewbno, "1", etSonBill.getText().toString().trim(), first_carno, site_type);
            }
        }

    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        if (event.getEventCode() == (BusinessEventCode.EwbsQuery)
                && "UnloadNoPaperStartActivity".equals(event.getParamAtIndex(1))) {
            List<EwbsQueryResModel> list = (List<EwbsQueryResModel>) event.getReturnParamAtIndex(0);
            // Only a single result is acted on. If that result is already in mEwbsListNos, or its
            // sending site maps to the compared site type, an error is shown and the screen stays
            // open; otherwise the build task opens with the scanned list and firstCarNo. Two or
            // more results give an error, and a null or empty list does nothing.
            if (list != null && list.size() > 0) {
                if (list.size() == 1) {//只有一个交接单，判断是否扫描
                    if (!mEwbsListNos.contains(list.get(0).getHdvrCd())) {
                        if ("分拨".equals(StringUtils.getSiteType(list.get(0).getSndSiteCd() + ""))) {
                            ToastUtil.showError(this, "请扫描支线交接单！");
                        } else {
                            ActivityEntry.buildTaskActivityLaunch(this, "22", list.get(0).getHdvrCd(), "1", null, mEwbsListNos, "网点", firstCarNo);
                            this.finish();
                        }
                    } else {
                        ToastUtil.showError(this, "交接单已经全部扫描！");
                    }


                } else {
                    ToastUtil.showError(this, "添加有误请重新扫描！");
                }

            }

        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        // Any failed event shows the message from its first return parameter, whatever its event
        // code.
        String s = (String) event.getReturnParamAtIndex(0);
        ToastUtil.showError(this, s);
    }
}
