/*
 * Backs the scan screen's list of load/unload records, keeps them sorted, and draws each record as
 * a row whose look depends on its storage status. The list is held by reference and sorted in
 * place, both in the constructor and in updateData. A caller that changes the list must call
 * updateData to get the new order and redrawn rows. Status "-1" gives a white row with no time and
 * is left out of getScanNum; status "0" gives a green row showing the scan time; any other status
 * gives a green row with no time.
 */
package com.selderix.yunda_express.activity.receiptscan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.util.collectionsort.MyCollections;
import com.selderix.yunda_express.util.collectionsort.ReceiptSendAndReachScanComparator;

import java.util.List;

public class ReceiptSendAndReachScanAdapter extends BaseAdapter {
    private Context mContext;
    private List<LoadUnloadDbModel> mLoadUnloadDbModel;

    public ReceiptSendAndReachScanAdapter(Context context, List<LoadUnloadDbModel> loadUnloadDbModel) {
        this.mContext = context;
        this.mLoadUnloadDbModel = loadUnloadDbModel;
        // Sorting here makes the first drawing follow the comparator order; the caller's own list
        // object is the one being reordered.
        sortData();
    }

    public void updateData() {
        sortData();
        notifyDataSetChanged();
    }

    private void sortData() {
        MyCollections.sort(mLoadUnloadDbModel, new ReceiptSendAndReachScanComparator());
    }

    @Override
    public int getCount() {
        // Only getCount accepts a null list; getItem, getView and getScanNum all require one.
        return mLoadUnloadDbModel != null ? mLoadUnloadDbModel.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mLoadUnloadDbModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Counts the rows whose status is anything other than "-1"; for example, statuses "0", "-1",
     * "1" give 2. Every status must be non-null, since equals is called on it.
     */
    public int getScanNum() {
        int scanNum = 0;
        for (LoadUnloadDbModel temp : mLoadUnloadDbModel) {
            if (!temp.getStorageStatus().equals("-1")) {
                scanNum++;
            }
        }
        return scanNum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A recycled row reuses the holder stored in its tag and skips inflation and view lookups;
        // every text and the background are set again below, so no stale value carries over.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_receipt_send_reach_scan, null);
            viewHolder = new ViewHolder();
            viewHolder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
            viewHolder.text1 = (TextView) convertView.findViewById(R.id.tvOne);
            viewHolder.text2 = (TextView) convertView.findViewById(R.id.tvTwo);
            viewHolder.text3 = (TextView) convertView.findViewById(R.id.tvThree);
            viewHolder.text4 = (TextView) convertView.findViewById(R.id.tvFour);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        LoadUnloadDbModel loadUnloadDbModel = mLoadUnloadDbModel.get(position);
        viewHolder.text1.setText(loadUnloadDbModel.getHewbNo());
        viewHolder.text2.setText(loadUnloadDbModel.getEwbsListNo());
        viewHolder.text3.setText(loadUnloadDbModel.getNextSiteName());

        if (loadUnloadDbModel.getStorageStatus().equals("0"))
            viewHolder.text4.setText(loadUnloadDbModel.getScanTime());
        else
            viewHolder.text4.setText("");

        if (loadUnloadDbModel.getStorageStatus().equals("-1")) {
            viewHolder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.DarkGreen));
        }
        return convertView;
    }

    class ViewHolder {
        LinearLayout llContent;
        TextView text1;
        TextView text2;
        TextView text3;
        TextView text4;
    }
}
