/*
 * Lets the user search dispatch centers by name in the local TmsSite data, shown as name and code
 * columns, and returns the chosen center's name and code with RESULT_OK. launch starts it with
 * request code RetrunCode. Each text change runs a new fuzzy query and refreshes the rows.
 * siteInformModles holds the latest query result, which onItemClick reads by row position.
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

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.model.SiteInformModle;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.MyEditText;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LoadCenterNameActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    MyEditText etCenterName;
    Button btCheck;
    TitlesListView lvListview;

    /**
     * Row positions index straight into this list, so it has to stay in step with the rows last
     * passed to addRecords.
     */
    private List<SiteInformModle> siteInformModles;

    /**
     * Callers compare the requestCode in onActivityResult with this value to recognise a selection
     * from this screen.
     */
    public static final int RetrunCode = 1010;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_center;
    }

    @Override
    protected void initUI() {
        setTitle("责任分拨");
    }

    @Override
    protected void onLeftButtonClick(View v) {
        super.onLeftButtonClick(v);
        finish();
    }

    @Override
    protected void initValue() {
        lvListview.onInitTitlePanel4Full();
        onInitTitlesListViews(lvListview, "分拨名称", "分拨编码");
        // The list starts empty, so there are no rows until the first text change.
        siteInformModles = new ArrayList<>();
        lvListview.setOnItemClickListener(this);
        etCenterName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String centerName = etCenterName.getText().toString().trim();
                // A new query runs on every text change, and its result replaces the stored list.
                siteInformModles= TmsSite.getFuzzyDataByName(centerName);
                if(siteInformModles!=null){
                    List<TitlesListView.BindColumn> bindColumns=new ArrayList<>();
                    for (SiteInformModle siteInformModle:siteInformModles) {
                        bindColumns.add(new CommonBindColumn(new String[]{siteInformModle.getSITE_NAME(), siteInformModle.getSITE_CODE()}));
                    }
                    lvListview.addRecords(bindColumns);
                }
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SiteInformModle siteInformModle=siteInformModles.get(position);
        // The launching intent is reused as the result, so any extras it carried go back to the
        // caller together with "centerName" and "centerCode".
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("centerName", siteInformModle.getSITE_NAME());
        bundle.putString("centerCode", siteInformModle.getSITE_CODE());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onViewClicked() {

    }

    public static void launch(Context pageContext) {
        // The context has to be a BaseScanActivity; any other context makes the cast throw
        // ClassCastException.
        Intent intent = new Intent(pageContext, LoadCenterNameActivity.class);
        ((BaseScanActivity) pageContext).startActivityForResult(intent, RetrunCode);
    }

    @Override
    protected void onInitTitlesListViews(TitlesListView listView, String... titles) {
        List<TitlesListView.Title> titleList2 = new LinkedList<>();

        // Both columns use width 0 and weights 2:1, so the name column takes about two thirds of
        // the row. At least two titles are required, or indexing titles[1] throws.
        titleList2.add(new TitlesListView.Title(titles[0], 0, 2.0F));
        titleList2.add(new TitlesListView.Title(titles[1], 0, 1.0F));

        listView.setTitles(titleList2);
    }
}
