/*
 * Scans headless parcel numbers, checks each one, uploads the accepted numbers and records
 * successful uploads both in the local store and in an on-screen table. A scan goes from
 * onGetBarcode through searchHeadless to upLoadData, which starts the QueryHeadless event and
 * shows a progress indicator. The outcome arrives in onEventRunSuccess or onEventRunFailed, and
 * each of them dismisses that indicator. The in-memory list and the local store together decide
 * whether a repeat scan is refused or needs confirmation. The right-hand button opens the history
 * screen.
 */
package com.selderix.yunda_express.activity.business.warehouse;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.db.dbhelper.TmsHeadless;
import com.selderix.yunda_express.model.HeadlessDbModel;
import com.selderix.yunda_express.model.HeadlessReqModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *无头件扫描
 */

public class HeadlessCountActivity extends BaseScanActivity {

    EditText edtheadlessNum;

    TextView tvNum;

    Button btnconfirm;

    TitlesListView listView;

    /**
     * Numbers uploaded successfully during this screen's lifetime. It grows only in
     * onEventRunSuccess and is checked before the local store, so a repeat scan here is refused
     * outright.
     */
    List<String> list = new ArrayList<>();

    @Override
    protected void initValue() {
        // Registers the code that upLoadData runs, whose results are handled by the two event
        // callbacks below.
        registerCodeForEventListener(BusinessEventCode.QueryHeadless);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, HeadlessCountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.headless_scan));
        showRightButton(true, "列表");
        // Manual entry is disabled, so numbers come only from onGetBarcode.
        edtheadlessNum.setEnabled(false);
        onInitTitlesListViews(listView, getString(R.string.headless_number),
                getString(R.string.headless_scanman),
                getString(R.string.headless_scantime));
    }

    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        // The checks run on the converted value, so duplicates and format are judged after
        // StringUtils has processed the barcode.
        barcode = StringUtils.getEncryptionBillToSonBill(barcode);
        searchHeadless(barcode);

    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Confirm saves nothing more, because each row was already stored when its upload
            // succeeded; it only clears the table and closes the screen.
            case R.id.btn_headless_confirm:
                listView.clear();
                tvNum.setText("总扫描数：");
                ToastUtil.showSuccess(HeadlessCountActivity.this, getString(R.string.SaveSuccess));
                finish();
        }
    }

    @Override
    protected void onRightButtonClick(View v) {
        super.onRightButtonClick(v);
        HistoryHeadless.launch(HeadlessCountActivity.this);
    }

    /**
     * The checks run in a fixed order: the session list gives a hard refusal, the local store asks
     * before re-uploading, then a format check applies, and anything else is an error. A number
     * found in the store skips the format check. For example, "w123456789012" passes (lowercase w,
     * length 13, twelve digits), while "W123456789012" or "w12345" is rejected.
     */
    private void searchHeadless(final String headlessnum) {
        if (list.contains(headlessnum)) {
            ToastUtil.showError(HeadlessCountActivity.this, "单号已保存，请勿重复扫描");
        } else if (TmsHeadless.getInstance().findByHeadlessNum(headlessnum)) {
            showDialog("提示", "单号(" + headlessnum + ")已扫描上传,是否继续?", "确定", "取消", new TwoButtonsDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogFragment frag, View v, int which) {
                    // Only the first button uploads; the other closes the dialog without action.
                    if (which == TwoButtonsDialogFragment.Which_Button0) {
                        upLoadData(headlessnum);
                    }
                }
            });

        } else if (headlessnum.startsWith("w") && headlessnum.length() == 13 && isNumeric(headlessnum.substring(1, 13))) {
            upLoadData(headlessnum);
        } else {
            ToastUtil.showError(HeadlessCountActivity.this, getString(R.string.headless_errinfo_1));
        }

    }

    /**
     * matches() tests the whole string against [0-9]*, which also accepts the empty string. The
     * caller passes exactly twelve characters after its length check, so that case does not arise
     * there.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Site and user id come from Common and the scan time is the current moment. The progress
     * indicator stays up until one of the event callbacks dismisses it.
     */
    private void upLoadData(String s) {
        HeadlessReqModel model = new HeadlessReqModel();
        model.setSdoc_ID(s);
        model.setScan_SITE(Common.SiteCode);
        model.setScan_MAN(Common.UseId);
        model.setScan_TIME(DateUtil.getDateTime(new Date()));
        showProgress(getString(R.string.uploading));
        runEvent(BusinessEventCode.QueryHeadless, model);
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.QueryHeadless) {
            // The request is read back from the event's first parameter, so the stored row keeps
            // the same number and scan time that were sent. The scanner is stored as UseName,
            // whereas the request carried UseId.
            HeadlessReqModel model = (HeadlessReqModel) event.getParamAtIndex(0);
            HeadlessDbModel headlessmodel = new HeadlessDbModel();
            headlessmodel.setHeadlessnum(model.getSdoc_ID());
            headlessmodel.setScanTime(model.getScan_TIME());
            headlessmodel.setScan_site(model.getScan_SITE());
            headlessmodel.setScan_man(Common.UseName);
            headlessmodel.setStatus("1");
            TmsHeadless.getInstance().insert(headlessmodel);
            // The count is computed before the row is added: with two rows showing, the text
            // becomes 3 and then the third row appears.
            tvNum.setText("总扫描数：" + (listView.getCount() + 1));
            edtheadlessNum.setText("");
            // The time shown in the row is taken anew here, so it can differ slightly from the
            // stored scan time.
            listView.addRecord(new CommonBindColumn(new String[]{model.getSdoc_ID(), Common.UseName, DateUtil.getDateTime(new Date()),}));
            // Recording the number makes any later scan of it on this screen fail the first check
            // in searchHeadless.
            list.add(model.getSdoc_ID());
            ToastUtil.showSuccess(HeadlessCountActivity.this,getString(R.string.SaveSuccess));
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.QueryHeadless) {
            // On failure the first return value is the error message.
            ToastUtil.showError(HeadlessCountActivity.this, (String) event.getReturnParamAtIndex(0));
            // The number is not added to the session list, so it can be scanned and sent again.
            edtheadlessNum.setText("");
        }
    }

    /**
     * Headers are taken from args in order, so fewer than three strings throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    protected void onInitTitlesListViews(TitlesListView listView, String... args) {
        List<TitlesListView.Title> titles = new LinkedList<>();
        titles.add(new TitlesListView.Title(args[0], 100, 1));
        titles.add(new TitlesListView.Title(args[1], 50, 1));
        titles.add(new TitlesListView.Title(args[2], 100, 1));

        listView.setTitles(titles);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_headless_counting;
    }
}
