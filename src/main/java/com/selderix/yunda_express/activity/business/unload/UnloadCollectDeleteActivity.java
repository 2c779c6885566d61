/*
 * Screen for taking scanned child waybills back out of a collect number during unload. A scan or
 * the Query button runs query(), which checks the barcode, loads all records of its parent waybill
 * for scan type "22" and moves the matching record from status "0" to "-1". delete() sends the
 * collect number shown on screen through the UploadCollectNo event; on success it shows a message
 * and closes. The view fields are only usable after ButterKnife.bind in initUI fills them through
 * the generated binder.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.corelib.event.Event;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.List;

public class UnloadCollectDeleteActivity extends BaseUnloadActivity {
    // Bound by UnloadCollectDeleteActivity$$ViewBinder
    EditText etHewbNo;
    Button btnQuery;
    TextView tvCollectNo;
    TextView tvName;
    TitlesListView lvListView;
    TextView tvTotal;
    Button btnBack;
    Button btnDelete;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unload_collect_delete;
    }

    @Override
    protected void initUI() {
        // Must run before any view field is touched, because all of them are null until the binder
        // fills them.
        ButterKnife.bind(this);
        setTitle(getString(R.string.Unload_Collect_Delete_Title));
    }

    @Override
    protected void initValue() {
        // The inherited scan type is set to "22" here, and query() uses it for both its lookup and
        // its status update.
        mScanType = "22";
        onInitTitlesListViews(lvListView, getString(R.string.TitleListView_Text0), getString(R.string.TitleListView_Text1),
                getString(R.string.TitleListView_Text2), getString(R.string.TitleListView_Text3),
                getString(R.string.TitleListView_Text4));

        registerCodeForEventListener(BusinessEventCode.UploadCollectNo);
        tvTotal.setText(getString(R.string.Unload_Collect_Total, 0));
        // The collect number comes from the intent extra "collectNoNum", and delete() later sends
        // it from this text view.
        tvCollectNo.setText(getIntent().getStringExtra("collectNoNum"));
        tvName.setText(Common.UseName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    @Override
    public void onGetBarcode(int ScanCodeTpye, String barcodeStr) {
        super.onGetBarcode(ScanCodeTpye, barcodeStr);
        etHewbNo.setText(barcodeStr);
        // Routing through onClick makes a scan behave exactly like pressing Query, including the
        // base class click handling.
        onClick(btnQuery);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnQuery:
                query();
                break;
            case R.id.btnDelete:
                delete();
                break;
            case R.id.btnBack:
                onBackPressed();
                break;
        }
    }

    public void query() {
        lvListView.clear();
        String barcode = etHewbNo.getText().toString();
        if (!RegexTool.isValidBill(barcode)) {
            clearWidget();
            ToastUtil.showError(this, getString(R.string.sonBillError));
            return;
        }
        // Records are fetched by the parent waybill number derived from the child barcode, then
        // filtered to the exact child below.
        String ewbNo = StringUtils.getEwbNoFromHewbNo(barcode);
        List<LoadUnloadDbModel> recordList = TmsLoadUnload.getInstance().findByEwbNo(ewbNo, mScanType);
        // Only a null result counts as an unknown waybill; an empty list takes this branch and
        // changes nothing.
        if (recordList != null) {
            for (int i = 0; i < recordList.size(); i++) {
                LoadUnloadDbModel record = recordList.get(i);
                if (barcode.equals(record.getHewbNo())) {
                    // A matching record at "0" is dropped from the list and its index stepped
                    // back, so the element that shifts into that slot is not skipped. For example,
                    // in [a, b, c] with b matching, c moves to index 1 and i returns to 1 on the
                    // next pass. Its status becomes "-1" in the database for this barcode and scan
                    // type.
                    if (record.getStorageStatus().equals("0")) {
                        recordList.remove(i);
                        i--;
                        TmsLoadUnload.getInstance().updateStorageStatus(barcode, "-1", mScanType);
                    } else {
                        // A matching record whose status is not "0" was never scanned in, so it
                        // cannot be removed.
                        ToastUtil.showError(this, getString(R.string.Unload_Collect_Delete_Not_Scan));
                    }
                }
            }
            refreshView();
        } else {
            clearWidget();
            ToastUtil.showError(this, getString(R.string.Unload_Collect_Update_Collect_Is_Null));
        }
    }

    private void delete() {
        // Refuses to upload when the list shows no rows.
        if (lvListView.getCount() == 0) {
            ToastUtil.showError(this, getString(R.string.Unload_Collect_Insert_Not_Scan));
            return;
        }
        showProgress(getString(R.string.uploading));
        runEvent(BusinessEventCode.UploadCollectNo, tvCollectNo.getText().toString());
    }

    /**
     * Resets the total to zero and selects the field's text, so the next typed or scanned value
     * replaces it.
     */
    private void clearWidget() {
        tvTotal.setText(getString(R.string.Unload_Collect_Total, 0));
        etHewbNo.selectAll();
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        // Dismissed for every successful event, before the code is checked.
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.UploadCollectNo) {
            ToastUtil.showSuccess(this, getString(R.string.Unload_Collect_Delete_Success));
            onBackPressed();
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        // Every failed event gets the same connection message, whatever its code.
        ToastUtil.showError(this, getString(R.string.Server_Connect_Fail));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void refreshView() {

    }
}
