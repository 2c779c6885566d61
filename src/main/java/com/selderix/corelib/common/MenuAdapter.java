package com.selderix.corelib.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selderix.corelib.R;
import com.selderix.corelib.application.SelderixApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Menu item adapter.
 */
public class MenuAdapter extends BaseAdapter {

    /**
     * Menu list.
     */
    private List<MenuItem> items;
    /**
     * Inflate a new view for each menu item.
     */
    private LayoutInflater inflater;

    public MenuAdapter() {
        items = new ArrayList<>();
        // The inflater comes from the application context, so this adapter requires
        // SelderixApplication to be created already. Views inflate with the application theme, not an
        // activity theme.
        inflater = LayoutInflater.from(SelderixApplication.getInstance());
    }

    /**
     * Add menu item.
     *
     * @param item Menu item object to be added.
     */
    public void add(MenuItem item) {
        // A null item is ignored, and no change is notified.
        if (item != null) {
            items.add(item);
            notifyDataSetChanged();
        }
    }

    /**
     * Batch add menu items.
     *
     * @param collection Batch menu item objects to be added.
     */
    public void addAll(Collection<MenuItem> collection) {
        if (collection != null) {
            // A null collection is ignored. Null elements inside it are added as they are, and
            // getView or isEnabled would then throw on them.
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Items that report disabled cannot be clicked.
        return getItem(position).isEnable();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted before others.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_custom_grid_menu_item, parent, false);
            // The holder is kept in the tag so recycled views skip findViewById.
            convertView.setTag(new ViewHolder(convertView));
        }
        ((ViewHolder) convertView.getTag()).updateItem(position, getItem(position));
        return convertView;
    }

    /**
     * Menu item viewholder.
     */
    private class ViewHolder {
        private LinearLayout llParent;
        private ImageView ivIcon;
        private TextView tvText;

        private ViewHolder(View rootView) {
            llParent = (LinearLayout) rootView.findViewById(R.id.llParent);
            ivIcon = (ImageView) rootView.findViewById(R.id.ivIcon);
            tvText = (TextView) rootView.findViewById(R.id.tvText);
        }

        private void updateItem(int position, MenuItem item) {
            // The background color needs to support pressing effects, which needs to be set in codes.
            if (item.isEnable()) {
                // Both branches set the background because a recycled view keeps whatever the
                // previous item left.
                llParent.setBackgroundResource(R.drawable.urovolib_selector_griditem_background_white);
            } else {
                llParent.setBackgroundResource(R.color.SelderixLib_View_Disabled_Color);
            }
            // Users who don't need icon can just not set drawableID.
            if (item.getDrawableId() <= 0) {
                ivIcon.setVisibility(View.GONE);
            } else {
                ivIcon.setImageResource(item.getDrawableId());
                ivIcon.setVisibility(View.VISIBLE);
            }
            tvText.setText(item.getText());
        }
    }

}
