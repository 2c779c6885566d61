/*
 * Shows the locally stored sort-weight records as a selectable list and lets the user reopen the
 * weighing screen for one of them. initValue reads all records from TmsSort, merges records that
 * have the same waybill and collect number by combining their weights, and hands the merged list
 * to SortPauseAdapter. Tapping a row stores its position in the adapter. The confirm button reads
 * that position back, launches sortWeightActivityLaunch with the row's collect number and then
 * leaves this screen.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.adapter.SortPauseAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsSort;
import com.selderix.yunda_express.model.SortWeightModel;
import com.selderix.yunda_express.util.BigDecimalUtil;
import com.selderix.yunda_express.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SortPauseActivity extends BaseActivity {

    ListView lvListView;
    Button btnBack;
    Button btnConfirm;

    private SortPauseAdapter mAdapter;
    /**
     * Merged rows, indexed by the adapter's select position; isExist searches this list while it
     * is being filled, and it stays null when the query returns null.
     */
    private List<SortWeightModel> models;

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initValue() {
        setTitle("分拣称重暂存集");
        List<SortWeightModel> othersSortWeightMode = TmsSort.getInstance().query();
        if (othersSortWeightMode != null) {
            models = new ArrayList<>();
            for (int i = 0; i < othersSortWeightMode.size(); i++) {
                SortWeightModel model = othersSortWeightMode.get(i);
                // Example: records (E1, C1, w1) and (E1, C1, w2) leave one row whose weight is
                // BigDecimalUtil.addition(w1, w2); a record (E1, C2, w3) gets its own row because
                // its collect number differs.
                int index = isExist(model);
                if (index == -1) {
                    models.add(model);
                } else {
                    models.get(index).setObjWei(BigDecimalUtil.addition(models.get(index).getObjWei(), model.getObjWei()));
                }
            }

            // The adapter is created once and given this list; on later calls the existing adapter
            // is only asked to refresh.
            if (mAdapter == null) {
                mAdapter = new SortPauseAdapter(this, models);
                lvListView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
        // Selection is kept in the adapter, where jump2SortWeight reads it; the refresh lets the
        // adapter redraw its rows for the new position.
        lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setSelectPosition(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the index of the first merged row whose waybill and collect numbers both equal the
     * given model's, or -1 when nothing matches or the list is not built yet. equals is called on
     * the incoming model's values, so those must not be null.
     */
    private int isExist(SortWeightModel model) {
        if (models == null) return -1;
        for (int j = 0; j < models.size(); j++) {
            if (model.getEwbNo().equals(models.get(j).getEwbNo())
                    && model.getCollectNo().equals(models.get(j).getCollectNo())) {
                return j;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnBack://返回
                onBackPressed();
                break;
            case R.id.btnConfirm:
                jump2SortWeight();
                break;
        }
    }

    private void jump2SortWeight() {
        // -1 means no row has been chosen; a null adapter means the list was never shown, so there
        // is nothing to choose either.
        if (mAdapter == null || mAdapter.getSelectPosition() == -1) {
            ToastUtil.showError(this, "请先选择主单号");
            return;
        }
        SortWeightModel selectModel = models.get(mAdapter.getSelectPosition());
        ActivityEntry.sortWeightActivityLaunch(this, selectModel.getCollectNo());
        // Leaves this screen once the weighing screen has been launched.
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sort_task_pause;
    }
}
