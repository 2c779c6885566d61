/*
 * Drives the step before a load, unload or hanging-box scan. The user enters, scans or picks a
 * handover or task list number, and the screen downloads it through the MissionNum event. It then
 * shows the station, vehicle, weight and count from the reply, lets the user query and pick a
 * platform, uploads that platform, and opens the matching scan screen. The scan type from the
 * intent selects most branches. Requests go out through runEvent and come back in
 * onEventRunSuccess or onEventRunFailed, where keepVariable copies reply values into fields that
 * confirm, uploadPlatform and jumpToNext later read. Unload type 22 can gather several lists in
 * mEwbsListNos, either one per visit through the selection screen or as a chained download of
 * multiTaskNos stepped by downIndex.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.adapter.EwbsDownLoadAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.EwbsQueryResModel;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.request.PlatformQueryReqEntity;
import com.selderix.yunda_express.runner.entity.request.PlatformUploadReqEntity;
import com.selderix.yunda_express.runner.entity.response.PlatformQueryResEntity;
import com.selderix.yunda_express.runner.entity.response.PlatformUploadResEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbsListNoResEntity;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Actions;
import com.selderix.yunda_express.view.MyTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 建包
 */
public class BuildTaskActivity extends BaseScanActivity {
    /**
     * TAG also serves as the intent key under which initUI reads the scan type.
     */
    public static final String TAG = "BuildTaskActivity";
    public static final String PACKAGE_COUNT = "packageCount";
    public static final String PACKAGE_NUMBER = "packageNumber";
    public static final String TASK_NO = "taskNo";
    public static final String SCAN_TYPE = "scan_type";     // 装卸车事件类型
    public static final String NEXT_SITE_CODE = "next_site_code";
    public static final String NEXT_SITE_NAME = "next_site_name";
    public static final String NEXT_SITE_TYPE = "next_site_type";
    public static final String SITE_CODE = "site_code";
    public static final String SITE_NAME = "site_name";
    public static final String SITE_TYPE = "site_type";
    public static final String STATION_CODE = "stationCode";
    public static final String STATION_NAME = "stationName";
    public static final String EWBS_LIST = "ewbsList";
    public static final String PLATFORM = "platform";
    public static final String CAR_NO = "carNo";

    /**
     * These two counts cap how many lists an unload may gather. A tap on the task field opens
     * selection only while fewer are held, and reaching COUNT_SITE_CENTER makes a site unload go
     * straight to confirm without asking.
     */
    public static final int COUNT_CENTER_CENTER = 3;// 分拨默认单量
    public static final int COUNT_SITE_CENTER = 5; // 网点默认单量

    public static final String NOPAPER = "nopaper";
    public static final String SONBILL = "sonbill";
    public static final String FirstCarNo = "first_carNo";
    public static final String Is_ZP = "is_zp";
    public static final String CARLINE_NO = "carline_no";
    public static final String FRGT_NO = "frgt_no";
    public static final String TRAL_CAR_NO = "tral_car_No";
    public static final String ARVSITEBLSTORE = "arvSiteBlStore";
    public static final String CAR_NORM_LOAD = "car_norm_load";
    public static final String MULTI_TASK_EWBS_LIST = "multi_task_ewbs_list";
    public static final String WEIGHT_VOLUMN = "weight_volumn";
    /**
     * The view fields are package-private so the binder in this package can assign them. They stay
     * null until ButterKnife.bind runs in initUI.
     */
    EditText etTaskNumber;//任务清单或者交接清单
    Button btnDown;       //下载
    Button btnPlatformQuery; //月台查询
    Button btnPlatformQuery1; //月台查询

    EditText etLicense;     //车牌号
    EditText etStation;     // 网点
    Button btnBack;
    Button btnBuildConfirm;
    TextView tvStation;
    TextView tvCount;
    LinearLayout llCount;   // 单量
    EditText etPlatform;    // 月台号
    EditText etPlatform1;    // 月台号
    EditText etBoxNo;//箱号
    EditText etFrgtNo;//合同编号
    MyTextView etCarline;//车次线路
    ScrollView scrollView;//滚动条
    ListView listView;//交接单多项
    EditText etWeight;      // 重量体积
    LinearLayout lay_yt;//分拨 车辆
    /**
     * The starting value 75 is replaced by the platform field's measured height in adjustPlatform
     * before the popup is sized.
     */
    private int singleHeight = 75;
    private String mScanType;  // 扫描类型
    /**
     * Read from the intent. When it holds more than one entry, the screen downloads every entry in
     * a chain and shows them in listView instead of the scroll layout.
     */
    private List<EwbsQueryResModel> multiTaskNos;
    private String weightvolumn;
    /**
     * Set to "0" in initUI. It becomes "1" when the first unload list downloads with empty waybill
     * info, and from then on the task field no longer opens the selection screen.
     */
    private String isNoneTask;    // 1 表示无任务卸车
    /**
     * The number of the last list downloaded, set by keepVariable. The platform query refuses to
     * run while it is empty, and jumpToNext records the platform against it.
     */
    private String mEwbsListNo;
    /**
     * All unload lists gathered so far. The list arrives through the intent, so lists from earlier
     * passes through the selection screen are kept.
     */
    private ArrayList<String> mEwbsListNos;
    private String nopaper;
    private String son_bill;
    private String firstCarNo;
    private String firstTypeEwbs;
    private String isZp;
    private Activity activity;

