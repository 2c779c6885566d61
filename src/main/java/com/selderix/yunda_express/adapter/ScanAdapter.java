/*
 * Lists scan summary rows: for each waybill model, its number, expected piece count and scanned
 * count. Views are recycled with a holder kept in the row's tag, so findViewById runs only once
 * per inflated row.
 */
package com.selderix.yunda_express.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.model.ScanDataEwbsModel;

import java.util.List;

/**
 * 扫描汇总列表：每行一个运单号，显示件数和已扫描件数。持有调用方的列表，不复制。
 */
public class ScanAdapter extends BaseAdapter {

    private Context context;
    private List<ScanDataEwbsModel> list;

    public ScanAdapter(Context context, List<ScanDataEwbsModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scan_ewbs, parent, false);
            holder = new ViewHolder();
            holder.tvEwbsNo = (TextView) convertView.findViewById(R.id.tvEwbsNo);
            holder.tvPiece = (TextView) convertView.findViewById(R.id.tvPiece);
            holder.tvScanNum = (TextView) convertView.findViewById(R.id.tvScanNum);
            // The tag carries the holder to later getView calls that receive this view as
            // convertView.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ScanDataEwbsModel model = list.get(position);
        holder.tvEwbsNo.setText(model.getEwbsNo());
        // The counts are wrapped in String.valueOf because setText(int) would treat a number as a
        // string resource id.
        holder.tvPiece.setText(String.valueOf(model.getPiece()));
        holder.tvScanNum.setText(String.valueOf(model.getScanNum()));
        return convertView;
    }

    /**
     * Inner class that caches the three TextViews of one inflated row.
     */
    class ViewHolder {
        TextView tvEwbsNo;
        TextView tvPiece;
        TextView tvScanNum;
    }
}
