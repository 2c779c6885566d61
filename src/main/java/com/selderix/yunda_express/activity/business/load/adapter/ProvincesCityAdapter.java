/*
 * Binds a list of strings to single-TextView rows for a selectable list. A search swaps in a
 * filtered list through updateListView, which redraws the rows.
 */
package com.selderix.yunda_express.activity.business.load.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selderix.yunda_express.R;

import java.util.List;

/**
 * 选择列表（省份简称、库区）：每行一个文本，搜索时用updateListView换成过滤后的列表。
 */
public class ProvincesCityAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public ProvincesCityAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 列表数据变化时刷新
     */
    public void updateListView(List<String> list) {
        // The new list is held by reference, not copied, so later changes to it show after the
        // next notifyDataSetChanged.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so passing null to updateListView empties the view.
        return list != null ? list.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row view itself is cast to TextView, so item_simple_text must have a TextView as
            // its root.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simple_text, parent, false);
        }
        ((TextView) convertView).setText(list.get(position));
        return convertView;
    }
}
