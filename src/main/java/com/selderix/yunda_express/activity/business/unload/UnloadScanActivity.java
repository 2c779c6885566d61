/*
 * Drives the unload scanning screen: each scanned or handed-in sub-bill is checked against the
 * local rows of the handover lists, looked up on the server through an OfflineQuery event, stored,
 * assigned to the current pallet and uploaded one at a time. Results arrive asynchronously in
 * onEventRunSuccess and onEventRunFailed, keyed by event code and by TAG inside the event
 * parameters, so the parameter order given to runEvent must match the indexes the handlers read.
 * Shared state is the adapter list mAdapterData, the pallet number and count from the base class,
 * the pallet's direction keys in limits, and the whole-scan queue in list. While the receipt
 * dialog is open, scans go to receipt handling instead. confirm uploads a pending pallet first if
 * needed and then submits the whole task, after which the result screen opens.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.dialog.OneButtonDialogFragment;
import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.MainMenuActivity;
import com.selderix.yunda_express.activity.business.DelSonBillActivity;
import com.selderix.yunda_express.activity.business.load.Bean.SonBillAdapterListBean;
import com.selderix.yunda_express.activity.business.load.PropertyInvActivity;
import com.selderix.yunda_express.activity.business.load.ReceiptScanActivity;
import com.selderix.yunda_express.activity.business.load.WholeScanActivity;
import com.selderix.yunda_express.activity.business.load.adapter.UnloadSonBillAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.db.dbhelper.TmsCollectNo;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.db.dbhelper.TmsPropInv;
import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.db.dbhelper.TmsSiteTag;
import com.selderix.yunda_express.db.dbhelper.TmsUnload;
import com.selderix.yunda_express.dialog.BaseDialogFragment;
import com.selderix.yunda_express.dialog.ChangePlatformDialog;
import com.selderix.yunda_express.model.CheckSiteTagModel;
import com.selderix.yunda_express.model.ClazzDbModel;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.model.SiteInformModle;
import com.selderix.yunda_express.model.SiteTagModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.service.UploadUnLoadService;
import com.selderix.yunda_express.runner.entity.response.PlatformUploadResEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BaseResEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.DialogUtils;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.SoundUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.collectionsort.DifferComparator;
import com.selderix.yunda_express.util.collectionsort.MyCollections;
import com.selderix.yunda_express.util.common.Common;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

/**
 * Item clicks are handled in onItemClick. Button clicks arrive through onClick, which the view
 * binder wires to each button.
 */
public class UnloadScanActivity extends BaseUnloadActivity implements AdapterView.OnItemClickListener {
    public static final String TAG = "[UnloadScanActivity]";
    TextView textView3;
    Button btnAdd;
    Button btnDelete;
    ListView lvListView;
    Button btnGather;
    TextView tvConsign;
    TextView tvPiece;
    TextView tvTuoWeight;
    TextView tvMerge;
    TextView tvScan;
    TextView tvWeight;
    TextView tvCalcWeight;
    TextView tvCalcWeightAll;
    Button btnReceipt;
    Button btnPause;
    Button btnConfirm;
    Button btnNoHead;
    Button btnWholeunLoad;
    Button btnCargo;
    Button btnUpdate;
    Button btnInventory;

