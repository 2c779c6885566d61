/*
 * Lists clearance difference tasks and lets the user download new ones and open a selected one.
 * Every resume runs QueryTmsClearStoreTask with mScanType. Its result comes back to onSuccess,
 * which builds or updates the adapter, or to onFailed, which clears it. The download runs as an
 * event registered in initUI, and both its success and its failure query the list again.
 */
package com.selderix.yunda_express.activity.business.clearance;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.ButterKnife;

import com.selderix.corelib.event.Event;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.adapter.BaseRecyclerAdapter;
import com.selderix.yunda_express.adapter.clearance.BuildCleanStoreDiffAdapter;
import com.selderix.yunda_express.model.clearance.BuildCleanStoreModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.task.QueryTmsClearStoreTask;
import com.selderix.yunda_express.util.NetCallBack;
import com.selderix.yunda_express.util.ToastUtil;

import java.util.List;

public class BuildCleanStoreDiffActivity extends BaseActivity
        implements NetCallBack<List<BuildCleanStoreModel>, String>, BaseRecyclerAdapter.OnRecyclerItemClickListener {

    RecyclerView recyclerView;
    Button btnDownload;
    Button btnNext;

    private BuildCleanStoreDiffAdapter mAdapter;

    private String mScanType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_clean_store_diff;
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.clean_store_text26));
        initListener();
        // Fixed query argument passed to QueryTmsClearStoreTask; it is set before the first
        // onResume refreshes the list.
        mScanType = "34";
    }

    @Override
    protected void initValue() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        flushUi();
    }

    private void initListener() {
        registerCodeForEventListener(BusinessEventCode.DownloadCleanStoreDiffTask);
    }

    private void flushUi() {
        new QueryTmsClearStoreTask(this).execute(mScanType);
    }

    public void btnDownload() {
        showProgress(getString(R.string.downloading));
        runEvent(BusinessEventCode.DownloadCleanStoreDiffTask);
    }

    public void btnNext() {
        // Until a query has succeeded there is no adapter, and the tap is ignored.
        if (mAdapter == null) {
            return;
        }
        // An empty selection shows an error and stays on this screen; otherwise the selected code
        // is handed to the difference list screen.
        String selectDocId = mAdapter.getSelectDiffCod();
        if (TextUtils.isEmpty(selectDocId)) {
            ToastUtil.showError(this, "请选择清仓差异任务编号");
            return;
        }
       ActivityEntry.cleanStoreDiffList(this, selectDocId);
    }


    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        if (BusinessEventCode.DownloadCleanStoreDiffTask == event.getEventCode()) {
            ToastUtil.showSuccess(this, getString(R.string.download_success));
            flushUi();
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
        // Unlike the build screen, a failed download still reloads the list after showing the
        // error.
        flushUi();
    }

    @Override
    public void onSuccess(List<BuildCleanStoreModel> model) {
        // The first result creates the adapter and sets up the list layout and divider once; later
        // results from each resume or download go to addData.
        if (mAdapter == null) {
            mAdapter = new BuildCleanStoreDiffAdapter(this, model);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.addData(model);
        }
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onFailed(String errorMsg) {
        // Dismisses any progress still showing before the error is shown and the rows are cleared.
        dismissProgress();
        ToastUtil.showError(this, errorMsg);
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    @Override
    public void onItemClick(int position) {
        // mAdapter is set by the time rows exist, because rows only appear after onSuccess has
        // created it.
        mAdapter.setItemBackgroundColor(position);
    }
}
