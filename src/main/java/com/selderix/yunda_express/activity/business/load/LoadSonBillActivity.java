/*
 * Drives the sub-bill scanning screen for one loading task. It reads the task, site and car
 * details from the launching intent and downloads the server's stock into the local TmsLoadUnload
 * table. Each scanned sub-bill, or each entry of a whole-load batch, then becomes a lookup event,
 * a site or route check, a local insert or update, and an upload event. The results come back
 * through onEventRunSuccess and onEventRunFailed, which continue the chain, rebuild the
 * per-waybill list and bottom totals, or show prompts. The isScan flag allows only one lookup at a
 * time, and list, isWholeScan and wholeCollect feed a whole-load batch forward one sub-bill per
 * callback. Confirming uploads the task, clears its local rows and opens a result screen.
 */
package com.selderix.yunda_express.activity.business.load;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.dialog.OneButtonDialogFragment;
import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.activity.MainMenuActivity;
import com.selderix.yunda_express.activity.business.load.Bean.SonBillAdapterListBean;
import com.selderix.yunda_express.activity.business.load.adapter.LoadSonBillAdapter;
import com.selderix.yunda_express.db.TmsLoad;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.db.dbhelper.TmsPropInv;
import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.db.dbhelper.TmsSiteTag;
import com.selderix.yunda_express.db.dbhelper.TmsUnload;
import com.selderix.yunda_express.model.CheckEwbsResModel;
import com.selderix.yunda_express.model.CheckSiteTagModel;
import com.selderix.yunda_express.model.LoadStoreReqModel;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.model.SiteInformModle;
import com.selderix.yunda_express.model.SiteTagModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.service.UploadLoadService;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BaseResEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.collectionsort.LoadDifferComparator;
import com.selderix.yunda_express.util.collectionsort.MyCollections;
import com.selderix.yunda_express.util.common.Common;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

/**
 * The activity is its own list item listener, so onItemClick can open the detail screen for a
 * waybill row that is not yet fully scanned.
 */
public class LoadSonBillActivity extends BaseScanActivity implements AdapterView.OnItemClickListener {
    /**
     * Passed as an event parameter on OfflineQuery and UploadReceipt requests. The callbacks
     * compare it to recognise this screen's own requests: OfflineQuery results carrying another
     * tag are ignored, and receipt upload failures carrying this tag raise no toast.
     */
    public static final String TAG = "[LoadSonBillActivity]";
    private ListView listView;
    // 车牌号
    private String mCarNo;
    // 运单编号(單號任務)
    private String mEwbListNo;
    // 扫描类型
    private String mScanType;
    // 当前上传站点名称
    private String mSiteName;
    // 当前上传站点
    private String mSiteCode;
    // 下一站站点名称
    private String mNextSiteName;
    // 下一站站点
    private String mNextSiteCode;
    private TextView tvMerge, tvScan;
    private TextView tvWeight;
    private TextView tvTuoWeight;
    private TextView tvCalcWeight;
    private TextView tvCalcAllWeight;
    private LoadSonBillAdapter sonBillAdapter;
    /**
     * One bean per waybill number (ewbNo), with its scan count. flushUI rebuilds it from the
     * database, while insertDb and update change it in place. The waybill handled last is moved to
     * index 0 each time.
     */
    private List<SonBillAdapterListBean> sonBillAdapterList = new ArrayList<>();
    /**
     * Becomes "1" when the receipt dialog's confirm button is used and goes back to "0" on the
     * next scan. inputReceiptBill stores it as the receipt row's input type.
     */
    private String mScanFlag = "0";// 0:对应扫码输入
    /**
     * While this dialog is showing, scanner input is treated as a receipt number instead of a
     * sub-bill.
     */
    private Dialog mRecerptDialog = null;
    // 运单站点类型
    private String mNextSiteType = "";
    
    /**
     * mApproval and msiteTagDialog each keep a single live instance; the show methods dismiss the
     * previous one before creating a new one.
     */
    private Dialog mApproval = null;
    private Dialog msiteTagDialog = null;
    /**
     * The fields from frgtNo to arvSiteBlStore are copied from intent extras in initValue and
     * passed on into stored rows, events and result screens. arvSiteBlStore equal to "1" also
     * switches the 网点 check in validation.
     */
    private String frgtNo;
    private String carLineName;
    private String tralCarNo;
    private String mPlatform;
    private String normLoad;
    private String nopaper;
    private String arvSiteBlStore;

    /**
     * Sub-bill numbers of a whole-load batch, replaced in onActivityResult. The head entry is
     * processed, then removed when its upload callback arrives or when it turns out to be already
     * scanned or uploaded, and the next head follows.
     */
    private List<String> list = new ArrayList<>();
    /**
     * True from the start of a batch until its list empties; insertDb and addSonBill use it to tag
     * batch rows with wholeCollect.
     */
    private boolean isWholeScan = false;
    private Dialog dialog = null;
    /**
     * Tally value returned with the batch. It is written into each batch row and cleared when the
     * batch ends.
     */
    private String wholeCollect;
    /**
     * Holds the first entry of the weight/volume query after each setBottomCount. It goes to the
     * hanging-box result screen and into receipt rows.
     */
    private String weightvolumn = "0.0/0.0";
    // isScan 只允许有一个任务在处理中 如果有多个不允许执行任务
    private boolean isScan = false;
    /**
     * Tracks the two-tap confirmation in showUploadDialog; the cancel button and the second tap
     * set it back to true.
     */
    boolean isFirstClick = true;
    /**
     * Records the last prompt time per site for sitetagCheck.
     */
    private List<CheckSiteTagModel> checkSiteTagModels;
    /**
     * Third entry of the weight/volume query, kept as text. It is parsed as a double and compared
     * with normLoad after each scan.
     */
    private String isLoadWeight;
    /**
     * Keeps the overload prompt (errinfo_3) to one showing per screen instance.
     */
    private boolean istips;

    /**
     * The layout must provide every view id that initUI looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_sonbill;
    }

    @Override
    protected void initUI() {

        Button btnAdd = (Button) findViewById(R.id.btnAdd);

        findViewById(R.id.btnDelete).setOnClickListener(this);
        findViewById(R.id.btn_Cargo).setOnClickListener(this);
        findViewById(R.id.btnConfirm).setOnClickListener(this);
        findViewById(R.id.btnReceipt).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
        findViewById(R.id.btnWholeLoad).setOnClickListener(this);
        
        // The left title button is hidden; onLeftButtonClick only forwards to the empty
        // onBackPressed.
        showLeftButton(false);
        // In onClick, the add button forces a fresh stock download (downloadStore(1)) instead of
        // adding anything.
        btnAdd.setVisibility(View.VISIBLE);
        btnAdd.setOnClickListener(this);

        tvMerge = (TextView) findViewById(R.id.tvMerge);
        tvScan = (TextView) findViewById(R.id.tvScan);
        tvWeight = (TextView) findViewById(R.id.tvWeight);
        tvTuoWeight = (TextView) findViewById(R.id.tvTuoWeight);
        tvCalcAllWeight = (TextView) findViewById(R.id.tvCalcWeightAll);
        tvCalcWeight = (TextView) findViewById(R.id.tvCalcWeight);
        // Every bottom-total TextView scrolls as a marquee; onResume also selects tvMerge, and a
        // TextView only runs its marquee while selected or focused.
        setMarquee(tvCalcWeight);
        setMarquee(tvWeight);
        setMarquee(tvTuoWeight);
        setMarquee(tvScan);
        setMarquee(tvMerge);
        setMarquee(tvCalcAllWeight);

        listView = (ListView) findViewById(R.id.list_sonBill);

        // Shows the right title button labelled "团队"; onRightButtonClick launches
        // clazzManageActivityLaunch with "1".
        showRightButton(true, "团队");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the background upload service that initValue started for this task.
        UploadLoadService.close(this);
    }

    @Override
    protected void initValue() {
        // Every task value comes from intent extras, and mScanType must be present because it is
        // compared with .equals below.
        Intent intent = getIntent();
        mScanType = intent.getStringExtra("scan_type");
        mEwbListNo = intent.getStringExtra("taskNo");
        mCarNo = intent.getStringExtra("carNo");
        mSiteName = intent.getStringExtra("site_name");
        mSiteCode = intent.getStringExtra("site_code");
        mNextSiteName = intent.getStringExtra("next_site_name");
        mNextSiteCode = intent.getStringExtra("next_site_code");
        frgtNo = intent.getStringExtra("frgt_no");
        carLineName = intent.getStringExtra("carline_no");
        tralCarNo = intent.getStringExtra("tral_car_No");
        mPlatform = intent.getStringExtra("platform");
        normLoad = intent.getStringExtra("car_norm_load");
        nopaper = intent.getStringExtra("nopaper");
        arvSiteBlStore = intent.getStringExtra("arvSiteBlStore");
        // 后台定时补传本任务未上传的子单，离开页面时停止
        UploadLoadService.launch(this, mEwbListNo, mScanType);

        // The adapter shares sonBillAdapterList, so later changes to that list only need
        // notifyDataSetChanged.
        sonBillAdapter = new LoadSonBillAdapter(this, sonBillAdapterList);
        listView.setAdapter(sonBillAdapter);

        // The event codes must be registered before the first runEvent, and downloadStore below is
        // the first.
        initListener();

        mNextSiteType = StringUtils.getSiteType(mNextSiteCode);

        // Scan type "35" gets the hanging-box title. "23" picks a title from nopaper, and "2" also
        // hides the cargo button. Other scan types keep the layout's default title.
        if (mScanType.equals("35")) {
            setTitle(getString(R.string.Load_Hanging_Box_Scan_Title));
        } else if ("23".equals(mScanType)) {
            if ("1".equals(nopaper)) {
                setTitle(getString(R.string.Load_Scan_Title));
            } else if ("2".equals(nopaper)) {
                findViewById(R.id.btn_Cargo).setVisibility(View.GONE);
                setTitle(getString(R.string.quick_text1));
            } else {
                setTitle(getString(R.string.Load_Scan_Title));
            }
        }

        // When the next site is a 网点, the delete button stays disabled for the whole session.
        if (mNextSiteType.equals("网点")) {
            findViewById(R.id.btnDelete).setEnabled(false);
        }


        // 装车下载库存
        downloadStore(0);

        checkSiteTagModels = new ArrayList<>();

        // For scan type "35", any rows of the same task stored under scan type "23" are deleted on
        // entry.
        if ("35".equals(mScanType)) {
            List<LoadUnloadDbModel> new23List = TmsLoadUnload.getInstance().findColumnByEwbList(mEwbListNo, "23");
            if (new23List !=null  && new23List.size()>0 ){
                TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbListNo,"23");
            }
        }

    }

    /**
     * All event results for this screen arrive through the two callbacks, dispatched by these
     * codes.
     */
    private void initListener() {
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);
        registerCodeForEventListener(BusinessEventCode.UploadLoad);
        registerCodeForEventListener(BusinessEventCode.UploadHewbNoLoad3);
        registerCodeForEventListener(BusinessEventCode.UploadAllLoadHewbNo);
        registerCodeForEventListener(BusinessEventCode.DownloadStore);
        registerCodeForEventListener(BusinessEventCode.LoadVoidUpload);
        registerCodeForEventListener(BusinessEventCode.UploadReceipt);
        registerCodeForEventListener(BusinessEventCode.EwbsCheck);
        listView.setOnItemClickListener(this);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnAdd:
                // 正常装车，扫描出错重新下载库存
                downloadStore(1);
                break;
            case R.id.btnConfirm:
                confirm();
                break;
            case R.id.btnDelete:
                // Opens the delete screen for the current scan type; onResume rebuilds the list
                // from the database when this screen returns.
                ActivityEntry.loadDel(this, mScanType);
                break;
            case R.id.btnReceipt:
                // Receipt rows for this task are stored under scan type "2301", separate from the
                // sub-bill rows.
                ReceiptScanActivity.launcher(this, mEwbListNo, "2301", mNextSiteCode, mNextSiteName);
                break;
            case R.id.btnSave:
                pause();
                break;
            case R.id.btnWholeLoad:
                // Starts a whole-load selection with an empty list; a non-empty list returned
                // under request code 0 starts a batch in onActivityResult.
                WholeScanActivity.launch(this, mScanType, new ArrayList<String>());
                break;
            case R.id.btn_Cargo:
                PropertyInvActivity.launch(this, mEwbListNo, mScanType);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRightButtonClick(View v) {
        super.onRightButtonClick(v);
        // The "1" argument is passed through as given.
        ActivityEntry.clazzManageActivityLaunch(this,"1");
    }

