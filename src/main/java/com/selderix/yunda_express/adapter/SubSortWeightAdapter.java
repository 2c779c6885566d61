/*
 * Lists sub-bill sort weight models, showing each one's sub-bill number, next station, goods area
 * and weight. getHewbNoCount returns the number of entries, the same value as getCount, because
 * each entry is one sub-bill. There is no selection or highlighting here.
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
import com.selderix.yunda_express.model.SortWeightModel;

import java.util.List;

/**
 * 分拣称（子单）
 */

public class SubSortWeightAdapter extends BaseAdapter {
    private Context mCxt;
    private List<SortWeightModel> models;

    public SubSortWeightAdapter(Context mCxt, List<SortWeightModel> models) {
        this.mCxt = mCxt;
        this.models = models;
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        // Like SortWeightAdapter, there is no null check here; it is reached only when getCount
        // reports rows.
        return models.get(position);
    }

    public int getHewbNoCount() {
        if (models == null) {
            return 0;
        }
        // Each entry is one sub-bill, so the count is simply the list size, for example 4 entries
        // give 4.
        return models.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mCxt).inflate(R.layout.item_sub_sort_weight, parent, false);
            holder = new ViewHolder();
            holder.tvEwbNo = (TextView) convertView.findViewById(R.id.tvEwbNo);
            holder.tvNextStation = (TextView) convertView.findViewById(R.id.tvNextStation);
            holder.tvWeight = (TextView) convertView.findViewById(R.id.tvWeight);
            holder.tvGoodsArea = (TextView) convertView.findViewById(R.id.tvGoodsArea);
            holder.llBg = (LinearLayout) convertView.findViewById(R.id.llBg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortWeightModel model = models.get(position);
        // The bill column shows the sub-bill number from getHewbNo, not the main bill number.
        holder.tvEwbNo.setText(model.getHewbNo());
        holder.tvNextStation.setText(model.getNextSiteName());
        holder.tvGoodsArea.setText(model.getGoodsArea());
        // Concatenation turns the weight into text as it is, so a zero weight is shown rather than
        // blanked as SortWeightAdapter does.
        holder.tvWeight.setText(model.getObjWei() + "");
        return convertView;
    }

    class ViewHolder {
        TextView tvEwbNo, tvNextStation, tvWeight, tvGoodsArea;
        LinearLayout llBg;
    }
}