    private List<SonBillAdapterListBean> mAdapterData = new ArrayList<>();
    private UnloadSonBillAdapter mAdapter;
    /**
     * Holds the direction keys of the current pallet, which are either a distribution-center code,
     * a next-site name, a dispatch-site code or "000000". collectCheck lets it hold at most four
     * keys. It is copied to Common.limits on pause and read back in initValue, so it can be null
     * after a task has been cleared.
     */
    private List<String> limits = new ArrayList<>(4);
    /**
     * Is "0" for scanner input and "1" when the receipt number is typed into the receipt dialog.
     * The value is stored as the receipt row's input type.
     */
    private String mScanFlag = "0";
    /**
     * Remembers the waybill for which the sub-bill reprint prompt was last shown, so further
     * sub-bills of that same waybill do not raise it again.
     */
    private String ewbNoTip;
    private Dialog mRecerptDialog = null;
    private Dialog mApproval = null;
    private Dialog msiteTagDialog = null;
    /**
     * Records the sites already warned about by sitetagCheck, with the time of the latest warning,
     * so each site is stored only once.
     */
    private List<CheckSiteTagModel> checkSiteTagModels;
    private String nopaper;//是否无纸化
    private String isNoneTask;//是否无任务：1是 0否
    /**
     * Kept as a field so that PlatformQuery and PlatformUpload results can be handed to the dialog
     * that started them.
     */
    private ChangePlatformDialog changePlatformDialog;
    /**
     * Sub-bills handed back by request code 0. They are processed head first, and the head is
     * removed when its upload succeeds or fails, or when it is found already done.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Set while the handed-back sub-bill list is being worked through. wholeCollect is the value
     * returned with that list; it is written into the tally fields of those rows, and both are
     * reset once the list is empty.
     */
    private boolean isWholeScan = false;
    private String wholeCollect = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_unload_scan;
    }

    @Override
    protected void onDestroy() {
        // Stops the background upload service started in initValue, so that service lives only as
        // long as this screen.
        super.onDestroy();
        UploadUnLoadService.close(this);
    }

    @Override
    protected void initValue() {
        // Scan type "22" marks every unload sub-bill row written or queried here. Receipt rows use
        // "2201" instead.
        mScanType = "22";
        mEwbsListNo = this.getIntent().getStringArrayListExtra("ewbsList");
        // 后台定时补传这些交接单未上传的子单，离开页面时停止
        UploadUnLoadService.launch(this, mEwbsListNo, mScanType);
        mCarNo = this.getIntent().getStringExtra("carNo");
        mStationName = this.getIntent().getStringExtra("stationName");
        mStationCode = getIntent().getStringExtra("stationCode");
        mCollectNo = getIntent().getStringExtra("packageNumber");
        mPlatform = getIntent().getStringExtra("platform");
        nopaper = getIntent().getStringExtra("nopaper"); //无纸化指令
        isNoneTask = getIntent().getStringExtra("isnonetask"); //是否无任务：1是 0否
        // The pallet count is only read when a pallet number was passed in. Integer.parseInt
        // throws on a non-numeric count.
        if (!TextUtils.isEmpty(mCollectNo)) {
            String collectCount = this.getIntent().getStringExtra("packageCount");
            if (!TextUtils.isEmpty(collectCount)) {
                mCollectNoCount = Integer.parseInt(collectCount);
                tvConsign.setText(String.valueOf(mCollectNoCount));
            }
            // Restores the directions saved by pause for a resumed pallet. This may set limits to
            // null, which the OfflineQuery handler checks for before collectCheck uses the list.
            limits = Common.limits;
        }

        mAdapter = new UnloadSonBillAdapter(this, mAdapterData);
        lvListView.setAdapter(mAdapter);
        lvListView.setOnItemClickListener(this);
        showRightButton(true, R.string.Unload_Clazz);
        btnAdd.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);
        showLeftButton(false);
        btnWholeunLoad.setVisibility(View.GONE);
        initListener();
        checkSiteTagModels = new ArrayList<>();
        // nopaper "2" is quick send: it hides the pallet, update and inventory controls and the
        // ll1 panel. Empty, "0" and "1" get the normal unload title, "3" gets its title just
        // below, and any other value leaves the title unchanged.
        if (!TextUtils.isEmpty(nopaper) && !"0".equals(nopaper) && !"1".equals(nopaper)) {
            //快速寄件
            if ("2".equals(nopaper)) {
                setTitle(getString(R.string.quick_text2));
                btnGather.setVisibility(View.GONE);
                btnUpdate.setVisibility(View.GONE);
                btnInventory.setVisibility(View.GONE);
                LinearLayout ll = (LinearLayout) findViewById(R.id.ll1);
                ll.setVisibility(View.INVISIBLE);
            }
        } else {
            setTitle(getString(R.string.Unload_Scan_Title));
        }
        if ("3".equals(nopaper)) {
            btnInventory.setVisibility(View.GONE);
            setTitle(getString(R.string.UnloadMenu_Unload_Scan_Site));
        }
        //进入页面弹管线产品类型
        if ("2".equals(nopaper)) {
            // Common.isShownPipeLineClazz makes the product-type screen open only once per
            // process, not every time this screen is entered.
            if (!Common.isShownPipeLineClazz) {
                ActivityEntry.clazzManageActivityLaunch(this, "1", true);
                Common.isShownPipeLineClazz = true;
            }
        }
    }

    @Override
    protected void initUI() {
        //绑定控件
        ButterKnife.bind(this);
        setMarquee(tvCalcWeight);
        setMarquee(tvCalcWeightAll);
        setMarquee(tvWeight);
        setMarquee(tvTuoWeight);
        setMarquee(tvScan);
        setMarquee(tvMerge);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the list and totals from the database on each resume, so changes made on
        // screens opened from here, such as deletions, show up on return.
        refreshView("");
    }

    /**
     * 初始化网络监听
     */
    private void initListener() {
        // Every code registered here is answered in onEventRunSuccess or onEventRunFailed. A code
        // left out here would never reach those handlers.
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);
        registerCodeForEventListener(BusinessEventCode.UploadNewUnload);
        registerCodeForEventListener(BusinessEventCode.UnloadHewbsUpload);
        registerCodeForEventListener(BusinessEventCode.UploadCollectNo);
        registerCodeForEventListener(BusinessEventCode.UploadAllUnLoadHewbNo);
        registerCodeForEventListener(BusinessEventCode.UploadReceipt);
        registerCodeForEventListener(BusinessEventCode.PlatformQuery);
        registerCodeForEventListener(BusinessEventCode.PlatformUpload);
    }

    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        // The scanned text is read from mBillCode, not from barcode. Outside quick send a pallet
        // number is required. Scans into a pallet whose record is 1 (already uploaded) are refused
        // until a new pallet is opened.
        super.onGetBarcode(barcodeType, barcode);
        if (TextUtils.isEmpty(mCollectNo) && !"2".equals(nopaper)) {
            ToastUtil.showError(this, getString(R.string.Unload_Scan_Consign_Null));
            return;
        } else {
            int count = TmsCollectNo.getInstance().query(mCollectNo);
            if (1 == count) {
                ToastUtil.showError(this, "当前集托已经上传，请生成新的集托");
                return;
            }
        }
        LogUtil.info(TAG + " 扫描数据:" + barcode);
        //区分输入类型
        String billCode = mBillCode;
        mScanFlag = "0";
        // An open receipt dialog means the scanner is being used to enter the receipt number.
        // Otherwise the scan is treated as a new sub-bill.
        if (null != mRecerptDialog && mRecerptDialog.isShowing()) {//扫描输入
            inputReceiptBill(billCode);
        } else {
            addSonBill(billCode);
        }
    }

    /**
     * 添加子单
     *
     * @param billCode
     */
    private void addSonBill(String billCode) {
        // The scanned text is first converted to a sub-bill number and must pass the sub-bill
        // pattern. Anything else is rejected with vibration before any database or network work.
        String finalBarcodeStr = StringUtils.getEncryptionBillToSonBill(billCode);
        if (!RegexTool.isValidSonBill(finalBarcodeStr)) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonBillError));
            return;
        }

        // Looks for a local row with this sub-bill under any of the handover lists and scan type
        // "22". A missing row means the parcel is not part of the downloaded task.
        LoadUnloadDbModel loadUnloadDbModel = TmsLoadUnload.getInstance().findIsScanByHewbNoAndEwbsListNoAndNoPaper(finalBarcodeStr, mEwbsListNo, mScanType);
        if (null == loadUnloadDbModel) {
            //需要判断是否为非本交接单包裹   针对于网点
            if ("1".equals(isNoneTask) || "网点".equals(StringUtils.getSiteType(mStationCode))) {
                showProgress(getString(R.string.searching));
                runEvent(BusinessEventCode.OfflineQuery, finalBarcodeStr, TAG, 0);
            } else {
                SoundUtil.getInstance(this).playErrorSound();
                DialogUtils.showtwoButtonDialog(this, "该运单非本交接单内，请核实！", new DialogUtils.IInputDialogListener() {
                    @Override
                    public void onClickLeft(String content) {
                        showProgress(getString(R.string.searching));
                        runEvent(BusinessEventCode.OfflineQuery, finalBarcodeStr, TAG, 0);
                    }

                    @Override
                    public void onClickRight() {

                    }
                });
            }
        } else {
            String status = loadUnloadDbModel.getStorageStatus();
            // Only rows with status "-1" or "6" go on to the server query. These are the rows set
            // by insertDb for unscanned siblings and for the scanned sub-bill. The query carries
            // flag 1 and the local row, so insertDb updates that row instead of inserting.
            if (status.equals("-1") || status.equals("6")) {
                // For a queued whole-scan sub-bill, the tally fields are stamped with wholeCollect
                // before the query. Quick send is excluded.
                if (list.contains(finalBarcodeStr) && !"2".equals(nopaper)) {
                    TmsLoadUnload.getInstance().updateTallyStatus(finalBarcodeStr, wholeCollect, mScanType);
                }
                showProgress(getString(R.string.searching));
                runEvent(BusinessEventCode.OfflineQuery, finalBarcodeStr, TAG, 1, loadUnloadDbModel);
            } else if (status.equals("0")) {
                ToastUtil.showError(this, getString(R.string.Unload_Scan_Already));
                if (isWholeScan && list.contains(finalBarcodeStr) && !"2".equals(nopaper)) {
                    list.remove(finalBarcodeStr);
                    if (list.size() > 0) {
                        addSonBill(list.get(0));
                    } else {
                        wholeCollect = "";
                        isWholeScan = false;
                    }
                }
            } else if (status.equals("1")) {
                ToastUtil.showError(this, "该子单已上传");
                if (isWholeScan && list.contains(finalBarcodeStr) && !"2".equals(nopaper)) {
                    list.remove(finalBarcodeStr);
                    if (list.size() > 0) {
                        addSonBill(list.get(0));
                    } else {
                        wholeCollect = "";
                        isWholeScan = false;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Every button id bound by the view binder arrives here. An id with no case is ignored.
        switch (view.getId()) {
            case R.id.btnAdd:
                ActivityEntry.unloadAddActivityLaunch(UnloadScanActivity.this, mCollectNo, mEwbsListNo, mCarNo, mStationCode, mStationName, mCollectNoCount);
                break;
            case R.id.btnDelete:
                // Request code 250 is matched in onActivityResult, which removes the deleted
                // parcels' directions from limits.
                DelSonBillActivity.launch(this, 250, mScanType);

                break;
            case R.id.btnGather: //集托
                gather();
                break;
            case R.id.btnReceipt:
                // Receipt scanning only ever uses the first handover list, with receipt scan type
                // "2201".
                ReceiptScanActivity.launcher(this, mEwbsListNo.get(0), "2201", mStationCode, mStationName);
                break;
            case R.id.btnPause:
                pause();
                break;
            case R.id.btnConfirm:
                confirm();
                break;
            case R.id.btnNoHead:
                NoHeadRegisterActivity.launch(this, mEwbsListNo.get(0), mCarNo);
                break;
            case R.id.btnWholeunLoad:
                // Whole unload needs a pallet unless in quick send, the same rule as onGetBarcode.
                // The button is hidden in initValue.
                if (TextUtils.isEmpty(mCollectNo) && !"2".equals(nopaper)) {
                    ToastUtil.showError(this, getString(R.string.Unload_Scan_Consign_Null));
                    return;
                }
                WholeScanActivity.launch(this, mScanType, mEwbsListNo);
                break;
            case R.id.btnCargo: //更换月台
                try {
                    // Joins all handover list numbers with commas, for example ["A","B"] gives
                    // "A,B". An empty list throws at get(0), and the catch below only logs it.
                    String ewbsListNos = "" + mEwbsListNo.get(0);
                    for (int i = 1; i < mEwbsListNo.size(); i++) {
                        ewbsListNos += "," + mEwbsListNo.get(i);
                    }
                    changePlatformDialog =
                            ChangePlatformDialog.getDialogFragment(new BaseDialogFragment.OnClickListener() {
                                @Override
                                public void onClick(DialogFragment dialog, String text, int type) {
                                    // mPlatform changes only when the local platform update for
                                    // all lists succeeds, so a failed write keeps the old platform
                                    // for later rows.
                                    if (TextUtils.isEmpty(text)) return;
                                    if (TmsLoadUnload.getInstance().updatePlatforms(mEwbsListNo, mScanType, text)) {
                                        mPlatform = text;
                                    }
                                }
                            }, this, ewbsListNos, mPlatform, 1);
                    changePlatformDialog.showAllowingStateLoss(getSupportFragmentManager(), "");
                } catch (Exception e) {
                    LogUtil.error(TAG + e.getMessage());
                }
                break;
            case R.id.btnUpdate:
                if (consignIsNull()) {
                    ToastUtil.showError(this, getString(R.string.Unload_Scan_Consign_Null));
                    return;
                }
                ActivityEntry.collectUpdateActivityLaunch(this,
                        nopaper, mCarNo, mPlatform, mEwbsListNo, mStationCode, mStationName, isNoneTask);
                break;
            case R.id.btnInventory: //资产登记
                PropertyInvActivity.launch(this, mEwbsListNo, mScanType);
                break;
        }
    }

    @Override
    protected void onRightButtonClick(View v) {
        super.onRightButtonClick(v);
        // Quick send opens the product-type screen with the extra true flag, the same call that
        // initValue makes on entry.
        if ("2".equals(nopaper)) {
            ActivityEntry.clazzManageActivityLaunch(this, "1", true);
        } else {
            ActivityEntry.clazzManageActivityLaunch(this, "1");
        }
    }

    /**
     * 暂存
     */
    private void pause() {
        // canSave limits how many unfinished unload tasks may be kept. Past that limit the user is
        // told to submit instead.
        if (canSave()) {
            showDialog(getString(R.string.Pause_Data_Confirm), new TwoButtonsDialogFragment.OnClickListener() {
                @Override
                public void onClick(android.app.DialogFragment dialog, View view, int which) {
                    if (which == TwoButtonsDialogFragment.Which_Button0) {
                        // With nothing scanned, a placeholder row is written with status "-1", an
                        // empty pallet and no waybill, so the task still exists locally and can be
                        // resumed. refreshView later deletes such a lone row when it has an empty
                        // waybill.
                        if (mAdapterData.size() == 0) {
                            LoadUnloadDbModel tms_load = new LoadUnloadDbModel();
                            tms_load.setEwbsListNo(mEwbsListNo.get(0));
                            tms_load.setSiteCode(SPUtil.getSiteCode());
                            tms_load.setSiteName(SPUtil.getSiteName());
                            tms_load.setNextSiteCode(mStationCode);
                            tms_load.setNextSiteName(mStationName);
                            tms_load.setCarNo(mCarNo);
                            tms_load.setScanType(mScanType);
                            tms_load.setPackageNum("");
                            tms_load.setPackageCount("");
                            tms_load.setPlatform(mPlatform);
                            tms_load.setScanTime(DateUtil.getFormatNowTime());
                            tms_load.setRelevance_ewbsListNo(mEwbsListNo.get(0));
                            tms_load.setStorageStatus("-1");
                            tms_load.setScanTime(DateUtil.getFormatNowTime());
                            tms_load.setUDF_13(nopaper); //是否无纸化指令
                            //设置无任务判定
                            tms_load.setIsNoneTask(isNoneTask);
                            TmsLoadUnload.getInstance().insert(tms_load);
                        } else {
                            // With scans present, the pallet directions are parked in
                            // Common.limits so that initValue can restore them when the task is
                            // resumed.
                            Common.limits = limits;
                        }
                        ToastUtil.showSuccess(UnloadScanActivity.this, getString(R.string.Pause_Data_Success));
                        ActivityEntry.unloadMenuActivityLaunch(UnloadScanActivity.this);
                        finish();
                    }
                }
            });
        } else {
            ToastUtil.showError(this, "已超出暂存限制，请提交任务！");
        }
    }

    private boolean canSave() {
        List<LoadUnloadDbModel> norLoad = TmsUnload.getInstance().findNorLoadEwbsListNos("22");
        if (norLoad == null || norLoad.size() == 0) {
            return true;
        }
        LogUtil.info("卸车明细数据=" + norLoad.size());
        // Removes duplicate stored rows by related handover list, using a TreeSet ordered by
        // getRelevance_ewbsListNo, so each unfinished task counts once.
        List<LoadUnloadDbModel> ewbsListNos = norLoad.stream()
                .collect(Collectors.collectingAndThen(
                        Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(LoadUnloadDbModel::getRelevance_ewbsListNo))), ArrayList::new)
                );
        LogUtil.info("卸车明细数据过滤交接单后=" + ewbsListNos.size());
        // Saving is allowed only while fewer than three distinct tasks are stored. For example,
        // two tasks give true and three give false.
        return !(ewbsListNos.size() >= 3);
    }

    /**
     * 集托
     */
    private void gather() {
        // With no pallet yet, a new number is made, the count goes up and the directions reset.
        // The pallet is recorded with state 0, which means not uploaded.
        if (consignIsNull()) {
            mCollectNo = getCollectNo();
            mCollectNoCount++;
            tvConsign.setText(String.valueOf(mCollectNoCount));
            limits.clear();
            TmsCollectNo.getInstance().insert(mCollectNo, 0);
        } else {
            if (consignIsScan()) {
                // State 1 means the pallet is already uploaded, so a new one can be opened at
                // once. Otherwise it is uploaded with tag 0, and the success handler opens the new
                // pallet.
                int count = TmsCollectNo.getInstance().query(mCollectNo);
                if (1 != count) {
                    showProgress(getString(R.string.uploading));
                    //集托未上传则上传集托
                    runEvent(BusinessEventCode.UploadCollectNo, mCollectNo, TAG, 0);
                } else {
                    mCollectNo = getCollectNo();
                    mCollectNoCount++;
                    tvConsign.setText(String.valueOf(mCollectNoCount));
                    TmsCollectNo.getInstance().insert(mCollectNo, 0);
                    if (null != limits) {
                        limits.clear();
                    }
                }
            } else {
                // A pallet with no scanned parcels cannot be closed.
                ToastUtil.showError(this, getString(R.string.Unload_Scan_Consign_No_Data));
            }
        }
    }

    /**
     * 校验子单能否加入当前集托，集托最多4个方向
     *
     * @param response
     * @return true - 可以加入集托 false - 不可以加入
     */
    private boolean collectCheck(EwbNoResEntity response) {
        //获取本站
        String stationCode = SPUtil.getSiteCode();
        // The station is compared by code for the distribution center but by name along the route,
        // so both code and name must be stored in the preferences.
        String stationName = SPUtil.getSiteName();

        /*********1.本站与子单的分拨中心一致********/
        if (stationCode.equals(response.getDiscenterSiteCode())) {
            //判断当前子单分拨中心是否已经存在
            if (limits.contains(response.getDiscenterSiteCode())) {
                //已经存在,直接加入集托
                return true;
            } else { //不存在则新增方向
                // A new direction is refused once four keys are held. For example, with four keys
                // stored, a fifth distinct direction gives false, while a direction already held
                // is still accepted.
                if (limits.size() > 3) {
                    ToastUtil.showError(UnloadScanActivity.this, "集托最多方向数为4");
                    return false;
                }
                limits.add(response.getDiscenterSiteCode());
                return true;
            }
        }

        if (response.getRouteaArr() == null) {
            ToastUtil.showError(UnloadScanActivity.this, "该子单不存在路由");
            return false;
        } else {
            /*********2.查找本站在路由中的位置********/
            List<EwbNoResEntity.RouterArr> routeaArr = response.getRouteaArr();
            // The loop does not stop at the first match, so if the station name occurs twice in
            // the route, the later position is used.
            int index = -1;
            for (int i = 0; i < routeaArr.size(); i++) {
                if (stationName.equals(routeaArr.get(i).getSiteName())) {
                    index = i;
                }
            }
            //路由中不存在本站时统一归为同一方向
            if (index == -1) {
                // All parcels whose route does not contain this station share the one key
                // "000000", so together they use up a single direction slot.
                if (limits.contains("000000")) {
                    return true;
                } else {
                    if (limits.size() > 3) {
                        ToastUtil.showError(UnloadScanActivity.this, "集托最多方向数为4");
                        return false;
                    }
                    limits.add("000000");
                    return true;
                }
            }

            /*********3.按本站的下一站确定方向,本站为路由末站时取派送网点********/
            if (index + 1 >= routeaArr.size()) {
                if (limits.contains(response.getDispatchSiteCode())) {
                    return true;
                } else {
                    if (limits.size() > 3) {
                        ToastUtil.showError(UnloadScanActivity.this, "集托最多方向数为4");
                        return false;
                    }
                    limits.add(response.getDispatchSiteCode());
                    return true;
                }
            }
            String nextName = routeaArr.get(index + 1).getSiteName();
            if (limits.contains(nextName)) {
                return true;
            } else {
                if (limits.size() > 3) {
                    ToastUtil.showError(UnloadScanActivity.this, "集托最多方向数为4");
                    return false;
                }
                limits.add(nextName);
                return true;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 250:
                    // Directions of sub-bills removed on the delete screen are taken out of
                    // limits, freeing slots for new directions in the current pallet.
                    List<String> newLimits = (List<String>) data.getSerializableExtra("limits");
                    if (null != limits && null != newLimits && newLimits.size() > 0) {
                        limits.removeAll(newLimits);
                    }
                    break;
                case 0:
                    // Replaces the queue with the handed-back list and starts with its first
                    // entry. Each upload result then calls addSonBill for the next head.
                    list = data.getStringArrayListExtra("List");
                    wholeCollect = data.getStringExtra("collect");
                    if (list != null && list.size() > 0) {
                        isWholeScan = true;
                        addSonBill(list.get(0));
                    }
                    break;
            }
        }
    }

    private String getPackType(EwbNoResEntity response) {
        // Returns "1" only when the charged weight is at least 300 and every ";"-separated package
        // type contains 托. For example, "托;木托" at weight 350 gives "1", "托;X" at weight 350 gives
        // "0", and any type at weight 299 gives "0".
        String s = "0";
        //结重不小于300且包装类型均含"托"时为1
        if (!TextUtils.isEmpty(response.getPackageType())) {
            if (response.getCalcWeight() >= 300) {
                String[] packageTypes = response.getPackageType().split(";");
                if (packageTypes.length > 0) {
                    for (String type : packageTypes) {
                        if (!type.contains("托")) {
                            s = "0";
                            return s;
                        }
                    }
                }
                s = "1";
            }
        }
        return s;
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        if (event.getEventCode() == BusinessEventCode.UploadCollectNo) {
            //上传集托
            if (TAG.equals(event.getParamAtIndex(1))) {
                dismissProgress();
                ToastUtil.showSuccess(this, getString(R.string.Unload_Collect_Success));
                String colNo = (String) event.getParamAtIndex(0);
                // The pallet is marked as uploaded before the next step, so onGetBarcode and
                // gather refuse further scans into it.
                TmsCollectNo.getInstance().update(colNo, 1);
                int tag = (int) event.getParamAtIndex(2);
                if (1 == tag) {//确认运行
                    showProgress(getString(R.string.uploading));
                    submit();
                } else {//集托运行
                    mCollectNo = getCollectNo();
                    mCollectNoCount++;
                    tvConsign.setText(String.valueOf(mCollectNoCount));
                    TmsCollectNo.getInstance().insert(mCollectNo, 0);
                    if (null != limits) {
                        limits.clear();
                    }
                }
            }
        } else if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
            //单号查询
            if (event.getParamAtIndex(1).equals(TAG)) {
                dismissProgress();
                try {
                    EwbNoResEntity response = (EwbNoResEntity) event.getReturnParamAtIndex(0);
                    String hewbNo = (String) event.getParamAtIndex(0);
                    //获取审批类型
                    if ("0".equals(response.getApprovalReturnType())) {
                        showApprovalDialog(getString(R.string.errinfo_1));
                    } else if ("1".equals(response.getApprovalReturnType())) {
                        showApprovalDialog(getString(R.string.errinfo_2));
                    } else if ("3".equals(response.getApprovalReturnType())) {
                        showApprovalDialog(getString(R.string.Load_Back_Goods));
                        return;
                    } else {
                        if ("0".equals(response.getIsApprovalAddress())) {
                            showApprovalDialog(getString(R.string.errinfo_1));
                        }
                    }

                    // An empty sub-bill list means the server has no data. The local sub-bill row
                    // and its receipt row ("1000" plus the waybill part) are deleted, and the list
                    // is refreshed.
                    if (response.getHewbList().isEmpty()) {
                        boolean isSuccess = TmsLoadUnload.getInstance().deleteByHewbNo(hewbNo, mScanType);
                        if (isSuccess) {
                            TmsLoadUnload.getInstance().deleteByHewbNo("1000" + StringUtils.getEwbNoFromHewbNo(hewbNo), "2201");
                            refreshView(StringUtils.getEwbNoFromHewbNo(hewbNo));
                            ToastUtil.showError(UnloadScanActivity.this, getString(R.string.Download_Data_Null));
                        }
                        return;
                    }
                    // limits may be null after Common.limits was cleared and restored in
                    // initValue. A fresh list is made before collectCheck adds to it.
                    if (null == limits) {
                        limits = new ArrayList<>(4);
                    }

                    // Quick send skips the direction check, so its pallets have no four-direction
                    // limit.
                    if (!"2".equals(nopaper)) { //不是快速寄件
                        boolean isWent = collectCheck(response);
                        if (!isWent) {
                            return;
                        }
                    }

                    // The change-type notice is shown only when no local tip is recorded for the
                    // waybill, the print flag is 1, and the change type is not 录单. Storing happens
                    // after the user closes the notice.
                    if (!TmsLoadUnload.getInstance().queryTips(response.getEwbNo()) && response.getPrintTagFlag() == 1 && !"录单".equals(response.getChangeType())) {
                        showDialog(getString(R.string.Tips_Text2, response.getChangeType()), new OneButtonDialogFragment.OnClickListener() {
                            @Override
                            public void onClick(android.app.DialogFragment dialog, View view) {
                                insertDb(event, hewbNo, response);
                            }
                        });
                    } else {
                        insertDb(event, hewbNo, response);
                    }
                } catch (Exception e) {
                    LogUtil.error(TAG + e.getMessage());
                }
            }
        } else if (event.getEventCode() == BusinessEventCode.UploadNewUnload) {
            dismissProgress();
            // The first return value is the server's JSON reply. Uploads of leftover sub-bills and
            // receipts are started before that reply is checked, whatever it says.
            String result = (String) event.getReturnParamAtIndex(0);
            try {
                List<LoadUnloadDbModel> upHewbList = TmsLoadUnload.getInstance().findAllNotUploadHewbNo(mEwbsListNo, mScanType);
                //进行运单数据上传
                if (null != upHewbList && upHewbList.size() > 0) {
                    runEvent(BusinessEventCode.UploadAllUnLoadHewbNo, upHewbList, mScanType);
                }

                //回单上传
                List<LoadUnloadDbModel> upReeptList = TmsLoadUnload.getInstance().findAllNotUploadReceipt(mEwbsListNo, "2201", "0");
                if (null != upReeptList && upReeptList.size() > 0) {
                    runEvent(BusinessEventCode.UploadReceipt, "2201", upReeptList, TAG);
                }

                Gson gson = new Gson();
                BaseResEntity res = gson.fromJson(result, new TypeToken<BaseResEntity<String>>() {
                }.getType());
                // Code 0 clears the saved directions and the task's local unload, inventory and
                // receipt rows, then opens the result screen and closes this one. Any other code
                // only shows the server message, and the local data is kept.
                if (res.getCode() == 0) {
                    Common.limits = null;
                    boolean isSuccess = TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbsListNo, mScanType);
                    if (isSuccess) {
                        for (String ewbsListNo : mEwbsListNo) {
                            TmsPropInv.getInstance().deleteByEwbsListNo(ewbsListNo, mScanType);
                        }

                        TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbsListNo, "2201");
                        String error = (String) event.getReturnParamAtIndex(1);
                        String startSite = (String) event.getReturnParamAtIndex(2);
                        String endSite = (String) event.getReturnParamAtIndex(3);
                        String collectNum = (String) event.getReturnParamAtIndex(4);
                        String handleNum = (String) event.getReturnParamAtIndex(5);
                        String goodsAmount = (String) event.getReturnParamAtIndex(6);
                        // The totals are taken back from the labels that setCount filled. The
                        // prefixes are removed, and the part before "/" is kept, for example
                        // "结重/体：12.5/0.3" gives "12.5".
                        String[] s1 = this.tvCalcWeight.getText().toString().replace("结重/体：", "").split("/");
                        String[] s2 = this.tvCalcWeightAll.getText().toString().replace("总结重/体：", "").split("/");
                        ActivityEntry.unloadResultActivityLaunch(UnloadScanActivity.this, error,
                                startSite, endSite, collectNum, this.tvWeight.getText().toString().replace("实重：", ""), s1[0], nopaper,
                                this.tvTuoWeight.getText().toString(), s2[0]);
                        UnloadScanActivity.this.finish();
                    }
                } else {
                    ToastUtil.showError(this, res.getMsg());
                }
            } catch (Exception e) {
                LogUtil.error(TAG + e.getMessage());
            }
        } else if (event.getEventCode() == BusinessEventCode.UploadReceipt && event.getParamAtIndex(2).equals(TAG)) {
            //回单上传成功不做处理
        } else if (event.getEventCode() == BusinessEventCode.UnloadHewbsUpload) {
            // Parameter index 5 is TAG because uploadHewbsNo passes it sixth. The sub-bill is
            // parameter 0.
            if (event.getParamAtIndex(5).equals(TAG)) {
                //子单上传
                dismissProgress();
                String hewbNo = (String) event.getParamAtIndex(0);
                for (String ewbsListNo : mEwbsListNo) {
                    // Every handover list is updated to status "0" for this sub-bill, along with
                    // the current pallet, platform and wholeCollect. A sub-bill from any of the
                    // lists is then shown as uploaded.
                    TmsLoadUnload.getInstance().updateStorageStatusAndPackageNum(ewbsListNo, hewbNo, "0", mCollectNo, mCollectNoCount, mScanType, mEwbsListNo.get(0), encryption, mPlatform, wholeCollect);
                }
                ToastUtil.showToast(this, "子单上传成功");
                // After a successful upload, the queue moves to the next entry. The queue is ended
                // when this was the last one.
                if (isWholeScan && list.contains(hewbNo) && !"2".equals(nopaper)) {
                    list.remove(hewbNo);
                    if (list.size() > 0) {
                        addSonBill(list.get(0));
                    } else {
                        wholeCollect = "";
                        isWholeScan = false;
                    }
                }
            }
        } else if (event.getEventCode() == BusinessEventCode.PlatformQuery) {
            // Query and upload results for the platform dialog are passed only to the dialog
            // created by the btnCargo click. Without it, just the progress is dismissed.
            List list = (List) event.getReturnParamAtIndex(0);
            if (null != changePlatformDialog) {
                changePlatformDialog.setQueryData(list);
                changePlatformDialog.etPlatform.requestFocus();
            }
            dismissProgress();
        } else if (event.getEventCode() == BusinessEventCode.PlatformUpload) {
            PlatformUploadResEntity entity = (PlatformUploadResEntity) event.getReturnParamAtIndex(0);
            if (null != changePlatformDialog) {
                changePlatformDialog.setUploadResult(entity);
            }
            dismissProgress();
        }

    }

    /**
     * 产品类型语音提示
     *
     * @param productType
     */
    private void checkProductType(String productType) {
        // Only these three product types play a sound. Any other value, null included, plays
        // nothing.
        if ("准".equals(productType)) {
            ToastUtil.playYunSound(this);
        } else if ("粤".equals(productType)) {
            ToastUtil.playYueSound(this);
        } else if ("安".equals(productType)) {
            ToastUtil.playAnSound(this);
        }
    }

    /**
     * 网点拦截提示
     *
     * @param sites
     */
    private void sitetagCheck(String sites) {
        // Looks for a checked tag for the site and, failing that, for its parent site. Each time a
        // tag is found, the warning dialog is shown, and the site's warning time is recorded or
        // refreshed.
        SiteTagModel inforModels = TmsSiteTag.getInstance().queryByChecked(sites);
        SiteInformModle siteInformModle = TmsSite.findBySiteCode(sites);
        if (null != inforModels) {
            //1.先判断是否已经弹过
            if (checkIsexit(sites)) {
                // For a site warned before, only the stored time is refreshed. checkIsexit keeps
                // the site from being added a second time.
                for (CheckSiteTagModel item : checkSiteTagModels) {
                    if (item.getSite().equals(sites)) {
                        item.setTiptime(System.currentTimeMillis());
                        showSiteTagCheck(inforModels.getTag_code());
                    }
                }
            } else {//不存在则进行增加处理
                checkSiteTagModels.add(new CheckSiteTagModel(sites, System.currentTimeMillis()));
                showSiteTagCheck(inforModels.getTag_code());
            }
        } else {
            if (null != siteInformModle) {//存在则判断网点表父级是否存在
                SiteTagModel infors = TmsSiteTag.getInstance().queryByChecked(siteInformModle.getPARENT_SITE_CODE());
                if (infors != null) {
                    //1.先判断是否已经弹过
                    if (checkIsexit(siteInformModle.getPARENT_SITE_CODE())) {
                        for (CheckSiteTagModel item : checkSiteTagModels) {
                            if (item.getSite().equals(siteInformModle.getPARENT_SITE_CODE())) {
                                item.setTiptime(System.currentTimeMillis());
                                showSiteTagCheck(infors.getTag_code());
                            }
                        }

                    } else {//不存在则进行增加处理
                        checkSiteTagModels.add(new CheckSiteTagModel(siteInformModle.getPARENT_SITE_CODE(), System.currentTimeMillis()));
                        showSiteTagCheck(infors.getTag_code());
                    }
                }
            }
        }
    }

    /**
     * 网点标记提示
     *
     * @param tagName
     */
    private void showSiteTagCheck(String tagName) {
        // Only one tag dialog exists at a time. An open one is closed before the new one is built.
        if (null != msiteTagDialog && msiteTagDialog.isShowing()) {
            msiteTagDialog.dismiss();
        }
        LinearLayout msgView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_tztf, null);
        msiteTagDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        msiteTagDialog.setCancelable(false);
        msiteTagDialog.show();
        ToastUtil.playErrorSound(this);
        msiteTagDialog.setContentView(msgView);
        Button btnLeft = (Button) msgView.findViewById(R.id.btn_left);
        TextView errinfo = (TextView) msgView.findViewById(R.id.tv_erroInfo);
        // Tag codes other than these three leave the message text as set by the layout.
        switch (tagName) {
            case "TZTF_H":
                errinfo.setText("该网点被标记为【偷重偷方（高）】，请注意!!");
                break;
            case "TZTF_M":
                errinfo.setText("该网点被标记为【偷重偷方（中）】，请注意！！");
                break;
            case "TZTF_L":
                errinfo.setText("该网点被标记为【偷重偷方（低）】，请注意!!");
                break;
            default:
                break;
        }
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msiteTagDialog.dismiss();
            }
        });
    }

    /**
     * 检查网点是否存在
     *
     * @param sitecode
     * @return
     */
    private boolean checkIsexit(String sitecode) {
        // Linear search over the warned sites, comparing by site code with equals.
        boolean boo = false;
        for (CheckSiteTagModel item : checkSiteTagModels) {
            if (item.getSite().equals(sitecode)) {
                boo = true;
                return boo;
            }
        }
        return boo;
    }

    private void insertDb(Event event, String hewbNo, EwbNoResEntity response) {

        // "unKnow" stands in for a missing site code, so an empty preference cannot match an empty
        // business-center value from the server.
        String station = TextUtils.isEmpty(SPUtil.getSiteCode()) ? "unKnow" : SPUtil.getSiteCode();
        if (station.equals(response.getDispatchBusinessCenter()) || station.equals(response.getSendBusinessCenter())) {
            // The reprint prompt appears once per waybill in a row. For example, scanning
            // sub-bills 1 and 2 of waybill W prompts only once, but it prompts again after a
            // different waybill was scanned in between.
            if ("1".equals(response.getIsPrintSub()) && (TextUtils.isEmpty(ewbNoTip) || !response.getEwbNo().equals(ewbNoTip))) {
                ewbNoTip = response.getEwbNo();
                showApprovalDialog(TextUtils.isEmpty(response.getPromptMsg()) ? "末端值不一致，请补打子单" : response.getPromptMsg());
            }
        }

        //参数2为1表示本地已存在该子单记录
        if ((int) event.getParamAtIndex(2) == 1) {
            // Parameter 3 is the local row that addSonBill passed along with flag 1.
            LoadUnloadDbModel unloadDbModel = (LoadUnloadDbModel) event.getParamAtIndex(3);
            checkProductType(unloadDbModel.getServiceType());
            for (String objNo : mEwbsListNo) {
                // Updates the waybill's rows in every handover list with the change type, print
                // flag, tally value, nopaper and the package type from getPackType.
                TmsLoadUnload.getInstance().updateStore1(response.getEwbNo(), objNo, mScanType, response.getChangeType(), response.getPrintTagFlag(), wholeCollect, nopaper, getPackType(response));
            }
            inList(hewbNo, unloadDbModel);
        } else {
            //服务类型语音提示
            checkProductType(response.getServicesType());
            //本地无数据运行入库
            ClazzDbModel clazzDbModel = TmsClazz.getInstance().queryByChecked();
            // This local list shadows the whole-scan field of the same name, which is why the
            // whole-scan test below uses this.list.
            List<LoadUnloadDbModel> list = new ArrayList<>();
            for (int i = 0; i < response.getHewbList().size(); i++) {
                LoadUnloadDbModel model = new LoadUnloadDbModel();
                model.setEwbNo(response.getEwbNo());
                model.setHewbNo(response.getHewbList().get(i).getHewbNo());
                model.setEwbsListNo(mEwbsListNo.get(0));
                model.setSiteName(SPUtil.getSiteName());
                model.setSiteCode(SPUtil.getSiteCode());
                model.setNextSiteName(mStationName);
                model.setNextSiteCode(mStationCode);
                model.setCarNo(mCarNo);
                model.setPlatform(mPlatform);
                model.setEwbDate(response.getEwbData());
                model.setMainWeight(String.valueOf(response.getWeight()));
                model.setMainVol(String.valueOf(response.getVol()));
                model.setWeight(String.valueOf(response.getCalcWeight()));
                model.setPiece(String.valueOf(response.getPiece()));
                model.setServiceType(response.getServicesType());
                model.setOutStockPiece(String.valueOf(response.getOutStockPiece()));
                model.setInputType("0");
                model.setVol(String.valueOf(response.getVol()));
                model.setScanTime(DateUtil.getFormatNowTime());
                model.setCreatedBy(Common.UseId);
                model.setScanType(mScanType);
                model.setScanSourceId(String.valueOf(33));
                model.setPackageCount(String.valueOf(mCollectNoCount));
                model.setDispatchSiteName(response.getDispatchSiteName());
                model.setDispatchSiteCode(response.getDispatchSiteCode());
                model.setDisCenterSiteName(response.getDiscenterSiteName());
                model.setDisCenterSiteCode(response.getDiscenterSiteCode());
                model.setRemark2(String.valueOf(response.getWeight()));     //实重
                model.setRemark3(String.valueOf(response.getVol()));        //体积
                model.setGroupCode(clazzDbModel.getTeam_mem());
                model.setGroupName(clazzDbModel.getTeam_cd());
                model.setWorkTeam(clazzDbModel.getTeam_cd());
                model.setEncryption(encryption);
                model.setRelevance_ewbsListNo(mEwbsListNo.get(0));
                model.setCountUnLoad("1");
                model.setPackageType(getPackType(response));
                // Of all sub-bills of the waybill, only the scanned one gets status "6" and the
                // current pallet. The others are stored as "-1", waiting to be scanned, which is
                // what addSonBill accepts on their next scan.
                if (hewbNo.equals(response.getHewbList().get(i).getHewbNo())) {
                    model.setStorageStatus("6");
                    model.setPackageNum(mCollectNo);
                } else {
                    model.setStorageStatus("-1");
                }
                model.setPrintTagFlag(response.getPrintTagFlag());
                model.setChangeType(response.getChangeType());
                // Sub-bills that are in the whole-scan queue are flagged as whole and get the
                // tally value.
                if (isWholeScan && this.list.contains(response.getHewbList().get(i).getHewbNo())) {
                    model.setIswhole("1");
                    model.setTallycollect(wholeCollect);
                }
                model.setUDF_13(nopaper); //是否扫描生成的数据为快速寄件
                model.setIsNoneTask(isNoneTask);
                //查询当前记录是否存在
                if (TmsLoadUnload.getInstance().findIsScanByHewbNoAndEwbsListNoAndNoPaper(response.getHewbList().get(i).getHewbNo(), mEwbsListNo, mScanType) == null) {
                    list.add(model);
                }
            }
            // Rows already stored are skipped above, so a repeated download of the same waybill
            // adds only the missing sub-bills. The list and upload steps run only if the insert
            // call reports success.
            boolean flag = TmsLoadUnload.getInstance().inserts(list);
            if (flag) {
                //刷新列表
                String key = response.getEwbNo();
                // A new waybill enters the list with scan count 1, and a known one has its count
                // raised by one.
                int position = isExist(key);
                if (position == -1) {
                    mAdapterData.add(new SonBillAdapterListBean(response.getEwbNo(), response.getServicesType(), String.valueOf(response.getPiece()), String.valueOf(response.getOutStockPiece()), "1", mScanType, mEwbsListNo.get(0), ""));
                } else {
                    int scanNum = Integer.parseInt(mAdapterData.get(position).getScanNum());
                    mAdapterData.get(position).setScanNum(String.valueOf(scanNum + 1));
                }
                MyCollections.sort(mAdapterData, new DifferComparator(key));
                if (null != mAdapter) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter = new UnloadSonBillAdapter(this, mAdapterData);
                    lvListView.setAdapter(mAdapter);
                }
                //子单上传
                uploadHewbsNo(hewbNo);
                // The upload result updates the row to status "0" later, in the UnloadHewbsUpload
                // handler.
                setCount();
            }
        }
        //回单
        jugleReceipt(hewbNo, response);
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        // This failure message ends processing for every event code: the progress is dismissed and
        // the first return value is read as the error text.
        dismissProgress();
        String error = (String) event.getReturnParamAtIndex(0);

        if ("用户不存在或密码错误".equals(error)) {
            showDialog("提示", "账号或密码错误，请先暂存再退出程序重新登录", "确定", new OneButtonDialogFragment.OnClickListener() {
                @Override
                public void onClick(android.app.DialogFragment dialog, View view) {

                }
            });
            return;
        }
        if (event.getEventCode() == BusinessEventCode.UploadReceipt && event.getParamAtIndex(2).equals(TAG)) {
            //回单上传失败不做提示
        } else if (event.getEventCode() == BusinessEventCode.UploadCollectNo) {
            //上传集托
            ToastUtil.showError(this, "上传集托失败:" + (String) event.getReturnParamAtIndex(0));
            // A failed pallet upload leaves its record at state 0, so gather or confirm will try
            // to upload it again.
            int tag = (int) event.getParamAtIndex(2);
            if (1 == tag) {//确认运行
                ToastUtil.showToast(this, "集托上传失败，请重试");
            }
        } else if (event.getEventCode() == BusinessEventCode.UnloadHewbsUpload) {
            // On a failed sub-bill upload, the sub-bill is still taken off the queue, so the rest
            // of the queue goes on. This check has no quick-send condition, unlike the success
            // path.
            String hewbNo = (String) event.getParamAtIndex(0);
            ToastUtil.showError(this, "子单上传失败，请重新上传");
            if (isWholeScan && list.contains(hewbNo)) {
                list.remove(hewbNo);
                if (list.size() > 0) {
                    addSonBill(list.get(0));
                } else {
                    wholeCollect = "";
                    isWholeScan = false;
                }
            }
        } else {
            // For other events, the server text is shown, or a generic connection error when the
            // text is empty.
            String remessage = (String) event.getReturnParamAtIndex(0);
            ToastUtil.showError(UnloadScanActivity.this, TextUtils.isEmpty(remessage) ? getString(R.string.Server_Connect_Fail) : remessage);
        }
    }

    /**
     * 刷新列表数据
     */
    private void refreshView(String ewbNo) {
        try {
            mAdapterData.clear();
            List<LoadUnloadDbModel> allDatas = TmsLoadUnload.getInstance().findDataByEwbsListNos(mEwbsListNo, mScanType);

            if (allDatas != null && allDatas.size() > 0) {
                // Rows without a waybill number are dropped. The index is stepped back after each
                // removal so the next row is not skipped.
                for (int i = 0; i < allDatas.size(); i++) {
                    if (allDatas.get(i).getEwbNo() == null) {
                        allDatas.remove(i--);
                    }
                }
            }

            // Keeps one row per sub-bill, using a TreeSet ordered by sub-bill number, so the same
            // sub-bill stored under several handover lists counts once.
            List<LoadUnloadDbModel> re = allDatas.stream()
                    .collect(Collectors.collectingAndThen(
                            Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(LoadUnloadDbModel::getHewbNo))), ArrayList::new)
                    );

            if (null != re && re.size() > 0) {
                // A single remaining row with an empty waybill is the placeholder written by
                // pause. It is deleted, and the list stays empty.
                if (re.size() == 1 && TextUtils.isEmpty(re.get(0).getEwbNo())) {
                    TmsLoadUnload.getInstance().deleteByEwbsListNo(re.get(0).getEwbsListNo(), mScanType);
                } else {
                    for (int i = 0; i < re.size(); i++) {
                        LoadUnloadDbModel model = re.get(i);
                        // Rows are grouped per waybill. Statuses "0", "1" and "6" count as
                        // scanned. A waybill seen first with "-1" appears with count 0, and its
                        // later "-1" rows add nothing.
                        int position = isExist(model.getEwbNo());
                        if (position > -1) {
                            if ("0".equals(model.getStorageStatus())
                                    || "1".equals(model.getStorageStatus())
                                    || "6".equals(model.getStorageStatus())) {
                                SonBillAdapterListBean bean = mAdapterData.get(position);
                                int scanNum = Integer.parseInt(bean.getScanNum());
                                bean.setScanNum(String.valueOf(scanNum + 1));
                            }
                        } else {
                            if ("0".equals(model.getStorageStatus())
                                    || "1".equals(model.getStorageStatus())
                                    || "6".equals(model.getStorageStatus())) {
                                mAdapterData.add(new SonBillAdapterListBean(model.getEwbNo(),
                                        model.getServiceType(), model.getPiece(), model.getOutStockPiece(),
                                        String.valueOf(1), mScanType, mEwbsListNo.get(0), ""));
                            } else if ("-1".equals(model.getStorageStatus())) {
                                mAdapterData.add(new SonBillAdapterListBean(model.getEwbNo(),
                                        model.getServiceType(), model.getPiece(), model.getOutStockPiece(),
                                        String.valueOf(0), mScanType, mEwbsListNo.get(0), ""));
                            }
                        }
                    }
                    MyCollections.sort(mAdapterData, new DifferComparator(ewbNo));
                }
            }
            // Totals are refreshed even when the database has no rows, so the labels reset to
            // their zero values.
            setCount();
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }
    }

    /**
     * 汇算量
     */
    private void setCount() {
        try {
            // The adapter's scan total has the form scanned/total. The piece label shows the part
            // after the last "/", for example "5/12" gives "12".
            tvMerge.setText(mAdapter.getTotalCount());
            String scannum = mAdapter.getTotalScanCount();
            tvScan.setText(scannum);
            tvPiece.setText(scannum.substring(scannum.lastIndexOf("/") + 1));
            // The database returns four values in fixed order: actual weight, charged
            // weight/volume, the pallet figure, and total charged weight/volume. A shorter list
            // throws, and the catch below only logs it.
            List<String> weightLst = TmsLoadUnload.getInstance().findWeightAndVolumeByEwbsListNos(mEwbsListNo, mScanType);
            if (null != weightLst && weightLst.size() > 0) {
                tvWeight.setText(String.format("实重：%1$s", weightLst.get(0)));
                tvCalcWeight.setText(String.format("结重/体：%1$s", weightLst.get(1)));
                tvTuoWeight.setText(weightLst.get(2));
                tvCalcWeightAll.setText(String.format("总结重/体：%1$s", weightLst.get(3)));
            } else {
                tvTuoWeight.setText("0/0.0");
                tvCalcWeightAll.setText(String.format("总结重/体：%1$s", "0.0/0.0"));
                tvWeight.setText(String.format("实重：%1$s", "0.0/0.0"));
                tvCalcWeight.setText(String.format("结重/体：%1$s", "0.0/0.0"));
            }
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }

    }

    /**
     * 子单上传模式
     */
    private void uploadHewbsNo(String hewbNo) {
        showProgress("子单上传中...");
        // The parameter order is fixed by the handlers: sub-bill at index 0, the first list at 3,
        // all lists at 4 and TAG at 5.
        runEvent(BusinessEventCode.UnloadHewbsUpload, hewbNo, mScanType, 0, mEwbsListNo.get(0), mEwbsListNo, TAG);
    }

    /**
     * @param key
     * @return 不存在 -1  存在具体坐标
     */
    private int isExist(String key) {
        // Returns the first adapter row whose waybill equals key. A row with a null waybill would
        // throw here.
        if (mAdapterData.size() > 0) {
            for (int i = 0; i < mAdapterData.size(); i++) {
                if (mAdapterData.get(i).getEwbNo().equals(key)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 卸车完成
     */
    private void confirm() {
        // Without a pallet, outside quick send, confirm is refused. If no row has status "0",
        // meaning none uploaded, the local task is deleted and the result screen opens with zero
        // totals.
        if (consignIsNull() && !"2".equals(nopaper)) {
            ToastUtil.showError(this, getString(R.string.Unload_Scan_Consign_Null));
            return;
        } else {
            List<LoadUnloadDbModel> perameterDbs = TmsLoadUnload.getInstance().findByScanTypeAndEwbsListNoStatus(mScanType, mEwbsListNo, "0");
            if (null == perameterDbs || perameterDbs.size() == 0) {
                TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbsListNo, mScanType);
                ActivityEntry.unloadResultActivityLaunch(UnloadScanActivity.this, mEwbsListNo.get(0),
                        mStationName, Common.SiteName, mCarNo, "0.00", "0.00", nopaper, tvTuoWeight.getText().toString(), "0.00");
                finish();
                return;

            }
        }
        // The adapter must hold at least one waybill before the submit prompt is shown.
        if (StringUtils.checkEmpty(mAdapterData)) {
            ToastUtil.showError(this, "请扫描数据");
            return;
        }

        DialogUtils.showInputDialog(this, ("3".equals(nopaper) ? "此车辆是否已卸完？" : "提交任务后，不可继续扫描，是否确定？确定提交，") + "请输入验证码：163892", new DialogUtils.IInputDialogListener() {
            @Override
            public void onClickLeft(String content) {
                // Submission goes ahead only when the typed text exactly matches the code printed
                // in the prompt.
                if (content.equals("163892")) {
                    uploadUnloadData();//最终提交数据
                } else {
                    ToastUtil.showError(UnloadScanActivity.this, getString(R.string.Unload_Scan_Code_Wrong));
                }
            }

            @Override
            public void onClickRight() {

            }
        });

    }

    private void uploadUnloadData() {
        // The progress shown here is dismissed by the pallet or submit event handlers.
        showProgress(getString(R.string.uploading));
        //判断集托是否未上传
        if (TmsCollectNo.getInstance().query(mCollectNo) == 0 && !"2".equals(nopaper)) {
            // A pallet that is not uploaded is sent first with tag 1, and submit then runs from
            // its success handler. If the scan lookup returns null, the pallet record is deleted
            // and the task is submitted without it.
            List<LoadUnloadDbModel> list = TmsLoadUnload.getInstance().findScanDataByCollectNo(mCollectNo);
            if (null != list) {
                runEvent(BusinessEventCode.UploadCollectNo, mCollectNo, TAG, 1);
            } else {
                TmsCollectNo.getInstance().delete(mCollectNo);
                submit();
            }
        } else {
            submit();
        }
    }

    /**
     * 数据提交
     */
    private void submit() {
        // The server reply is handled in the UploadNewUnload branch of onEventRunSuccess.
        runEvent(BusinessEventCode.UploadNewUnload, mScanType, mEwbsListNo);
    }


    /**
     * 成功入列表
     *
     * @param hewbNo
     * @param unloadDbModel
     */
    private void inList(String hewbNo, LoadUnloadDbModel unloadDbModel) {
        String ewbNo = unloadDbModel.getEwbNo();
        String modelHewbNo = unloadDbModel.getHewbNo();
        for (String objNo : mEwbsListNo) {
            // Marks the scanned sub-bill "6" with the current pallet in every handover list. This
            // is the path for a sub-bill that was already stored locally.
            TmsLoadUnload.getInstance().updateStorageStatusAndPackageNum(objNo, hewbNo, "6", mCollectNo, mCollectNoCount, mScanType, mEwbsListNo.get(0), encryption, mPlatform, wholeCollect);
        }
        int position = isExist(ewbNo);
        if (position > -1) {
            // The count goes up only if the row was not already "6", so scanning a pending
            // sub-bill again does not count it twice.
            if (!"6".equals(unloadDbModel.getStorageStatus())) {
                SonBillAdapterListBean bean = mAdapterData.get(position);
                int scanNum = Integer.parseInt(bean.getScanNum());
                bean.setScanNum(String.valueOf(scanNum + 1));
            }
        } else {
            mAdapterData.add(new SonBillAdapterListBean(unloadDbModel.getEwbNo(), unloadDbModel.getServiceType(), unloadDbModel.getPiece(), unloadDbModel.getOutStockPiece(), String.valueOf(1), mScanType, mEwbsListNo.get(0), ""));
        }
        MyCollections.sort(mAdapterData, new DifferComparator(ewbNo));
        mAdapter.notifyDataSetChanged();

        //进入子单上传
        uploadHewbsNo(modelHewbNo);
        setCount();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The detail screen opens only while the waybill is incomplete. For example, 3 of 5
        // scanned opens it, and 5 of 5 does nothing.
        int scanNum = Integer.parseInt(mAdapterData.get(i).getScanNum());
        int piece = Integer.parseInt(mAdapterData.get(i).getPiece());
        if (scanNum - piece < 0) {
            ActivityEntry.sonBillDetailsActivityLaunch(this, mAdapterData.get(i).getEwbNo(), mEwbsListNo.get(0), mScanType);
        }
    }

    /**
     * 处理回单
     *
     * @param hewbNo
     * @param response
     */
    private void jugleReceipt(String hewbNo, EwbNoResEntity response) {
        // A receipt is tracked only when the server sent both a receipt number and identification
        // "1", with one of the three paper receipt types.
        if (TextUtils.isEmpty(response.getReceipt()) || TextUtils.isEmpty(response.getReceiptIdentification())) {
            return;
        }

        if (response.getReceiptIdentification().equals("1")) {
            if (response.getReceiptType().equals("纸质回单-原单返回") || response.getReceiptType().equals("纸质回单-拍照返回") || "纸质回单-原单、拍照返回".equals(response.getReceiptType())) {
                // The receipt row is created once, with scan type "2201" and status "-1", and it
                // then waits for inputReceiptBill.
                LoadUnloadDbModel model = TmsLoadUnload.getInstance().findIsScanByHewbNoAndEwbsListNoAndScanType(response.getReceipt(), mEwbsListNo, "2201");
                if (null == model) {
                    LoadUnloadDbModel unloadDbModel = new LoadUnloadDbModel();
                    unloadDbModel.setEwbNo(response.getEwbNo());
                    unloadDbModel.setHewbNo(response.getReceipt());
                    unloadDbModel.setReceiptIdentification(response.getReceiptIdentification());
                    unloadDbModel.setEwbsListNo(mEwbsListNo.get(0));
                    unloadDbModel.setRelevance_ewbsListNo(mEwbsListNo.get(0));
                    unloadDbModel.setStorageStatus("-1");
                    unloadDbModel.setScanType("2201");
                    unloadDbModel.setScanTime(DateUtil.getDateTime(new Date()));
                    unloadDbModel.setNextSiteName(mStationName);
                    unloadDbModel.setNextSiteCode(mStationCode);
                    unloadDbModel.setUDF_13(nopaper); //是否扫描生成的数据为快速寄件
                    unloadDbModel.setIsNoneTask(isNoneTask);
                    TmsLoadUnload.getInstance().insert(unloadDbModel);
                }
                //回单判断
                jugleReceiptIsScan(hewbNo);
            }
        }
    }

    /**
     * 查询回单是否已经扫描
     *
     * @param hewbNo
     */
    private void jugleReceiptIsScan(String hewbNo) {
        // Only the first sub-bill of a waybill, a 13-character number ending in "0001", triggers
        // the receipt prompt. Its receipt number is "1000" plus the first nine characters, for
        // example "1234567890001" gives "1000123456789".
        if (hewbNo.length() == 13 && hewbNo.endsWith("0001")) {
            String hewNo = "1000" + hewbNo.substring(0, 9);
            LoadUnloadDbModel model = TmsLoadUnload.getInstance().findIsScanByHewbNoAndEwbsListNoAndScanType(hewNo, mEwbsListNo, "2201");
            if (null != model && model.getStorageStatus().equals("-1")) {
                //进行回单扫描弹框
                showReceiptDialog(hewNo);
            }
        }
    }

    /**
     * 显示回单扫描弹窗
     */
    private void showReceiptDialog(String billid) {
        // Only one receipt dialog exists at a time. Its presence is what makes onGetBarcode send
        // scans to inputReceiptBill.
        if (null != mRecerptDialog && mRecerptDialog.isShowing()) {
            mRecerptDialog.dismiss();
        }
        LinearLayout recept = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_input_receipt, null);
        mRecerptDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        mRecerptDialog.setCancelable(false);
        mRecerptDialog.show();
        mRecerptDialog.setContentView(recept);
        // AlertDialog sets this flag by default, which keeps the soft keyboard away from the
        // EditText. Clearing it lets the receipt number be typed in.
        mRecerptDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Button btnLeft = (Button) recept.findViewById(R.id.btn_left);
        Button btnRgiht = (Button) recept.findViewById(R.id.btn_right);
        EditText rceiptEditText = (EditText) recept.findViewById(R.id.etRecept);
        rceiptEditText.setHint(billid);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed input is flagged "1", while scans through onGetBarcode set "0" before
                // calling inputReceiptBill.
                mScanFlag = "1";
                String billCode = rceiptEditText.getText().toString().trim();
                inputReceiptBill(billCode);
            }
        });

        btnRgiht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecerptDialog.dismiss();
            }
        });
    }


    /**
     * 扫描物品审批提醒
     */
    private void showApprovalDialog(String msg) {
        // Only one approval dialog exists at a time. A newer warning replaces the one still open.
        if (null != mApproval && mApproval.isShowing()) {
            mApproval.dismiss();
        }
        LinearLayout msgView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_aapproval, null);
        mApproval = new AlertDialog.Builder(this, R.style.MyDialog).create();
        mApproval.setCancelable(false);
        mApproval.show();
        ToastUtil.playErrorSound(this);
        mApproval.setContentView(msgView);
        Button btnLeft = (Button) msgView.findViewById(R.id.btn_left);
        TextView errinfo = (TextView) msgView.findViewById(R.id.tv_erroInfo);
        errinfo.setText(msg);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApproval.dismiss();
            }
        });
    }

    /**
     * 回单扫描处理
     *
     * @param billCode
     */
    private void inputReceiptBill(String billCode) {
        // The receipt must pass the receipt pattern and already have a row from jugleReceipt. Only
        // a row still at "-1" is accepted, so each receipt is taken once.
        if (!RegexTool.isReceiptBill(billCode)) {
            ToastUtil.showError(YUNDAApplication.getInstance(), "请扫描正确单号标签");
            return;
        }
        LoadUnloadDbModel loadUnloadDbModel = TmsLoadUnload.getInstance().findIsScanByHewbNoAndEwbsListNoAndScanType(billCode, mEwbsListNo, "2201");
        if (null == loadUnloadDbModel) {
            ToastUtil.showError(YUNDAApplication.getInstance(), "请先扫描子单号！");
        } else {
            String status = loadUnloadDbModel.getStorageStatus();
            if (!status.equals("-1")) {
                ToastUtil.showError(YUNDAApplication.getInstance(), "该回单已扫描！");
            } else {
                loadUnloadDbModel.setStorageStatus("0");
                loadUnloadDbModel.setScanTime(DateUtil.getDateTime(new Date()));
                loadUnloadDbModel.setInputType(mScanFlag);
                // Both the database row and the in-memory copy are set to "0", and the copy is
                // uploaded at once as a one-item list.
                TmsLoadUnload.getInstance().updateStatusAndScanTime(billCode, mEwbsListNo, "2201", "0", mScanFlag, DateUtil.getDateTime(new Date()));
                List<LoadUnloadDbModel> upReeptList = new ArrayList<>();
                upReeptList.add(loadUnloadDbModel);
                runEvent(BusinessEventCode.UploadReceipt, "2201", upReeptList, TAG);
                // The dialog closes only on success, so after an error the user can scan or type
                // the receipt again.
                mRecerptDialog.dismiss();
            }
        }
    }

    /**
     * The back key does nothing here, so the screen is left only through pause, confirm or the
     * launched screens.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is sent to the empty onBackPressed above, and the key is then passed on to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 非暂存退出
     */
    private void exit() {
        // Deletes the task's unload rows and receipt rows and clears the saved directions, so
        // nothing of this task can be resumed.
        if (mEwbsListNo != null) {
            TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbsListNo, mScanType);
            TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbsListNo, "2201");
        }
        Common.limits = null;
        MainMenuActivity.launch(this, false);
        finish();
    }

    /**
     * 暂存退出
     */
    private void pauseStoreData() {
        // Stores the same placeholder row or saved directions as the confirmed branch of pause,
        // but without the canSave limit or the confirmation dialog.
        if (mAdapterData.size() == 0) {
            LoadUnloadDbModel tms_load = new LoadUnloadDbModel();
            tms_load.setEwbsListNo(mEwbsListNo.get(0));
            tms_load.setSiteCode(SPUtil.getSiteCode());
            tms_load.setSiteName(SPUtil.getSiteName());
            tms_load.setNextSiteCode(mStationCode);
            tms_load.setNextSiteName(mStationName);
            tms_load.setCarNo(mCarNo);
            tms_load.setScanType(mScanType);
            tms_load.setPackageNum("");
            tms_load.setPackageCount("");
            tms_load.setPlatform(mPlatform);
            tms_load.setScanTime(DateUtil.getFormatNowTime());
            tms_load.setRelevance_ewbsListNo(mEwbsListNo.get(0));
            tms_load.setStorageStatus("-1");
            tms_load.setScanTime(DateUtil.getFormatNowTime());
            tms_load.setUDF_13(nopaper); //是否无纸化指令/是否寄件
            tms_load.setIsNoneTask(isNoneTask);
            TmsLoadUnload.getInstance().insert(tms_load);
        } else {
            Common.limits = limits;
        }
        ToastUtil.showSuccess(UnloadScanActivity.this, getString(R.string.Pause_Data_Success));
        ActivityEntry.unloadMenuActivityLaunch(UnloadScanActivity.this);
        finish();
    }
}
