/*
 * Edits a team roster of ClazzManageModel rows, each with an employee code field, a name field and
 * a button that removes the row. Typing a code looks it up in TmsEmployee; when the code is found,
 * the code and name are written into the row's model and the list redraws. The isChange flag is
 * shared by all rows and is set while updateItem fills the fields, so those setText calls do not
 * trigger the lookup. isExistEmptyEmployee and isExistSampleEmployee check the roster, and
 * buildEmployeeCode joins the codes with '|'.
 */
package com.selderix.yunda_express.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.db.dbhelper.TmsEmployee;
import com.selderix.yunda_express.model.ClazzManageModel;
import com.selderix.yunda_express.model.EmployeeModle;
import com.selderix.yunda_express.util.common.Common;

import java.util.List;

public class ClazzManageAdapter extends BaseAdapter {

    private Context mCxt;
    /**
     * True while updateItem writes model values into the fields, and false after each bind. The
     * text watcher of every row reads it to tell its own writes from typing.
     */
    private boolean isChange = true;

    private List<ClazzManageModel> manageModels;

    public ClazzManageAdapter(Context cxt, List<ClazzManageModel> models) {
        this.mCxt = cxt;
        this.manageModels = models;
    }

    @Override
    public int getCount() {
        return manageModels == null ? 0 : manageModels.size();
    }

    @Override
    public ClazzManageModel getItem(int position) {
        return manageModels == null ? new ClazzManageModel() : manageModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns true as soon as any row lacks a code or a name; a null or empty list gives false.
     */
    public boolean isExistEmptyEmployee() {

        if (manageModels == null || manageModels.size() == 0) {
            return false;
        }

        for (int i = 0; i < manageModels.size(); i++) {
            if (TextUtils.isEmpty(manageModels.get(i).getEmployeeCode()) || TextUtils.isEmpty(manageModels.get(i).getEmployeeName())) {
                return true;    //存在工号或者名称为空的情况
            }
        }
        return false;
    }

    /**
     * Compares each pair once, with j starting after i, and returns true at the first repeated
     * code; for example, codes A, B, A hit at i=0, j=2. A row whose code equals Common.UseId also
     * returns true.
     */
    public boolean isExistSampleEmployee() {
        if (manageModels == null || manageModels.size() == 0) {
            return false;
        }
        for (int i = 0; i < manageModels.size(); i++) {
            for (int j = i + 1; j < manageModels.size(); j++) {
                if (manageModels.get(i).getEmployeeCode().equals(manageModels.get(j).getEmployeeCode())) {
                    return true;    //存在相同的工号
                }
            }

            if (manageModels.get(i).getEmployeeCode().equals(Common.UseId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Appends each code followed by '|' and then cuts the last bar, so codes A and B give "A|B". A
     * null or empty list gives "".
     */
    public String buildEmployeeCode() {
        if (manageModels == null || manageModels.size() == 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < manageModels.size(); i++) {
            builder.append(manageModels.get(i).getEmployeeCode());
            builder.append("|");
        }
        String employee = builder.toString();
        return employee.substring(0, employee.lastIndexOf("|"));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mCxt).inflate(R.layout.item_clazz_manage, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The holder is pointed at this row's model before the fields are filled, so after reuse
        // the watcher and the remove button act on the entry now shown.
        holder.dbModel = manageModels.get(position);
        holder.updateItem(getItem(position));
        return convertView;
    }

    class ViewHolder {
        EditText etNumber;
        EditText etName;
        Button btnOperate;
        ClazzManageModel dbModel;
        View root;

        public ViewHolder(View rootView) {
            root = rootView;
            etNumber = (EditText) rootView.findViewById(R.id.etNumber);
            etName = (EditText) rootView.findViewById(R.id.etName);
            btnOperate = (Button) rootView.findViewById(R.id.btnOperate);
            // The watcher is added once per holder and writes to whatever model dbModel points at
            // when the text changes.
            etNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Acts only on typing, because isChange is true while updateItem fills the
                    // fields. A code that is not found leaves the model unchanged, so the typed
                    // text is not stored.
                    if (!isChange) {
                        EmployeeModle employeeModle = TmsEmployee.getUserdata(s.toString());
                        if (employeeModle != null) {
                            dbModel.setEmployeeCode(employeeModle.getEmployee_Code());
                            dbModel.setEmployeeName(employeeModle.getEmployee_Name());
                            // The redraw rebinds the rows through updateItem, which writes the
                            // looked-up code and name into the fields under the isChange guard, so
                            // the rewrite does not trigger this lookup again.
                            notifyDataSetChanged();
                        }
                    }
                }
            });

            btnOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry by object, the model this holder is bound to, rather than
                    // by position, then redraws.
                    manageModels.remove(dbModel);
                    notifyDataSetChanged();
                }
            });
        }


        /**
         * The flag wraps both setText calls because setText notifies the text watcher straight
         * away, before it returns.
         */
        private void updateItem(ClazzManageModel model) {
            isChange = true;
            etNumber.setText(model.getEmployeeCode());
            etName.setText(model.getEmployeeName());
            isChange = false;
        }
    }
}