    @Override
    protected void initUI() {
        // Binding comes first because every following step touches a bound field.
        ButterKnife.bind(this);
        activity = this;
        mScanType = getIntent().getStringExtra(TAG);
        nopaper = getIntent().getStringExtra(NOPAPER);
        son_bill = getIntent().getStringExtra(SONBILL);
        firstTypeEwbs = getIntent().getStringExtra(SITE_TYPE);
        firstCarNo = getIntent().getStringExtra(FirstCarNo);
        isZp = getIntent().getStringExtra(Is_ZP);
        // This is an unchecked cast. The extra must be a serialized list of EwbsQueryResModel, or
        // absent, which gives null.
        multiTaskNos = (List<EwbsQueryResModel>) getIntent().getSerializableExtra(MULTI_TASK_EWBS_LIST);
        mEwbsListNos = getIntent().getStringArrayListExtra(Actions.EWBNO);
        // The count starts from lists carried over from earlier passes. For example, two lists
        // passed in show "2".
        if (mEwbsListNos != null && mEwbsListNos.size() > 0) {
            tvCount.setText(mEwbsListNos.size() + "");
        }
        // setLayout runs before the switch and hides the row groups that do not apply to this scan
        // type.
        setLayout(mScanType);
        // The platform field starts disabled. Only a finished platform query enables it.
        etPlatform.setEnabled(false);
        isNoneTask = "0";
        // A switch on a null String throws, so the intent must carry the scan type under TAG.
        switch (mScanType) {
            case "22":
            case "30": // 卸车
                setTitle(getString(R.string.Unload_Title));
                tvStation.setText(getString(R.string.Unload_Station));
                // Later unload code adds to and sizes this list without null checks, so it is made
                // non-null here.
                if (mEwbsListNos == null) {
                    mEwbsListNos = new ArrayList<>();
                }
                etPlatform1.setEnabled(false);
                // With nopaper "1", tapping the task field opens list selection. With "2", the
                // number is typed or scanned and the download button is shown.
                if ("1".equals(nopaper)) {
                    setTitle("核对交接单");
                    etTaskNumber.setOnClickListener(this);
                } else if ("2".equals(nopaper)) {
                    setTitle(getString(R.string.quick_text4));
                    btnDown.setVisibility(View.VISIBLE);
                    etTaskNumber.setFocusable(true);
                    etTaskNumber.setFocusableInTouchMode(true);
                }
                if ("网点".equals(firstTypeEwbs)) {
                    setTitle(getString(R.string.Unload_Title));
                }
                break;
            case "35": // 挂(吊)箱
                tvStation.setText(getString(R.string.Load_Station));
                setTitle(getString(R.string.Load_Hanging_Box_Title));
                llCount.setVisibility(View.GONE);
                btnDown.setVisibility(View.VISIBLE);
                etTaskNumber.setFocusable(true);
                etTaskNumber.setFocusableInTouchMode(true);
                break;
            case "21":
            case "23":
            case "29": // 装车
                tvStation.setText(getString(R.string.Load_Station));
                setTitle(getString(R.string.Load_Title));
                llCount.setVisibility(View.GONE);
                if ("1".equals(nopaper)) {
                    etTaskNumber.setEnabled(false);
                } else if ("2".equals(nopaper)) {
                    setTitle(getString(R.string.quick_text3));
                    btnDown.setVisibility(View.VISIBLE);
                    etTaskNumber.setFocusable(true);
                    etTaskNumber.setFocusableInTouchMode(true);
                } else if ("21".equals(mScanType)) {
                    btnDown.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initValue() {
        // The site code and name start from stored preferences and are replaced by the reply's
        // values in keepVariable.
        site_code = SPUtil.getSiteCode();
        site_name = SPUtil.getSiteName();
        // Results for these three codes are handled in onEventRunSuccess and onEventRunFailed.
        registerCodeForEventListener(BusinessEventCode.MissionNum);    //下载任务编号清单事件
        registerCodeForEventListener(BusinessEventCode.PlatformQuery);    // 月台号查询
        registerCodeForEventListener(BusinessEventCode.PlatformUpload);       // 月台号上传
        Intent intent = getIntent();
        // initPopUpWindow clicks download on its own when this prefilled number is non-empty or
        // nopaper is "1". It therefore has to run after the text is set.
        etTaskNumber.setText(intent.getStringExtra(TASK_NO));
        initPopUpWindow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_build_task;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnDown:
                download();
                break;
            case R.id.btnBuildConfirm:
                confirm();
                break;
            case R.id.btnPlatformQuery:
            case R.id.btnPlatformQuery1:
                // mEwbsListNo is set only by a successful download, so the platform query has to
                // wait for one.
                if (TextUtils.isEmpty(mEwbsListNo)) {
                    ToastUtil.showToast(this, "请先下载交接单号再查询月台");
                    return;
                }
                showProgress("查询月台号中，请稍后......");
                PlatformQueryReqEntity entity = new PlatformQueryReqEntity(mEwbsListNo);
                // Load types send opt type 2 and unload types send 1. Type 35 matches no case and
                // leaves the entity's default.
                switch (mScanType) {
                    case "21":
                    case "23":
                    case "29":
                        entity.setOptType(2);
                        break;
                    case "22":
                    case "30":
                        entity.setOptType(1);
                        break;
                }
                runEvent(BusinessEventCode.PlatformQuery, entity);
                break;
            case R.id.etPlatform:

                // On devices whose model reads i6210, the soft keyboard is hidden before the popup
                // is toggled.
                if ("i6210".equals(android.os.Build.MODEL.toLowerCase(Locale.ROOT))) {
                    dissmissSoftInput();
                }
                // The popup toggles only when the filtered list has entries, which come from a
                // platform query.
                if (listPlatformsPop != null && listPlatformsPop.size() > 0) {
                    if (platformWindow.isShowing()) {
                        dismissPlatformWindow();
                    } else {
                        showPlatformWindow();
                    }
                }
                break;
            case R.id.etPlatform1:
                if ("i6210".equals(android.os.Build.MODEL.toLowerCase(Locale.ROOT))) {
                    dissmissSoftInput();
                }
                if (listPlatformsPop != null && listPlatformsPop.size() > 0) {
                    if (platformWindow.isShowing()) {
                        dismissPlatformWindow();
                    } else {
                        showPlatformWindow();
                    }
                }
                break;
            case R.id.etTaskNumber:
                // Selection opens only while the count is below the cap for the site type from
                // site_code (3 for 分拨, 5 for 网点) and the current run is not a no-task unload. For
                // example, at a 网点 site with 4 lists held a tap opens it, and with 5 held the tap
                // does nothing.
                if (((StringUtils.getSiteType(site_code).equals("分拨")
                        && mEwbsListNos.size() < COUNT_CENTER_CENTER) || (StringUtils.getSiteType(site_code).equals("网点") && mEwbsListNos.size() < COUNT_SITE_CENTER)) && !"1".equals(isNoneTask)) {
                    toNoPaperSelect();
                }
                break;
        }
    }

    @Override
    protected void onLeftButtonClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Leaving clears stored rows for the lists in progress, so a later visit downloads them
        // fresh. Any exception is logged, and because finish is inside the try the screen then
        // stays open.
        try {
            switch (mScanType) {
                case "22":
                    // Unload type 22 deletes both its own rows and the 2201 rows for every
                    // gathered list, then reopens the menu that matches the nopaper mode.
                    if (mEwbsListNos.size() > 0) {
                        TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbsListNos, mScanType);
                        TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbsListNos, "2201");
                        if (nopaper.equals("2")) {
                            ActivityEntry.unloadMenuActivityLaunch(this);
                        }
                        if (nopaper.equals("1")) {
                            ActivityEntry.unloadNoPaperStartActivityLaunch(this);
                        }
                    }
                    break;
                case "35":
                case "23":
                case "21":
                    // For load and hanging box, rows are deleted only when both the task number
                    // and the station are filled, which happens after a download has filled the
                    // station.
                    if (!TextUtils.isEmpty(etTaskNumber.getText().toString()) && !TextUtils.isEmpty(etStation.getText().toString())) {
                        TmsLoadUnload.getInstance().deleteByEwbsListNo(etTaskNumber.getText().toString(), mScanType);
                        TmsLoadUnload.getInstance().deleteByEwbsListNo(etTaskNumber.getText().toString(), "2301");
                    }
                    break;

                default:
                    break;
            }
            finish();
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
    }

