/*
 * Shows BuildCleanStoreModel records in a RecyclerView, one row per record, and keeps a
 * single-choice selection in each record's selectPos flag. addData replaces the rows.
 * onBindViewHolder writes each record's fields and paints the selected row green and the others
 * white. setItemBackgroundColor toggles one row's selection while clearing all others, and
 * getSelectDocId reads back the chosen record's docId. Because selection lives in the models, it
 * is redrawn correctly after scrolling and rebinding.
 */
package com.selderix.yunda_express.adapter.clearance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.adapter.BaseRecyclerAdapter;
import com.selderix.yunda_express.model.clearance.BuildCleanStoreModel;

import java.util.ArrayList;
import java.util.List;

public class BuildCleanStoreAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.ViewHolder, BuildCleanStoreModel> {

    public BuildCleanStoreAdapter(Context context, List<BuildCleanStoreModel> datas) {
        super(context, datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflater and listData come from BaseRecyclerAdapter. The holder binds its own fields in
        // its constructor.
        BuildCleanStoreViewHolder viewHolder = new BuildCleanStoreViewHolder(inflater.inflate(R.layout.item_build_clean_store, parent, false));
        return viewHolder;
    }

    /**
     * Replaces rather than appends. The current rows are cleared, or a list is created when none
     * exists, before datas is copied in.
     */
    public void addData(List<BuildCleanStoreModel> datas) {
        if (listData != null) {
            listData.clear();
        } else {
            listData = new ArrayList<>();
        }
        listData.addAll(datas);
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BuildCleanStoreViewHolder buildCleanStoreViewHolder = (BuildCleanStoreViewHolder) holder;
        buildCleanStoreViewHolder.tvTaskNumber.setText(listData.get(position).getDocId());
        buildCleanStoreViewHolder.tvStoreNumber.setText(listData.get(position).getShipArea());
        buildCleanStoreViewHolder.tvStoreName.setText(listData.get(position).getMc());
        // Appending "" turns the counts into text before they are passed to setText.
        buildCleanStoreViewHolder.tvTicketNumber.setText(listData.get(position).getInvDocCnt() + "");
        buildCleanStoreViewHolder.tvPiece.setText(listData.get(position).getInvSdocCnt() + "");
        buildCleanStoreViewHolder.tvStoreState.setText(listData.get(position).getPrgeTyp());
        // selectPos 1 marks the selected row. Any other value draws the row as unselected.
        if (listData.get(position).getSelectPos() == 1) {//选中
            buildCleanStoreViewHolder.llItem.setBackgroundResource(R.color.green);
        } else {
            buildCleanStoreViewHolder.llItem.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Toggles the row at pos and deselects every other row, so at most one row is selected
     * afterwards. Example: with row 2 selected, pos 2 leaves nothing selected and pos 1 selects
     * only row 1. A pos outside the list deselects all rows.
     */
    public void setItemBackgroundColor(int pos) {
        for (int i = 0; i < listData.size(); i++) {
            if (i == pos) {
                if (listData.get(i).getSelectPos() == 1) {
                    listData.get(i).setSelectPos(0);
                } else {
                    listData.get(i).setSelectPos(1);
                }
            } else {
                listData.get(i).setSelectPos(0);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the docId of the first record whose selectPos is 1, or "" when nothing is selected.
     */
    public String getSelectDocId() {
        for (BuildCleanStoreModel buildCleanStoreModel : listData) {
            if (buildCleanStoreModel.getSelectPos() == 1) {
                return buildCleanStoreModel.getDocId();
            }
        }
        return "";
    }

    @Override
    public void clear() {
        listData.clear();
        notifyDataSetChanged();
    }

    class BuildCleanStoreViewHolder extends BaseRecyclerAdapter.ViewHolder {
        TextView tvTaskNumber;
        TextView tvStoreNumber;
        TextView tvStoreName;
        TextView tvTicketNumber;
        TextView tvPiece;
        TextView tvStoreState;
        LinearLayout llItem;

        BuildCleanStoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
