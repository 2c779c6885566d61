/*
 * Runs a load-scanning screen where child bill barcodes are checked against the server and
 * recorded locally under one load task, whose number and sites arrive through the launching
 * intent. A barcode goes from onGetBarcode to scan, which looks up the local row; an unknown child
 * triggers an OfflineQuery event whose answer reaches onEventRunSuccess, then validation or
 * wrongValidate for a route check, then insertDb. insertDb writes one row per child of the main
 * waybill and queues a single-child upload. sonBillAdapterList holds one entry per main waybill
 * and is rebuilt from the database on every resume, while isScan blocks new barcodes until a query
 * answers. Confirm sends UploadLoad, and its success handler queues leftover child uploads, clears
 * the task's local rows and opens the result screen.
 */
package com.selderix.yunda_express.activity.business.load;

import android.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selderix.corelib.dialog.OneButtonDialogFragment;
import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.activity.business.load.Bean.SonBillAdapterListBean;
import com.selderix.yunda_express.activity.business.load.Bean.SonBillBean;
import com.selderix.yunda_express.activity.business.load.adapter.SonBillAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.model.SiteInformModle;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BaseResEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.DialogUtils;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.collectionsort.DifferComparator;
import com.selderix.yunda_express.util.collectionsort.MyCollections;
import com.selderix.yunda_express.util.common.Common;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Item clicks are handled here as well, so tapping a main waybill row can open its child detail
 * screen.
 */
public class LoadSonBillActivity2 extends BaseScanActivity implements AdapterView.OnItemClickListener {
    public static final String TAG = "[LoadSonBillActivity2]";
    /**
     * Current and next site values from the intent; every row written by insertDb and pause
     * carries them, and the next site also drives the route checks.
     */
    private String site_name, site_code, next_site_name, next_site_code;
    /**
     * Main waybill of the latest scan: set by scan, cleared to an empty string on an invalid
     * barcode, and reset by refreshView to the first list entry after sorting.
     */
    private String exEwbNo;
    /**
     * mEwbListNo is the task key and mScanType the scan type; together they filter every database
     * lookup this screen makes.
     */
    private String mEwbListNo, mScanType;
    private String mCarNo;
    private ListView listView;
    /**
     * One entry per main waybill, shared with the adapter, so the list must be changed in place
     * and followed by notifyDataSetChanged.
     */
    private List<SonBillAdapterListBean> sonBillAdapterList = new ArrayList<>();
    private SonBillAdapter sonBillAdapter;
    private TextView tvMerge, tvScan, tvWeight, tvCalcWeight;
    /**
     * 是否正在查询（查询期间不允许重复扫描）
     */
    private boolean isScan = false;

    @Override
    protected void initValue() {
        setTitle(getString(R.string.Load_Scan_Title_2));
        // Fixed for this screen and passed to every database call and upload event.
        mScanType = "21";

        mEwbListNo = getIntent().getStringExtra("taskNo");
        mCarNo = getIntent().getStringExtra("carNo");
        site_name = getIntent().getStringExtra("site_name");
        site_code = getIntent().getStringExtra("site_code");
        next_site_name = getIntent().getStringExtra("next_site_name");
        next_site_code = getIntent().getStringExtra("next_site_code");

        // The adapter wraps the same list object that refreshView, scan and insertDb change later.
        sonBillAdapter = new SonBillAdapter(this, sonBillAdapterList);
        listView.setAdapter(sonBillAdapter);

        initListener();
    }

    private void initListener() {
        // Registers the event codes whose results onEventRunSuccess and onEventRunFailed handle
        // below.
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);

