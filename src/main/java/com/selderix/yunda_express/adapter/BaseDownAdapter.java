/*
 * Shows a list of BasedownModle entries as checkbox rows, each labelled with its entry name and
 * ticked by its ischeck flag. Rows are inflated once and then reused through a tagged holder that
 * ButterKnife fills. Each change to a row's check state is passed, with the row position, to the
 * CheckState set through setState. The adapter never writes the new state back to the model, so
 * the receiver decides what to do with it.
 */
package com.selderix.yunda_express.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.model.BasedownModle;

import java.util.List;

public class BaseDownAdapter extends BaseAdapter {
    private Context context;
    private List<BasedownModle> list;
    /**
     * Optional receiver of check changes; while it is null, toggling a box is ignored by the
     * adapter.
     */
    private CheckState state;

    public void setState(CheckState state) {
        this.state = state;
    }

    public BaseDownAdapter(Context context, List<BasedownModle> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BasedownViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_basecheck, null);
            holder = new BasedownViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BasedownViewHolder) convertView.getTag();
        }
        // The listener is replaced on every bind, so a reused checkbox reports the position it now
        // shows, not the one it was first inflated for.
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //checkInfo是接口,设置一个回调事件的
                if (state != null)
                    state.checkInfo(position, isChecked);
            }
        });
        if (list != null) {
            holder.checkbox.setText(list.get(position).name);
            holder.checkbox.setChecked(list.get(position).ischeck);
        }
        return convertView;
    }

    public interface CheckState {
        //        position 元素的索引  isCheck checkbox的状态
        void checkInfo(int position, boolean isCheck);
    }

    /**
     * Holds the row checkbox; the constructor lets ButterKnife fill the field from the inflated
     * row view.
     */
    public class BasedownViewHolder {
        CheckBox checkbox;

        public BasedownViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
