/*
 * Runs the self-pickup parcel scan screen: the user confirms a next station, then scans or types
 * sub-bill numbers, and each one is validated, recorded in the TmsScanData store under a task
 * number and uploaded through an asynchronous event. A sub-bill unknown to the store first
 * triggers an OfflineQuery event, whose result inserts every sub-bill of the same waybill before
 * the upload runs. Replies come back in onEventRunSuccess and onEventRunFailed, which mark rows
 * submitted or reload state through initData. refreshUI rebuilds the per-waybill summary shown in
 * the list from the store's rows for mTaskNo. Pausing tags the summary's waybills with the task
 * number, and submitting uploads the task's unsubmitted rows as one '|'-joined batch.
 */
package com.selderix.yunda_express.activity.business.special;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.corelib.util.NetworkUtil;
import com.selderix.corelib.util.SoundUtil;
import com.selderix.corelib.util.ToastUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.activity.basicdata.LoadStationActivity;
import com.selderix.yunda_express.adapter.ScanAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsScanData;
import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.model.ScanDataDbModel;
import com.selderix.yunda_express.model.ScanDataEwbsModel;
import com.selderix.yunda_express.model.SiteInformModle;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.ResponseCommomModel;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.ListenerTool;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.common.Actions;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.view.MyEditText;
import com.selderix.yunda_express.view.MyTextWatcher;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 自提件扫描
 */
