/*
 * Scans or types a child bill number and runs a SortingSearch event for it. It lists the
 * sub-waybill numbers the result carries and returns that list with its collect number to the
 * screen that launched it. launch starts it for a result with a scan type and task numbers, and
 * initUI picks load wording for type 23 and unload wording otherwise. search, run from a barcode
 * or the add button, validates the number before running the event. onEventRunSuccess fills the
 * list and models, which submit needs before it will return anything.
 */
package com.selderix.yunda_express.activity.business.load;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.model.SortingResultModle;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WholeScanActivity extends BaseScanActivity {
    EditText editText;
    TitlesListView listView;
    TextView textView;
    Button btnCargo;
    TextView tvYips;

    public static final String TAG = "wholeTag";
    /**
     * Mirrors the rows in listView; onEventRunSuccess clears and refills both together, and submit
     * returns this list.
     */
    private List<String> strings = new ArrayList<>();
    /**
     * Load or unload wording, reused in the type 22 error toast.
     */
    private String tips;
    private String mscantype;
    private ArrayList<String> mEwbsListNo;

    /**
     * Last search result; null until a search succeeds, and submit reads the collect number from
     * its first entry.
     */
    private List<SortingResultModle> models;

    /**
     * The context is cast to BaseScanActivity to start for a result with request code 0, so a
     * caller of any other type throws ClassCastException.
     */
    public static void launch(Context context, String scantype, ArrayList<String> ewbsListNo) {
        Intent intent = new Intent(context, WholeScanActivity.class);
        intent.putExtra(TAG, scantype);
        intent.putExtra("taskNo", ewbsListNo);
        ((BaseScanActivity) context).startActivityForResult(intent, 0);
    }

    @Override
    protected void initUI() {
        mscantype = getIntent().getStringExtra(TAG);
        mEwbsListNo = getIntent().getStringArrayListExtra("taskNo");
        // Any value other than "23", including a missing extra, gets the unload title and tips.
        if ("23".equals(mscantype)) {
            setTitle(getString(R.string.whole_load));
            tips = getString(R.string.whole_load);
        } else {
            setTitle(getString(R.string.whole_unload));
            tips = getString(R.string.whole_unload);
        }
        ButterKnife.bind(this);
        listView.onInitTitlePanel4Full();
        onInitTitlesListViews(listView, this.getString(R.string.TitleListView_Text8));
        // A marquee only scrolls on a single-line TextView that is selected, so these settings
        // together keep a long collect number scrolling.
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setSingleLine(true);
        textView.setSelected(true);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);

    }

    @Override
    protected void initValue() {
        tvYips.setText(getString(R.string.whole_unload_collect));
        btnCargo.setVisibility(View.GONE);
        registerCodeForEventListener(BusinessEventCode.SortingSearch);
    }

    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        // The barcode is converted to a child bill number, shown in the edit field, then searched
        // the same way as the add button.
        String sonBill = StringUtils.getEncryptionBillToSonBill(barcode);
        editText.setText(sonBill);
        search();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.btnAdd:
                search();
                break;
            case R.id.btnBack:
                this.onBackPressed();
                break;
            case R.id.btnCargo:
                ActivityEntry.clazzManageActivityLaunch(this, "1");
                break;
            case R.id.btnConfirm:
                submit();
                break;
            default:
                break;
        }
    }

    private void search() {
        String trim = editText.getText().toString().trim();
        // Invalid numbers stop here with a vibrating error, before any lookup or progress dialog.
        final boolean validSonBill = RegexTool.isValidSonBill(trim);
        if (!validSonBill) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonBillError));
            return;
        }
        // For type 22 the child bill must have a load/unload record in one of the tasks with a
        // non-empty tally collect value, and the search then uses that record's next site code.
        // Other types search with the site id from SPUtil.
        if (mscantype.equals("22")) {
            LoadUnloadDbModel loadUnloadDbModel = TmsLoadUnload.getInstance().findIsScanByHewbNoAndEwbsListNoAndScanType(trim, mEwbsListNo, mscantype);
            if (loadUnloadDbModel == null || TextUtils.isEmpty(loadUnloadDbModel.getTallycollect())) {
                ToastUtil.showErrorWithVibrate(this, "不允许" + tips);
            } else {
                showProgress(this.getString(R.string.searching));
                runEvent(BusinessEventCode.SortingSearch, loadUnloadDbModel.getNextSiteCode(), trim, "1");
            }
        } else {
            showProgress(this.getString(R.string.searching));
            runEvent(BusinessEventCode.SortingSearch, SPUtil.getSiteId(), trim, "1");
        }
    }

    private void submit() {
        // Does nothing until a search has produced rows.
        if (models == null || listView.getCount() == 0) return;
        // Reuses the launching intent as the result, adding the list under "List" and the collect
        // number under "collect".
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        // The cast holds because strings is created as an ArrayList and never reassigned.
        bundle.putStringArrayList("List", (ArrayList<String>) strings);
        bundle.putString("collect", models.get(0).getCollectNo());
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        if (event.getEventCode() == BusinessEventCode.SortingSearch) {
            // Both lists are cleared before parsing, so a result replaces earlier rows even when
            // it turns out empty.
            listView.clear();
            strings.clear();
            try {
                dismissProgress();
                models = (List<SortingResultModle>) event.getReturnParamAtIndex(0);
                if (!StringUtils.checkEmpty(models)) {
                    for (int index = 0; index < models.size(); index++) {
                        // Sub numbers of all models are flattened into one column; e.g. two models
                        // with 2 and 3 numbers give 5 rows, while the collect number shown comes
                        // from the first model only.
                        for (String string : models.get(index).getSubEwbNo()) {
                            listView.addRecord(new CommonBindColumn(new String[]{string}));
                            strings.add(string);
                        }
                    }
                    textView.setText(models.get(0).getCollectNo());
                } else {
                    // models still holds this empty result, so submit returns without doing
                    // anything.
                    ToastUtil.showError(this, "该子单无分拣数据");
                }
            } catch (Exception e) {
                LogUtil.error(getClass().getSimpleName() + e.getMessage());
            }
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        // The failure message is read as a String from return parameter 0.
        ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
    }

    @Override
    protected void onInitTitlesListViews(TitlesListView listView, String... titles) {
        List<TitlesListView.Title> list = new LinkedList<TitlesListView.Title>();
        for (String s : titles) {
            // Each title gets the same 50 and 1f arguments, so the single title passed from initUI
            // gives a one-column list.
            list.add(new TitlesListView.Title(s, 50, 1f));
        }
        listView.setTitles(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sorting;
    }


}
