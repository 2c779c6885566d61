/*
 * Runs a scan screen for sub-bills in batch "16". Each scanned code becomes a sub-bill number and
 * is checked. A sub-bill already stored in the batch is marked scanned; an unknown one goes
 * through a sorting search and an offline query, and the results are written to the local load
 * table. Each accepted sub-bill is then uploaded through an event, and isScan blocks new scans
 * until that chain ends. Scanned sub-bills are grouped by master bill in sonBillAdapterList, with
 * the master just touched on top. onResume rebuilds the list from the database, and confirm
 * deletes the batch and closes the screen.
 */
package com.selderix.yunda_express.activity.business.load;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selderix.corelib.dialog.OneButtonDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.activity.MainMenuActivity;
import com.selderix.yunda_express.activity.business.load.Bean.SonBillAdapterListBean;
import com.selderix.yunda_express.adapter.MyAdapter;
import com.selderix.yunda_express.db.TmsLoad;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.model.SortingResultModle;
import com.selderix.yunda_express.runner.BusinessEventCode;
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
import java.util.List;

public class DxScanSonBillActivity extends BaseScanActivity implements AdapterView.OnItemClickListener {
    public static final String TAG = "[DxScanSonBillActivity]";
    private ListView listView;
    // 称重
    private String weightvolumn = "0.0/0.0";
    private TextView tvWeight, tvCalcWeight, tvMerge;
    /**
     * 已扫描的子单
     */
    private List<SonBillAdapterListBean> sonBillAdapterList = new ArrayList<>();
    /**
     * 已扫描的子单适配器
     */
    private MyAdapter sonBillAdapter;
    private TextView tvScan;

    private String mScanFlag = "0";
    /**
     * Collect number and next site from the latest sorting search. insertDb stores them on the
     * rows it inserts.
     */
    private String collect;
    private String nextSite;
    /**
     * 批次号
     */
    private String mEwbListNo;

    /**
     * 起始站点编码&名称
     */
    private String mSiteCode;
    private String mSiteName;

    /**
     * 扫描类型
     */
    private String mScanType;

    private Dialog dialog = null;

