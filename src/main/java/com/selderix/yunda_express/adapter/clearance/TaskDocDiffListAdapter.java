/*
 * Lists TaskDocListModel rows with document id, product and pack type, scan count, lessCnt, and
 * the difference between the scan count and lessCnt. lessCnt arrives as text and is parsed for
 * each row during binding. addData replaces the list, clear empties it, and getScanCount sums
 * scanCnt over all rows.
 */
package com.selderix.yunda_express.adapter.clearance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selderix.corelib.controls.MarqueeTextView;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.adapter.BaseRecyclerAdapter;
import com.selderix.yunda_express.model.clearance.TaskDocListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 短分、多分
 */
public class TaskDocDiffListAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.ViewHolder, TaskDocListModel> {


    public TaskDocDiffListAdapter(Context context, List<TaskDocListModel> listData) {
        super(context, listData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskDocDiffListViewHolder(inflater.inflate(R.layout.item_task_doc_diff_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this holder type, whatever the
        // viewType.
        TaskDocDiffListViewHolder taskDocListViewHolder = (TaskDocDiffListViewHolder) holder;
        taskDocListViewHolder.mtvDocId.setText(listData.get(position).getDocId());
        taskDocListViewHolder.mtvProdTyp.setText(listData.get(position).getProdTyp());
        taskDocListViewHolder.mtvPackTyp.setText(listData.get(position).getPackTyp());
        taskDocListViewHolder.mtvScanCnt.setText(String.valueOf(listData.get(position).getScanCnt()));

        // A null or empty lessCnt counts as 0. Any other text must parse as an int, or
        // Integer.valueOf throws NumberFormatException during binding.
        int lessCnt = TextUtils.isEmpty(listData.get(position).getLessCnt()) ? 0 : Integer.valueOf(listData.get(position).getLessCnt());
        // For scanCnt 5 and lessCnt "3" the row shows 2. With lessCnt empty, it shows 0 in the
        // lessCnt column and 5 as the difference. The result is negative when lessCnt exceeds
        // scanCnt.
        int diff = listData.get(position).getScanCnt() - lessCnt;
        taskDocListViewHolder.mtvLessCnt.setText(TextUtils.isEmpty(listData.get(position).getLessCnt())?"0":listData.get(position).getLessCnt());
        taskDocListViewHolder.mtvDiffCnt.setText(String.valueOf(diff));
    }


    /**
     * Replaces rather than appends: the current contents are cleared first, and a null argument
     * fails in addAll.
     */
    public void addData(List<TaskDocListModel> listData) {
        if (this.listData != null) {
            this.listData.clear();
        } else {
            this.listData = new ArrayList<>();
        }
        this.listData.addAll(listData);
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        // A null list is left as it is, but the view is still told to refresh.
        if (this.listData != null) {
            this.listData.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 获取扫描数量
     */
    public int getScanCount() {
        // Returns 0 for a null or empty list; for scan counts 2, 3 and 4 it returns 9.
        int count = 0;
        if (this.listData == null) {
            return 0;
        }
        for (TaskDocListModel taskDocListModel : listData) {
            count += taskDocListModel.getScanCnt();
        }
        return count;
    }

    public class TaskDocDiffListViewHolder extends ViewHolder {
        MarqueeTextView mtvDocId;
        MarqueeTextView mtvProdTyp;
        MarqueeTextView mtvPackTyp;
        MarqueeTextView mtvLessCnt;
        MarqueeTextView mtvScanCnt;
        MarqueeTextView mtvDiffCnt;

        public TaskDocDiffListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
