/*
 * Runs an offline loading session for one task number: scanned piece numbers are stored as local
 * rows, then the sync button looks pieces up on the server, checks each against the chosen next
 * station and expands it into rows for every piece of its waybill. refreshView rebuilds the list
 * and both weight labels from the local table. Confirming asks for a task number, fetches its car
 * and stations, stamps them on the rows and uploads them; an accepted upload deletes the task's
 * rows and opens the result screen. Server replies arrive in onEventRunSuccess or
 * onEventRunFailed.
 */
package com.selderix.yunda_express.activity.business.load;

import android.app.DialogFragment;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.dialog.OneButtonDialogFragment;
import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.activity.basicdata.LoadStationActivity;
import com.selderix.yunda_express.activity.business.load.Bean.SonBillAdapterListBean;
import com.selderix.yunda_express.adapter.OfflineAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.db.dbhelper.TmsUnload;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.model.SiteInformModle;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BaseResEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbsListNoResEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.DialogUtils;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.SoundUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.collectionsort.DifferComparator;
import com.selderix.yunda_express.util.collectionsort.MyCollections;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.view.EditTextDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Scans come in from BaseScanActivity through onGetBarcode and list taps through onItemClick; the
 * view fields are filled by the ViewBinder when initUI calls ButterKnife.bind.
 */
public class LoadOfflineActivity extends BaseScanActivity implements AdapterView.OnItemClickListener {
    public static final String TAG = "LoadOfflineActivity";

    /**
     * Assigned by ButterKnife.bind in initUI; null until then.
     */
    ListView listView;
    Button btnSearch;
    EditText etNextStation;
    Button btnCargo;
    Button btnAdd;
    Button btnDelete;
    Button btnSave;
    Button btnConfirm;

    TextView tvWeight;
    TextView tvCalcWeight;
    Button btnBack;

    /**
     * Number of waybills whose scanned count is below their piece count; recomputed by each
     * confirm and read later by its dialog callbacks.
     */
    int scanNotCompleteCount = 0;
    private OfflineAdapter mAdapter;
    /**
     * The adapter holds this very instance, so refreshView clears and refills it instead of
     * replacing it.
     */
    private List<SonBillAdapterListBean> mBeans = new ArrayList<>();
    /**
     * Passed to every TmsLoadUnload query and every event, so all rows this screen writes carry
     * one scan type.
     */
    private String mScanType;
    /**
     * Starts as the intent's taskNo extra and is replaced by the number confirmed in the task
     * dialog; refreshView shows nothing while it is empty.
     */
    private String mTaskNo;

    /**
     * Empty until a station is picked or passed in; checkNextStation and onGetBarcode refuse to
     * work while the name is empty.
     */
    private String mNextSiteCode = "";
    private String mNextSiteName = "";
    /**
     * Filled only from the MissionNum reply, so rows written by insertDb before that carry
     * whatever value it holds then, null at first.
     */
    private String mCarNo;
    private String mSiteCode;
    private String mSiteName;
    /**
     * Kept so that scans can be written into its edit field while isDialogInput is true.
     */
    private EditTextDialog mDialog;

    /**
     * While true, scanned barcodes fill the task-number dialog instead of being stored. Any button
     * of that dialog clears it.
     */
    private boolean isDialogInput;

    @Override
    protected void initUI() {
        // Fills the view fields from the layout; every later access to listView, the buttons and
        // the labels depends on this bind.
        ButterKnife.bind(this);
        setTitle(getString(R.string.offlineload));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the list from the table each time the screen comes back, so changes made to the
        // table while another screen was on top show up.
        refreshView("");
    }

    @Override
    protected void initValue() {
        mScanType = "24";//离线装车
        mTaskNo = getIntent().getStringExtra("taskNo");
        mAdapter = new OfflineAdapter(this, mBeans);
        listView.setAdapter(mAdapter);
        // Registers the four event codes this screen starts with runEvent, so their results reach
        // onEventRunSuccess and onEventRunFailed.
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);
        registerCodeForEventListener(BusinessEventCode.UploadLoad);
        registerCodeForEventListener(BusinessEventCode.MissionNum);
        registerCodeForEventListener(BusinessEventCode.UploadAllLoadHewbNo);
        // The next station is prefilled only when the caller put an extra keyed by this class's
        // simple name whose value is that same name.
        if (LoadOfflineActivity.class.getSimpleName().equals(getIntent().getStringExtra(LoadOfflineActivity.class.getSimpleName()))) {
            mNextSiteName = getIntent().getStringExtra("next_site_name");
            mNextSiteCode = getIntent().getStringExtra("next_site_code");
            etNextStation.setText(mNextSiteName);
        }
        listView.setOnItemClickListener(this);
        if (DateUtil.compare(new Date())) {
            btnAdd.setVisibility(View.GONE);//使用时间
        } else {
            btnAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_offline;
    }

