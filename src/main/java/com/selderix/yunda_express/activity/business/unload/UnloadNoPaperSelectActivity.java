/*
 * Lets the user pick one number from a two-column table, leaves out numbers already scanned, and
 * returns the choice to the caller under Actions.EWBNO with result code 10002. initValue takes the
 * candidates straight from the "multi_task_ewbs_list" extra, or runs an asynchronous EwbsQuery
 * whose success callback builds them. Both paths end in initList, which filters, numbers and shows
 * the rows. When zero or one row is left the screen closes by itself, so the user only chooses
 * when two or more remain.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.model.EwbsQueryReqModel;
import com.selderix.yunda_express.model.EwbsQueryResModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Actions;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 无交接单卸车 交接单选择 Activity
 */

public class UnloadNoPaperSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener{


    /**
     * This field hides Activity.RESULT_OK (-1) inside this class, so every setResult here sends
     * 10002, the value UnloadNoPaperStartActivity checks for.
     */
    public static final int RESULT_OK = 10002;

    TitlesListView lvListView;
    Button btnBack;
    Button btnConfirm;

    List<String> list;
    /**
     * Numbers already scanned, from the "list" extra; any candidate equal to one of them is left
     * out of the table.
     */
    List<String> mEwbsListNos;
    List<String> multiTaskNos;

    @Override
    protected void initUI() {
        setTitle("交接单选择");
        showLeftButton(true);
        onInitTitlesListViews(lvListView, "序号", "交接单号");
    }

    @Override
    protected void initValue() {
        EwbsQueryReqModel model = (EwbsQueryReqModel) getIntent().getSerializableExtra("model");
        mEwbsListNos = getIntent().getStringArrayListExtra("list");
        multiTaskNos = getIntent().getStringArrayListExtra("multi_task_ewbs_list");
        // The multi-task extra takes precedence over the query model; with neither present the
        // screen closes at once without setting a result.
        if (multiTaskNos != null && multiTaskNos.size() > 0) {
            list = multiTaskNos;
            initList();
        } else if (model != null) {
            registerCodeForEventListener(BusinessEventCode.EwbsQuery);
            showProgress("请稍等...");
            runEvent(BusinessEventCode.EwbsQuery, model);
        } else {
            finish();
        }
    }

    @Override
    protected void onInitTitlesListViews(TitlesListView lvListView, String... title) {
        // Column 0 holds the running row number and column 1 the number itself, which onClick and
        // initList read back; at least two titles must be passed.
        List<TitlesListView.Title> titles = new LinkedList<>();
        titles.add(new TitlesListView.Title(title[0], 50, 1.0F));
        titles.add(new TitlesListView.Title(title[1], 250, 1.0F));
        lvListView.setTitles(titles);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btnBuildConfirm:
                // A negative choice position means no row is selected, so the toast asks for one
                // and the screen stays open.
                if (lvListView.getChoicePostion() < 0) {
                    ToastUtil.showToast(UnloadNoPaperSelectActivity.this, "请先选择一个交接单");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(Actions.EWBNO, lvListView.getItemValOfI(1, lvListView.getChoicePostion()));
                setResult(UnloadNoPaperSelectActivity.RESULT_OK, intent);
                finish();
                break;
            case R.id.btnBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        if(event.getEventCode() == BusinessEventCode.EwbsQuery){
            // Each query result contributes its getHdvrCd value, in result order, before initList
            // filters and numbers them.
            List<EwbsQueryResModel> models = (List<EwbsQueryResModel>) event.getReturnParamAtIndex(0);
            list = new ArrayList<>();
            for (EwbsQueryResModel suc_model : models) {
                list.add(suc_model.getHdvrCd());
            }
            initList();
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        String msg = (String) event.getReturnParamAtIndex(0);
        LogUtil.error(msg);

        // An EwbsQuery failure closes the screen with code 10002 but no EWBNO extra, which the
        // start screen's onActivityResult ignores because it needs a non-empty EWBNO; only the
        // "none found" message gets its own toast.
        if (event.getEventCode() == BusinessEventCode.EwbsQuery) {
            if ("未查询到符合条件的交接单".equals(msg)) {
                ToastUtil.showToast(this, "未查询到任何交接单");
            }
            setResult(UnloadNoPaperSelectActivity.RESULT_OK, new Intent());
            finish();
        }
    }

    private void initList() {
        // A null or empty list adds no rows and leaves the screen open with an empty table.
        if (list != null && list.size() > 0) {
            List<TitlesListView.BindColumn> bindColumns = new LinkedList<TitlesListView.BindColumn>();
            if (list.size() == 1) {
                // A single candidate that is already scanned makes the screen toast and close
                // without setResult, so the caller sees the default cancelled result.
                if (mEwbsListNos != null && mEwbsListNos.size() > 0) {
                    for (String ewbsNo : mEwbsListNos) {
                        if (ewbsNo.equals(list.get(0))) {
                            ToastUtil.showToast(UnloadNoPaperSelectActivity.this, "所查出的唯一交接单已扫描");
                            finish();
                            return;
                        }
                    }
                }
                bindColumns.add(new CommonBindColumn(new String[]{"1", list.get(0)}));
            } else {
                // Row numbers count only kept rows; for example, candidates [A, B, C] with B
                // scanned give rows "1"/A and "2"/C.
                int index = 1;
                for (int i = 0; i < list.size(); i++) {
                    boolean scanned = false;
                    if (mEwbsListNos != null && mEwbsListNos.size() > 0) {
                        for (String ewbsNo : mEwbsListNos) {
                            if (ewbsNo.equals(list.get(i))) {
                                scanned = true;
                            }
                        }
                    }
                    if (!scanned) {
                        bindColumns.add(new CommonBindColumn(new String[]{index + "", list.get(i)}));
                        index++;
                    }
                }
            }
            lvListView.addRecords(bindColumns);
            // Zero rows means every candidate was scanned; the caller gets code 10002 with an
            // empty intent.
            if (lvListView.getCount() == 0) {
                ToastUtil.showToast(UnloadNoPaperSelectActivity.this, "所有查出的交接单都已扫描");
                setResult(UnloadNoPaperSelectActivity.RESULT_OK, new Intent());
                finish();
                return;
            }
            // With exactly one row left its number is returned at once, without waiting for a tap.
            if (lvListView.getCount() == 1) {
                Intent intent = new Intent();
                intent.putExtra(Actions.EWBNO, lvListView.getItemValOfI(1, 0));
                setResult(UnloadNoPaperSelectActivity.RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unload_nopaper_select_1;
    }
}
