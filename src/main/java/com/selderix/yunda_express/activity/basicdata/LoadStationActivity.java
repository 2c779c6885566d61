/*
 * Lets the user pick a site, either of any type, of the distribution type or of the outlet type,
 * and hands its code and name back to the calling screen. A caller starts it through launch or
 * launch1, which open it for a result and record the mode in the shared static Actions.tag. initUI
 * picks the title from that tag, and initValue loads sites from TmsSite according to the
 * stationType extra. initValue then filters the sites by tag, fills the two-column list and
 * attaches a text watcher that re-queries as the user types. Tapping a row puts stationName and
 * stationCode on the result and closes the screen.
 */
package com.selderix.yunda_express.activity.basicdata;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.corelib.util.LogUtil;
import com.selderix.corelib.util.ToastUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.model.SiteInformModle;
import com.selderix.yunda_express.util.common.Actions;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.MyEditText;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 加载站点信息【分拨、网点】
 */
public class LoadStationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    MyEditText etStationcode;
    Button btCheck;
    TextView tvStationName;
    TitlesListView lvListview;
    private List<SiteInformModle> siteInformModles;
    int stationType;//分拨、网点类型

    /**
     * Sends no stationType extra, so initValue reads -1 and loads every site. The context must be
     * a BaseScanActivity or the cast throws ClassCastException; the pick arrives in that
     * activity's onActivityResult with request code 0.
     */
    public static void launch(Context context, int tag) {
        Intent intent = new Intent(context, LoadStationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ((BaseScanActivity) context).startActivityForResult(intent, 0);
        // The mode travels in a static field rather than the intent, and initUI and initValue both
        // read it, so it holds whatever the last launch wrote.
        Actions.tag = tag;
    }

    /**
     * Same as launch, but stationType is sent as an extra: 0 selects the distribution type and 1
     * the outlet type in initValue and in the search.
     */
    public static void launch1(Context context,int tag, int stationType) {
        Intent intent = new Intent(context, LoadStationActivity.class);
        intent.putExtra("stationType", stationType);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ((BaseScanActivity) context).startActivityForResult(intent,
                0);
        Actions.tag = tag;
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        // Tags 0, 3 and 4 share the next-station title, 1 shows the previous-station title and 2 a
        // fixed query title; any other tag leaves the title unchanged.
        if (Actions.tag == 0 || Actions.tag == 3) {
            setTitle(R.string.view_nextstation);
        } else if (Actions.tag == 1) {
            setTitle(R.string.view_beforestation);
        } else if(Actions.tag == 2){
            setTitle("站点查询");
        } else if (Actions.tag == 4) {
            setTitle(R.string.view_nextstation);
        }
    }

    @Override
    protected void onLeftButtonClick(View v) {
        super.onLeftButtonClick(v);
        finish();
    }

    @Override
    protected void initValue() {
        // -1 is the fallback when no extra was sent. A value other than -1, 0 or 1 leaves
        // siteInformModles null, so the no-sites toast is shown.
        stationType = getIntent().getIntExtra("stationType", -1);
        lvListview.onInitTitlePanel4Full();
        // The code goes in column 0 and the site name in column 1; onInitTitlesListViews makes the
        // second column the wider one.
        onInitTitlesListViews(lvListview, getString(R.string.view_number), getString(R.string.view_deststation));
        if (stationType == -1) {
            siteInformModles = TmsSite.getAll();
        } else if (stationType == 0) {
            LogUtil.info("选择的类型=分拨" );
            // The distribution type is queried with false and the outlet type with true.
            siteInformModles = TmsSite.getTypeByCode(false);
        } else if (stationType == 1) {
            LogUtil.info("选择的类型=网点" );
            siteInformModles = TmsSite.getTypeByCode(true);
        }
        if (siteInformModles != null && siteInformModles.size() > 0) {
            List<TitlesListView.BindColumn> list = new ArrayList<>();
            // Tag 3 keeps only codes beginning with 57; for example 5710 is kept and 5610 is
            // dropped.
            if (Actions.tag == 3) { //只保留以57开头的站点
                for (SiteInformModle modle : siteInformModles) {
                    if (modle.getSITE_CODE().startsWith("57")) {
                        list.add(new CommonBindColumn(new String[]{modle.getSITE_CODE(), modle.getSITE_NAME()}));
                    }
                }
                lvListview.addRecords(list);
            } else if (Actions.tag == 4) {
                for (SiteInformModle modle : siteInformModles) {
                    if ("1".equals(modle.getTO_WINDOW())) {
                        list.add(new CommonBindColumn(new String[]{modle.getSITE_CODE(), modle.getSITE_NAME()}));
                    } else if (modle.getSITE_CODE().startsWith("57")) {
                        list.add(new CommonBindColumn(new String[]{modle.getSITE_CODE(), modle.getSITE_NAME()}));
                    }
                }
                if (list.size() == 0) {
                    ToastUtil.showToastWithErrorSound(LoadStationActivity.this,"无可选站点，请重新下载站点信息或向有关人员反馈");
                }
                lvListview.addRecords(list);
            } else {
                for (SiteInformModle modle : siteInformModles) {
                    // This check only writes a log line; every site is added either way.
                    if (modle.getSITE_CODE().equals("56100868")) {
                        LogUtil.info("有目标值");
                    }
                    list.add(new CommonBindColumn(new String[]{modle.getSITE_CODE(), modle.getSITE_NAME()}));
                }
                lvListview.addRecords(list);
            }
        } else {
            // Reached when the query returned null or an empty list.
            ToastUtil.showToast(this, "没有站点");
        }
        lvListview.setOnItemClickListener(this);
        etStationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text is trimmed before the length rule, so surrounding spaces are not counted.
                String station = etStationcode.getText().toString().trim();
                // 数字编码至少输入5位才查询，非数字开头则立即查询
                if (station.length() > 0 && (station.length() >= 5 || !Character.isDigit(station.charAt(0)))) {
                    // Any other stationType runs no query, so the previously loaded list is
                    // filtered again without the typed text.
                    if (stationType==-1){
                        siteInformModles = TmsSite.getFuzzyDataByCode(station);
                    } else if (stationType ==0){ //分拨
                        siteInformModles = TmsSite.getFuzzyDataByCodeAndType(station,0);
                    }else if (stationType == 1){//网点
                        siteInformModles = TmsSite.getFuzzyDataByCodeAndType(station,1);
                    }
                    // The filters repeat initValue's tag 3 and tag 4 rules, so search results
                    // follow the same limits as the first list.
                    if (siteInformModles != null) {
                        List<TitlesListView.BindColumn> list = new ArrayList<>();
                        for (SiteInformModle modle : siteInformModles) {
                            if (Actions.tag == 3) { //只保留以57开头的站点
                                if (modle.getSITE_CODE().startsWith("57")) {
                                    list.add(new CommonBindColumn(new String[]{modle.getSITE_CODE(), modle.getSITE_NAME()}));
                                }
                            } else if (Actions.tag == 4) {
                                if ("1".equals(modle.getTO_WINDOW())) {
                                    list.add(new CommonBindColumn(new String[]{modle.getSITE_CODE(), modle.getSITE_NAME()}));
                                } else if (modle.getSITE_CODE().startsWith("57")) {
                                    list.add(new CommonBindColumn(new String[]{modle.getSITE_CODE(), modle.getSITE_NAME()}));
                                }
                            } else {
                                list.add(new CommonBindColumn(new String[]{modle.getSITE_CODE(), modle.getSITE_NAME()}));
                            }
                        }

                        lvListview.addRecords(list);
                    }
                }
            }
        });
    }

    /**
     * Overrides the base layout of the list columns: the second title gets width 150 and every
     * other title 50, all with weight 1.0.
     */
    @Override
    protected void onInitTitlesListViews(TitlesListView listView, String... titles) {
        List<TitlesListView.Title> titleList = new LinkedList<>();
        int i = 0;
        for (String title : titles) {
            if (i == 1) {
                titleList.add(new TitlesListView.Title(title, 150, 1.0F));
            } else {
                titleList.add(new TitlesListView.Title(title, 50, 1.0F));
            }
            i++;
        }
        listView.setTitles(titleList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_station;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes the list's records, which initValue and the watcher build as
        // CommonBindColumn rows with the code at index 0 and the name at index 1.
        CommonBindColumn commonBindColumn = (CommonBindColumn) lvListview.getRecords().get(i);
        // The launching intent is reused as the result, so its stationType extra is returned
        // alongside the picked name and code.
        Intent intent = this.getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("stationName", commonBindColumn.getAtIndex(1));
        bundle.putString("stationCode", commonBindColumn.getAtIndex(0));
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