    @Override
    public void onClick(View view) {
        // Every bound button click arrives here through the ViewBinder; the super call runs first
        // for whatever the base class handles.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_Search:
                // Request code 0 is the one onActivityResult accepts when taking the picked
                // station.
                LoadStationActivity.launch(this, 0);
                break;
            case R.id.btn_Cargo:
                ActivityEntry.clazzManageActivityLaunch(this, "1");
                break;
            case R.id.btnAdd:
                if (!checkNextStation()) {
                    return;
                }
                showDialog(getString(R.string.Tips_Text1), new TwoButtonsDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog, View view, int which) {
                        if (which == TwoButtonsDialogFragment.Which_Button0) {
                            // Only the first button of the tip dialog opens the add screen, which
                            // receives the current task, car and next station.
                            ActivityEntry.loadOfflineAddActivityLaunch(LoadOfflineActivity.this
                                    , mTaskNo, mCarNo, mNextSiteName, mNextSiteCode);
                        }
                    }
                });
                break;
            case R.id.btnDelete:
                if (!checkNextStation()) {
                    return;
                }
                ActivityEntry.loadDel(this, mScanType);
                break;
            case R.id.btnSync:
                sync();
                break;
            case R.id.btnSave:
                pause();
                break;
            case R.id.btnConfirm:
                confirm();
                break;
            case R.id.btnBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Shared guard for add, delete and sync: without a next station name nothing proceeds and an
     * error toast is shown.
     */
    private boolean checkNextStation() {
        if (TextUtils.isEmpty(mNextSiteName)) {
            ToastUtil.showError(this, getString(R.string.Load_Offline_Station));
            return false;
        }
        return true;
    }

    /**
     * Starts the lookup chain: only the first piece number is queried here, and each successfully
     * stored waybill ends in multipleSync, which queries the next one.
     */
    private void sync() {
        if (!checkNextStation()) {
            return;
        }
        // The lookup asks TmsUnload for status "3", the same status onGetBarcode gives to fresh
        // scans; a null list is treated as nothing to sync.
        List<String> list = TmsUnload.getInstance().findHewbsNoByStatus(mScanType, "3");
        if (list == null) {
            ToastUtil.showError(this, getString(R.string.Unload_Offline_Data_Null));
            return;
        }
        String ewbNo = list.get(0);
        showProgress(getString(R.string.Unload_Offline_Search, ewbNo));
        // The class name goes along with the piece number; the reply comes back under OfflineQuery
        // in onEventRunSuccess.
        runEvent(BusinessEventCode.OfflineQuery, ewbNo, LoadOfflineActivity.class.getSimpleName());
    }

    private void pause() {
        // Leaves the local rows in the table and returns to the load menu; with an empty list it
        // only shows an error.
        if (mBeans.size() > 0) {
            showDialog("提示", getString(R.string.Pause_Data_Confirm), getString(R.string.cancel), getString(R.string.comfirm),
                    new TwoButtonsDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(DialogFragment dialog, View view, int which) {
                            if (which == TwoButtonsDialogFragment.Which_Button1) {
                                ToastUtil.showSuccess(LoadOfflineActivity.this, getString(R.string.Pause_Data_Success));
                                ActivityEntry.LoadMenuActivityLaunch(LoadOfflineActivity.this);
                                finish();
                            }
                        }
                    });
        } else {
            ToastUtil.showError(this, getString(R.string.Pause_Data_Null));
        }
    }

    /**
     * Decides which prompts come before the task-number dialog: first a code check when some bean
     * has no waybill number, then a warning about unfinished waybills, then ewbsListDialog.
     */
    private void confirm() {
        // 校验
        List<LoadUnloadDbModel> list = TmsLoadUnload.getInstance().findByScanTypeAndEwbsListNoStatus(mScanType, mTaskNo, "0");
        // Needs a non-null result from the status "0" query for this task and at least one list
        // entry.
        if (list == null || listView.getCount() == 0) {
            ToastUtil.showError(this, getString(R.string.stat_null_data));
            return;
        }
        boolean isTips = false;
        scanNotCompleteCount = 0;
        // Example: a bean with piece 5 and scanNum 3 gives 3 - 5 = -2, so it counts as not
        // complete; a bean with no waybill number sets isTips instead and is not counted.
        for (int i = 0; i < listView.getCount(); i++) {
            if (TextUtils.isEmpty(mBeans.get(i).getEwbNo())) {
                isTips = true;
            } else if (Integer.valueOf(mBeans.get(i).getScanNum()) - Integer.valueOf(mBeans.get(i).getPiece()) < 0) {
                // 统计扫码未完成的运单
                scanNotCompleteCount++;
            }
        }
        if (isTips) {
            showDialog(getString(R.string.Tips), getString(R.string.Load_Unload_Upload_Tips),
                    getString(R.string.cancel), getString(R.string.comfirm), new EditTextDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogFragment dialog, View view, int which) {
                            if (which == EditTextDialog.Which_Button1) {
                                String content = ((EditText) view).getText().toString();
                                // The typed text must equal the fixed code to continue; anything
                                // else shows an error toast and the upload goes no further.
                                if ("159357".equals(content)) {
                                    // scanNotCompleteCount is read when the button is pressed, so
                                    // it holds the value computed by the confirm that opened this
                                    // dialog.
                                    if (scanNotCompleteCount > 0) {
                                        showDialog(getString(R.string.Tips), getString(R.string.Load_Scan_Not_Complete,
                                                scanNotCompleteCount), getString(R.string.cancel), getString(R.string.comfirm),
                                                new TwoButtonsDialogFragment.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogFragment dialog, View view, int which) {
                                                        if (which == TwoButtonsDialogFragment.Which_Button1) {
                                                            ewbsListDialog();
                                                        }
                                                    }
                                                });
                                    } else {
                                        ewbsListDialog();
                                    }
                                } else {
                                    ToastUtil.showError(LoadOfflineActivity.this, getString(R.string.Unload_Scan_Code_Wrong));
                                }
                            }
                        }
                    });
        } else if (scanNotCompleteCount > 0) {
            showDialog(getString(R.string.Tips), getString(R.string.Load_Scan_Not_Complete, scanNotCompleteCount),
                    getString(R.string.cancel), getString(R.string.comfirm), new TwoButtonsDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(DialogFragment dialog, View view, int which) {
                            if (which == TwoButtonsDialogFragment.Which_Button1) {
                                ewbsListDialog();
                            }
                        }
                    });
        } else {
            ewbsListDialog();
        }

    }

    private void ewbsListDialog() {
        // Opens the task-number input; while it is up, onGetBarcode writes scans into its field
        // instead of storing them.
        isDialogInput = true;
        mDialog = showDialog(getString(R.string.Tips), getString(R.string.Load_Unload_EwbsListNo_Tips),
                getString(R.string.cancel), getString(R.string.comfirm), new EditTextDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog, View view, int which) {
                        // Events from the edit field itself keep the flag set, so scans still land
                        // in the dialog while the user is typing.
                        if (which != EditTextDialog.Which_EditText) {
                            isDialogInput = false;
                        }
                        if (which == EditTextDialog.Which_Button1) {
                            String missionNum = ((EditText) view).getText().toString();
                            // The entered text becomes the task number only once the MissionNum
                            // reply arrives, where it is read back from the event's first
                            // parameter.
                            downloadEwbsListNo(missionNum);
                        }
                    }
                });
    }

    private void downloadEwbsListNo(String code) {
        showProgress(getString(R.string.ewbsListNo_downloading));
        runEvent(BusinessEventCode.MissionNum, code, mScanType, mTaskNo);
    }

    private void uploadLoad() {
        // Only beans whose isTypeFlag is true have their table rows stamped with the current next
        // station, task number and car number; the upload event then selects rows by scan type and
        // task number.
        for (int i = 0; i < mBeans.size(); i++) {
            if (mBeans.get(i).isTypeFlag()) {
                List<LoadUnloadDbModel> list2 = TmsLoadUnload.getInstance().findByEwbNo(mBeans.get(i).getEwbNo(), mScanType);
                for (int j = 0; j < list2.size(); j++) {
                    list2.get(j).setNextSiteCode(mNextSiteCode);
                    list2.get(j).setNextSiteName(mNextSiteName);
                    list2.get(j).setEwbsListNo(mTaskNo);
                    list2.get(j).setCarNo(mCarNo);
                    TmsLoadUnload.getInstance().update(list2.get(j));
                }
            }
        }
        showProgress(getString(R.string.uploading));
        runEvent(BusinessEventCode.UploadLoad, mScanType, mTaskNo);
    }

    @Override
    public void onEventRunSuccess(Event event) {
        // Progress is dismissed for every successful event, including UploadAllLoadHewbNo, which
        // has no branch of its own here.
        super.onEventRunSuccess(event);
        dismissProgress();
        if (BusinessEventCode.MissionNum == event.getEventCode()) {
            try {
                // Parameter 0 is the code typed in ewbsListDialog, so from here on the task is the
                // confirmed one.
                mTaskNo = (String) event.getParamAtIndex(0);
                EwbsListNoResEntity entity = (EwbsListNoResEntity) event.getReturnParamAtIndex(0);
                mCarNo = entity.getCarNo();
                mSiteCode = entity.getSiteCode();
                mSiteName = entity.getSiteName();
                mNextSiteCode = entity.getNextSiteCode();
                mNextSiteName = entity.getNextSiteName();
                // The server's next station has already replaced mNextSiteCode and mNextSiteName;
                // if its name differs from the one on screen, a dialog shows both and only its
                // confirm button goes on to uploadLoad, while a match uploads at once.
                if (!TextUtils.equals(mNextSiteName, etNextStation.getText().toString())) {
                    showDialog(getString(R.string.Load_Unload_EwbsListNo_Tips), mTaskNo, 0,
                            mNextSiteName, etNextStation.getText().toString(), new EditTextDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogFragment dialog, View view, int which) {
                                    if (which == EditTextDialog.Which_Button1) {
                                        uploadLoad();
                                    }
                                }
                            });
                } else {
                    uploadLoad();
                }
            } catch (Exception e) {
                LogUtil.error("[" + TAG + "]" + e.getMessage());
            }
        } else if (BusinessEventCode.UploadLoad == event.getEventCode()) {
            // The reply string is either the fixed no-data text or JSON that trans2Success parses.
            String data = (String) event.getReturnParamAtIndex(0);
            try {
                if (data.equals("没有可上传的数据")) {
                    ToastUtil.showError(LoadOfflineActivity.this, "失败：没有可上传的数据");
                    return;
                }
                // Rows not yet uploaded for the task are sent in a second event whose failure
                // onEventRunFailed ignores; trans2Success runs without waiting for it.
                List<LoadUnloadDbModel> list = TmsLoadUnload.getInstance().findAllNotUploadHewbNo(mTaskNo, mScanType);
                if (list != null) {
                    runEvent(BusinessEventCode.UploadAllLoadHewbNo, list, mScanType, LoadOfflineActivity.class.getSimpleName());
                }
                trans2Success(event, data);
            } catch (Exception e) {
                LogUtil.error("[" + TAG + "]" + e.getMessage());
            }
        } else if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
            try {
                // Parameter 0 is the piece number sent by sync or multipleSync.
                String hewbNo = (String) event.getParamAtIndex(0);
                EwbNoResEntity entity = (EwbNoResEntity) event.getReturnParamAtIndex(0);
                // When the server returns no pieces, the pending row is deleted and the chain
                // moves on; if that delete fails the chain stops here.
                if (entity.getHewbList().isEmpty()) {//判断是否下载到数据
                    if (TmsLoadUnload.getInstance().deleteByHewbNo(hewbNo, mScanType)) {
                        String waybillNo = StringUtils.getEwbNoFromHewbNo(hewbNo);
                        refreshView(waybillNo);
                        ToastUtil.showError(this, getString(R.string.Download_Data_Null));
                        multipleSync();
                    }
                } else {//保存数据到本地
                    // validation decides whether and how the waybill's pieces are stored; the
                    // chain continues only through insertDb after a successful insert.
                    validation(hewbNo, entity.getEwbNo(), entity, encryption);
                }
            } catch (Exception e) {
                LogUtil.error("[" + TAG + "]" + e.getMessage());
            }
        }
    }

    /**
     * Code 0 means accepted. Local rows for the task are then dropped and the result screen opens.
     * Calc weight is at return index 3 and weight at index 4.
     */
    private void trans2Success(Event event, String data) throws Exception {
        Gson gson = new Gson();
        BaseResEntity<String> uploadSignIn = gson.fromJson(data, new TypeToken<BaseResEntity<String>>() {
        }.getType());
        if (uploadSignIn.getCode() == 0) {
            // The task's rows must be deleted before the result screen opens; if the delete fails
            // the screen stays and shows nothing.
            if (TmsLoadUnload.getInstance().deleteByEwbsListNo(mTaskNo, mScanType)) {
                String weight = (String) event.getReturnParamAtIndex(4);
                String calcWeight = (String) event.getReturnParamAtIndex(3);
                ActivityEntry.LoadResultActivityLaunch(this, mTaskNo, mSiteName, mNextSiteName,
                        mCarNo, weight, calcWeight, mNextSiteCode, "0", "0/0", weight);
                finish();
            }
        } else {
            ToastUtil.showError(LoadOfflineActivity.this, "装车上传失败：" + uploadSignIn.getMsg());
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        // Failures of the background piece upload return before dismissProgress and show no
        // message.
        super.onEventRunFailed(event);
        if (event.getEventCode() == BusinessEventCode.UploadAllLoadHewbNo) {
            return;
        }
        dismissProgress();
        // MissionNum and OfflineQuery failures show the server text at return index 0, every other
        // code shows the generic connection error. A failed OfflineQuery also ends the sync chain,
        // since multipleSync is not called.
        ToastUtil.showError(this, event.getEventCode() == BusinessEventCode.MissionNum ? (String) event.getReturnParamAtIndex(0)
                : event.getEventCode() == BusinessEventCode.OfflineQuery ? (String) event.getReturnParamAtIndex(0)
                : getString(R.string.Server_Connect_Fail));
    }

    @Override
    public void onBackPressed() {
        // Leaving discards the session: the fixed code must be typed, then all rows of the task
        // are deleted and the load menu opens. A wrong code shows an error; the right button does
        // nothing and the screen stays.
        DialogUtils.showInputDialog(LoadOfflineActivity.this, getString(R.string.Unload_Scan_Back), new DialogUtils.IInputDialogListener() {
            @Override
            public void onClickLeft(String content) {
                if (content.equals("159357")) {
                    // If the delete reports failure the screen stays open.
                    if (TmsLoadUnload.getInstance().deleteByEwbsListNo(mTaskNo, mScanType)) {
                        finish();
                        ActivityEntry.LoadMenuActivityLaunch(LoadOfflineActivity.this);
                    }
                } else {
                    ToastUtil.showError(LoadOfflineActivity.this, getString(R.string.Unload_Scan_Code_Wrong));
                }
            }

            @Override
            public void onClickRight() {
            }
        });
    }

    @Override
    protected void onLeftButtonClick(View view) {
        // The title bar's left button goes through the same code-checked exit as the back key.
        onBackPressed();
    }

    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        // Scans are handled in this order: station check, 18-character reject, dialog input,
        // piece-number format, then lookup by piece number and the status of the first row found.
        super.onGetBarcode(barcodeType, barcode);
        if (TextUtils.isEmpty(mNextSiteName)) {
            ToastUtil.showError(this, getString(R.string.Load_Offline_Station));
            return;
        }
        String mBillNo = StringUtils.getEncryptionBillToSonBill(barcode);
        // This check comes before the dialog branch, so an 18-character result cannot be entered
        // into the task-number dialog either.
        if (mBillNo.length() == 18) {
            ToastUtil.showError(this, getString(R.string.etsonbill));
            return;
        }
        // The scan only fills the dialog; it is neither checked as a piece number nor stored.
        if (isDialogInput) {
            if (mDialog != null) {
                mDialog.setEditContent(mBillNo);
            }
            return;
        }
        if (!RegexTool.isValidSonBill(mBillNo)) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.etsonbill));
            return;
        }
        // A null result means the piece is new for this scan type; otherwise the first row's
        // status decides the branch.
        List<LoadUnloadDbModel> isScan = TmsLoadUnload.getInstance().findByhewbNo(mBillNo, mScanType);
        if (isScan == null) {
            LoadUnloadDbModel model = new LoadUnloadDbModel();
            model.setEwbsListNo(mTaskNo);
            model.setHewbNo(mBillNo);
            // The first 9 characters serve as the waybill number until insertDb replaces this row
            // with one carrying the server's waybill number.
            model.setEwbNo(mBillNo.substring(0, 9));
            // Status "3" is the status sync and multipleSync pass to findHewbsNoByStatus, so each
            // new scan waits there for its server lookup.
            model.setStorageStatus("3");
            model.setInputType("0");
            model.setCreatedBy(SPUtil.getString("createdBy", "0"));
            model.setScanType(mScanType);
            model.setScanTime(DateUtil.getFormatNowTime());
            model.setNextSiteCode(mNextSiteCode);
            model.setNextSiteName(mNextSiteName);
            model.setSiteCode(SPUtil.getSiteCode());
            model.setSiteName(SPUtil.getSiteName());
            model.setEncryption(encryption);
            // The bean is added only when the insert succeeds, so list and table stay in step for
            // this scan.
            if (TmsLoadUnload.getInstance().insert(model)) {
                mBeans.add(new SonBillAdapterListBean(mBillNo));
                mAdapter.notifyDataSetChanged();
            }
        } else if ("3".equals(isScan.get(0).getStorageStatus()) || "0".equals(isScan.get(0).getStorageStatus())) {
            ToastUtil.showError(this, getString(R.string.Unload_Scan_Already));
        } else if ("-1".equals(isScan.get(0).getStorageStatus())) {
            // A "-1" row is a piece that insertDb wrote for an already looked-up waybill; scanning
            // it calls updateScanTime with "0" and then refreshes with that waybill number handed
            // to the sort comparator.
            if (TmsLoadUnload.getInstance().updateScanTime(mBillNo, "0", mTaskNo, mScanType, encryption, "")) {
                refreshView(isScan.get(0).getEwbNo());
            }
        } else if ("1".equals(isScan.get(0).getStorageStatus())) {
            ToastUtil.showError(this, getString(R.string.Unload_Scan_Already_Upload));
        }
    }

    /**
     * Rebuilds mBeans from the task's rows: status "3" rows give one bean per piece, status "0"
     * rows are grouped into one bean per waybill counting its rows, and other statuses such as
     * "-1" are left out. Example: three status "0" rows of one waybill give one bean whose scanNum
     * starts at 1 and ends at 3.
     */
    private void refreshView(String ewbNo) {
        if (TextUtils.isEmpty(mTaskNo)) {
            return;
        }
        mBeans.clear();
        int position = -1;
        List<LoadUnloadDbModel> load = TmsLoadUnload.getInstance().findByEwbList(mTaskNo, mScanType);
        if (load != null) {
            for (int i = 0; i < load.size(); i++) {
                LoadUnloadDbModel model = load.get(i);
                if ("3".equals(model.getStorageStatus())) {
                    position = isExist(model.getHewbNo());
                    if (position == -1) {
                        mBeans.add(new SonBillAdapterListBean(model.getHewbNo()));
                    }
                } else if ("0".equals(model.getStorageStatus())) {
                    position = isExist(model.getEwbNo());
                    if (position == -1) {
                        mBeans.add(new SonBillAdapterListBean(model.getEwbNo(), model.getServiceType(),
                                model.getPiece(), model.getOutStockPiece(), "1", mScanType));
                    } else {
                        // scanNum is kept as a string, so it is parsed, incremented and turned
                        // back into text.
                        mBeans.get(position).setScanNum(Integer.parseInt(mBeans.get(position).getScanNum()) + 1 + "");
                    }
                }
            }
            //排序
            MyCollections.sort(mBeans, new DifferComparator(ewbNo));
        }
        // The adapter is notified even when no rows came back, so an emptied list is drawn empty.
        mAdapter.notifyDataSetChanged();
        // Both totals come from the table helper for this task and scan type, independent of what
        // the list shows.
        tvWeight.setText(TmsLoadUnload.getInstance().findCountDoubleByEwbsListNo(mTaskNo, mScanType));
        tvCalcWeight.setText(TmsLoadUnload.getInstance().findCountDoubleScanByEwbsListNo(mTaskNo, mScanType));
    }

    /**
     * Returns the index of the first bean whose waybill or piece number equals the argument, or -1
     * when none does.
     */
    private int isExist(String hewbNo) {
        if (mBeans.size() == 0) {
            return -1;
        } else {
            for (int i = 0; i < mBeans.size(); i++) {
                if (hewbNo.equals(mBeans.get(i).getEwbNo()) || hewbNo.equals(mBeans.get(i).getHewbNo())) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Same lookup as sync without the station check; when no piece is left it plays the success
     * sound and rebuilds the list, which ends the chain.
     */
    private void multipleSync() {
        List<String> list = TmsUnload.getInstance().findHewbsNoByStatus(mScanType, "3");
        if (list == null) {
            SoundUtil.getInstance(this).playSuccessSound();
            refreshView("");
            return;
        }
        String ewbNo = list.get(0);
        showProgress(getString(R.string.Unload_Offline_Search, ewbNo));
        runEvent(BusinessEventCode.OfflineQuery, ewbNo, LoadOfflineActivity.class.getSimpleName());
    }

    //打印标记为1且变更类型不是录单时提示并拦截
    private boolean updateBillCodeTips(EwbNoResEntity pdaewbinfoBean) {
        // Returning false ends the sync chain with the piece's row left as it was; the one-button
        // dialog only informs.
        if (pdaewbinfoBean.getPrintTagFlag() == 1 && !"录单".equals(pdaewbinfoBean.getChangeType())) {
            showDialog(getString(R.string.Tips_Text2, pdaewbinfoBean.getChangeType()), new OneButtonDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogFragment dialog, View view) {

                }
            });
            return false;
        }
        return true;
    }

    /**
     * Only confirm (which == 11) stores the waybill despite the mismatch. Cancelling leaves the
     * pending row and ends the sync chain.
     */
    private void tips(final String mBillNo, final String ewbNo, final EwbNoResEntity pdaewbinfoBean) {
        // Reached on a station or route mismatch, or when the route check throws; until confirmed,
        // nothing is written.
        showDialog(getString(R.string.Tips), getString(R.string.wrong_tips), getString(R.string.cancel), getString(R.string.comfirm),
                new TwoButtonsDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog, View view, int which) {
                        if (which == TwoButtonsDialogFragment.Which_Button1) {
                            insertDb(mBillNo, ewbNo, pdaewbinfoBean);
                        }
                    }
                });
    }

    /**
     * 校验下一站与派送网点或路由是否匹配
     */
    private void validation(final String mBillNo, final String ewbNo, final EwbNoResEntity pdaewbinfoBean, final String encryption) {
        try {
            // The print-flag check runs first, so a blocked waybill stops before any sound plays
            // or any station is checked.
            if (!updateBillCodeTips(pdaewbinfoBean)) {
                return;
            }
            //播放音乐
            if ("准".equals(pdaewbinfoBean.getServicesType())) {
                // Plays a sound picked by service type; other service types play nothing here.
                ToastUtil.playYunSound(this);
            } else if ("粤".equals(pdaewbinfoBean.getServicesType())) {
                ToastUtil.playYueSound(this);
            } else if ("安".equals(pdaewbinfoBean.getServicesType())) {
                ToastUtil.playAnSound(this);
            }
            // If the next station is not in the local site table, no check is possible and the
            // waybill is stored as is.
            SiteInformModle mSiteInfo = TmsSite.findBySiteCode(mNextSiteCode);
            if (mSiteInfo != null) {
                // For these three site types the waybill must be dispatched to the next station
                // itself or to a site whose parent is the next station; otherwise the error sound
                // plays and the prompt appears.
                if (mSiteInfo.getSITE_TYPE().equals("139") || mSiteInfo.getSITE_TYPE().equals("140") || mSiteInfo.getSITE_TYPE().equals("141")) {
                    SiteInformModle cSiteInfo = TmsSite.findBySiteCode(pdaewbinfoBean.getDispatchSiteCode());
                    if (mNextSiteCode.equals(pdaewbinfoBean.getDispatchSiteCode()) || (cSiteInfo != null && mNextSiteCode.equals(cSiteInfo.getPARENT_SITE_CODE()))) {
                        insertDb(mBillNo, ewbNo, pdaewbinfoBean);
                        return;
                    }
                    ToastUtil.playErrorSound(this);
                    tips(mBillNo, ewbNo, pdaewbinfoBean);
                } else if (mSiteInfo.getSITE_TYPE().equals("143") || mSiteInfo.getSITE_TYPE().equals("144") || mSiteInfo.getSITE_TYPE().equals("145")) {
                    // For the second group of site types the route list decides when present, and
                    // without one the waybill is stored. A site type in neither group stores
                    // nothing, so the chain stops.
                    if (pdaewbinfoBean.getRouteaArr() != null) {
                        List<EwbNoResEntity.RouterArr> routeaArr = pdaewbinfoBean.getRouteaArr();
                        wrongValidate(mBillNo, ewbNo, mNextSiteCode, routeaArr, pdaewbinfoBean);
                    } else {
                        insertDb(mBillNo, ewbNo, pdaewbinfoBean);
                    }
                }
            } else {
                insertDb(mBillNo, ewbNo, pdaewbinfoBean);
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
    }

    /**
     * Accepts when the next station appears anywhere on the route; otherwise it looks for the
     * current site on the route before deciding.
     */
    private void wrongValidate(final String mBillNo, final String ewbNo, String mBCSiteCode, List<EwbNoResEntity.RouterArr> RouterArr, final EwbNoResEntity pdaewbinfoBean) {
        try {
            for (int j = 0; j < RouterArr.size(); j++) {
                if (mBCSiteCode.equals(RouterArr.get(j).getSiteCode())) {
                    insertDb(mBillNo, ewbNo, pdaewbinfoBean);
                    return;
                }
            }
            boolean flag = false;
            int index = -1;
            // The last match of the current site wins, since the loop keeps overwriting index.
            for (int i = 0; i < RouterArr.size(); i++) {
                if (SPUtil.getSiteCode().equals(RouterArr.get(i).getSiteCode())) {
                    index = i;
                    flag = true;
                }
            }
            if (flag && mBCSiteCode.equals(RouterArr.get(index + 1).getSiteCode())) {
                //默认操作
                insertDb(mBillNo, ewbNo, pdaewbinfoBean);
            } else {
                ToastUtil.playErrorSound(this);
                tips(mBillNo, ewbNo, pdaewbinfoBean);
            }
        } catch (Exception e) {
            // Any exception from the route checks falls back to the mismatch prompt, without the
            // error sound, and is logged.
            tips(mBillNo, ewbNo, pdaewbinfoBean);
            LogUtil.error(TAG + e.getMessage());
        }
    }

    /**
     * Writes one row per piece of the server's waybill in a single inserts call, then continues
     * the sync chain; if the insert fails the chain stops.
     */
    private void insertDb(String mBillNo, String ewbNo, EwbNoResEntity pdaewbinfoBean) {
        List<LoadUnloadDbModel> list = new ArrayList<>();
        // One group code is shared by every row written in this call.
        String groupCode = StringUtils.findGroupCode();//正常下载获取分组
        List<String> isExistPieces = new ArrayList<>();//是否下载历史歉数单号
        // Pieces that the unload helper reports as already scanned offline for this task are
        // collected first, so their rows can be replaced below.
        for (EwbNoResEntity.HewbList codebean : pdaewbinfoBean.getHewbList()) {
            if (TmsUnload.getInstance().findOfflineHewbNoByEwbNoIsScan(codebean.getHewbNo(), mScanType, mTaskNo)) {
                isExistPieces.add(codebean.getHewbNo());
            }
        }
        for (int i = 0; i < pdaewbinfoBean.getHewbList().size(); i++) {
            // Each piece's stored encryption is read before its row is deleted, so it carries over
            // to the new row.
            String encryption = TmsLoadUnload.getInstance().queryEncryption(pdaewbinfoBean.getHewbList().get(i).getHewbNo(), mScanType, mTaskNo);
            LoadUnloadDbModel model = new LoadUnloadDbModel();
            // The scanned piece loses its status "3" row and comes back as "0", pieces found
            // earlier are replaced as "0" too, and every other piece gets "-1" and waits for its
            // own scan. Example: pieces h1, h2, h3 with h1 scanned now and h2 found earlier give
            // "0", "0" and "-1".
            if (mBillNo.equals(pdaewbinfoBean.getHewbList().get(i).getHewbNo())) {
                TmsLoadUnload.getInstance().deleteByHewbNo(mBillNo, mScanType);
                model.setStorageStatus("0");
            } else if (isContain(pdaewbinfoBean.getHewbList().get(i).getHewbNo(), isExistPieces)) {//歉数单号已经存在
                if (TmsLoadUnload.getInstance().deleteByHewbNo(pdaewbinfoBean.getHewbList().get(i).getHewbNo(), mScanType)) {
                    model.setStorageStatus("0");
                }
            } else {
                model.setStorageStatus("-1");
            }
            model.setEncryption(encryption);
            model.setEwbNo(pdaewbinfoBean.getEwbNo());
            model.setHewbNo(pdaewbinfoBean.getHewbList().get(i).getHewbNo());
            model.setEwbsListNo(mTaskNo);
            model.setSiteName(SPUtil.getSiteName());
            model.setSiteCode(SPUtil.getSiteCode());
            model.setNextSiteCode(mNextSiteCode);
            model.setNextSiteName(mNextSiteName);
            model.setCarNo(mCarNo);
            // The weight column takes the calc weight while mainWeight takes the plain weight;
            // both volume columns get the same value.
            model.setMainWeight(String.valueOf(pdaewbinfoBean.getWeight()));
            model.setMainVol(String.valueOf(pdaewbinfoBean.getVol()));
            model.setVol(String.valueOf(pdaewbinfoBean.getVol()));
            model.setWeight(String.valueOf(pdaewbinfoBean.getCalcWeight()));
            model.setPiece(String.valueOf(pdaewbinfoBean.getPiece()));
            model.setServiceType(pdaewbinfoBean.getServicesType());
            model.setOutStockPiece(String.valueOf(pdaewbinfoBean.getOutStockPiece()));
            model.setInputType("0");
            model.setDispatchSiteCode(pdaewbinfoBean.getDispatchSiteCode());
            model.setDispatchSiteName(pdaewbinfoBean.getDispatchSiteName());
            model.setDisCenterSiteCode(pdaewbinfoBean.getDiscenterSiteCode());
            model.setDisCenterSiteName(pdaewbinfoBean.getDiscenterSiteName());
            model.setSendSiteCode(pdaewbinfoBean.getSendSiteCode());
            model.setSendSiteName(pdaewbinfoBean.getSendSiteName());
            model.setCreatedBy(Common.UseId);
            model.setScanType(mScanType);
            model.setScanSourceId("33");//离线装车
            model.setScanTime(DateUtil.getFormatNowTime());
            model.setEwbDate(pdaewbinfoBean.getEwbData());

            model.setChangeType(pdaewbinfoBean.getChangeType());
            model.setPrintTagFlag(pdaewbinfoBean.getPrintTagFlag());
            model.setGroupCode(groupCode);

            list.add(model);

            //已经存在的歉数集合移除当前歉数的运单
            isExistPieces.remove(pdaewbinfoBean.getHewbList().get(i).getHewbNo());
        }
        if (isExistPieces.size() > 0) {
            for (int i = 0; i < isExistPieces.size(); i++) {
                TmsLoadUnload.getInstance().deleteByHewbNo(isExistPieces.get(i), mScanType);
            }
        }
        if (TmsLoadUnload.getInstance().inserts(list)) {
            multipleSync();
        }
    }

    private boolean isContain(String strPara, List<String> lPara) {
        // A null or empty list counts as not containing the value.
        if (lPara == null || lPara.size() == 0) {
            return false;
        }
        if (lPara.contains(strPara)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the station picker launched with request code 0 updates the next station, taking
        // its name and code from the stationName and stationCode extras.
        if (resultCode == RESULT_OK && requestCode == 0) {
            mNextSiteName = data.getStringExtra("stationName");
            mNextSiteCode = data.getStringExtra("stationCode");
            etNextStation.setText(mNextSiteName);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and sent through the same code-checked exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only beans whose isTypeFlag is true react, and only while scanNum is below piece: 2 of 4
        // scanned opens the piece detail screen for that waybill, 4 of 4 does nothing.
        if (!mBeans.get(position).isTypeFlag()) {
            return;
        }
        if (Integer.valueOf(mBeans.get(position).getScanNum()) - Integer.valueOf(mBeans.get(position).getPiece()) < 0) {
            // 扫码未完成时查看子单明细
            ActivityEntry.sonBillDetailsActivityLaunch(LoadOfflineActivity.this, mBeans.get(position).getEwbNo()
                    , mTaskNo, mScanType);
        }
    }
}
