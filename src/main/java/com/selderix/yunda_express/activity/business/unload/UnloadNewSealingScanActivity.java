/*
 * Runs the unload seal-scan screen: the first accepted seal starts an EwbsQuery, and its results
 * fill the list of expected seals and the vehicle list. Each later scan marks one expected seal as
 * scanned. When every expected seal is marked, a confirm dialog builds a SealingUpload request
 * from the distinct seal numbers and handover codes. A successful upload clears the lists and the
 * stored rows for the scan type, then closes the screen. Scanner barcodes go through etSealing
 * into addSealing, and readyToAdd and readyToScanSeals are the state shared by the adapter, the
 * error screen and the upload.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.selderix.corelib.dialog.OneButtonDialogFragment;
import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.adapter.SealScanAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsEwbsListNo;
import com.selderix.yunda_express.db.dbhelper.TmsSealingList;
import com.selderix.yunda_express.model.EwbsListNoModel;
import com.selderix.yunda_express.model.EwbsQueryReqModel;
import com.selderix.yunda_express.model.EwbsQueryResModel;
import com.selderix.yunda_express.model.SealScanModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.UnbindCarReqEntity;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 卸车封签扫描界面
 */
public class UnloadNewSealingScanActivity extends BaseScanActivity {

    /**
     * onEventRunSuccess handles an EwbsQuery result only when its return parameter at index 1
     * equals this string, the same value passed to runEvent with the query.
     */
    public static String TAG = "[UnloadNoPaperSealingScanActivity]";
    Activity mContext;
    EditText etSealing;
    Button btn_erroSeal;
    ListView lvSealingListView;
    TitlesListView lvEwbsListView;
    private SealScanAdapter sealScanAdapter;


    String sealing;
    String mScanType;
    /**
     * Query results whose sending site is not the current site; their handover codes go into the
     * upload, and the list is handed to the error screen.
     */
    private List<EwbsQueryResModel> readyToAdd = new ArrayList<>();
    /**
     * One entry per distinct seal number taken from the query results; it backs sealScanAdapter,
     * and boScan records which seals have been scanned.
     */
    private List<SealScanModel> readyToScanSeals = new ArrayList<>();
    public static final String SEAL_SCAN_LIST = "seal_scan_list";
    public static final String EWB_QUERY_RES = "ewb_query_res";


