/*
 * Shows one list row per abnormal-area upload record for the unload screen, with the weight taken
 * from a parallel list at the same index. The row layout is item_abnormal_listview_unload, which
 * has a fourth column for the next site. Recycled views keep a ViewHolder in their tag, so the
 * four child views are looked up only once per inflated row. Each getView call rewrites all four
 * fields from the record and weight at that position.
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
import com.selderix.yunda_express.view.MyTextView;

import java.util.List;

public class AbnormalGoodsUnloadAdapter extends BaseAdapter {
    private Context cxt;
    private List<AbnormalAreaUploadModel> listModel;
    private List<Double> listWeight;

    public AbnormalGoodsUnloadAdapter(Context cxt, List<AbnormalAreaUploadModel> listModel, List<Double> weights) {
        this.cxt = cxt;
        this.listModel = listModel;
        listWeight = weights;
    }


    @Override
    public int getCount() {
        // A null model list gives zero rows; the weight list is not checked here, so it must be at
        // least as long as the model list.
        return (listModel == null) ? 0 : listModel.size();
    }

    @Override
    public AbnormalAreaUploadModel getItem(int position) {
        // Always null; row data is read straight from listModel by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and build a holder only for a new row; a reused row's tag already holds the
        // holder built for this layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(cxt).inflate(R.layout.item_abnormal_listview_unload, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.model = listModel.get(position);
        holder.weight = listWeight.get(position);
        holder.updateItem(listModel.get(position), listWeight.get(position));
        return convertView;
    }

    class ViewHolder {

        View root;
        TextView tvSubEwbsNo;
        TextView tvWeight;
        MyTextView tvNextStation;
        TextView tvGoodsType;
        AbnormalAreaUploadModel model;
        Double weight;

        public ViewHolder(View convertView) {
            root = convertView;
            tvSubEwbsNo = root.findViewById(R.id.abnormal_text1);
            tvWeight = root.findViewById(R.id.abnormal_text2);
            tvNextStation = root.findViewById(R.id.abnormal_text3);
            tvGoodsType = root.findViewById(R.id.abnormal_text4);
        }

        private void updateItem(AbnormalAreaUploadModel model, Double weight) {
            tvSubEwbsNo.setText(model.getSDOC_ID());
            // For example, 12.5 is shown as "12.50kg"; the separator follows the default locale.
            tvWeight.setText(String.format("%.2f", weight) + "kg");
            // The next-site column is a MyTextView but is filled through the same setText call as
            // the other columns.
            tvNextStation.setText(model.getNEXT_SITE());
            tvGoodsType.setText(model.getCMT_INF());
        }
    }
}
