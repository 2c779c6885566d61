/*
 * Shows TeamDbModel entries as rows of grouper code, grouper name and a checkbox. Each checkbox's
 * state lives in its model's isCheck string, and ticking or unticking writes "1" or "0" back into
 * that model. The caller therefore reads the choices from the list it passed in rather than from
 * the views.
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
import com.selderix.yunda_express.model.TeamDbModel;

import java.util.List;

public class CargoQuantityAdapter extends BaseAdapter {
    private Context cxt;
    private List<TeamDbModel> models;

    public CargoQuantityAdapter(Context cxt, List<TeamDbModel> models) {
        this.cxt = cxt;
        this.models = models;
    }

    public int getCount() {
        return models == null ? 0 : models.size();
    }

    public Object getItem(int position) {
        return models == null ? null : models.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(cxt).inflate(R.layout.item_cargo_quantity, null);
            holder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.cbCheck = (CheckBox) convertView.findViewById(R.id.cbCheck);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the listener below can write to this row's model.
        final TeamDbModel model = models.get(position);
        holder.tvCode.setText(model.getGrouperCode());
        holder.tvName.setText(model.getGrouperName());
        // 复用的行不能把状态写回上一个条目
        holder.cbCheck.setOnCheckedChangeListener(null);
        // Only the exact string "1" counts as checked; null, "0" or any other value shows the box
        // unticked.
        holder.cbCheck.setChecked("1".equals(model.getIsCheck()));
        holder.cbCheck
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Writes into the list the caller passed in, so the choice survives
                        // scrolling and row reuse.
                        model.setIsCheck(isChecked ? "1" : "0");
                    }
                });
        return convertView;
    }

    public class ViewHolder {
        TextView tvCode;
        TextView tvName;
        CheckBox cbCheck;
    }
}
