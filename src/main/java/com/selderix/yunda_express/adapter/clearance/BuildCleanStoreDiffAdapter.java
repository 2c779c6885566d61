/*
 * Shows BuildCleanStoreModel difference records in a RecyclerView and keeps a single-choice
 * selection in each record's selectPos flag. addData swaps in new rows. onBindViewHolder fills the
 * marquee text fields, looks up the prgeMan code in TmsEmployee to add a name, and colors the
 * selected row green. setItemBackgroundColor toggles one row and clears the rest, and
 * getSelectDiffCod reports the selected record's diffCod. Because the flag is stored in the
 * models, recycled rows are redrawn with the right selection.
 */
package com.selderix.yunda_express.adapter.clearance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selderix.corelib.controls.MarqueeTextView;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.adapter.BaseRecyclerAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsEmployee;
import com.selderix.yunda_express.model.EmployeeModle;
import com.selderix.yunda_express.model.clearance.BuildCleanStoreModel;

import java.util.ArrayList;
import java.util.List;

public class BuildCleanStoreDiffAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.ViewHolder, BuildCleanStoreModel> {
    public BuildCleanStoreDiffAdapter(Context context, List<BuildCleanStoreModel> datas) {
        super(context, datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder's constructor runs ButterKnife.bind, so its fields are ready before any bind
        // call.
        BuildCleanStoreDiffViewHolder viewHolder = new BuildCleanStoreDiffViewHolder(inflater.inflate(R.layout.item_build_clean_store_diff, parent, false));
        return viewHolder;
    }

    /**
     * Clears the existing list, or creates one when listData is null, then copies datas in and
     * redraws. The previous rows are not kept.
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
        BuildCleanStoreDiffViewHolder buildCleanStoreViewHolder = (BuildCleanStoreDiffViewHolder) holder;
        buildCleanStoreViewHolder.mtvDiffCod.setText(listData.get(position).getDiffCod());
        // mtvProdTyp shows the record's shipArea value.
        buildCleanStoreViewHolder.mtvProdTyp.setText(listData.get(position).getShipArea());
        buildCleanStoreViewHolder.mtvMc.setText(listData.get(position).getMc());
        // String.valueOf turns the count into text before it is passed to setText.
        buildCleanStoreViewHolder.mtvLessCnt.setText(String.valueOf(listData.get(position).getLessCnt()));
        // Looks up the prgeMan code in TmsEmployee. When a match is found, the name is appended
        // right after the code with no separator; otherwise the code alone is shown. Example: code
        // P1 with name N shows "P1N".
        EmployeeModle employeeModle = TmsEmployee.getUserdata(listData.get(position).getPrgeMan());
        if (employeeModle != null) {
            buildCleanStoreViewHolder.mtvPrgeMan.setText(listData.get(position).getPrgeMan() + employeeModle.getEmployee_Name());
        } else {
            buildCleanStoreViewHolder.mtvPrgeMan.setText(listData.get(position).getPrgeMan());
        }
        buildCleanStoreViewHolder.mtvEndTm.setText(listData.get(position).getEndTm());
        buildCleanStoreViewHolder.mtvDiffStatus.setText(listData.get(position).getDiffStatus());
        // selectPos 1 marks the selected row. The background is set on every bind, so a recycled
        // row never keeps an old color.
        if (listData.get(position).getSelectPos() == 1) {//选中
            buildCleanStoreViewHolder.llItem.setBackgroundResource(R.color.green);
        } else {
            buildCleanStoreViewHolder.llItem.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Toggles row pos and resets every other row to 0, keeping at most one selection. Example:
     * with four rows and row 1 selected, pos 1 clears it and pos 3 moves the selection to row 3.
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
     * Returns "" for a null or empty list, or when nothing is selected. Otherwise returns the
     * diffCod of the first record whose selectPos is 1.
     */
    public String getSelectDiffCod() {
        if (listData == null || listData.size() == 0) {
            return "";
        }
        for (BuildCleanStoreModel buildCleanStoreModel : listData) {
            if (buildCleanStoreModel.getSelectPos() == 1) {
                return buildCleanStoreModel.getDiffCod();
            }
        }
        return "";
    }

    @Override
    public void clear() {
        listData.clear();
        notifyDataSetChanged();
    }

    /**
     * The generated ViewBinder fills these fields when ButterKnife.bind runs in the constructor.
     */
    class BuildCleanStoreDiffViewHolder extends BaseRecyclerAdapter.ViewHolder {
        MarqueeTextView mtvDiffCod;
        MarqueeTextView mtvProdTyp;
        MarqueeTextView mtvMc;
        MarqueeTextView mtvLessCnt;
        MarqueeTextView mtvPrgeMan;
        MarqueeTextView mtvEndTm;
        MarqueeTextView mtvDiffStatus;
        LinearLayout llItem;

        BuildCleanStoreDiffViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