public class SpecialSendScanActivity extends BaseScanActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "SendScanActivity";
    /**
     * Filled by the generated view binder when initUI calls ButterKnife.bind; they are null until
     * then and again after unbind.
     */
    TextView etNextStation;
    Button btLoad;
    EditText etScantag;
    Button btAdd;
    TextView tvScanNum;
    TextView tvDisplayNum;
    Button btDelete;
    Button btBottonleft;
    Button btBottonRight;
    ListView listview;
    MyEditText etStationCode;


    /**
     * Set only from the station picker's result in onActivityResult and copied straight into the
     * two station views.
     */
    private String statName = "";
    private String statCode = "";
    /**
     * Sub-bill rows of the current task, newest first because rows are inserted at index 0;
     * checkInShowList searches it for duplicates and submitdata checks it for unscanned rows.
     * initPause and initData replace the list object instead of only clearing it.
     */
    private List<ScanDataDbModel> scanModelList = new ArrayList<>();
    // 为了暂存显示使用:运单号，件数，扫描件数
    private List<ScanDataEwbsModel> scanEwbsNoModelList = new ArrayList<>();
    private int scanNum = 0;
    private int disPlayNum = 0;
    /**
     * Side result of stationIdIsExist: reset to null on every call and non-null only after a
     * successful lookup, so callers must read it right after a true return.
     */
    private SiteInformModle siteInformModle;
    /**
     * Bill of the most recent checkBillList call; dialog callbacks and the OfflineQuery and upload
     * handlers read it later, so they use whatever bill was checked last when they run.
     */
    private String scanBill = "";
    private ScanAdapter scanAdapter;
    /**
     * Set just before each add call, then stored as Remark1 on new rows and passed to
     * UpdateScantMsg.
     */
    private String mScanFlag = "0"; // 0=扫码 1=手输

    /**
     * Groups one session's rows in the store; taken from the "TaskNum" extra when resuming a
     * paused task, otherwise created from the current time.
     */
    private String mTaskNo;

    @Override
    protected void initValue() {
        //editText焦点的改变
        etStationCode.addTextChangedListener(new MyTextWatcher(etStationCode, etNextStation, etScantag, this));
        scanAdapter = new ScanAdapter(this, scanEwbsNoModelList);
        listview.setAdapter(scanAdapter);

        mTaskNo = getIntent().getStringExtra("TaskNum");
        if (!TextUtils.isEmpty(mTaskNo)) {
            // A task number in the intent means a paused task is being resumed, so its stored rows
            // are loaded before the event listeners are registered.
            initPause(mTaskNo);
        } else {
            mTaskNo = DateUtil.getDateDetailTime(); // 时间戳 作为任务号
        }
        // Both codes route their results to onEventRunSuccess and onEventRunFailed below.
        registerCodeForEventListener(BusinessEventCode.UploadSendScanData);
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);

        listview.setOnItemClickListener(this);
    }

    /**
     * Resumes a paused task: loads its rows, clears each row's pause marker with an empty value,
     * and restores the station from the first row. This relies on the task having at least one
     * stored row, because it reads the first row's next station.
     */
    private void initPause(String mTaskNo) {
        scanNum = 0;
        disPlayNum = 0;
        if (null != scanModelList && scanModelList.size() > 0) {
            scanModelList.clear();
        }
        //查询本地数据库
        scanModelList = TmsScanData.getInitAllPauseList(mTaskNo);
        for (ScanDataDbModel scanDataModel : scanModelList) {
            TmsScanData.UpdatePausetMsginit(Actions.SPECIALSCAN, "", scanDataModel.getScanHawb());
        }
        // setText also triggers the MyTextWatcher attached in initValue.
        etStationCode.setText(scanModelList.get(0).getNextSiteID());
        refreshUI(1);
        listview.setAdapter(scanAdapter);
        listview.setSelection(0);
    }


    @Override
    public void initUI() {

        // Populates the view fields through the generated binder; every other method here uses
        // those fields.
        ButterKnife.bind(this);

        setTitle("自提件扫描");
        showRightButton(true, getString(R.string.title_rightquery));

        btBottonleft.setText("暂存");
        btBottonRight.setText(R.string.view_submit);
    }

    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        if (!isResume) {
            return;
        }
        mBillCode = barcode;

        // Long encrypted codes are cut to a 13-character bill kept in the base-class mBillCode;
        // add still receives the raw barcode and converts it itself.
        if (RegexTool.isCorrectBit(barcode) || RegexTool.isCorrect20Bit(barcode)) {
            // Example: "KY" followed by 13 or more characters gives substring(2, 15), the 13
            // characters after the prefix; any other accepted code keeps its first 13 characters.
            if (barcode.startsWith("KY")) {
                mBillCode = barcode.substring(2, 15);
            } else {
                mBillCode = barcode.substring(0, 13);
            }
            encryption = "1";
        } else {
            encryption = "0";
        }

        //8位且存在的网点编号直接填入站点
        if (barcode.length() == 8 && stationIdIsExist(barcode)) {
            etStationCode.setText(siteInformModle.getSITE_CODE());
            etNextStation.setText(siteInformModle.getSITE_NAME());
        } else {
            mScanFlag = "0";
            add(barcode);

            LogUtil.info("扫描：" + barcode);
        }
    }

    @Override
    protected void onRightButtonClick(View v) {
        super.onRightButtonClick(v);
        QueryActivity.launch(this);
    }

    @Override
    protected void onLeftButtonClick(View v) {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_scan;
    }


    /**
     * Single click target for the five bound buttons, dispatched on view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_load:
                // The chosen station returns through onActivityResult in the "stationName" and
                // "stationCode" extras.
                LoadStationActivity.launch(this, 4);
                break;
            case R.id.bt_bottonleft:
                pause();
                break;
            case R.id.bt_bottonRight:
                submitdata();
                break;
            case R.id.bt_delete:
                DeleteDataActivity.launch(this);
                break;
            case R.id.bt_add:
                // Typed input is flagged "1" before add so that the stored row records it as
                // manual.
                mScanFlag = "1";
                add(etScantag.getText().toString().trim());
                break;
        }
    }

    /**
     * 校验单号后加入扫描
     *
     * @param content
     */
    public void add(String content) {

        // Converts the raw input first, so every later check and all storage work on the converted
        // bill.
        String bill = StringUtils.getEncryptionBillToSonBill(content);
        // Checks the station name view, not the code field; the name is cleared whenever the code
        // is edited with DEL or fails lookup, so this effectively requires a confirmed station.
        if (StringUtils.isEmpty(etNextStation.getText().toString().trim())) {
            ListenerTool.initFocusNoVoice(etStationCode);
            ToastUtil.showToastWithErrorSound(this, "请先选择站点");
            return;
        }
        if (StringUtils.isEmpty(bill)) {
            ListenerTool.initFocusNoVoice(etScantag);
            ToastUtil.showToastWithErrorSound(this, "单号不能为空");
            return;
        } else if (!RegexTool.isValidBill(bill)) {
            ListenerTool.billNumberFocusSelectAll(etScantag);
            ToastUtil.showToastWithErrorSound(this, "非韵达单号");
            return;
        } else if (RegexTool.isValidMasterBill(bill)) {
            ListenerTool.billNumberFocusSelectAll(etScantag);
            ToastUtil.showToastWithErrorSound(this, "请扫描子单号");
            return;
        }
        // Runs only after every check has passed: it shows the bill and hands it to the base-class
        // encryption check, then to the duplicate and lookup flow.
        setBillEditText(etScantag, bill);
        checkBillIsEncryption(bill);
        checkBillList(bill);
    }

    //先查询手机的数据
    private void checkBillList(String bill) {
        scanBill = bill;
        String NextStation = etStationCode.getText().toString().trim();

        //查询手机数据库
        ScanDataDbModel scanModel = TmsScanData.getByBill(scanBill, Actions.SPECIALSCAN);

        // The window is 60*60*24*1000 = 86,400,000 ms, one day back from now, which fits in an
        // int; it is computed even on branches that do not use it.
        boolean isExist = TmsScanData.isExistNextStationInTime(Actions.SPECIALSCAN, scanBill, NextStation, System.currentTimeMillis() - (60 * 60 * 24 * 1000));
        // 本地数据库没有，请求网络查询
        if (scanModel == null) {
            showProgress(getString(R.string.searching));
            runEvent(BusinessEventCode.OfflineQuery, scanBill);
        } else if (scanModel.getStorageStatus().equals("1")) {
            clearUI();
            ToastUtil.showToastWithErrorSound(this, "该子单已有处理，请检查是否有暂存");
        } else if (isExist) {
            showDialog("提示", "单号(" + scanBill + ")已扫描,是否继续?", "确定", "取消", new TwoButtonsDialogFragment.OnClickListener() {

                @Override
                public void onClick(DialogFragment dialog, View v, int which) {
                    // Which_Button0 is the first button, "确定", so only confirming continues the
                    // scan.
                    if (which == TwoButtonsDialogFragment.Which_Button0) {
                        checkInShowList(scanBill);
                    }
                }
            });
        } else {
            //继续其他校验
            checkInShowList(scanBill);
        }
    }

    //查询集合里面是否已扫描
    private void checkInShowList(String bill) {
        int showNum = -1;
        for (int i = 0; i < scanModelList.size(); i++) {
            if (scanModelList.get(i).getScanHawb().equals(bill)) {
                showNum = i;
                break;
            }
        }
        if (showNum != -1) {
            existBill(showNum);
            return;
        }

        ScanDataDbModel scanDbModel;
        // When UpdateStatus returns true, the stored row is reloaded and its main bill's remark is
        // set to this task number; otherwise a row is built in memory with the same fields
        // OfflineQuery uses, apart from an empty main bill.
        if (TmsScanData.UpdateStatus(scanBill, mTaskNo)) {
            scanDbModel = TmsScanData.getByBill(scanBill, Actions.SPECIALSCAN);
            TmsScanData.UpdateRemark(scanDbModel.getMainBill(), mTaskNo);
        } else {
            //本地数据库没有，新建记录
            scanDbModel = new ScanDataDbModel();
            scanDbModel.setBoolanScan("1");
            scanDbModel.setStorageStatus("0");
            scanDbModel.setMainBill("");
            scanDbModel.setScanType(Actions.SPECIALSCAN);
            scanDbModel.setScanSite(Common.SiteCode);
            scanDbModel.setScanUser(Common.UseId);
            scanDbModel.setScanHawb(scanBill);
            scanDbModel.setNextSiteID(etStationCode.getText().toString().trim());
            scanDbModel.setScanTime(DateUtil.getDateTime(new Date()));
            scanDbModel.setRemark1(mScanFlag); // 0 扫码 1手输
            scanDbModel.setBooleanSubmit("0");
        }
        // Index 0 keeps newest first, matching setSelection(0) below.
        scanModelList.add(0, scanDbModel);
        TmsScanData.UpdateScantMsg(Actions.SPECIALSCAN, scanDbModel.getScanHawb(), etStationCode.getText().toString().trim(), mScanFlag);
        refreshUI(2);
        listview.setAdapter(scanAdapter);
        listview.setSelection(0);
        showProgress("正在上传");
        // Parameters are the bill, "0" and the tag that onEventRunSuccess matches at index 2;
        // there is no fourth "1", so the single-upload branch handles the reply.
        runEvent(BusinessEventCode.UploadSendScanData, scanBill, "0", "SendScanActivity");

    }

    /**
     * Tags rows with the task number once per waybill in the summary, not once per sub-bill, so
     * the whole waybill is stored under this task.
     */
    private void save() {

        String addTime = DateUtil.getDateDetailTime();

        for (ScanDataEwbsModel scanDataModel : scanEwbsNoModelList) {
            TmsScanData.UpdatePausetMsg1(Actions.SPECIALSCAN, mTaskNo, scanDataModel.getEwbsNo());
        }
    }

    //暂存
    private void pause() {

        // Nothing to pause when the summary is empty, so only an error toast is shown.
        if (scanEwbsNoModelList.size() > 0) {
            showDialog("提示", getString(R.string.Pause_Data_Confirm), getString(R.string.cancel),
                    getString(R.string.comfirm), new TwoButtonsDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(DialogFragment fragment, View v, int which) {
                            // This dialog puts cancel first and confirm second, so Which_Button1
                            // is the confirming button, unlike the other dialogs here.
                            if (which == TwoButtonsDialogFragment.Which_Button1) {
                                ToastUtil.showToastWithSuccessSound(SpecialSendScanActivity.this, getString(R.string.Pause_Data_Success));
                                save();

                                // Opens a fresh scan screen and closes this one, so the paused
                                // rows are left under the old task number.
                                ActivityEntry.SpecialSendScan(SpecialSendScanActivity.this);
                                finish();
                            }
                        }
                    });
        } else {
            ToastUtil.showToastWithErrorSound(this, getString(R.string.Pause_Data_Null));
        }
    }

    /**
     * 已存在的单号处理
     *
     * @param showNum
     */
    private void existBill(int showNum) {
        ScanDataDbModel billInfodb = scanModelList.get(showNum);
        String NextStation = etStationCode.getText().toString().trim();
        if (billInfodb.getBoolanScan().equals("1") && billInfodb.getBooleanSubmit().equals("1")) {
            ToastUtil.showToastWithErrorSound(this, "单号已经扫描上传,请勿重复扫描");
        } else {
            scanModelList.get(showNum).setBoolanScan("1");
            TmsScanData.UpdateScantMsg(Actions.SPECIALSCAN, billInfodb.getScanHawb(), NextStation, mScanFlag);
            int num = Integer.valueOf(tvScanNum.getText().toString().trim()) + 1;
            tvScanNum.setText(num + "");
            SoundUtil.getInstance(this).playSuccessSound();
            showProgress("正在上传");
            runEvent(BusinessEventCode.UploadSendScanData, scanBill, "0", "SendScanActivity");
        }
        // Runs on both branches and rewrites tvScanNum from the store, so the displayed count ends
        // up as refreshUI's total rather than the increment above.
        refreshUI(3);
        listview.setAdapter(scanAdapter);
    }

    /**
     * 该方法调用的前提是已经知道该数组中已经存在
     *
     * @param showNum
     */
    private void doFrontData(int showNum) {
        List<ScanDataDbModel> frontList = new ArrayList<>();
        String tagBill = "";
        tagBill = scanModelList.get(showNum).getMainBill();
        for (ScanDataDbModel model : scanModelList) {
            frontList.add(model);
        }
        if (null != scanModelList && scanModelList.size() > 0) {
            scanModelList.clear();
        }
        List<ScanDataDbModel> scanList = TmsScanData.getnotSubmitAllList(Actions.SPECIALSCAN);
        for (ScanDataDbModel model : scanList) {
            if (model.getMainBill().equals(tagBill)) {
                scanModelList.add(model);
            }
        }
        for (ScanDataDbModel model : scanList) {
            if (!model.getMainBill().equals(tagBill)) {
                scanModelList.add(model);
            }
        }
        listview.setAdapter(scanAdapter);
        listview.setSelection(0);
        initScanNum();
        clearUI();
    }

    /**
     * 上传按钮点击
     */
    public void submitdata() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToastWithErrorSound(this, "请先连接网络");
            return;
        }

        String nullBill;
        int allsum = 0;
        List<String> nullList = new ArrayList<>();
        for (ScanDataDbModel scan : scanModelList) {
            // Example: a waybill with three sub-bills where one was scanned; OfflineQuery inserted
            // the other two with scan flag "0", so allsum is 2 and the dialog reports 2.
            if (scan.getBoolanScan().equals("0") && scan.getBooleanSubmit().equals("0")) {
                nullBill = scan.getScanHawb();
                nullList.add(nullBill);
            }
        }
        allsum = nullList.size();
        if (allsum == 0) {
            for (ScanDataDbModel scanDataModel : scanModelList) {
                TmsScanData.UpdateStoragetMsg(scanDataModel.getScanHawb());
            }
            checkupload();
        } else {
            showDialog(getString(R.string.noAllScan, allsum + ""), new TwoButtonsDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogFragment dialog, View v, int which) {
                    // Which_Button0 here is the proceed choice; any other button leaves the rows
                    // untouched.
                    if (which == TwoButtonsDialogFragment.Which_Button0) {
                        for (ScanDataDbModel scanDataModel : scanModelList) {
                            TmsScanData.UpdateStoragetMsg(scanDataModel.getScanHawb());
                        }
                        checkupload();
                    }
                }
            });
        }
    }

    /**
     * Uploads whatever getnotSubmitList returns for this task as one batch; an empty result counts
     * as success and restarts the screen.
     */
    private void checkupload() {  // 条件过滤
        List<ScanDataDbModel> PausetList = TmsScanData.getnotSubmitList(Actions.SPECIALSCAN, mTaskNo);
        if (PausetList != null && PausetList.size() > 0) {
            // Example: rows A, B and C give "A|B|C"; the success handler splits the string on the
            // same separator.
            String bills = packBills(PausetList);
            // The fourth parameter "1" marks a batch re-upload, which the event handlers check at
            // index 3.
            runEvent(BusinessEventCode.UploadSendScanData, bills, "0", "SendScanActivity", "1");
        } else {
            ToastUtil.showToastWithSuccessSound(this, "提交成功");
            ActivityEntry.SpecialSendScan(SpecialSendScanActivity.this);
            finish();
        }
    }

    /**
     * 手机刷新数据，无参数传过来
     */
    public void initData() {
        scanNum = 0;
        disPlayNum = 0;

        if (null != scanModelList && scanModelList.size() > 0) {
            scanModelList.clear();
        }
        //查询本地数据库
        scanModelList = TmsScanData.getInitAllPauseList(mTaskNo);

        refreshUI(4);
        listview.setAdapter(scanAdapter);
        listview.setSelection(0);

    }

    /**
     * 判断该站点是否存在，存在则保存到siteInformModle
     *
     * @param NextStation 站点编号
     * @return 是true，否false
     */
    public boolean stationIdIsExist(String NextStation) {

        // Cleared first so that a site from an earlier call is never reused after a failed lookup.
        siteInformModle = null;
        if (!NextStation.equals("") && NextStation.length() == 8) {
            siteInformModle = TmsSite.findBySiteCode(NextStation);
        }
        if (siteInformModle == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        try {
            dismissProgress();
            // The tag at index 2 limits handling to uploads started by this screen.
            if (event.getEventCode() == BusinessEventCode.UploadSendScanData && event.getParamAtIndex(2).equals("SendScanActivity")) {

                String result0 = (String) event.getReturnParamAtIndex(0);
                if ("1".equals(event.getParamAtIndex(3))) {//补传
                    // "-1", Common.SDCARD and Common.NODATA are failure strings returned in place
                    // of JSON and shown as they are; anything else is parsed, and code "0" means
                    // accepted.
                    if (result0.equals("-1") || result0.equals(Common.SDCARD) || result0.equals(Common.NODATA)) {//上传失败提醒
                        ToastUtil.showToastWithErrorSound(this, "补传失败:" + result0);
                    } else {
                        ResponseCommomModel result = GsonUtil.fromJson(result0, ResponseCommomModel.class);
                        if (result.code.equals("0")) {
                            String Billlist = (String) event.getParamAtIndex(0);
                            // The pipe is escaped because split takes a regex; "A|B" gives A and
                            // B, each marked submitted in both the store and the session list.
                            String[] strarry = Billlist.split("\\|");
                            for (String Hawb : strarry) {
                                TmsScanData.UpdateSubmitMsg(Actions.SPECIALSCAN, Hawb);
                                for (ScanDataDbModel scanDataModel : scanModelList) {
                                    if (Hawb.equals(scanDataModel.getScanHawb())) {
                                        scanDataModel.setBooleanSubmit("1");
                                    }
                                }
                            }
                            ToastUtil.showToastWithSuccessSound(this, "补传成功");

                            LogUtil.info("UploadSendScanData 上传成功");
                            ActivityEntry.SpecialSendScan(SpecialSendScanActivity.this);
                            finish();
                        } else {
                            LogUtil.info("UploadSendScanData 补传失败");
                            // On rejection, state is reloaded from the store so the screen matches
                            // what was saved.
                            initData();
                            ToastUtil.showToastWithErrorSound(this, "补传失败:" + result.msg);
                        }
                    }
                } else {
                    if (result0.equals("-1") || result0.equals(Common.SDCARD) || result0.equals(Common.NODATA)) {//上传失败提醒
                        ToastUtil.showToastWithErrorSound(this, result0);
                    } else {
                        ResponseCommomModel result = GsonUtil.fromJson(result0, ResponseCommomModel.class);
                        if (result.code.equals("0")) {
                            // Index 0 is the single bill passed by checkInShowList or existBill.
                            String uploadedBill = (String) event.getParamAtIndex(0);
                            TmsScanData.UpdateSubmitMsg(Actions.SPECIALSCAN, uploadedBill);
                            for (ScanDataDbModel scanDataModel : scanModelList) {
                                if (uploadedBill.equals(scanDataModel.getScanHawb())) {
                                    scanDataModel.setBooleanSubmit("1");
                                }
                            }
                            ToastUtil.showToastWithSuccessSound(this, "上传成功");
                            LogUtil.info("UploadSendScanData 上传成功");
                        } else {
                            LogUtil.info("UploadSendScanData 上传失败");
                            initData();
                            ToastUtil.showToastWithErrorSound(this, result.msg + "");

                        }
                    }
                }
            } else if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
                // The result lists every sub-bill of the scanned waybill. Each becomes a row: only
                // the scanned one is flagged "1", and weight, volume, dispatch site and piece
                // count are copied from the waybill to every row.
                EwbNoResEntity tnloNoListSearch = (EwbNoResEntity) event.getReturnParamAtIndex(0);
                //查到结果添加到数据库
                List<EwbNoResEntity.HewbList> list = tnloNoListSearch.getHewbList();
                for (EwbNoResEntity.HewbList hawbList : list) {
                    ScanDataDbModel scanDataModel = new ScanDataDbModel();
                    if (scanBill.equals(hawbList.getHewbNo())) {
                        scanDataModel.setBoolanScan("1");
                    } else {
                        scanDataModel.setBoolanScan("0");
                    }
                    scanDataModel.setStorageStatus("0");
                    scanDataModel.setMainBill(hawbList.getEwbNo());
                    scanDataModel.setScanType(Actions.SPECIALSCAN);
                    scanDataModel.setScanSite(Common.SiteCode);
                    scanDataModel.setScanUser(Common.UseId);
                    scanDataModel.setScanHawb(hawbList.getHewbNo());
                    scanDataModel.setNextSiteID(etStationCode.getText().toString().trim());
                    scanDataModel.setScanTime(DateUtil.getDateTime(new Date()));
                    scanDataModel.setRemark1(mScanFlag); // 0 扫码 1 手输
                    scanDataModel.setWeight(String.valueOf(tnloNoListSearch.getWeight()));
                    scanDataModel.setVolume(String.valueOf(tnloNoListSearch.getVol()));
                    scanDataModel.setDestinationSiteId(tnloNoListSearch.getDispatchSiteCode());
                    scanDataModel.setBooleanSubmit("0");
                    scanDataModel.setPiece(tnloNoListSearch.getPiece());
                    scanDataModel.setRemark(mTaskNo);

                    // Rows already stored for this scan type are skipped, so a repeated query does
                    // not duplicate sub-bills.
                    if (!TmsScanData.isBillExist(Actions.SPECIALSCAN, hawbList.getHewbNo())) {
                        TmsScanData.insert(scanDataModel);
                        scanModelList.add(0, scanDataModel);
                    }
                }
                refreshUI(5);
                listview.setAdapter(scanAdapter);
                listview.setSelection(0);
                showProgress("正在上传");
                // Only the scanned bill is uploaded; the siblings wait with scan flag "0" until
                // they are scanned or submitted.
                runEvent(BusinessEventCode.UploadSendScanData, scanBill, "0", "SendScanActivity");
            }
        } catch (Exception e) {
            ToastUtil.showToastWithErrorSound(this, "数据解析失败");
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.UploadSendScanData) {
            clearUI();
            if ("1".equals(event.getParamAtIndex(3))) {
                ToastUtil.showToastWithErrorSound(this, "补传失败，请稍候再试");
            } else {
                ToastUtil.showToastWithErrorSound(this, "上传失败");
            }
        } else if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
            // For a failed lookup, return value 0 is the error message shown to the user.
            String error = (String) event.getReturnParamAtIndex(0);
            clearUI();
            ToastUtil.showToastWithErrorSound(this, error);
        }
    }

    private void initScanNum() {
        int sum = 0;
        for (ScanDataDbModel scan : scanModelList) {
            if (scan.getBoolanScan().equals("1")) {
                sum = sum + 1;
            }
        }
        tvScanNum.setText(sum + "");
        int allsum = 0;
        for (ScanDataDbModel scan : scanModelList) {
            allsum = allsum + 1;
        }
        tvDisplayNum.setText(allsum + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK carries the picker's station; result code 100 triggers a reload through
        // initData.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                statName = bundle.getString("stationName");
                statCode = bundle.getString("stationCode");
                etNextStation.setText(statName);
                etStationCode.setText(statCode);
            }
        } else if (resultCode == 100) {
            initData();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (etStationCode.isFocused()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                String NextStation = etStationCode.getText().toString().trim();
                //如果输入的不是8位就直接提示，不弹窗
                if (stationIdIsExist(NextStation)) {
                    if (NextStation.length() == 8 && null != siteInformModle) {
                        etStationCode.setText(siteInformModle.getSITE_CODE());
                        etNextStation.setText(siteInformModle.getSITE_NAME());
                        ListenerTool.focusVoice(etScantag);
                    } else {
                        etNextStation.setText("");
                        ToastUtil.showToastWithErrorSound(this, "该站点不存在，请确认后重新输入");
                    }
                } else {
                    etNextStation.setText("");
                    ToastUtil.showToastWithErrorSound(this, "该站点不存在，请确认后重新输入");
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                // Returning false without calling super keeps these key-ups from reaching the
                // views.
                return false;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Not returned, so the DEL press still reaches the field and deletes a character
                // while the confirmed name is cleared.
                etNextStation.setText("");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                return false;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Acts only on the key-up but consumes both the down and up events, so
                // onBackPressed runs once.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    onBackPressed();
                }
                return true;
            }
        }

        // Enter in the scan field counts as manual input, the same as the add button.
        if (etScantag.isFocused() && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            mScanFlag = "1"; // 手输
            add(etScantag.getText().toString().trim());
            return true;
        }


        return super.dispatchKeyEvent(event);
    }


    @Override
    public void clearUI() {
        etScantag.setText("");
        refreshUI(6);
    }

    /**
     * Returns the summary index of the given waybill number, or -1 when it is null, empty or
     * absent.
     */
    private int isExist(String EwbsNo) {
        if (!TextUtils.isEmpty(EwbsNo)) {
            for (int i = 0; i < scanEwbsNoModelList.size(); i++) {
                if (EwbsNo.equals(scanEwbsNoModelList.get(i).getEwbsNo())) {
                    return i;
                }
            }
        }

        return -1;
    }

    // 按运单号汇总已扫描子单，刷新扫描数和总件数
    private void refreshUI(int type) {
        try {
            LogUtil.info("refreshUI " + type);
            // Cleared in place because the adapter holds this same list object.
            scanEwbsNoModelList.clear();
            List<ScanDataDbModel> scanDataDbModels = TmsScanData.getInitAllPauseList(mTaskNo);
            int scanNum = 0;
            int displayNum = 0;
            if (scanDataDbModels != null && scanDataDbModels.size() > 0) {
                for (int i = 0; i < scanDataDbModels.size(); i++) {
                    ScanDataDbModel scanDataModel = scanDataDbModels.get(i);
                    int exist = isExist(scanDataModel.getMainBill());
                    if (exist > -1) { // 集合已经存在
                        if ("1".equals(scanDataModel.getBoolanScan())) {
                            // Rows with storage status "2" are never shown or counted.
                            if (!"2".equals(scanDataModel.getStorageStatus())) {
                                ScanDataEwbsModel scanEwbsModel = scanEwbsNoModelList.get(exist);
                                scanEwbsModel.setScanNum(scanEwbsModel.getScanNum() + 1);
                                scanNum++;
                            }
                        }
                    } else {// 运单号不存在
                        if ("1".equals(scanDataModel.getBoolanScan())) {  // 已经扫描，则需要显示
                            if (!"2".equals(scanDataModel.getStorageStatus())) {
                                scanEwbsNoModelList.add(new ScanDataEwbsModel(scanDataModel.getMainBill(), scanDataModel.getPiece(), 1, scanDataModel.getBoolanScan()));
                                scanNum++;
                            }
                        }
                    }
                }
                // The total piece count is summed per waybill, not per row; with 2 of W1's 3
                // pieces scanned, the screen shows 2 and 3.
                for (int i = 0; i < scanEwbsNoModelList.size(); i++) {
                    displayNum += scanEwbsNoModelList.get(i).getPiece();
                }
            }
            tvScanNum.setText(scanNum + "");
            tvDisplayNum.setText(displayNum + "");

        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }
    }

    /**
     * 封装要上传的运单号，用“|”分割
     */
    private String packBills(List<ScanDataDbModel> scans) {
        // A null or empty list gives an empty string.
        String bills = "";
        if (scans == null || scans.size() == 0) {
            return bills;
        }
        bills = scans.get(0).getScanHawb();
        for (int i = 1; i < scans.size(); i++) {
            bills += "|" + scans.get(i).getScanHawb();
        }
        return bills;
    }


    @Override
    public void onBackPressed() {
        // With nothing shown it simply finishes; otherwise it goes through the pause confirmation
        // so that the scans are kept under this task.
        if (scanEwbsNoModelList.size() == 0) {
            finish();
        } else {
            pause();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//position  集合中Bean位置
        // The position indexes scanEwbsNoModelList, the adapter's own list; the detail screen
        // opens only when fewer sub-bills than pieces were scanned, for example 2 - 3 = -1.
        if (scanEwbsNoModelList.get(position).getScanNum() - scanEwbsNoModelList.get(position).getPiece() < 0) {
            ActivityEntry.sonBillDetailsActivityLaunch(this, scanEwbsNoModelList.get(position).getEwbsNo(), mTaskNo, Actions.SPECIALSCAN + "");
        } else {
            LogUtil.info("不存在差异");
        }
    }
}
