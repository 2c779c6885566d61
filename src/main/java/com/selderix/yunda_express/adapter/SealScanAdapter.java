/*
 * Lists seal numbers with their scan state. Each row shows the number and a scanned or not-scanned
 * label, with a green or red background on its table layout. Rows are recycled through a holder
 * stored in the view tag.
 */
package com.selderix.yunda_express.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.model.SealScanModel;

import java.util.List;

/**
 * 封签号列表：每行显示封签号和已扫描/未扫描，背景绿色/红色。持有调用方的列表，不复制。
 */
public class SealScanAdapter extends BaseAdapter {
    private List<SealScanModel> adpterList;

    private Context context;

    public SealScanAdapter(Context context, List<SealScanModel> daterList) {
        this.context = context;
        this.adpterList = daterList;
    }

    @Override
    public int getCount() {
        return adpterList != null ? adpterList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return adpterList != null ? adpterList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout_ attributes on the root of
            // item_sonbill_info are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sonbill_info, null);
            viewHolder = new ViewHolder();
            viewHolder.textView1 = (TextView) convertView.findViewById(R.id.text1);
            viewHolder.textView2 = (TextView) convertView.findViewById(R.id.text2);
            viewHolder.tableLayout = (TableLayout) convertView.findViewById(R.id.tableLayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SealScanModel model = adpterList.get(position);
        viewHolder.textView1.setText(model.getScanBill());
        // Both branches set the label and the background, so a recycled row never keeps the state
        // of the row it showed before.
        if (model.isBoScan()) {
            viewHolder.textView2.setText(R.string.scaned);
            viewHolder.tableLayout.setBackgroundResource(R.drawable.querywv_bg_green);
        } else {
            viewHolder.textView2.setText(R.string.notScan);
            viewHolder.tableLayout.setBackgroundResource(R.drawable.querywv_bg_red);
        }
        return convertView;
    }

    /**
     * Holds the views found once per inflated row: textView1 gets the seal number, textView2 the
     * state text.
     */
    class ViewHolder {
        TextView textView1;
        TextView textView2;
        TableLayout tableLayout;
    }
}
