/*
 * Lets the user pick a vehicle plate number from a list loaded through the CarLicQuery business
 * event, narrow the list by typing, and return the choice to the caller. initValue registers for
 * the event, shows a progress dialog and runs it. On success the returned list is stored and
 * shown, and the text filter is attached; on failure the returned message is shown and the screen
 * closes. Tapping a row returns that row's text in the "carLic" extra with result code 1.
 */
package com.selderix.yunda_express.activity.basicdata;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.selderix.corelib.event.Event;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.CarLicenseQueryRunner;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.MyEditText;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 功能，车牌号查询
 */
public class CarLicRawQueryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * These view fields are assigned by the matching ViewBinder's bind method.
     */
    MyEditText etStationcode;
    Button btCheck;
    TitlesListView lvListview;

    /**
     * Holds the full, unfiltered result; every filter pass starts from this list, so deleting
     * typed text brings back earlier entries.
     */
    List<CarLicenseQueryRunner.CarLicenseModel> carLics;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, CarLicRawQueryActivity.class);
        // Starts with request code 0; the caller receives result code 1 and the "carLic" extra on
        // a selection.
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carlic_raw_query;
    }

    @Override
    protected void onLeftButtonClick(View v) {
        super.onLeftButtonClick(v);
    }

    @Override
    protected void initUI() {
        setTitle("车牌号查询");
        // A single column is shown, titled with the plate-number heading.
        lvListview.onInitTitlePanel4Full();
        onInitTitlesListViews(lvListview, "车牌号");
    }

    @Override
    protected void initValue() {
        // Registering before runEvent makes sure the result is delivered to this activity's
        // success and failure callbacks.
        registerCodeForEventListener(BusinessEventCode.CarLicQuery);
        showProgress("请稍等...");
        runEvent(BusinessEventCode.CarLicQuery);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
       // Reads the text of the tapped row's column 0 instead of indexing carLics, so the value is
       // right even when the list is filtered.
       String carLic =  lvListview.getItemValOfI(0, position);
       Intent intent = new Intent();
        intent.putExtra("carLic", carLic);
        setResult(1, intent);
        finish();
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.CarLicQuery) {
            // On success, the first return parameter is the list of plate models.
            carLics = (List<CarLicenseQueryRunner.CarLicenseModel>) event.getReturnParamAtIndex(0);
            initList();
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.CarLicQuery) {
            // On failure, the first return parameter is the message text, which is shown before
            // the screen closes.
            String obj = (String) event.getReturnParamAtIndex(0);
            ToastUtil.showToast(this, obj);
            this.finish();
        }
    }

    private void initList() {
        // A null or empty result only shows a toast; the click listener and text filter are still
        // attached.
        if (carLics != null && carLics.size() > 0) {
            List<TitlesListView.BindColumn> bindColumns = new ArrayList<>();
            for (CarLicenseQueryRunner.CarLicenseModel carLic : carLics) {
                bindColumns.add(new CommonBindColumn(new String[]{carLic.getCarLic()}));
            }
            lvListview.addRecords(bindColumns);
        } else {
            ToastUtil.showToast(this,"没有车牌号");
        }

        lvListview.setOnItemClickListener(this);
        // The filter is attached only after the first successful load, so text typed before the
        // data arrives filters nothing.
        etStationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The match is a case-insensitive substring test: input "ab" matches "XAB12", and
                // empty input matches every plate because any string contains "".
                String carLicCodeFuzzy = etStationcode.getText().toString().trim();
                if (carLics != null) {
                    List<TitlesListView.BindColumn> bindColumns = new ArrayList<>();
                    for (CarLicenseQueryRunner.CarLicenseModel carLic : carLics) {
                        if (carLic.getCarLic().toLowerCase().contains(carLicCodeFuzzy.toLowerCase())) {
                            bindColumns.add(new CommonBindColumn(new String[]{carLic.getCarLic()}));
                        }
                    }
                    lvListview.addRecords(bindColumns);
                }
            }
        });
    }

    @Override
    protected void onInitTitlesListViews(TitlesListView listView, String... titles) {
        // The second title gets width 150 and every other title gets 50, all with weight 1.0; with
        // the single title used here, only 50 applies.
        List<TitlesListView.Title> titleList2 = new LinkedList<>();
        int tag = 0;
        for (String title : titles) {
            if (tag == 1) {
                titleList2.add(new TitlesListView.Title(title, 150, 1.0F));
            } else {
                titleList2.add(new TitlesListView.Title(title, 50, 1.0F));
            }
            tag++;
        }
        listView.setTitles(titleList2);
    }
}
