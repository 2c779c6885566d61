/*
 * Shows one row per sub-bill with its number, its measured gross weight and an editable input
 * weight, and highlights one selected row in green. setWeight and isWeight find rows by sub-bill
 * number: setWeight stores a measured weight and refreshes, and isWeight reports whether a
 * non-empty one is stored. Edits to the input field are written into the bound model and then call
 * the host activity's updateBottom. setSelectedItem stores a position that getView compares with
 * each row.
 */
package com.selderix.yunda_express.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.business.checkweight.SnapCheckWeightActivity;
import com.selderix.yunda_express.model.SnapCheckWeightModel;
import com.selderix.yunda_express.util.CommonListener;
import com.selderix.yunda_express.util.InputFilterHelper;
import com.selderix.yunda_express.util.ToastUtil;

import java.util.List;

public class SnapCheckWeightAdapter extends BaseAdapter {
    List<SnapCheckWeightModel> listModel;
    /**
     * The adapter is typed to SnapCheckWeightActivity, not a plain context, because the watcher
     * calls its updateBottom.
     */
    SnapCheckWeightActivity cxt;
    /**
     * -1 matches no position, so no row is highlighted until setSelectedItem is called.
     */
    private int selectedItem = -1;

    public SnapCheckWeightAdapter(SnapCheckWeightActivity cxt, List<SnapCheckWeightModel> listModel) {
        this.cxt = cxt;
        this.listModel = listModel;
    }

    /**
     * 设置（更新）子单的毛重
     *
     * @param sonBill 子单号
     * @param weight  毛重
     */
    public void setWeight(String sonBill, String weight) {
        // Null arguments return quietly, with no toast and no refresh.
        if (sonBill == null || weight == null) {
            return;
        }
        boolean isExist = false;
        // Only the first row with this sub-bill number gets the weight; later duplicates keep
        // their old value.
        for (int i = 0; i < listModel.size(); i++) {
            if (sonBill.equals(listModel.get(i).getSonBill())) {
                listModel.get(i).setMeasure_wgt(weight);
                isExist = true;
                break;
            }
        }
        // An unknown sub-bill shows a toast, but the list is still refreshed below.
        if (!isExist) {
            ToastUtil.showToast(cxt, "子单列表中无此子单，请核对后再获取毛重");
        }
        this.notifyDataSetChanged();
    }

    /**
     * 判断有无毛重
     */
    public boolean isWeight(String sonBill) {
        if (sonBill == null) {
            return false;
        }
        boolean isExistWei = false;
        // Returns true if any row with this number has a non-empty measured weight. The loop keeps
        // searching past matching rows without a weight, so one weighed duplicate is enough.
        for (int i = 0; i < listModel.size(); i++) {
            if (sonBill.equals(listModel.get(i).getSonBill())) {
                if (listModel.get(i).getMeasure_wgt() != null && !"".equals(listModel.get(i).getMeasure_wgt())) {
                    isExistWei = true;
                    break;
                }
            }
        }
        return isExistWei;
    }

    @Override
    public int getCount() {
        return listModel == null ? 0 : listModel.size();
    }

    @Override
    public Object getItem(int i) {
        return listModel == null ? null : listModel.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public void setSelectedItem(int position) {
        // No range check is done; a position outside the list simply highlights nothing.
        selectedItem = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(cxt).inflate(R.layout.item_snap_check_weight, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SnapCheckWeightModel model = listModel.get(i);
        holder.updateItem(model);
        // Both branches set a colour because a recycled row keeps the background of the row it
        // last showed.
        if (i == selectedItem) {
            holder.ll1.setBackgroundResource(R.color.green);
        } else {
            holder.ll1.setBackgroundResource(R.color.white);
        }
        return view;
    }


    class ViewHolder {
        View root;
        TextView text1, text2;
        EditText text3;
        LinearLayout ll1;
        SnapCheckWeightModel model;

        public ViewHolder(View root) {
            this.root = root;
            text1 = (TextView) root.findViewById(R.id.text1);
            text2 = (TextView) root.findViewById(R.id.text2);
            text3 = (EditText) root.findViewById(R.id.text3);
            ll1 = (LinearLayout) root.findViewById(R.id.ll1);

            text3.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // model is null only while updateItem is setting the field's text, so that
                    // programmatic change is not treated as user input.
                    if (model == null) {
                        return;
                    }
                    // The raw text is stored as it is, and updateBottom runs after every
                    // keystroke.
                    model.setInput_wgt(text3.getText().toString());
                    cxt.updateBottom();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // setFilters replaces any existing filters with the single number filter.
            text3.setFilters(new InputFilter[]{InputFilterHelper.getNumberFilter()});
            text3.setOnFocusChangeListener(CommonListener.getFloatListener());
        }

        public void updateItem(SnapCheckWeightModel model) {
            // Clearing model before setText makes the watcher skip this change; otherwise the
            // previous row's model would receive the new row's input weight and updateBottom would
            // run for it.
            this.model = null;
            text3.setText(model.getInput_wgt());
            this.model = model;
            text1.setText(model.getSonBill());
            text2.setText(model.getMeasure_wgt());
        }
    }
}
