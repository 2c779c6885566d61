/*
 * Shows a list of BuildCleanStoreModel rows, each with its document id, ship area and mc text, and
 * lets at most one row at a time be marked as selected. The mark lives in each model's selectPos
 * field. setItemBackgroundColor writes it, onBindViewHolder turns it into a green or white
 * background, and getSelectDocId reads it back. addData replaces the whole list.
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

public class CleanStorePauseAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.ViewHolder, BuildCleanStoreModel> {


    public CleanStorePauseAdapter(Context context, List<BuildCleanStoreModel> listData) {
        super(context, listData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's size parameters apply.
        return new CleanStorePauseViewHolder(inflater.inflate(R.layout.item_clean_store_pause, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CleanStorePauseViewHolder cleanStorePauseViewHolder = (CleanStorePauseViewHolder) holder;
        cleanStorePauseViewHolder.tvDocId.setText(listData.get(position).getDocId());
        cleanStorePauseViewHolder.tvShipArea.setText(listData.get(position).getShipArea());
        cleanStorePauseViewHolder.tvMc.setText(listData.get(position).getMc());

        // A recycled row may still carry the previous item's colour, so both branches set a
        // background explicitly.
        if (listData.get(position).getSelectPos() == 1) {
            cleanStorePauseViewHolder.content.setBackgroundResource(R.color.green);
        } else {
            cleanStorePauseViewHolder.content.setBackgroundResource(R.color.white);
        }
    }


    public void addData(List<BuildCleanStoreModel> listData) {
        if (this.listData != null) {
            this.listData.clear();
        } else {
            this.listData = new ArrayList<>();
        }
        this.listData.addAll(listData);
        notifyDataSetChanged();
    }

    /**
     * Toggles row p and clears every other row, so at most one row is selected. With selectPos
     * [0,1,0], p=1 gives [0,0,0] and p=0 gives [1,0,0]. A p outside 0..size-1 clears all rows.
     */
    public void setItemBackgroundColor(int p) {
        for (int i = 0; i < listData.size(); i++) {
            if (i == p) {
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
     * Returns the docId of the first row whose selectPos is 1, or an empty string when no row is
     * selected.
     */
    public String getSelectDocId() {
        for (BuildCleanStoreModel buildCleanStoreModel : listData) {
            if (buildCleanStoreModel.getSelectPos() == 1) {
                return buildCleanStoreModel.getDocId();
            }
        }
        return "";
    }

    class CleanStorePauseViewHolder extends ViewHolder {

        TextView tvDocId;
        TextView tvShipArea;
        TextView tvMc;
        ConstraintLayout content;

        public CleanStorePauseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
