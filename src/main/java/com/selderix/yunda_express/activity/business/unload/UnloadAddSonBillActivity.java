/*
 * Lets the user add child waybill numbers to an unload package, either by scanning or by typing
 * and pressing Add. Both paths go through add(), which checks the barcode and looks it up in the
 * local TmsLoadUnload table by barcode, first list number and scan type "22". Depending on that
 * lookup, add() lists a record, reports it as already scanned, or starts an OfflineQuery event.
 * When that query succeeds, onEventRunSuccess builds a LoadUnloadDbModel for each matching child
 * in the first returned waybill info, inserts it, fires UnloadHewbsUpload and adds one row to the
 * list.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.business.load.Bean.SonBillBean;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.LinkedList;
import java.util.List;

public class UnloadAddSonBillActivity extends BaseUnloadActivity {
    public static final String TAG = "UnloadAddSonBillActivity";
    private String mCarNo;
    private String mStationName;
    private String mStationCode;
    /**
     * Package number from the intent extra keyed by this class's tag string; add() refuses to do
     * anything while it is null or empty.
     */
    private String mPackageNum;
    /**
     * Defaults to 1 when the extra is absent; it is written as a string into every inserted
     * record.
     */
    private int mPackageCount;
    /**
     * Fixed to "22" in initUI; it serves as a lookup key in add(), as the scan type of inserted
     * records and as the second parameter of the upload event.
     */
    private String mScanType;

    TitlesListView listView;
    private String mTaskNo;
    private EditText editText;
    /**
     * True when the last add came from the scanner and false when it came from the Add button;
     * onEventRunSuccess reads it when the query result arrives and maps it to input type "0"
     * (scan) or "1" (typed).
     */
    private boolean flag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_addsonbill;
    }

    @Override
    protected void initUI() {

        setTitle(getString(R.string.Unload_Add_Title));
        listView = findViewById(R.id.addsonbill_list);
        editText = findViewById(R.id.et_addSonBill);
        findViewById(R.id.btnAdd).setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnConfirm).setOnClickListener(this);
        mPackageNum = getIntent().getStringExtra("UnloadAddSonBillActivity");
        mPackageCount = getIntent().getIntExtra("packageCount",1);
        mTaskNo = getIntent().getStringExtra("taskNo");
        mEwbsListNo = getIntent().getStringArrayListExtra("ewbsList");
        mCarNo = getIntent().getStringExtra("carNo");
        mStationName = getIntent().getStringExtra("stationName");
        mStationCode = getIntent().getStringExtra("stationCode");
        mScanType = "22";
        // Both codes must be registered to reach onEventRunSuccess, but only OfflineQuery results
        // are acted on there.
        registerCodeForEventListener(BusinessEventCode.UnloadHewbsUpload);
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);//离线下载运单信息action码
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnAdd:
                flag = false;
                add();
                break;
            case R.id.btnBack:
            // Back and Confirm both just close the screen, because records are inserted as each
            // barcode is handled.
            case R.id.btnConfirm:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onGetBarcode(int ScanCodeTpye, String barcodeStr) {
        super.onGetBarcode(ScanCodeTpye, barcodeStr);
        ToastUtil.playSuccessSound(this);
        // The scanned text is put into the field because add() reads its barcode from editText,
        // not from the parameter.
        flag = true;
        editText.setText(barcodeStr);
        add();
    }

    private void add() {
        // Without a package number no record could be tied to a package, so nothing is looked up.
        if (TextUtils.isEmpty(mPackageNum)){
            ToastUtil.showError(this, getString(R.string.Unload_Add_Tips));
            return;
        }
        String barcode = editText.getText().toString().trim();
        if (!RegexTool.isValidBill(barcode)) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonBillError));
            return;
        }
        // A null or empty list number falls back to an empty string for the lookup key.
        String ewbsListNo = mEwbsListNo == null || mEwbsListNo.isEmpty() ? "" : mEwbsListNo.get(0);
        LoadUnloadDbModel record = TmsLoadUnload.getInstance().findIsScanByHewbNoAndEwbsListNoAndScanType(barcode, ewbsListNo, mScanType);
        // No local record means the waybill data is fetched through OfflineQuery. This activity's
        // tag is passed as parameter 1 so onEventRunSuccess can recognise its own queries, and the
        // progress dialog is dismissed there.
        if (record == null) {
            showProgress(getString(R.string.searching));
            runEvent(BusinessEventCode.OfflineQuery, barcode, "UnloadAddSonBillActivity");

        } else if (record.getStorageStatus().equals("-1")) {
            listView.addRecord(new CommonBindColumn(
                    new String[]{String.valueOf(listView.getCount() + 1), record.getEwbNo(), barcode}));
        } else if (record.getStorageStatus().equals("0")) {
            ToastUtil.showError(this, getString(R.string.Unload_Scan_Already));
        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        // Dismissed before the event code is checked, so the dialog also closes when other
        // registered events succeed.
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
            if (event.getParamAtIndex(1).equals("UnloadAddSonBillActivity")) {
                dismissProgress();
                // The returned bean is cast from return parameter 0, and only the first pdaewbinfo
                // entry is ever read.
                SonBillBean bookAddBean = (SonBillBean) event.getReturnParamAtIndex(0);
                // Any exception, such as an empty pdaewbinfo list or a failed cast, is only
                // logged; the input field is then left as it was.
                try {
                    if (bookAddBean.getPdaewbinfo().get(0).getHewbList() != null) {
                        // Computed once per result, so every record inserted for this barcode
                        // shares the same group code.
                        String groupCode = StringUtils.findGroupCode();
                        // Uses the barcode passed to runEvent, not the field's current text, which
                        // may have changed while the query ran.
                        String barcode = (String) event.getParamAtIndex(0);
                        boolean saved = false;
                        // Every child whose HEWB_NO equals the barcode gets its own insert and
                        // upload event; saved becomes true if any insert succeeds.
                        for (int i = 0; i < bookAddBean.getPdaewbinfo().get(0).getHewbList().size(); i++) {
                            if (barcode.equals(bookAddBean.getPdaewbinfo().get(0).getHewbList().get(i).getHEWB_NO())) {
                                LoadUnloadDbModel record = new LoadUnloadDbModel();
                                record.setEwbNo(bookAddBean.getPdaewbinfo().get(0).getEWB_NO());
                                record.setHewbNo(bookAddBean.getPdaewbinfo().get(0).getHewbList().get(i).getHEWB_NO());
                                // Status "0" is what a later add() for the same barcode reports as
                                // already scanned.
                                record.setStorageStatus("0");
                                record.setEwbsListNo(mEwbsListNo.get(0));
                                record.setSiteName(SPUtil.getSiteName());
                                record.setSiteCode(SPUtil.getSiteCode());
                                record.setNextSiteName(mStationName);
                                record.setNextSiteCode(mStationCode);
                                record.setCarNo(mCarNo);
                                record.setMainWeight(String.valueOf(bookAddBean.getPdaewbinfo().get(0).getMAIN_WEIGHT()));
                                record.setMainVol(String.valueOf(bookAddBean.getPdaewbinfo().get(0).getMAIN_VOL()));
                                record.setWeight(String.valueOf(bookAddBean.getPdaewbinfo().get(0).getCALC_WEIGHT()));
                                record.setVol(String.valueOf(bookAddBean.getPdaewbinfo().get(0).getVOL()));
                                record.setPiece(String.valueOf(bookAddBean.getPdaewbinfo().get(0).getPIECE()));
                                record.setServiceType(bookAddBean.getPdaewbinfo().get(0).getSERVICES_TYPE());
                                record.setOutStockPiece(String.valueOf(bookAddBean.getPdaewbinfo().get(0).getOUT_STOCK_PIECE()));
                                record.setInputType(flag ? "0" : "1");
                                record.setCreatedBy(Common.UseId);
                                record.setPackageNum(mPackageNum);
                                record.setPackageCount(String.valueOf(mPackageCount));
                                record.setScanType(mScanType);
                                record.setScanSourceId("33");
                                record.setScanTime(DateUtil.getFormatNowTime());
                                // Remark2 and remark3 keep the raw WEIGHT and VOL, while weight
                                // above holds CALC_WEIGHT.
                                record.setRemark2(String.valueOf(bookAddBean.getPdaewbinfo().get(0).getWEIGHT()));
                                record.setRemark3(String.valueOf(bookAddBean.getPdaewbinfo().get(0).getVOL()));
                                record.setDispatchSiteName(bookAddBean.getPdaewbinfo().get(0).getDISPATCH_SITE_NAME());
                                record.setDispatchSiteCode(bookAddBean.getPdaewbinfo().get(0).getDISPATCH_SITE_CODE());
                                record.setDisCenterSiteName(bookAddBean.getPdaewbinfo().get(0).getDIS_CENTER_SITE_NAME());
                                record.setDisCenterSiteCode(bookAddBean.getPdaewbinfo().get(0).getDIS_CENTER_SITE_CODE());
                                record.setRelevance_ewbsListNo(mEwbsListNo.get(0));
                                record.setGroupCode(groupCode);

                                // The upload event is fired only for a record that was actually
                                // inserted.
                                if (TmsLoadUnload.getInstance().insert(record)){
                                    saved = true;
                                    runEvent(BusinessEventCode.UnloadHewbsUpload, barcode, mScanType);
                                }
                            }
                        }

                        // Exactly one row is added, even when several children matched.
                        if (saved) {
                            listView.addRecord(new CommonBindColumn(
                                    new String[]{String.valueOf(listView.getCount() + 1), bookAddBean.getPdaewbinfo().get(0).getEWB_NO(), barcode}));
                        } else {
                            ToastUtil.showError(this, getString(R.string.Download_Data_Null));
                        }

                        // Cleared whether or not a record was saved, ready for the next barcode.
                        editText.setText("");
                    } else {
                        ToastUtil.showError(this, getString(R.string.Download_Data_Null));
                    }
                } catch (Exception e) {
                    LogUtil.error(UnloadAddSonBillActivity.TAG + e.getMessage());
                }
            }
        }
    }

    @Override
    protected void initValue() {
        listView.onInitTitlePanel4Full();
        // The three fixed titles become the sequence number, parent waybill number and child
        // waybill number columns.
        onInitTitlesListViews(listView, "序号", "主单号", "子单号");
    }

    /**
     * Column widths depend only on position: the first title gets 40, the second 60 and every
     * later one 100. For example, three titles give widths 40, 60 and 100.
     */
    @Override
    protected void onInitTitlesListViews(TitlesListView lv, String... texts) {
        List<TitlesListView.Title> list = new LinkedList<TitlesListView.Title>();
        // This local counter only tracks the column index.
        int i = 0;
        for (String text : texts) {
            if (i == 0) {
                list.add(new TitlesListView.Title(text, 40, 1));
            } else if (i == 1) {
                list.add(new TitlesListView.Title(text, 60, 1));
            } else {
                list.add(new TitlesListView.Title(text, 100, 1));
            }
            i++;
        }
        lv.setTitles(list);
    }

}
