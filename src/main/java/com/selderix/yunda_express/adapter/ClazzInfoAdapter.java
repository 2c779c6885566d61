/*
 * Lists ClazzDbModel teams, each showing its team_man and its team_mem members, with each member
 * shown as employee name and code on its own line. One selected position is kept in
 * defaultPosition. getView paints that row in a highlight colour and every other row transparent,
 * and setSelectPosition moves the highlight and redraws. Member codes are looked up in TmsEmployee
 * each time a row is bound.
 */
package com.selderix.yunda_express.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.db.dbhelper.TmsEmployee;
import com.selderix.yunda_express.model.ClazzDbModel;
import com.selderix.yunda_express.model.EmployeeModle;

import java.util.List;

public class ClazzInfoAdapter extends BaseAdapter {

    private Context cxt;
    private List<ClazzDbModel> dbModels;
    /**
     * The selected row index; -1 means no row is selected, so no position matches and every row
     * shows transparent.
     */
    private int defaultPosition = -1;

    public ClazzInfoAdapter(Context cxt, List<ClazzDbModel> dbModels) {
        this.cxt = cxt;
        this.dbModels = dbModels;
    }

    @Override
    public int getCount() {
        return dbModels == null ? 0 : dbModels.size();
    }

    @Override
    public ClazzDbModel getItem(int position) {
        return dbModels == null ? new ClazzDbModel() : dbModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(cxt).inflate(R.layout.item_clazz_info, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.updateItem(getItem(position));
        // Both branches set a colour, so a recycled view that came from the selected row loses its
        // highlight.
        if (defaultPosition == position) {
            convertView.setBackgroundColor(cxt.getResources().getColor(R.color.SelderixLib_ActionBar_Button_Font_Disabled_Color));
        } else {
            convertView.setBackgroundColor(cxt.getResources().getColor(R.color.transparent));
        }
        return convertView;
    }

    public int getSelectPosition() {
        return defaultPosition;
    }

    public void setSelectPosition(int position) {
        // Positions below 0 or above the list size are ignored and keep the current selection.
        if (position < 0 || position > dbModels.size()) {
            return;
        }
        this.defaultPosition = position;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tvLeader;
        TextView tvGroupCode;

        ViewHolder(View rootView) {
            tvLeader = (TextView) rootView.findViewById(R.id.tvLeader);
            tvGroupCode = (TextView) rootView.findViewById(R.id.tvGroupCode);
        }

        /**
         * team_mem holds member codes separated by '|'. For example, "A01|B02" gives two lookups,
         * each shown as the name directly followed by the code, on separate lines.
         */
        private void updateItem(ClazzDbModel model) {
            tvLeader.setText(model.getTeam_man());
            if (!TextUtils.isEmpty(model.getTeam_mem())) {
                String teamMem = model.getTeam_mem();
                String[] member;
                if (teamMem.contains("|")) {
                    // The bar is escaped because split takes a regular expression, where a bare |
                    // would split between every character.
                    member = teamMem.split("\\|");
                } else {
                    member = new String[]{teamMem};
                }

                StringBuilder builder = new StringBuilder();

                for (int i = 0; i < member.length; i++) {
                    EmployeeModle employee = TmsEmployee.getUserdata(member[i]);
                    // Codes that TmsEmployee does not find add nothing. The line break is decided
                    // by the index in the member array, not by how many names have been found.
                    if (employee != null) {
                        builder.append(employee.getEmployee_Name());
                        builder.append(employee.getEmployee_Code());
                        if (i < member.length - 1) {
                            builder.append("\n");
                        }
                    }
                }

                tvGroupCode.setText(builder.toString());
            } else {
                // Cleared so a reused row does not keep another team's members.
                tvGroupCode.setText("");
            }
        }
    }
}
