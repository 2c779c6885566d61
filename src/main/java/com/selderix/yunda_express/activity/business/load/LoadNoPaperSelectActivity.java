/*
 * Lets the user pick one handover document for a loading task, either from a list passed in by the
 * caller or from a server query run when no such list applies. initValue reads the intent extras
 * and then either shows the list or fires the EwbsQuery event. onEventRunSuccess then returns a
 * single result to the caller, starts the build-task screen, or fills the list. Row taps record
 * the index in select and keep a single checked flag, which onClick reads on confirm to check for
 * downloaded and paused tasks before launching the build-task screen. Backing out deletes stored
 * load records for the numbers in multiTaskNos.
 */
package com.selderix.yunda_express.activity.business.load;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.adapter.EwbsQueryAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.EwbsQueryReqModel;
import com.selderix.yunda_express.model.EwbsQueryResModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Actions;
import com.selderix.yunda_express.view.TitlesListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Describe : 交接单选择页面
 */
public class LoadNoPaperSelectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Result code sent back with a chosen document; callers compare it against this class's
     * constant, which is separate from the unqualified RESULT_OK that LoadNoPaperStartActivity
     * checks first.
     */
    public static final int RESULT_OK = 10001;
    ListView lvListView;
    Button btnBack;
    Button btnConfirm;
    private EwbsQueryReqModel model;
    private String type, siteType;
    EwbsQueryAdapter adapter;
    List<EwbsQueryResModel> selectList;
    /**
     * Document numbers the caller has already scanned. Results matching any of them are dropped,
     * and a non-null value (even an empty one) makes a single result go back through setResult
     * instead of launching a task.
     */
    List<String> scannedNos;
    /**
     * Task numbers already downloaded, read from the Actions.EWBNO extra; used to refuse
     * reselecting them, to count the remaining choices, and to delete their records on back.
     */
    private ArrayList<String> multiTaskNos;
    /**
     * Index of the chosen row in selectList, or -1 until the user taps one; confirm is refused
     * while it is -1.
     */
    private int select = -1;
    private String firstCarNo;
    public static final String TAG = "";

    @Override
    protected void initUI() {
        setTitle("交接单选择");
        showLeftButton(true);
        lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every flag is cleared before one is set, so at most one row is checked and the
                // adapter's selection matches select.
                select = position;
                setNoCheck();
                selectList.get(position).setCheck(true);
                adapter.notifyDataSetChanged();
            }
        });


    }

    /**
     * 设置默认无选中
     */
    private void setNoCheck() {
        for (EwbsQueryResModel data : selectList) {
            data.setCheck(false);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_unload_nopaper_select;
    }

    @Override
    protected void initValue() {
        model = (EwbsQueryReqModel) getIntent().getSerializableExtra("model");
        scannedNos = getIntent().getStringArrayListExtra("list");
        selectList = (List<EwbsQueryResModel>) getIntent().getSerializableExtra("mList");
        type = getIntent().getStringExtra("type");
        siteType = getIntent().getStringExtra("siteType");
        multiTaskNos = getIntent().getStringArrayListExtra(Actions.EWBNO);
        firstCarNo = getIntent().getStringExtra("firstCarNo");

        registerCodeForEventListener(BusinessEventCode.EwbsQuery);
        // A caller-supplied non-empty list is shown as it is only when no query model came with
        // it; otherwise the list is replaced by an empty one that the query result fills. Check
        // flags are reset so no earlier selection shows.
        if (selectList != null && selectList.size() > 0 && model == null) {
            for (EwbsQueryResModel data : selectList) {
                data.setCheck(false);
            }
            adapter = new EwbsQueryAdapter(this, selectList);
            lvListView.setAdapter(adapter);
        } else {
            selectList = new ArrayList<>();
            showProgress("请稍等...");
            // The second argument is read back in onEventRunSuccess as param index 1 to recognise
            // the reply to this request.
            runEvent(BusinessEventCode.EwbsQuery, model, "");
        }

    }

    @Override
    protected void onInitTitlesListViews(TitlesListView obj, String... strings) {
        List<TitlesListView.Title> titles = new LinkedList<>();
        // Column widths are 50, 75 and 200, all with weight 1.0; strings must hold at least three
        // titles or the indexing throws.
        titles.add(new TitlesListView.Title(strings[0], 50, 1.0F));
        titles.add(new TitlesListView.Title(strings[1], 75, 1.0F));
        titles.add(new TitlesListView.Title(strings[2], 200, 1.0F));
        obj.setTitles(titles);
    }


    @Override
    public void onBackPressed() {
        // Leaving deletes stored records for every number in multiTaskNos under both types "22"
        // and "2201", then finishes directly rather than calling super.onBackPressed.
        if (multiTaskNos != null && multiTaskNos.size() > 0) {
            TmsLoadUnload.getInstance().deleteByEwbsListNo(multiTaskNos, "22");
            TmsLoadUnload.getInstance().deleteByEwbsListNo(multiTaskNos, "2201");
        }
        finish();
    }

    @Override
    protected void onLeftButtonClick(View v) {
        onBackPressed();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnBuildConfirm:


                if (select == -1) {
                    ToastUtil.showToast(this, "请先选择一个交接单");
                    return;
                }

                // A row whose document number is already in multiTaskNos cannot be confirmed
                // again.
                if (multiTaskNos != null && multiTaskNos.size() > 0) {
                    for (String data : multiTaskNos) {
                        if (data.equals(selectList.get(select).getHdvrCd())) {
                            ToastUtil.showToast(this, "该交接单已经下载，请重新选择");
                            return;

                        }
                    }
                }

                // If the chosen document has a paused type-"22" record, it may resume only when
                // exactly one row is not yet downloaded. For example, 3 rows and 2 downloaded
                // numbers give 3 - 2 = 1, so the task opens, while 3 rows and 1 downloaded give 2
                // and an error is shown.
                if (selectList != null && selectList.size() > 0 && TmsLoadUnload.getInstance().findPauseByEwbsListNo(selectList.get(select).getHdvrCd(), "22")) {
                    if (selectList.size() - (multiTaskNos == null ? 0 : multiTaskNos.size()) == 1) {
                        ActivityEntry.buildTaskActivityLaunch1(this, "22", selectList.get(select).getHdvrCd(), "1", selectList, multiTaskNos, firstCarNo, siteType);
                        finish();
                    } else {
                        ToastUtil.showError(this, getString(R.string.BuildTask_Text0));
                    }

                    return;
                } else if (selectList != null && TmsLoadUnload.getInstance().findPauseByEwbsListNo(selectList.get(select).getHdvrCd(), "23")) {
                    ToastUtil.showError(this, getString(R.string.BuildTask_Text0));
                    return;
                }
                // Type "1" opens a type-"23" task and keeps this screen open. Any other type opens
                // a type-"22" task carrying the full list and the downloaded numbers, then closes
                // this screen.
                if ("1".equals(type)) {
                    ActivityEntry.buildTaskActivityLaunch(this, "23", selectList.get(select).getHdvrCd(), "1", "");
                } else {
                    ActivityEntry.buildTaskActivityLaunch1(this, "22", selectList.get(select).getHdvrCd(), "1", selectList, multiTaskNos, firstCarNo, siteType);
                    finish();
                }
                break;
        }
    }


    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        // The progress dialog is dismissed for any successful event, not only for this screen's
        // query.
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.EwbsQuery) {
            if ("".equals(event.getParamAtIndex(1))) {
                List<EwbsQueryResModel> dataList = (List<EwbsQueryResModel>) event.getReturnParamAtIndex(0);
                if (dataList != null && dataList.size() > 0) {
                    // A single result skips the list. It is rejected if already scanned, returned
                    // to a caller that passed scannedNos, or otherwise opened directly as a task.
                    if (dataList.size() == 1) {
                        if (scannedNos != null && scannedNos.size() > 0) {
                            for (String data : scannedNos) {
                                if (data.equals(dataList.get(0).getHdvrCd())) {
                                    ToastUtil.showToast(this, "所查出的唯一交接单已扫描");
                                    finish();
                                    return;
                                }
                            }
                        }
                        // Reached when scannedNos is non-null but does not contain the number,
                        // including when it is empty; the whole result object goes back under
                        // Actions.EWBNO with result code 10001.
                        if (scannedNos != null) {
                            Intent intent = new Intent();
                            intent.putExtra(Actions.EWBNO, (Serializable) dataList.get(0));
                            intent.putExtra("first_carNo", firstCarNo);
                            intent.putExtra("site_type", siteType);
                            setResult(LoadNoPaperSelectActivity.RESULT_OK, intent);
                            finish();
                            return;
                        }


                        if ("1".equals(type)) {
                            // The task carries the query model's sdocId; type "1" selects task
                            // type "23", and any other type selects "22".
                            ActivityEntry.buildTaskActivityLaunch(this, "23", dataList.get(0).getHdvrCd(), "1", model.getSdocId(), firstCarNo, siteType);
                        } else {
                            ActivityEntry.buildTaskActivityLaunch(this, "22", dataList.get(0).getHdvrCd(), "1", model.getSdocId(), firstCarNo, siteType);
                        }
                        finish();
                        return;
                    }
                    new LinkedList<>();

                    // Several results are filtered against scannedNos: for example, results A, B
                    // and C with A already scanned leave B and C in selectList.
                    if (scannedNos != null && scannedNos.size() > 0) {
                        for (EwbsQueryResModel data : dataList) {
                            if (!scannedNos.contains(data.getHdvrCd())) {
                                selectList.add(data);
                            }
                        }
                    } else {
                        selectList.addAll(dataList);
                    }

                    if (selectList.size() == 0) {
                        ToastUtil.showToast(this, "所有查出的交接单都已扫描");
                        finish();
                    } else if (selectList.size() == 1) {
                        Intent intent = new Intent();
                        intent.putExtra(Actions.EWBNO, selectList.get(0).getHdvrCd());
                        intent.putExtra("first_carNo", firstCarNo);
                        intent.putExtra("site_type", siteType);
                        setResult(LoadNoPaperSelectActivity.RESULT_OK, intent);
                        finish();
                    } else {
                        adapter = new EwbsQueryAdapter(this, selectList);
                        lvListView.setAdapter(adapter);
                    }
                }
            }
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.EwbsQuery) {
            String msg = (String) event.getReturnParamAtIndex(0);
            // Only these two server messages get special handling; a parameter error sends the
            // user back to the start screen and closes this one.
            if ("未查询到符合条件的交接单".equals(msg)) {
                ToastUtil.showToast(this, "未查询到任何交接单");
            }

            if ("参数异常，请检查data".equals(msg)) {
                ActivityEntry.unloadNoPaperStartActivityLaunch(this);
                finish();
            }

        }
        // The first return param is logged as the failure message for every failed event, whatever
        // its code.
        LogUtil.error((String) event.getReturnParamAtIndex(0));
    }
}
