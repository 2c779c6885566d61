/*
 * Lists problem-registration records stored on the device, starting from the time shown in
 * etStart. The field defaults to today at 00:00:00, and tapping it opens a calendar picker. A
 * picked date rewrites the field and reruns the query. Results are reduced to one record per
 * doc_id, keeping the first. Tapping a row opens ProblemQueryActivity with that doc_id as the
 * "barcode" extra, and that screen queries it at once.
 */
package com.selderix.yunda_express.activity.business.problem;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.adapter.BaseRecyclerAdapter;
import com.selderix.yunda_express.adapter.problem.ProblemQueryRecordAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsProblemRecord;
import com.selderix.yunda_express.model.problem.ProblemRegisterReq;
import com.selderix.yunda_express.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ProblemQueryRecordActivity extends BaseActivity implements CalendarDatePickerDialogFragment.OnDateSetListener, BaseRecyclerAdapter.OnRecyclerItemClickListener {
    public static final String TAG = ProblemQueryRecordActivity.class.getSimpleName();
    EditText etStart;
    RecyclerView recyclerView;

    private ProblemQueryRecordAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem_query_record;
    }

    @Override
    protected void initUI() {
        // etStart and recyclerView stay null until this bind.
        ButterKnife.bind(this);
    }

    @Override
    protected void initValue() {
        setTitle("问题件记录");
        // The field's text is the only filter given to the query, so the date and its appended
        // 00:00:00 time together form the start bound.
        etStart.setText(DateUtil.getYMD() + " 00:00:00");
        queryData();
    }

    private void queryData() {
        // The trimmed text of etStart is passed as-is to TmsProblemRecord's query.
        List<ProblemRegisterReq> list = TmsProblemRecord.getInstance().query(etStart.getText().toString().trim());
        // With no records, an existing adapter is cleared, and no adapter is created if none
        // exists yet.
        if (list == null || list.size() == 0) {
            if (mAdapter != null) {
                mAdapter.clear();
            }
        } else {
            // 去掉重复
            List<ProblemRegisterReq> listReq = new ArrayList<>();
            for (ProblemRegisterReq str : list) {
                boolean isExist = isExist(str.getDoc_id(), listReq);
                if (isExist) {
                    continue;
                }
                listReq.add(str);
            }
            initAdapter(listReq);
        }
    }

    private boolean isExist(String str, List<ProblemRegisterReq> list) {
        for (ProblemRegisterReq s : list) {
            if (str.equals(s.getDoc_id())) {
                return true;
            }
        }
        return false;
    }

    private void initAdapter(List<ProblemRegisterReq> list) {
        if (mAdapter == null) {
            mAdapter = new ProblemQueryRecordAdapter(this, list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mAdapter);
        } else {
            // Later queries pass the deduplicated list to the existing adapter's add method.
            mAdapter.add(list);
        }
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.et_start:
                chooseDate();
                break;
        }
    }

    private void chooseDate() {
        CalendarDatePickerDialogFragment fragment = new CalendarDatePickerDialogFragment();
        fragment.setOnDateSetListener(this)
                .setFirstDayOfWeek(1)
                .setDateRange(null, null)
                .setDoneText("确定")
                .setCancelText("取消")
                .setThemeLight()
                .show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        // For example, monthOfYear 2 and dayOfMonth 5 become month "03" and day "05", so the field
        // reads year-03-05 00:00:00 before the list is queried again.
        int i = monthOfYear + 1;       // 月份从0开始
        String month = i < 10 ? "0" + i : String.valueOf(i);
        String day = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
        String date = year + "-" + month + "-" + day + " 00:00:00";
        etStart.setText(date);
        queryData();
    }

    @Override
    public void onItemClick(int position) {
        // Positions index the deduplicated list that was handed to the adapter, so each row maps
        // to one doc_id.
        ProblemRegisterReq model = mAdapter.getItem(position);
        Intent intent = new Intent(this, ProblemQueryActivity.class);
        intent.putExtra("barcode", model.getDoc_id());
        startActivity(intent);
    }
}
