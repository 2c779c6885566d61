/*
 * Loads paused clearance tasks into a selectable list each time the fragment resumes.
 * CleanCommonPauseTask receives this fragment as its NetCallBack together with a fixed code
 * string. Its outcome reaches onSuccess or onFailed, which build, refill or clear the
 * CleanStorePauseAdapter. A tap highlights a row through the adapter, and getTaskId returns the
 * document id of the selected row.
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
import com.selderix.yunda_express.adapter.clearance.CleanStorePauseAdapter;
import com.selderix.yunda_express.model.clearance.BuildCleanStoreModel;
import com.selderix.yunda_express.task.CleanCommonPauseTask;
import com.selderix.yunda_express.util.NetCallBack;
import com.selderix.yunda_express.util.ToastUtil;

import java.util.List;

public class CleanStorePauseFragment extends BaseFragment implements NetCallBack<List<BuildCleanStoreModel>, String>,
        BaseRecyclerAdapter.OnRecyclerItemClickListener {

    /**
     * Not private, because the binder class sets these fields directly from the same package.
     */
    TextView tvDocId;
    TextView tvShipArea;
    TextView tvMc;
    RecyclerView recyclerView;

    private CleanStorePauseAdapter mAdapter;

    @Override
    protected void initView(ViewGroup root) {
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
        return R.layout.fragment_clean_store_pause;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Returns the four view fields to null through the binder's unbind.
        ButterKnife.unbind(this);
    }

    private void flushUi() {
        new CleanCommonPauseTask(CleanStorePauseFragment.this).execute("33");
    }

    @Override
    public void onSuccess(List<BuildCleanStoreModel> data) {
        // The first result builds and attaches the adapter. Later results replace the rows through
        // addData.
        if (mAdapter == null) {
            mAdapter = new CleanStorePauseAdapter(mActivity, data);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.addData(data);
        }
        // Called on every result, not only the first, so each load registers this fragment again.
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onFailed(String error) {
        ToastUtil.showError(mActivity, error);
        // The adapter exists only after a first success, which is why the null check is needed.
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Never reached with a null mAdapter, because clicks come from the adapter this fragment
        // registered with.
        mAdapter.setItemBackgroundColor(position);
    }

    @Override
    public String getTaskId() {
        // An empty string means there is no selection, either because nothing has loaded or
        // because the list is empty. Otherwise the adapter decides which document id is selected.
        return mAdapter == null || mAdapter.getItemCount() == 0 ? "" :
        mAdapter.getSelectDocId();
    }
}
