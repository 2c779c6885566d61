/*
 * Scans sub-bills against one clearance task, whose id comes from the "taskId" extra, with the
 * scan type fixed at "33". A scanned code is validated and then looked up in the local scan table.
 * A known record is marked stored, and a sibling under the same parent bill is copied as a new
 * record. An unknown bill starts an offline server query, and the sub-bills it returns are written
 * locally. Each local change reloads the list through QueryTmsClearStoreListTask, whose results
 * arrive in onSuccess or onFailed. Commit uploads either scanned or no-scan data and deletes the
 * task's local rows on success; pause and back update the task's storage status before leaving.
 */
package com.selderix.yunda_express.activity.business.clearance;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.adapter.clearance.TaskDocListAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsClearStore;
import com.selderix.yunda_express.db.dbhelper.TmsClearStoreScan;
import com.selderix.yunda_express.model.EmptyModel;
import com.selderix.yunda_express.model.clearance.TaskDocListModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.task.QueryTmsClearStoreListTask;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.NetCallBack;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;

import java.util.ArrayList;
import java.util.List;

public class CleanStoreListActivity extends BaseScanActivity implements NetCallBack<List<TaskDocListModel>, EmptyModel> {

    RecyclerView recyclerView;
    private TaskDocListAdapter mAdapter;
    /**
     * Starts empty, so the first list load in initValue runs with no bill code.
     */
    private String mBarCode = "";
    private String mScanType;
    private String mPrgeId;
    /**
     * Set once a scan or server download has changed local data; onBackPressed only updates the
     * task status when this is true.
     */
    private boolean isScan;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clean_store_list;
    }

    @Override
    protected void initValue() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.clean_store_text25));
        // This scan type goes into every table query, server event and the void screen, which
        // titles itself by "33" or "34".
        mScanType = "33";
        initListener();
        // The task id must be read before flushUi, because the list task is built with it.
        mPrgeId = getIntent().getStringExtra("taskId");
        // Type -1 marks the first load; every later reload passes 0.
        flushUi(-1);
    }

    @Override
    protected void initUI() {
        showRightButton(true, getString(R.string.view_revoke));
    }

    private void initListener() {
        // These four codes are exactly the ones onEventRunSuccess tells apart.
        registerCodeForEventListener(BusinessEventCode.TaskDocList);
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);
        registerCodeForEventListener(BusinessEventCode.UploadClearStoreScanData);
        registerCodeForEventListener(BusinessEventCode.UploadClearStoreNoScanData);
    }

    @Override
    protected void onRightButtonClick(View v) {
        // Opens the void screen for the same task and scan type; onActivityResult reloads the list
        // when request code 1001 comes back.
        ActivityEntry.clearStoreDelete(this, mScanType, mPrgeId);
    }

    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        // The base class has already parsed the scan into mBillCode; the copy is kept because
        // getWayBill and every later lookup read mBarCode.
        mBarCode = mBillCode;
        if (TextUtils.isEmpty(mBarCode)) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonBillNull));
            return;
        }
        if (!RegexTool.isValidBill(mBarCode)) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonBillError));
            return;
        }
        // Only 13- or 15-character codes count as sub-bills, so a 14-character code that passes
        // isValidBill is still rejected here.
        if (mBarCode.length() != 13 && mBarCode.length() != 15) {
            ToastUtil.showError(this, "请扫描子单号!");
            return;
        }
        checkData();
    }

    /**
     * Chooses one of four paths for the scanned sub-bill. An existing record with status "1" is a
     * duplicate and is refused. An existing record with any other status, for example "0" after it
     * was voided, is marked stored again. With no record, a record for the parent bill derived by
     * getEwbNoFromHewbNo becomes the template for a new row. With neither record, the bill is sent
     * to the server query.
     */
    private void checkData() {
        TaskDocListModel dbModel = TmsClearStoreScan.getInstance().queryByPrgeId(mPrgeId, getWayBill(), mScanType);
        if (dbModel == null) {
            isScan = true;
            TaskDocListModel model = TmsClearStoreScan.getInstance().queryByDocId(mPrgeId, StringUtils.getEwbNoFromHewbNo(getWayBill()), mScanType);
            if (model != null) {
                // The copied parent record takes the scanned sub-bill id and fresh scan fields,
                // and its upload status is reset to "0", so it is inserted as a new pending row
                // rather than changing the template.
                model.setSdocId(getWayBill());
                model.setStorageStatus("1");
                model.setScanMan(Common.UseId);
                model.setScanTime(DateUtil.getFormatNowTime());
                model.setScanSite(SPUtil.getSiteCode());
                model.setUploadStatus("0");
                if (TmsClearStoreScan.getInstance().insert(model)){
                    flushUi(0);
                    return;
                }
            } else {
                //马上调用离线接口
                call();
                return;
            }
            return;
        } else {
            if ("1".equals(dbModel.getStorageStatus())) {
                ToastUtil.showError(this, "运单已扫描,请勿重复操作");
                return;
            }
        }
        isScan = true;
        buildDbModel(dbModel);
    }

    /**
     * Stamps the record as stored with the current user, time and site; the list reloads only if
     * the update succeeds.
     */
    private void buildDbModel(TaskDocListModel dbModel) {
        dbModel.setStorageStatus("1");
        dbModel.setScanMan(Common.UseId);
        dbModel.setScanTime(DateUtil.getFormatNowTime());
        dbModel.setScanSite(SPUtil.getSiteCode());
        if (TmsClearStoreScan.getInstance().update(dbModel)) {
            flushUi(0);
        } else {
            ToastUtil.showError(this, "保存数据出错");
        }
    }

    private void call() {
        showProgress(getString(R.string.searching));
        // The bill number passed here comes back as event parameter 0, which saveData uses as the
        // doc id of the new rows.
        runEvent(BusinessEventCode.OfflineQuery, getWayBill());
    }

    private void queryTaskDocList() {
        showProgress(getString(R.string.searching));
        runEvent(BusinessEventCode.TaskDocList, mPrgeId, mScanType);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_refresh:
                //刷新数据
                queryTaskDocList();
                break;
            case R.id.btn_pause:
                showDialog(getString(R.string.Pause_Data_Confirm),
                        new TwoButtonsDialogFragment.OnClickListener() {
                            @Override
                            public void onClick(DialogFragment dialog, View view, int which) {
                                if (which == TwoButtonsDialogFragment.Which_Button0) {
                                    // Only confirmation button 0 acts, and the screen closes only
                                    // if the task status update succeeded.
                                    boolean iscoming = TmsClearStore.getInstance().updateStorageStatus(mPrgeId);
                                    if (iscoming) {
                                        finish();
                                    }
                                }
                            }
                        });
                break;
            case R.id.btn_commit:
                showDialog(getString(R.string.clean_store_text27, mPrgeId),
                        new TwoButtonsDialogFragment.OnClickListener() {
                            @Override
                            public void onClick(DialogFragment dialog, View view, int which) {
                                if (which == TwoButtonsDialogFragment.Which_Button0) {
                                    // With no loaded list or nothing scanned, the no-scan upload
                                    // runs; otherwise the scanned data is uploaded.
                                    if (mAdapter == null || mAdapter.getScanCount() == 0) {
                                        eventNoScanUpload();
                                    } else {
                                        eventUpload();
                                    }
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    private void eventUpload() {
        showProgress(getString(R.string.uploading));
        runEvent(BusinessEventCode.UploadClearStoreScanData, mScanType, mPrgeId);
    }

    private void eventNoScanUpload() {
        showProgress(getString(R.string.uploading));
        runEvent(BusinessEventCode.UploadClearStoreNoScanData, mPrgeId);
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        // Dismisses the progress shown by whichever of the four events finished before dispatching
        // on its code.
        dismissProgress();
        if (BusinessEventCode.TaskDocList == event.getEventCode()) {
            flushUi(0);
        } else if (BusinessEventCode.OfflineQuery == event.getEventCode()) {
            saveData(event);
        } else if (BusinessEventCode.UploadClearStoreScanData == event.getEventCode()) {
            handlerDataBase();
        } else if (BusinessEventCode.UploadClearStoreNoScanData == event.getEventCode()) {
            handlerDataBase();
        }
    }

    private void handlerDataBase() {
        // The && short-circuits, so the scan rows are deleted only after the task row was deleted.
        // The success message and finish happen only when both deletes succeed; otherwise the
        // screen stays open silently.
        if (TmsClearStore.getInstance().deleteByDocId(mPrgeId)
                && TmsClearStoreScan.getInstance().deleteByPrgeId(mPrgeId, mScanType)) {
            ToastUtil.showSuccess(this, "上传成功");
            finish();
        }
    }

    /**
     * 反写运单到运单表
     */
    private void saveData(Event event) {
        // The response has to be an EwbNoResEntity. An empty sub-bill list (a bill the server
        // doesn't know) is reported as no data.
        EwbNoResEntity mEntity = (EwbNoResEntity) event.getReturnParamAtIndex(0);
        if (mEntity.getHewbList().isEmpty()) {
            ToastUtil.showError(this, getString(R.string.Download_Data_Null));
            return;
        }
        // Set before the loop, so back-navigation treats a download as a scan even if every
        // sub-bill already existed.
        isScan = true;
        String docId = (String) event.getParamAtIndex(0);
        List<TaskDocListModel> models = new ArrayList<>();
        for (EwbNoResEntity.HewbList bean : mEntity.getHewbList()) {
            // Sub-bills already in the scan table for this task and type are skipped, so a
            // repeated query adds no duplicate rows.
            TaskDocListModel dbModel = TmsClearStoreScan.getInstance().queryByPrgeId(mPrgeId, bean.getHewbNo(), mScanType);
            if (dbModel == null) {
                models.add(new TaskDocListModel(mScanType, docId, mPrgeId, mEntity, bean));
            }
        }
        if (TmsClearStoreScan.getInstance().inserts(models)) {
            flushUi(0);
        }
    }

    private void flushUi(int type) {
        // Runs the list query asynchronously with the current bill code; the outcome arrives in
        // onSuccess or onFailed.
        new QueryTmsClearStoreListTask(type, mPrgeId, this).execute(mScanType, getWayBill());
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        // A failed event carries its error text as return parameter 0.
        ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
    }

    private String getWayBill() {
        return mBarCode;
    }

    @Override
    public void onSuccess(List<TaskDocListModel> models) {
        // The first result creates the adapter and sets up the recycler view with its divider and
        // layout; later results go to addData.
        if (mAdapter == null) {
            mAdapter = new TaskDocListAdapter(this, models);
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.addData(models);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            flushUi(0);
        }
    }

    @Override
    public void onFailed(EmptyModel model) {
        // Status -1 means the local query found nothing, so the task's documents are fetched from
        // the server. Any other failure empties the list if one is shown.
        if (model.getStatus() == -1) {
            queryTaskDocList();
        } else {
            if (mAdapter != null) {
                mAdapter.clear();
            }
        }
    }

    @Override
    protected void onLeftButtonClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Leaves at once when nothing is listed or nothing was scanned in this session. Otherwise
        // it first updates the task's storage status and leaves only if that update succeeded.
        if (mAdapter == null || mAdapter.getItemCount() == 0 || !isScan) {
            finish();
        } else {
            boolean iscoming = TmsClearStore.getInstance().updateStorageStatus(mPrgeId);
            if (iscoming) {
                finish();
            }
        }
    }
}
