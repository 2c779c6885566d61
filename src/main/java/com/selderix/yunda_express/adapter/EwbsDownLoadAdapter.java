/*
 * Lists downloaded waybill query results, one row per EwbsQueryResModel showing four of its text
 * fields. updateData replaces the contents of the list given to the constructor in place and then
 * notifies the view, so the caller's list changes too. getView reuses recycled rows through a
 * tagged ViewHolder and applies the marquee settings again on every bind.
 */
package com.selderix.yunda_express.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.model.EwbsQueryResModel;

import java.util.List;

public class EwbsDownLoadAdapter extends BaseAdapter {

    private List<EwbsQueryResModel> adapterData;
    private Context context;

    public EwbsDownLoadAdapter(Context context, List<EwbsQueryResModel> data) {
        this.context = context;
        this.adapterData = data;
    }

    /**
     * Needs the constructor's list to be non-null. Clearing before addAll means the new data
     * replaces the old rows instead of being appended.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ewb_download, null);
            // Views are looked up once per inflated row and kept in the holder, so recycled rows
            // skip findViewById.
            viewHolder = new ViewHolder();
            viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
            viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
            viewHolder.text3 = (TextView) convertView.findViewById(R.id.text3);//车牌号
            viewHolder.text4 = (TextView) convertView.findViewById(R.id.text4);//体积重量
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //跑马灯滚动
        viewHolder.text1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        viewHolder.text1.setSingleLine(true);
        // A TextView with MARQUEE ellipsize scrolls only while selected, so setSelected(true) is
        // what starts long text1 values scrolling.
        viewHolder.text1.setSelected(true);
        viewHolder.text1.setFocusable(true);
        viewHolder.text1.setFocusableInTouchMode(true);

        viewHolder.text1.setText(adapterData.get(position).getHdvrCd());
        viewHolder.text2.setText(adapterData.get(position).getSndSiteNm());
        viewHolder.text3.setText(adapterData.get(position).getCarLic());
        viewHolder.text4.setText(adapterData.get(position).getVolWeight());
        return convertView;
    }

    class ViewHolder {
        TextView text1;
        TextView text2;
        TextView text3;
        TextView text4;
    }
}