    // 确实提交上传服务器
    private void confirm() {
        // Both paths start from this query. With no rows, the task's leftovers are deleted and the
        // result screen opens with zero weights. With rows, a confirmation dialog decides whether
        // to upload.
        List<LoadUnloadDbModel> list = TmsLoadUnload.getInstance().findByScanTypeAndEwbsListNoStatus(mScanType, mEwbListNo);
        try {
            if (list == null || list.size() == 0) {
                // 确认清空数据库原来运单明细数据
                TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbListNo, mScanType);
                // 如果为35则跳转到装车挂标结果页面,否则跳转到装车结果页面
                if (mScanType.equals("35")) {
                    ActivityEntry.LoadResultHBActivitylaunch(this, mEwbListNo, tralCarNo, mCarNo, mNextSiteName, weightvolumn, frgtNo, carLineName, mNextSiteCode);
                } else {
                    // The 托/重 text is passed with its label removed; "0/0" fills the total-weight
                    // slot, and 实重 and 结重 are sent as "0.00".
                    ActivityEntry.LoadResultActivityLaunch(this, mEwbListNo, mSiteName, mNextSiteName, mCarNo,
                            "0.00", "0.00", mNextSiteCode,nopaper,
                            tvTuoWeight.getText().toString().replace("托/重：", ""), "0/0");
                }
                finish();
            } else {
                // 提示不取是否提交
                int notCompleteCount = sonBillAdapter.getNotCompleteCount();
                // 还有 XX 票货未转出
                String msg;
                if (notCompleteCount > 0) {
                    msg = getString(R.string.Load_Scan_Not_Complete, notCompleteCount);
                } else {
                    msg = getString(R.string.Tips_Text0);
                }
                showUploadDialog(msg);
            }
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
    }

