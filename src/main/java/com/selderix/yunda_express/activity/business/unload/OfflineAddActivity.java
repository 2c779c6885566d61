/*
 * Records sub-bill numbers, whether scanned or typed into one text field, in the TmsLoadUnload
 * store for the current task, and lists each accepted number with a running row number. Intent
 * extras read in initUI set the scan type, task, next site and, for type "25", the package number.
 * add then routes type "24" to loadAdd and "25" to unloadAdd. Both look the number up by sub-bill
 * and scan type: an unknown number is inserted with status "3", a stored "-1" is set back to "0",
 * and "0" or "3" is reported as already scanned.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.LinkedList;
import java.util.List;

public class OfflineAddActivity extends BaseScanActivity {
    public static final String TAG = "OfflineAddActivity";
    private String mTaskNo;
    private String mCarNo;//车牌号
    private String mScanType;//扫码类型
    /**
     * Set only when the scan type is "25"; unloadAdd refuses every number while it is empty.
     */
    private String mPackageNum;//包号
    private EditText editText;
    TitlesListView listView;
    /**
     * True when the current number came from the scanner and false when the Add button sent it;
     * stored as input type "0" or "1".
     */
    private boolean flag;
    private String mNextSiteCode;
    private String mNextSiteName;

    @Override
    protected void initUI() {
        setTitle(getString(R.string.Unload_Add_Title));
        listView = (TitlesListView) findViewById(R.id.addsonbill_list);
        editText = (EditText) findViewById(R.id.et_addSonBill);
        findViewById(R.id.btnAdd).setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnConfirm).setOnClickListener(this);
        mScanType = getIntent().getStringExtra("scanType");
        // The scanType extra must be present, since equals is called on it directly.
        if (mScanType.equals("25")) {
            // The package number arrives under the extra key "OfflineAddActivity".
            mPackageNum = getIntent().getStringExtra("OfflineAddActivity");
        }
        mTaskNo = getIntent().getStringExtra("taskNo");
        mCarNo = getIntent().getStringExtra("carNo");
        mNextSiteName = getIntent().getStringExtra("next_site_name");
        mNextSiteCode = getIntent().getStringExtra("next_site_code");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Typed input: clearing flag marks the stored record as input type "1".
            case R.id.btnAdd://追加按钮
                flag = false;
                add();
                break;
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnConfirm:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        // The success sound plays before any check, so an invalid code still sounds before its
        // error toast.
        ToastUtil.playSuccessSound(this);
        flag = true;
        // The barcode goes into the text field so add reads scanned and typed numbers from the
        // same place.
        editText.setText(barcode);
        add();
    }

    private void unloadAdd() {
        // The package number is checked before the bill format, so a missing package number is
        // reported even for a malformed code.
        if (!checkPackageNum())
            return;
        if (!checkRule())
            return;
        String hewbNo = editText.getText().toString().trim();
        // A null result means the sub-bill is not yet stored for this scan type; otherwise only
        // the first returned row is examined.
        List<LoadUnloadDbModel> list = TmsLoadUnload.getInstance().findByhewbNo(hewbNo, mScanType);
        if (list == null) {
            // The row number is the current count plus one, so the first row shows "1". The row
            // is listed and the input cleared only when the insert succeeds.
            CommonBindColumn column = new CommonBindColumn(new String[]{String.valueOf(listView.getCount() + 1), hewbNo});
            LoadUnloadDbModel loadDbModel = new LoadUnloadDbModel();
            loadDbModel.setScanType(mScanType);
            loadDbModel.setPackageNum(mPackageNum);
            loadDbModel.setHewbNo(hewbNo);
            // The waybill number is the first nine characters of the sub-bill, so input shorter
            // than nine characters makes substring throw.
            loadDbModel.setEwbNo(hewbNo.substring(0, 9));
            loadDbModel.setEwbsListNo(mTaskNo);
            loadDbModel.setInputType(flag ? "0" : "1");
            loadDbModel.setScanTime(DateUtil.getFormatNowTime());
            loadDbModel.setStorageStatus("3");
            boolean isSuccess = TmsLoadUnload.getInstance().insert(loadDbModel);
            if (isSuccess) {
                listView.addRecord(column);
                editText.setText("");
            }
        } else {
            // Status "-1" is revived to "0" and listed again; "0" or "3" shows the already-scanned
            // error and keeps the text; any other status does nothing and shows nothing.
            if (list.get(0).getStorageStatus().equals("-1")) {
                boolean isUpDate = TmsLoadUnload.getInstance().updateStorageStatus(hewbNo, "0", mScanType);
                if (isUpDate) {
                    CommonBindColumn column = new CommonBindColumn(new String[]{String.valueOf(listView.getCount() + 1), hewbNo});
                    listView.addRecord(column);
                    editText.setText("");
                }
            } else if (list.get(0).getStorageStatus().equals("0") || list.get(0).getStorageStatus().equals("3")) {
                ToastUtil.showError(OfflineAddActivity.this, getString(R.string.Unload_Scan_Already));
            }
        }
    }

    /**
     * Unlike unloadAdd, no package number is needed, and the inserted row also records the
     * creator, this site and the next site.
     */
    private void loadAdd() {
        if (!checkRule())
            return;
        String hewbNo = editText.getText().toString().trim();
        List<LoadUnloadDbModel> list = TmsLoadUnload.getInstance().findByhewbNo(hewbNo, mScanType);
        if (list == null) {
            LoadUnloadDbModel loadDbModel = new LoadUnloadDbModel();
            loadDbModel.setEwbsListNo(mTaskNo);
            loadDbModel.setHewbNo(hewbNo);
            loadDbModel.setEwbNo(hewbNo.substring(0, 9));
            loadDbModel.setStorageStatus("3");
            loadDbModel.setInputType(flag ? "0" : "1");
            loadDbModel.setCreatedBy(Common.UseId);
            loadDbModel.setScanType(mScanType);
            loadDbModel.setScanTime(DateUtil.getFormatNowTime());
            loadDbModel.setNextSiteCode(mNextSiteCode);
            loadDbModel.setNextSiteName(mNextSiteName);
            loadDbModel.setSiteCode(SPUtil.getSiteCode());
            loadDbModel.setSiteName(SPUtil.getSiteName());
            boolean isSuccess = TmsLoadUnload.getInstance().insert(loadDbModel);
            if (isSuccess) {
                CommonBindColumn column = new CommonBindColumn(new String[]{String.valueOf(listView.getCount() + 1), hewbNo});
                listView.addRecord(column);
            }
        } else {
            if (list.get(0).getStorageStatus().equals("-1")) {
                boolean isUpDate = TmsLoadUnload.getInstance().updateStorageStatus(hewbNo, "0", mScanType);
                if (isUpDate) {
                    CommonBindColumn column = new CommonBindColumn(new String[]{String.valueOf(listView.getCount() + 1), hewbNo});
                    listView.addRecord(column);
                }
            } else if (list.get(0).getStorageStatus().equals("0") || list.get(0).getStorageStatus().equals("3")) {
                ToastUtil.showError(OfflineAddActivity.this, getString(R.string.Unload_Scan_Already));
                // Returning here keeps the rejected number in the field.
                return;
            }
        }
        // Reached after an insert or revive whether or not it succeeded, and for unmatched
        // statuses, so the field is cleared even when nothing was listed.
        editText.setText("");
    }

    private boolean checkRule() {
        if (!RegexTool.isValidBill(editText.getText().toString().trim())) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonBillError));// 子单号规则错误
            return false;
        }
        return true;
    }

    private boolean checkPackageNum() {
        if (TextUtils.isEmpty(mPackageNum)) {
            ToastUtil.showError(this, getString(R.string.Unload_Add_Tips));
            return false;
        }
        return true;
    }

    private void add() {
        // Any scan type other than "24" or "25" is ignored without a message.
        if (mScanType.equals("24")) {
            loadAdd();
        } else if (mScanType.equals("25")) {
            unloadAdd();
        }
    }

    @Override
    protected void initValue() {
        onInitTitlesListViews(listView, "序号", "子单号");
    }

    @Override
    protected void onInitTitlesListViews(TitlesListView listViews, String... titles) {
        List<TitlesListView.Title> list = new LinkedList<>();
        int i = 0;
        for (String title : titles) {
            if (i == 0) {
                list.add(new TitlesListView.Title(title, 60, 1.0F));
            } else {
                list.add(new TitlesListView.Title(title, 110, 1.0F));
            }
            i++;
        }
        listViews.setTitles(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_addsonbill;
    }
}
