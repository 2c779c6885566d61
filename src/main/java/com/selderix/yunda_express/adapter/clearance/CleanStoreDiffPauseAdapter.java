/*
 * Lists BuildCleanStoreModel records in a RecyclerView with a single-choice selection stored in
 * each model's selectPos flag. onBindViewHolder writes diffCod, shipArea and mc into the row and
 * colors the selected row green. addData replaces the rows, and setItemBackgroundColor toggles one
 * row while clearing the rest. getSelectDocId returns the chosen record's diffCod.
 */
package com.selderix.yunda_express.adapter.clearance;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.adapter.BaseRecyclerAdapter;
import com.selderix.yunda_express.model.clearance.BuildCleanStoreModel;

import java.util.ArrayList;
import java.util.List;

public class CleanStoreDiffPauseAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.ViewHolder, BuildCleanStoreModel> {

    public CleanStoreDiffPauseAdapter(Context context, List<BuildCleanStoreModel> datas) {
        super(context, datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CleanStorePauseViewHolder viewHolder = new CleanStorePauseViewHolder(inflater.inflate(R.layout.item_clean_store_diff_pause, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CleanStorePauseViewHolder cleanStorePauseViewHolder = (CleanStorePauseViewHolder) holder;
        // The tvDocId field is filled from diffCod, the same value getSelectDocId returns.
        cleanStorePauseViewHolder.tvDocId.setText(listData.get(position).getDiffCod());
        cleanStorePauseViewHolder.tvShipArea.setText(listData.get(position).getShipArea());
        cleanStorePauseViewHolder.tvMc.setText(listData.get(position).getMc());
        // Both branches set a color, so a recycled row never shows a stale selection.
        if (listData.get(position).getSelectPos() == 1) {
            cleanStorePauseViewHolder.content.setBackgroundResource(R.color.green);
        } else {
            cleanStorePauseViewHolder.content.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Clears the current rows, or makes a new list if none exists, then adds datas and redraws.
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

    /**
     * Flips the selection of the row at position and sets every other row to 0. Example: with row
     * 0 selected, calling with 0 deselects all rows, and calling with 2 selects only row 2.
     */
    public void setItemBackgroundColor(int position) {
        for (int i = 0; i < listData.size(); i++) {
            if (i == position) {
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
     * Returns the diffCod of the first selected record, or "" when none is selected.
     */
    public String getSelectDocId() {
        for (BuildCleanStoreModel buildCleanStoreModel : listData) {
            if (buildCleanStoreModel.getSelectPos() == 1) {
                return buildCleanStoreModel.getDiffCod();
            }
        }
        return "";
    }

    class CleanStorePauseViewHolder extends BaseRecyclerAdapter.ViewHolder {
        TextView tvDocId;
        TextView tvShipArea;
        TextView tvMc;
        ConstraintLayout content;

        /**
         * ButterKnife.bind fills the fields through the generated ViewBinder, so it runs here
         * before the adapter binds any data.
         */
        public CleanStorePauseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
