/*
 * Builds a list of paused loading tasks from local database records and reopens the chosen task on
 * the screen that matches its scan type. initValue reads the records once and merges records that
 * share a task list number into one adapter row. It marks a row red when the latest scan for that
 * list is more than three days old. onItemClick stores the tapped position in selected, and
 * confirm reads it to look up the task's record, launch the matching screen and finish.
 */
package com.selderix.yunda_express.activity.business.load;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.activity.business.load.adapter.LoadTaskPauseAdapter;
import com.selderix.yunda_express.db.TmsLoad;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.db.dbhelper.TmsUnload;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 功能：任务暂停
 */
public class LoadTaskPauseActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Filled by ButterKnife.bind in initUI through the matching ViewBinder, so these fields must
     * stay non-private.
     */
    ListView lvListView;
    Button btnBack;
    Button btnConfirm;


    /**
     * Backing list shared with listAdapter; initValue adds rows to it and replaces rows, then
     * calls notifyDataSetChanged once at the end.
     */
    private List<LoadTaskPauseAdapter.LoadTaskPauseItem> listModel;
    private LoadTaskPauseAdapter listAdapter;
    //处理选择的数据。
    private int selected;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_task_pause;
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.load_taskpause));
    }

    @Override
    protected void initValue() {
        listModel = new ArrayList<>();
        listAdapter = new LoadTaskPauseAdapter(this, listModel);
        lvListView.setAdapter(listAdapter);
        lvListView.setOnItemClickListener(this);

        // -1 means nothing is selected, and confirm refuses to go on until onItemClick sets a
        // position.
        selected = -1;

        //初始化数据
        try {
            // A null or empty result leaves the list empty. If an exception is thrown partway, the
            // catch below logs it, the rows already added stay in listModel, and
            // notifyDataSetChanged is not reached.
            List<LoadUnloadDbModel> list = TmsUnload.getInstance().findLoadEwbsListNos();
            if (list == null || list.size() == 0) {
                return;
            }

            //循环数据，将任务单加入listModel
            for (LoadUnloadDbModel model : list) {
                // The third column shows the trailer number only for scan type "35"; for other
                // types it is empty.
                String task_type = "";
                if ("35".equals(model.getScanType())) {
                    task_type = model.getTralCarNo();
                }
                // code is 1 when the storage status is "0" and 0 otherwise; it is added to the
                // row's last column once for each record.
                int code = 0;
                if ("0".equals(model.getStorageStatus())) {
                    code = 1;
                }
                // Records with no waybill number add a row with "0", "0" straight away, without
                // calling exist.
                if (TextUtils.isEmpty(model.getEwbNo())) {
                    //运单号为空的情况必然是新数据，不必在寻找了
                    LoadTaskPauseAdapter.LoadTaskPauseItem item =
                            listAdapter.new LoadTaskPauseItem(isOver3Days(model) ? R.color.red : -1, model.getEwbsListNo(), model.getNextSiteName(), task_type, "0", "0");
                    listModel.add(item);
                } else {
                    // exist returns the index of the row with this task list number, or -1 if no
                    // row has it yet.
                    int code2 = exist(listModel, model.getEwbsListNo());
                    if (code2 == -1) {
                        // On the first record for a list, the fifth value is the count from
                        // TmsLoad and the sixth starts at code.
                        String count = TmsLoad.getInstance().findLoadCountByEwbsListNo(model.getEwbsListNo());
                        LoadTaskPauseAdapter.LoadTaskPauseItem item =
                                listAdapter.new LoadTaskPauseItem(isOver3Days(model) ? R.color.red : -1, model.getEwbsListNo(), model.getNextSiteName(), task_type, count, code + "");
                        listModel.add(item);
                    } else {
                        LoadTaskPauseAdapter.LoadTaskPauseItem item = listModel.get(code2);
                        // Later records add code to the parsed getCount value; for example "2"
                        // plus code 1 gives "3". A non-numeric count throws NumberFormatException,
                        // which the outer catch logs.
                        int count2 = Integer.parseInt(item.getCount());
                        // The old row is removed and a new one is appended, so the merged row
                        // moves to the end. It keeps the first row's color and getTicket value,
                        // and takes the name and task type from this record.
                        listModel.remove(code2);
                        item = Objects.requireNonNull(listAdapter).new LoadTaskPauseItem(item.getColor(), model.getEwbsListNo(), model.getNextSiteName(), task_type, item.getTicket(), String.valueOf(count2 + code));
                        listModel.add(item);
                    }
                }
            }
            listAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
    }

    //判断任务是否超过3天
    private boolean isOver3Days(LoadUnloadDbModel model) {
        // Uses the latest scan record for the task list; no record, or an empty scan time, counts
        // as not overdue.
        LoadUnloadDbModel unload = TmsLoadUnload.getInstance().queryMaxScanData(model.getEwbsListNo());
        if (unload == null || TextUtils.isEmpty(unload.getScanTime())) {
            return false;
        } else {
            // 259200000 ms is 3 × 24 × 3600 × 1000. The test is strictly greater, so a scan
            // exactly three days old is not flagged, but one 1 ms older is.
            long code = 259200000L;
            long code2 = System.currentTimeMillis() - DateUtil.getLong(unload.getScanTime());
            return code2 > code;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnConfirm:
                confirm();
                break;
            case R.id.btnBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    //跳入暂停的任务
    private void confirm() {
        String ewbs = "";
        if (selected == -1) {
            ToastUtil.showError(this, getString(R.string.Unload_Pause_Selected));
            return;
        }
        try {
            // selected is the list position from onItemClick, used as the adapter index.
            ewbs = listAdapter.getItem(selected).getEwbListNo();
            // Only records of scan types 23, 24, 21 and 35 are looked up. If none is found, the
            // screen stays open with a message.
            LoadUnloadDbModel model = TmsUnload.getInstance().findByEwbsNo(ewbs, "23", "24", "21", "35");
            if (model == null) {
                ToastUtil.showError(this, "任务打开失败");
                return;
            }
            String code = model.getScanType();
            // A null scan type throws NullPointerException in the switch, and the catch below logs
            // and shows it.
            switch (code) {
                // "21" opens the scan screen, "23" and "35" open the son-bill screen, and "24"
                // opens the offline screen, each given the record found above.
                case "21":
                    ActivityEntry.loadScanActivityLaunch2(this, model);
                    break;
                case "23":
                case "35":
                    ActivityEntry.LoadSonBillActivityLaunch(this, model);
                    break;
                case "24":
                    ActivityEntry.loadOfflineActivityLaunch(this, model);
                    break;
                default:
                    break;
            }
            // finish runs for every scan type that reaches this point, including the default
            // branch, which launches nothing.
            finish();
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            ToastUtil.showError(this, "任务打开失败");
        }
    }

    //查找任务单号在列表中的位置，没有则返回-1
    private int exist(List<LoadTaskPauseAdapter.LoadTaskPauseItem> list, String ewbs) {
        // A null or empty list gives -1, which initValue treats as "add a new row".
        if (list == null || list.size() == 0) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            // equals is called on ewbs, so a row's value may be null but ewbs itself must not be.
            if (ewbs.equals(list.get(i).getEwbListNo())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Highlights the tapped row and stores its position for confirm; the selection is only
        // changed by another tap.
        view.setSelected(true);
        selected = position;
    }
}
