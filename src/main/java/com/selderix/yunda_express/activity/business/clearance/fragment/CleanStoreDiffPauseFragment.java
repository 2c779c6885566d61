/*
 * Shows one kind of paused clearance task in a list and lets the user select a row. Each onResume
 * starts a CleanCommonPauseTask, passing this fragment as its callback and a fixed code string.
 * The result arrives in onSuccess or onFailed, which create, refill or empty the adapter. A tap
 * highlights a row in that adapter, and getTaskId reads the selected row's document id from it.
 */
package com.selderix.yunda_express.activity.business.clearance.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseFragment;
import com.selderix.yunda_express.adapter.BaseRecyclerAdapter;
import com.selderix.yunda_express.adapter.clearance.CleanStoreDiffPauseAdapter;
import com.selderix.yunda_express.model.clearance.BuildCleanStoreModel;
import com.selderix.yunda_express.task.CleanCommonPauseTask;
import com.selderix.yunda_express.util.NetCallBack;
import com.selderix.yunda_express.util.ToastUtil;

import java.util.List;

public class CleanStoreDiffPauseFragment extends BaseFragment implements NetCallBack<List<BuildCleanStoreModel>, String>,
        BaseRecyclerAdapter.OnRecyclerItemClickListener {

    /**
     * Package-private because the ViewBinder in this package assigns these fields directly.
     */
    TextView tvDocId;
    TextView tvShipArea;
    TextView tvMc;
    RecyclerView recyclerView;

    private CleanStoreDiffPauseAdapter mAdapter;

    @Override
    protected void initView(ViewGroup root) {
        // Fills the four view fields, which are null before this runs and again after
        // onDestroyView.
        ButterKnife.bind(this, root);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every return to this screen, so a task resumed from here and submitted is not
        // listed any more.
        flushUi();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_clean_store_diff_pause;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void flushUi() {
        new CleanCommonPauseTask(CleanStoreDiffPauseFragment.this).execute("34");
    }

    @Override
    public void onSuccess(List<BuildCleanStoreModel> data) {
        // Only the first result creates the adapter and the layout manager. Each later result
        // replaces the rows through addData.
        if (mAdapter == null) {
            mAdapter = new CleanStoreDiffPauseAdapter(mActivity, data);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.addData(data);
        }
        // Runs after either branch, so the listener is set again on each result.
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onFailed(String error) {
        ToastUtil.showError(mActivity, error);
        // A failure before any success leaves mAdapter null, so there is nothing to empty.
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    @Override
    public void onItemClick(int position) {
        // mAdapter is set at this point, because only an adapter that holds this listener can
        // report clicks.
        mAdapter.setItemBackgroundColor(position);
    }

    @Override
    public String getTaskId() {
        // Gives an empty string when no list has loaded yet or the last load returned no rows.
        return mAdapter == null || mAdapter.getItemCount() == 0 ? "" :
                mAdapter.getSelectDocId();
    }
}
