/*
 * Lists sort weight models with bill number, next station, goods area and weight, and highlights
 * one chosen row in dark gray. setSelectPosition stores the highlighted index and refreshes.
 * getView compares each position against it and resets the other rows to transparent, because
 * recycled rows keep their last background.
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
import com.selderix.yunda_express.model.SortWeightModel;

import java.util.List;

/**
 * 暂停分拣时用到的adapter
 */

public class SortPauseAdapter extends BaseAdapter {
    private Context mCxt;
    private List<SortWeightModel> models;

    public SortPauseAdapter(Context mCxt, List<SortWeightModel> models) {
        this.mCxt = mCxt;
        this.models = models;
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list yields a fresh empty model instead of null.
        return models == null ? new SortWeightModel() : models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mCxt).inflate(R.layout.item_sort_pause, null);
            holder = new ViewHolder();
            holder.tvEwbNo = (TextView) convertView.findViewById(R.id.tvEwbNo);
            holder.tvNextStation = (TextView) convertView.findViewById(R.id.tvNextStation);
            holder.tvGoodsArea = (TextView) convertView.findViewById(R.id.tvGoodsArea);
            holder.tvWeight = (TextView) convertView.findViewById(R.id.tvWeight);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortWeightModel model = models.get(position);
        holder.tvEwbNo.setText(model.getEwbNo());
        // Null or empty area and station names are shown as blank text.
        holder.tvGoodsArea.setText(TextUtils.isEmpty(model.getGoodsArea()) ? "" : model.getGoodsArea());
        holder.tvNextStation.setText(TextUtils.isEmpty(model.getNextSiteName()) ? "" : model.getNextSiteName());
        // Concatenating with an empty string turns whatever getObjWei returns into text, so a zero
        // weight is shown rather than blanked.
        holder.tvWeight.setText(model.getObjWei() + "");
        if (defaultPosition == position) {
            convertView.setBackgroundColor(mCxt.getResources().getColor(R.color.DarkGray));
        } else {
            convertView.setBackgroundColor(mCxt.getResources().getColor(R.color.transparent));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvEwbNo, tvNextStation, tvWeight, tvGoodsArea;
    }

    /**
     * -1 matches no row, so nothing is highlighted at first; getSelectPosition returns -1 until a
     * position is accepted.
     */
    private int defaultPosition = -1;

    public int getSelectPosition() {
        return defaultPosition;
    }

    public void setSelectPosition(int defaultPosition) {
        // Negative values and values above the list size are rejected; a rejected value keeps the
        // previous highlight and skips the refresh.
        if (defaultPosition < 0 || defaultPosition > models.size()) {
            return;
        }
        this.defaultPosition = defaultPosition;
        notifyDataSetChanged();
    }
}
