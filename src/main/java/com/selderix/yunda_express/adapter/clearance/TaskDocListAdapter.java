/*
 * Lists TaskDocListModel rows with document id, product and pack type, sndSdocCnt, invSdocCnt,
 * scan count, and the difference between the scan count and invSdocCnt. All counts are ints read
 * from the model, so binding needs no parsing. addData replaces the list, clear empties it, and
 * getScanCount sums scanCnt over all rows.
 */
package com.selderix.yunda_express.adapter.clearance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selderix.corelib.controls.MarqueeTextView;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.adapter.BaseRecyclerAdapter;
import com.selderix.yunda_express.model.clearance.TaskDocListModel;

import java.util.ArrayList;
import java.util.List;

public class TaskDocListAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.ViewHolder, TaskDocListModel> {


    public TaskDocListAdapter(Context context, List<TaskDocListModel> listData) {
        super(context, listData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the layout's size parameters apply.
        return new TaskDocListViewHolder(inflater.inflate(R.layout.item_task_doc_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaskDocListViewHolder taskDocListViewHolder = (TaskDocListViewHolder) holder;
        taskDocListViewHolder.mtvDocId.setText(listData.get(position).getDocId());
        taskDocListViewHolder.mtvProdTyp.setText(listData.get(position).getProdTyp());
        taskDocListViewHolder.mtvPackTyp.setText(listData.get(position).getPackTyp());
        // sndSdocCnt is only displayed and takes no part in the difference.
        taskDocListViewHolder.mtvSndSdocCnt.setText(String.valueOf(listData.get(position).getSndSdocCnt()));
        taskDocListViewHolder.mtvInvSdocCnt.setText(String.valueOf(listData.get(position).getInvSdocCnt()));
        taskDocListViewHolder.mtvScanCnt.setText(String.valueOf(listData.get(position).getScanCnt()));

        // For scanCnt 8 and invSdocCnt 10 the row shows -2; a scan count above invSdocCnt gives a
        // positive value.
        int diff = listData.get(position).getScanCnt() - listData.get(position).getInvSdocCnt();

        taskDocListViewHolder.mtvDiff.setText(String.valueOf(diff));
    }


    /**
     * Replaces rather than appends. The argument must not be null, since addAll is called on it.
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
        // Guards against a null list but refreshes the view in either case.
        if (this.listData != null) {
            this.listData.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 获取扫描数量
     */
    public int getScanCount() {
        // Returns 0 when the list is null or empty; otherwise it returns the plain int sum of
        // every row's scanCnt.
        int count = 0;
        if (this.listData == null) {
            return 0;
        }
        for (TaskDocListModel taskDocListModel : listData) {
            count += taskDocListModel.getScanCnt();
        }
        return count;
    }

    public class TaskDocListViewHolder extends ViewHolder {
        MarqueeTextView mtvDocId;
        MarqueeTextView mtvProdTyp;
        MarqueeTextView mtvPackTyp;
        MarqueeTextView mtvSndSdocCnt;
        MarqueeTextView mtvInvSdocCnt;
        MarqueeTextView mtvScanCnt;
        MarqueeTextView mtvDiff;

        public TaskDocListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
