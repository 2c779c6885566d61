/*
 * Lists active weight-check tasks, read as records whose pause flag is "0", each with its creation
 * time. The list reloads on every onResume. Confirm opens the selected task by its id and ship id.
 * Save calls updatePause, sets MainMenuActivity.SnapCheckPauseFlag and closes the screen. The left
 * title button is hidden and the back key does nothing, so those buttons are the only way out.
 */
package com.selderix.yunda_express.activity.business.checkweight;

import android.view.View;
import android.widget.Button;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.activity.MainMenuActivity;
import com.selderix.yunda_express.db.dbhelper.TmsSnapCheckInfo;
import com.selderix.yunda_express.model.SnapCheckInfoDbModel;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.LinkedList;
import java.util.List;

public class SnapCheckTaskListActivity extends BaseActivity {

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
        setTitle(R.string.snapcheck_task_list_title);
        showLeftButton(false);
        lvListView.onInitTitlePanel4Full();
        onInitTitlesListViews(lvListView, "序号", "任务号", "当前位置", "任务下发时间");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before reloading so rows from an earlier visit are not repeated.
        lvListView.clear();
        try {
            listModel = TmsSnapCheckInfo.getInstance().findByIsPause("0");
            if (listModel == null || listModel.size() == 0) {
                return;
            }
            for (int i = 0; i < listModel.size(); i++) {
                // Numbering runs from listModel.size() down to 1, and the last column shows the
                // stored creation time unchanged.
                CommonBindColumn column = new CommonBindColumn(-1, new String[]{listModel.size() - i + "", listModel.get(i).getId(), listModel.get(i).getReserv_cd(), listModel.get(i).getCrt_tm()});
                lvListView.addRecord1(column);
            }

        } catch (Exception e) {
            // Failures are only logged; the list keeps whatever rows were added before the
            // exception.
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
                //全部置于暂停状态
                TmsSnapCheckInfo.getInstance().updatePause();
                //设置暂停标签
                MainMenuActivity.SnapCheckPauseFlag = true;
                // The pause update and the flag are both done before finish, so they have taken
                // effect by the time this screen closes.
                finish();
                break;
        }
    }

    private void confirm() {
        // -1 from getChoicePostion means no row is selected, so the user is asked to pick one
        // first.
        if (lvListView.getChoicePostion() == -1) {
            ToastUtil.showError(this, "请先选择一个任务");
            return;
        }
        try {
            int postiton = lvListView.getChoicePostion();
            // The row position is used directly as a listModel index, which holds because rows are
            // added in list order.
            ActivityEntry.snapCheckLaunch(this, listModel.get(postiton).getId(), listModel.get(postiton).getShip_id());
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
    }

    @Override
    protected void onInitTitlesListViews(TitlesListView lvListView, String... args) {
        List<TitlesListView.Title> listTitle = new LinkedList<>();
        listTitle.add(new TitlesListView.Title(args[0], 40, 1));
        listTitle.add(new TitlesListView.Title(args[1], 140, 1));
        listTitle.add(new TitlesListView.Title(args[2], 80, 1));
        listTitle.add(new TitlesListView.Title(args[3], 100, 1));
        lvListView.setTitles(listTitle);
    }

    @Override
    public void onBackPressed() {
        // back key is ignored on this page
    }
}
