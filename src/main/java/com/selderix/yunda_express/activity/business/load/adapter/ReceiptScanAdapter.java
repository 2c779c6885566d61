/*
 * Feeds a list view with receipt-scan rows built from load/unload records, each showing the hewb
 * number, next site name and scan time on a background tinted by storage status. The adapter keeps
 * the caller's list by reference and sorts it in place with ReceiptScanComparator, once in the
 * constructor and again in updateData. A caller that changes the list should therefore call
 * updateData so the list is re-sorted before the view redraws. getScanNum and getView both treat
 * status "-1" as not scanned.
 */
package com.selderix.yunda_express.activity.business.load.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.util.ViewTool;
import com.selderix.yunda_express.util.collectionsort.MyCollections;
import com.selderix.yunda_express.util.collectionsort.ReceiptScanComparator;

import java.util.List;

public class ReceiptScanAdapter extends BaseAdapter {
    private Context mContext;
    private List<LoadUnloadDbModel> mLoadUnloadDbModel;


    public ReceiptScanAdapter(Context context, List<LoadUnloadDbModel> loadUnloadDbModels) {
        mContext = context;
        mLoadUnloadDbModel = loadUnloadDbModels;
        sortData();

    }

    /**
     * Sorts before notifying because getView reads rows by position, so an unsorted list would be
     * drawn out of comparator order.
     */
    public void updateData() {
        sortData();
        notifyDataSetChanged();
    }

    private void sortData() {
        MyCollections.sort(mLoadUnloadDbModel, new ReceiptScanComparator());
    }


    @Override
    public int getCount() {
        return mLoadUnloadDbModel != null ? mLoadUnloadDbModel.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mLoadUnloadDbModel.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Counts rows whose storage status is anything but "-1"; for example, statuses "-1", "1" and
     * "2" give 2. A row with a null status throws here.
     */
    public int getScanNum() {
        int num = 0;
        for (LoadUnloadDbModel model : mLoadUnloadDbModel) {
            if(!model.getStorageStatus().equals("-1")){
                num = num+1;
            }
        }
        return num;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
       ViewHolder holder;
        // The holder is built only when a row is inflated, so findViewById is not repeated when a
        // view is recycled.
        if(view==null){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_receipt_scan,null);
            holder=new ViewHolder();
            holder.llContent=view.findViewById(R.id.llContent);holder.text1=view.findViewById(R.id.tvOne);
            holder.text2=view.findViewById(R.id.tvTwo);holder.text3=view.findViewById(R.id.tvThree);
            view.setTag(holder);
        }else {
            holder=(ViewHolder)view.getTag();
        }
        LoadUnloadDbModel model = mLoadUnloadDbModel.get(i);
        holder.text1.setText(model.getHewbNo());
        holder.text2.setText(model.getNextSiteName());
        // The time cell is cleared for status "-1" because a recycled view may still show an
        // earlier row's time.
        if(!model.getStorageStatus().equals("-1")){
            holder.text3.setText(model.getScanTime());
        }else{
            holder.text3.setText("");
        }

        // Background colours: "-1" is white, "1" is dark green and any other status is dark red.
        if(model.getStorageStatus().equals("-1")) {
            holder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }else if(model.getStorageStatus().equals("1")){
            holder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.DarkGreen));
        }else{
            holder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.DarkRed));
        }

        ViewTool.setMarquee(holder.text1);
        ViewTool.setMarquee(holder.text2);
        ViewTool.setMarquee(holder.text3);
        return view;
    }

    class ViewHolder {
        private LinearLayout llContent;
        private TextView text1, text2, text3;
    }
}
