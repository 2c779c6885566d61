/*
 * Shows selectable waybill query results, one row per EwbsQueryResModel with four text fields and
 * a checkbox. The checkbox mirrors each model's isCheck flag. This adapter attaches no listener to
 * it, so the state shown changes only when the model changes and the view is redrawn. updateData
 * replaces the held list's contents in place and notifies the view.
 */
package com.selderix.yunda_express.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.model.EwbsQueryResModel;

import java.util.List;

public class EwbsQueryAdapter extends BaseAdapter {

    private List<EwbsQueryResModel> adapterData;
    private Context context;

    public EwbsQueryAdapter(Context context, List<EwbsQueryResModel> data) {
        this.context = context;
        this.adapterData = data;
    }

    /**
     * Clears and refills the same list object passed to the constructor, which must be non-null.
     */
    public void updateData(List<EwbsQueryResModel> data) {
        this.adapterData.clear();
        this.adapterData.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return adapterData != null ? adapterData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return adapterData != null ? adapterData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_frgtno_choose, null);
            viewHolder = new ViewHolder();
            viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
            viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
            viewHolder.text3 = (TextView) convertView.findViewById(R.id.text3);
            viewHolder.text4 = (TextView) convertView.findViewById(R.id.text4);
            // These lookups run once per inflated row; recycled rows get them back through the
            // view tag.
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.ll_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.text1.setText(adapterData.get(position).getHdvrCd());
        viewHolder.text2.setText(adapterData.get(position).getCarLineNm());
        //预计发货时间
        viewHolder.text3.setText(adapterData.get(position).getSndPlanTm());
        //到达确认时间
        viewHolder.text4.setText(adapterData.get(position).getArvCfmTm());
        // setChecked on every bind overwrites whatever a recycled row showed before, keeping the
        // box in step with the model at this position.
        viewHolder.checkBox.setChecked(adapterData.get(position).isCheck());
        return convertView;
    }

    class ViewHolder {
        TextView text1;
        TextView text2;
        TextView text3;
        TextView text4;
        CheckBox checkBox;
        LinearLayout linearLayout;
    }
}