    /**
     * Confirmation dialog for uploading. The custom layout is applied after show(), as with this
     * screen's other dialogs, and the dialog cannot be cancelled by touching outside it.
     */
    private void showUploadDialog(String msg) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_two_buttons, null);

        alertDialog.show();
        alertDialog.setContentView(view);
        alertDialog.setCancelable(false);
        final TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        tvContent.setText(msg);
        Button btnLeft = (Button) view.findViewById(R.id.btn0);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First tap: if the adapter reports that time-limited products are not all moved
                // out, the text turns into a fine warning and the dialog stays open; otherwise it
                // uploads at once. A second tap after the warning uploads regardless.
                if (isFirstClick) {
                    isFirstClick = false;
                    boolean isQuality = sonBillAdapter.getServiceTypeNotCompleteCount();
                    if(!isQuality){
                        tvContent.setText("该方向时效产品未全部转出，您将面临一票20元的罚款");
                    }else{
                        alertDialog.dismiss();
                        submit();
                    }
                } else {
                    isFirstClick = true;
                    alertDialog.dismiss();
                    submit();
                }

            }
        });
        Button btnRight = (Button) view.findViewById(R.id.btn1);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling resets isFirstClick, so the next confirm starts the two-tap sequence
                // again.
                alertDialog.dismiss();
                isFirstClick = true;
            }
        });


    }

    private void submit() {
        // The upload result arrives in onEventRunSuccess under UploadLoad, and trans2Success then
        // clears the task or shows the server's message.
        showProgress(getString(R.string.uploading));
        runEvent(BusinessEventCode.UploadLoad, mScanType, mEwbListNo);
    }

    // 数据暂存
    private void pause() {

        // Saving is refused once too many tasks for this scan type are already stored locally;
        // canSave holds the limit.
        if (canSave()) {
            showDialog(getString(R.string.Pause_Data_Confirm), new TwoButtonsDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogFragment dialog, View v, int which) {
                    if (which == TwoButtonsDialogFragment.Which_Button0) {
                        // 向数据库表中插入数据
                        if (sonBillAdapterList.size() == 0) {
                            LoadUnloadDbModel loadUpUpDbModel = new LoadUnloadDbModel();
                            loadUpUpDbModel.setEwbsListNo(mEwbListNo);
                            loadUpUpDbModel.setSiteCode(mSiteCode);
                            loadUpUpDbModel.setSiteName(mSiteName);
                            loadUpUpDbModel.setNextSiteCode(mNextSiteCode);
                            loadUpUpDbModel.setNextSiteName(mNextSiteName);
                            loadUpUpDbModel.setCarNo(mCarNo);
                            loadUpUpDbModel.setScanType(mScanType);
                            loadUpUpDbModel.setPlatform(mPlatform);
                            loadUpUpDbModel.setStorageStatus("-1");
                            loadUpUpDbModel.setScanTime(DateUtil.getFormatNowTime());
                            loadUpUpDbModel.setNormLoad(normLoad);
                            loadUpUpDbModel.setFrgtNo(frgtNo);
                            loadUpUpDbModel.setCarLineName(carLineName);
                            loadUpUpDbModel.setTralCarNo(tralCarNo);
                            loadUpUpDbModel.setUDF_13(nopaper);
                            loadUpUpDbModel.setArvSiteBlStore(arvSiteBlStore);
                            TmsLoadUnload.getInstance().insert(loadUpUpDbModel);
                        }

                        // 数据暂存成功
                        ToastUtil.showSuccess(LoadSonBillActivity.this, getString(R.string.Pause_Data_Success));
                        ActivityEntry.LoadMenuActivityLaunch(LoadSonBillActivity.this);
                        finish();
                    }
                }
            });
        } else {
            ToastUtil.showError(this, "已超出暂存限制，请提交任务！");
        }
    }

    /**
     * Counts distinct task numbers among locally stored rows of this scan type. If this screen has
     * no rows, 10 or more tasks block saving; otherwise the limit is 11 or more, because this task
     * is already one of them. For example, 10 distinct tasks with rows on screen give 10 < 11, so
     * saving is allowed. A null or empty query allows saving.
     */
    private boolean canSave() {
        List<LoadUnloadDbModel> findNorLoadEwbsListNos = TmsUnload.getInstance().findNorLoadEwbsListNos1(mScanType);
        
        if (findNorLoadEwbsListNos != null && findNorLoadEwbsListNos.size() != 0) {
            LogUtil.info(mScanType + "装车明细数据=" + findNorLoadEwbsListNos.size());
            // The TreeSet ordered by getEwbsListNo keeps the first row of each task number and
            // drops later rows with the same number, so collect.size() is the task count.
            List<LoadUnloadDbModel> collect = findNorLoadEwbsListNos.stream().collect(Collectors.collectingAndThen(Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(LoadUnloadDbModel::getEwbsListNo))), ArrayList::new));
            
            LogUtil.info(mScanType + "装车明细数据过滤交接单后=" + collect.size());
            if (sonBillAdapterList.size() == 0) {
                if (collect.size() >= 10) {
                    return false;
                }
            } else {
                if (collect.size() >= 11) {
                    return false;
                } 
            }
        }
        return true;
    }

    @Override
    public synchronized void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);  
        if (isScan) {
            LogUtil.info("正在处理,忽略本次扫描" + barcode);
            return;
        }
        LogUtil.info(TAG + " 扫描数据:" + barcode);
        // Reads mBillCode, a base-class field, after the super call instead of using the barcode
        // parameter.
        String billCode = mBillCode;
        mScanFlag = "0";// 扫描
        // While the receipt dialog is open, every scan is taken as a receipt number and never as a
        // sub-bill.
        if (mRecerptDialog != null && mRecerptDialog.isShowing()) {
            // 输入回单号
            // 校验输入数据的格式是否正确
           inputReceiptBill(billCode);
        } else {
          // 输入子单号
            addSonBill(billCode);
        }
    }

    private void addSonBill(String billCode) {
        // The scanned code is first converted by getEncryptionBillToSonBill and must then pass
        // isValidSonBill; invalid codes vibrate and stop here.
        String hewbNo = StringUtils.getEncryptionBillToSonBill(billCode);
        if (!RegexTool.isValidSonBill(hewbNo)) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonBillError));
            return;
        }

        // The local row's state picks the path: no row means a server lookup; status "-1" means
        // downloaded but not yet scanned; "0" means already scanned; "1" means already uploaded.
        LoadUnloadDbModel model = TmsLoadUnload.getInstance().findIsScanByHewbNoAndEwbsListNoAndScanType(hewbNo, mEwbListNo, mScanType);
        // 物理数据库查询
        if (model == null) {
            // 是否存在非转出的母单，再次扫描子单则不需要请求服务器
            List<LoadUnloadDbModel> findByEwbNo = TmsLoadUnload.getInstance().findByEwbNo1(StringUtils.getEwbNoFromHewbNo(hewbNo), mScanType, mEwbListNo);
            // For a 分拨 next site with no row of the same waybill yet, the task is checked first
            // through EwbsCheck. Its success chains into OfflineQuery, and the trailing 0 tells
            // validation that there is no local row.
            if ((findByEwbNo == null || findByEwbNo.size() == 0) && ("分拨".equals(mNextSiteType))) {
                // 分拨
                // 正在查询数据，请稍后。。。。
                isScan = true;
                showProgress(getString(R.string.searching));
                runEvent(BusinessEventCode.EwbsCheck, mEwbListNo, hewbNo,0) ;
            } else {
                // 正在查询数据，请稍后。。。。
                isScan = true;
                showProgress(getString(R.string.searching));
                runEvent(BusinessEventCode.OfflineQuery, hewbNo, TAG,0);
            }
        } else {
            // Status "-1": the row came from the stock download or from a sibling insert and has
            // not been scanned.
            if (model.getStorageStatus().equals("-1")) {
                // 是否存在非转出的母单，再次扫描子单则不需要请求服务器
                List<LoadUnloadDbModel> findByEwbIsScan = TmsLoadUnload.getInstance().findByEwbIsScan(StringUtils.getEwbNoFromHewbNo(hewbNo)
                        , mScanType, mEwbListNo);
                // Batch entries get wholeCollect written onto their existing row before anything
                // else.
                if (list.contains(hewbNo)) {
                    TmsLoadUnload.getInstance().updateTallyStatus(hewbNo,wholeCollect,mScanType);
                }
                // The trailing 1 and the model travel as event parameters 2 and 3, so validation
                // takes its local-row branch after the lookup.
                if (findByEwbIsScan == null && "分拨".equals(mNextSiteType)) {
                    // 分拨
                    isScan = true;
                    // 正在查询数据，请稍后。。。。
                    showProgress(getString(R.string.searching));
                    runEvent(BusinessEventCode.EwbsCheck, mEwbListNo, hewbNo,1,model) ;
                }else if ("1".equals(model.getRemark3())  &&TextUtils.isEmpty(model.getChangeType()) ){
                    isScan = true;
                    showProgress(getString(R.string.searching));
                    runEvent(BusinessEventCode.OfflineQuery, hewbNo, TAG,1,model);
                }else{
                    // Pure local path: product sound, receipt prompt check, then update(), which
                    // marks the row scanned, uploads it and refreshes totals including
                    // isLoadWeight.
                    checkProductType(model.getServiceType());
                    jugleReceiptIsScan(hewbNo);
                    update(hewbNo, model);
                    if (!TextUtils.isEmpty(normLoad)) {
                        // Overload check after the totals refresh. For example, isLoadWeight
                        // "10.5" and normLoad "10" give 10.5 > 10, so errinfo_3 shows, but only
                        // the first time because istips stays true afterwards.
                        double isLoad = Double.parseDouble(isLoadWeight);
                        double norm = Double.parseDouble(normLoad);
                        if (isLoad > norm) {
                            if (!istips){
                                istips = true;
                                showApprovalDialog(getString(R.string.errinfo_3));
                            }
                        }
                    }
                }

            } else if (model.getStorageStatus().equals("0")) {
                ToastUtil.showError(LoadSonBillActivity.this, getString(R.string.Unload_Scan_Already));
                // A batch entry that is already scanned is skipped; the recursive call handles the
                // next head in the same call stack.
                if (isWholeScan && list.contains(hewbNo)) {
                    // 已扫描的子单移出整车列表，继续下一个
                    list.remove(hewbNo);
                    if (list.size() > 0) {
                        addSonBill(list.get(0));
                    } else {
                        isWholeScan = false;
                        wholeCollect = "";
                    }
                }
            } else if (model.getStorageStatus().equals("1")) {
                ToastUtil.showError(LoadSonBillActivity.this, getString(R.string.Upload_Success));
                if (isWholeScan && list.contains(hewbNo)) {
                    // 已上传的子单移出整车列表，继续下一个
                    list.remove(hewbNo);
                    if (list.size() > 0) {
                        addSonBill(list.get(0));
                    } else {
                        isWholeScan = false;
                        wholeCollect = "";
                    }
                }
            }
        }
    }

    // 下载库存
    private void downloadStore(int type) {
        // 正常装车，扫描出错重新下载库存
        if (type == 0 && TmsLoadUnload.getInstance().isAlreadyDownload(mEwbListNo, mScanType)) {
            // Only type 0, used on entry, skips an existing download; type 1 from the add button
            // always downloads again.
            return;
        }

        showProgress(getString(R.string.searching));
        // The success callback rebuilds the list through flushUI; a failure also rebuilds it from
        // whatever rows are stored.
        runEvent(BusinessEventCode.DownloadStore, new LoadStoreReqModel(mSiteCode, mNextSiteCode), mEwbListNo, mScanType, mNextSiteCode, mNextSiteName, mCarNo, mPlatform,frgtNo,tralCarNo,carLineName,nopaper,arvSiteBlStore);
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);

        if (event.getEventCode() == BusinessEventCode.LoadVoidUpload) {
            dismissProgress();
            // After a void upload, exit() deletes the task's rows and only then leaves for the
            // main menu.
            exit();
        } else if (event.getEventCode() == BusinessEventCode.DownloadStore) {
            // 下载库存成功
            dismissProgress();
            ToastUtil.showSuccess(this, "库存下载成功");
            flushUI("");
        } else if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
            // Parameter 1 is the tag given to runEvent; OfflineQuery results from other screens
            // are ignored and leave isScan as it is.
            String tag = (String) event.getParamAtIndex(1);
            if (TAG.equals(tag)) {
                dismissProgress();
                isScan = false;
                try {
                    Object result = event.getReturnParamAtIndex(0);
                    EwbNoResEntity resEntity = (EwbNoResEntity) result;
                    String hewbNo = (String) event.getParamAtIndex(0);

                    // Approval types "0", "1" and "3", and an approval address of "0", each stop
                    // the scan with a blocking dialog. Type "4" continues and relaxes the later
                    // site checks.
                    if ("0".equals(resEntity.getApprovalReturnType())) {
                        showApprovalDialog(getString(R.string.errinfo_1));
                        return;
                    }
                    if ("1".equals(resEntity.getApprovalReturnType())) {
                        showApprovalDialog(getString(R.string.errinfo_2));
                        return;
                    }
                    if ("3".equals(resEntity.getApprovalReturnType())) {
                        showApprovalDialog(getString(R.string.Load_Back_Goods));
                        return;
                    }
                    if ("0".equals(resEntity.getIsApprovalAddress())) {
                        showApprovalDialog(getString(R.string.errinfo_1));
                        return;
                    }

                    // An empty sub-bill list means the bill is not in the server's stock for this
                    // load. The local row and its receipt row are removed, and a toast is shown
                    // only if the delete succeeded.
                    if (resEntity.getHewbList().isEmpty()) {
                        if (TmsLoadUnload.getInstance().deleteByHewbNo(hewbNo, mScanType)) {
                            // The receipt row's number is built like in jugleReceiptIsScan: "1000"
                            // plus the first nine characters. For example, "1234567890001" gives
                            // "1000123456789".
                            TmsLoadUnload.getInstance().deleteByHewbNo("1000" + hewbNo.substring(0, 9), "2301");
                            flushUI(StringUtils.getEwbNoFromHewbNo(hewbNo));
                            ToastUtil.showError(LoadSonBillActivity.this, getString(R.string.Download_Data_Null));
                        }
                        return;
                    }
                    
                    // For a 网点 next site with isLoadingSite "1", the sub-bill must pass
                    // limitLoadUnload unless the approval type is "4".
                    if (StringUtils.getSiteType(mNextSiteCode).equals("网点") && "1".equals(resEntity.getIsLoadingSite())) {
                        if(!limitLoadUnload(resEntity) && !"4".equals(resEntity.getApprovalReturnType())){
                            ToastUtil.showError(LoadSonBillActivity.this, getString(R.string.Load_confirm_isloading));
                            return;
                        }
                    }
                    // validation reads parameters 2 and 3 of the same event to know whether a
                    // local row already existed.
                    validation(hewbNo, resEntity,event);
                    LogUtil.info("normload="+normLoad);
                    LogUtil.info("isLoad="+isLoadWeight);
                    // Same overload check as in addSonBill, made after validation may have
                    // inserted rows and refreshed isLoadWeight.
                    if (!TextUtils.isEmpty(normLoad)) {
                        double isLoad = Double.parseDouble(isLoadWeight);
                        double norm = Double.parseDouble(normLoad);
                        if (isLoad > norm) {
                            if (!istips){
                                istips = true;
                                showApprovalDialog(getString(R.string.errinfo_3));
                            }
                        }
                    }

                } catch (Exception e) {
                    LogUtil.error(TAG + e.getMessage());
                }

            }
        } else if (event.getEventCode() == BusinessEventCode.UploadLoad) {
            try {
                 dismissProgress();

                // 新增单号-子单上传
                List<LoadUnloadDbModel> allNotUploadHewbNo = TmsLoadUnload.getInstance().findAllNotUploadHewbNo(mEwbListNo, mScanType);
                if (allNotUploadHewbNo != null && allNotUploadHewbNo.size() > 0) {
                    runEvent(BusinessEventCode.UploadAllLoadHewbNo, allNotUploadHewbNo, mScanType);
                }
                 // 提交之前上传回单录入
                List<LoadUnloadDbModel> allNotUploadReceipt = TmsLoadUnload
                .getInstance()
                .findAllNotUploadReceipt(mEwbListNo, "2301", "0");
                if (allNotUploadReceipt != null && allNotUploadReceipt.size() > 0) {
                    runEvent(BusinessEventCode.UploadReceipt, "2301", allNotUploadReceipt, TAG);
                }
                
                // The first return parameter is the server's JSON reply, which trans2Success
                // parses.
                String data = (String) event.getReturnParamAtIndex(0);
                // Property inventory rows for the task are cleared in trans2Success() only when
                // the code is 0.
                trans2Success(event, data);
            } catch (Exception e) {
              LogUtil.error(TAG + e.getMessage());
            }
        } else if (event.getEventCode() == BusinessEventCode.UploadReceipt) {
            // 回单上传成功无需处理
        } else if (event.getEventCode() == BusinessEventCode.UploadHewbNoLoad3) {
//            上传子单回调
            dismissProgress();
            // A finished upload of a batch entry removes it and starts the next head; the batch
            // ends when the list empties.
            String hewb = (String) event.getParamAtIndex(0);
            if (isWholeScan && list.contains(hewb)) {
                list.remove(hewb);
                // 开始扫描子单
                if (list.size() > 0) {
                    addSonBill(list.get(0));
                } else {
                    isWholeScan = false;
                    wholeCollect = "";
                }
            }
        }else if (event.getEventCode() == BusinessEventCode.EwbsCheck) {
            Object result = event.getReturnParamAtIndex(0);
            CheckEwbsResModel resEntity = (CheckEwbsResModel) result;
            if (resEntity != null) {
                // Status 1 ends the scan with the server's tip, or a default sealed-task message.
                // No sub-bill lookup follows, so isScan is cleared here.
                if (resEntity.getHdvrStatus() == 1 ){
                    isScan = false;
                    dismissProgress();
                    showDialog("提 示", TextUtils.isEmpty(resEntity.getSndLodTip()) ? "交接单已封车，不允许装车，有疑问联系操作部！" : resEntity.getSndLodTip(), "确定", new OneButtonDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(DialogFragment dialog, View v) {
                        }
                    });
                    return;
                }
            String hewbNo = (String) event.getParamAtIndex(1);
                // Parameter 2 and the optional model given to EwbsCheck are passed unchanged into
                // OfflineQuery; isScan stays set until that lookup returns.
                if((int) event.getParamAtIndex(2)==1){
                LoadUnloadDbModel model = (LoadUnloadDbModel)event. getParamAtIndex(3);
                runEvent(BusinessEventCode.OfflineQuery, hewbNo, TAG,1,model);
              } else{
                runEvent(BusinessEventCode.OfflineQuery, hewbNo, TAG,0);
            }
            }else {
                // A null result is handled like a failed EwbsCheck.
                onEventRunFailed(event);
            }
        }
    }

    /**
     * 检查站点（或其上级站点）是否被标记，同一站点一小时内只提示一次
     * @param str 站点
     */
    private void sitetagCheck(String str){
        SiteTagModel m = TmsSiteTag.getInstance().queryByChecked(str);
        SiteInformModle s = TmsSite.findBySiteCode(str);
        if (m != null) {
            if (checkIsexit(str)) {
                for (CheckSiteTagModel checkModel : checkSiteTagModels) {
                    if (checkModel.getSite().equals(str)) {
                        if (System.currentTimeMillis() - checkModel.getTiptime() > 1 * 3600* 1000) {
                            checkModel.setTiptime(System.currentTimeMillis());
                            showSiteTagCheck(m.getTag_code());
                        }
                    }
                }
            } else {
                checkSiteTagModels.add(new CheckSiteTagModel(str, System.currentTimeMillis()));
                showSiteTagCheck(m.getTag_code());
            }
        } else if (s != null) {
            SiteTagModel p = TmsSiteTag.getInstance().queryByChecked(s.getPARENT_SITE_CODE());
            if (p != null) {
                if (checkIsexit(s.getPARENT_SITE_CODE())) {
                    for (CheckSiteTagModel checkModel : checkSiteTagModels) {
                        if (checkModel.getSite().equals(s.getPARENT_SITE_CODE())) {
                            if (System.currentTimeMillis() - checkModel.getTiptime() > 1 * 3600* 1000) {
                                checkModel.setTiptime(System.currentTimeMillis());
                                showSiteTagCheck(p.getTag_code());
                            }
                        }
                    }
                } else {
                    checkSiteTagModels.add(new CheckSiteTagModel(s.getPARENT_SITE_CODE(), System.currentTimeMillis()));
                    showSiteTagCheck(p.getTag_code());
                }
            }
        }
    }

    /**
     * 是否允许做限制装卸
     * @param resEntity
     * @return
     */
    private boolean limitLoadUnload(EwbNoResEntity resEntity) {
        // A site missing from the local table leaves only the direct code comparisons.
        SiteInformModle resSite = TmsSite.findBySiteCode(resEntity.getDispatchSiteCode());
        // A dispatch or next site missing from the local site table leaves only the direct code
        // tests.
        SiteInformModle nextSite = TmsSite.findBySiteCode(mNextSiteCode);
        if (resSite == null || nextSite == null) {
            return mNextSiteCode.equals(resEntity.getDispatchSiteCode()) || (resSite != null && mNextSiteCode.equals(resSite.getPARENT_SITE_CODE()));
        }
        // An empty parent on the dispatch site becomes the placeholder "Unknow", so a
        // shared-parent match needs real parent codes. For example, dispatch site S1 with parent P
        // and next site S2 with parent P returns true.
        String resSiteLb = resSite.getPARENT_SITE_CODE();
        if (!TextUtils.isEmpty(resSite.getPARENT_SITE_CODE())) {
            resSiteLb = resSite.getPARENT_SITE_CODE();
        }else{
            resSiteLb = "Unknow";
        }
        return mNextSiteCode.equals(resEntity.getDispatchSiteCode()) || mNextSiteCode.equals(resSite.getPARENT_SITE_CODE()) || resSiteLb.equals(nextSite.getPARENT_SITE_CODE());
    }

    /**
     * 成功返回
     */
    private void trans2Success(Event event, String str) throws Exception {
        // A reply that does not parse throws to the UploadLoad branch, which logs it.
        Gson gson = new Gson();
        // BaseResEntity<String>
        BaseResEntity<String> baseResEntity = gson.fromJson(str, new TypeToken<BaseResEntity<String>>() {
        }.getType());

        if (baseResEntity.getCode() == 0) {
            TmsPropInv.getInstance().deleteByEwbsListNo(mEwbListNo,mScanType);

            // The result screen opens only when deleting the task's rows reports success; the
            // task's "2301" receipt rows are then deleted too.
            if (TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbListNo, mScanType)) {
                TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbListNo,"2301"); 

                String mainWeight = (String) event.getReturnParamAtIndex(4);

                String weight = (String) event.getReturnParamAtIndex(3);
                
                String resTralCarNo = (String) event.getReturnParamAtIndex(5);

                // 装车结重
                String[] weightAll = tvCalcWeight.getText().toString().replace("结重/体：", "").split("/");
                // 装车总结重
                String[] weightTower = tvCalcAllWeight.getText().toString().replace("总结重/体：", "").split("/");
                // 如果为35则跳转到装车挂标结果页面.否则跳转到装车结果页面
                if (mScanType.equals("35")) {
                    ActivityEntry.LoadResultHBActivitylaunch(this, mEwbListNo, tralCarNo, mCarNo, mNextSiteName, weightvolumn, frgtNo, carLineName, mNextSiteCode);
                } else {
                    ActivityEntry.LoadResultActivityLaunch(this, mEwbListNo, mSiteName, mNextSiteName, mCarNo,
                            tvWeight.getText().toString().replace("实重：", ""),
                            weightAll[0], mNextSiteCode,nopaper,
                            tvTuoWeight.getText().toString().replace("托/重：", ""), weightTower[0]);
                }
                finish();
            }
        } else {
            // On a non-zero code the local rows stay in place, so the user can confirm again.
            ToastUtil.showError(this, "装车上传失败：" + baseResEntity.getMsg());
        }
        
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        isScan = false;
        String unloginStr = "用户不存在或密码错误";
        String msg = (String) event.getReturnParamAtIndex(0);

        // A login-failure message only gets a dialog telling the user to save and log in again; no
        // other handling follows.
        if (unloginStr.equals(msg)) {
            showDialog("提示", "账号或密码错误，请先暂存再退出程序重新登录", "确定", new OneButtonDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogFragment dialog, View v) {
                }
            });
            return;
        }

        // A batch entry's failed upload still advances the batch and then falls through to the
        // generic connection toast. Outside a batch, the server's message is shown and handling
        // stops.
        if (event.getEventCode() == BusinessEventCode.UploadHewbNoLoad3) {
            String hewbNo = (String) event.getParamAtIndex(0);
            if (isWholeScan && list.contains(hewbNo)) {
                list.remove(hewbNo);
                // 开始扫描子单
                if (list.size() > 0) {
                    addSonBill(list.get(0));
                } else {
                    isWholeScan = false;
                    wholeCollect = "";
                }
            } else {
                ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
                return;
            }
        }

        // Short-circuit evaluation means parameter 2 is read only for UploadReceipt events.
        // Receipt uploads tagged by this screen fail silently, and other failures show a toast.
        if (event.getEventCode() != BusinessEventCode.UploadReceipt || !event.getParamAtIndex(2).equals(TAG)) {
            if (event.getEventCode() == BusinessEventCode.DownloadStore) {
                msg = (String) event.getReturnParamAtIndex(0);
                // A failed stock download still rebuilds the list from whatever rows are already
                // stored.
                flushUI("");
            } else if (event.getEventCode() == BusinessEventCode.UploadLoad || event.getEventCode() == BusinessEventCode.OfflineQuery) {
                msg = (String) event.getReturnParamAtIndex(0);
            } else if (event.getEventCode() == BusinessEventCode.EwbsCheck) {
                // EwbsCheck failures prefix the server text with a contact-the-administrator
                // message.
                msg = "交接单状态查询失败，请尽快联系管理员:"+(String) event.getReturnParamAtIndex(0);
            }else {
                msg = getString(R.string.Server_Connect_Fail);
            }
            ToastUtil.showError(this, msg);
        }
    }
    
    private void exit() {
        // Navigation and finish happen only if the delete reports success.
        if (TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbListNo, mScanType)) {
            TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbListNo,"2301"); 
            MainMenuActivity.launch(this, false);
            finish();
        }
    }

    /**
     * The empty body swallows back presses, so the screen is left only through save, confirm or a
     * void upload.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onLeftButtonClick(View v) {
        onBackPressed();
    }
    
    /**
     * 插入子单扫描数据库并且上传服务器
     *
     * @param hewbNo
     * @param resEntity
     */
    private void insertDb(String hewbNo, EwbNoResEntity resEntity) {
       
        // For each sub-bill the server lists under the waybill, a row that already exists for this
        // task is refreshed, and a missing row is queued. The queued rows are inserted together,
        // then the scanned sub-bill is uploaded and the list and totals are refreshed.
        try {
            String findGroupCode = StringUtils.findGroupCode();
            // This local list holds the new rows; the batch list field is reached through
            // this.list below.
            List<LoadUnloadDbModel> list = new ArrayList<>();
            // 1、插入数据库
            for (int i = 0; i < resEntity.getHewbList().size(); i++) {

                // 子单是否已扫描入库（有可能为换单号）
                boolean hewbNoExist = TmsLoad.getInstance().isHewbNoExist(resEntity.getHewbList().get(i).getHewbNo(), mEwbListNo);
                if (hewbNoExist) {
                    // 子单扫描过则更新变更字段信息
                    TmsLoadUnload.getInstance().updateStore(resEntity.getEwbNo(), mEwbListNo, mScanType, resEntity.getChangeType(), resEntity.getPrintTagFlag(), wholeCollect, getPackType(resEntity));
                } else {
                    LoadUnloadDbModel loadUpUpDbModel = new LoadUnloadDbModel();
                    loadUpUpDbModel.setEwbNo(resEntity.getEwbNo());
                    loadUpUpDbModel.setHewbNo(resEntity.getHewbList().get(i).getHewbNo());
                    loadUpUpDbModel.setEwbsListNo(mEwbListNo);
                    loadUpUpDbModel.setSiteCode(mSiteCode);
                    loadUpUpDbModel.setSiteName(mSiteName);
                    loadUpUpDbModel.setNextSiteCode(mNextSiteCode);
                    loadUpUpDbModel.setNextSiteName(mNextSiteName);
                    loadUpUpDbModel.setCarNo(mCarNo);
                    loadUpUpDbModel.setFrgtNo(frgtNo);
                    loadUpUpDbModel.setCarLineName(carLineName);
                    loadUpUpDbModel.setTralCarNo(tralCarNo);
                    // MainWeight and MainVol come from the waybill, while the sub-bill's Weight is
                    // the calculated weight.
                    loadUpUpDbModel.setMainWeight(String.valueOf(resEntity.getWeight()));
                    loadUpUpDbModel.setMainVol(String.valueOf(resEntity.getVol()));
                    // 子单体积默认为母单体积
                    loadUpUpDbModel.setVol(String.valueOf(resEntity.getVol()));
                    loadUpUpDbModel.setWeight(String.valueOf(resEntity.getCalcWeight()));
                    loadUpUpDbModel.setPiece(String.valueOf(resEntity.getPiece()));
                    loadUpUpDbModel.setServiceType(resEntity.getServicesType());
                    loadUpUpDbModel.setOutStockPiece(String.valueOf(resEntity.getOutStockPiece()));
                    loadUpUpDbModel.setInputType("0");//扫描
                    // 发货网点
                    loadUpUpDbModel.setDispatchSiteCode(resEntity.getDispatchSiteCode());
                    //发货网点上级
                    loadUpUpDbModel.setDisCenterSiteCode(resEntity.getDiscenterSiteCode());

                    loadUpUpDbModel.setCreatedBy(Common.UseId);
                    loadUpUpDbModel.setScanType(mScanType);
                    // 扫描来源
                    loadUpUpDbModel.setScanSourceId("33");
                    
                    // Only the scanned sub-bill is marked "0"; its siblings are stored as "-1" so
                    // later scans of them take the local path in addSonBill.
                    if (hewbNo.equals(resEntity.getHewbList().get(i).getHewbNo())) {
                        // 还未上传服务器
                        loadUpUpDbModel.setStorageStatus("0");
                    } else {
                        loadUpUpDbModel.setStorageStatus("-1");
                    }
                    loadUpUpDbModel.setScanTime(DateUtil.getFormatNowTime());
                    loadUpUpDbModel.setEwbDate(resEntity.getEwbData());
                    loadUpUpDbModel.setDisCenterSiteName(resEntity.getDiscenterSiteName());
                    loadUpUpDbModel.setDispatchSiteName(resEntity.getDispatchSiteName());
                    loadUpUpDbModel.setSendSiteCode(resEntity.getSendSiteCode());
                    loadUpUpDbModel.setSendSiteName(resEntity.getSendSiteName());
                    loadUpUpDbModel.setEncryption(encryption);
                    loadUpUpDbModel.setGroupCode(findGroupCode);
                    loadUpUpDbModel.setPlatform(mPlatform);
                    loadUpUpDbModel.setChangeType(resEntity.getChangeType());
                    loadUpUpDbModel.setPrintTagFlag(resEntity.getPrintTagFlag());
                    loadUpUpDbModel.setNormLoad(normLoad);
                    // 判断是否为整车扫描，是则回写整车标识和理货信息
                    if (isWholeScan && this.list.contains(resEntity.getHewbList().get(i).getHewbNo())) {
                        loadUpUpDbModel.setIswhole("1");
                        loadUpUpDbModel.setTallycollect(wholeCollect);
                    }
                    loadUpUpDbModel.setUDF_13(nopaper);
                    loadUpUpDbModel.setArvSiteBlStore(arvSiteBlStore);
                    loadUpUpDbModel.setPackageType(getPackType(resEntity));

                    list.add(loadUpUpDbModel);
                }
            }

            // A failed insert skips the upload and list refresh, but the receipt check below still
            // runs.
            if (TmsLoadUnload.getInstance().inserts(list)) {
                uploadHewbNo(hewbNo);

                // A new waybill starts with a scan count of "1"; an existing one has its count
                // increased by one.
                int number = isExist(resEntity.getEwbNo());
                if (number == -1) {
                    // 不存在，新增一条
                    // 子单扫描，扫描数量为1,无需比较EwbsNo
                    sonBillAdapterList.add(new SonBillAdapterListBean(resEntity.getEwbNo(), resEntity.getServicesType(),
                            String.valueOf(resEntity.getPiece()), String.valueOf(resEntity.getOutStockPiece()), "1", mScanType));
                } else {
                    // 存在则更新扫描数量
                    int num = Integer.parseInt(sonBillAdapterList.get(number).getScanNum());
                    sonBillAdapterList.get(number).setScanNum(String.valueOf(++num));
                }
                // 根据未转出或者已转出排序
                MyCollections.sort(sonBillAdapterList, new LoadDifferComparator(resEntity.getEwbNo()));
                // 无需判断，永远是把该条记录放到第一个位置
                for (int j = 0; j < sonBillAdapterList.size(); j++) {
                    if (sonBillAdapterList.get(j).getEwbNo().equals(resEntity.getEwbNo())) {
                        if (j != 0) {
                            SonBillAdapterListBean sonBillAdapterListBean = sonBillAdapterList.get(j);
                            sonBillAdapterList.add(0, sonBillAdapterListBean);
                            sonBillAdapterList.remove(j + 1);
                        }
                    }
                }
                
                // The adapter exists after initValue, so this null branch only rebuilds it in case
                // it is missing.
                if (sonBillAdapter != null) {
                    //  刷新列表
                    sonBillAdapter.notifyDataSetChanged();
                } else {
                    sonBillAdapter = new LoadSonBillAdapter(LoadSonBillActivity.this, sonBillAdapterList);
                    listView.setAdapter(sonBillAdapter);
                }
                // 底部信息
                setBottomCount();
            }
            // Runs whether or not the insert succeeded, so a waybill with a paper receipt always
            // gets its "2301" row.
            jugleReceipt(hewbNo,resEntity);
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }
    }

    /**
     * Returns "1" only when packageType is non-empty, the calculated weight is at least 300, and
     * every ';'-separated part contains "托". For example, "托;托盘" at 350 gives "1"; "托;箱" at 350 or
     * "托" at 299 gives "0".
     */
    private String getPackType(EwbNoResEntity resEntity) {
      String result = "0";
        if (!TextUtils.isEmpty(resEntity.getPackageType()) && resEntity.getCalcWeight()>=300.0 ) {

            String[] split = resEntity.getPackageType().split(";");
            if (split.length > 0 ) {
                for (String type : split) {
                    if (!type.contains("托")) {
                        return result;
                    }
                }
            }
            result ="1";
        }
        return result;
    }

    /**
     * 更改单号提示
     */
    private boolean updateBillCodeTips(EwbNoResEntity resEntity) {
        // A re-labelled waybill (printTagFlag 1) whose change type is not "录单" shows the change
        // type and returns false. validation then stops, so nothing is inserted or updated for
        // that scan.
        if (resEntity.getPrintTagFlag() == 1 && !"录单".equals(resEntity.getChangeType())) {
            showDialog(getString(R.string.Tips_Text2,resEntity.getChangeType()), new OneButtonDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogFragment dialog, View v) {
                }
            });
            return false;
        }
        return true;
    }
    
    /**
     * Each listed service type plays its own sound, with "必" sharing the 粤 sound; any other type
     * stays silent.
     */
    private void checkProductType(String serviceType){
        if ("准".equals(serviceType)) {
            ToastUtil.playYunSound(this);
        }else if ("粤".equals(serviceType)){
            ToastUtil.playYueSound(this);
        }else if ("安".equals(serviceType)){
            ToastUtil.playAnSound(this);
        }else if ("必".equals(serviceType)){
            ToastUtil.playYueSound(this);
        }
    }

    /**
     * Parameter 2 of the event is 1 when addSonBill found a local row and 0 otherwise. The local
     * branch refreshes the stored row. The other branch checks the destination against the next
     * site type before inserting, and a next site type other than the three handled ones inserts
     * nothing.
     */
    private void validation(String hewbNo, EwbNoResEntity resEntity,Event event) {
        try {
            if (!updateBillCodeTips(resEntity)) {
                return;
            }
            // 本地已有记录
            if ((int) event.getParamAtIndex(2)==1) {
                LoadUnloadDbModel model = (LoadUnloadDbModel)event. getParamAtIndex(3);
                checkProductType(model.getServiceType());
                // The server's change type, print flag and pack type are written over the stored
                // waybill rows before the scan is recorded.
                TmsLoadUnload.getInstance().updateStore(resEntity.getEwbNo(), mEwbListNo, mScanType, resEntity.getChangeType(), resEntity.getPrintTagFlag(), wholeCollect, getPackType(resEntity));
                update(hewbNo,model);
                jugleReceipt(hewbNo,resEntity);
            } else {
                checkProductType(resEntity.getServicesType());
                // 未知站点类型
                if (mNextSiteType.equals("未知")) {
                    insertDb(hewbNo, resEntity);
                    // 网点
                } else if (mNextSiteType.equals("网点")) {
                    // The dispatch site s and its parent s1 come from the local site table and
                    // supply the parent and store-goods site codes used below.
                    SiteInformModle s = TmsSite.findBySiteCode(resEntity.getDispatchSiteCode());
                    if (s == null) {
                        // A dispatch site missing from the local site table has no parent or
                        // store-goods site, so only the direct code comparisons below can match.
                        s = new SiteInformModle();
                    }
                    SiteInformModle s1 = TmsSite.findBySiteCode(s.getPARENT_SITE_CODE());
                    // With arvSiteBlStore "1", a match on the dispatch site, its parent (only for
                    // site class "21"), or the relevant store-goods site is accepted; anything
                    // else goes to the wrong-send prompt.
                    if ("1".equals(arvSiteBlStore)) {
                        if (mNextSiteCode.equals(resEntity.getDispatchSiteCode())) {
                            insertDb(hewbNo, resEntity);
                        } else {
                            if ("21".equals(s.getSITE_LB())){
                                if (mNextSiteCode.equals(s.getPARENT_SITE_CODE())) {
                                     insertDb(hewbNo, resEntity);
                                }else {
                                    if (mNextSiteCode.equals(s1.getSTORE_GOODS_SITE())) {
                                        insertDb(hewbNo, resEntity);
                                    }else {
                                        tips(hewbNo, resEntity);
                                    }
                                }
                            }else{
                                if (mNextSiteCode.equals(s.getSTORE_GOODS_SITE())) {
                                    insertDb(hewbNo, resEntity);
                                } else {
                                    tips(hewbNo, resEntity);
                                }
                            }
                        }
                    } else {
                        // Without store-goods arrival, the dispatch site or its parent must equal
                        // the next site. Approval type "4" also accepts a match on the send site.
                        if (mNextSiteCode.equals(resEntity.getDispatchSiteCode()) || mNextSiteCode.equals(s.getPARENT_SITE_CODE())) {
                            insertDb(hewbNo, resEntity);
                        } else {
                            if ("4".equals(resEntity.getApprovalReturnType())) {
                                if (resEntity.getSendSiteCode().equals(mNextSiteCode) || mNextSiteCode.equals(s.getPARENT_SITE_CODE())) {
                                    insertDb(hewbNo, resEntity);
                                }else{
                                    ToastUtil.playErrorSound(this);
                                    tips(hewbNo, resEntity);
                                }
                            } else {
                                ToastUtil.playErrorSound(this);
                                tips(hewbNo, resEntity);
                            }
                        }
                    }
                    // 分拨
                } else if (mNextSiteType.equals("分拨")) {
                    // A 分拨 next site is checked against the server route when one is returned;
                    // without a route the sub-bill is inserted directly.
                    if (resEntity.getRouteaArr() != null) {
                        // 路由站点
                        List<EwbNoResEntity.RouterArr> tmpList = resEntity.getRouteaArr();
                        // 按路由判断是否错发
                        wrongValidate(hewbNo, mNextSiteCode, tmpList, resEntity);
                    } else {
                        insertDb(hewbNo, resEntity);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }
    }
    
    /*
     * 判断站点是否错发
     */
    private void wrongValidate(String hewbNo, String nextSiteCode, List<EwbNoResEntity.RouterArr> result, EwbNoResEntity resEntity) {
        
        // Finds this site's position in the route, taking the last match; failing that, the
        // position just before the next site. The sub-bill passes when the route entry after that
        // position is nextSiteCode. For example, route [A,B,C] with this site B and next site C
        // gives num=1 and C at index 2, so it is inserted.
        boolean flag = false;
        int num = -1;
        try {
            // 遍历找出本站
            for (int tmp = 0; tmp < result.size(); tmp++) {
                if (SPUtil.getSiteCode().equals(result.get(tmp).getSiteCode())) {
                    num = tmp;
                    flag = true;
                }
            }
            if (!flag) {
                for (int tmp = 0; tmp < result.size(); tmp++) {
                    if (mNextSiteCode.equals(result.get(tmp).getSiteCode())) {
                        num = tmp - 1;
                        flag = true;
                    }
                }
            }
            if (flag && (num != result.size() - 1) && nextSiteCode.equals(result.get(num + 1).getSiteCode())) {
                insertDb(hewbNo, resEntity);
            } else {
                if (flag){
                    if ("4".equals(resEntity.getApprovalReturnType())) {
                        if (num == result.size()-1 || !mNextSiteCode.equals(result.get(num + 1).getSiteCode())){
                            ToastUtil.playErrorSound(this);
                            tips(hewbNo, resEntity);
                            return;
                        }
                        insertDb(hewbNo, resEntity);
                    } else {
                        ToastUtil.playErrorSound(this);
                        tips(hewbNo, resEntity);
                    }
                }else {
                    ToastUtil.playErrorSound(this);
                    tips(hewbNo, resEntity);
                }
                
            }
        } catch (Exception e) {
            // Any exception during the route check falls back to the wrong-send prompt, without
            // the error sound.
            tips(hewbNo, resEntity);
            LogUtil.error(TAG + e.getMessage());
        }
    }
    
    /**
     * Wrong-send prompt: the confirm button (Button1) inserts the sub-bill anyway, and cancel
     * drops it. isScan was already cleared by the lookup callback.
     */
    private void tips(String hewbNo, EwbNoResEntity resEntity) {
        LogUtil.info(TAG+"下列子单提示错分错发："+hewbNo);
        showDialog(getString(R.string.Tips), getString(R.string.wrong_tips), getString(R.string.cancel), getString(R.string.comfirm),
                new TwoButtonsDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog, View v, int which) {
                        if (which == TwoButtonsDialogFragment.Which_Button1) {
                            insertDb(hewbNo, resEntity);
                        }
                    }
                });
    }

    /**
     * Marks the sub-bill scanned with status "0" through updateScanTime and bumps or adds its
     * waybill in the list. The upload event is sent whether or not the update reported success,
     * and the sort and move-to-top follow.
     */
    private void update(String hewbNo, LoadUnloadDbModel model) {
        String ewbNo = model.getEwbNo();
        // 更新数据库
        if (TmsLoadUnload.getInstance().updateScanTime(hewbNo, "0", mEwbListNo, mScanType, encryption,mPlatform)) {
            //更新list
            int number = isExist(ewbNo);
            if (number == -1) {
                // 不存在，新增一条
                sonBillAdapterList.add(new SonBillAdapterListBean(model.getEwbNo(), model.getServiceType(), model.getPiece(), model.getOutStockPiece(), "1", mScanType,model.getDB_TIME()));
            } else {
                // 存在则更新扫描数量
                int num = Integer.parseInt(sonBillAdapterList.get(number).getScanNum());
                sonBillAdapterList.get(number).setScanNum(String.valueOf(++num));
                // A non-empty service type from the row replaces the bean's service type.
                if (!TextUtils.isEmpty(model.getServiceType())) {
                    sonBillAdapterList.get(number).setServiceType(model.getServiceType());
                }
            }
        }
        uploadHewbNo(hewbNo);
        // 根据未转出或者已转出排序
        MyCollections.sort(sonBillAdapterList, new LoadDifferComparator(ewbNo));
        // 无需判断，永远是把该条记录放到第一个位置
        for (int j = 0; j < sonBillAdapterList.size(); j++) {
            if (sonBillAdapterList.get(j).getEwbNo().equals(ewbNo)) {
                if (j != 0) {
                    SonBillAdapterListBean sonBillAdapterListBean = sonBillAdapterList.get(j);
                    sonBillAdapterList.add(0, sonBillAdapterListBean);
                    sonBillAdapterList.remove(j + 1);
                }
            }
        }
        sonBillAdapter.notifyDataSetChanged();
        // 底部信息
        setBottomCount();
    }
    

    /**
     * Sends the sub-bill to the server with user id 0; the UploadHewbNoLoad3 callbacks use the
     * reply to advance a running batch.
     */
    public synchronized void uploadHewbNo(String hewbNo) {
        // 开始上传服务器
        int useId = 0;
        runEvent(BusinessEventCode.UploadHewbNoLoad3, hewbNo, mScanType, useId,mEwbListNo);
    }
    
    @Override
    protected void onResume() {
        // The list and totals are rebuilt from the database each time the screen returns, for
        // example after the delete, receipt or detail screens.
        super.onResume();
        // 刷新界面
        flushUI("");
        tvMerge.setSelected(true);
    }

    /**
     * Rebuilds the per-waybill list from the task's rows and moves ewbNo, when given, to the top.
     * An empty ewbNo, as from onResume or a stock download, sorts without moving anything.
     */
    private void flushUI(String ewbNo) {

        try {
            sonBillAdapterList.clear();
            
            List<LoadUnloadDbModel> list = TmsLoadUnload.getInstance().findColumnByEwbList(mEwbListNo, mScanType);
            if (list != null && list.size() > 0) {
                // A lone row without a waybill number is the header row written by pause(); it is
                // deleted instead of being shown.
                if (list.size() == 1 && TextUtils.isEmpty(list.get(0).getEwbNo())) {
                    TmsLoadUnload.getInstance().deleteByEwbsListNo(list.get(0).getEwbsListNo(),mScanType);
                }else {
                    for (int i = 0; i < list.size(); i++) {
                        LoadUnloadDbModel loadUpUpDbModel = list.get(i);
                    String ewbStatus = loadUpUpDbModel.getStorageStatus();
                    int result = isExist(loadUpUpDbModel.getEwbNo());
                    // Rows are grouped by waybill, and only rows with status "0" or "1" count as
                    // scanned. For example, rows W1 with status -1, 0 and 1 give a bean created
                    // with "0" and raised twice, to "2".
                    if (result > -1) {
                        // 存在，直接累加
                        if ("1".equals(ewbStatus) || "0".equals(ewbStatus)) {
                            SonBillAdapterListBean bean = sonBillAdapterList.get(result);
                            int num = Integer.parseInt(bean.getScanNum());
                            bean.setScanNum(String.valueOf(++num));
                        }
                        // The first non-empty service type among a waybill's rows fills an empty
                        // bean.
                        if (TextUtils.isEmpty(sonBillAdapterList.get(result).getServiceType())) {
                            if (!TextUtils.isEmpty(loadUpUpDbModel.getServiceType())) {
                                sonBillAdapterList.get(result).setServiceType(loadUpUpDbModel.getServiceType());
                            }
                        }
                    } else {
                        String scanStatus = "0";
                        // 不存在，需要新增一条
                        // 母单是否转出
                        if ("1".equals(ewbStatus) || "0".equals(ewbStatus)) {
                            scanStatus = "1";
                        }
                        SonBillAdapterListBean bean = new SonBillAdapterListBean(loadUpUpDbModel.getEwbNo(), loadUpUpDbModel.getServiceType(), loadUpUpDbModel.getPiece(), loadUpUpDbModel.getOutStockPiece(), scanStatus, mScanType,loadUpUpDbModel.getDB_TIME());
                        sonBillAdapterList.add(bean);
                    }
                }
                    MyCollections.sort(sonBillAdapterList, new LoadDifferComparator(ewbNo));
                }
            }
       
            if (!TextUtils.isEmpty(ewbNo)) {
                for (int j = 0; j < sonBillAdapterList.size(); j++) {
                    if (sonBillAdapterList.get(j).getEwbNo().equals(ewbNo)) {
                        if (j != 0) {
                            SonBillAdapterListBean sonBillAdapterListBean = sonBillAdapterList.get(j);
                            sonBillAdapterList.add(0, sonBillAdapterListBean);
                            sonBillAdapterList.remove(j + 1);
                        }
                    }
                }
            }            
          sonBillAdapter.notifyDataSetChanged();
            // 底部信息
            setBottomCount();
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }

    }

    /**
     * 是否存在
     *
     * @param ewbNo
     * @return -1: 不存在 否则为所在位置
     */
    private int isExist(String ewbNo) {
        // Linear scan that returns the index of the first bean with this waybill number, or -1
        // when there is none.
        int status = -1;
        if (sonBillAdapterList.size() > 0) {
            for (int i = 0; i < sonBillAdapterList.size(); i++) {
                if (sonBillAdapterList.get(i).getEwbNo().equals(ewbNo)) {
                    status = i;
                    break;
                }
            }
        }
        return status;
    }
    
    /** 
     * 
     * @param resEntity
     */
    private void jugleReceipt(String hewb, EwbNoResEntity resEntity) {
        // Only waybills with a receipt number, receipt identification "1", and one of the three
        // paper receipt types create a "2301" row. An existing row is left as it is, and the new
        // row starts at status "-1" until scanned.
        if (!TextUtils.isEmpty(resEntity.getReceipt()) && !TextUtils.isEmpty(resEntity.getReceiptIdentification()) && resEntity.getReceiptIdentification().equals("1")
                && (resEntity.getReceiptType().equals("纸质回单-原单返回") || resEntity.getReceiptType().equals("纸质回单-拍照返回") || "纸质回单-原单、拍照返回".equals(resEntity.getReceiptType()))) {
            // 插入数据库
            LoadUnloadDbModel loadUpUpDbModel = TmsLoadUnload.getInstance().findIsScanByHewbNoAndEwbsListNoAndScanType(resEntity.getReceipt(), mEwbListNo, "2301");
            if (loadUpUpDbModel == null) {
                loadUpUpDbModel = new LoadUnloadDbModel();
                loadUpUpDbModel.setEwbNo(resEntity.getEwbNo());
                loadUpUpDbModel.setHewbNo(resEntity.getReceipt());
                loadUpUpDbModel.setReceiptIdentification(resEntity.getReceiptIdentification());
                loadUpUpDbModel.setEwbsListNo(mEwbListNo);
                loadUpUpDbModel.setStorageStatus("-1");
                loadUpUpDbModel.setScanType("2301");
                loadUpUpDbModel.setScanTime(DateUtil.getDateTime(new Date()));
                loadUpUpDbModel.setNextSiteName(mNextSiteName);
                loadUpUpDbModel.setNextSiteCode(mNextSiteCode);
                loadUpUpDbModel.setFrgtNo(frgtNo);
                loadUpUpDbModel.setCarLineName(carLineName);
                loadUpUpDbModel.setTralCarNo(tralCarNo);
                loadUpUpDbModel.setWeightvolumn(weightvolumn);
                loadUpUpDbModel.setUDF_13(nopaper);

                TmsLoadUnload.getInstance().insert(loadUpUpDbModel);

            }
            // 回单扫描成功之后要判断该单号是否被扫描
            jugleReceiptIsScan(hewb);
        }
    }

    /**
     * 回单扫描成功之后要判断该单号是否被扫描
     *
     */
    private void jugleReceiptIsScan(String hewbNo) {
        // Only a 13-character sub-bill ending in "0001" can prompt. Its receipt number is "1000"
        // plus the first nine characters, and the dialog opens only when that "2301" row exists
        // with status "-1".
        if (hewbNo.length() == 13 && hewbNo.endsWith("0001")) {
            // 回单扫描成功之后要判断该单号是否被扫描
            String fatherNumber = "1000" + hewbNo.substring(0, 9);
            LoadUnloadDbModel loadUpUpDbModel = TmsLoadUnload.getInstance().findIsScanByHewbNoAndEwbsListNoAndScanType(fatherNumber,
                    mEwbListNo, "2301");
            if (loadUpUpDbModel != null && loadUpUpDbModel.getStorageStatus().equals("-1")) {
                // 输入回单号
                showReceiptDialog(fatherNumber);
            }
        }
    }

    /**
     * 显示回单输入dialog
     */
    private void showReceiptDialog(String billCode) {
        // Only one receipt dialog is kept; a previous one is dismissed first.
        if (mRecerptDialog != null && mRecerptDialog.isShowing()) {
            mRecerptDialog.dismiss();
        }
        final LinearLayout dialogView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_input_receipt, null);
        mRecerptDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        mRecerptDialog.setCancelable(false);
        mRecerptDialog.show();
        mRecerptDialog.setContentView(dialogView);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText inside the AlertDialog bring up the
        // soft keyboard.
        mRecerptDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Button btn_left = (Button) dialogView.findViewById(R.id.btn_left);
        Button btn_right = (Button) dialogView.findViewById(R.id.btn_right);
        final EditText rceiptEditText = (EditText) dialogView.findViewById(R.id.etRecept);
        // The expected receipt number is shown as a hint, not filled in, so the user types or
        // scans the value.
        rceiptEditText.setHint(billCode);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 处理回单
                mScanFlag = "1";// 键盘输入
                String hewbNo = rceiptEditText.getText().toString().trim();
                // Manual entry goes through the same check as scanner input, with mScanFlag set to
                // "1".
                inputReceiptBill(hewbNo);
            }
        });

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecerptDialog.dismiss();
            }
        });
    }

    /**
     * Blocking single-button dialog with the error sound; only its button closes it.
     */
    private void showApprovalDialog(String msg) {
        if (mApproval != null && mApproval.isShowing()) {
            mApproval.dismiss();
        }
        final LinearLayout dialogView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_aapproval, null);
        mApproval = new AlertDialog.Builder(this, R.style.MyDialog).create();
        mApproval.setCancelable(false);
        mApproval.show();
        ToastUtil.playErrorSound(this);
        mApproval.setContentView(dialogView);
        Button btn_left = (Button) dialogView.findViewById(R.id.btn_left);

        TextView textView = (TextView) dialogView.findViewById(R.id.tv_erroInfo);
        textView.setText(msg);

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApproval.dismiss();
            }
        });
    }
    
    private void showSiteTagCheck(String msg) {
        if (msiteTagDialog != null && msiteTagDialog.isShowing()) {
            msiteTagDialog.dismiss();
        }
        final LinearLayout dialogView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_tztf, null);
        msiteTagDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        msiteTagDialog.setCancelable(false);
        msiteTagDialog.show();
        ToastUtil.playErrorSound(this);
        msiteTagDialog.setContentView(dialogView);
        Button btn_left = (Button) dialogView.findViewById(R.id.btn_left);

        TextView textView = (TextView) dialogView.findViewById(R.id.tv_erroInfo);
        switch (msg){
            case "TZTF_H":
                textView.setText("该网点被标记为【偷重偷方（高）】，请注意!!");
                break;
            case "TZTF_M":
                textView.setText("该网点被标记为【偷重偷方（中）】，请注意！！");
                break;
            case "TZTF_L":
                textView.setText("该网点被标记为【偷重偷方（低）】，请注意!!");
                break;
        }

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msiteTagDialog.dismiss();
            }
        });
    }

    private boolean checkIsexit(String str) {
        for (CheckSiteTagModel siteTagModel : checkSiteTagModels) {
            if (siteTagModel.getSite().equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 输入回单单号
     * @param receipNumber 回单单号
     */
    private void inputReceiptBill(String receipNumber) {
        // The number must pass isReceiptBill and already have a "2301" row, which is created when
        // its sub-bill is scanned. Otherwise it asks for the sub-bill first.
        boolean receiptBill = RegexTool.isReceiptBill(receipNumber);
        if (!receiptBill) {
            ToastUtil.showError(YUNDAApplication.getInstance(), "请扫描正确单号标签");// 反馈他错误即可
            return;
        }

        //  1、先查询该运单是否已经绑定回单
         LoadUnloadDbModel loadUpUpDbModel = TmsLoadUnload.getInstance().findIsScanByHewbNoAndEwbsListNoAndScanType(receipNumber,mEwbListNo,"2301");
        if (loadUpUpDbModel == null) {
            // 请先扫子单号
            ToastUtil.showError(YUNDAApplication.getInstance(), "请先扫描子单号！");
        } else {
            // 已经绑定回单
            if (loadUpUpDbModel.getStorageStatus().equals("-1")) {
                // The in-memory row is changed to match the database update, so the uploaded copy
                // carries status "0", the scan time and the input type.
                loadUpUpDbModel.setStorageStatus("0");
                loadUpUpDbModel.setScanTime(DateUtil.getDateTime(new Date()));
                loadUpUpDbModel.setInputType(mScanFlag);
                TmsLoadUnload.getInstance().updateStatusAndScanTime(receipNumber,mEwbListNo,"2301","0",mScanFlag,DateUtil.getDateTime(new Date()));
                List<LoadUnloadDbModel> list = new ArrayList<>();
                list.add(loadUpUpDbModel);
                // The receipt is uploaded with this screen's tag, so a failure raises no toast in
                // onEventRunFailed.
                runEvent(BusinessEventCode.UploadReceipt, "2301", list,TAG);
                mRecerptDialog.dismiss();
            } else {
                // 该回单已扫描
                ToastUtil.showError(YUNDAApplication.getInstance(), "该回单已扫描！");
            }
        }
    }


    /**
     * 设置底部信息
     */
    private void setBottomCount() {
        // Refreshes the bottom totals from database aggregates. An exception is logged and leaves
        // any views not yet set unchanged.
        try {
            tvMerge.setText(String.format("合票/件：%1$s", sonBillAdapter.getMergeCount()));

            // 装票/件
            String scanCount = TmsLoadUnload.getInstance().findScanCountByEwbsListNo(mEwbListNo, mScanType);
            // Keeps the text before the last "/": for example, "12/30/5" becomes "12/30".
            tvScan.setText(String.format("装票/件：%1$s", scanCount.substring(0, scanCount.lastIndexOf("/"))));

            // 实重：XX.XX
            List<String> list = TmsLoadUnload.getInstance().findWeightAndVolumeByEwbsListNo(mEwbListNo, mScanType);
            List<String> list00 = TmsLoadUnload.getInstance().findWeightAndVolumeByEwbsListNoWithoutType(mEwbListNo, mScanType,"0");
            List<String> list01 = TmsLoadUnload.getInstance().findWeightAndVolumeByEwbsListNoWithoutType(mEwbListNo, mScanType,"1");
            // Positions used: list[0] fills 实重 and weightvolumn, list[1] fills 总结重/体, list00[1]
            // fills 结重/体, and list01[0] fills 托/重.
            if (list != null && list.size() > 0) {
                tvWeight.setText(String.format("实重：%1$s", list.get(0)));
                weightvolumn = list.get(0);
                // 结重算：XX.XX/体
                tvCalcWeight.setText(String.format("结重/体：%1$s", list00.get(1)));
                // 托/重： 2/XX.XX
                tvTuoWeight.setText(String.format("托/重：%1$s", list01.get(0)));
                tvCalcAllWeight.setText(String.format("总结重/体：%1$s", list.get(1)));
            } else {
                tvWeight.setText(String.format("实重：%1$s", "0.0/0.0"));
                // 结重算：XX.XX
                tvCalcWeight.setText(String.format("结重/体：%1$s", "0.0/0.0"));
                // 托/重： 2/XX.XX
                tvTuoWeight.setText(String.format("托/重：%1$s", "0/0.0"));
                tvCalcAllWeight.setText(String.format("总结重/体：%1$s", "0.0/0.0"));
            }
            // The third entry is the loaded weight compared with normLoad after each scan.
            isLoadWeight = list.get(2);
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Opens details only when the scanned count is below the piece count. For example, scanned
        // "3" and piece "5" give -2, so details open; "5" and "5" give 0, so nothing happens.
        int total = Integer.parseInt(sonBillAdapterList.get(position).getScanNum()) - Integer.parseInt(sonBillAdapterList.get(position).getPiece());
        if (total < 0) {
            // 跳转到详情界面
            ActivityEntry.sonBillDetailsActivityLaunch(this, sonBillAdapterList.get(position).getEwbNo(), mEwbListNo, mScanType);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key runs the empty onBackPressed, and the key event is still passed to the
            // superclass.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);

        // A successful result under request code 0 replaces the batch list and tally value. A
        // non-empty list starts the batch with its first entry.
        if (Activity.RESULT_OK == resultCode && requestCode == 0) {
            list = dataIntent.getStringArrayListExtra("List");
            wholeCollect = dataIntent.getStringExtra("collect");
            if (list != null && list.size() > 0) {
                isWholeScan = true;
                addSonBill(list.get(0));
            }
        }
    }
 }
