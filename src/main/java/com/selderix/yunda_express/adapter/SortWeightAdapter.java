/*
 * Lists main sorting results with bill number, next station, goods area and weight. It also counts
 * sub-bills across all results. getHewbNoCount adds up the size of each result's sub-bill list.
 * clear empties the list in place and refreshes, so the caller holding the same list sees it
 * emptied too.
 */
package com.selderix.yunda_express.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.model.SortingResultModle;

import java.util.List;

/**
 * 分拣称（主单）
 */

public class SortWeightAdapter extends BaseAdapter {
    private Context mCxt;
    private List<SortingResultModle> models;

    public SortWeightAdapter(Context mCxt, List<SortingResultModle> models) {
        this.mCxt = mCxt;
        this.models = models;
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, there is no null check here; it is reached only when getCount reports
        // rows.
        return models.get(position);
    }

    public int getHewbNoCount() {
        if (models == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < models.size(); i++) {
            // Each result adds the size of its sub-bill list, so results with 3, 0 and 2 sub-bills
            // give 5. A result whose list is null would fail here.
            if (models.get(i).getSubEwbNo().size() > 0) {
                count += models.get(i).getSubEwbNo().size();
            }
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clear() {
        if (models == null) {
            return;
        }
        // This is the caller's own list, so clearing it here also clears it for every holder of
        // that list.
        models.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated against the parent without attaching it, so the row's own layout
            // parameters apply.
            convertView = LayoutInflater.from(mCxt).inflate(R.layout.item_sort_weight, parent, false);
            holder = new ViewHolder();
            holder.tvEwbNo = (TextView) convertView.findViewById(R.id.tvEwbNo);
            holder.tvNextStation = (TextView) convertView.findViewById(R.id.tvNextStation);
            holder.tvWeight = (TextView) convertView.findViewById(R.id.tvWeight);
            holder.tvGoodsArea = (TextView) convertView.findViewById(R.id.tvGoodsArea);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortingResultModle model = models.get(position);
        holder.tvEwbNo.setText(model.getEwbNo());
        holder.tvNextStation.setText(model.getNextSiteName());
        holder.tvGoodsArea.setText(model.getGoodsArea());
        // A weight of exactly 0.0 is shown as blank; 12.5 is shown as "12.5".
        if (model.getObjWei() != 0.0) {
            holder.tvWeight.setText(String.valueOf(model.getObjWei()));
        } else {
            holder.tvWeight.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvEwbNo, tvNextStation, tvWeight, tvGoodsArea;
    }
}
