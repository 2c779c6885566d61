/*
 * Drives the weigh-and-sort screen for one pallet. The user scans or types a sub-bill number, and
 * the pallet's main bills and sub-bills are loaded from the local TmsSort table or, failing that,
 * from a server search, then shown as one row per main bill. A scale reading arrives through
 * InnerHandler into record; confirming weight copies it to the total and subtracts the stored
 * pallet weight to get the net weight. The pallet is then uploaded whole, passed to
 * SubSortActivity for per-sub-bill sorting, or saved locally for later, and mSortingResultModels
 * is the state that every one of these paths reads.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.app.DialogFragment;
import android.content.Intent;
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
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseSortScanActivity;
import com.selderix.yunda_express.adapter.SortWeightAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.db.dbhelper.TmsSort;
import com.selderix.yunda_express.model.ClazzDbModel;
import com.selderix.yunda_express.model.SortWeightModel;
import com.selderix.yunda_express.model.SortingResultModle;
import com.selderix.yunda_express.model.ValidateResult;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.SortUploadReqEntity;
import com.selderix.yunda_express.util.BigDecimalUtil;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ScanType;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SortWeightActivity extends BaseSortScanActivity {
    /**
     * View fields are assigned by the generated ViewBinder during ButterKnife.bind in initValue
     * and are null before that.
     */
    EditText etSorting;
    Button btnConfirm;
    TextView tvTotalWeight;
    TextView tvActWeight;
    Button btnConfirmWeight;
    TextView tvEwbNoCount;
    TextView tvCollectNo;
    Button btnHewbSort;
    ListView lvListView;
    Button btnCargo;
    Button btnAdd;
    TextView tvHewbNoCount;


    protected SortWeightAdapter mAdapter;
    /**
     * Holds one entry per distinct main bill, with that bill's sub-bill numbers and weight. A
     * server search result replaces it outright, while loading local rows clears it in place and
     * refills it.
     */
    protected List<SortingResultModle> mSortingResultModels;
    /**
     * Pallet number passed in the COLLECT_NO extra, used at start-up to reload rows staged
     * earlier.
     */
    private String mCollectNo;
    private InnerHandler mInnerHandler;
    /**
     * Text of the latest scale reading, set by handlerMessage. It starts at "0", so confirming
     * weight before any reading shows 0 as the total.
     */
    private String record = "0";

    @Override
    protected void initValue() {
        // Binding must run first because it fills the view fields that initData and the click
        // handling rely on.
        ButterKnife.bind(this);
        setTitle(getString(R.string.PickWorking_Menu_Text2));
       showRightButton(true,"暂存");
        initListener();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sort_weight;
    }

    private void initListener() {
        // onEventRunSuccess handles results for these three codes. This activity itself only runs
        // SortingSearch and UploadSorting, and UploadSortWeight results are handled the same way
        // as UploadSorting.
        this.registerCodeForEventListener(BusinessEventCode.SortingSearch);
        this.registerCodeForEventListener(BusinessEventCode.UploadSortWeight);
        this.registerCodeForEventListener(BusinessEventCode.UploadSorting);
    }

    private void initData() {
        try {
            Intent intent = getIntent();
            mCollectNo = intent.getStringExtra("COLLECT_NO");

            // With no pallet number the screen starts empty and waits for a scan.
            if (TextUtils.isEmpty(mCollectNo)) {
                return;
            }
            // Reloads rows staged earlier with the pause button; an empty result leaves the screen
            // empty.
            List<SortWeightModel> modelList = TmsSort.getInstance().queryByCollectNo(mCollectNo);

            if (StringUtils.checkEmpty(modelList)) {
                return;
            }
            handlerLocalData(modelList);
            setMarquee(tvCollectNo);
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
    }

    /**
     * Rebuilds mSortingResultModels from flat per-sub-bill rows by grouping on the main bill
     * number. The first row for a main bill becomes a new entry; later rows add their weight
     * (rounded by BigDecimalUtil.formatDouble) and append their sub-bill number. For example, rows
     * (A,h1,1.5), (A,h2,2.0), (B,h3,1.0) give two entries, A at 3.5 and B at 1.0, with the
     * main-bill count showing 2 and the sub-bill count 3. Any exception, including one from an
     * empty list reaching get(0), is logged and the views are not updated.
     */
    private void handlerLocalData(List<SortWeightModel> modelList) {
        try {
            if (mSortingResultModels == null) {
                mSortingResultModels = new ArrayList<>();
            } else {
                mSortingResultModels.clear();
            }

            for (int index = 0; index < modelList.size(); index++) {
                int isExist= isExist(modelList.get(index).getEwbNo());
                if (-1 == isExist) {
                    SortingResultModle wavePlaceModle = new SortingResultModle(modelList.get(index));
                    mSortingResultModels.add(wavePlaceModle);
                }else {

                    double weight= BigDecimalUtil.formatDouble(mSortingResultModels.get(isExist).getObjWei()+modelList.get(index).getObjWei());
                    mSortingResultModels.get(isExist).setObjWei(weight);

                    if (mSortingResultModels.get(isExist).getSubEwbNo()!=null){
                        mSortingResultModels.get(isExist).getSubEwbNo().add(modelList.get(index).getHewbNo());
                    }
                }
            }

            // Total and net weights come from the first entry only, since saveData writes the same
            // values into every row it stores. A stored 0 means no weight was recorded and is
            // shown as blank.
            if (0!=mSortingResultModels.get(0).getTotalWei()){
                tvTotalWeight.setText(String.valueOf(mSortingResultModels.get(0).getTotalWei()));
            }else {
                tvTotalWeight.setText("");
            }
            if (0!=mSortingResultModels.get(0).getBeLeftWei()){
                tvActWeight.setText(String.valueOf(mSortingResultModels.get(0).getBeLeftWei()));
            }else {
                tvActWeight.setText("");
            }

            tvEwbNoCount.setText(""+mSortingResultModels.size());
            // The sub-bill count is the raw row count, while the main-bill count is the number of
            // grouped entries.
            tvHewbNoCount.setText(String.valueOf(modelList.size()));
            tvCollectNo.setText(modelList.get(0).getCollectNo());
            if (mAdapter == null) {
                mAdapter = new SortWeightAdapter(this, mSortingResultModels);
                lvListView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
    }

    /**
     * Linear search for the entry with this main bill number. Returns its index, or -1 when the
     * number is absent or the list is null or empty. EwbNo must not be null.
     */
    private int isExist(String EwbNo) {

        if (mSortingResultModels==null||mSortingResultModels.size()==0){
            return -1;
        }

        for (int i = 0; i < mSortingResultModels.size(); i++) {
            if (EwbNo.equals(mSortingResultModels.get(i).getEwbNo())) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void onGetBarcode( int type, String barcode) {
        super.onGetBarcode(type,barcode);
        // mBillCode is the base class's copy of the scan. An 18-character code is rejected with
        // the main-versus-sub-bill error instead of being looked up.
        if (mBillCode.length()==18){
            ToastUtil.showError(this,getString(R.string.sonAndMianBillError));
            return;
        }

        // The raw barcode is converted to a sub-bill number, placed in the input box, and looked
        // up by simulating a press of btnAdd. Scanning and manual entry therefore both go through
        // queryHewbNo.
        String sonBillCode=StringUtils.getEncryptionBillToSonBill(barcode);

        etSorting.setText(sonBillCode);
        onClick(btnAdd);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every view; the switch then dispatches on the ids of the
        // five buttons wired in the ViewBinder.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnAdd:
                queryHewbNo();
                break;

            case R.id.btnCargo:
                ActivityEntry.clazzManageActivityLaunch(SortWeightActivity.this, "1");
                break;

            case R.id.btnConfirmWeight:
                getTotalWeight();
                break;

            case R.id.btnConfirm:
                //上传
              submit();
                break;

            case R.id.btnHewbSort:
                //子单分拣
                if (mSortingResultModels == null) {
                    ToastUtil.showError(this, "请先查询子单");
                    return;
                }
                if (TextUtils.isEmpty(tvTotalWeight.getText().toString())) {
                    ToastUtil.showError(this, "请先获取毛重");
                    return;
                }

                if (TextUtils.isEmpty(tvEwbNoCount.getText().toString())) {
                    ToastUtil.showError(SortWeightActivity.this, "不允许子单分拣");
                    return;
                }

                // Handles the "one bill, one pallet" case: a single main bill whose getEwbPics()
                // equals the number of its sub-bills. That pallet could be uploaded directly, so
                // the user must confirm before sub-sorting it anyway. The break below stops the
                // unconditional launch after the if block from also firing.
                if ("1".equals(tvEwbNoCount.getText().toString())) {
                    //判断是否是一票一托
                    if (mSortingResultModels.get(0).getEwbPics()==mSortingResultModels.get(0).getSubEwbNo().size()){
                        showDialog("此单为\"一票一托\",是否确认进行子单分拣", new TwoButtonsDialogFragment.OnClickListener() {
                            @Override
                            public void onClick(DialogFragment dialogFragment, View view, int which) {
                                if (which == TwoButtonsDialogFragment.Which_Button0) {
                                    String objWei = !tvTotalWeight.getText().toString().isEmpty() ? tvTotalWeight.getText().toString() : "0";
                                    // Button0 is the confirming choice. The total weight text (or
                                    // "0" if blank) and the full model list go to SubSortActivity,
                                    // whose OK result clears this screen in onActivityResult.
                                    ActivityEntry.subSortActivityLaunch(SortWeightActivity.this, objWei, mSortingResultModels, SubSortActivity.REQUEST_CODE);

                                }
                            }
                        });

                       break;
                    }

                }
                // Reached for several main bills, or for one main bill whose sub-bill count
                // differs from getEwbPics().
                String objWei = !tvTotalWeight.getText().toString().isEmpty() ? tvTotalWeight.getText().toString() : "0";
                ActivityEntry.subSortActivityLaunch(SortWeightActivity.this, objWei, mSortingResultModels, SubSortActivity.REQUEST_CODE);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful sub-sort has finished the pallet, so the inputs are reset; any other result
        // leaves the screen as it was.
        if(SubSortActivity.REQUEST_CODE==requestCode&&resultCode==RESULT_OK){
            //成功
            clearWidget();
        }
    }

    /**
     * Direct upload needs a pallet with exactly one main bill, no fewer sub-bills than
     * getEwbPics(), and a confirmed total weight. Each failed check shows an error and returns.
     * For example, getEwbPics() 5 with 3 sub-bills means the bill spans pallets and must go
     * through sub-sorting, while 3 with 3 passes.
     */
    private void submit() {
        try {
            if (StringUtils.checkEmpty(mSortingResultModels)) {
                ToastUtil.showError(this, "请先查询子单号");
                return;
            }

            //判断是否是“一票一托”
            if (!"1".equals(tvEwbNoCount.getText().toString())) {
                ToastUtil.showError(this, "此托存在" + mSortingResultModels.size() + "个主单，请进行子单分拣");
                return;
            }

            if (mSortingResultModels.get(0).getEwbPics() > mSortingResultModels.get(0).getSubEwbNo().size()) {
                ToastUtil.showError(this, "主单" + mSortingResultModels.get(0).getEwbNo()+ "存在一票多托，请进行子单分拣");
                return;
            }

            if (TextUtils.isEmpty(tvTotalWeight.getText().toString())) {
                ToastUtil.showError(this, "请先获取毛重");
                return;
            }

            //子单提交
            try {
                submit2ScanPlatform();
            } catch (Exception e) {
                LogUtil.error(getClass().getSimpleName() + e.getMessage());
            }
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
    }

    /**
     * Builds one SortUploadReqEntity per sub-bill of every main bill, skipping entries with no
     * sub-bills, and sends the whole list as one Gson JSON string with UploadSorting. Team and
     * work-man fields come from the team marked checked in TmsClazz, which must exist. The pallet
     * weight from preferences, the net weight text and the total weight text go into UDF_01,
     * UDF_02 and UDF_03. The outcome arrives in onEventRunSuccess or onEventRunFailed, and both
     * dismiss the progress shown here.
     */
    private void submit2ScanPlatform() {
        showProgress(getString(R.string.uploading));

        ClazzDbModel clazzDbModel = TmsClazz.getInstance().queryByChecked();
        String teamCode = clazzDbModel.getTeam_cd();
        String team_name = clazzDbModel.getTeam_name();
        String humanID = clazzDbModel.getTeam_mem();
        String super_cd = clazzDbModel.getSuper_cd();

        String total = tvTotalWeight.getText().toString();
        String collectWei = String.valueOf(SPUtil.getFloat("collectWei"));

        String obj_wei = tvActWeight.getText().toString();

        List<SortUploadReqEntity> sortUploadList = new ArrayList<>();
        for (int i = 0; i < mSortingResultModels.size(); i++) {
            if (StringUtils.checkEmpty(mSortingResultModels.get(i).getSubEwbNo())) {
                continue;
            }

            for (int j = 0; j < mSortingResultModels.get(i).getSubEwbNo().size(); j++) {
                SortUploadReqEntity sortUploadReqEntity = new SortUploadReqEntity();
                sortUploadReqEntity.setDOC_ID(mSortingResultModels.get(i).getEwbNo());//主单号
                sortUploadReqEntity.setSDOC_ID(mSortingResultModels.get(i).getSubEwbNo().get(j));
                sortUploadReqEntity.setCMT_ID(mSortingResultModels.get(i).getCollectNo());//托盘编号
                sortUploadReqEntity.setUDF_01(collectWei);
                sortUploadReqEntity.setUDF_02(obj_wei);
                sortUploadReqEntity.setUDF_03(total);
                sortUploadReqEntity.setOBJ_VOL("");//货物体积
                sortUploadReqEntity.setSCAN_SITE(SPUtil.getSiteCode());
                // A main bill without a next site is sent with NEXT_SITE "0" rather than an empty
                // value.
                if (!TextUtils.isEmpty(mSortingResultModels.get(i).getNextSiteId())) {
                    sortUploadReqEntity.setNEXT_SITE(mSortingResultModels.get(i).getNextSiteId());
                } else {
                    sortUploadReqEntity.setNEXT_SITE("0");
                }
                sortUploadReqEntity.setDEST_SITE("");
                sortUploadReqEntity.setWORK_MAN(humanID);
                sortUploadReqEntity.setSCAN_MAN(Common.UseId);
                sortUploadReqEntity.setWORK_TEAM(teamCode);
                sortUploadReqEntity.setWORK_GRP(team_name);
                sortUploadReqEntity.setSCAN_TYPE(ScanType.SORTUPLOAD.getScanType());
                // Each entity gets its own scan time, taken as it is built.
                sortUploadReqEntity.setSCAN_TIME(DateUtil.getDateTime(new Date()));
                sortUploadReqEntity.setGUN_ID(PdaHelper.getDeviceId());
                sortUploadReqEntity.setUDF_09("33");
                sortUploadReqEntity.setUDF_10("allot");
                sortUploadReqEntity.setUDF_06("0");
                sortUploadReqEntity.setUDF_07(super_cd);

                sortUploadList.add(sortUploadReqEntity);

            }
        }

        String json = new Gson().toJson(sortUploadList);

        runEvent(BusinessEventCode.UploadSorting, json);
    }

    /**
     * Validates the typed or scanned sub-bill number, then prefers staged local rows. Any non-null
     * result from TmsSort.queryByEwbNo, even an empty one, goes to handlerLocalData. Only a null
     * result falls back to a server SortingSearch with the site id and the number, whose answer
     * arrives in onEventRunSuccess.
     */
    private void queryHewbNo() {
        //查询子单
        String uSonBillCode=etSorting.getText().toString();

        if (!RegexTool.isValidBill(uSonBillCode)){
            ToastUtil.showError(SortWeightActivity.this,getString(R.string.sonBillError));
            return;
        }

        List<SortWeightModel>sortLists=TmsSort.getInstance().queryByEwbNo(uSonBillCode);
        if (sortLists!=null){
            handlerLocalData(sortLists);
        }else {
            showProgress(getString(R.string.searching));
            runEvent(BusinessEventCode.SortingSearch, SPUtil.getSiteId(), uSonBillCode);
        }

    }

    /**
     * Copies the last scale reading into the total and recomputes the net weight. For a single
     * main bill whose getCollectPics() equals getEwbPics(), it also writes the net weight into
     * that entry and refreshes the list. Requires a loaded pallet, and a net weight text that
     * fails to parse is logged.
     */
    private void getTotalWeight() {
        //获取总重
        try {
            if (StringUtils.checkEmpty(mSortingResultModels)) {
                ToastUtil.showError(this, "请先进行子单查询");
                return;
            }
           tvTotalWeight.setText(record);
            setActWeight();

            //如果只有一个主单，并且是一票一托
            if ("1".equals(tvEwbNoCount.getText().toString()) && mSortingResultModels.get(0).getCollectPics() == mSortingResultModels.get(0).getEwbPics()) {
                mSortingResultModels.get(0).setObjWei(Double.parseDouble(tvActWeight.getText().toString()));
                mAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
    }

    /**
     * Net weight is the scale reading minus the pallet weight stored under collectWei in
     * preferences. For example, a reading of "25.6" with collectWei 3.2 gives about 22.4, which
     * BigDecimalUtil.formatDoubleLength then formats. The local record shadows the field. A blank
     * reading counts as 0, which gives a negative net weight. The reading is parsed as a float, so
     * it carries float precision.
     */
    private void setActWeight() {
        //设置页面实重
        try {
            double collectWei = SPUtil.getFloat("collectWei");
            double record = !TextUtils.isEmpty(this.record) ? Float.parseFloat(this.record) : 0;
            double value = record - collectWei;

            String weight = BigDecimalUtil.formatDoubleLength(value);
            tvActWeight.setText(weight);
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        if (event.getEventCode() == BusinessEventCode.SortingSearch) {
            dismissProgress();

            try {
                // The returned list replaces the current models outright; a null or empty result
                // leaves the screen unchanged.
                List<SortingResultModle> resultModels = (List<SortingResultModle>) event.getReturnParamAtIndex(0);

                if (StringUtils.checkEmpty(resultModels)) {
                    return;
                }
                mSortingResultModels = resultModels;

                // Parameter 1 is the searched sub-bill number, the second argument that
                // queryHewbNo passed to runEvent.
                String hewbNo = (String) event.getParamAtIndex(1);
                for (int i = 0; i < mSortingResultModels.size(); i++) {
                    if (mSortingResultModels.get(i).getSubEwbNo() == null || mSortingResultModels.get(i).getSubEwbNo().size() <= 0) {
                        continue;
                    }
                    SortingResultModle sortingResultModle = mSortingResultModels.get(i);
                    for (int j = 0; j < sortingResultModle.getSubEwbNo().size(); j++) {
                        // The searched sub-bill is recorded on its main bill only when that bill
                        // has a picking man. The inner loop stops at the first match, while the
                        // outer loop still checks every main bill.
                        if (hewbNo.equals(sortingResultModle.getSubEwbNo().get(j))) {
                            //判断 是否是包含揽件
                            if (!TextUtils.isEmpty(sortingResultModle.getPickingMan())) {
                                mSortingResultModels.get(i).setHewbNo(hewbNo);
                            }
                            break;
                        }
                    }
                }
                tvCollectNo.setText(mSortingResultModels.get(0).getCollectNo());
                setMarquee(tvCollectNo);
                mAdapter = new SortWeightAdapter(this, mSortingResultModels);
                lvListView.setAdapter(mAdapter);

                // Weights are blanked because they belonged to the previous pallet; submit and
                // sub-sorting both refuse to run until weight is confirmed again.
                tvActWeight.setText("");
                tvTotalWeight.setText("");
                tvEwbNoCount.setText(String.valueOf(mSortingResultModels.size()));
                // The sub-bill count comes from the adapter's getHewbNoCount rather than from the
                // list size.
                tvHewbNoCount.setText(String.valueOf(mAdapter.getHewbNoCount()));
            } catch (Exception e) {
                LogUtil.error(getClass().getSimpleName() + e.getMessage());
            }
        } else if (event.getEventCode() == BusinessEventCode.UploadSortWeight
                || event.getEventCode() == BusinessEventCode.UploadSorting) {

            // After a successful upload, the pallet's staged rows are deleted locally, keyed by
            // the first entry's pallet number, before the screen is reset.
            if (!StringUtils.checkEmpty(mSortingResultModels)) {
                TmsSort.getInstance().deleteByCollectNo(mSortingResultModels.get(0).getCollectNo());
            }
            dismissProgress();
            ToastUtil.showSuccess(this, "子单分拣上传成功");
            clearWidget();
        }
    }

    /**
     * Resets every input and display and clears the adapter; mSortingResultModels itself is not
     * reassigned here.
     */
    private void clearWidget() {
        etSorting.setText("");
        tvCollectNo.setText("");
        mAdapter.clear();
        tvEwbNoCount.setText("");
        tvHewbNoCount.setText("");
        tvTotalWeight.setText("");
        tvActWeight.setText("");
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        // A failed search shows a fixed connection error. For other codes, the first return
        // parameter is used as the message text.
        ToastUtil.showError(this, event.getEventCode() == BusinessEventCode.SortingSearch ? getString(R.string.Server_Connect_Fail) : (String) event.getReturnParamAtIndex(0));
    }

    @Override
    public void onBackPressed() {
        // A shown pallet number means loaded or staged data would be lost, so leaving needs
        // confirmation. On confirm, the staged rows are deleted, and the screen closes only if
        // that delete reports success.
        final String collectNo = tvCollectNo.getText().toString();
        if (!TextUtils.isEmpty(collectNo)) {
            showDialog("返回后，扫描数据丢失，是否确定？", new TwoButtonsDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogFragment dialogFragment, View view, int which) {
                    if (which == TwoButtonsDialogFragment.Which_Button0) {
                        boolean isDelete = TmsSort.getInstance().deleteByCollectNo(collectNo);
                        if (isDelete) {
                            finish();
                        }
                    }
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Stages the pallet locally so it can be reloaded later through the COLLECT_NO path. Each
     * sub-bill not yet marked sorted replaces any existing row for it with a new row of upload
     * status "0"; already-sorted sub-bills are skipped. Returns true when there is nothing to
     * save, otherwise the result of the bulk insert. Any exception, such as an unparsable weight,
     * returns false.
     */
    private boolean saveData() {
        if (StringUtils.checkEmpty(mSortingResultModels)) {
            return true;
        }
        try {
            List<SortWeightModel> sortWeightModels = new ArrayList<>();
            for (int i = 0; i < mSortingResultModels.size(); i++) {
                if (mSortingResultModels.get(i).getSubEwbNo() != null) {
                    for (int j = 0; j < mSortingResultModels.get(i).getSubEwbNo().size(); j++) {
                        //判断是否已经分拣
                        if (!TmsSort.getInstance().queryIsSort(mSortingResultModels.get(i).getSubEwbNo().get(j))) {
                            // Deleting before inserting keeps a single row per sub-bill when the
                            // same pallet is saved more than once.
                            TmsSort.getInstance().delete(mSortingResultModels.get(i).getSubEwbNo().get(j));
                            SortWeightModel sortWeightModel = new SortWeightModel();
                            sortWeightModel.setUploadStatus("0");
                            sortWeightModel.setCollectNo(mSortingResultModels.get(i).getCollectNo());
                            sortWeightModel.setEwbNo(mSortingResultModels.get(i).getEwbNo());
                            sortWeightModel.setHewbNo(mSortingResultModels.get(i).getSubEwbNo().get(j));
                            sortWeightModel.setNextSiteId(String.valueOf(mSortingResultModels.get(i).getNextSiteId()));
                            sortWeightModel.setNextSiteName(mSortingResultModels.get(i).getNextSiteName());
                            sortWeightModel.setEwbPics(mSortingResultModels.get(i).getEwbPics());
                            sortWeightModel.setCollectPics(mSortingResultModels.get(i).getCollectPics());
                            // Each row gets an equal share of the main bill's weight, but only
                            // when that weight is non-zero and the main bill has no sorted rows
                            // yet. For example, 12.0 over getEwbPics() 4 gives 3.0 per row.
                            // Otherwise the row's weight is left unset.
                            if (mSortingResultModels.get(i).getObjWei() != 0&&!TmsSort.getInstance().queryEwbNoIsSort(mSortingResultModels.get(i).getEwbNo())) {
                                double objWel=BigDecimalUtil.divide(mSortingResultModels.get(i).getObjWei(),mSortingResultModels.get(i).getEwbPics());
                                sortWeightModel.setObjWei(objWel);
                            }
                            // Total and net weights are copied into every row so handlerLocalData
                            // can restore them from the first row. Blank displays are stored as 0,
                            // which it shows as blank again.
                            if (!TextUtils.isEmpty(tvTotalWeight.getText().toString())) {
                                sortWeightModel.setTotalWei(Double.parseDouble(tvTotalWeight.getText().toString()));
                            } else {
                                sortWeightModel.setTotalWei(0);
                            }
                            if (!TextUtils.isEmpty(tvActWeight.getText().toString())) {
                                sortWeightModel.setBeLeftWei(Double.parseDouble(tvActWeight.getText().toString()));
                            } else {
                                sortWeightModel.setBeLeftWei(0);
                            }
                            sortWeightModel.setPickingId(StringUtils.findGroupCode());
                            sortWeightModel.setGoodsArea(mSortingResultModels.get(i).getGoodsArea());
                            sortWeightModel.setCollectWei(SPUtil.getFloat("collectWei"));
                            sortWeightModels.add(sortWeightModel);
                        }
                    }
                }
            }
            return TmsSort.getInstance().inserts(sortWeightModels);

        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
            return false;
        }
    }

    @Override
    protected void onLeftButtonClick(View view) {
        onBackPressed();
    }

    /**
     * The pause button requires loaded data. After confirmation, a successful saveData closes the
     * screen, while a failed save leaves it open with no message.
     */
    @Override
    protected void onRightButtonClick(View view) {
        super.onRightButtonClick(view);
        if (StringUtils.checkEmpty(mSortingResultModels)) {
            ToastUtil.showError(this, "请先扫描子单号");
            return;
        }
        showDialog(getString(R.string.Pause_Data_Confirm), new TwoButtonsDialogFragment.OnClickListener() {
            @Override
            public void onClick(DialogFragment dialogFragment, View view, int which) {
                if (which == TwoButtonsDialogFragment.Which_Button0) {
                    boolean isSuccess = saveData();
                    if (isSuccess) {
                        ToastUtil.showSuccess(SortWeightActivity.this, getString(R.string.Pause_Data_Success));
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public InnerHandler getInnerHandler() {
        // Created on first request and reused afterwards.
        if (mInnerHandler == null) {
            mInnerHandler = new InnerHandler(this);
        }
        return mInnerHandler;
    }
    /**
     * Receives scale results as ValidateResult messages. Status 1 with text stores the text in
     * record and shows it as the total. Status 1 with empty text reports a scale connection error,
     * and any other status shows its message. The net weight is not recomputed here; that happens
     * when btnConfirmWeight is pressed.
     */
    @Override
    public void handlerMessage(android.os.Message msg) {
        if (msg == null) {
            return;
        }
        ValidateResult data = (ValidateResult) msg.obj;
        if (1 == data.getStatus()) {
            if (TextUtils.isEmpty(data.getMsg())) {
                ToastUtil.showError(this, "蓝牙秤连接异常，请尝试重新连接");
                return;
            }
            record= data.getMsg();
            tvTotalWeight.setText(record);
        } else {
            ToastUtil.showError(this, data.getMsg());
        }
    }
    /**
     * Holds the activity only through a WeakReference so queued messages don't keep a finished
     * activity in memory, and drops messages once it has been collected.
     */
    private static class InnerHandler extends Handler {
        private WeakReference<BaseSortScanActivity> activity;

        private InnerHandler(BaseSortScanActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (activity.get() != null) {
                activity.get().handlerMessage(msg);
            }
        }
    }


}
