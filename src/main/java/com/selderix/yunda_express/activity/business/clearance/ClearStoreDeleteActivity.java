/*
 * Voids scanned sub-bills of one clearance task, with the scan type and task id taken from intent
 * extras. A scanned or typed bill is looked up in the scan table and, after a confirmation dialog,
 * its storage status is set back to "0". A three-column list keeps one row per parent bill with
 * the count still stored and the count voided in this session. The footer shows the number of rows
 * and the total voided. Back and confirm both set RESULT_OK before leaving.
 */
package com.selderix.yunda_express.activity.business.clearance;

import android.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.db.dbhelper.TmsClearStoreScan;
import com.selderix.yunda_express.model.clearance.TaskDocListModel;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.List;

public class ClearStoreDeleteActivity extends BaseScanActivity {

    EditText editText;
    Button btnDelete;
    TitlesListView lvListView;
    TextView tvPiece;
    Button btnBack;
    Button btnConfirm;

    private String mScanType;
    private String mPrgeSite;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_delsonbill;
    }

    @Override
    protected void initValue() {
        mScanType = getIntent().getStringExtra("scanType");
        mPrgeSite = getIntent().getStringExtra("taskId");
        // Only "33" and "34" get a specific title; other types keep the default title.
        switch (mScanType) {
            case "33":
                setTitle(getString(R.string.clean_store_text28));
                break;
            case "34":
                setTitle(getString(R.string.clean_store_text29));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Views are bound here, so code that touches them must run after this point.
        ButterKnife.bind(this);
        lvListView.onInitTitlePanel4Full();
        onInitTitlesListViews(lvListView, getString(R.string.TitleListView_Text16)
                , getString(R.string.TitleListView_Text19), getString(R.string.TitleListView_Text18));
        // Starts the footer at zero rows and zero pieces, since the list is empty.
        calculateBottomCount();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnDelete:
                voidWayBill();
                break;
            case R.id.btnBack:
            case R.id.btnConfirm:
                setResult(RESULT_OK);
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 扫描二维码的数据
     */
    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        if (TextUtils.isEmpty(mBillCode)) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonBillNull));
            return;
        }
        if (!RegexTool.isValidBill(mBillCode)) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonBillError));
            return;
        }
        // The scanned code is put into the edit text with the cursor at its end, so the void runs
        // exactly as if it had been typed and Delete pressed.
        editText.setText(mBillCode);
        editText.setSelection(mBillCode.length());
        voidWayBill();
    }

    private void voidWayBill() {
        // The code is checked again here because typed input reaches this method without going
        // through the barcode path.
        if (!RegexTool.isValidBill(getWayBill())) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonBillError));
            return;
        }
        final TaskDocListModel dbModel = TmsClearStoreScan.getInstance().queryByPrgeId(mPrgeSite, getWayBill(), mScanType);
        // A missing record or one already at "0" has nothing to void.
        if (dbModel == null || dbModel.getStorageStatus().equals("0")) {
            ToastUtil.showError(this, getString(R.string.Void_Scan_No_Data));
            return;
        }
        showDialog(getString(R.string.Void_Confirm), new TwoButtonsDialogFragment.OnClickListener() {
            @Override
            public void onClick(DialogFragment dialog, View view, int which) {
                if (which == TwoButtonsDialogFragment.Which_Button0) {
                    confirm(dbModel);
                }
            }
        });
    }

    /**
     * Marks the record unstored, then counts the sibling records under the same parent bill that
     * still have status "1". For example, if a parent had 4 sub-bills stored and one is voided,
     * scanNum is 3.
     */
    private void confirm(TaskDocListModel dbModel) {
        dbModel.setStorageStatus("0");
        if (TmsClearStoreScan.getInstance().update(dbModel)) {
            ToastUtil.showSuccess(this, getString(R.string.Void_Success));
            int scanNum=0;
            List<TaskDocListModel> models=TmsClearStoreScan.getInstance().queryBydocId(mPrgeSite,mScanType,dbModel.getDocId());
            for (TaskDocListModel docListModel:models){
                if (docListModel.getStorageStatus().equals("1")){
                    scanNum++;
                }
            }
            int position = existPos(dbModel.getDocId());
            if (position > -1) {
                CommonBindColumn column = (CommonBindColumn) lvListView.getItemAtPosition(position);
                String weish = column.getAtIndex(1);
                String piece = column.getAtIndex(2);
                lvListView.remove(position);
                // The existing row is replaced with one fewer stored and one more voided. For
                // example, a row "X", 3, 1 becomes "X", 2, 2.
                lvListView.addRecord(new CommonBindColumn(new String[]{column.getAtIndex(0), String.valueOf(Integer.parseInt(weish) - 1), String.valueOf(Integer.parseInt(piece) + 1)}));
            } else {
                // The first void for a parent adds a row with the remaining stored count and 1
                // voided, for example "X", 3, 1.
                lvListView.addRecord(new CommonBindColumn(new String[]{dbModel.getDocId(), String.valueOf((scanNum)), "1"}));
            }
            calculateBottomCount();
        }
    }

    /**
     * Linear search of column 0, the parent bill id; returns -1 when no row matches.
     */
    private int existPos(String tvValue) {
        if (lvListView.getCount() > 0) {
            for (int i = 0; i < lvListView.getCount(); i++) {
                String mValue = lvListView.getItemValOfI(0, i);
                if (tvValue.equals(mValue)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Sums column 2, the voided counts, over all rows. For example, rows with 1 and 2 voided give
     * a footer of 2 rows and 3 pieces.
     */
    private void calculateBottomCount() {
        int count = 0;
        if (lvListView.getCount() > 0) {
            for (int i = 0; i < lvListView.getCount(); i++) {
                String weish = lvListView.getItemValOfI(1, i);
                count = count + Integer.parseInt(lvListView.getItemValOfI(2, i));
            }
        }
        tvPiece.setText(getString(R.string.Void_Piece, lvListView.getCount(), count));
    }

    /**
     * Trimmed, so stray spaces in typed input do not break validation or the lookup.
     */
    private String getWayBill() {
        return editText.getText().toString().trim();
    }
}
