/*
 * Shows the special-scan records for one day. initValue starts on today's date, builds the date
 * picker, sets the column titles and loads the list through select. Tapping the date label opens
 * the picker. onDateSet stores the picked day and calls select again. select fetches that day's
 * records from TmsScanData and shows each 13-character bill with its next site's name and a status
 * string.
 */
package com.selderix.yunda_express.activity.business.special;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.db.dbhelper.TmsScanData;
import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.model.ScanDataDbModel;
import com.selderix.yunda_express.model.SiteInformModle;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.common.Actions;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class QueryActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener{


    Button btQuery;
    TitlesListView lvList;
    TextView tvDate;

    private int type;
    private DatePickerDialog dlg;
    /**
     * The day passed to TmsScanData.select. It starts as now and is replaced on each pick.
     */
    private Date date;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_piece_query;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, QueryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        setTitle("自提件扫描");
        type = Actions.SPECIALSCAN;
    }


    @Override
    protected void initValue() {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        // Calendar months are 0-based, the same as DatePickerDialog expects, so no adjustment is
        // needed.
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        dlg = new DatePickerDialog(this, this, mYear, mMonth, mDay);
        date = c.getTime();
        tvDate.setText(DateUtil.formatDate(date));
        onInitTitlesListViews(lvList, getString(R.string.billNum), getString(R.string.TitleListView_Text1),
                getString(R.string.state));
        select();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
        Calendar c = Calendar.getInstance();
        // c.set keeps the current time of day and changes only the date. The month is 0-based, so
        // picking 5 March gives i1 = 2.
        c.set(i, i1, i2);
        date = c.getTime();
        String dateShow = DateUtil.formatDate(date);
        tvDate.setText(dateShow);
        select();
    }

    private void search() {
        dlg.show();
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


    /**
     * 查询所选日期的自提件扫描数据并加入列表
     */
    private void select() {
        List<ScanDataDbModel> modelList;
        modelList = TmsScanData.select(type, date);
        // A null result leaves the list as it is.
        if (null != modelList) {
            List<TitlesListView.BindColumn> bindColumnList = new ArrayList<>();
            for (ScanDataDbModel model : modelList) {
                if (type == Actions.SPECIALSCAN) {
                    // Only bills of exactly 13 characters are listed; rows of other lengths are
                    // skipped.
                    if(model.getScanHawb().length() == 13){
                        bindColumnList.add(new CommonBindColumn(new String[]{model.getScanHawb(),queryName(model.getNextSiteID()), StringUtils.sendScanStatusString(model.getBooleanSubmit(), model.getBoolanScan())}));
                    }
                }
            }
            lvList.addRecords(bindColumnList);
        }
    }

    @Override
    protected void onInitTitlesListViews(TitlesListView view, String... strings) {
        int n = 0;
        List<TitlesListView.Title> titlesListViews = new LinkedList<>();
        for (String s : strings) {
            // The first column (bill number) is width 100, weight 1.0; every later column is width
            // 80, weight 2.0.
            if (n == 0) {
                titlesListViews.add(new TitlesListView.Title(s, 100, 1.0F));
            } else if (n == 1) {
                titlesListViews.add(new TitlesListView.Title(s, 80, 2.0F));
            } else {
                titlesListViews.add(new TitlesListView.Title(s, 80, 2.0F));
            }
            n++;
        }
        view.setTitles(titlesListViews);
    }

    private String queryName(String nextSiteID){
        SiteInformModle site = TmsSite.findBySiteId(nextSiteID);
        // An unknown site id shows as an empty name rather than failing.
        return site == null ? "" : site.getSITE_NAME();
    }

}
