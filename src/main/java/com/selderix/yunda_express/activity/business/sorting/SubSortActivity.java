/*
 * Runs sub-waybill sorting and weighing for one collect batch. Sorting results and a total weight
 * arrive through the intent, and rows already parked in the TmsSort store are reloaded. Each typed
 * or scanned sub-number is checked against the results' sub-number lists and becomes a
 * SortWeightModel row, whose object weight is the drop in the scale reading since the previous
 * accepted scan. Scale readings reach handlerMessage through InnerHandler and wait in mRecord.
 * Pause writes the rows, plus placeholders for unscanned sub-numbers, to the store. Confirm
 * serializes the rows with Gson and runs the UploadSortWeight event, whose success clears the
 * batch and finishes with RESULT_OK.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.app.DialogFragment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseSortScanActivity;
import com.selderix.yunda_express.adapter.SubSortWeightAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.db.dbhelper.TmsSort;
import com.selderix.yunda_express.model.ClazzDbModel;
import com.selderix.yunda_express.model.SiteInformModle;
import com.selderix.yunda_express.model.SortWeightModel;
import com.selderix.yunda_express.model.SortingResultModle;
import com.selderix.yunda_express.model.SortingUploadModel;
import com.selderix.yunda_express.model.ValidateResult;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.BigDecimalUtil;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SubSortActivity extends BaseSortScanActivity {

    /**
     * Assigned by the generated view binder during ButterKnife.bind in initValue, and null before
     * that.
     */
    EditText sortingEt;
    Button btnQuery;
    ListView lvListView;
    TextView tvHewbNum;
    Button btnPause;
    Button btnConfirm;

    /**
     * Created lazily, either in initLocalData or on the first queryLocalData.
     */
    private SubSortWeightAdapter mAdapter;
    /**
     * Rows shown in the list and later uploaded or parked; isHewbNoExist keeps one row per
     * sub-number.
     */
    private List<SortWeightModel> mAdapterData;
    private InnerHandler mInnerHandler;
    /**
     * Results passed in as the "DATA" extra; element 0's collect number serves as the batch key
     * throughout.
     */
    private List<SortingResultModle> mSortingResultModel;
    /**
     * Scale baseline as text. It starts as the total weight minus the weight of reloaded rows, and
     * each accepted scan replaces it with the latest reading.
     */
    private String mLastWeight;
    /**
     * Latest scale reading text from handlerMessage; null until the first reading arrives.
     */
    private String mRecord;
    /**
     * Total weight from the intent; initData parses it with Double.parseDouble, so a missing or
     * non-numeric extra throws there.
     */
    private String mTotalWeight;
    public static final int REQUEST_CODE = 105;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_sort;
    }

    @Override
    protected void initValue() {
        // Must run first: initData touches lvListView and tvHewbNum.
        ButterKnife.bind(this);
        setTitle(getString(R.string.Sort_Weight_Sub));
        initData();
        initListener();
    }

    private void initListener() {
        // Registration lets onEventRunSuccess and onEventRunFailed receive the upload result.
        registerCodeForEventListener(BusinessEventCode.UploadSortWeight);
    }

    private void initData() {
        // The extra is cast without a check; an extra of any other type throws ClassCastException
        // here.
        mSortingResultModel = (List<SortingResultModle>) getIntent().getSerializableExtra("DATA");
        mTotalWeight = getIntent().getStringExtra("TOTAL_WEIGHT");
        mAdapterData = new ArrayList<>();
        // Reloaded rows must be in mAdapterData before getReadySubWeight sums them on the next
        // line.
        initLocalData();
        // Example: a total of 10.0 with reloaded rows weighing 2.5 and 1.5 gives a starting
        // baseline of 6.0.
        mLastWeight = BigDecimalUtil.formatDoubleLength(Double.parseDouble(mTotalWeight) - getReadySubWeight());
    }

    private void initLocalData() {
        try {
            if (mSortingResultModel != null) {
                // An empty result list throws here, and the catch only logs it, leaving no rows.
                String mCollectNo = mSortingResultModel.get(0).getCollectNo();
                // The second argument is "1", the same upload status that queryLocalData finally
                // sets on scanned rows.
                List<SortWeightModel> mList = TmsSort.getInstance().queryByCollectNo(mCollectNo, String.valueOf(1));
                if (mList != null) {
                    mAdapterData.addAll(mList);
                    if (mAdapter == null) {
                        mAdapter = new SubSortWeightAdapter(this, mAdapterData);
                        lvListView.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    // Shows only the row count here, while scans show count/total.
                    tvHewbNum.setText(String.valueOf(mAdapterData.size()));
                }
            }
        } catch (Exception e) {
            LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
        }
    }

    /**
     * Sums objWei over all rows and rounds it through formatDouble; an empty list gives 0.
     */
    private double getReadySubWeight() {
        int size = mAdapterData.size();
        double weight = 0;
        if (size > 0) {
            for (int i = 0; i < mAdapterData.size(); i++) {
                weight += mAdapterData.get(i).getObjWei();
            }
        }
        return BigDecimalUtil.formatDouble(weight);
    }

    @Override
    public InnerHandler getInnerHandler() {
        // Created once and reused; it holds the activity only weakly.
        if (mInnerHandler == null) {
            mInnerHandler = new InnerHandler(this);
        }
        return mInnerHandler;
    }

    @Override
    public void handlerMessage(Message msg) {
        if (msg == null) {
            return;
        }
        // msg.obj is cast to ValidateResult. Status -1 or -3, or status 1 with empty text, shows
        // the reconnect dialog. Status 1 with text stores the reading. Any other status is
        // ignored.
        ValidateResult massage = (ValidateResult) msg.obj;
        if (-1 == massage.getStatus() || -3 == massage.getStatus()) {
            showDialog("蓝牙秤连接异常，请尝试重新连接", new TwoButtonsDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogFragment dialog, View view, int which) {
                    if (which == TwoButtonsDialogFragment.Which_Button0) {
                        // The first button reruns the base class onResume.
                        SubSortActivity.super.onResume();
                    }
                }
            });
        } else if (1 == massage.getStatus()) {
            if (TextUtils.isEmpty(massage.getMsg())) {
                showDialog("蓝牙秤连接异常，请尝试重新连接", new TwoButtonsDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog, View view, int which) {
                        if (which == TwoButtonsDialogFragment.Which_Button0) {
                            SubSortActivity.super.onResume();
                        }
                    }
                });
            } else {
                // The reading stays here until the next accepted scan uses it in getObjWeight.
                mRecord = massage.getMsg();
            }
        }
    }

    @Override
    protected void onLeftButtonClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With rows present, leaving asks for confirmation. Confirming deletes every row's
        // sub-number from TmsSort, including rows reloaded from an earlier pause.
        if (mAdapterData != null && mAdapterData.size() > 0) {
            showDialog("返回后，扫描数据丢失，是否确定？", new TwoButtonsDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogFragment dialog, View view, int which) {
                    if (which == TwoButtonsDialogFragment.Which_Button0) {
                        for (int i = 0; i < mAdapterData.size(); i++) {
                            TmsSort.getInstance().delete(mAdapterData.get(i).getHewbNo());
                        }
                        finish();
                    }
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees each click first. Exceptions from the three actions are only logged.
        super.onClick(v);
        try {
            switch (v.getId()) {
                case R.id.btnAdd:
                    queryLocalData();
                    break;
                case R.id.btnPause:
                    save2Local();
                    break;
                case R.id.btnConfirm:
                    submit();
                    break;
            }
        } catch (Exception e) {
            LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
        }
    }

    /**
     * Counts every sub-number across all results, skipping null lists; a number listed twice
     * counts twice.
     */
    private int getHewbNoCount() {
        int count = 0;
        try {
            if (mSortingResultModel != null) {
                for (int i = 0; i < mSortingResultModel.size(); i++) {
                    if (mSortingResultModel.get(i).getSubEwbNo() != null) {
                        count += mSortingResultModel.get(i).getSubEwbNo().size();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
        }
        return count;
    }

    private void submit() throws Exception {
        // With no rows, an error toast is shown and nothing is uploaded.
        if (StringUtils.checkEmpty(mAdapterData)) {
            ToastUtil.showError(this, "请先子单分拣");
            return;
        }
        showProgress(getString(R.string.uploading));
        // Team code, name and members come from the checked team record in TmsClazz.
        ClazzDbModel clazzDbModel = TmsClazz.getInstance().queryByChecked();
        String team_cd = clazzDbModel.getTeam_cd();
        String team_name = clazzDbModel.getTeam_name();
        String team_mem = clazzDbModel.getTeam_mem();

        SortingUploadModel mSortingUploadModel = new SortingUploadModel();
        mSortingUploadModel.setCollectNo(mAdapterData.get(0).getCollectNo());
        // Picker, time, device and site describe this upload as a whole; the per-row values follow
        // in EwbInfos.
        mSortingUploadModel.setPickingId(Common.UseId);
        mSortingUploadModel.setPickingTime(DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        mSortingUploadModel.setImei(PdaHelper.getDeviceId());
        mSortingUploadModel.setSiteId(SPUtil.getSiteCode());
        mSortingUploadModel.setTeamCode(team_cd);
        mSortingUploadModel.setTeamName(team_name);
        mSortingUploadModel.setTeamMember(team_mem);
        List<SortingUploadModel.EwbInfos> mEwbInfos = new ArrayList<>();
        for (int i = 0; i < mAdapterData.size(); i++) {
            SortingUploadModel.EwbInfos mSortWeightModel = new SortingUploadModel.EwbInfos();
            mSortWeightModel.setAreaNo(mAdapterData.get(i).getGoodsArea());
            mSortWeightModel.setEwbNo(mAdapterData.get(i).getHewbNo());
            // A next site id of "0" sends an empty code. Otherwise the id is looked up in TmsSite
            // and its SITE_CODE is sent, or an empty code if the id is unknown.
            if (!"0".equals(mAdapterData.get(i).getNextSiteId())) {
                SiteInformModle siteInformModle = TmsSite.findBySiteId(mAdapterData.get(i).getNextSiteId());
                if (siteInformModle != null) {
                    mSortWeightModel.setNextSiteId(siteInformModle.getSITE_CODE());
                } else {
                    mSortWeightModel.setNextSiteId("");
                }
            } else {
                mSortWeightModel.setNextSiteId("");
            }
            // Weights are sent as strings built by concatenation, so 2.5 becomes "2.5".
            mSortWeightModel.setBeLeftWei(mAdapterData.get(i).getBeLeftWei() + "");
            mSortWeightModel.setCollectWei(mAdapterData.get(i).getCollectWei() + "");
            mSortWeightModel.setObjWei(mAdapterData.get(i).getObjWei() + "");
            mSortWeightModel.setTotalWei(mAdapterData.get(i).getTotalWei() + "");
            mEwbInfos.add(mSortWeightModel);
        }
        mSortingUploadModel.setEwbInfos(mEwbInfos);
        // The JSON string is the event's only argument.
        String toJson = new Gson().toJson(mSortingUploadModel);
        runEvent(BusinessEventCode.UploadSortWeight, toJson);
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        if (event.getEventCode() == BusinessEventCode.UploadSortWeight) {
            dismissProgress();
            // Removes every stored row for the batch, keyed by the first result's collect number.
            TmsSort.getInstance().deleteByCollectNo(mSortingResultModel.get(0).getCollectNo());
            ToastUtil.showSuccess(this, "子单分拣上传成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        if (event.getEventCode() == BusinessEventCode.UploadSortWeight) {
            dismissProgress();
            // The event's first return parameter is cast to String and shown as the error text.
            ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
        }
    }

    private void save2Local() throws Exception {
        if (StringUtils.checkEmpty(mAdapterData)) {
            ToastUtil.showError(this, "请先子单分拣");
            return;
        }
        // Parking happens only after the first dialog button confirms.
        showDialog("是否确认暂存?", new TwoButtonsDialogFragment.OnClickListener() {
            @Override
            public void onClick(DialogFragment dialog, View view, int which) {
                if (which == TwoButtonsDialogFragment.Which_Button0) {
                    try {
                        // On success the screen closes with RESULT_OK; an exception is logged and
                        // the screen stays open.
                        save2Local2();
                        ToastUtil.showSuccess(SubSortActivity.this, "子单号暂存成功");
                        setResult(RESULT_OK);
                        finish();
                    } catch (Exception e) {
                        LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
                    }
                }
            }
        });
    }

    private void save2Local2() throws Exception {
        for (int i = 0; i < mAdapterData.size(); i++) {    //暂存
            // A row is reinserted only when its delete reports true.
            if (TmsSort.getInstance().delete(mAdapterData.get(i).getHewbNo())) {
                TmsSort.getInstance().insert(mAdapterData.get(i));
            }
        }
        List<SortWeightModel> mList = new ArrayList<>();

        try {
            for (int i = 0; i < mSortingResultModel.size(); i++) {
                if (mSortingResultModel.get(i).getSubEwbNo() != null) {
                    for (int j = 0; j < mSortingResultModel.get(i).getSubEwbNo().size(); j++) {


                        // Each sub-number that queryIsSort reports as unsorted gets a placeholder
                        // row with upload status "0" and object weight 0. The store then covers
                        // every sub-number of the batch.
                        if (!TmsSort.getInstance().queryIsSort(mSortingResultModel.get(i).getSubEwbNo().get(j))) {  //未分拣的子单号
                            TmsSort.getInstance().delete(mSortingResultModel.get(i).getSubEwbNo().get(j));
                            SortWeightModel mSortWeightModel = new SortWeightModel();
                            mSortWeightModel.setUploadStatus("0");
                            mSortWeightModel.setCollectNo(mSortingResultModel.get(i).getCollectNo());
                            mSortWeightModel.setEwbNo(mSortingResultModel.get(i).getEwbNo());
                            mSortWeightModel.setHewbNo(mSortingResultModel.get(i).getSubEwbNo().get(j));
                            mSortWeightModel.setNextSiteId(mSortingResultModel.get(i).getNextSiteId() + "");
                            mSortWeightModel.setNextSiteName(mSortingResultModel.get(i).getNextSiteName());
                            mSortWeightModel.setEwbPics(mSortingResultModel.get(i).getEwbPics());
                            mSortWeightModel.setCollectPics(mSortingResultModel.get(i).getCollectPics());
                            mSortWeightModel.setObjWei(0);
                            mSortWeightModel.setTotalWei(Double.parseDouble(mTotalWeight));
                            mSortWeightModel.setBeLeftWei(getBeLeftWei());
                            // The picking id here comes from StringUtils.findGroupCode, not
                            // Common.UseId as on scanned rows.
                            mSortWeightModel.setPickingId(StringUtils.findGroupCode());
                            mSortWeightModel.setGoodsArea(mSortingResultModel.get(i).getGoodsArea());
                            mSortWeightModel.setCollectWei(SPUtil.getFloat("collectWei"));
                            mList.add(mSortWeightModel);
                        }
                    }
                }
            }
            // The placeholders are inserted in one call after the loops; an exception partway
            // through skips the insert and is only logged.
            TmsSort.getInstance().inserts(mList);
        } catch (Exception e) {
            LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
        }
    }

    /**
     * Linear search by sub-number; returns -1 when the list is empty or has no match.
     */
    private int isHewbNoExist(String hewbNo) {
        if (StringUtils.checkEmpty(mAdapterData)) {
            return -1;
        }
        for (int i = 0; i < mAdapterData.size(); i++) {
            if (hewbNo.equals(mAdapterData.get(i).getHewbNo())) {
                return i;
            }
        }
        return -1;
    }

    private void queryLocalData() throws Exception {
        boolean flag = true;
        // Checks run in order: empty, format, already scanned, then membership in the results.
        String hewbNo = sortingEt.getText().toString();
        if (TextUtils.isEmpty(hewbNo)) {
            ToastUtil.showError(this, "子单号不能为空");
            return;
        }

        if (!RegexTool.isValidSonBill(hewbNo)) {
            ToastUtil.showError(this, getString(R.string.sonBillError));
            return;
        }

        // A repeat scan clears the field and is rejected.
        if (isHewbNoExist(hewbNo) > -1) {
            sortingEt.setText("");
            ToastUtil.showError(this, "扫描失败，该货已被扫描过");
            return;
        }
        try {
            if (mSortingResultModel != null) {

                for (int i = 0; i < mSortingResultModel.size(); i++) {
                    if (mSortingResultModel.get(i).getSubEwbNo() != null) {
                        for (int j = 0; j < mSortingResultModel.get(i).getSubEwbNo().size(); j++) {
                            // break leaves only the inner loop, and later results are still
                            // checked.
                            if (hewbNo.equals(mSortingResultModel.get(i).getSubEwbNo().get(j))) {
                                flag = false;
                                SortWeightModel mSortWeightModel = new SortWeightModel();
                                mSortWeightModel.setEwbNo(mSortingResultModel.get(i).getEwbNo());
                                mSortWeightModel.setSiteId(SPUtil.getSiteId());
                                mSortWeightModel.setGoodsArea(mSortingResultModel.get(i).getGoodsArea());
                                mSortWeightModel.setHewbNo(hewbNo);
                                mSortWeightModel.setUploadStatus("0");
                                mSortWeightModel.setBeLeftWei(getBeLeftWei());
                                mSortWeightModel.setTotalWei(Double.parseDouble(mTotalWeight));
                                mSortWeightModel.setCollectWei(SPUtil.getFloat("collectWei"));
                                // getObjWeight moves the baseline, so it runs once per accepted
                                // scan.
                                mSortWeightModel.setObjWei(getObjWeight());
                                // This overrides the "0" set above, so scanned rows carry "1", the
                                // status initLocalData queries.
                                mSortWeightModel.setUploadStatus(String.valueOf(1));
                                mSortWeightModel.setCollectNo(mSortingResultModel.get(i).getCollectNo());
                                mSortWeightModel.setImei(PdaHelper.getDeviceId());
                                mSortWeightModel.setNextSiteId(mSortingResultModel.get(i).getNextSiteId() + "");
                                mSortWeightModel.setNextSiteName(mSortingResultModel.get(i).getNextSiteName());
                                mSortWeightModel.setPickingId(Common.UseId);
                                mSortWeightModel.setPickingTime(DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
                                mSortWeightModel.setCollectPics(mSortingResultModel.get(i).getCollectPics());
                                mSortWeightModel.setEwbPics(mSortingResultModel.get(i).getEwbPics());
                                mAdapterData.add(mSortWeightModel);
                                // Shows progress as rows/total sub-numbers, for example 3/8.
                                tvHewbNum.setText(mAdapterData.size() + "/" + getHewbNoCount());
                                sortingEt.setText("");
                                sortingEt.requestFocus();
                                break;
                            }
                        }
                    }
                }
                // flag is still true only when no result listed this sub-number.
                if (flag) {
                    ToastUtil.showError(this, "该子单不存在当前集托号");
                }
            } else {
                ToastUtil.showError(this, "请先进行子单查询");
            }
            // The adapter is refreshed or created even when nothing was added.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter = new SubSortWeightAdapter(this, mAdapterData);
                lvListView.setAdapter(mAdapter);
            }
        } catch (Exception e) {
            LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
        }
    }

    /**
     * Example: a baseline of "6.0" and a reading of "4.2" give 1.8, and the baseline becomes
     * "4.2". With no reading, mRecord becomes "0", so this row takes the whole baseline and the
     * baseline drops to 0.
     */
    private double getObjWeight() {
        if (TextUtils.isEmpty(mRecord) || TextUtils.equals(mRecord, "")) {
            mRecord = "0";
        }
        double sub = Double.parseDouble(mLastWeight) - Double.parseDouble(mRecord);
        mLastWeight = mRecord;
        return BigDecimalUtil.formatDouble(sub);
    }

    /**
     * Total weight minus the stored collectWei. For example, 10 and 3.5 give 6.5; an empty total
     * gives the negated collectWei.
     */
    private double getBeLeftWei() {
        double mCollectWei = SPUtil.getFloat("collectWei");
        double mBeLeftWei = 0;
        if (!TextUtils.isEmpty(mTotalWeight)) {
            mBeLeftWei = Float.parseFloat(mTotalWeight);
        }
        return BigDecimalUtil.formatDouble(mBeLeftWei - mCollectWei);
    }


    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        // mBillCode is the base-class field read after super.onGetBarcode. Codes of exactly 18
        // characters are rejected; others go into the field and run the same path as the add
        // button.
        if (mBillCode.length() == 18) {
            ToastUtil.showError(this, getString(R.string.sonAndMianBillError));
            return;
        }
        sortingEt.setText(mBillCode);
        onClick(btnQuery);
    }

    /**
     * A static class with a weak reference, so queued messages don't keep the activity alive;
     * messages arriving after it is collected are dropped.
     */
    private static class InnerHandler extends Handler {
        private WeakReference<BaseSortScanActivity> activity;

        private InnerHandler(BaseSortScanActivity activity) {
            this.activity = new WeakReference<BaseSortScanActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activity.get() != null) {
                activity.get().handlerMessage(msg);
            }
        }
    }
}
