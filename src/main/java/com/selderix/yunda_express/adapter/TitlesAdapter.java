/*
 * Abstract list adapter that lays each row out as columns lined up under a header: one TextView
 * per child of the titles view group, each as wide as that header child. A row's TextViews are
 * built once per new view and kept in a holder. On each bind, those columns and getItem(position)
 * are handed to the subclass's onSetValueForItem, which fills in the text.
 */
package com.selderix.yunda_express.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selderix.yunda_express.R;

import java.util.LinkedList;
import java.util.List;

public abstract class TitlesAdapter extends BaseAdapter {
    private Context context;
    private ViewGroup titles;
    public TitlesAdapter(Context context,ViewGroup titles) {
        this.context=context;
        this.titles=titles;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Columns are created only when a new row is made, so a recycled row keeps the column
        // count and widths read from the header at that time.
        if(convertView==null){
            LinearLayout itemRoot=new LinearLayout(context);
            convertView= itemRoot;
            itemRoot.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            itemRoot.setOrientation(LinearLayout.HORIZONTAL);
            itemRoot.setGravity(Gravity.CENTER_VERTICAL);
            // Blocks children from taking focus so the row itself stays clickable in the list.
            itemRoot.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            itemRoot.setBackgroundResource(R.drawable.selector_lv_item_bg);
            ViewHolder viewHolder = new ViewHolder();
            itemRoot.setTag(viewHolder);
            // Without a header the row gets no columns, and the subclass receives an empty list.
            if(titles!=null){
                LayoutInflater inflater=LayoutInflater.from(context);
                for (int i = 0; i < titles.getChildCount(); i++) {
                    View view = inflater.inflate(R.layout.view_unit, itemRoot, false);
                    // Uses the header child's laid-out width, which is 0 if the header has not
                    // been measured yet.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(titles.getChildAt(i).getWidth(),ViewGroup.LayoutParams.WRAP_CONTENT);
                    view.setLayoutParams(lp);
                    itemRoot.addView(view);
                    // The view_unit layout's root must be a TextView, or this cast fails.
                    TextView textView = (TextView) view;
                    viewHolder.colsPerRow.add(textView);
                }
            }
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.setValuesForItem(getItem(position));
        return convertView;
    }

    private class ViewHolder{
        private List<TextView> colsPerRow;
        public ViewHolder() {
            colsPerRow=new LinkedList<>();
        }
        private void setValuesForItem(Object itemData){
            TitlesAdapter.this.onSetValueForItem(colsPerRow,itemData);
        }
    }
    /**
     * Subclasses write itemData into the columns, which follow the same order as the header's
     * children.
     */
    protected abstract void onSetValueForItem(List<TextView> colsPerRow, Object itemData);
}
