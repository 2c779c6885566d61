/*
 * Lists paused weight-check tasks, read as records whose pause flag is "1", and lets the user
 * reopen one. On each onResume it reloads from the database. It deletes tasks paused for more than
 * seven days from both the info and spec tables. It then fills the TitlesListView with a countdown
 * to each task's seven-day expiry. Rows are added in listModel order, so confirm can use the
 * selected row position as an index into listModel. The save button is relabelled "返回" and only
 * closes the screen.
 */
package com.selderix.yunda_express.activity.business.checkweight;

import android.view.View;
import android.widget.Button;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.db.dbhelper.TmsSnapCheckInfo;
import com.selderix.yunda_express.db.dbhelper.TmsSnapCheckSpec;
import com.selderix.yunda_express.model.SnapCheckInfoDbModel;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class SnapCheckPauseActivity extends BaseActivity {

    TitlesListView lvListView;
    Button btnSave;
    Button btnConfirm;
    List<SnapCheckInfoDbModel> listModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_snapcheck_task_list;
    }

    @Override
    protected void initValue() {

    }

    @Override
    protected void initUI() {
        btnSave.setText("返回");
        setTitle(R.string.snapcheck_task_pause_title);
        showLeftButton(true);
        lvListView.onInitTitlePanel4Full();
        onInitTitlesListViews(lvListView, "序号", "任务号", "当前位置", "失效倒计时");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so that returning to this screen does not add a second copy of every row.
        lvListView.clear();
        try {
            listModel = TmsSnapCheckInfo.getInstance().findByIsPause("1");
            if (listModel == null || listModel.size() == 0) {
                return;
            }
            for (int i = 0; i < listModel.size(); i++) {
                //判断是否是7天前的自动删除
                if (listModel.get(i).isPausedOver7Days()) {
                    TmsSnapCheckInfo.getInstance().deleteById(listModel.get(i).getId(), listModel.get(i).getShip_id());
                    TmsSnapCheckSpec.getInstance().deleteById(listModel.get(i).getId(), listModel.get(i).getShip_id());
                    // remove(i--) steps back one, so the element that shifts into slot i is
                    // checked on the next pass.
                    listModel.remove(i--);
                }
            }
            for (int i = 0; i < listModel.size(); i++) {
                {
                    // Time left = pause time + 604,800,000 ms (seven days; the int product fits) −
                    // now; e.g. a task paused 2 days 3 hours ago has 4 days 21 hours left.
                    Long time = DateUtil.getLong(listModel.get(i).getPause_time()) + 7 * 24 * 3600 * 1000 - DateUtil.getMillis(new Date());
                    // Splits the milliseconds into days, hours and minutes, e.g. 90,061,000 ms
                    // gives "1天1时1分".
                    String daoJishi = time / (24 * 3600 * 1000) + "天" + time % (24 * 3600 * 1000) / (3600 * 1000) + "时" + time % (3600 * 1000) / (60 * 1000) + "分";
                    // The first column counts down, so with three tasks the rows are numbered 3,
                    // 2, 1.
                    CommonBindColumn column = new CommonBindColumn(-1, new String[]{listModel.size() - i + "", listModel.get(i).getId(), listModel.get(i).getReserv_cd(), daoJishi});
                    lvListView.addRecord1(column);
                }
            }

        } catch (Exception e) {
            // Any exception stops filling and is only logged, so the list may show only the rows
            // added before it.
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnConfirm:
                confirm();
                break;
            case R.id.btnSave:
                finish();
                break;
        }
    }

    private void confirm() {
        // -1 means no row is selected.
        if (lvListView.getChoicePostion() == -1) {
            ToastUtil.showError(this, "请先选择一个任务");
            return;
        }
        try {
            int postiton = lvListView.getChoicePostion();
            // Valid because expired tasks were removed from listModel before any row was added, so
            // row positions and list indexes match.
            ActivityEntry.snapCheckLaunch(this, listModel.get(postiton).getId(), listModel.get(postiton).getShip_id());
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
    }

    @Override
    protected void onInitTitlesListViews(TitlesListView lvListView, String... args) {
        List<TitlesListView.Title> listTitle = new LinkedList<>();
        // The column widths are 40, 140, 80 and 100, in the same order as the titles passed in.
        listTitle.add(new TitlesListView.Title(args[0], 40, 1));
        listTitle.add(new TitlesListView.Title(args[1], 140, 1));
        listTitle.add(new TitlesListView.Title(args[2], 80, 1));
        listTitle.add(new TitlesListView.Title(args[3], 100, 1));
        lvListView.setTitles(listTitle);
    }
}
