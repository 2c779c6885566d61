/*
 * Shows the locally stored headless scans for one chosen day. initValue sets the day to today,
 * creates the date picker seeded with today, shows the formatted date and loads that day's rows
 * through select. Tapping the date text opens the picker, and onDateSet then replaces the shared
 * date field and calls select again. The picker is created in initValue, so search depends on
 * initValue having run first.
 */
package com.selderix.yunda_express.activity.business.warehouse;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.db.dbhelper.TmsHeadless;
import com.selderix.yunda_express.model.HeadlessDbModel;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 历史无头件记录
 */

public class HistoryHeadless extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    TextView tvData;

    Button btnQuery;

    TitlesListView lvList;

    private DatePickerDialog dlg;

    /**
     * The day currently queried. It shares state between initValue, onDateSet and select, and it
     * keeps the current time of day because only the date fields are set.
     */
    private Date date;


    public static void launch(Context context) {
        Intent intent = new Intent(context, HistoryHeadless.class);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        setTitle("列表");
        onInitTitlesListViews(lvList, getString(R.string.headless_number),
                getString(R.string.headless_scanman),
                getString(R.string.headless_scantime));
    }

    @Override
    protected void initValue() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);                    //获取年份
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects, so no
        // adjustment is made.
        int monthOfYear = c.get(Calendar.MONTH);            //获取月份
        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);      //获取日期

        dlg = new DatePickerDialog(this, this, year, monthOfYear, dayOfMonth);

        date = c.getTime();
        tvData.setText(DateUtil.formatDate(date));
        select();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_query:
                break;
            case R.id.tv_date:
                search();
                break;
        }
    }

    private void search() {
        dlg.show();
    }

    private void select() {
        List<HeadlessDbModel> models = TmsHeadless.getInstance().selectHeadlessList(date);
        // If the store returns null, the list keeps whatever it already showed.
        if (models != null) {
            List<TitlesListView.BindColumn> columns = new ArrayList<>();
            for (HeadlessDbModel model : models) {
                columns.add(new CommonBindColumn(new String[]{model.getHeadlessnum(), model.getScan_man(), model.getScanTime()}));
            }
            // The rows replace what the list showed for the previous date.
            lvList.addRecords(columns);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // The picker's month is zero-based and goes straight into Calendar.set; picking March
        // gives month 2.
        c.set(year, month, dayOfMonth);
        date = c.getTime();
        String s = DateUtil.formatDate(date);
        tvData.setText(s);
        select();
    }

    @Override
    protected void onInitTitlesListViews(TitlesListView listView, String... args) {
        List<TitlesListView.Title> titles = new LinkedList<>();
        titles.add(new TitlesListView.Title(args[0], 100, 1));
        titles.add(new TitlesListView.Title(args[1], 50, 1));
        titles.add(new TitlesListView.Title(args[2], 100, 1));
        listView.setTitles(titles);
    }

    @Override
    protected void onLeftButtonClick(View v) {
        // The left title button behaves like back, which only finishes this screen.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_headless_history;
    }
}
