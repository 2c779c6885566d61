/*
 * Voids sub-bills on the load or unload screen, chosen by the intent's scan type. delete() checks
 * the entered sub-bill and requires its stored row to have status "0". After a confirmation
 * dialog, voidHewbNo() sets that row to the status given by LoadUnloadDbModel.getStatusMemory().
 * The list keeps one row per main bill with its loaded and voided counts, and setText() sums those
 * counts into the piece label after each change.
 */
package com.selderix.yunda_express.activity.business.load;

import android.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.List;

public class LoadDelSonBillActivity extends BaseScanActivity {
    public static final String TAG = "LoadDelSonBillActivity";
    EditText editText;
    Button btnDelete;
    TitlesListView lvListView;
    Button btnBack;
    Button btnConfirm;
    TextView tvPiece;
    /**
     * Scan type passed in the intent under TAG; "23" gives the load title and any other value the
     * unload title, and it filters every database lookup.
     */
    private String type;

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        type = getIntent().getStringExtra(TAG);
        if (type.equals("23")) {
            this.setTitle(this.getString(R.string.Void_Load_Title));
        } else {
            this.setTitle(this.getString(R.string.Void_Unload_Title));
        }
    }

    @Override
    protected void initValue() {
        this.onInitTitlesListViews(lvListView, "单号", "装件", "撤销");
        setText();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnDelete:
                delete();
                break;
            case R.id.btnBack:
                this.onBackPressed();
                break;
            case R.id.btnConfirm:
                this.onBackPressed();
                break;
            default:
                break;
        }
    }


    /**
     * The field text is not trimmed here, so surrounding spaces must pass isValidBill themselves.
     */
    private void delete() {
        final String waybill = editText.getText().toString();
        if (!RegexTool.isValidBill(waybill)) {
            ToastUtil.showErrorWithVibrate(LoadDelSonBillActivity.this, this.getString(R.string.sonBillError));
            return;
        }
        List<LoadUnloadDbModel> list = TmsLoadUnload.getInstance().findByhewbNo(waybill, type);
        // Only a sub-bill whose first stored row has status "0" can be voided; a missing or empty
        // result and any other status all show the same no-data message.
        if (list == null || list.size() < 1 || !list.get(0).getStorageStatus().equals("0")) {
            ToastUtil.showToast(LoadDelSonBillActivity.this, LoadDelSonBillActivity.this
                    .getString(R.string.Void_Scan_No_Data));
            return;
        }
        final String ewbNo = list.get(0).getEwbNo();
        this.showDialog("提示", "是否确认撤销该单号？", "取消", "确定", new TwoButtonsDialogFragment.OnClickListener() {
            @Override
            public void onClick(DialogFragment dialog, View view, int which) {
                if (which == TwoButtonsDialogFragment.Which_Button1) {
                    voidHewbNo(waybill, ewbNo);
                }
            }
        });
    }

    /**
     * After the status update succeeds, the list row for the main bill is adjusted: one piece
     * moves from loaded to voided. The first void of a main bill creates its row instead.
     */
    private void voidHewbNo(String waybill, String ewbNo) {
        if (TmsLoadUnload.getInstance().updateStorageStatus(waybill,
                LoadUnloadDbModel.getStatusMemory(), type)) {
            ToastUtil.showToast(LoadDelSonBillActivity.this, LoadDelSonBillActivity.this
                    .getString(R.string.Void_Success));
            editText.setText("");
            List<LoadUnloadDbModel> tempList = TmsLoadUnload.getInstance()
                    .findByEwbNo(ewbNo, type);
            if (tempList != null) {
                int loadingPiece = 0;
                for (int i = 0; i < tempList.size(); i++) {
                    LoadUnloadDbModel loadUnloadDbModel = tempList.get(i);
                    String status = loadUnloadDbModel.getStorageStatus();
                    // Rows with status "0" or "2" count as still loaded; the row just voided
                    // already has its new status, so it is not counted.
                    if (status.equals("0") || status.equals("2")) {
                        loadingPiece = loadingPiece + 1;
                    }
                }
                int addPosition = this.existPos(ewbNo);
                if (addPosition >= 0) {
                    String loading, blocked, pos;
                    CommonBindColumn commonBindColumn = (CommonBindColumn) lvListView
                            .getItemAtPosition(addPosition);
                    loading = commonBindColumn.getAtIndex(1);
                    blocked = commonBindColumn.getAtIndex(2);
                    pos = commonBindColumn.getAtIndex(0);
                    // The adjusted row is removed and added again, so it moves to the end of the
                    // list. For example, [E1, 4, 0] becomes [E1, 3, 1].
                    lvListView.remove(addPosition);
                    lvListView.addRecord(new CommonBindColumn(new String[]{pos,
                            String.valueOf(Integer.parseInt(loading) - 1),
                            String.valueOf(Integer.parseInt(blocked) + 1)}));
                } else {
                    // A main bill voided for the first time gets a row with its remaining loaded
                    // count and one voided piece.
                    lvListView.addRecord(new CommonBindColumn(new String[]{ewbNo,
                            String.valueOf(loadingPiece), "1"}));
                }
            }
            setText();
        } else {
            ToastUtil.showToast(LoadDelSonBillActivity.this, LoadDelSonBillActivity.this
                    .getString(R.string.Void_Failure));
        }
    }

    /**
     * Sums columns 1 and 2 over all rows; for example, rows [E1, 3, 1] and [E2, 2, 0] give 5
     * loaded and 1 voided.
     */
    private void setText() {
        int loadingPiece = 0;
        int blockedPiece = 0;
        if (lvListView.getCount() > 0) {
            for (int i = 0; i < lvListView.getCount(); i++) {
                loadingPiece = loadingPiece
                        + Integer.parseInt(lvListView.getItemValOfI(1, i));
                blockedPiece = blockedPiece
                        + Integer.parseInt(lvListView.getItemValOfI(2, i));
            }
        }
        tvPiece.setText(this.getString(R.string.Void_Piece, loadingPiece, blockedPiece));
    }

    /**
     * Returns the index of the first row whose column 0 equals the main bill, or -1 when there is
     * none.
     */
    private int existPos(String ewbNo) {
        if (lvListView.getCount() > 0) {
            for (int i = 0; i < lvListView.getCount(); i++) {
                if (ewbNo.equals(lvListView.getItemValOfI(0, i))) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * A scanned code is converted and only fills the field; the void still needs a press of the
     * delete button.
     */
    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        String newValue = StringUtils.getEncryptionBillToSonBill(barcode);
        editText.setText(newValue);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_delsonbill;
    }
}
