/*
 * Screen where a worker downloads handover lists by task number, picks a dock platform and
 * confirms before scanning. A download sends MissionNum; on success keepVariable caches the
 * response on fields and the form is filled. The unload type 22 gathers several lists into
 * mEwbsListNos and confirms on its own when the fifth arrives. Platform codes come from a
 * PlatformQuery into two lists that feed a filterable popup under whichever platform field is
 * active, as lay_yt's visibility decides. Confirm sends PlatformUpload, and if the dock is free
 * jumpToNext stores the platform locally; for type 22 it also opens the unload scan screen.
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
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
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

public class BuildTaskSiteActivity extends BaseScanActivity {
    EditText etTaskNumber;
    Button btnDown;
    Button btnPlatformQuery;
    Button btnPlatformQuery1;
    EditText etLicense;
    EditText etStation;
    EditText etWeight;
    Button btnBack;
    Button btnBuildConfirm;
    TextView tvStation;
    TextView tvCount;
    LinearLayout llCount;
    EditText etPlatform;
    EditText etPlatform1;
    EditText etBoxNo;
    EditText etFrgtNo;
    MyTextView etCarline;
    ScrollView scrollView;
    ListView listView;
    LinearLayout lay_yt;


    /**
     * Intent extra keys. initUI reads the nopaper, sonbill and first_carNo extras by literal
     * strings equal to NOPAPER, SONBILL and FirstCarNo, so changing a value here does not change
     * those reads.
     */
    public static final String TASK_NO = "taskNo";
    public static final String CAR_NO = "carNo";
    public static final String EWBS_LIST = "ewbsList";
    public static final String SITE_CODE = "site_code";
    public static final String SITE_NAME = "site_name";
    public static final String NEXT_SITE_CODE = "next_site_code";
    public static final String NEXT_SITE_NAME = "next_site_name";
    public static final String SITE_TYPE = "site_type";
    public static final String FirstCarNo = "first_carNo";
    public static final String WEIGHT_VOLUMN = "weight_volumn";
    public static final String SCAN_TYPE = "scan_type";
    public static final String NOPAPER = "nopaper";
    public static final String SONBILL = "sonbill";


    /**
     * Also used in initUI as the intent extra key for the scan type.
     */
    public static final String TAG = "BuildTaskActivity";
    /**
     * Scan-type code from the intent. The code branches on 21, 22, 23, 29, 30 and 35; 22 is the
     * only type that collects several lists and opens a scan screen after confirming.
     */
    private String mScanType;
    /**
     * Mode string passed on to MissionNum and to the scan screen. A value of 2 allows barcode
     * entry and goes back to the unload menu on back; 3 goes back to the site unload screen.
     */
    private String nopaper;
    private String son_bill;
    private String isZp;
    private String firstCarNo;
    /**
     * Popup row height in pixels; adjustPlatform replaces it with the platform field's measured
     * height before each show.
     */
    private int singleHeight = 75;
    private ArrayAdapter<String> platformAdapter;
    /**
     * listPlatforms holds every code from the last platform query. listPlatformsPop is the
     * filtered subset that backs the adapter, so it must be changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<String> listPlatformsPop;
    private List<String> listPlatforms;
    private PopupWindow platformWindow;
    /**
     * Task numbers gathered for type 22, in download order. The first entry is sent as
     * firstEwbCode with every later download, and the comma-joined list is what gets uploaded.
     */
    private ArrayList<String> mEwbsListNos;
    /**
     * Last task number downloaded successfully, set by keepVariable. Platform queries are refused
     * until it is set, and jumpToNext stores the platform under it.
     */
    private String mEwbsListNo;
    private String site_code;
    private String site_name;
    private String next_site_code;
    private String next_site_name;
    private String next_site_type;
    /**
     * A value of 1 marks the current unload as a single list without waybill info; such a list is
     * uploaded at once and cannot be combined with others.
     */
    private String isNoneTask;
    /**
     * Site type of the first gathered list. It starts as 网点 and is replaced by
     * StringUtils.getSiteType(site_code) when the first list downloads; its value decides whether
     * confirm applies the five-list rule.
     */
    private String firstTypeEwbs;
    private String weightvolumn;
    private String carLineAttr;
    private String carNormLoad;
    private String frgtNo;
    private String tralCarNo;
    private String carLineName;
    private Activity activity;

    /**
     * Number of type 22 lists after which the screen confirms without asking.
     */
    public static final int COUNT_SITE_CENTER = 5;
    public static final int COUNT_CENTER_CENTER = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_build_task;
    }

    @Override
    protected void initUI() {
        // Binding must come first because the count text and platform fields are used a few lines
        // below.
        ButterKnife.bind(this);
        activity = BuildTaskSiteActivity.this;
        mScanType = getIntent().getStringExtra(TAG);
        nopaper = getIntent().getStringExtra("nopaper");
        son_bill = getIntent().getStringExtra("sonbill");
        firstTypeEwbs = "网点";
        firstCarNo = getIntent().getStringExtra("first_carNo");

        mEwbsListNos = getIntent().getStringArrayListExtra(Actions.EWBNO);
        // Lists carried back from the start screen restore the counter, e.g. three gathered lists
        // show 3.
        if (mEwbsListNos != null && mEwbsListNos.size() > 0) {
            tvCount.setText(mEwbsListNos.size() + "");
        }
        // firstTypeEwbs was set to 网点 just above, so nopaper becomes 3 here whatever the intent
        // carried.
        if ("网点".equals(firstTypeEwbs)) {
            nopaper = "3";
        }
        setLayout(mScanType);

        // The platform field stays disabled until a successful platform query enables it.
        etPlatform.setEnabled(false);
        isNoneTask = "0";//0正常 1空单

        switch (mScanType) {
            case "22":
            case "30":
                // 卸车任务
                setTitle(getString(R.string.Unload_Title));
                tvStation.setText(getString(R.string.Unload_Station));
                // Ensures a list exists to append to, because later type 22 code calls size and
                // add on it directly.
                if (mEwbsListNos == null) {
                    mEwbsListNos = new ArrayList<>();
                }
                etPlatform1.setEnabled(false);
                break;
        }
    }

    @Override
    protected void initValue() {
        // Station defaults come from stored preferences; a successful download replaces them with
        // the response values.
        site_code = SPUtil.getSiteCode();
        site_name = SPUtil.getSiteName();
        // Registering these codes routes the results of the three runEvent calls to
        // onEventRunSuccess and onEventRunFailed.
        registerCodeForEventListener(BusinessEventCode.MissionNum);
        registerCodeForEventListener(BusinessEventCode.PlatformQuery);
        registerCodeForEventListener(BusinessEventCode.PlatformUpload);
        etTaskNumber.setText(getIntent().getStringExtra(TASK_NO));
        // Kept last because initPopUpWindow may click download, and download reads the task number
        // set on the line above.
        initPopUpWindow();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnBuildConfirm:
                confirm();
                break;
            case R.id.btnDown:
                download();
                break;
            case R.id.btnPlatformQuery:
            case R.id.btnPlatformQuery1:
                // mEwbsListNo is set only after a successful download, so a query always targets a
                // list the server has already returned.
                if (TextUtils.isEmpty(mEwbsListNo)) {
                    ToastUtil.showToast(this, "请先下载交接单号再查询月台");
                    return;
                }
                showProgress("查询月台号中，请稍后......");
                PlatformQueryReqEntity reqEntity = new PlatformQueryReqEntity(mEwbsListNo);
                // Types 21, 23 and 29 query with operation type 2, and types 22 and 30 with 1; any
                // other type keeps the request's default. uploadPlatform uses the same mapping.
                switch (mScanType) {
                    case "21":
                    case "23":
                    case "29":
                        reqEntity.setOptType(2);
                        break;
                    case "22":
                    case "30":
                        reqEntity.setOptType(1);
                        break;
                }
                runEvent(BusinessEventCode.PlatformQuery, reqEntity);
                break;
            case R.id.etPlatform:
            case R.id.etPlatform1:
                LogUtil.info("点击了查询");
                if ("i6210".equals(android.os.Build.MODEL.toLowerCase(Locale.ROOT))) {
                    dissmissSoftInput();
                }
                // Tapping a platform field opens or closes the popup, and does nothing while no
                // codes are listed.
                if (listPlatformsPop != null && listPlatformsPop.size() > 0) {
                    if (platformWindow.isShowing()) {
                        dismissPlatformWindow();
                    } else {
                        showPlatformWindow();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLeftButtonClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        try {
            // Before leaving, local records for the current list are removed under the scan type
            // and under a companion code: 2301 for types 21, 23 and 35, and 2201 for type 22. This
            // discards the partly built task.
            switch (mScanType) {
                case "21":
                case "23":
                case "35":
                    // The station field is filled only by a successful download, so the delete is
                    // skipped when nothing was fetched.
                    if (!TextUtils.isEmpty(etTaskNumber.getText().toString()) && !TextUtils.isEmpty(etStation.getText().toString())) {
                        TmsLoadUnload.getInstance().deleteByEwbsListNo(etTaskNumber.getText().toString(), mScanType);
                        TmsLoadUnload.getInstance().deleteByEwbsListNo(etTaskNumber.getText().toString(), "2301");
                    }
                    break;
                case "22":
                    if (mEwbsListNos.size() > 0) {
                        TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbsListNos, mScanType);
                        TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbsListNos, "2201");
                        // nopaper 2 opens the unload menu and 3 the site unload screen; in both
                        // cases finish follows.
                        if (nopaper.equals("2")) {
                            ActivityEntry.unloadMenuActivityLaunch(this);
                        }
                        if (nopaper.equals("3")) {
                            ActivityEntry.unloadSiteActivityLaunch(this);
                        }
                    }
                    break;
            }
            // An exception thrown above is only logged, finish is skipped, and the screen stays
            // open.
            finish();
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
    }

    private void confirm() {
        // tvCount is filled only by a download or by lists passed in, so it serves as the check
        // that a task is loaded.
        if (TextUtils.isEmpty(tvCount.getText().toString())) {
            ToastUtil.showError(this, getString(R.string.Unload_Task_First));
            return;
        }
        String mEwbsListNo1 = "";
        // Type 22 uploads every gathered list as one comma-joined string, e.g. [A1, B2, C3]
        // becomes A1,B2,C3. Other types upload the last list downloaded.
        if (mScanType.equals("22")) {
            mEwbsListNo1 += mEwbsListNos.get(0);
            for (int i = 1; i < mEwbsListNos.size(); i++) {
                mEwbsListNo1 += "," + mEwbsListNos.get(i);
            }
        } else {
            mEwbsListNo1 = mEwbsListNo;
        }
        // Type 35 skips the platform upload and goes straight on.
        if (mScanType.equals("35")) {
            jumpToNext();
        } else if (mScanType.equals("22") && "网点".equals(firstTypeEwbs)) {
            // For a type 22 site unload, an empty task uploads at once, and exactly five lists
            // upload. Fewer than five ask whether to add another, and more than five upload.
            if ("1".equals(isNoneTask)) {
                uploadPlatform(mEwbsListNo1);
            } else {
                if (mEwbsListNos.size() == COUNT_SITE_CENTER) {
                    uploadPlatform(mEwbsListNo1);
                } else if (mEwbsListNos.size() < COUNT_SITE_CENTER) {
                    // Effectively final copy so the anonymous listener can capture it, since
                    // mEwbsListNo1 is reassigned above.
                    String finalMEwbsListNo = mEwbsListNo1;
                    showDialog("是否继续添加交接单任务？", new TwoButtonsDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(DialogFragment dialog, View v, int which) {
                            // Button 10 goes back to the start screen carrying the lists gathered so
                            // far. Any other choice uploads what is there.
                            if (which == TwoButtonsDialogFragment.Which_Button0) {
                                etTaskNumber.setText("");
                                ActivityEntry.unloadSiteStartActivityLaunch(BuildTaskSiteActivity.this, mEwbsListNos);
                                finish();
                            } else {
                                uploadPlatform(finalMEwbsListNo);
                            }
                        }
                    });
                } else {
                    uploadPlatform(mEwbsListNo1);
                }
            }
        } else {
           uploadPlatform(mEwbsListNo1);
        }
    }

    private void uploadPlatform(String mEwbsListNo1) {
        // A failed check has already shown a toast, so nothing is sent.
        if (!checkPlatform()) return;
        showProgress("上传月台号中,请稍等");
        String platform = etPlatform.getText().toString().trim();
        // lay_yt's visibility picks which platform field is in use, the same rule that
        // checkPlatform and the popup follow.
        if (lay_yt.getVisibility() == View.VISIBLE) {
            platform = etPlatform1.getText().toString().trim();
        }
        PlatformUploadReqEntity reqEntity = new PlatformUploadReqEntity(mEwbsListNo1, platform);
        // frgtNo comes from the last download's response and stays unset if no download has
        // succeeded.
        reqEntity.setFrgtNo(frgtNo);
        switch (mScanType) {
            case "21":
            case "23":
            case "29":
                reqEntity.setOptType(2);
                break;
            case "22":
            case "30":
                reqEntity.setOptType(1);
                break;
        }

        runEvent(BusinessEventCode.PlatformUpload, reqEntity);
    }

    private boolean checkPlatform() {
        if (lay_yt.getVisibility() == View.GONE) {
            // Type 35 may go on with an empty platform; every other type must enter one in the
            // active field.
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
    public void onGetBarcode(int type, String barcode) {
        super.onGetBarcode(type, barcode);
        // A scan fills the task number and follows the same path as tapping download. It is
        // refused unless nopaper is 2 or the type is 35.
        if ("2".equals(nopaper) || "35".equals(mScanType)) {
            etTaskNumber.setText(barcode);
            onClick(btnDown);
        } else {
            ToastUtil.showToast(this, "无纸化装卸车无法扫描单号");
        }
    }

    private void download() {
        final String ewbsListNo = etTaskNumber.getText().toString();
        if (TextUtils.isEmpty(ewbsListNo)) {
            ToastUtil.showError(this, getString(R.string.ewbsListNo_null));
            return;
        }
        // A paused local record for this list and type blocks a new download.
        if (TmsLoadUnload.getInstance().findPauseByEwbsListNo(ewbsListNo, mScanType)) {
            ToastUtil.showError(this, getString(R.string.BuildTask_Text0));
            return;
        }
        // A type 23 download is rejected while the same list still has records stored under type
        // 35.
        if ("23".equals(mScanType)) {
            List<LoadUnloadDbModel> ewbsListNos = TmsLoadUnload.getInstance().findColumnByEwbList(ewbsListNo, "35");
            if (ewbsListNos != null && ewbsListNos.size() > 0) {
                ToastUtil.showError(this, getString(R.string.hanging_box_text1));
                return;
            }
        }
        // Old local rows for this list and type are cleared first. If the delete returns false, no
        // request is sent and no message is shown.
        boolean delete = TmsLoadUnload.getInstance().deleteByEwbsListNo(ewbsListNo, mScanType);
        if (delete) {
            showProgress(getString(R.string.ewbsListNo_downloading));
            String firstEwbCode = "";
            // For type 22 the first gathered list travels with each download, e.g. [A1] plus a new
            // B2 sends A1. The very first download sends its own number.
            if (mScanType.equals("22")) {
                if (mEwbsListNos.size() > 0) {
                    firstEwbCode = mEwbsListNos.get(0);
                } else {
                    firstEwbCode = ewbsListNo;
                }
            }
            // Parameter order matters, because onEventRunSuccess and keepVariable read the task
            // number back as parameter 0.
            runEvent(BusinessEventCode.MissionNum, ewbsListNo, mScanType, firstEwbCode, etPlatform.getText().toString(),nopaper);
        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        if (event.getEventCode() == BusinessEventCode.MissionNum) {
            dismissProgress();
            // Return value 0 is the list response; keepVariable reads return value 1 as the
            // weight/volume text.
            EwbsListNoResEntity resEntity = (EwbsListNoResEntity) event.getReturnParamAtIndex(0);
            String carNo = resEntity.getCarNo();
            String ewbsListNo = (String) event.getParamAtIndex(0);
            switch (mScanType) {
                case "22":
                    LogUtil.info("site_code========" + resEntity.getSiteCode());
                    LogUtil.info("site_name========" + resEntity.getSiteName());
                    LogUtil.info("next_site_code========" + resEntity.getNextSiteCode());
                    LogUtil.info("next_site_name========" + resEntity.getNextSiteName());
                    LogUtil.info("任务类型========" + resEntity.getSiteTypeE());
                    // A response whose site type is 分拨 is dropped: the progress closes but nothing
                    // else changes.
                    if (!"分拨".equals(resEntity.getSiteTypeE())) {
                        // A list is accepted when it has waybill info or is the first one. An
                        // empty list that arrives after others is rejected in the else branch.
                        if (!StringUtils.checkEmpty(resEntity.getEwbInfo()) || mEwbsListNos.size() == 0) {
                            keepVariable(event);
                            mEwbsListNos.add(ewbsListNo);
                            LogUtil.info("mEwbsListNos=" + mEwbsListNos);
                            tvCount.setText(String.valueOf(mEwbsListNos.size()));
                            etStation.setText(site_name);
                            etWeight.setText(weightvolumn);
                            etLicense.setText(carNo);
                            // The first accepted list fixes the car number and the site type that
                            // confirm's five-list rule checks.
                            if (mEwbsListNos.size() == 1) {
                                firstCarNo = carNo;
                                firstTypeEwbs = StringUtils.getSiteType(site_code);
                            }
                            // A first list without waybill info becomes an empty-task unload and
                            // confirms at once, without the add-more dialog.
                            if (StringUtils.checkEmpty(resEntity.getEwbInfo()) && mEwbsListNos.size() == 1) {
                                isNoneTask = "1";
                                confirm();
                                return;
                            }

                            // The fifth list confirms on its own, and any other count asks whether
                            // to add another. Button 0 goes back to the start screen with the
                            // gathered lists; the other button uploads them joined with commas.
                            if (mEwbsListNos.size() == COUNT_SITE_CENTER) {
                               confirm();
                            } else {
                                showDialog("已成功添加一个任务清单！是否继续添加？",
                                        new TwoButtonsDialogFragment.OnClickListener() {
                                            @Override
                                            public void onClick(DialogFragment dialog,
                                                                View v, int which) {
                                                if (which == TwoButtonsDialogFragment.Which_Button0) {
                                                    etTaskNumber.setText("");
                                                    ActivityEntry.unloadSiteStartActivityLaunch(activity, mEwbsListNos);
                                                    finish();
                                                } else {
                                                    uploadPlatform(TextUtils.join(",", mEwbsListNos));
                                                }
                                            }
                                        });
                            }
                        } else {
                            // The rejected list loses the local rows it just downloaded, and the
                            // user goes back to the start screen keeping the earlier lists.
                            TmsLoadUnload.getInstance().deleteByEwbsListNo(ewbsListNo, mScanType);
                            ToastUtil.showError(this, "无任务卸车只能单独卸车！");
                            ActivityEntry.unloadSiteStartActivityLaunch(this, mEwbsListNos);
                            finish();
                        }
                    }
                    break;
                // Load types show the next site instead of this one and always count one list.
                case "21":
                case "23":
                    keepVariable(event);
                    etStation.setText(next_site_name);
                    tvCount.setText("1");
                    etWeight.setText(weightvolumn);
                    etLicense.setText(carNo);
                    break;
                // Type 35 also shows the freight number, box number and car line that keepVariable
                // cached.
                case "35":
                    keepVariable(event);
                    etStation.setText(next_site_name);
                    tvCount.setText("1");
                    etWeight.setText(weightvolumn);
                    etLicense.setText(carNo);
                    etFrgtNo.setText(frgtNo);
                    etBoxNo.setText(tralCarNo);
                    etCarline.setText(carLineName);
                    break;
            }
        } else if (event.getEventCode() == BusinessEventCode.PlatformQuery) {
            dismissProgress();
            // Clearing the active field fires its watcher, which filters against the old codes and
            // may show the popup. dismissPlatformWindow below closes it again before the lists are
            // replaced.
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
            List<PlatformQueryResEntity> queryResEntities = (List<PlatformQueryResEntity>) event.getReturnParamAtIndex(0);
            if (queryResEntities == null || queryResEntities.size() == 0) {
                ToastUtil.showToast(this, "未查询到月台数据");
                return;
            }
            // Both lists get the same codes, so the popup starts unfiltered; it opens when the
            // field is tapped or typed in.
            listPlatforms.clear();
            listPlatformsPop.clear();
            for (PlatformQueryResEntity resEntity : queryResEntities) {
                listPlatforms.add(resEntity.getPfCd());
                listPlatformsPop.add(resEntity.getPfCd());
            }
            platformAdapter.notifyDataSetChanged();
        } else if (event.getEventCode() == BusinessEventCode.PlatformUpload) {
            dismissProgress();
            // 上传月台号成功
            PlatformUploadResEntity uploadResEntity = (PlatformUploadResEntity) event.getReturnParamAtIndex(0);
            // A missing body is reported as a possibly wrong platform number rather than as a
            // failure.
            if (uploadResEntity == null) {
                ToastUtil.showToast(this, "未收到数据，请确认月台号是否正确");
                return;
            }
            // Status 0 moves on; any other status keeps the user here to pick another platform.
            if (uploadResEntity.getPfStatus() == 0) {
                // 0代表没有占用
                jumpToNext();
            } else {
                // 已占用,月台确认跳转失败
                ToastUtil.showToast(this, "月台号被占用，请重新选择");
            }
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        // A failure carries its message as return value 0; an empty message falls back to a
        // generic network-failure text.
        String msg = (String) event.getReturnParamAtIndex(0);
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.MissionNum) {
            // When isZp is 1, a failed download also closes the screen.
            if ("1".equals(isZp)) {
                msg = TextUtils.isEmpty(msg) ? "网络连接失败" : msg;
                ToastUtil.showError(this, msg);
                finish();
            } else {
                ToastUtil.showError(this, TextUtils.isEmpty(msg) ? "网络连接失败" : msg);
            }
        } else {
            ToastUtil.showError(this, TextUtils.isEmpty(msg) ? "网络连接失败" : msg);
        }
    }

    private void setLayout(String scanType) {
        // Type 35 hides layout2; every other type hides layout6, layout7 and layout8, so each type
        // sees only its own rows.
        if (scanType.equals("35")) {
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

    private void initPopUpWindow() {
        // Popup size in pixels, halved on one named device model; adjustPlatform recomputes the
        // height before every show.
        int width = 200;
        int height = 300;
        //6210
        if ("i6210".equals(android.os.Build.MODEL.toLowerCase(Locale.ROOT))) {
            width = 100;
            height = 150;
        }
        ListView lv = (ListView) getLayoutInflater().inflate(R.layout.spn_popupwindow_listview, null, false);
        listPlatformsPop = new ArrayList<>();
        listPlatforms = new ArrayList<>();
        // The adapter is backed by listPlatformsPop itself, so filtering that list in place and
        // then notifying updates the popup.
        platformAdapter = new ArrayAdapter<>(this, R.layout.item_simple_text, listPlatformsPop);
        lv.setAdapter(platformAdapter);

        platformWindow = new PopupWindow(lv, width, height);
        // Touches outside the popup close it.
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
                // Keeps the codes that contain the typed text anywhere, e.g. codes A01, A02 and
                // B01 with text A0 leave A01 and A02; empty text keeps all of them. The popup is
                // then closed and reopened so it is resized and re-anchored for the new count.
                listPlatformsPop.clear();
                for (String item : listPlatforms) {
                    if (item.contains(s.toString())) {
                        listPlatformsPop.add(item);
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
                // Same filter for the second platform field, which shares both lists and the
                // single popup.
                listPlatformsPop.clear();
                for (String item : listPlatforms) {
                    if (item.contains(s.toString())) {
                        listPlatformsPop.add(item);
                    }
                }
                platformAdapter.notifyDataSetChanged();
                dismissPlatformWindow();
                showPlatformWindow();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writes the chosen code into the active field. That fires the field's watcher,
                // which reopens the popup filtered to the choice, so the popup is closed again
                // right after.
                if (lay_yt.getVisibility() == View.GONE) {
                etPlatform.setText(listPlatformsPop.get(position));
                } else {
                    etPlatform1.setText(listPlatformsPop.get(position));
                }
                dismissPlatformWindow();
            }
        });
        // Downloads at once when a task number was passed in or nopaper is 1. performClick goes
        // through the bound listener, so it acts the same as a tap on download.
        if ("1".equals(nopaper) || !TextUtils.isEmpty(getIntent().getStringExtra(TASK_NO))) {
            btnDown.performClick();
        }
    }

    /**
     * 展示 PopupWindow
     */
    private void showPlatformWindow() {
        // The size is set before showing; an empty filter result shows nothing.
        adjustPlatform();
        if (platformWindow != null && listPlatformsPop.size() > 0) {
            if (lay_yt.getVisibility() == View.GONE) {
            platformWindow.showAsDropDown(etPlatform);
            } else {
                platformWindow.showAsDropDown(etPlatform1);
            }
        }
    }

    /**
     * 隐藏 PopupWindow
     */
    private void dismissPlatformWindow() {
        if (platformWindow != null) {
            platformWindow.dismiss();
        }
    }

    /**
     * 调整下拉项个数
     */
    private void adjustPlatform() {
        // Each row is taken to be as tall as the active platform field, so the height is 0 if the
        // field has not been measured yet.
        if (lay_yt.getVisibility() == View.GONE) {
            singleHeight = etPlatform.getMeasuredHeight();
        } else {
            singleHeight = etPlatform1.getMeasuredHeight();
        }
        // The height fits up to four rows and is capped at five, e.g. with a 60-pixel field 3
        // codes give 180 and 7 codes give 300.
        if (listPlatformsPop.size() <= 4) {
            platformWindow.setHeight(singleHeight * listPlatformsPop.size());
        } else {
            platformWindow.setHeight(singleHeight * 5);
        }
    }

    private void jumpToNext() {
        String platform = etPlatform.getText().toString().trim();
        // Unlike the other platform reads, this one picks the field by scrollView's visibility
        // instead of lay_yt's.
        if (scrollView.getVisibility() == View.GONE) {
            platform = etPlatform1.getText().toString().trim();
        }
        String carNO = etLicense.getText().toString();
        // 跳转则更新月台号至数据库
        TmsLoadUnload.getInstance().updatePlatform(mEwbsListNo, mScanType, platform);
        // Only type 22 opens a next screen; every type then finishes.
        switch (mScanType) {
            case "22":
                ActivityEntry.build2UnloadScan(this, mEwbsListNos, carNO, site_code, site_name, platform, nopaper,isNoneTask,firstTypeEwbs);
                break;
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned task number replaces the field text but does not start a download.
        if (resultCode == UnloadNoPaperSelectActivity.RESULT_OK||resultCode == 10001) {
            String ewbNo = data.getStringExtra(Actions.EWBNO);
            if (!TextUtils.isEmpty(ewbNo)) {
                etTaskNumber.setText(ewbNo);
            }
        }
    }

    private void keepVariable(Event event) {
        // Caches the download response on fields that are read later by the form, the upload
        // (frgtNo), jumpToNext and the platform query (mEwbsListNo).
        EwbsListNoResEntity resEntity = (EwbsListNoResEntity) event.getReturnParamAtIndex(0);
        mEwbsListNo = (String) event.getParamAtIndex(0);
        site_code = resEntity.getSiteCode();
        site_name = resEntity.getSiteName();
        next_site_code = resEntity.getNextSiteCode();
        next_site_name = resEntity.getNextSiteName();
        next_site_type = resEntity.getNestSiteType();
        carLineAttr = resEntity.getCarLineAttr();
        carNormLoad = resEntity.getCarNormLoad();
        frgtNo = resEntity.getFrgtNo();
        tralCarNo = resEntity.getTralCarNo();
        carLineName = resEntity.getCarLineName();
        weightvolumn = (String) event.getReturnParamAtIndex(1);
    }

    private void dissmissSoftInput(){
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        // Nothing is hidden when no view has focus.
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
