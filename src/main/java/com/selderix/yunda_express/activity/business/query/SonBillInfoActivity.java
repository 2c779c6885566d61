/*
 * Shows one waybill number and its sub-bill numbers, both read from the launching intent under
 * Actions.EWBNO and Actions.HEWBNOLIST. adapterList is replaced in initUI and then wrapped in an
 * OneitemAdapter in initValue. The list therefore shows the intent's numbers only if initUI runs
 * first. The back button is the only action.
 */
package com.selderix.yunda_express.activity.business.query;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.adapter.OneitemAdapter;
import com.selderix.yunda_express.util.common.Actions;

import java.util.ArrayList;
import java.util.List;

public class SonBillInfoActivity extends BaseScanActivity {

    private List<String> adapterList = new ArrayList<>();

    // Views are bound by SonBillInfoActivity$$ViewBinder
    ListView listView;

    TextView textView;

    private OneitemAdapter adapter;

    Button btnBack;

    @Override
    protected void initUI() {

        ButterKnife.bind(this);
        setTitle(getString(R.string.sonBillInfo));
        String ewbNo = getIntent().getStringExtra(Actions.EWBNO);
        textView.setText(ewbNo);

        // getStringArrayListExtra returns null when the extra is absent, which replaces the empty
        // initial list with null.
        adapterList = getIntent().getStringArrayListExtra(Actions.HEWBNOLIST);
    }

    @Override
    protected void initValue() {
        adapter = new OneitemAdapter(adapterList, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sonbill_info;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.queryWV_btn_Back:
                onBackPressed();
                break;
        }
    }
}
