/*
 * Shows bill numbers with checkboxes for choosing which labels to print, one row per
 * PrintModleResults. Each bind attaches a new checkbox listener that reports the row position and
 * the new checked state to the PrintOnItemClick registered through addListener. The checkbox is
 * then set from the model's ischoose field.
 */
package com.selderix.yunda_express.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.model.LablepatchPrintModle;

import java.util.List;

public class LablepatchPrintAdapter extends BaseAdapter {
    private List<LablepatchPrintModle.PrintModleResults> modleResultses;
    private Context context;
    private PrintOnItemClick mListener;

    public LablepatchPrintAdapter(Context context, List<LablepatchPrintModle.PrintModleResults> data) {
        this.context = context;
        this.modleResultses = data;
    }

    @Override
    public int getCount() {
        return modleResultses == null ? 0 : modleResultses.size();
    }

    @Override
    public Object getItem(int position) {
        return modleResultses == null ? null : modleResultses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        PrintViewHolder printViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bill_choose, null);
            printViewHolder = new PrintViewHolder();
            printViewHolder.text = (TextView) convertView.findViewById(R.id.text);
            printViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(printViewHolder);
        } else {
            printViewHolder = (PrintViewHolder) convertView.getTag();
        }
        // The listener is replaced before setChecked on every bind, so a recycled row reports to
        // its current position. Restoring ischoose also fires it when the box's previous state
        // differs. addListener must be called before any box changes, because mListener is called
        // without a null check.
        printViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                mListener.onClickItem(position, isCheck);
            }
        });
        printViewHolder.text.setText(modleResultses.get(position).ebBillNum);
        printViewHolder.checkBox.setChecked(modleResultses.get(position).ischoose);
        return convertView;
    }

    public interface PrintOnItemClick {
        void onClickItem(int position, boolean isCheck);
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void addListener(PrintOnItemClick listener) {
        mListener = listener;
    }

    class PrintViewHolder {
        TextView text;
        CheckBox checkBox;
    }
}
