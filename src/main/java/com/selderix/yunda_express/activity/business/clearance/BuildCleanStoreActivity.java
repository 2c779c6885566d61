/*
 * Lets the user enter a storage area by number or name, create a clearance task for it, download
 * tasks, and pick one from a list to continue. Each resume runs QueryTmsClearStoreTask with
 * mScanType, and its result arrives in onSuccess or onFailed, which fill or clear the adapter.
 * Build and download run as events registered in initValue, and their outcomes come back through
 * onEventRunSuccess and onEventRunFailed. A successful build chains into a download, and a
 * successful download queries the list again. The two text fields share one watcher that fills
 * each field from the other using warehouse records.
 */
package com.selderix.yunda_express.activity.business.clearance;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selderix.corelib.event.Event;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.adapter.BaseRecyclerAdapter;
import com.selderix.yunda_express.adapter.clearance.BuildCleanStoreAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsWareHouse;
import com.selderix.yunda_express.model.WareHouseDbModel;
import com.selderix.yunda_express.model.clearance.BuildCleanStoreModel;
import com.selderix.yunda_express.model.clearance.BuildCleanStoreTaskReqModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.task.QueryTmsClearStoreTask;
import com.selderix.yunda_express.util.NetCallBack;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.SoundUtil;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;

import java.util.List;

public class BuildCleanStoreActivity extends BaseActivity
        implements BaseRecyclerAdapter.OnRecyclerItemClickListener, NetCallBack<List<BuildCleanStoreModel>, String>, TextWatcher {
    EditText etAreaNumber;
    EditText etAreaName;
    Button btnBuild;
    RecyclerView recyclerView;
    Button btnDownload;
    Button btnNext;

    private BuildCleanStoreAdapter adapter;
    /**
     * Query argument sent to QueryTmsClearStoreTask on each refresh; it is set in initUI, before
     * the first onResume runs flushUi.
     */
    private String mScanType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_build_clean_store;
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.clean_store_text10));
        mScanType = "33";
    }

    @Override
    protected void initValue() {
        registerCodeForEventListener(BusinessEventCode.BuildCleanStore);
        registerCodeForEventListener(BusinessEventCode.DownloadCleanStoreTask);
        etAreaNumber.addTextChangedListener(this);
        etAreaName.addTextChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        flushUi();
    }

    public void onNext() {
        // The adapter only exists after the first successful query, so a tap on next before any
        // list has loaded does nothing.
        if (adapter == null) {
            return;
        }
        String mTaskId = adapter.getSelectDocId();
        if (TextUtils.isEmpty(mTaskId)) {
            ToastUtil.showError(this, "请选择清仓任务编号");
            return;
        }
        ActivityEntry.cleanStoreList(this,mTaskId);

    }

    public void download() {
        showProgress(getString(R.string.downloading));
        runEvent(BusinessEventCode.DownloadCleanStoreTask);
    }

    public void buildTask() {

        if (getAreaNumber().isEmpty()) {
            ToastUtil.showError(this, "请输入货区编号");
            return;
        }

        if (getAreaName().isEmpty()) {
            ToastUtil.showError(this, "请输入货区名称");
            return;
        }

        showProgress(getString(R.string.uploading));
        // Only the trimmed, upper-cased area number, the user id and the site code go into the
        // request; the area name is only checked above for being non-empty.
        BuildCleanStoreTaskReqModel model = new BuildCleanStoreTaskReqModel(getAreaNumber(), Common.UseId,SPUtil.getSiteCode());
        runEvent(BusinessEventCode.BuildCleanStore, model);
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
        // A build success shows the returned message and then calls download, which shows progress
        // again and runs the download event; that success lands back here and refreshes the list
        // through flushUi.
        if (event.getEventCode() == BusinessEventCode.DownloadCleanStoreTask) {
            ToastUtil.showSuccess(this, getString(R.string.download_success));
            flushUi();
        } else if (event.getEventCode() == BusinessEventCode.BuildCleanStore) {
            ToastUtil.showSuccess(this, (String) event.getReturnParamAtIndex(0));
            download();
        }

    }


    private void flushUi() {
        new QueryTmsClearStoreTask(this).execute(mScanType);
    }


    private String getAreaName() {
        return etAreaName.getText().toString().trim();
    }

    private String getAreaNumber() {
        return etAreaNumber.getText().toString().trim().toUpperCase();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Both fields use this watcher, so focus decides the direction: typing in the number field
     * looks the value up as an area code and fills the name, and typing in the name field looks it
     * up by name and fills the number.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String value = s.toString();
        if (etAreaNumber.hasFocus()) {
            WareHouseDbModel wareHouseDbModel = TmsWareHouse.findByAreaCode(value);
            if (wareHouseDbModel != null) {
                // A record whose code equals the saved site code, or whose name equals the saved
                // site name, is the current site; it is rejected with an error and the other field
                // is left unchanged.
                if (wareHouseDbModel.getWareHouseCode().equals(SPUtil.getSiteCode()) || wareHouseDbModel.getWareHouseName().equals(SPUtil.getSiteName())) {
                    ToastUtil.showError(this, "不能选择当前站点!");
                } else {
                    SoundUtil.getInstance(this).playSuccessSound();
                    etAreaName.setText(wareHouseDbModel.getWareHouseName());
                }
            }

        } else if (etAreaName.hasFocus()) {
            WareHouseDbModel wareHouseDbModel = TmsWareHouse.findByName(value);
            if (wareHouseDbModel != null) {
                if (wareHouseDbModel.getWareHouseCode().equals(SPUtil.getSiteCode()) || wareHouseDbModel.getWareHouseName().equals(SPUtil.getSiteName())) {
                    ToastUtil.showError(this, "不能选择当前站点!");
                } else {
                    SoundUtil.getInstance(this).playSuccessSound();
                    etAreaNumber.setText(wareHouseDbModel.getWareHouse());
                }
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        adapter.setItemBackgroundColor(position);
    }

    @Override
    public void onSuccess(List<BuildCleanStoreModel> model) {
        // The first result builds the adapter and sets up a vertical layout and divider once;
        // later results, from each resume or download, go to addData on the existing adapter, so
        // the decoration is not added twice.
        if (adapter == null) {
            adapter = new BuildCleanStoreAdapter(this, model);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.addData(model);
        }
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onFailed(String errorMsg) {
        ToastUtil.showError(this, errorMsg);
        // On a failed query any shown rows are cleared, so tasks from an earlier load cannot be
        // selected.
        if (adapter != null) {
            adapter.clear();
        }
    }
}
