/*
 * Shows a list of strings, one TextView row each. It reads the caller's list directly, so changes
 * to that list appear after notifyDataSetChanged.
 */
package com.selderix.yunda_express.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selderix.yunda_express.R;

import java.util.List;

/**
 * 每行只显示一个文本（如子单号）。持有调用方的列表，不复制。
 */
public class OneitemAdapter extends BaseAdapter {
    private List<String> adpterList;

    private Context context;

    public OneitemAdapter(List<String> daterList, Context context) {
        this.adpterList = daterList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a position in that case.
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
        if (convertView == null) {
            // Rows are inflated only when no recycled view is offered; the root of
            // item_simple_text is cast straight to TextView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simple_text, parent, false);
        }
        ((TextView) convertView).setText(adpterList.get(position));
        return convertView;
    }
}
