/*
 * Shows one list row per abnormal-area upload record, paired with the weight at the same index in
 * a second list. getView inflates item_abnormal_listview only when no recycled view is given. It
 * keeps the row's child TextViews in a ViewHolder stored as the view's tag. On every call it
 * writes the record's SDOC_ID, the weight and the CMT_INF text. The adapter keeps references to
 * the lists it was given, so changes the caller makes to them show on the next redraw.
 */
package com.selderix.yunda_express.activity.business.abnormal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.model.AbnormalAreaUploadModel;

import java.util.List;

public class AbnormalGoodsAdapter extends BaseAdapter {
    private Context cxt;
    private List<AbnormalAreaUploadModel> listModel;
    private List<Double> listWeight;

    public AbnormalGoodsAdapter(Context cxt, List<AbnormalAreaUploadModel> listModel, List<Double> weights) {
        this.cxt = cxt;
        this.listModel = listModel;
        listWeight=weights;
    }


    @Override
    public int getCount() {
        // The row count comes only from listModel, and a null list gives zero rows; listWeight
        // must hold at least as many entries, or getView throws.
        return (listModel == null) ? 0 : listModel.size();
    }

    @Override
    public AbnormalAreaUploadModel getItem(int position) {
        // Returns null for every position, so callers must read records from the list they passed
        // in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view already carries its holder, so reuse skips inflation and the
        // findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(cxt).inflate(R.layout.item_abnormal_listview, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.model = listModel.get(position);
        holder.weight=listWeight.get(position);
        holder.updateItem(listModel.get(position), listWeight.get(position));
        return convertView;
    }

    class ViewHolder {

        View root;
        TextView tvSubEwbsNo;
        TextView tvWeight;
        TextView tvGoodsType;
        AbnormalAreaUploadModel model;
        Double weight;

        public ViewHolder(View convertView) {
            root = convertView;
            tvSubEwbsNo = root.findViewById(R.id.abnormal_text1);
            tvWeight = root.findViewById(R.id.abnormal_text2);
            tvGoodsType = root.findViewById(R.id.abnormal_text3);
        }

        private void updateItem(AbnormalAreaUploadModel model, Double weight) {
            tvSubEwbsNo.setText(model.getSDOC_ID());
            // Two decimals in the default locale, e.g. 3.456 becomes "3.46kg".
            tvWeight.setText(String.format("%.2f", weight)+"kg");
            tvGoodsType.setText(model.getCMT_INF());
        }
    }
}
