/*
 * Shows paused special-scan records grouped by pause reason and lets the user send the chosen one.
 * initValue reads pause rows from TmsScanData and folds them into one CommonBindColumn per reason
 * in a local list. It then adds those rows to the TitlesListView, whose three columns
 * onInitTitlesListViews sets up. Clicks routed by the binder reach onClick, where the confirm
 * button calls confirm, which needs a selected row before calling
 * ActivityEntry.specialPauseScanSend.
 */
package com.selderix.yunda_express.activity.business.special;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.db.dbhelper.TmsScanData;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.model.ScanDataDbModel;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Actions;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SpecialTaskPause extends BaseActivity {

    TitlesListView lvListView;
    Button btnBack;
    Button btnConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_task_pause;
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.load_taskpause));
    }

    @Override
    protected void initValue() {
        lvListView.onInitTitlePanel4Full();
        onInitTitlesListViews(lvListView, getString(R.string.TitleListView_Text9), getString(R.string.TitleListView_Text1),
                getString(R.string.TitleListView_Text6));
        // Each row holds the reason in column 0, the next site id in column 1, and in column 2 a
        // running count of the items whose getBoolanScan is "1".
        List<CommonBindColumn> tempList = new ArrayList<>();
        try {
            List<ScanDataDbModel> list = TmsScanData.getPauseList(Actions.SPECIALSCAN);
            // With no pause rows the list stays empty and nothing is added.
            if (list == null || list.size() == 0) return;
            for (ScanDataDbModel item : list) {
                int isOverThree = 0;
                if ("1".equals(item.getBoolanScan())) {
                    isOverThree = 1;
                }
                //数据不存在
                int index = exist(tempList, item.getRemark());
                // A reason's row moves to the front on every hit, so rows end up ordered most
                // recently seen first; for example, remarks A(flag 1), B(0), A(1) yield [A, count
                // 2] and then [B, count 0].
                if (index == -1) {
                    tempList.add(0, new CommonBindColumn(-1, new String[]{item.getRemark(), item.getNextSiteID(), isOverThree+""}));
                } else {
                    CommonBindColumn column = tempList.get(index);
                    int count = Integer.parseInt(column.getAtIndex(2));
                    tempList.remove(index);
                    // The rebuilt row keeps the earlier color but takes the current item's next
                    // site id, so the last item per reason decides that column.
                    tempList.add(0, new CommonBindColumn(column.getColorResources(), new String[]{item.getRemark(), item.getNextSiteID(), (count + isOverThree)+""}));
                }
            }
            for (CommonBindColumn item : tempList) {
                lvListView.addRecord(item);
            }
        } catch (Exception ex) {
            // Any failure is only logged, and the list keeps whatever rows were added before it.
            LogUtil.error(getClass().getSimpleName() + ex.getMessage());
        }
    }

    private boolean isOver3Days(LoadUnloadDbModel item) {
        LoadUnloadDbModel unloadDbModel = TmsLoadUnload.getInstance().queryMaxScanData(item.getEwbsListNo());
        if (unloadDbModel != null && !TextUtils.isEmpty(unloadDbModel.getScanTime())) {
            // 3 * 24 * 60 * 60 * 1000 is 259,200,000 ms, which fits in an int; the method returns
            // true only when a maximum-scan record with a non-empty time exists and the item's own
            // scan time is older than that.
            long val = System.currentTimeMillis() - DateUtil.getLong(item.getScanTime());
            if (val > 3 * 24 * 60 * 60 * 1000) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnConfirm:
                confirm();
                break;
        }
    }

    /**
     * 暂停原因确认发送
     */
    private void confirm() {
        // -1 means no row is selected, so the user gets an error toast and nothing is sent.
        if (lvListView.getChoicePostion() == -1) {
            ToastUtil.showError(this, getString(R.string.Unload_Pause_Selected));
            return;
        }
        try {
            ActivityEntry.specialPauseScanSend(this, lvListView.getItemValOfI(0));
        } catch (Exception ex) {
            LogUtil.error(getClass().getSimpleName() + ex.getMessage());
        }
    }

    /**
     * 初始化 标题栏
     */
    @Override
    protected void onInitTitlesListViews(TitlesListView lvTitleList, String... titles) {
        List<TitlesListView.Title> titleList = new LinkedList<>();
        // titles needs at least three entries; widths 120, 120 and 60 with equal weight line up
        // with the three columns of each row built in initValue.
        titleList.add(new TitlesListView.Title(titles[0], 120, 1.0F));
        titleList.add(new TitlesListView.Title(titles[1], 120, 1.0F));
        titleList.add(new TitlesListView.Title(titles[2], 60, 1.0F));
        lvTitleList.setTitles(titleList);
    }

    /**
     * 暂停原因是否存在
     */
    private int exist(List<CommonBindColumn> list, String reason) {
        // Returns the index of the first row whose column 0 equals reason, or -1 for an empty list
        // or no match.
        if (list == null || list.size() == 0) return -1;
        for (int i = 0; i < list.size(); i++) {
            if (reason.equals(list.get(i).getAtIndex(0))) {
                return i;
            }
        }
        return -1;
    }
}
