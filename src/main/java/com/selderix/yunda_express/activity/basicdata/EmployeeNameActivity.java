/*
 * Lets the user type part of an employee code, lists the matching employees from the local table,
 * and returns the picked row to the caller. Each text change reruns the fuzzy query, replaces
 * employeeModles and rebuilds the two-column rows in the same order. A list position therefore
 * indexes straight into employeeModles. launch starts the screen for a result, and the caller
 * reads the code and name from the returned intent.
 */
package com.selderix.yunda_express.activity.basicdata;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.db.dbhelper.TmsEmployee;
import com.selderix.yunda_express.model.EmployeeModle;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.MyEditText;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an employee by code. Returns RESULT_OK with the "employeeCode" and "employeeName" extras.
 */
public class EmployeeNameActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    MyEditText etEmployeeCode;
    TitlesListView lvListview;

    /**
     * Replaced, not cleared, on each query, and read by onItemClick to map a tapped position back
     * to an employee.
     */
    private List<EmployeeModle> employeeModles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_employee_name;
    }

    @Override
    protected void initUI() {
        setTitle("员工选择");
        etEmployeeCode = (MyEditText) findViewById(R.id.etEmployeeCode);
        lvListview = (TitlesListView) findViewById(R.id.lvListview);
    }

    @Override
    protected void initValue() {
        onInitTitlesListViews(lvListview, "员工编码", "员工名称");
        lvListview.setOnItemClickListener(this);
        etEmployeeCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 按员工编码模糊查询，列表与 employeeModles 一一对应
                employeeModles = TmsEmployee.getFuzzydata(s.toString().trim());
                List<TitlesListView.BindColumn> bindColumns = new ArrayList<>();
                for (EmployeeModle employeeModle : employeeModles) {
                    bindColumns.add(new CommonBindColumn(new String[]{employeeModle.getEmployee_Code(), employeeModle.getEmployee_Name()}));
                }
                lvListview.addRecords(bindColumns);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Depends on the rows shown matching the order of employeeModles as built in
        // afterTextChanged.
        EmployeeModle employeeModle = employeeModles.get(position);
        Intent intent = new Intent();
        intent.putExtra("employeeCode", employeeModle.getEmployee_Code());
        intent.putExtra("employeeName", employeeModle.getEmployee_Name());
        // RESULT_OK plus finish hands the two extras back to the activity that called launch.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * requestCode comes back unchanged in the caller's onActivityResult, so the caller can tell
     * this result apart.
     */
    public static void launch(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, EmployeeNameActivity.class), requestCode);
    }
}
