/*
 * Shows the difference list for one clearance task, records scans of child waybills against it,
 * and uploads them. A scan is checked in onGetBarcode and then matched in checkData against local
 * scan rows. A known row is marked scanned; an unknown bill goes to an offline query, and saveData
 * stores the reply as new rows. Every write ends in flushUi, whose task reports through onSuccess
 * or onFailed to rebuild the list. Server replies arrive in onEventRunSuccess and
 * onEventRunFailed, and isScan decides whether leaving the screen first saves the task's storage
 * state.
 */
package com.selderix.yunda_express.activity.business.clearance;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.adapter.clearance.TaskDocDiffListAdapter;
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

/**
 * 清仓差异列表
 */
public class CleanStoreDiffListActivity extends BaseScanActivity implements NetCallBack<List<TaskDocListModel>, EmptyModel> {


    /**
     * These fields are filled by the generated binder during ButterKnife.bind in initValue and are
     * null before that and after unbind.
     */
    RecyclerView recyclerView;
    LinearLayout llTop;
    LinearLayout llCenter;
    Button btnPause;
    Button btnRefresh;
    Button btnCommit;

    /**
     * Set when a scan in this session writes to the local store; onBackPressed reads it to decide
     * whether to save before closing.
     */
    private boolean isScan;
    //单据编号
    private String mPrgeId;
    /**
     * Starts empty rather than null, so the first flushUi passes a non-null code before anything
     * is scanned.
     */
    private String mBarCode = "";
    private TaskDocDiffListAdapter mAdapter;
    /**
     * The same scan type goes with every query, insert, delete and upload, and it is set here
     * before any of those calls.
     */
    private String mScanType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clean_store_diff_list;
    }

    @Override
    protected void initUI() {
        //撤销按钮
        showRightButton(true, getString(R.string.view_revoke));
    }

    @Override
    protected void initValue() {
        ButterKnife.bind(this);
        setTitle(R.string.clean_store_text33);
        //清仓扫描类型
        mScanType = "34";
        initListener();
        // The task id must be read before flushUi(-1), which passes it to the query task. Status
        // -1 lets onFailed fall back to a server query on the first load.
        mPrgeId = getIntent().getStringExtra("taskId");
        flushUi(-1);
    }

    private void initListener() {
        //注册事件类型
        registerCodeForEventListener(BusinessEventCode.TaskDocDiffList);
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);
        registerCodeForEventListener(BusinessEventCode.UploadClearStoreScanData);
    }

    @Override
    protected void onRightButtonClick(View v) {
        //跳转至撤销页面
        ActivityEntry.clearStoreDelete(this, mScanType, mPrgeId);
    }

    public void btnPause() {
        showDialog(getString(R.string.Pause_Data_Confirm), new TwoButtonsDialogFragment.OnClickListener() {
            @Override
            public void onClick(DialogFragment dialog, View view, int which) {
                // Only which == 10 saves and closes; any other button leaves the screen open.
                if (which == TwoButtonsDialogFragment.Which_Button0) {
                    //数据暂存
                    if (TmsClearStore.getInstance().updateStorageStatus(mPrgeId)) {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onLeftButtonClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With no adapter yet or an empty list there is nothing to save, so the screen closes at
        // once.
        if (!(mAdapter != null && mAdapter.getItemCount() != 0)) {
            finish();
            return;
        }
        // Only a session that scanned something saves the storage state first; if that update
        // returns false, the activity stays open.
        if (!isScan) {
            finish();
        } else {
            //数据暂存
            if (TmsClearStore.getInstance().updateStorageStatus(mPrgeId)) {
                finish();
            }
        }
    }

    public void btnRefresh() {
        queryTaskDocList();
    }

    public void btnSubmit() {
        // Counts scanned rows, not all rows, so a list with nothing scanned yet cannot be
        // submitted.
        if (!(mAdapter != null && mAdapter.getScanCount() != 0)) {
            ToastUtil.showError(this, "请先扫描");
            return;
        }
        //提交
        showDialog(getString(R.string.clean_store_text27, mPrgeId), new TwoButtonsDialogFragment.OnClickListener() {
            @Override
            public void onClick(DialogFragment dialog, View view, int which) {
                if (which == TwoButtonsDialogFragment.Which_Button0) {
                    //上传数据
                    eventUpload();
                }
            }
        });
    }

    private void eventUpload() {
        showProgress(getString(R.string.uploading));
        // The reply comes back in onEventRunSuccess or onEventRunFailed, which both dismiss this
        // progress dialog.
        runEvent(BusinessEventCode.UploadClearStoreScanData, mScanType, mPrgeId);
    }

    @Override
    public void onGetBarcode(int barCodeType, String barcode) {
        super.onGetBarcode(barCodeType, barcode);
        // The checks below use the base class's mBillCode as it stands after super.onGetBarcode
        // returns, not the raw barcode argument.
        mBarCode = mBillCode;
        if (TextUtils.isEmpty(mBarCode)) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonBillNull));
            return;
        }
        if (!RegexTool.isValidBill(mBarCode)) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonBillError));
            return;
        }
        // Only 13- or 15-character codes get through; for example, a 12-character code that passes
        // isValidBill is still rejected here.
        if (mBarCode.length() != 13 && mBarCode.length() != 15) {
            ToastUtil.showError(this, "请扫描子单号!");
            return;
        }
        checkData();
    }

    private void checkData() {
        //扫描的数据不在数据集合里
        TaskDocListModel model = TmsClearStoreScan.getInstance().queryByPrgeId(mPrgeId, getWayBill(), mScanType);
        if (model == null) {
            isScan = true;
            // The fallback looks up by the parent waybill number derived from the child code. A
            // hit is relabelled with the scanned child code and inserted as a new scanned row.
            TaskDocListModel dbModel = TmsClearStoreScan.getInstance().queryByDocId(mPrgeId,
                    StringUtils.getEwbNoFromHewbNo(getWayBill()), mScanType);
            if (dbModel != null) {
                dbModel.setSdocId(getWayBill());
                dbModel.setStorageStatus("1");
                dbModel.setScanMan(Common.UseId);
                dbModel.setScanTime(DateUtil.getFormatNowTime());
                dbModel.setScanSite(SPUtil.getSiteCode());
                if (TmsClearStoreScan.getInstance().insert(dbModel)) {
                    flushUi(0);
                }
            } else {
                // There is no local row under either code, so the server is asked; saveData
                // handles the reply.
                call();
            }
        } else {
            // A row not yet marked "1" becomes scanned. A row already at "1" is a repeat scan and
            // is refused without changing isScan.
            if (!"1".equals(model.getStorageStatus())) {
                isScan = true;
                buildDbModel(model);
            } else {//数据已经存在,不用查询数据
                ToastUtil.showError(this, "运单已扫描,请勿重复操作");
            }
        }

    }


    //封装数据并更新数据库
    private void buildDbModel(TaskDocListModel model) {
        model.setStorageStatus("1");
        model.setScanMan(Common.UseId);
        model.setScanTime(DateUtil.getFormatNowTime());
        model.setScanSite(SPUtil.getSiteCode());
        if (TmsClearStoreScan.getInstance().update(model)) {
            flushUi(0);
        } else {
            ToastUtil.showError(this, "保存数据出错");
        }
    }

    //查询新数据并刷新页面
    private void flushUi(int status) {
        // The status travels with the task, and onFailed compares it with -1. So flushUi(0) after
        // a write clears the list on failure instead of querying the server again.
        QueryTmsClearStoreListTask task = new QueryTmsClearStoreListTask(status, mPrgeId, this);
        task.execute(mScanType, getWayBill());
    }


    private void call() {
        showProgress(getString(R.string.searching));
        // The scanned code is the first event parameter, and saveData reads it back with
        // getParamAtIndex(0) as the waybill number for the new rows.
        runEvent(BusinessEventCode.OfflineQuery, getWayBill());
    }

    //查询
    private void queryTaskDocList() {
        showProgress(getString(R.string.searching));
        // On success this only reloads the list from local storage through flushUi(0).
        runEvent(BusinessEventCode.TaskDocDiffList, mPrgeId, mScanType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 1001 reloads the list, whatever the resultCode is.
        if (requestCode == 1001) {
            flushUi(0);
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        // The first return parameter is cast to String and shown as the error text.
        ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        if (BusinessEventCode.TaskDocDiffList == event.getEventCode()) {
            flushUi(0);
        } else if (BusinessEventCode.OfflineQuery == event.getEventCode()) {
            saveData(event);
        } else if (BusinessEventCode.UploadClearStoreScanData == event.getEventCode()) {
            handlerDataBase();
        }
    }

    //上传数据成功,清除本地的任务和扫描数据并关闭页面
    private void handlerDataBase() {
        // The task row and the scan rows are removed only after the upload succeeds. If a delete
        // fails, there is no success toast and the screen stays.
        if (TmsClearStore.getInstance().deleteByDiffCod(mPrgeId)
                && TmsClearStoreScan.getInstance().deleteByPrgeId(mPrgeId, mScanType)) {
            ToastUtil.showSuccess(this, "上传成功");
            finish();
        }
    }

    private void saveData(Event event) {
        EwbNoResEntity entity = (EwbNoResEntity) event.getReturnParamAtIndex(0);
        // A reply with an empty child list (a bill the server doesn't know) saves nothing and leaves
        // isScan unchanged.
        if (entity.getHewbList().isEmpty()) {
            ToastUtil.showError(this, getString(R.string.Download_Data_Null));
            return;
        }
        isScan = true;
        String ewbNo = (String) event.getParamAtIndex(0);
        List<TaskDocListModel> dbModels = new ArrayList<>();
        for (EwbNoResEntity.HewbList hewbList : entity.getHewbList()) {
            // Builds one row for each child entry in the reply, each sharing the scan type,
            // queried code, task id and parent data.
            TaskDocListModel dbModel = new TaskDocListModel(mScanType, ewbNo, mPrgeId, entity, hewbList);
            dbModels.add(dbModel);
        }
        // The rows are inserted as a batch, and the list reloads only if inserts returns true.
        if (TmsClearStoreScan.getInstance().inserts(dbModels)) {
            flushUi(0);
        }
    }

    @Override
    public void onSuccess(List<TaskDocListModel> models) {
        // The first result creates the adapter and sets up the list, so the divider is added once.
        // Later results go through addData.
        if (mAdapter == null) {
            mAdapter = new TaskDocDiffListAdapter(this, models);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.addData(models);
        }
    }

    @Override
    public void onFailed(EmptyModel emptyModel) {
        // Status -1 comes only from flushUi(-1) in initValue, so a failed first load asks the
        // server. That query's success calls flushUi(0), so a second failure clears the list
        // instead of looping.
        if (emptyModel.getStatus() == -1) {
            queryTaskDocList();
        } else {
            if (mAdapter != null) {
                mAdapter.clear();
            }
        }
    }

    private String getWayBill() {
        // Returns the last code that reached checks in onGetBarcode, or "" before any scan.
        return mBarCode;
    }
}