    private String arvSiteBlStore;
    /**
     * True from the start of a lookup or a stored-row update until its outcome event arrives.
     */
    private boolean isScan = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_dx_scan;
    }

    @Override
    protected void initUI() {
        setTitle(getString(R.string.Load_Dx_Scan_Title));
        findViewById(R.id.btnDelete).setOnClickListener(this);
        findViewById(R.id.btnConfirm).setOnClickListener(this);
        showLeftButton(false);
        tvMerge = (TextView) findViewById(R.id.tvMerge);
        tvWeight = (TextView) findViewById(R.id.tvWeight);
        tvCalcWeight = (TextView) findViewById(R.id.tvCalcWeight);
        setMarquee(tvCalcWeight);
        setMarquee(tvWeight);
        listView = (ListView) findViewById(R.id.list_sonBill);
    }

    @Override
    protected void initValue() {
        // initListener calls setOnItemClickListener on listView, so initUI must already have
        // assigned listView.
        initListener();
        // Scan type and batch number share the literal "16", and confirm deletes with that same
        // literal, so all three must be kept in step.
        mScanType = "16";
        mEwbListNo = "16";
        /** 获取起始站点 */
        mSiteCode = Common.SiteCode;
    }


    @Override
    public synchronized void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        // Any scan that arrives while a lookup or upload is still pending is dropped. isScan is
        // cleared when the upload event returns, when an event fails, when storing the sub-bill
        // fails, or when the login-failure dialog is dismissed.
        if (this.isScan) {
            return;
        }
        LogUtil.info(TAG + " 扫描数据:" + barcode);
        // addSonBill receives the inherited mBillCode field, not the barcode argument, so the
        // value used is whatever mBillCode holds after super.onGetBarcode returns.
        addSonBill(mBillCode);
    }

    /**
     * 扫描获取子单号
     *
     * @param ewbNo 扫描的条码
     */
    private void addSonBill(String ewbNo) {
        /**加密后的子单号*/
        String sonBill = StringUtils.getEncryptionBillToSonBill(ewbNo);
        // 验证单号
        if (!RegexTool.isValidSonBill(sonBill)) {
            // A code that does not convert to a valid sub-bill is rejected before any database or
            // network work, and isScan stays false.
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonBillError));
            return;
        }
        // 验证单子是否在在库存之前已扫描
        LoadUnloadDbModel mLoadUnloadDbModel = TmsLoadUnload.getInstance().findIsScanByHewbNoAndEwbsListNoAndScanType(sonBill, mEwbListNo, mScanType);
        // With no row for this sub-bill in the batch, the chain SortingSearch, then OfflineQuery,
        // then insertDb, then upload runs. isScan is held until the upload event returns.
        if (null == mLoadUnloadDbModel) {
            /** 扫描查询条码 包含插入表*/
            this.isScan = true;
            showProgress(getString(R.string.searching));
            runEvent(BusinessEventCode.SortingSearch, SPUtil.getSiteId(), sonBill);
        } else {
            // storageStatus为-1,则表示该子单尚未扫描
            if (mLoadUnloadDbModel.getStorageStatus().equals("-1")) {
                // A -1 row was written by insertDb as a sibling of an earlier scanned sub-bill, so
                // no lookup is needed. update marks the row and starts the upload.
                update(sonBill, mLoadUnloadDbModel);
                this.isScan = true;
            } else {
                // A row with any other status, such as 0 after a scan, counts as already scanned,
                // and isScan is left false.
                ToastUtil.showError(this, "该子单已经扫描，请勿重复扫描");
            }
        }


    }

    /**
     * 初始化事件监听
     */
    private void initListener() {
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);
        registerCodeForEventListener(BusinessEventCode.DxScanUploadLoad);
        registerCodeForEventListener(BusinessEventCode.SortingSearch);
        // 子单列表点击事件
        listView.setOnItemClickListener(this);
    }

    /**
     * 修改扫描的子单
     */
    private void update(String sonBill, LoadUnloadDbModel mLoadUnloadDbModel) {
        // The master number comes from the stored row. It keys both the list entry and the move to
        // the front below.
        String ewbNo = mLoadUnloadDbModel.getEwbNo();
        // 将该子单存入数据库
        if (TmsLoadUnload.getInstance().updateScanTime(sonBill, "0", mEwbListNo, mScanType, encryption, "")) {
            // The list changes only when the database update succeeds, but the upload below starts
            // either way.
            int flag = isExist(ewbNo);
            // 合票(实际件扫)不存在主单号,则添加
            if (flag == -1) {
                // A new entry starts with scan count 1 and carries the row's DB_TIME.
                sonBillAdapterList.add(new SonBillAdapterListBean(mLoadUnloadDbModel.getEwbNo(), mLoadUnloadDbModel.getServiceType(), mLoadUnloadDbModel.getPiece(),
                        mLoadUnloadDbModel.getOutStockPiece(), "1", mScanType, mLoadUnloadDbModel.getDB_TIME()));
            } else {
                // 合票(实际件)已存在则增加一条扫描记录
                int ewbNum = Integer.parseInt(sonBillAdapterList.get(flag).getScanNum());
                // Example: a count of "2" parses to 2 and is stored back as "3".
                sonBillAdapterList.get(flag).setScanNum(String.valueOf(ewbNum + 1));
                // An existing entry's service type is replaced only by a non-empty one.
                if(!TextUtils.isEmpty(mLoadUnloadDbModel.getServiceType())){
                    sonBillAdapterList.get(flag).setServiceType(mLoadUnloadDbModel.getServiceType());
                }
            }
        }
        uploadHewbNo(sonBill);
        //合票(实际件)排序
        MyCollections.sort(sonBillAdapterList, new LoadDifferComparator(ewbNo));
        // Moving to the front works like this: for [A, B, C] with C at i = 2, add(0, C) gives [C,
        // A, B, C], and remove(3) drops the old copy to give [C, A, B]. Because master numbers are
        // unique, at most one entry moves.
        for (int i = 0; i < sonBillAdapterList.size(); i++) {
            if (sonBillAdapterList.get(i).getEwbNo().equals(ewbNo)) {
                if (i != 0) {
                    SonBillAdapterListBean item = sonBillAdapterList.get(i);
                    sonBillAdapterList.add(0, item);
                    sonBillAdapterList.remove(i + 1);
                }
            }
        }
        // The adapter is built on the list and attached on first use. After that the list is
        // changed in place and only notifyDataSetChanged is called.
        if (null != sonBillAdapter) {
            sonBillAdapter.notifyDataSetChanged();
        } else {
            sonBillAdapter = new MyAdapter(this, sonBillAdapterList);
            listView.setAdapter(sonBillAdapter);
        }
        // Totals are read again from the database after every change.
        setBottomCount();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnDelete: //退扫
                ActivityEntry.loadDel(this, mScanType);
                break;
            case R.id.btnConfirm: //确认
                confirm();
                break;
            default:
                break;
        }
    }

    /**
     * 刷新已扫描单号列表
     */
    private void flushUI(String ewbNo) {
        try {
            // The list is rebuilt from the database rows of this batch and scan type, grouped by
            // master number, so list state not kept in the database is lost.
            this.sonBillAdapterList.clear();
            List<LoadUnloadDbModel> itemBeanList = TmsLoadUnload.getInstance().findColumnByEwbList(mEwbListNo, mScanType);
            if (itemBeanList != null && itemBeanList.size() > 0) {
                // 只有一条且主单号为空时删除该批次数据
                if (itemBeanList.size() == 1 && TextUtils.isEmpty(itemBeanList.get(0).getEwbNo())) {
                    // A batch whose only row has no master number is deleted, and the list stays
                    // empty.
                    TmsLoadUnload.getInstance().deleteByEwbsListNo(itemBeanList.get(0).getEwbsListNo(), mScanType);
                } else {
                    for (int i = 0; i < itemBeanList.size(); i++) {
                        LoadUnloadDbModel model = itemBeanList.get(i);
                        boolean flag = false;
                        // 单号在ListBean列中是否存在 不存在返回-1 存在则返回位置
                        String status = model.getStorageStatus();
                        int position = isExist(model.getEwbNo());
                        // For a master already in the list, a row adds to its count only when its
                        // status is 1 or 0; -1 rows of unscanned siblings add nothing. Example:
                        // rows 0, -1, 1 for one master give 1 from the first row, no change from
                        // the second, and 2 after the third.
                        if (position > -1) {
                            //只有正常扫描的才进行计数
                            if ("1".equals(status) || "0".equals(status)) {
                                int nowScanNum = Integer.parseInt(this.sonBillAdapterList.get(position).getScanNum());
                                this.sonBillAdapterList.get(position).setScanNum(String.valueOf(nowScanNum + 1)); //已扫量：递增
                            }
                            //如果实际件对象中的服务类型为空 且 本地数据库中的主单服务类型不为空，则更新该实际件的服务类型
                            if (TextUtils.isEmpty(this.sonBillAdapterList.get(position).getServiceType()) && !TextUtils.isEmpty(model.getServiceType())) {
                                this.sonBillAdapterList.get(position).setServiceType(model.getServiceType());
                            }
                        } else {
                            // A new entry starts at 1 when its first row is counted, else at 0. A
                            // master seen only through -1 rows therefore shows zero scans.
                            if ("1".equals(status) || "0".equals(status)) {
                                flag = true;
                            }
                            this.sonBillAdapterList.add(new SonBillAdapterListBean(model.getEwbNo(), model.getServiceType(), model.getPiece(),
                                    model.getOutStockPiece(), flag ? "1" : "0", mScanType, model.getDB_TIME()));
                        }
                    }
                    //合票(实际件)排序
                    MyCollections.sort(this.sonBillAdapterList, new LoadDifferComparator(ewbNo));
                }
            }

            // The adapter is created only once the list has entries. With an empty list and no
            // adapter, the labels are not refreshed.
            if (null == sonBillAdapter && this.sonBillAdapterList.size() > 0) {
                sonBillAdapter = new MyAdapter(this, this.sonBillAdapterList);
                listView.setAdapter(sonBillAdapter);
            }
            //合票(实际件)的排序
            if (null != sonBillAdapter) {
                // onResume passes an empty string, so here the move affects only an entry whose
                // master number is empty.
                for (int i = 0; i < this.sonBillAdapterList.size(); i++) {
                    if (this.sonBillAdapterList.get(i).getEwbNo().equals(ewbNo)) {
                        if (i != 0) {
                            SonBillAdapterListBean item = this.sonBillAdapterList.get(i);
                            this.sonBillAdapterList.add(0, item);
                            this.sonBillAdapterList.remove(i + 1);
                        }
                    }
                }
                sonBillAdapter.notifyDataSetChanged();
                setBottomCount();
            }
        } catch (Exception e) {
            // Any error during the rebuild is only logged, and the list may be left partly filled.
            LogUtil.error(TAG + e.getMessage());
        }


    }

    /**
     * 确认：清除本批次数据并关闭界面
     */
    private void confirm() {
        try {
            // Removes this batch's rows for scan type "16" before closing. If the delete throws,
            // the error is logged and the screen stays open.
            TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbListNo, "16");
            finish();
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
    }

    /**
     * 上传子单数据
     */
    public synchronized void uploadHewbNo(String hewbNo) {
        // Arguments are the sub-bill, scan type, 0 and batch number. The success handler reads
        // return value 0 as the bill number whose row it marks.
        runEvent(BusinessEventCode.DxScanUploadLoad, hewbNo, mScanType, 0, mEwbListNo);
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        // OfflineQuery results are handled only when parameter 1 equals this activity's TAG, which
        // is the tag passed when the query is started below.
        if (event.getEventCode() == BusinessEventCode.OfflineQuery && TAG.equals((String) event.getParamAtIndex(1))) {
            dismissProgress();
            try {
                //查询子单
                EwbNoResEntity mEwbNoResEntity = (EwbNoResEntity) event.getReturnParamAtIndex(0);
                // Parameter 0 is the queried sub-bill. collect was set by the SortingSearch
                // handler just before the query.
                insertDb((String) event.getParamAtIndex(0), mEwbNoResEntity, collect);
            } catch (Exception e) {
                LogUtil.error(TAG + e.getMessage());
            }
        } else if (event.getEventCode() == BusinessEventCode.DxScanUploadLoad) {
            dismissProgress();
            // A successful upload ends the scan chain and allows the next scan.
            this.isScan = false;
            String ewbNo = (String) event.getReturnParamAtIndex(0);
            //update 上传成功  updateStorageStatus6
            TmsLoadUnload.getInstance().updateStorageStatus6(mEwbListNo, ewbNo, mScanType);
            ToastUtil.showSuccess(this, "子单上传成功");
        } else if (event.getEventCode() == BusinessEventCode.SortingSearch) {
            // Parameter 1 is the sub-bill because addSonBill starts SortingSearch with the site id
            // first.
            List<SortingResultModle> mList = (List<SortingResultModle>) event.getReturnParamAtIndex(0);
            String sonBill = (String) event.getParamAtIndex(1);
            if (!StringUtils.checkEmpty(mList)) {
                // Only the first sorting result is used. An empty result clears collect and
                // nextSite, so values from the previous scan are not stored.
                collect = mList.get(0).getCollectNo();
                nextSite = mList.get(0).getNextSiteId();
            } else {
                collect = null;
                nextSite = null;
            }
            // The progress is shown again without a dismiss in between; the OfflineQuery success
            // handler dismisses it.
            showProgress(getString(R.string.searching));
            // 获取离线数据
            runEvent(BusinessEventCode.OfflineQuery, sonBill, TAG, 0);
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        // This exact returned message opens a dialog. isScan is cleared only when its button is
        // pressed, so scanning stays blocked while the dialog is open.
        if ("用户不存在或密码错误".equals((String) event.getReturnParamAtIndex(0)))
            showDialog("提示", "账号或密码错误，请先暂存再退出程序重新登录", "确定", new OneButtonDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogFragment dialog, View view) {
                    isScan = false;
                }
            });
        else {
            // A failed SortingSearch shows a fixed network message, and any other failed event
            // shows the text returned at index 0. Both branches clear isScan.
            if (event.getEventCode() == BusinessEventCode.SortingSearch) {
                this.isScan = false;
                LogUtil.info("SortingSearch" + (String) event.getReturnParamAtIndex(0));
                ToastUtil.showError(this, "提示网络异常，请重新扫描");
            } else {
                this.isScan = false;
                ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
            }
        }
    }

    /**
     * 退出功能
     */
    private void exit() {
        /**清除本批次数据**/
        if (TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbListNo, mScanType)) {
            // The delete for scan type 2301 and the return to the main menu run only when the
            // first delete reports success; otherwise the screen stays open.
            TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbListNo, "2301");
            MainMenuActivity.launch(this, false);
            finish();
        }
    }


    @Override
    protected void onLeftButtonClick(View v) {
        // onBackPressed is empty, so this button does nothing.
        onBackPressed();
    }

    /**
     * 数据库存入数据
     *
     * @param sonBill   扫描的子单号
     * @param data      子单查询结果
     * @param collectNo 集包号
     */
    private void insertDb(String sonBill, EwbNoResEntity data, String collectNo) {
        // 1.保存数据
        try {
            // New rows are collected and inserted in one call, while rows already present are
            // updated one at a time inside the loop.
            List<LoadUnloadDbModel> list = new ArrayList<LoadUnloadDbModel>();
            for (int i = 0; i < data.getHewbList().size(); i++) {
                //存在则update，否则insert
                if (TmsLoad.getInstance().isHewbNoExist(data.getHewbList().get(i).getHewbNo(), mEwbListNo)) {
                    // For a sub-bill already in the batch, updateStore is called with the master
                    // number and the fresh change type, print flag and package type, and no new
                    // row is added.
                    TmsLoadUnload.getInstance().updateStore(data.getEwbNo(), mEwbListNo,
                            mScanType, data.getChangeType(), data.getPrintTagFlag(), "", data.getPackageType());
                } else {
                    LoadUnloadDbModel dbData = new LoadUnloadDbModel();
                    dbData.setEwbNo(data.getEwbNo());
                    dbData.setHewbNo(data.getHewbList().get(i).getHewbNo());
                    dbData.setEwbsListNo(mEwbListNo);
                    dbData.setSiteCode(mSiteCode);
                    dbData.setSiteName(mSiteName);
                    // Main weight comes from getWeight and row weight from getCalcWeight; both
                    // volume fields come from getVol.
                    dbData.setMainWeight(String.valueOf(data.getWeight()));
                    dbData.setMainVol(String.valueOf(data.getVol()));
                    dbData.setVol(String.valueOf(data.getVol()));
                    dbData.setWeight(String.valueOf(data.getCalcWeight()));
                    dbData.setPiece(String.valueOf(data.getPiece()));
                    dbData.setServiceType(data.getServicesType());
                    dbData.setOutStockPiece(String.valueOf(data.getOutStockPiece()));
                    dbData.setInputType("0");
                    dbData.setDispatchSiteCode(data.getDispatchSiteCode());
                    dbData.setDisCenterSiteCode(data.getDiscenterSiteCode());
                    dbData.setCreatedBy(Common.UseId);
                    dbData.setScanType(mScanType);
                    dbData.setScanSourceId("33");
                    // Only the scanned sub-bill gets status 0, and its siblings get -1. This lets
                    // a later scan of a sibling go through update without a lookup.
                    if (sonBill.equals(data.getHewbList().get(i).getHewbNo())) {
                        dbData.setStorageStatus("0");
                    } else {
                        dbData.setStorageStatus("-1");
                    }
                    dbData.setScanTime(DateUtil.getFormatNowTime());
                    dbData.setEncryption(encryption);
                    dbData.setPackageNum(collectNo);
                    dbData.setUDF_13("1");

                    // nextSite and collectNo come from the latest SortingSearch and are null when
                    // it returned no result.
                    dbData.setNextSiteCode(nextSite);
                    list.add(dbData);
                }
            }
            boolean isOK = TmsLoadUnload.getInstance().inserts(list);
            if (isOK) {
                // The upload starts only after a successful insert, and isScan stays true until
                // its event returns.
                uploadHewbNo(sonBill);
                int flag = isExist(data.getEwbNo());
                if (flag == -1) {
                    // Entries made here use the constructor without DB_TIME. An existing entry's
                    // count goes up by one, and its service type is not changed.
                    sonBillAdapterList.add(new SonBillAdapterListBean(data.getEwbNo(), data.getServicesType(), String.valueOf(data.getPiece()),
                            String.valueOf(data.getOutStockPiece()), "1", mScanType));
                } else {
                    int ewbNum = Integer.parseInt(sonBillAdapterList.get(flag).getScanNum());
                    sonBillAdapterList.get(flag).setScanNum(String.valueOf(ewbNum + 1));
                }

                //合票(实际件)的排序
                for (int i = 0; i < sonBillAdapterList.size(); i++) {
                    if (sonBillAdapterList.get(i).getEwbNo().equals(data.getEwbNo())) {
                        if (i != 0) {
                            SonBillAdapterListBean item = sonBillAdapterList.get(i);
                            sonBillAdapterList.add(0, item);
                            sonBillAdapterList.remove(i + 1);
                        }
                    }
                }
                if (null != sonBillAdapter) {
                    sonBillAdapter.notifyDataSetChanged();
                } else {
                    sonBillAdapter = new MyAdapter(this, sonBillAdapterList);
                    listView.setAdapter(sonBillAdapter);
                }
                setBottomCount();
            } else {
                // A failed insert, or any exception below, ends the chain here and allows the next
                // scan.
                this.isScan = false;
                ToastUtil.showError(this, "子单保存失败，请重新扫描");
            }
        } catch (Exception e) {
            this.isScan = false;
            LogUtil.error(TAG + e.getMessage());
            ToastUtil.showError(this, "子单保存失败，请重新扫描");
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Every resume rebuilds the list from the database, with no master forced to the top.
        flushUI("");
    }

    /**
     * 判断是否存在于list中，如果存在返回存在第几项，否则返回-1
     *
     * @param id 主单号
     * @return 位置
     */
    private int isExist(String id) {
        // Linear search by master number that returns the first match; with unique numbers, that
        // is the only match.
        if (sonBillAdapterList.size() > 0) {
            for (int i = 0; i < sonBillAdapterList.size(); i++) {
                if (sonBillAdapterList.get(i).getEwbNo().equals(id)) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * 设置合票/件、实重/体、结重/体
     */
    private void setBottomCount() {
        try {
            // getMergeCount needs the adapter. Before the adapter exists this call throws, the
            // error is only logged, and all labels keep their old text.
            tvMerge.setText(String.format("合票/件：%1$s", sonBillAdapter.getMergeCount()));
            // Element 0 is the actual weight/volume text and element 1 the calculated one;
            // weightvolumn keeps element 0.
            List<String> listBottom = TmsLoadUnload.getInstance().findWeightAndVolumeByEwbsListNo(mEwbListNo, mScanType);
            if (listBottom != null && listBottom.size() > 0) {
                tvWeight.setText(String.format("实重/体：%1$s", listBottom.get(0)));
                this.weightvolumn = listBottom.get(0);
                tvCalcWeight.setText(String.format("结重/体：%1$s", listBottom.get(1)));
            } else {
                // With no totals, the labels fall back to 0.0/0.0 while weightvolumn keeps its
                // previous value.
                tvWeight.setText(String.format("实重/体：%1$s", "0.0/0.0"));
                tvCalcWeight.setText(String.format("结重/体：%1$s", "0.0/0.0"));
            }
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }
    }

    /**
     * ListView Item点击，未扫完时进入子单详情
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Details open only while the scan count is below the piece count. Example: 2 of 3 gives
        // -1 and opens; 3 of 3 gives 0 and does not.
        if (Integer.parseInt(sonBillAdapterList.get(position).getScanNum()) - Integer.parseInt(sonBillAdapterList.get(position).getPiece()) < 0) {
            ActivityEntry.sonBillDetailsActivityLaunch(this, sonBillAdapterList.get(position).getEwbNo(), mEwbListNo,
                    mScanType);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key goes to the empty onBackPressed, and super.onKeyDown is still called
            // for every key, back included.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Left empty, so neither the back key nor the left button closes the screen; the activity
     * finishes through confirm.
     */
    @Override
    public void onBackPressed() {
        // 返回键不做处理
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