        registerCodeForEventListener(BusinessEventCode.UploadLoad);
        // 单票上传
        registerCodeForEventListener(BusinessEventCode.UploadHewbNoLoad);
        //合票总上传
        registerCodeForEventListener(BusinessEventCode.UploadAllLoadHewbNo);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnBack://关闭本页面
                onBackPressed();
                break;
            case R.id.btnConfirm://提交
                confirm();
                break;
//                保存
            case R.id.btnSave:
//                暂时保存数据
                pause();
                break;
            case R.id.btnDelete://删除
                // The delete screen receives only the scan type, not the task number.
                ActivityEntry.loadDel(this, mScanType);
                break;
            case R.id.btn_Cargo://货物数据列表
                ActivityEntry.cargoQuantityManage(this);
                break;
            case R.id.btnAdd:
                // Only the first button of this dialog opens the add screen; exEwbNo goes along as
                // the current main waybill.
                showDialog(getString(R.string.Tips_Text1),
                        new TwoButtonsDialogFragment.OnClickListener() {
                            @Override
                            public void onClick(DialogFragment fragment, View view, int which) {
                                if (which == TwoButtonsDialogFragment.Which_Button0) {
                                    ActivityEntry.LoadAddSonBillActivityLaunch(LoadSonBillActivity2.this, mEwbListNo, mCarNo, next_site_name, next_site_code, mScanType,exEwbNo);
                                }
                            }
                        });
                break;
        }
    }

    /**
     * 提交
     */
    private void confirm() {
        // Loads this task's rows with status "0"; a null result stops the submit, but an empty
        // list still goes on to the dialogs.
        List<LoadUnloadDbModel> ewbNolist = TmsLoadUnload.getInstance().findByScanTypeAndEwbsListNoStatus(mScanType, mEwbListNo, "0");

        try {
            if (ewbNolist == null) {
                ToastUtil.showError(this, getString(R.string.stat_null_data));
                return;
            }
            // When children are still unscanned, the confirming button is button 1 of a four-text
            // dialog; otherwise it is button 0 of the short dialog, so the two listeners check
            // different indexes.
            int notCompleteCount = sonBillAdapter.getNotCompleteCount();
            if (notCompleteCount > 0) {
                showDialog(getString(R.string.Tips),
                        getString(R.string.Load_Scan_Not_Complete, notCompleteCount),
                        getString(R.string.cancel),
                        getString(R.string.comfirm),
                        new TwoButtonsDialogFragment.OnClickListener() {
                            @Override
                            public void onClick(DialogFragment fragment, View view, int which) {
                                if (which == TwoButtonsDialogFragment.Which_Button1) {
                                    submit();
                                }
                            }
                        });
            } else {
                showDialog(getString(R.string.Tips_Text0),
                        new TwoButtonsDialogFragment.OnClickListener() {
                            @Override
                            public void onClick(DialogFragment fragment, View view, int which) {
                                if (which == TwoButtonsDialogFragment.Which_Button0) {
                                    submit();
                                }
                            }
                        });
            }
        } catch (Exception e) {
            LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
        }
    }

    /**
     * 提交上传
     */
    private void submit() {
        // The progress dialog is dismissed by the UploadLoad branch of onEventRunSuccess or by
        // onEventRunFailed.
        showProgress(getString(R.string.uploading));
        runEvent(BusinessEventCode.UploadLoad, mScanType, mEwbListNo);
    }

    /**
     * 暂存
     */
    private void pause() {
        showDialog("提示", getString(R.string.Pause_Data_Confirm), getString(R.string.cancel),
                getString(R.string.comfirm),
                new TwoButtonsDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(DialogFragment fragment, View view, int which) {
                        if (which == TwoButtonsDialogFragment.Which_Button1) {
                            // With no scanned bills, a placeholder row holding only task and site
                            // data (status "-1", no waybill) is stored so the task still exists;
                            // refreshView deletes such a lone row when it finds it.
                            if (sonBillAdapterList.size() == 0) {
//                                没有扫描单据时，保存提货任务单号
                                LoadUnloadDbModel item = new LoadUnloadDbModel();
                                item.setEwbsListNo(mEwbListNo);
                                item.setSiteCode(site_code);
                                item.setSiteName(site_name);
                                item.setNextSiteCode(next_site_code);
                                item.setNextSiteName(next_site_name);
                                item.setCarNo(mCarNo);
                                item.setScanType(mScanType);
                                item.setStorageStatus("-1");
                                TmsLoadUnload.getInstance().insert(item);
                            }
                            ToastUtil.showSuccess(LoadSonBillActivity2.this, getString(R.string.Pause_Data_Success));
                            // The toast and the return to the menu happen whether or not anything
                            // was inserted.
                            ActivityEntry.LoadMenuActivityLaunch(LoadSonBillActivity2.this);
                            finish();

                        }
                    }
                });
    }

    /**
     * 单票上传
     */
    public void uploadHewbNo(String hewbNo) {

        // Failures of this event are silent, because onEventRunFailed skips its toast for
        // UploadHewbNoLoad.
        runEvent(BusinessEventCode.UploadHewbNoLoad, hewbNo, mScanType, 0);
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
            // scan passes TAG as parameter 1, so only query results started from this screen are
            // handled; parameter 0 is the scanned child number.
            if (TAG.equals(event.getParamAtIndex(1))) {
                dismissProgress();
                // Clearing the flag here lets the next barcode through, even if parsing below
                // throws.
                isScan = false;
                try {
                    SonBillBean sonBillBean = SonBillBean.of((EwbNoResEntity) event.getReturnParamAtIndex(0));
                    // Only the first waybill entry in the reply is used.
                    SonBillBean.PdaewbinfoBean pdaewbinfoBean = sonBillBean.getPdaewbinfo().get(0);
//                    子单号
                    String hewbNo = (String) event.getParamAtIndex(0);
                    // An empty child list means the server does not know this child; its local
                    // rows are removed and the list is rebuilt around its main waybill, and the
                    // toast shows only when the delete reports success.
                    if (pdaewbinfoBean.getHewbList().isEmpty()) {
//                        扫描的子单号不存在与服务器中
                        if (TmsLoadUnload.getInstance().deleteByHewbNo(hewbNo, mScanType)) {
                            String ewbNo = StringUtils.getEwbNoFromHewbNo(hewbNo);
                            refreshView(ewbNo);
                            ToastUtil.showError(this, getString(R.string.Download_Data_Null));
                        }
                    } else {
//                        校验线路后保存
                        validation(hewbNo, pdaewbinfoBean);
                    }

                } catch (Exception e) {
                    LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
                }

            }
        } else if (event.getEventCode() == BusinessEventCode.UploadLoad) {
            dismissProgress();
            // Return parameter 0 is the raw response text; the fixed message compared here stops
            // the flow before any parsing or child upload.
            String str = (String) event.getReturnParamAtIndex(0);
            if (str.equals("没有可上传的数据")) {
                ToastUtil.showError(this, "失败：" + str);
                return;
            }
            // All children not yet uploaded are queued before the response is parsed, so this runs
            // even when the load upload code is not 0.
            List<LoadUnloadDbModel> loadUnloadList = TmsLoadUnload.getInstance().findAllNotUploadHewbNo(mEwbListNo, mScanType);
            // A null list skips the batch child upload; failures of that event also show no toast.
            if (loadUnloadList != null) {
                runEvent(BusinessEventCode.UploadAllLoadHewbNo, loadUnloadList, mScanType);
            }

            BaseResEntity loadEntity;
            try {
                // A response code of 0 counts as success; any other code shows the server message,
                // and a parse failure is only logged.
                loadEntity = new Gson().fromJson(str, BaseResEntity.class);
                if (loadEntity.getCode() == 0) {

//                    删除暂存记录
                    if (TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbListNo, mScanType)) {
//                        调转装车结果界面
                        String calcWeight = (String) event.getReturnParamAtIndex(3);
                        String weight = (String) event.getReturnParamAtIndex(4);
                        ActivityEntry.LoadResultActivityLaunch(this, mEwbListNo, site_name, next_site_name, mCarNo, calcWeight, weight, next_site_code, "0", "0/0", calcWeight);
                        finish();
                    }
                } else
                    ToastUtil.showError(this, "装车上传失败：" + loadEntity.getMsg());
            } catch (Exception e) {
                LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
            }

        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        // Only a failed query resets isScan; a failed upload leaves the scan state as it is.
        if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