    // 核实交接单号
    private void confirm() {
        // tvCount is filled only by a download or by lists carried in, so an empty count means
        // there is nothing to confirm.
        if (TextUtils.isEmpty(tvCount.getText().toString())) {
            ToastUtil.showError(this, getString(R.string.Unload_Task_First));
            return;
        }

        String ewbsListNo = "";
        // Type 22 joins all gathered lists with commas, so ["A","B"] gives "A,B". Other types use
        // the last downloaded list.
        if (mScanType.equals("22")) {
            ewbsListNo = ewbsListNo + mEwbsListNos.get(0);
            for (int i = 1; i < mEwbsListNos.size(); i++) {
                ewbsListNo = ewbsListNo + "," + mEwbsListNos.get(i);
            }
        } else {
            ewbsListNo = mEwbsListNo;
        }

        switch (mScanType) {
            // Hanging box skips the platform upload and goes straight to the next screen.
            case "35":
                jumpToNext();
                break;
            default:
                // When the batch started at a 网点 site, is not a no-task unload and holds fewer
                // than COUNT_SITE_CENTER lists, the user is asked whether to add more. Button 0
                // reopens selection with the current lists and closes this screen; the other
                // button uploads. Reaching the cap or a no-task unload uploads directly.
                if ("网点".equals(firstTypeEwbs)) {
                    if (!"1".equals(isNoneTask) && mEwbsListNos.size() != COUNT_SITE_CENTER) {
                        if (mEwbsListNos.size() < COUNT_SITE_CENTER) {
                            // The joined number is copied into a local for the anonymous listener
                            // to capture.
                            String finalEwbsListNo = ewbsListNo;
                            showDialog("是否继续添加交接单任务？", new TwoButtonsDialogFragment.OnClickListener() {
                                @Override
                                public void onClick(DialogFragment dialog, View v, int which) {
                                    if (which == TwoButtonsDialogFragment.Which_Button0) {
                                        etTaskNumber.setText("");
                                        ActivityEntry.unloadNoPaperStartActivityLaunch(activity, mEwbsListNos, "网点");
                                        finish();
                                    } else {
                                        uploadPlatform(finalEwbsListNo);
                                    }
                                }
                            });
                        } else {
                            uploadPlatform(ewbsListNo);
                        }
                    } else {
                        uploadPlatform(ewbsListNo);
                    }
                } else {
                    uploadPlatform(ewbsListNo);
                }
                break;
        }
    }

