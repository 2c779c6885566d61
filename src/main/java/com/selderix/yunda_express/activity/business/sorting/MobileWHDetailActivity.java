/*
 * Shows a read-only table of the child numbers passed in the "hewbsNo" string-list extra, one
 * numbered row per entry, under two titled columns, with a back button.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.view.View;
import android.widget.Button;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.LinkedList;
import java.util.List;

public class MobileWHDetailActivity extends BaseActivity {
    TitlesListView lvListView;
    Button btnBack;

    @Override
    protected void initUI() {
        this.setTitle("移动入库子单明细");
        lvListView.onInitTitlePanel4Full();
        // The title panel is set up before onInitTitlesListViews applies the column titles.
        this.onInitTitlesListViews(lvListView, "序号", "子单号");
    }

    @Override
    protected void initValue() {
        // A missing extra shows a toast and closes the screen, while an empty list simply leaves
        // the table empty.
        List<String> strings = getIntent().getStringArrayListExtra("hewbsNo");
        if (strings != null) {
            for (int i = 0; i < strings.size(); i++) {
                // Example: ["A", "B"] gives the rows (1, A) and (2, B), so numbering starts at 1.
                lvListView.addRecord1(new CommonBindColumn(new String[]{"" + (i + 1), strings.get(i)}));
            }
        } else {
            ToastUtil.showToast(this, "子单信息有误，请重新查询集托");
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnBack:
                // The back button behaves like the system back key.
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onInitTitlesListViews(TitlesListView v, String... titles) {
        List<TitlesListView.Title> list = new LinkedList<>();
        // Only titles[0] and titles[1] are read, so callers must pass at least two titles.
        list.add(new TitlesListView.Title(titles[0], 25, 1.0F));
        list.add(new TitlesListView.Title(titles[1], 25, 4.0F));
        v.setTitles(list);
        v.setRowStatusList(1, R.color.red, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_warehouse_detail;
    }

}