//            查询失败后允许重新扫描
            isScan = false;
        }
        // The two child-upload events fail without a toast or progress dismissal; every other
        // failure shows a connection error.
        if(event.getEventCode()!=BusinessEventCode.UploadHewbNoLoad &&
            event.getEventCode()!=BusinessEventCode.UploadAllLoadHewbNo){
            dismissProgress();
            ToastUtil.showError(this, getString(R.string.Server_Connect_Fail));
        }

    }

    @Override
    public void onBackPressed() {
        // Leaving requires a fixed code typed into the dialog; a match deletes all local rows of
        // this task and returns to the menu, any other text shows an error, and the right button
        // does nothing.
        DialogUtils.showInputDialog(this, getString(R.string.Unload_Scan_Back),
                new DialogUtils.IInputDialogListener() {
                    @Override
                    public void onClickLeft(String result) {
                        // If the delete reports false, the screen stays open even though the code
                        // matched.
                        if (result.equals("159357")) {
                            if (TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbListNo, mScanType)) {
                                finish();
                                ActivityEntry.LoadMenuActivityLaunch(LoadSonBillActivity2.this);
                            }
                        } else
                            ToastUtil.showError(LoadSonBillActivity2.this, getString(R.string.Unload_Scan_Code_Wrong));
                    }

                    @Override
                    public void onClickRight() {

                    }
                });
    }

    @Override
    protected void onLeftButtonClick(View v) {
        // The title bar's left button goes through the same code dialog as the back key.
        onBackPressed();
    }

    /**
     * 保存子单号到数据库
     *
     * @param hewbNo
     * @param pda
     */
    private void insertDb(String hewbNo, SonBillBean.PdaewbinfoBean pda) {
        try {
            // One group code is shared by every row written in this batch.
            String tskGroup = StringUtils.findGroupCode();
            List<LoadUnloadDbModel> list = new ArrayList<>();
            LoadUnloadDbModel item;
            // Builds one row per child of the main waybill, copying the main data onto each;
            // Weight takes CALC_WEIGHT while MainWeight takes WEIGHT, and both volume fields take
            // VOL.
            for (int i = 0; i < pda.getHewbList().size(); i++) {
                item = new LoadUnloadDbModel();
                item.setEwbNo(pda.getEWB_NO());
                item.setHewbNo(pda.getHewbList().get(i).getHEWB_NO());
                item.setEwbsListNo(mEwbListNo);
                item.setSiteCode(site_code);
                item.setSiteName(site_name);
                item.setNextSiteCode(next_site_code);
                item.setNextSiteName(next_site_name);
                item.setCarNo(mCarNo);
                item.setMainWeight(String.valueOf(pda.getWEIGHT()));
                item.setMainVol(String.valueOf(pda.getVOL()));
                item.setVol(String.valueOf(pda.getVOL()));
                item.setWeight(String.valueOf(pda.getCALC_WEIGHT()));
                item.setPiece(String.valueOf(pda.getPIECE()));
                item.setServiceType(pda.getSERVICES_TYPE());
                item.setOutStockPiece(String.valueOf(pda.getOUT_STOCK_PIECE()));
                item.setInputType("0");
                item.setDispatchSiteCode(pda.getDISPATCH_SITE_CODE());
                item.setDisCenterSiteCode(pda.getDIS_CENTER_SITE_CODE());
                item.setCreatedBy(Common.UseId);
                item.setScanType(mScanType);
                item.setScanSourceId("33");
                // Only the scanned child is marked loaded; for a main with children A, B and C
                // where B was scanned, B gets "0" and A and C get "-1".
                if (hewbNo.equals(pda.getHewbList().get(i).getHEWB_NO())) {
//                更新当前扫描的子单状态为已装车
                    item.setStorageStatus("0");
                } else {
//                未扫描子单状态为未装车
                    item.setStorageStatus("-1");
                }
                item.setScanTime(DateUtil.getFormatNowTime());
                item.setEwbDate(pda.getEWB_DATE());
                item.setDisCenterSiteName(pda.getDIS_CENTER_SITE_NAME());
                item.setDispatchSiteName(pda.getDISPATCH_SITE_NAME());
                item.setSendSiteCode(pda.getSEND_SITE_CODE());
                item.setSendSiteName(pda.getSEND_SITE_NAME());
                item.setGroupCode(tskGroup);
                list.add(item);
            }
//            删除主单号下的所有子数据
            if (TmsLoadUnload.getInstance().deleteByEwbNo(pda.getEWB_NO(), mEwbListNo, mScanType)) {
                if (TmsLoadUnload.getInstance().inserts(list)) {
//                    子单号上传
                    uploadHewbNo(hewbNo);
                    // A new list entry with count "1" is appended without checking isExist, then
                    // the list is re-sorted around this main waybill.
                    sonBillAdapterList.add(new SonBillAdapterListBean(pda.getEWB_NO(), pda.getSERVICES_TYPE(), String.valueOf(pda.getPIECE()), String.valueOf(pda.getOUT_STOCK_PIECE()), "1", mScanType));
                    MyCollections.sort(sonBillAdapterList, new DifferComparator(pda.getEWB_NO()));

                    // The null branch builds the adapter if it was never set up.
                    if (sonBillAdapter != null) {
                        sonBillAdapter.notifyDataSetChanged();
                    } else {
                        sonBillAdapter = new SonBillAdapter(this, sonBillAdapterList);
                        listView.setAdapter(sonBillAdapter);
                    }
                    setBottomCount();
                }
            }
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }
    }

    /**
     * 合票逻辑验证
     *
     * @param hewbNo
     * @param pdaewbinfoBean
     */
    private void validation(String hewbNo, SonBillBean.PdaewbinfoBean pdaewbinfoBean) {
        try {
            // Without site data for the next site, the bill is saved with no route check.
            final SiteInformModle siteInformModle = TmsSite.findBySiteCode(next_site_code);
            if (siteInformModle != null) {
//        下一站是网点还是分拨中心
                if (StringUtils.getSiteType(next_site_code).contains("网点")) {
//            当前选择的下一站名称就是从服务器收到的中转站进入，直接录入数据库
//当前下一站为分拨网点下的子网点
                    if (next_site_name.equals(pdaewbinfoBean.getDISPATCH_SITE_NAME()) || siteInformModle.getPARENT_SITE_CODE().equals(pdaewbinfoBean.getDISPATCH_SITE_CODE())) {
//                当前的类似于获取了一个正确的订单信息，这个时候就可以直接保存数据库了不用在判断
                        insertDb(hewbNo, pdaewbinfoBean);
                    } else {
                        ToastUtil.playErrorSound(this);
                        showDialog(getString(R.string.Tips),
                                getString(R.string.wrong_tips),
                                getString(R.string.cancel),
                                getString(R.string.comfirm),
                                new TwoButtonsDialogFragment.OnClickListener() {
                                    @Override
                                    public void onClick(DialogFragment fragment, View view, int which) {
                                        if (which == TwoButtonsDialogFragment.Which_Button1) {
                                            insertDb(hewbNo, pdaewbinfoBean);
                                        }
                                    }
                                });

                    }
                } else if (StringUtils.getSiteType(next_site_code).contains("分拨")) {
                    // Without a route line, the bill is saved directly.
                    if (pdaewbinfoBean.getRtLine() != null) {
                        SonBillBean.RtLineBean littleTrunkLineBean = pdaewbinfoBean.getRtLine();
                        wrongValidate(hewbNo, next_site_name, littleTrunkLineBean, pdaewbinfoBean);
                    } else {
                        insertDb(hewbNo, pdaewbinfoBean);
                    }
                }
            } else {
                insertDb(hewbNo, pdaewbinfoBean);
            }


        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }
    }

    /**
     * 接受传递过来的网点信息和线路信息和运单中存在的线路信息进行匹配
     * 从分拨进入合理的进去子网点（当前经过的子网点必须是下一站的上一个网点）
     *
     * @param data         下一站网点
     * @param littleLine   运单线路
     * @param pdaewbinfoBean 运单数据
     */
    private void wrongValidate(String hewbNo, String data, SonBillBean.RtLineBean littleLine, SonBillBean.PdaewbinfoBean pdaewbinfoBean) {
        int index = -1;
        boolean isFind = false;
        try {
//            获取当前网点在线路上的序号
            for (int i = 0; i < littleLine.getViaArray().size(); i++) {
                if ((SPUtil.getSiteName()).equals(littleLine.getViaArray().get(i).getVIA_SITE_NAME())) {
                    isFind = true;
                    index = i;
                }
            }
            // If the current site is not on the route, the user can still force the save through
            // button 1.
            if (!isFind) {
                ToastUtil.playErrorSound(this);
                showDialog(getString(R.string.Tips),
                        getString(R.string.wrong_tips),
                        getString(R.string.cancel),
                        getString(R.string.comfirm),
                        new TwoButtonsDialogFragment.OnClickListener() {
                            @Override
                            public void onClick(DialogFragment fragment, View view, int which) {
                                if (which == TwoButtonsDialogFragment.Which_Button1) {
                                    insertDb(hewbNo, pdaewbinfoBean);
                                }
                            }
                        });
            } else if(index + 1 < littleLine.getViaArray().size() && data.equals(littleLine.getViaArray().get(index + 1).getVIA_SITE_NAME())) {
//                匹配成功--线路上当前网点的下一站就是当前选择的下一站
                insertDb(hewbNo, pdaewbinfoBean);
            } else {
//                    匹配失败
                ToastUtil.playErrorSound(this);
                showDialog(getString(R.string.Tips),
                        getString(R.string.wrong_tips),
                        getString(R.string.cancel),
                        getString(R.string.comfirm),
                        new TwoButtonsDialogFragment.OnClickListener() {
                            @Override
                            public void onClick(DialogFragment fragment, View view, int which) {
                                if (which == TwoButtonsDialogFragment.Which_Button1) {
                                    insertDb(hewbNo, pdaewbinfoBean);
                                }
                            }
                        });


            }

        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }
    }

    /**
     * 合票
     *
     * @param bar
     */
    private void scan(String bar,String exNo) {
        // Recorded before the lookup, so the next barcode is compared against this main waybill
        // whatever the outcome.
        exEwbNo=exNo;
        // Status of the local row decides the path: none means query the server, "-1" means known
        // but not loaded, "0" loaded, "1" uploaded.
        LoadUnloadDbModel dbModel = TmsLoadUnload.getInstance().findIsScanByHewbNoAndEwbsListNoAndScanType(bar, mEwbListNo, mScanType);
//      不存在则从服务器进行查询
        if (dbModel == null) {
            // Further barcodes are dropped until the query's success or failure handler clears
            // this flag.
            isScan = true;
            showProgress(getString(R.string.searching));
            runEvent(BusinessEventCode.OfflineQuery, bar, TAG);
//            存在已经装车信息并且还未上传
        } else if (dbModel.getStorageStatus().equals("-1")) {
            // Marks the child as loaded with a new scan time; the list changes only if the update
            // reports true.
            if (TmsLoadUnload.getInstance().updateScanTime(bar, "0", mEwbListNo, mScanType,encryption,"")) {
                // A main waybill not yet listed starts at count 1; otherwise its count goes up by
                // one, for example from "2" to "3".
                int pos = isExist(exNo);
                //用于判断当前数据库里面是否有已存储的子单，如果有，不需要再重新加入
                if (pos == -1) {
                    //主单号所对应的子单数量又是1则第一次加入
                    sonBillAdapterList.add(new SonBillAdapterListBean(dbModel.getEwbNo(), dbModel.getServiceType(), dbModel.getPiece(), dbModel.getOutStockPiece(), "1", mScanType));
                } else {
                    //已存在的主单所对应的子单数量加1
                    int scanNum = Integer.parseInt(sonBillAdapterList.get(pos).getScanNum()) + 1;
                    sonBillAdapterList.get(pos).setScanNum(String.valueOf(scanNum));
                }
                MyCollections.sort(sonBillAdapterList, new DifferComparator(exNo));
                sonBillAdapter.notifyDataSetChanged();
                setBottomCount();
            }
//            子单号上传
            uploadHewbNo(bar);
//            当前已经在合票数据库里面存在
        } else if (dbModel.getStorageStatus().equals("0")) {
            // Other status values fall through with no message.
            ToastUtil.showError(this, getString(R.string.Unload_Scan_Already));
//            当前子单已经从服务器上传成功
        } else if (dbModel.getStorageStatus().equals("1")) {
            ToastUtil.showError(this, getString(R.string.Upload_Success));
        }
    }

    @Override
    public synchronized void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        if (isScan) {
            return;
        }
        // Clearing exEwbNo on an invalid barcode means the next valid one skips the completeness
        // check.
        if (!RegexTool.isValidBill(barcode)) {
            exEwbNo="";
            ToastUtil.showErrorWithVibrate(LoadSonBillActivity2.this, getString(R.string.sonBillError));
            return;
        }
        // The main waybill number is derived from the child barcode.
        String exNo=StringUtils.getEwbNoFromHewbNo(barcode);
