/*
 * Lists scanned child-bill entries by waybill number and colours each row by scan progress.
 * getView paints the first row DarkRed. Later rows are DarkGreen when scanNum equals piece and
 * loadNoMore72 otherwise. getMergeCount summarises the same list as "rows/scanned pieces" for
 * display.
 */
package com.selderix.yunda_express.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.business.load.Bean.SonBillAdapterListBean;

import java.util.List;

public class MyAdapter extends BaseAdapter {
    private Context context;
    private int t = 1;
    private List<SonBillAdapterListBean> modelList;

    public MyAdapter(Context app, List<SonBillAdapterListBean> modelLists) {
        context = app;
        modelList = modelLists;
    }

    @Override
    public int getCount() {
        return modelList == null ? 0 : modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList == null ? null : modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BillViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_billscan, null);
            holder = new BillViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BillViewHolder) convertView.getTag();
        }
        holder.tvBill.setText("" + modelList.get(position).getEwbNo());
        if (modelList != null && modelList.size() > 0) {
            if (position == 0) {
                holder.llColor.setBackgroundResource(R.color.DarkRed);
            } else {
                // The two values are compared as strings, so "5" and "05" count as different.
                if (modelList.get(position).getScanNum().equals(modelList.get(position).getPiece())) {
                    holder.llColor.setBackgroundResource(R.color.DarkGreen);
                } else {
                    holder.llColor.setBackgroundResource(R.color.loadNoMore72);
                }
            }
        }
        return convertView;
    }


    /**
     * Sums scanNum over entries whose piece is non-empty. For pieces "2", "", "3" with scanNum
     * "2", "4", "5", the middle row is skipped and the result is "3/7". A null or empty list gives
     * "0/0", and a non-numeric scanNum throws NumberFormatException.
     */
    public String getMergeCount() {
        if (modelList == null || modelList.size() == 0) {
            return "0/0";
        }
        int count = 0;
        for (int i = 0; i < modelList.size(); i++) {
            String string = modelList.get(i).getPiece();
            if (!string.isEmpty()) {
                count += Integer.parseInt(modelList.get(i).getScanNum());
            }
        }
        String countStr = modelList.size() + "/" + count;
        return countStr;
    }

    public class BillViewHolder {
        @Bind(R.id.tv_bill)
        TextView tvBill;
        @Bind(R.id.ll_color)
        LinearLayout llColor;

        public BillViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
