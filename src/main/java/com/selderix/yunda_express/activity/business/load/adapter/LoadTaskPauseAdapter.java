/*
 * Shows a list of entries in a ListView, one row of five text views per LoadTaskPauseItem, filled
 * from its ewbListNo, nextSiteName, tralCarNo, ticket and count. Each row's ViewHolder records the
 * text colors its layout had when first inflated. A recycled row can then drop the color of the
 * item it showed before. LoadTaskPauseItem is an inner, non-static class, so items must be created
 * through an adapter instance, as in adapter.new LoadTaskPauseItem(...).
 */
package com.selderix.yunda_express.activity.business.load.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selderix.yunda_express.R;

import java.util.List;

public class LoadTaskPauseAdapter extends BaseAdapter {
    private Context cxt;
    private List<LoadTaskPauseItem> listModel;

    public LoadTaskPauseAdapter(Context cxt, List<LoadTaskPauseItem> listModel) {
        this.cxt = cxt;
        this.listModel = listModel;
    }

    @Override
    public int getCount() {
        return listModel == null ? 0 : listModel.size();
    }

    @Override
    public LoadTaskPauseItem getItem(int i) {
        // No null check here, unlike getCount(), so callers must stay below getCount(), which is 0
        // when the list is null.
        return listModel.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout params without adding it to the parent here.
            view = LayoutInflater.from(cxt).inflate(R.layout.item_load_task_pause,viewGroup,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // model records the item this row now shows; updateItem works from its argument, not from
        // this field.
        holder.model = listModel.get(i);
        holder.updateItem(listModel.get(i));
        return view;
    }

    class ViewHolder {
        View root;
        TextView tvEwbsNo, tvNextSite, tvTralCarNo, tvTicket, tvCount;
        /**
         * Captured once in the constructor, before any item color is applied, so they hold the
         * layout's own colors in the order of the five text views.
         */
        ColorStateList[] defaultColors;
        LoadTaskPauseItem model;

        public ViewHolder(View root) {
            this.root = root;
            tvEwbsNo = (TextView) root.findViewById(R.id.load_pause_text1);
            tvNextSite = (TextView) root.findViewById(R.id.load_pause_text2);
            tvTralCarNo = (TextView) root.findViewById(R.id.load_pause_text3);
            tvTicket = (TextView) root.findViewById(R.id.load_pause_text4);
            tvCount = (TextView) root.findViewById(R.id.load_pause_text5);
            defaultColors = new ColorStateList[]{tvEwbsNo.getTextColors(), tvNextSite.getTextColors(),
                    tvTralCarNo.getTextColors(), tvTicket.getTextColors(), tvCount.getTextColors()};
        }

        /**
         * Sets all five texts on every call and then either applies the item's color or restores
         * the saved colors, so nothing from a row's previous item is left behind.
         */
        private void updateItem(LoadTaskPauseItem loadTaskPauseItem) {
            tvEwbsNo.setText(loadTaskPauseItem.getEwbListNo());
            tvNextSite.setText(loadTaskPauseItem.getNextSiteName());
            tvTralCarNo.setText(loadTaskPauseItem.getTralCarNo());
            tvTicket.setText(loadTaskPauseItem.getTicket());
            tvCount.setText(loadTaskPauseItem.getCount());
            // Only a color above zero is applied; otherwise the text returns to its layout color.
            if (loadTaskPauseItem.color > 0) {
                tvEwbsNo.setTextColor(loadTaskPauseItem.getColor());
                tvNextSite.setTextColor(loadTaskPauseItem.getColor());
                tvTralCarNo.setTextColor(loadTaskPauseItem.getColor());
                tvTicket.setTextColor(loadTaskPauseItem.getColor());
                tvCount.setTextColor(loadTaskPauseItem.getColor());
            } else {
                tvEwbsNo.setTextColor(defaultColors[0]);
                tvNextSite.setTextColor(defaultColors[1]);
                tvTralCarNo.setTextColor(defaultColors[2]);
                tvTicket.setTextColor(defaultColors[3]);
                tvCount.setTextColor(defaultColors[4]);
            }
        }
    }

    /**
     * Plain holder of one row's values, with ticket and count shown as the strings given. Changes
     * made through the setters appear the next time getView runs for that row.
     */
    public class LoadTaskPauseItem {
        private int color;
        private String ewbListNo;
        private String nextSiteName;
        private String tralCarNo;
        private String ticket;
        private String count;

        public LoadTaskPauseItem(int color, String ewbListNo, String nextSiteName, String tralCarNo, String ticket, String count) {
            this.color = color;
            this.ewbListNo = ewbListNo;
            this.nextSiteName = nextSiteName;
            this.tralCarNo = tralCarNo;
            this.ticket = ticket;
            this.count = count;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public String getEwbListNo() {
            return ewbListNo;
        }

        public void setEwbListNo(String ewbListNo) {
            this.ewbListNo = ewbListNo;
        }

        public String getNextSiteName() {
            return nextSiteName;
        }

        public void setNextSiteName(String nextSiteName) {
            this.nextSiteName = nextSiteName;
        }

        public String getTralCarNo() {
            return tralCarNo;
        }

        public void setTralCarNo(String tralCarNo) {
            this.tralCarNo = tralCarNo;
        }

        public String getTicket() {
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

}
