/*
 * Lists paused unload tasks read from the local database, one row per handover number. Each row
 * shows the next site, a scan count and a count of records whose storage status is "0" or "1".
 * Rows are red when the last scan is more than three days old. After a row is selected, the
 * execute button opens either the offline or the scan unload screen, chosen by the record's scan
 * type, and then closes this list.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.db.dbhelper.TmsUnload;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 功能：暂停任务列表界面(包含扫描类型)
 */
public class UnloadTaskPauseActivity extends BaseActivity {

    TitlesListView lvListView;
    Button btnBack;
    Button btnConfirm;// 执行
    /**
     * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms. This is computed in int arithmetic, which fits
     * below the int maximum, and then widened to long.
     */
    private final long day3 = 3 * 24 * 60 * 60 * 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unload_task_pause;
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.Unload_Pause_Title));
        btnConfirm.setText(getString(R.string.Unload_Pause_Execute));
    }

    @Override
    protected void initValue() {
        lvListView.onInitTitlePanel4Full();
        onInitTitlesListViews(lvListView, getString(R.string.TitleListView_Text9),
                getString(R.string.TitleListView_Text14), getString(R.string.TitleListView_Text10),
                getString(R.string.TitleListView_Text6));
        List<CommonBindColumn> commonBindColumns = new ArrayList<>();
        // Loads the paused records of types "25" and "22". Everything below only runs when this
        // list is non-empty.
        List<LoadUnloadDbModel> loadUnloadDbModels = TmsUnload.getInstance().findEwbsListNo("25", "22");
        if (loadUnloadDbModels != null && loadUnloadDbModels.size() != 0) {
            for (LoadUnloadDbModel entity : loadUnloadDbModels) {
                // When the only record has an empty ewbNo, it gets a row keyed by its ewbsListNo
                // with both counts set to "0".
                if (TextUtils.isEmpty(entity.getEwbNo()) && loadUnloadDbModels.size() == 1) {
                    commonBindColumns.add(0, new CommonBindColumn((isOver3Days(entity) ? R.color.red : Color.WHITE), new String[]{entity.getEwbsListNo(), entity.getNextSiteName(), "0", "0"}));
                    continue;
                }
                String ewbsListNo;
                // Records of scan type "22" are grouped by their related handover number, and all
                // others by their own.
                if ("22".equals(entity.getScanType())) {
                    ewbsListNo = entity.getRelevance_ewbsListNo();
                } else {
                    ewbsListNo = entity.getEwbsListNo();
                }
                int index = exist(commonBindColumns, ewbsListNo);
                if (index == -1) {
                    String scanCount;
                    if ("22".equals(entity.getScanType())) {
                        // The scan-count query differs by type: type "22" uses the related number,
                        // and others use their own number restricted to types "22" and "25".
                        scanCount = TmsLoadUnload.getInstance().findScanCountByEwbsListNo(entity.getRelevance_ewbsListNo());
                    } else {
                        scanCount = TmsLoadUnload.getInstance().findScanCountByEwbsListNo(entity.getEwbsListNo(), "22", "25");
                    }
                    int storage = 0;
                    if ("0".equals(entity.getStorageStatus()) || "1".equals(entity.getStorageStatus())) {
                        storage = 1;
                    }
                    // New rows are inserted at index 0, so records read later appear above earlier
                    // ones.
                    commonBindColumns.add(0, new CommonBindColumn(isOver3Days(entity) ? R.color.red : Color.WHITE, new String[]{ewbsListNo, entity.getNextSiteName(), scanCount, String.valueOf(storage)}));
                } else {
                    // A repeated key only changes its row when the status is "0" or "1". Column 3
                    // is then raised by one, columns 1 and 2 and the colour are kept, and the row
                    // moves to the top. For example, three records with statuses "0", "2" and "1"
                    // give 1, then 1, then 2.
                    if ("0".equals(entity.getStorageStatus()) || "1".equals(entity.getStorageStatus())) {
                        CommonBindColumn oldItem = commonBindColumns.get(index);
                        int scanCount = Integer.parseInt(oldItem.getAtIndex(3));
                        String nextSiteName = String.valueOf(oldItem.getAtIndex(1));
                        commonBindColumns.remove(index);
                        commonBindColumns.add(0, new CommonBindColumn(oldItem.getColorResources(), new String[]{ewbsListNo, nextSiteName,
                                oldItem.getAtIndex(2), String.valueOf(scanCount + 1)}));
                    }
                }
            }
            for (CommonBindColumn column : commonBindColumns) {
                lvListView.addRecord(column);
            }
        }
    }

    /**
     * Is it over three days
     */
    private boolean isOver3Days(LoadUnloadDbModel entity) {
        LoadUnloadDbModel maxScanData;
        if ("22".equals(entity.getScanType())) {
            maxScanData = TmsLoadUnload.getInstance().queryUnloadMaxScanData(entity.getRelevance_ewbsListNo());
        } else {
            maxScanData = TmsLoadUnload.getInstance().queryMaxScanData(entity.getEwbsListNo());
        }
        if (maxScanData != null && !TextUtils.isEmpty(maxScanData.getScanTime())) {
            // The age is now minus the last scan time as converted by DateUtil.getLong. Four days
            // gives 345,600,000, which is over the limit, while exactly three days is not.
            long sub = System.currentTimeMillis() - DateUtil.getLong(maxScanData.getScanTime());
            return sub > day3;
        } else {
            return false;
        }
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
     * confirm
     */
    private void confirm() {
        // A choice position of -1 means no row is selected.
        if (lvListView.getChoicePostion() == -1) {
            ToastUtil.showError(this, getString(R.string.Unload_Pause_Selected));
            return;
        }
        try {
            String item = lvListView.getItemValOfI(0);
            LoadUnloadDbModel entity = TmsUnload.getInstance().findByEwbsNoForUnload(item, "25", "22");
            // A non-null scan type other than "22" opens the offline screen. A null scan type or
            // "22" opens the scan screen with the list from findEwbList. A null entity throws and
            // is handled by the catch below.
            if (entity.getScanType() != null && !entity.getScanType().equals("22")) {
                ActivityEntry.unloadOfflineActivityLaunch(this, entity);
            } else {
                ActivityEntry.unloadScanActivityLaunch(this, entity, TmsLoadUnload.getInstance().findEwbList(item, "22"));
            }
            // Finishes only when the launch succeeds. Any exception is logged and shown, and the
            // page stays open.
            finish();
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            ToastUtil.showError(this, "任务打开失败");
        }
    }

    @Override
    protected void onInitTitlesListViews(TitlesListView lv, String... titles) {
        List<TitlesListView.Title> lstColumn = new LinkedList<>();
        // Column widths are 120, 120, 60 and 60, all with weight 1.0. The titles array must hold
        // at least four entries.
        lstColumn.add(new TitlesListView.Title(titles[0], 120, 1.0F));
        lstColumn.add(new TitlesListView.Title(titles[1], 120, 1.0F));
        lstColumn.add(new TitlesListView.Title(titles[2], 60, 1.0F));
        lstColumn.add(new TitlesListView.Title(titles[3], 60, 1.0F));
        lv.setTitles(lstColumn);
    }

    /**
     * Linear search on column 0 that returns the index of the first matching row. It returns -1
     * when the list is empty or no row matches.
     */
    private int exist(List<CommonBindColumn> commonBindColumns, String ewbsListNo) {
        if (commonBindColumns == null || commonBindColumns.size() == 0) {
            return -1;
        } else {
            for (int i = 0; i < commonBindColumns.size(); i++) {
                if (ewbsListNo.equals(commonBindColumns.get(i).getAtIndex(0))) {
                    return i;
                }
            }
            return -1;
        }
    }
}
