/*
 * Lets the user choose one handover list and start a task for it through ActivityEntry. initValue
 * either shows a list passed in the intent, when no query model came with it, or runs the
 * EwbsQuery event, whose result arrives in onEventRunSuccess or onEventRunFailed. The query result
 * is narrowed by sender site type and by numbers already scanned, and a single remaining candidate
 * starts its task directly. The confirm button checks the selection against downloaded and paused
 * tasks before launching, and going back deletes the local records of the downloaded tasks.
 */
package com.selderix.yunda_express.activity.business.unload;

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
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Actions;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询交接单
 */
public class UnLoadEwbQueryActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "";
    /**
     * Within this class the name hides the platform's Activity.RESULT_OK, which is -1.
     */
    public static final int RESULT_OK = 10001;

    ListView lvListView;

    Button btnBack;
    Button btnConfirm;

    private EwbsQueryReqModel model;
    private String type;
    private String siteType;
    private String firstCarNo;

    /**
     * Task numbers already downloaded, from the Actions.EWBNO extra; they block reselection,
     * reduce the remaining count and are deleted on back.
     */
    private ArrayList<String> multiTaskNos;

    EwbsQueryAdapter adapter;

    List<EwbsQueryResModel> selectList ;
    /**
     * Handover numbers already scanned, from the "list" extra; query results carrying one of them
     * are left out.
     */
    List<String> l;


    /**
     * Index into selectList of the tapped row; -1 until a row is tapped.
     */
    private int select = -1;


    @Override
    protected void initUI() {
        setTitle("交接单选择");
        showLeftButton(true);

        lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                select = i;
                // Clearing every check before marking the tapped row keeps at most one row
                // checked.
                setNoCheck();
                selectList.get(i).setCheck(true);
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void setNoCheck() {
        for (EwbsQueryResModel e : selectList) {
            e.setCheck(false);
        }
    }


    @Override
    protected void initValue() {
        model = (EwbsQueryReqModel)getIntent().getSerializableExtra("model");
        l = getIntent().getStringArrayListExtra("list");
        selectList = (List<EwbsQueryResModel>) getIntent().getSerializableExtra("mList");
        type = getIntent().getStringExtra("type");
        siteType = getIntent().getStringExtra("siteType");
        multiTaskNos = getIntent().getStringArrayListExtra(Actions.EWBNO);
        firstCarNo = getIntent().getStringExtra("firstCarNo");
        registerCodeForEventListener(BusinessEventCode.EwbsQuery);

        // The passed list is reused only when no query model came with it, and its checks are
        // reset; otherwise selectList starts empty and is filled from the query result.
        if (selectList != null && selectList.size() > 0 && model == null) {
            for (EwbsQueryResModel e : selectList) {
                e.setCheck(false);
            }
            adapter = new EwbsQueryAdapter(this, selectList);
            lvListView.setAdapter(adapter);
        } else {
            selectList = new ArrayList<>();
            showProgress("请稍等...");
            // The empty second argument is matched in onEventRunSuccess through
            // getParamAtIndex(1), so only this query's result is handled.
            runEvent(BusinessEventCode.EwbsQuery, model, "");
        }
    }

    @Override
    public void onBackPressed() {

        // Local records of every downloaded task are removed under both codes "22" and "2201"
        // before closing.
        if (multiTaskNos != null && multiTaskNos.size() > 0) {
            TmsLoadUnload.getInstance().deleteByEwbsListNo(multiTaskNos, "22");
            TmsLoadUnload.getInstance().deleteByEwbsListNo(multiTaskNos, "2201");
        }

        finish();
    }

    @Override
    protected void onLeftButtonClick(View view) {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unload_nopaper_select;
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
                // A list whose number is among the downloaded tasks cannot be chosen again.
                if (multiTaskNos != null && multiTaskNos.size() > 0) {
                    for (String m : multiTaskNos) {
                        if (m.equals(selectList.get(select).getHdvrCd())) {
                            ToastUtil.showToast(this, "该交接单已经下载，请重新选择");
                            return;
                        }
                    }
                }
                // For a paused "22" task, this continues only when exactly one list is not yet
                // downloaded. For example, 3 lists with 2 downloaded gives 1; without the
                // downloaded-list extra none counts as downloaded.
                if (selectList != null && selectList.size() > 0 && TmsLoadUnload.getInstance().findPauseByEwbsListNo(selectList.get(select).getHdvrCd(), "22")) {
                    if ((selectList.size() - (multiTaskNos == null ? 0 : multiTaskNos.size())) == 1) {
                        ActivityEntry.buildTaskActivityLaunch1(this, "22", selectList.get(select).getHdvrCd(), "1", selectList, multiTaskNos, firstCarNo, siteType);
                        finish();
                    } else {
                        ToastUtil.showError(this, getString(R.string.BuildTask_Text0));
                    }
                    return;
                }

                // A list paused under code "23" cannot be started again from here.
                if (selectList != null&&TmsLoadUnload.getInstance().findPauseByEwbsListNo(selectList.get(select).getHdvrCd(), "23")) {
                    ToastUtil.showError(this, getString(R.string.BuildTask_Text0));
                    return;
                }

                // Type "1" starts a "23" task and keeps this screen open; any other type starts a
                // "22" task with the whole candidate list and closes this screen.
                if ("1".equals(type)) {
                    ActivityEntry.buildTaskActivityLaunch(this, "23", selectList.get(select).getHdvrCd(), "1", "");
                } else {
                    ActivityEntry.buildTaskActivityLaunch1(this, "22", selectList.get(select).getHdvrCd(), "1", selectList, multiTaskNos,firstCarNo,siteType);
                    finish();

                }

                break;
        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        // An empty or null result only dismisses the progress, leaving the screen open with
        // nothing listed.
        if (event.getEventCode() == BusinessEventCode.EwbsQuery && "".equals(event.getParamAtIndex(1))) {
            List<EwbsQueryResModel> list = (List<EwbsQueryResModel>) event.getReturnParamAtIndex(0);
            if (list != null && list.size() > 0) {
                if (list.size() == 1) {
                    // A single result that was already scanned calls
                    // unloadNoPaperStartActivityLaunch and closes, instead of starting its task
                    // again.
                    if (l != null && l.size() > 0) {
                        for (String m : l) {
                            if (m.equals(list.get(0).getHdvrCd())) {
                                ToastUtil.showToast(this, "所查出的唯一交接单已扫描");
                                ActivityEntry.unloadNoPaperStartActivityLaunch(this, null, "");
                                finish();
                                return;
                            }
                        }
                    }
                    // The site type passed on is derived from the result's sender site code.
                    ActivityEntry.buildTaskActivityLaunch(this, "22", list.get(0).getHdvrCd(), "1", model.getSdocId(),firstCarNo,StringUtils.getSiteType(String.valueOf(list.get(0).getSndSiteCd())));
                    finish();

                } else {
                    // Results are split by sender site type: ls holds those of type "分拨" and ll
                    // the rest, and only one group is used, ls whenever it is non-empty. For
                    // example, one "分拨" result and two others leave just that one as the
                    // candidate.
                    List<EwbsQueryResModel> ls = new ArrayList<>();
                    List<EwbsQueryResModel> ll = new ArrayList<>();
                    for (EwbsQueryResModel e : list) {
                        if ("分拨".equals(StringUtils.getSiteType(String.valueOf(e.getSndSiteCd())))) {
                            ls.add(e);
                        } else {
                            ll.add(e);
                        }
                    }

                    // Numbers already scanned are dropped from the chosen group; without the
                    // scanned list the whole group is taken.
                    if (l != null && l.size() > 0) {

                        if (ls.size() > 0) {
                            for (EwbsQueryResModel m : ls) {
                                if (!l.contains(m.getHdvrCd())) {
                                    selectList.add(m);
                                }
                            }
                        } else {
                            for (EwbsQueryResModel m : ll) {
                                if (!l.contains(m.getHdvrCd())) {
                                    selectList.add(m);
                                }
                            }
                        }
                    } else {
                        if (ls.size() > 0) {
                            selectList.addAll(ls);
                        } else {
                            selectList.addAll(ll);
                        }
                    }


                    // Everything was filtered out as scanned, so unloadNoPaperStartActivityLaunch
                    // is called and this screen closes.
                    if (selectList.size() == 0) {
                        ToastUtil.showToast(this, "所有查出的交接单都已扫描");
                        ActivityEntry.unloadNoPaperStartActivityLaunch(this,null,"");
                        finish();
                    } else {
                        if (ls.size() > 0) {
                            // The first remaining "分拨" list becomes the task, with all remaining
                            // lists passed along.
                            ActivityEntry.buildTaskActivityLaunch1(this, "22", selectList.get(0).getHdvrCd(), "1", selectList, multiTaskNos, firstCarNo, "分拨");
                            finish();
                        } else {
                            // The branch depends on ll's size before the scanned filter, so two
                            // other lists with one already scanned still end here with the
                            // message.
                            if (ll.size() > 1) {
                                finish();
                                ToastUtil.showToast(this, "支线交接单数量大于1,请联系管理员");
                                finish();

                            } else if(ll.size()==1){
                                ActivityEntry.buildTaskActivityLaunch1(this, "22", selectList.get(select).getHdvrCd(), "1", null, multiTaskNos, firstCarNo, "网点");
                                finish();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * For the query, shows the failure text from the event's first return value, calls
     * unloadNoPaperStartActivityLaunch and closes; the text is logged for every failed event, so
     * that return value must be a String.
     */
    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.EwbsQuery) {
            ToastUtil.showToast(this, (String) event.getReturnParamAtIndex(0));
            ActivityEntry.unloadNoPaperStartActivityLaunch(this);
            finish();
        }
        LogUtil.error((String) event.getReturnParamAtIndex(0));
    }
}
