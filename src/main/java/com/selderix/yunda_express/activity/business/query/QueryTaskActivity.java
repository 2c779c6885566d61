/*
 * Lists the open load or unload tasks returned by the QueryTask business event and lets the user
 * pick one to continue with. The scan type from the launching intent sets the title, the second
 * column and which site each row names. refresh clears the table, shows progress and runs the
 * event. onEventRunSuccess fills the rows and onEventRunFailed shows the error, and both close the
 * progress first.
 */
package com.selderix.yunda_express.activity.business.query;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.model.SiteInformModle;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.QueryTaskResEntity;
import com.selderix.yunda_express.util.DialogUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.LinkedList;
import java.util.List;

public class QueryTaskActivity extends BaseActivity {
    public static final String TAG = "[QueryTaskActivity]";

    TitlesListView lvListView;
    Button btnBack;
    Button btnRefresh;
    Button btnExecute;

    private String mScanType; // 23装车 22卸车

    @Override
    protected void initUI() {
        ButterKnife.bind(this);

        // The extra is keyed by TAG and must be present, because mScanType is dereferenced right
        // away. A value other than "22" or "23" leaves the title unchanged and the second header
        // blank.
        mScanType = getIntent().getStringExtra(TAG);

        // 设置表头
        lvListView.onInitTitlePanel4Full();

        String title2 = "";
        if (mScanType.equals("22")) {
            this.setTitle(getString(R.string.Query_Unload_Task));
            title2 = getString(R.string.TitleListView_Text14);
        }
        else if (mScanType.equals("23")) {
            this.setTitle(getString(R.string.Query_Load_Task));
            title2 = getString(R.string.TitleListView_Text1);
        }

        onInitTitlesListViews(lvListView,
                getString(R.string.TitleListView_Text9), title2, getString(R.string.TitleListView_Text15));
    }

    @Override
    protected void initValue() {
        // Registration comes before the first refresh, which runs this same event.
        registerCodeForEventListener(BusinessEventCode.QueryTask);
        this.refresh();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnBack:
                this.onBackPressed();
                break;
            case R.id.btnRefresh:
                this.refresh();
                break;
            case R.id.btnExecute:
                this.execute();
                break;
        }
    }

    private void execute() {
        // getChoicePostion returns -1 while no row is selected, and in that case nothing is
        // launched.
        if (-1 == this.lvListView.getChoicePostion()) {
            ToastUtil.showError(this, getString(R.string.EwbsListNo_Execute));
            return;
        }
        CommonBindColumn obj = (CommonBindColumn) this.lvListView.getItemAtPosition(this.lvListView.getChoicePostion());
        // Column 0 holds getEwbsListNo from the result rows. The screen finishes after launching,
        // so backing out of the next screen does not return here.
        ActivityEntry.buildTaskActivityLaunch(this, mScanType, obj.getAtIndex(0), "0", "");
        finish();
    }

    private void refresh() {
        // The table is cleared before the request, so a failed or empty result leaves it empty
        // rather than showing old tasks.
        this.lvListView.clear();
        this.showProgress(this.getString(R.string.searching));
        this.runEvent(BusinessEventCode.QueryTask, mScanType);
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        this.dismissProgress();
        if (event.getEventCode() == BusinessEventCode.QueryTask) {
            try{
                List<QueryTaskResEntity> res = (List<QueryTaskResEntity>) event.getReturnParamAtIndex(0);
                // An empty result counts as success: a toast says there are no tasks and the table
                // stays empty.
                if (res.size() == 0){
                    ToastUtil.showSuccess(this, "暂无任务");
                    return;
                }
                for (int i = 0; i < res.size(); i++) {
                    // For loading ("23") the row names the next site, and for any other type the
                    // scan site. A site id not found in TmsSite gives an empty name.
                    SiteInformModle modle = TmsSite.findBySiteId(mScanType.equals("23") ?
                            res.get(i).getNextSiteId() : res.get(i).getScanSite());
                    CommonBindColumn bindColumn = new CommonBindColumn(new String[]{
                            res.get(i).getEwbsListNo(),
                            modle != null ? modle.getSITE_NAME() : "",
                            res.get(i).getCarNo()});
                    lvListView.addRecord(bindColumn);
                }
            } catch (Exception e) {
                // Any exception is only logged, and rows added before it stay in the table.
                LogUtil.error(TAG + e.getMessage());
            }
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        this.dismissProgress();
        // The first return parameter is shown as the error text, so a failed event must put a
        // String there.
        ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
    }

    @Override
    public void onBackPressed() {
        // While any row is listed, leaving needs the dialog. Only the left button with text equal
        // to the fixed code finishes; a wrong code shows an error, and the right button does
        // nothing here. An empty table finishes at once.
        if (lvListView.getCount() > 0) {
            DialogUtils.showInputDialog(this, getString(R.string.Unload_Scan_Back), new DialogUtils.IInputDialogListener() {

                @Override
                public void onClickRight() {

                }

                @Override
                public void onClickLeft(String inputText) {
                    if (inputText.equals("159357")) {
                        finish();
                    } else {
                        ToastUtil.showError(QueryTaskActivity.this, getString(R.string.Unload_Scan_Code_Wrong));
                    }
                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected void onLeftButtonClick(View v) {
        // The title bar's left button goes through the same check as the back key.
        this.onBackPressed();
    }

    @Override
    protected void onInitTitlesListViews(TitlesListView lv, String... titles) {
        List<TitlesListView.Title> header = new LinkedList<TitlesListView.Title>();

        for (int i = 0; i < titles.length; i++) {
            // The first column gets width 120 and the rest 60, so the three headers from initUI
            // come out as 120, 60, 60.
            if (i == 0) {
                header.add(new TitlesListView.Title(titles[i], 120, 1));
            } else {
                header.add(new TitlesListView.Title(titles[i], 60, 1));
            }
        }
        lv.setTitles(header);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_task;
    }

}