//        子单逻辑修改后，如果改变主单号 判断当前主单下的数量是否全部扫描数完成（未完成不允许扫描下一个主运单号下的子单）
        if (!TextUtils.isEmpty(exEwbNo) && !exNo.equals(exEwbNo)) {
            // On switching to another main waybill, the previous one's unscanned count is checked;
            // the dialog's only button still calls scan, so the switch is warned about but goes
            // ahead.
            int notCompleteCount=sonBillAdapter.isScanComplete(exEwbNo);
            if(notCompleteCount!=0){
                ToastUtil.playErrorSound(this);
                showDialog(exEwbNo + "主单还剩余" + notCompleteCount + "件子单未扫描，请扫描完成!", new OneButtonDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(DialogFragment fragment, View view) {
                        scan(barcode,exNo);
                    }
                });
            }else {
                scan(barcode,exNo);
            }
        } else {
            scan(barcode,exNo);
        }
    }

    @Override
    protected void initUI() {
        // btnAdd is kept as a local so its visibility can be set below.
        Button btnAdd =  (Button) findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(this);
        findViewById(R.id.btnDelete).setOnClickListener(this);
        findViewById(R.id.btn_Cargo).setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnConfirm).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
        tvMerge = (TextView) findViewById(R.id.tvMerge);
        tvScan = (TextView) findViewById(R.id.tvScan);
        tvWeight = (TextView) findViewById(R.id.tvWeight);
        tvCalcWeight = (TextView) findViewById(R.id.tvCalcWeight);
        listView = (ListView) findViewById(R.id.list_sonBill);
        Date date=new Date();
        // The Add button is hidden whenever DateUtil.compare returns true for the current time.
        if(DateUtil.compare(date)){
            btnAdd.setVisibility(View.GONE);
        }else{
            btnAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds from the database on every resume, so changes made in the add, delete or detail
        // screens show on return.
        refreshView("");
        tvMerge.setSelected(true);
    }

    /**
     * 刷新已扫描数据列表
     */
    private void refreshView(String ewbNo) {
        try {
            // The shared list is cleared before rebuilding; the adapter is notified at the end
            // even when nothing is found.
            sonBillAdapterList.clear();
            List<LoadUnloadDbModel> listDb = TmsLoadUnload.getInstance().findColumnByEwbList(mEwbListNo, mScanType);
            if (listDb != null && listDb.size() > 0) {
                // A single row without a waybill number is the placeholder written by pause, and
                // it is deleted rather than shown.
                if (listDb.size() == 1 && TextUtils.isEmpty(listDb.get(0).getEwbNo())) {
//                    清空暂存记录
                    TmsLoadUnload.getInstance().deleteByEwbsListNo(listDb.get(0).getEwbsListNo(),mScanType);
                } else {
                    for (int i = 0; i < listDb.size(); i++) {
                        LoadUnloadDbModel dbModel = listDb.get(i);
                        String status = dbModel.getStorageStatus();
                        // Rows are grouped by main waybill; a repeat row adds to the count only
                        // when its status is "1" or "0".
                        int index = isExist(dbModel.getEwbNo());
//                        相同的主单号扫描数量递增
                        if (index > -1) {
                            if ("1".equals(status) || "0".equals(status)) {
                                SonBillAdapterListBean adapterListBean = sonBillAdapterList.get(index);
                                int scanNum = Integer.parseInt(adapterListBean.getScanNum()) + 1;
                                adapterListBean.setScanNum(String.valueOf(scanNum));
                            }
                        } else {
//                        重新添加记录
                            String chaXunType = "";
                            if ("1".equals(status) || "0".equals(status))
                                chaXunType = "1";
                            else if ("-1".equals(status))
                                chaXunType = "0";
                            sonBillAdapterList.add(new SonBillAdapterListBean(dbModel.getEwbNo(), dbModel.getServiceType(), dbModel.getPiece(), dbModel.getOutStockPiece(), chaXunType, mScanType));
                        }

                    }

                    MyCollections.sort(sonBillAdapterList, new DifferComparator(ewbNo));
                    // The else branch always adds at least one entry, so index 0 exists here.
                    exEwbNo=sonBillAdapterList.get(0).getEwbNo();
                }
            }
            sonBillAdapter.notifyDataSetChanged();
            setBottomCount();
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }
    }

    /**
     * 判断主单在列表中是否存在
     *
     * @param ewbNo 主单号
     * @return 小于0说明不存在，否则为所在位置
     */
    private int isExist(String ewbNo) {
        // Linear search that returns the first entry with the same main waybill number.
        if (sonBillAdapterList.size() > 0) {
            for (int i = 0; i < sonBillAdapterList.size(); i++) {
                if (sonBillAdapterList.get(i).getEwbNo().equals(ewbNo)) {

                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 底部已合票、已装车、重量、体积、计费重量数量统计
     */
    private void setBottomCount() {
        try {
            // Both counters and the weight figures are queried again from the database each time,
            // not taken from the list.
            String tempStorage = TmsLoadUnload.getInstance().findCountByEwbsListNo(mEwbListNo, mScanType);
            tvMerge.setText(String.format("合票/件：%1$s", tempStorage));

            String scanCount = TmsLoadUnload.getInstance().findScanCountByEwbsListNo(mEwbListNo, mScanType);
            // Only the text before the last slash of the count string is shown; a value such as
            // 3/10 shows 3.
            tvScan.setText(String.format("装票/件： %1$s", scanCount.substring(0, scanCount.lastIndexOf("/"))));

            List<String> list = TmsLoadUnload.getInstance().findWeightAndVolumeByEwbsListNo(mEwbListNo, mScanType);
            // Index 0 is the real weight and index 1 the chargeable weight and volume text, so a
            // non-empty list must hold both.
            if (list != null && list.size() > 0) {
                tvWeight.setText(String.format("实重：%1$s", list.get(0)));
                tvCalcWeight.setText(String.format("结重/体：%1$s", list.get(1)));

            } else {
                tvWeight.setText(String.format("实重：%1$s", "0.0"));
                tvCalcWeight.setText(String.format("结重/体：%1$s", "0.0" + "/" + "0.0"));
            }

        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
//        当前该主运单未扫描完件数
        if (Integer.parseInt(sonBillAdapterList.get(i).getScanNum()) - Integer.parseInt(sonBillAdapterList.get(i).getPiece()) < 0) {
            ActivityEntry.sonBillDetailsActivityLaunch(this, sonBillAdapterList.get(i).getEwbNo(), mEwbListNo,mScanType);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The hardware back key goes to the same code dialog instead of closing the screen.
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_sonbill;
    }
}
