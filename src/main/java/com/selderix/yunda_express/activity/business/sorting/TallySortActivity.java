/*
 * Runs tally sorting by sub-bill: a scanned or typed sub-bill number is checked and sent as a
 * SortingSearch event, and the results fill a five-column list and the collect-number label.
 * Submit expands the stored results into one upload record per sub-bill, serializes them with Gson
 * and runs an UploadSorting event. initValue registers both events, and onEventRunSuccess or
 * onEventRunFailed handles their results and dismisses the progress shown before each run. The
 * models field holds the last search result, and submit reads it later.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.model.ClazzDbModel;
import com.selderix.yunda_express.model.SortingResultModle;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.SortUploadReqEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class TallySortActivity extends BaseScanActivity { //理货分拣

    /**
     * The generated ViewBinder fills these view fields, not this class.
     */
    EditText editText;
    TitlesListView listView;
    TextView textView;
    Button btnCargo;

    TextView tvYips;

    /**
     * Holds the last SortingSearch result; submit iterates it, so it must come from a search that
     * also filled listView.
     */
    private List<SortingResultModle> models;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sorting;
    }

    @Override
    protected void initUI() {
        setTitle("理货分拣");
        tvYips.setText("理货集拖号");
        ButterKnife.bind(this);
        listView.onInitTitlePanel4Full();
        // The five titles must stay in the same order as the five values each CommonBindColumn
        // gets in onEventRunSuccess.
        onInitTitlesListViews(listView,
                getString(R.string.TitleListView_Text0),
                getString(R.string.TitleListView_Text1),
                getString(R.string.TitleListView_Text6),
                getString(R.string.TitleListView_Text2),
                getString(R.string.TitleListView_Text5));
        // A marquee only scrolls on a single-line TextView that is selected, so long collect
        // numbers scroll instead of being cut off.
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setSingleLine(true);
        textView.setSelected(true);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
    }

    @Override
    protected void initValue() {
        // Without these registrations the results of search and submit would not reach
        // onEventRunSuccess or onEventRunFailed.
        registerCodeForEventListener(BusinessEventCode.SortingSearch);
        registerCodeForEventListener(BusinessEventCode.UploadSorting);
    }

    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        // The conversion happens before the text is shown, so search validates the converted
        // number, the same path btnAdd uses.
        barcode = StringUtils.getEncryptionBillToSonBill(barcode);//将扫描到的单号转换为子单号
        editText.setText(barcode);
        search();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnConfirm://提交
                submit();
                break;
            case R.id.btnAdd://检索
                search();
                break;
            case R.id.btnCargo:
                // Opens the team management screen with "1"; submit reads the checked team record
                // from TmsClazz for its team and worker fields.
                ActivityEntry.clazzManageActivityLaunch(this, "1");
                break;
        }
    }

    private void submit() {
        // An empty list means no search has shown data, or the last result was rejected, so
        // nothing is uploaded.
        if (listView.getCount() == 0) {
            ToastUtil.showError(TallySortActivity.this, getString(R.string.Sorting_Text0));
            return;
        }
        showProgress(getString(R.string.uploading));
        List<SortUploadReqEntity> list = new ArrayList<>();
        ClazzDbModel clazzDbModel = TmsClazz.getInstance().queryByChecked();
        String TeamId = clazzDbModel.getTeam_cd();
        String TeamName = clazzDbModel.getTeam_name();
        String workMan = clazzDbModel.getTeam_mem();
        String SuperCode = clazzDbModel.getSuper_cd();
        // Builds one record per sub-bill of each result: results with 3 and 1 sub-bills give 4
        // records, and a result with no sub-bills adds none. Each record repeats its parent's
        // waybill, collect number and goods area.
        for (int i = 0; i < models.size(); i++) {
            if (!StringUtils.checkEmpty(models.get(i).getSubEwbNo())) { //如果子单数目不为空的话
                for (int j = 0; j < models.get(i).getSubEwbNo().size(); j++) { //循环上传
                    SortUploadReqEntity sortUpload = new SortUploadReqEntity();
                    sortUpload.setDOC_ID(models.get(i).getEwbNo());
                    sortUpload.setSDOC_ID(models.get(i).getSubEwbNo().get(j));
                    sortUpload.setCMT_ID(models.get(i).getCollectNo());
                    sortUpload.setDEST_ZONE(models.get(i).getGoodsArea());
                    sortUpload.setUDF_01("");
                    sortUpload.setUDF_02("");
                    sortUpload.setUDF_03("");
                    sortUpload.setOBJ_VOL("");
                    sortUpload.setSCAN_SITE(SPUtil.getSiteCode());
                    // An empty next-site id is sent as "0" rather than blank.
                    if (!TextUtils.isEmpty(models.get(i).getNextSiteId())) {
                        sortUpload.setNEXT_SITE(models.get(i).getNextSiteId());
                    } else {
                        sortUpload.setNEXT_SITE("0");
                    }
                    sortUpload.setDEST_SITE("");
                    sortUpload.setWORK_MAN(workMan);
                    sortUpload.setSCAN_MAN(Common.UseId);
                    sortUpload.setWORK_TEAM(TeamId);
                    sortUpload.setWORK_GRP(TeamName);
                    sortUpload.setSCAN_TYPE("37");
                    // The time is taken per record, so records in one upload can differ by the
                    // time the loop takes.
                    String stringTimeRealTime = DateUtil.getDateTime(new Date());
                    sortUpload.setSCAN_TIME(stringTimeRealTime);
                    sortUpload.setGUN_ID(PdaHelper.getDeviceId());
                    sortUpload.setUDF_09("33");
                    sortUpload.setUDF_10("allot");
                    sortUpload.setUDF_06("0");
                    sortUpload.setUDF_07(SuperCode);
                    list.add(sortUpload);
                }
            }
        }
        Gson gson = new Gson();
        String json = gson.toJson(list);
        // The upload result is handled in the UploadSorting branch of onEventRunSuccess.
        runEvent(BusinessEventCode.UploadSorting, json, "1");
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        if (event.getEventCode() == BusinessEventCode.SortingSearch) {
            // The list is cleared before the result is checked, so a rejected or empty result
            // leaves no rows from an earlier search.
            listView.clear();
            try {
                dismissProgress();
                models = (List<SortingResultModle>) event.getReturnParamAtIndex(0);
                if (!StringUtils.checkEmpty(models)) {
                    // Only the first result is checked for a collect number. When it is missing
                    // nothing is listed, so submit's empty-list check blocks the upload even
                    // though models holds the data.
                    if (TextUtils.isEmpty(models.get(0).getCollectNo()) ){//如果没有拖号信息，那么就认为这是一个整托装卸车的单子
                        ToastUtil.showError(TallySortActivity.this,"不允许整托装卸车");
                        return;
                    }
                    for (int i = 0; i < models.size(); i++) {
                        SortingResultModle model = models.get(i);
                        // Columns follow the title order set in initUI; collectPics is turned into
                        // text by appending an empty string.
                        listView.addRecord(new CommonBindColumn(model.getEwbNo(), model.getNextSiteName(), model.getCollectPics() + "", model.getServiceName(), model.getGoodsArea()));
                    }
                    // The label shows only the first result's collect number.
                    textView.setText(models.get(0).getCollectNo());
                } else {
                    ToastUtil.showError(TallySortActivity.this, "该子单无分拣数据");
                }
            } catch (Exception e) {
                // Any exception, including a return value of another type, is only logged, and the
                // list stays cleared.
                LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
            }
        } else if (event.getEventCode() == BusinessEventCode.UploadSorting) {
            try {
                dismissProgress();
                // After a successful upload the input, list and label are reset for the next
                // sub-bill. models is not cleared, but the empty list keeps submit from sending it
                // again.
                editText.setText("");
                listView.clear();
                textView.setText("");
                ToastUtil.showSuccess(TallySortActivity.this, getString(R.string.Success));
            } catch (Exception e) {
                LogUtil.error("TallySort" + e.getMessage());
            }
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        // The first return parameter is cast to String and shown as the error message.
        ToastUtil.showError(TallySortActivity.this, (String) event.getReturnParamAtIndex(0));
    }

    /**
     * listview初始化
     *
     * @param listView 列表
     * @param strings  标题文本
     */
    @Override
    protected void onInitTitlesListViews(TitlesListView listView, String... strings) {
        // Every column gets the same 50 and 1.0f arguments, so the number of strings passed
        // decides the column count.
        List<TitlesListView.Title> titles = new LinkedList<>();
        for (String string : strings) {
            titles.add(new TitlesListView.Title(string, 50, 1.0f));
        }
        listView.setTitles(titles);
    }

    /**
     * 理货分拣查询
     */
    private void search() {
        String sonBill = editText.getText().toString().trim();
        if (!RegexTool.isValidSonBill(sonBill)) {
            // An invalid number is rejected with a vibrating error, and no request is run.
            ToastUtil.showErrorWithVibrate(TallySortActivity.this, getString(R.string.sonBillError));
            return;
        }
        showProgress(getString(R.string.searching));
        // The arguments are the site id, the sub-bill number and the scan type.
        runEvent(BusinessEventCode.SortingSearch, SPUtil.getSiteId(), sonBill, "1"); //扫描类型，"1":子单号
    }
}
