/*
 * Lists picture tasks fetched through the DownLoadPictureTask business event and lets the user
 * open the upload screen for one of them. Every refresh shows a progress dialog and runs the
 * event; it starts from initValue, onResume and the "刷新" title button. On success the callback
 * replaces models and rebuilds the five-column table in list order. On failure it shows the error
 * and empties the table. Confirm relies on a table row's position being the same as its index in
 * models.
 */
package com.selderix.yunda_express.activity.business.load;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.selderix.corelib.event.Event;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.model.DownPictureTaskModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.LinkedList;
import java.util.List;

public class LoadTakePictureActivity extends BaseActivity {
    public static final String TAG = "[LoadTakePictureActivity]";
    /**
     * Filled by ButterKnife.bind in initUI through the matching ViewBinder, which writes these
     * fields directly, so they must not be private.
     */
    TitlesListView lvListView;
    Button btnBack;
    Button btnConfirm;
    private int i;
    /**
     * Replaced on each successful download; row n in lvListView is models.get(n), because rows are
     * added in list order.
     */
    private List<DownPictureTaskModel> models;

    @Override
    protected void initUI() {
        // Binding must happen before initValue or any click touches the views.
        ButterKnife.bind(this);
        setTitle("装卸车任务拍照");
        showRightButton(true, "刷新");
    }

    @Override
    protected void initValue() {
        lvListView.onInitTitlePanel4Full();
        onInitTitlesListViews(lvListView, "序号", "类型", "车线", "时间", "任务状态");

        // The event code is registered before the first download so that the success and failure
        // callbacks for it reach this screen.
        registerCodeForEventListener(BusinessEventCode.DownLoadPictureTask);
        download();
    }

    private void download() {
        showProgress("查询中");
        runEvent(BusinessEventCode.DownLoadPictureTask);
    }

    @Override
    protected void onInitTitlesListViews(TitlesListView lvListView, String... titles) {
        List<TitlesListView.Title> listHead = new LinkedList<>();
        // The five columns are 50, 50, 90, 90 and 90 wide, each with weight 1f; titles needs at
        // least five entries or indexing throws.
        listHead.add(new TitlesListView.Title(titles[0], 50, 1f));
        listHead.add(new TitlesListView.Title(titles[1], 50, 1f));
        listHead.add(new TitlesListView.Title(titles[2], 90, 1f));
        listHead.add(new TitlesListView.Title(titles[3], 90, 1f));
        listHead.add(new TitlesListView.Title(titles[4], 90, 1f));
        lvListView.setTitles(listHead);
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.DownLoadPictureTask) {
            // The first return parameter of the event is expected to be the task list; the cast is
            // unchecked.
            models = (List<DownPictureTaskModel>) event.getReturnParamAtIndex(0);
            // The table is cleared before it is refilled, so a refresh does not add duplicate
            // rows; a null or empty list leaves the table empty.
            lvListView.clear();
            if (null != models && models.size() > 0) {
                for (int index = 0; index < models.size(); index++) {
                    String type;
                    if (models.get(index).getTaskType() == 1) { //类型：1卸，其余为装
                        type = "卸";
                    } else {
                        type = "装";
                    }
                    // The first column is index + 1, so row "1" is models index 0; the status
                    // column is always "进行中".
                    lvListView.addRecord1(new CommonBindColumn(new String[]{String.valueOf(index + 1), type,
                            models.get(index).getCarLineNm(), models.get(index).getTaskDate(), "进行中"}));
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnConfirm:
                execute();
                break;
            case R.id.btnBack:
                onBackPressed();
                break;
        }
    }

    private void execute() {
        // A value of -1 means no row is chosen, and the method stops with an error toast.
        if (-1 == lvListView.getChoicePostion()) {
            ToastUtil.showError(this, getString(R.string.EwbsListNo_Execute));
            return;
        }
        // The chosen position is used directly as an index into models from the last successful
        // download.
        DownPictureTaskModel model = models.get(lvListView.getChoicePostion());
        if (model != null) {

            ActivityEntry.UploadtakePictureActivityLaunch(this,model);
        }
    }



    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        // On failure the first return parameter is read as the error message, and the table is
        // cleared so no old rows remain to be chosen.
        ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
        lvListView.clear();
    }


    @Override
    protected void onRightButtonClick(View v) {
        super.onRightButtonClick(v);
        // The title's right button reruns the same query.
        download();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the screen comes back to the front, for
        // example after returning from the upload screen.
        download();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_take_picture;
    }

}