    /**
     * While this dialog is showing, scanned barcodes are not processed.
     */
    private Dialog queryDialog = null;
    List<EwbsQueryResModel> allEwbList = new ArrayList<EwbsQueryResModel>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_unload_new_sealing_scan;
    }

    @Override
    protected void initValue() {
        // This scan type selects which stored rows are deleted after upload, goes into the upload
        // request and is passed to runEvent with it.
        mScanType = "27";
        // Both codes are registered so their results arrive in onEventRunSuccess and
        // onEventRunFailed.
        registerCodeForEventListener(BusinessEventCode.SealingUpload);
        registerCodeForEventListener(BusinessEventCode.EwbsQuery);
        mContext = this;
    }

    @Override
    protected void initUI() {
        super.initUI();
        setTitle(getString(R.string.UnloadMenu_Label_Scan));
        onInitTitlesListViews(lvEwbsListView, "车牌号", "上一站");
        // The adapter gets the list object itself, so additions and boScan changes show after
        // notifyDataSetChanged.
        sealScanAdapter = new SealScanAdapter(this, readyToScanSeals);
        lvSealingListView.setAdapter(sealScanAdapter);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_erroSeal:
                ActivityEntry.unloadSealErrorActivityLaunch(this, readyToAdd, readyToScanSeals);
                break;
            default:
                break;
        }
    }

    /**
     * Validates the text in etSealing, then either marks an expected seal or starts a query. An
     * empty readyToScanSeals means no query result has filled it yet, so the seal is sent as an
     * EwbsQuery.
     */
    private void addSealing() {
        sealing = etSealing.getText().toString();

        if (TextUtils.isEmpty(sealing)) {
            ToastUtil.showError(this, getString(R.string.Sealing_Scan_Sealing_Tips));
            return;
        }

        // Only 13-character seals pass; a 12-character scan shows the length error and changes
        // nothing.
        if (sealing.length() != 13) {
            ToastUtil.showError(this, getString(R.string.Sealing_Scan_Sealing_Length));
            return;
        }

        // isExist decides the case: a seal found and already scanned is a duplicate error, -1 is a
        // not-in-list error, and a seal found and unscanned is marked before checkLoad runs.
        if (readyToScanSeals.size() > 0) {
            int s = isExist(sealing);
            if (s > -1 && readyToScanSeals.get(s).isBoScan()) {
                ToastUtil.showError(this, getString(R.string.Sealing_Scan_Sealing_Exist));
                return;
            } else if (s == -1) {
                ToastUtil.showError(this, "封签号不在列表中，请扫描正确的封签号");
                return;
            } else {
                readyToScanSeals.get(s).setBoScan(true);
                sealScanAdapter.notifyDataSetChanged();
                ToastUtil.showSuccess(this, "封签号扫描成功");
                checkLoad();
            }
        } else {
            EwbsQueryReqModel req = new EwbsQueryReqModel(1, 1);
            req.setSealNum(sealing);
            runEvent(BusinessEventCode.EwbsQuery, req, TAG);     // 查询接口
            showProgress("请稍等...");
            // The field is cleared only on the query path; on the marking path the scanned text
            // stays in etSealing.
            etSealing.setText("");
        }
    }

    /**
     * The size check matters because isAllScan returns true for an empty list, which would
     * otherwise open the confirm dialog with nothing to upload.
     */
    private void checkLoad() {
        if (readyToScanSeals.size() > 0 && isAllScan()) {
            showDialog("提示", "数据校验无误，确认解封！", "确认", new OneButtonDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogFragment dialogFragment, View view) {
                    showProgress(getString(R.string.uploading));
                    //上传接口
                    List<String> hdvrcodes = new ArrayList<>();
                    List<String> scanbills = new ArrayList<>();
                    for (int i = 0; i < readyToScanSeals.size(); i++) {
                        if (!scanbills.contains(readyToScanSeals.get(i).getScanBill())) {
                            scanbills.add(readyToScanSeals.get(i).getScanBill());
                        }
                    }
                    for (EwbsQueryResModel model : readyToAdd) {
                        if (!hdvrcodes.contains(model.getHdvrCd())) {
                            hdvrcodes.add(model.getHdvrCd());
                        }
                    }
                    // The seal numbers are passed in the guids position of the request.
                    uploadUnload2ScanPlatform(hdvrcodes, scanbills, "");
                }
            });
        }
    }

    /**
     * Returns true when the list is empty.
     */
    private boolean isAllScan() {
        for (int i = 0; i < readyToScanSeals.size(); i++) {
            if (!readyToScanSeals.get(i).isBoScan()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Linear search by exact string equality; returns the index of the first match or -1.
     */
    private int isExist(String scanBill) {
        for (int i = 0; i < readyToScanSeals.size(); i++) {
            if (scanBill.equals(readyToScanSeals.get(i).getScanBill())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onLeftButtonClick(View v) {
        onBackPressed();
    }

    /**
     * Wraps a single UnbindCarReqEntity in a list, serializes it with Gson and sends the JSON
     * under SealingUpload. Any exception is logged, and in that case no upload event runs.
     */
    private void uploadUnload2ScanPlatform(List<String> hdvrcds, List<String> guids, String remark) {
        try {

            UnbindCarReqEntity uploadTaskModel = new UnbindCarReqEntity();
            uploadTaskModel.transform(mScanType, hdvrcds, guids, "0", remark);
            List<UnbindCarReqEntity> uploadTaskModels = new ArrayList<>();
            uploadTaskModels.add(uploadTaskModel);
            Gson gson = new Gson();
            String modelJson = gson.toJson(uploadTaskModels);
            runEvent(BusinessEventCode.SealingUpload, modelJson, mScanType);
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());

        }

    }

    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        // Barcodes are fed into etSealing and addSealing only when queryDialog is absent or
        // hidden.
        if (queryDialog == null || !queryDialog.isShowing()) {
            etSealing.setText(barcode);
            addSealing();
        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        // On upload success this clears both lists and the rows for mScanType in both tables, then
        // disables input, refreshes and finishes. An exception in these steps is logged and the
        // screen stays open.
        if (event.getEventCode() == BusinessEventCode.SealingUpload) {
            dismissProgress();
            try {
                readyToScanSeals.clear();
                readyToAdd.clear();
                TmsEwbsListNo.getInstance().delete(mScanType);
                TmsSealingList.getInstance().deleteByScanType(mScanType);
                etSealing.setEnabled(false);
                lvEwbsListView.clear();         //清除列表数据
                sealScanAdapter.notifyDataSetChanged();
                ToastUtil.showToast(this, "上传成功");
                finish();
            } catch (Exception e) {
                LogUtil.error(TAG + e.getMessage());
            }

        } else if (event.getEventCode() == BusinessEventCode.EwbsQuery) {
            dismissProgress();
            // Query results carrying another tag are ignored.
            if (!TAG.equals((String) event.getReturnParamAtIndex(1))) {
                return;
            }
            // The request model holds the seal that started the query; that seal starts out marked
            // as scanned.
            EwbsQueryReqModel model = (EwbsQueryReqModel) event.getParamAtIndex(0);

            List<EwbsQueryResModel> ewbsQueryResModels = (List<EwbsQueryResModel>) event.getReturnParamAtIndex(0);
            // Results whose sending site code, compared as a string, equals SPUtil.getSiteId() are
            // skipped.
            for (EwbsQueryResModel ewbsQueryModel : ewbsQueryResModels) {
                if (String.valueOf(ewbsQueryModel.getSndSiteCd()).equals(SPUtil.getSiteId())) {
                    continue;
                }
                readyToAdd.add(ewbsQueryModel);
            }

            List<String> seals = new ArrayList<>();
            if (readyToAdd != null && readyToAdd.size() > 0) {
                for (EwbsQueryResModel ewbsQueryModel : readyToAdd) {

                    if (!TextUtils.isEmpty(ewbsQueryModel.getSealNum())) {
                        // SealNum can hold several seals separated by '|'. For example,
                        // "S1|S2||S1" adds S1 and S2 once each and skips the empty part. Each seal
                        // keeps the handover code of the first result that listed it.
                        String[] tmp = ewbsQueryModel.getSealNum().split("\\|");

                        if (tmp.length > 0) {
                            for (String s : tmp) {
                                if (!TextUtils.isEmpty(s) && !seals.contains(s)) {
                                    seals.add(s);
                                    SealScanModel sealScanModel = new SealScanModel();
                                    if (s.equals(model.getSealNum())) {
                                        sealScanModel.setBoScan(true);
                                    } else {
                                        sealScanModel.setBoScan(false);
                                    }
                                    sealScanModel.setScanBill(s);
                                    sealScanModel.setHdvrCd(ewbsQueryModel.getHdvrCd());
                                    readyToScanSeals.add(sealScanModel);
                                }
                            }
                        }
                    }
                }

                sealScanAdapter.notifyDataSetChanged();
            }
            // A row of car plate and previous station is added for each result whose handover code
            // does not match a seal number in readyToScanSeals.
            for (EwbsQueryResModel ewbsQueryModel : readyToAdd) {
                seals.add(ewbsQueryModel.getHdvrCd());
                if (isExist(ewbsQueryModel.getHdvrCd()) < 0) {
                    lvEwbsListView.addRecord(new CommonBindColumn(new String[]{
                            ewbsQueryModel.getCarLic(), ewbsQueryModel.getSndSiteNm()}));
                }


            }
            // If the query returned only the seal just scanned, checkLoad opens the confirm dialog
            // right away.
            checkLoad();
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        // The error text shown is the event's return parameter at index 0.
        dismissProgress();
        ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
    }

    @Override
    public void onBackPressed() {
        // Confirmation is asked for when stored handover rows exist for this scan type or either
        // list has rows.
        final boolean queryUnloadSn = (TmsEwbsListNo.getInstance().find(mScanType) != null || lvEwbsListView.getCount() != 0 || lvSealingListView.getCount() != 0);
        if (!queryUnloadSn) {
            finish();
        } else {
            showDialog("提示", getString(R.string.Seal_Scan), getString(R.string.cancel),
                    getString(R.string.comfirm), new TwoButtonsDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(DialogFragment dialogFragment, View view, int i) {
                            // Only Which_Button1, and only for scan type "27" or "26", deletes the
                            // rows of both tables without a scan-type filter and finishes.
                            if (i == TwoButtonsDialogFragment.Which_Button1) {
                                if (mScanType.equals("27") || mScanType.equals("26")) {
                                    TmsEwbsListNo.getInstance().delete();
                                    TmsSealingList.getInstance().delete();
                                    finish();
                                }
                            }
                        }
                    });

        }
    }

    /**
     * Maps a query result to an EwbsListNoModel tagged with mScanType and status "0"; the sending
     * and next site codes are stored as strings.
     */
    private EwbsListNoModel getPackage(EwbsQueryResModel res) {
        EwbsListNoModel ewbsListNo = new EwbsListNoModel();
        ewbsListNo.setEWBS_LIST_NO(res.getHdvrCd());
        ewbsListNo.setEWB_LIST_STATUS(res.getHdvrStatus());
        ewbsListNo.setSITE_CODE(Integer.toString(res.getSndSiteCd()));
        ewbsListNo.setSITE_NAME(res.getSndSiteNm());
        ewbsListNo.setNEXT_SITE_NAME(res.getNxtSiteNm());
        ewbsListNo.setNEXT_SITE_CODE(Integer.toString(res.getNxtSiteCd()));
        ewbsListNo.setCAR_NO(res.getCarLic());
        ewbsListNo.setSCAN_TYPE(mScanType);
        ewbsListNo.setSTATUS("0");

        return ewbsListNo;
    }
}
