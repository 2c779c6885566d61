/*
 * Lists sorting results with waybill number, next station, goods area and scanned piece count, and
 * colours each row by selection and upload status. getView chooses the colour: red when the row's
 * own position equals the model's selectedItem, then green, which overrides red, for upload
 * statuses -2, 1 and -1. isFirstItemChoose scans the same list for status -2. clear empties the
 * shared list without notifying observers.
 */
package com.selderix.yunda_express.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.model.SortingResultModle;

import java.util.List;

public class GoodsAreaAdapter extends BaseAdapter {

    private Context mCxt;
    private List<SortingResultModle> models;

    public GoodsAreaAdapter(Context cxt, List<SortingResultModle> models) {
        mCxt = cxt;
        this.models = models;
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int i) {
        return models.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The list view keeps showing the old rows until something calls notifyDataSetChanged.
     */
    public void clear(){
        if (models!=null){
            models.clear();
        }
    }

    /**
     * Returns false as soon as any entry has upload status -2. A null list, an empty list or a
     * list with no such entry gives true.
     */
    public boolean isFirstItemChoose(){
        if (models == null){
            return true;
        }
        for (int i=0;i<models.size();i++){
            if (models.get(i).getUploadStatus() == -2){
                return false;
            }
        }
        return true;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mCxt).inflate(R.layout.item_goods_area, viewGroup, false);
            holder = new ViewHolder();
            holder.tvEwbNo = (TextView) view.findViewById(R.id.tvEwbNo);
            holder.tvNextStation = (TextView) view.findViewById(R.id.tvNextStation);
            holder.tvScanPiece = (TextView) view.findViewById(R.id.tvScanPiece);
            holder.tvGoodsArea = (TextView) view.findViewById(R.id.tvGoodsArea);
            holder.llBg = (LinearLayout) view.findViewById(R.id.llBg);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        SortingResultModle sortingResultModle = models.get(i);

        // The transparent branch resets a recycled row that was drawn red before.
        if (i == sortingResultModle.getSelectedItem()){
            holder.llBg.setBackgroundResource(R.color.red);
        }else {
            holder.llBg.setBackgroundResource(android.R.color.transparent);
        }

        // This runs after the red check, so it wins: an entry at position 3 with selectedItem 3
        // and status 1 is drawn green.
        if (sortingResultModle.getUploadStatus() == -2 || sortingResultModle.getUploadStatus() == 1 || sortingResultModle.getUploadStatus() == -1){
            holder.llBg.setBackgroundResource(R.color.green);
        }

        holder.tvEwbNo.setText(sortingResultModle.getEwbNo());
        holder.tvNextStation.setText(sortingResultModle.getNextSiteName());
        holder.tvGoodsArea.setText(sortingResultModle.getGoodsArea());
        // String.valueOf turns the count into text; an int passed straight to setText would be
        // taken as a resource id.
        holder.tvScanPiece.setText(String.valueOf(sortingResultModle.getCollectPics()));
        return view;
    }

    class ViewHolder {
        TextView tvEwbNo;
        TextView tvNextStation;
        TextView tvGoodsArea;
        TextView tvScanPiece;
        LinearLayout llBg;
    }
}