    private void uploadPlatform(String ewbsListNo) {
        // 上传月台号
        if (!checkPlatform()) return;
        showProgress("上传月台号中,请稍等");
        String platform;
        // A visible lay_yt means the multi-task layout, where etPlatform1 holds the platform.
        // Otherwise etPlatform does.
        if (lay_yt.getVisibility() == View.VISIBLE) {
            platform = etPlatform1.getText().toString().trim();
        } else {
            platform = etPlatform.getText().toString().trim();
        }
        PlatformUploadReqEntity entity = new PlatformUploadReqEntity(ewbsListNo, platform);
        // frgtNo comes from the last download's reply through keepVariable and is null before any
        // download.
        entity.setFrgtNo(frgtNo);
        switch (mScanType) {
            case "21":
            case "23":
            case "29":
                entity.setOptType(2);
                break;
            case "22":
            case "30":
                entity.setOptType(1);
                break;
        }
        // The reply lands in the PlatformUpload branch, where status 0 moves on to jumpToNext.
        runEvent(BusinessEventCode.PlatformUpload, entity);
    }

    private boolean checkPlatform() {
        // An empty platform is accepted only for hanging-box type 35.
        if (lay_yt.getVisibility() == View.GONE) {
            if (TextUtils.isEmpty(etPlatform.getText().toString().trim()) && !mScanType.equals("35")) {
                ToastUtil.showToast(this, "请输入月台号");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(etPlatform1.getText().toString().trim()) && !mScanType.equals("35")) {
                ToastUtil.showToast(this, "请输入月台号");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onGetBarcode(int type, String codeData) {
        super.onGetBarcode(type, codeData);
        // Scanned codes are taken only in manual-entry mode (nopaper "2") or for hanging box. Any
        // other mode only shows a toast.
        if (!"2".equals(nopaper) && !"35".equals(mScanType)) {
            ToastUtil.showToast(this, "无纸化装卸车无法扫描单号");
            return;
        }
        etTaskNumber.setText(codeData);
        // Calling onClick directly runs the same checks as a tap on download, without the
        // debouncing listener.
        onClick(btnDown);
    }

    private void download() {
        final String ewbsListNo = etTaskNumber.getText().toString();
        if (TextUtils.isEmpty(ewbsListNo)) {
            ToastUtil.showError(this, getString(R.string.ewbsListNo_null));
            return;
        }
        // A list paused earlier for this scan type is refused here.
        if (TmsLoadUnload.getInstance().findPauseByEwbsListNo(ewbsListNo, mScanType)) {
            ToastUtil.showError(this, getString(R.string.BuildTask_Text0));
            return;
        }
        // A type 23 load is refused when stored rows exist for the same list under hanging-box
        // type 35.
        if ("23".equals(mScanType)) {
            // 判断是否是挂箱的货
            List<LoadUnloadDbModel> list = TmsLoadUnload.getInstance().findColumnByEwbList(ewbsListNo, "35");
            if (list != null && list.size() > 0) {
                ToastUtil.showError(this, getString(R.string.hanging_box_text1));
                return;
            }
        }

        // Old rows for this list and type are deleted first. The request is sent only when the
        // delete reports true; a false result sends nothing and shows no message.
        if (TmsLoadUnload.getInstance().deleteByEwbsListNo(ewbsListNo, mScanType)) {
            showProgress(getString(R.string.ewbsListNo_downloading));
            String ewbsList = "";
            // For unload, the extra parameter is the first list gathered, or this list when none
            // are held yet. Every download in a batch therefore carries the batch's first list.
            if (mScanType.equals("22")) {
                ewbsList = mEwbsListNos.size() > 0 ? mEwbsListNos.get(0):ewbsListNo;
            }
            // Parameter 0 is the list number, which onEventRunSuccess reads back as the list just
            // downloaded.
            runEvent(BusinessEventCode.MissionNum, ewbsListNo, mScanType, ewbsList, etPlatform.getText().toString(), nopaper);
        }
    }

    /* 交接单号下载结果
     */
    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        if (event.getEventCode() == BusinessEventCode.MissionNum) {
            dismissProgress();
            // Return value 0 is the list reply, and parameter 0 is the number that was requested.
            EwbsListNoResEntity resEntity = (EwbsListNoResEntity) event.getReturnParamAtIndex(0);
            String carNo = resEntity.getCarNo();
            final String ewbsListNo = (String) event.getParamAtIndex(0);
            switch (mScanType) {
                case "22":
                    LogUtil.info("site_code" + "========" + resEntity.getSiteCode());
                    LogUtil.info("site_name" + "========" + resEntity.getSiteName());
                    LogUtil.info("next_site_code" + "========" + resEntity.getNextSiteCode());
                    LogUtil.info("next_site_name" + "========" + resEntity.getNextSiteName());
                    LogUtil.info("任务类型" + "========" + resEntity.getSiteTypeE());
                    // For unload, a reply site type of 分拨 handles batches and chained multi-task
                    // downloads. Any other type adds one list per pass and asks about continuing.
                    if ("分拨".equals(resEntity.getSiteTypeE())) {
                        mEwbsListNos.add(ewbsListNo);
                        keepVariable(event);
                        // The chain stores this reply's weight on the current entry. If entries
                        // remain, it advances downIndex and requests the next one through runEvent
                        // rather than through download, so download's checks and deletes are not
                        // repeated. For example, with three entries, success at 0 requests 1,
                        // success at 1 requests 2, and success at 2 shows the list.
                        if (multiTaskNos != null && multiTaskNos.size() > 1) {
                            multiTaskNos.get(downIndex).setVolWeight(weightvolumn);
                            if (downIndex < multiTaskNos.size() - 1) {
                                downIndex++;
                                showProgress("正在下载交接单");
                                runEvent(BusinessEventCode.MissionNum, multiTaskNos.get(downIndex).getHdvrCd(), mScanType, multiTaskNos.get(0).getHdvrCd(), etPlatform.getText().toString(), nopaper);
                            } else {
                                // After the last entry, the list view and the multi-task platform
                                // row replace the scroll layout, and the count shows how many
                                // lists were gathered.
                                adapter = new EwbsDownLoadAdapter(this, multiTaskNos);
                                listView.setAdapter(adapter);
                                listView.setVisibility(View.VISIBLE);
                                lay_yt.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.GONE);
                                tvCount.setText(String.valueOf(mEwbsListNos.size()));
                                etStation.setText(site_name);
                                etWeight.setText(weightvolumn);
                                etLicense.setText(carNo);
                            }
                        } else {
                            etStation.setText(site_name);
                            etWeight.setText(weightvolumn);
                            etLicense.setText(carNo);
                            tvCount.setText(String.valueOf(mEwbsListNos.size()));
                            // A single list with empty waybill info marks the run as a no-task
                            // unload.
                            if (StringUtils.checkEmpty(resEntity.getEwbInfo()) && mEwbsListNos.size() == 1) {
                                isNoneTask = "1";
                            }
                        }
                    } else {
                        // A list with empty waybill info arriving when others are already held is
                        // dropped. Its rows are deleted and the user returns to selection with the
                        // existing lists.
                        if (StringUtils.checkEmpty(resEntity.getEwbInfo()) && mEwbsListNos.size() > 0) {
                            TmsLoadUnload.getInstance().deleteByEwbsListNo(ewbsListNo, mScanType);
                            ToastUtil.showError(this, "无任务卸车只能单独卸车！");
                            ActivityEntry.unloadNoPaperStartActivityLaunch(this, mEwbsListNos, "网点");
                            finish();
                            return;
                        }
                        keepVariable(event);
                        mEwbsListNos.add(ewbsListNo);
                        tvCount.setText(String.valueOf(mEwbsListNos.size()));
                        etStation.setText(site_name);
                        etWeight.setText(weightvolumn);
                        etLicense.setText(carNo);
                        // The first list fixes firstCarNo and firstTypeEwbs for the batch. The
                        // site type comes from the site_code that keepVariable has just set.
                        if (mEwbsListNos.size() == 1) {
                            firstCarNo = carNo;
                            firstTypeEwbs = StringUtils.getSiteType(site_code);
                        }

                        // A first list without waybill info, or one that brings the count to
                        // COUNT_SITE_CENTER, goes straight to confirm. Otherwise the user is
                        // asked; for example, the 2nd list shows the dialog and the 5th confirms.
                        if (StringUtils.checkEmpty(resEntity.getEwbInfo()) && mEwbsListNos.size() == 1) {
                            isNoneTask = "1";
                            confirm();
                        } else {
                            if (mEwbsListNos.size() == COUNT_SITE_CENTER) {
                                confirm();
                            } else {
                                showDialog("已成功添加一个任务清单！是否继续添加？", new TwoButtonsDialogFragment.OnClickListener() {
                                    @Override
                                    public void onClick(DialogFragment dialog, View v, int which) {
                                        if (which == TwoButtonsDialogFragment.Which_Button0) {
                                            etTaskNumber.setText("");
                                            ActivityEntry.unloadNoPaperStartActivityLaunch(activity, mEwbsListNos, "网点");
                                            finish();
                                        } else {
                                            // This joins all lists with commas, the same way
                                            // confirm does for type 22.
                                            uploadPlatform(TextUtils.join(",", mEwbsListNos));
                                        }
                                    }
                                });
                            }
                        }
                    }
                    break;
                case "23":
                case "21":
                    // Load types show the next station and a fixed count of 1.
                    keepVariable(event);
                    etStation.setText(next_site_name);
                    tvCount.setText(1 + "");
                    etWeight.setText(weightvolumn);
                    etLicense.setText(carNo);
                    break;
                case "35":
                    // Hanging box also fills the contract, box and car line fields from the values
                    // keepVariable stored.
                    keepVariable(event);
                    etStation.setText(next_site_name);
                    tvCount.setText(1 + "");
                    etWeight.setText(weightvolumn);
                    etLicense.setText(carNo);
                    etFrgtNo.setText(frgtNo);
                    etBoxNo.setText(tralCarNo);
                    etCarline.setText(carLineName);
                    break;
                default:
                    break;
            }
        } else if (event.getEventCode() == BusinessEventCode.PlatformQuery) {
            dismissProgress();
            // The field in the active layout is cleared, enabled and focused, and the popup is
            // closed before its list is rebuilt.
            if (lay_yt.getVisibility() == View.GONE) {
                etPlatform.setText("");
                etPlatform.setEnabled(true);
                etPlatform.requestFocus();
            } else {
                etPlatform1.setText("");
                etPlatform1.setEnabled(true);
                etPlatform1.requestFocus();
            }
            dismissPlatformWindow();
            List<PlatformQueryResEntity> re = (List<PlatformQueryResEntity>) event.getReturnParamAtIndex(0);
            if (re == null || re.size() == 0) {
                ToastUtil.showToast(this, "未查询到月台数据");
            } else {
                // listPlatforms keeps the full result, while listPlatformsPop is the filtered copy
                // behind the adapter, so both are replaced together. An empty result leaves both
                // lists as they were.
                listPlatforms.clear();
                listPlatformsPop.clear();
                for (PlatformQueryResEntity entity : re) {
                    listPlatforms.add(entity.getPfCd());
                    listPlatformsPop.add(entity.getPfCd());
                }
                platformAdapter.notifyDataSetChanged();
            }
        } else if (event.getEventCode() == BusinessEventCode.PlatformUpload) {
            dismissProgress();
            PlatformUploadResEntity entity = (PlatformUploadResEntity) event.getReturnParamAtIndex(0);
            if (entity == null) {
                ToastUtil.showToast(this, "未收到数据，请确认月台号是否正确");
                return;
            }
            // Status 0 means success. Any other status is reported as the platform being taken.
            if (entity.getPfStatus() == 0) {  // 上传单号成功
                //及进行下一步操作
                jumpToNext();
            } else {
                ToastUtil.showToast(this, "月台号被占用，请重新选择");
            }

        }

    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        // On failure, return value 0 is a message string. An empty message falls back to a
        // network-failure text.
        String s = (String) event.getReturnParamAtIndex(0);
        dismissProgress();
        // With isZp "1", a failed list download also closes the screen.
        if (event.getEventCode() == BusinessEventCode.MissionNum && "1".equals(isZp)) {
            ToastUtil.showError(this, TextUtils.isEmpty(s) ? "网络连接失败" : s);
            finish();
        } else {
            ToastUtil.showError(this, TextUtils.isEmpty(s) ? "网络连接失败" : s);
        }
    }

    private void setLayout(String mScanType) {
        // Type 35 hides layout2, and every other type hides layouts 6 to 8.
        if (mScanType.equals("35")) {
            LinearLayout layout2 = (LinearLayout) findViewById(R.id.layout2);
            layout2.setVisibility(View.GONE);
        } else {
            LinearLayout layout6 = (LinearLayout) findViewById(R.id.layout6);
            LinearLayout layout7 = (LinearLayout) findViewById(R.id.layout7);
            LinearLayout layout8 = (LinearLayout) findViewById(R.id.layout8);
            layout6.setVisibility(View.GONE);
            layout7.setVisibility(View.GONE);
            layout8.setVisibility(View.GONE);
        }
    }

    // 月台号选择弹框
    private ArrayAdapter<String> platformAdapter;
    /**
     * The adapter holds this list instance, so it must be changed in place. Assigning a new list
     * would leave the adapter showing the old one.
     */
    private List<String> listPlatformsPop;
    private List<String> listPlatforms;
    private PopupWindow platformWindow;

    private void initPopUpWindow() {
        // PopupWindow takes these sizes in pixels. They are halved on i6210 devices, although
        // adjustPlatform resets the height before each show.
        int Width = 200;
        int Height = 300;
        if ("i6210".equals(android.os.Build.MODEL.toLowerCase(Locale.ROOT))) {
            Width = 100;
            Height = 150;
        }
        ListView listView = (ListView) getLayoutInflater().inflate(R.layout.spn_popupwindow_listview, null, false);
        listPlatformsPop = new ArrayList<>();
        listPlatforms = new ArrayList<>();
        platformAdapter = new ArrayAdapter<>(this, R.layout.item_simple_text, listPlatformsPop);
        listView.setAdapter(platformAdapter);
        platformWindow = new PopupWindow(listView, Width, Height);
        platformWindow.setOutsideTouchable(true);
        platformWindow.setBackgroundDrawable(getDrawable(R.drawable.edit_over));
        etPlatform.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters the full list by substring; for example, ["A1","A2","B1"] with
                // text "1" leaves A1 and B1. Closing and reopening the popup resizes it for the
                // new count.
                listPlatformsPop.clear();
                for (String s1 : listPlatforms) {
                    if (s1.contains(s.toString())) {
                        listPlatformsPop.add(s1);
                    }
                }
                platformAdapter.notifyDataSetChanged();
                dismissPlatformWindow();
                showPlatformWindow();
            }
        });
        etPlatform1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                listPlatformsPop.clear();
                for (String s1 : listPlatforms) {
                    if (s1.contains(s.toString())) {
                        listPlatformsPop.add(s1);
                    }
                }
                platformAdapter.notifyDataSetChanged();
                dismissPlatformWindow();
                showPlatformWindow();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen item goes into whichever field the current layout uses. Setting it
                // fires the text watcher, which reopens the popup, so the dismiss that follows is
                // needed to close it.
                if (lay_yt.getVisibility() == View.GONE) {
                    etPlatform.setText(listPlatformsPop.get(position));
                } else {
                    etPlatform1.setText(listPlatformsPop.get(position));
                }
                dismissPlatformWindow();
            }
        });
        // More than one entry switches to the multi-task layout and starts the chain at downIndex
        // 0. Otherwise the screen downloads on its own when nopaper is "1" or a task number was
        // passed in.
        if (multiTaskNos != null && multiTaskNos.size() > 1) {
            scrollView.setVisibility(View.GONE);
            lay_yt.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            downloadMultiTaskNos();
        } else {
            if ("1".equals(nopaper) || !TextUtils.isEmpty(getIntent().getStringExtra(TASK_NO))) {
                btnDown.performClick();
            }
        }
    }

    /**
     * downIndex is the multiTaskNos entry whose download is in flight. onEventRunSuccess advances
     * it and onActivityResult moves it to a picked entry.
     */
    private int downIndex = 0;
    EwbsDownLoadAdapter adapter;

    /**
     * download reads etTaskNumber, so the first request uses the task number from the intent
     * rather than multiTaskNos entry 0.
     */
    private void downloadMultiTaskNos() {
        LogUtil.info("多次下载");
        download();
    }

    // 显示月台号窗口
    private void showPlatformWindow() {
        adjustPlatform();
        // The popup is shown only when the filtered list has entries.
        if (platformWindow != null && listPlatformsPop.size() > 0) {
            if (lay_yt.getVisibility() == View.GONE)
                platformWindow.showAsDropDown(etPlatform);
            else
                platformWindow.showAsDropDown(etPlatform1);
        }
    }

    private void dismissPlatformWindow() {
        if (platformWindow != null) {
            platformWindow.dismiss();
        }
    }

    // 调整月台号窗口大小
    private void adjustPlatform() {
        // Each row takes the platform field's measured height. Up to four entries size the popup
        // exactly, and any more are capped at five rows; for example, a 60-pixel field gives 180
        // for 3 entries and 300 for 7.
        if (lay_yt.getVisibility() == View.GONE) {
            singleHeight = etPlatform.getMeasuredHeight();
        } else {
            singleHeight = etPlatform1.getMeasuredHeight();
        }
        if (listPlatformsPop.size() <= 4) {
            platformWindow.setHeight(singleHeight * listPlatformsPop.size());
        } else {
            platformWindow.setHeight(singleHeight * 5);
        }
    }

    /**
     * These fields are filled by keepVariable from the last reply, and jumpToNext passes them on
     * to the next screen.
     */
    private String site_code;
    private String site_name;
    private String next_site_code;
    private String next_site_name;
    private String next_site_type;
    private String carLineAttr;
    private String carLineName;
    private String carNormLoad;

    private String frgtNo;
    private String tralCarNo;
    private int arvSiteBlStore;

    private void jumpToNext() {
        // 记录月台号
        String platform = etPlatform.getText().toString().trim();
        // A hidden scrollView means the multi-task layout, so the platform is read from
        // etPlatform1.
        if (scrollView.getVisibility() == View.GONE) {
            platform = etPlatform1.getText().toString().trim();
        }
        String carNo = etLicense.getText().toString();
        // 建包:::记录月台号
        TmsLoadUnload.getInstance().updatePlatform(mEwbsListNo, mScanType, platform);

        switch (mScanType) {
            case "22":
                // Unload type 22 hands over the whole batch of lists along with the no-task flag
                // and the first list's site type.
                ActivityEntry.build2UnloadScan(this, mEwbsListNos, carNo, site_code, site_name, platform, nopaper, isNoneTask, firstTypeEwbs);
                break;
            case "23":
            case "35":
                // The car's normal load is passed on only when carLineAttr is "1". Otherwise it is
                // sent blank.
                if (!"1".equals(carLineAttr)) {
                    carNormLoad = "";
                }
                ActivityEntry.LoadSonBillActivityLaunch(this, mEwbsListNo, carNo, site_name, site_code, next_site_name,
                        next_site_code, platform, carNormLoad, frgtNo, carLineName, tralCarNo, mScanType, nopaper, arvSiteBlStore + "");
                break;
        }
        // The screen closes for every type. Types without a case here open nothing.
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result codes are handled alike. In either case data must be non-null, since it is
        // read without a check.
        if (resultCode == UnloadNoPaperSelectActivity.RESULT_OK || resultCode == 10001) {
            String number = data.getStringExtra(Actions.EWBNO);
            if (!TextUtils.isEmpty(number)) {
                etTaskNumber.setText(number);
                // A picked list of multiTaskNos puts downIndex at its place, so the chain goes on
                // from it; the pick is then downloaded as a tap on download is.
                for (int i = 0; multiTaskNos != null && i < multiTaskNos.size(); i++) {
                    if (number.equals(multiTaskNos.get(i).getHdvrCd())) {
                        downIndex = i;
                    }
                }
                // Going through onClick sends the picked number into download.
                onClick(btnDown);
            }
        }
    }

    private void keepVariable(Event event) {
        EwbsListNoResEntity response = (EwbsListNoResEntity) event.getReturnParamAtIndex(0);
        // Parameter 0 is the requested list, and return value 1 carries the weight and volume text
        // shown in etWeight.
        mEwbsListNo = (String) event.getParamAtIndex(0);
        site_code = response.getSiteCode();
        site_name = response.getSiteName();
        next_site_code = response.getNextSiteCode();
        next_site_name = response.getNextSiteName();
        next_site_type = response.getNestSiteType();
        carLineAttr = response.getCarLineAttr();
        carNormLoad = response.getCarNormLoad();
        frgtNo = response.getFrgtNo();
        tralCarNo = response.getTralCarNo();
        carLineName = response.getCarLineName();
        weightvolumn = (String) event.getReturnParamAtIndex(1);
        arvSiteBlStore = response.getArvSiteBlStore();
    }

    /**
     * 选择交接单：候选为查询时带来的交接单，已下载的由选择页剔除；选中的交接单号在 onActivityResult 中带回
     */
    private void toNoPaperSelect() {
        // The candidates are the codes of multiTaskNos, or an empty list when there are none. The
        // lists already held go along as well.
        ArrayList<String> taskNos = new ArrayList<>();
        if (multiTaskNos != null) {
            for (EwbsQueryResModel model : multiTaskNos) {
                taskNos.add(model.getHdvrCd());
            }
        }
        ActivityEntry.unloadNoPaperSelectActivityLaunch(this, taskNos, mEwbsListNos);
    }

    private void dissmissSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            // The keyboard is hidden through the focused view's window. Nothing happens when no
            // view has focus.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
