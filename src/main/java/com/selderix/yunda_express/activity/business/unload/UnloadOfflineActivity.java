/*
 * Runs the offline unload scanning screen. Scanned sub-bill numbers are stored first in the local
 * TmsLoadUnload table with status "3". Sync then queries the server one sub-bill at a time and
 * rewrites each waybill's rows as "0" (scanned) or "-1" (known but not yet scanned). refreshView
 * rebuilds the list and the counters from the table after each change. Confirm runs a chain of
 * steps: ask for a task-list number, check the station, stamp the rows, upload pending collect
 * (package) numbers one by one, and finally upload the task. The steps are connected only through
 * runEvent and the two event callbacks, and they share the station, task, car and collect-number
 * fields.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.app.DialogFragment;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.basicdata.LoadStationActivity;
import com.selderix.yunda_express.activity.business.load.Bean.SonBillAdapterListBean;
import com.selderix.yunda_express.adapter.OfflineAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsCollectNo;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.db.dbhelper.TmsUnload;
import com.selderix.yunda_express.model.EwbsListNoModel;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.BaseResEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbsListNoResEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.SoundUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.collectionsort.DifferComparator;
import com.selderix.yunda_express.util.collectionsort.MyCollections;
import com.selderix.yunda_express.view.EditTextDialog;

import java.util.ArrayList;
import java.util.List;

public class UnloadOfflineActivity extends BaseUnloadActivity implements AdapterView.OnItemClickListener{
    public static final String TAG = "[UnloadOfflineActivity]";

    EditText etStation;
    Button btnQuery;
    Button btnCargo;
    Button btnAdd;
    Button btnDelete;
    ListView lvListView;
    Button btnGather;
    TextView tvConsign;
    TextView tvPiece;
    TextView tvScan;
    Button btnBack;
    Button btnSync;
    Button btnPause;
    Button btnConfirm;

    /**
     * Number of waybills whose scanned count is below their piece count. confirm fills it, and
     * showInputDialog reads it again after the code check.
     */
    int scanNotCompleteCount = 0;
    /**
     * 对话框是否在输入状态
     */
    private boolean isDialogInput;
    private EditTextDialog mDialog;
    private OfflineAdapter mAdapter;
    /**
     * Backs the list adapter. refreshView clears and rebuilds it, and onGetBarcode appends to it,
     * so its indexes match the ListView positions used in confirm and onItemClick.
     */
    private List<SonBillAdapterListBean> mBeans = new ArrayList<>();
    @Override
    protected void initValue() {
        mTaskNo = getIntent().getStringExtra("taskNo");
        mScanType = "25";
        //卸车模块离线扫描页面
        String fromActivity = getIntent().getStringExtra(TAG);

        if (TAG.equals(fromActivity)) {
            mStationName = getIntent().getStringExtra("stationName");
            mStationCode = getIntent().getStringExtra("stationCode");
            mCollectNo = getIntent().getStringExtra("packageNumber");

            etStation.setText(mStationName);
            tvConsign.setText("1");
            mCollectNoCount = 1;
        }

        mAdapter = new OfflineAdapter(UnloadOfflineActivity.this, mBeans);
        lvListView.setAdapter(mAdapter);
        lvListView.setOnItemClickListener(this);
    }

    @Override
    public void onGetBarcode(int type, String barcode) {
        super.onGetBarcode(type, barcode);
        try {
            if (consignIsNull()) {
                ToastUtil.showError(UnloadOfflineActivity.this, getString(R.string.Unload_Scan_Consign_Null));
                return;
            }
            if (!checkStation()) {
                return;
            }

            String sonbillNo = StringUtils.getEncryptionBillToSonBill(barcode);
            // An 18-character result is rejected with the same sub-bill error message as an
            // invalid number.
            if (sonbillNo.length() == 18) {
                ToastUtil.showError(UnloadOfflineActivity.this, getString(R.string.etsonbill));
                return;
            }

            // This check sits before validation, so a scan made while the task-list dialog is open
            // fills its text field unchecked and nothing is written to the table.
            if (isDialogInput) {
                if (mDialog != null) {
                    mDialog.setEditContent(sonbillNo);
                }
                return;
            }
            // 验证子单号
            if (!RegexTool.isValidSonBill(sonbillNo)) {
                ToastUtil.showErrorWithVibrate(UnloadOfflineActivity.this, getString(R.string.etsonbill));
                return;
            }
            LoadUnloadDbModel sonBill = TmsLoadUnload.getInstance().findIsScanByHewbNoAndEwbsListNoAndScanType(sonbillNo, mTaskNo, mScanType);
            if (sonBill == null) {
                // 保存到数据库
                LoadUnloadDbModel tmsLoad = new LoadUnloadDbModel();
                tmsLoad.setScanType(mScanType);
                tmsLoad.setPackageNum(mCollectNo);
                tmsLoad.setHewbNo(sonbillNo);
                // The waybill number is taken as the first nine characters of the sub-bill. If the
                // number is shorter, substring throws and the outer catch only logs it.
                tmsLoad.setEwbNo(sonbillNo.substring(0, 9));
                tmsLoad.setEwbsListNo(mTaskNo);
                tmsLoad.setInputType("0");
                tmsLoad.setScanTime(DateUtil.getFormatNowTime());
                tmsLoad.setNextSiteName(mStationName);
                tmsLoad.setNextSiteCode(mStationCode);
                tmsLoad.setSiteCode(SPUtil.getSiteCode());
                tmsLoad.setSiteName(SPUtil.getSiteName());
                tmsLoad.setEncryption(encryption);
                tmsLoad.setStorageStatus("3");
                if (TmsLoadUnload.getInstance().insert(tmsLoad)) {
                    mBeans.add(new SonBillAdapterListBean(sonbillNo));
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                // 存在这个子单单号
                // 本地保存状态，为0或3，为已经扫描，3:未能下载数据的子单
                if ("3".equals(sonBill.getStorageStatus()) || "0".equals(sonBill.getStorageStatus())) {
                    ToastUtil.showError(UnloadOfflineActivity.this, getString(R.string.Unload_Scan_Already));
                } else if ("-1".equals(sonBill.getStorageStatus())) {//如果有一单多件到件状态为-1
                    if (TmsLoadUnload.getInstance().updateStorageStatusAndPackageNum(sonBill.getEwbsListNo(), sonbillNo, "0", mCollectNo, mCollectNoCount, mScanType, mTaskNo,encryption,"","")) {
                        refreshView(sonBill.getEwbNo());
                    }
                } else if ("1".equals(sonBill.getStorageStatus())) {
                    ToastUtil.showError(UnloadOfflineActivity.this, getString(R.string.Unload_Scan_Already_Upload));
                }
            }
        } catch (Exception e) {
            LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
        }
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.Unload_Offline_Title));

        //注册事件
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);
        registerCodeForEventListener(BusinessEventCode.UnloadUpload);
        registerCodeForEventListener(BusinessEventCode.MissionNum);
        registerCodeForEventListener(BusinessEventCode.UploadAllUnLoadHewbNo);
        registerCodeForEventListener(BusinessEventCode.UploadCollectNo);
    }

    @Override
    protected void onResume() {
        // Rebuilds the list from the table on every resume, so rows added or deleted on screens
        // launched from here show up on return.
        super.onResume();
        refreshView("");
    }

    /**
     * 判断网点是否选择
     *
     * @return true 已经选择
     */
    private boolean checkStation() {
        if (TextUtils.isEmpty(mStationName)) {
            ToastUtil.showError(UnloadOfflineActivity.this, getString(R.string.Unload_Offline_Station));
            return false;
        }
        return true;
    }

    /**
     * Rebuilds mBeans from all rows of the current task and scan type. A status "3" row becomes
     * one entry per sub-bill. Status "0" rows are grouped by waybill, with scanNum counting the
     * rows: three "0" rows for one waybill give one entry with scanNum "3". Rows with any other
     * status are left out of the list but are still counted by the query below. sortKey is passed
     * to DifferComparator, and the empty string is used when no waybill should be put first.
     */
    private void refreshView(String sortKey) {
        try {
            mBeans.clear();
            List<LoadUnloadDbModel> beans = TmsLoadUnload.getInstance().findByEwbList(mTaskNo, mScanType);
            if (beans != null) {
                for (int i = 0; i < beans.size(); i++) {
                    LoadUnloadDbModel tmsLoad = beans.get(i);
                    if ("3".equals(tmsLoad.getStorageStatus())) {
                        if (isExist(tmsLoad.getHewbNo()) == -1) {
                            mBeans.add(new SonBillAdapterListBean(tmsLoad.getHewbNo()));
                        }
                    } else if (tmsLoad.getStorageStatus().equals("0")) {
                        int index = isExist(tmsLoad.getEwbNo());
                        if (index == -1) {
                            mBeans.add(new SonBillAdapterListBean(tmsLoad.getEwbNo(), tmsLoad.getServiceType(), tmsLoad.getPiece(), tmsLoad.getOutStockPiece(), "1", mScanType));
                        } else {
                            mBeans.get(index).setScanNum(String.valueOf(Integer.parseInt(mBeans.get(index).getScanNum()) + 1));
                        }
                    }
                }
                MyCollections.sort(mBeans, new DifferComparator(sortKey));
                String scanCount = TmsLoadUnload.getInstance().findScanCountByEwbsListNo(mTaskNo, mScanType);
                // The count string is split at its last slash. For "4/7/9", the scan label shows
                // "4/7" and the piece label shows "9", the same shape as the "0/0" and "0"
                // fallback.
                tvScan.setText(scanCount.substring(0, scanCount.lastIndexOf("/")));
                tvPiece.setText(scanCount.substring(scanCount.lastIndexOf("/") + 1));
            } else {
                tvPiece.setText("0");
                tvScan.setText("0/0");
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }
    }

    /**
     * 判断是否存在
     *
     * @param hewbNo 子单号
     * @return -1 不存在  其他存在
     */
    private int isExist(String hewbNo) {
        if (mBeans.size() == 0) {
            return -1;
        }
        for (int i = 0; i < mBeans.size(); i++) {
            if (hewbNo.equals(mBeans.get(i).getEwbNo()) || hewbNo.equals(mBeans.get(i).getHewbNo())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnQuery://网点选择
                LoadStationActivity.launch(UnloadOfflineActivity.this, 1);
                break;
            case R.id.btnCargo://货量录入
                // Add and Delete both need a current package and a chosen station. Add also asks
                // for confirmation, and only button 0 opens the add screen.
                ActivityEntry.clazzManageActivityLaunch(this, "1");
                break;
            case R.id.btnAdd://新增
                if (consignIsNull()) {
                    ToastUtil.showError(UnloadOfflineActivity.this, getString(R.string.Unload_Scan_Consign_Null));
                    return;
                }
                if (checkStation()) {
                    showDialog(getString(R.string.Tips_Text1), new TwoButtonsDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(DialogFragment dialog, View view, int which) {
                            if (which == TwoButtonsDialogFragment.Which_Button0) {
                                ActivityEntry.unloadOfflineAddActivityLaunch(UnloadOfflineActivity.this, mCollectNo, mTaskNo, mCarNo, mStationName);
                            }
                        }
                    });
                }
                break;
            case R.id.btnDelete://删除
                if (consignIsNull()) {
                    ToastUtil.showError(UnloadOfflineActivity.this, getString(R.string.Unload_Scan_Consign_Null));
                    return;
                }
                if (checkStation()) {
                    ActivityEntry.loadDel(this, mScanType);
                }
                break;
            case R.id.btnConfirm://确定
                confirm();
                break;
            case R.id.btnGather://集包
                gather(tvConsign);
                break;
            case R.id.btnSync://同步
                sync();
                break;
            case R.id.btnPause://暂停
                pause();
                break;
            case R.id.btnBack://返回
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Before upload, stamps the chosen next station, task number and car number onto every stored
     * row of each flagged list entry. Then it starts the collect-number upload chain. It is only
     * called after the MissionNum download has set mTaskNo, mCarNo and the station fields.
     */
    private void uploadUnload() {
        for (int i = 0; i < mBeans.size(); i++) {
            if (mBeans.get(i).isTypeFlag()) {
                List<LoadUnloadDbModel> beans = TmsLoadUnload.getInstance().findByEwbNo(mBeans.get(i).getEwbNo(), mScanType);
                for (int j = 0; j < beans.size(); j++) {
                    beans.get(j).setNextSiteCode(mStationCode);
                    beans.get(j).setNextSiteName(mStationName);
                    beans.get(j).setEwbsListNo(mTaskNo);
                    beans.get(j).setCarNo(mCarNo);
                    TmsLoadUnload.getInstance().update(beans.get(j));
                }
            }
        }
        uploadCollectNo();
    }


    /**
     * 上传
     */
    private void submit() {
        showProgress(getString(R.string.uploading));
        List<String> params = new ArrayList<>();
        params.add(mTaskNo);
        runEvent(BusinessEventCode.UnloadUpload, mScanType, params);
    }

    /**
     * 上传扫描集包号(集包时)
     */
    private void uploadCollectNo() {
        List<String> collectNoList = TmsLoadUnload.getInstance().findCollectNoByEwbList(mTaskNo);
        if (collectNoList != null && collectNoList.size() > 0) {
            boolean flag = true;
            for (int i = 0; i < collectNoList.size(); i++) {
                String collectNo = collectNoList.get(i);
                if (TmsCollectNo.getInstance().query(collectNo) == 0 && TmsLoadUnload.getInstance().findScanDataByCollectNo(collectNo) != null) {
                    showProgress(getString(R.string.uploading));
                    runEvent(BusinessEventCode.UploadCollectNo, collectNo);
                    flag = false;
                    break;
                }
            }
            if (flag) {
                submit();
            }
        } else {
            submit();
        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        try {
            if (event.getEventCode() == BusinessEventCode.UploadCollectNo) {
                dismissProgress();
                String collectNo = (String) event.getParamAtIndex(0);
                TmsCollectNo.getInstance().delete(collectNo);
                uploadCollectNo();
            } else if (event.getEventCode() == BusinessEventCode.MissionNum) {
                try {
                    // The task number from parameter 0 replaces mTaskNo, and car and station come
                    // from the server response. A mismatch with the station typed on screen only
                    // continues when the user presses button 1 in the comparison dialog.
                    mTaskNo = (String) event.getParamAtIndex(0);
                    EwbsListNoResEntity response = (EwbsListNoResEntity) event.getReturnParamAtIndex(0);
                    mCarNo = response.getCarNo();
                    mStationCode = response.getSiteCode();
                    mStationName = response.getSiteName();
                    //判断输入的网点和筛选出来的网点名称相等不相等
                    if (!TextUtils.equals(mStationName, etStation.getText().toString())) {
                        showDialog(getString(R.string.Load_Unload_EwbsListNo_Tips), mTaskNo, 0, mStationName, etStation.getText().toString(), new EditTextDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogFragment dialog, View view, int which) {
                                if (which == EditTextDialog.Which_Button1) {
                                    uploadUnload();
                                }
                            }
                        });
                    } else {
                        uploadUnload();
                    }
                } catch (Exception e) {
                    LogUtil.error("[UnLoadOfflineActivity]" + e.getMessage());
                }

            } else if ((event.getEventCode() == BusinessEventCode.OfflineQuery) && TAG.equals(event.getParamAtIndex(1))) {
                EwbNoResEntity response = (EwbNoResEntity) event.getReturnParamAtIndex(0);
                String hewbNo = (String) event.getParamAtIndex(0);
                if (response.getHewbList().isEmpty()) {
                    if (TmsLoadUnload.getInstance().deleteByHewbNo(hewbNo,mScanType)) {
                        refreshView(StringUtils.getEwbNoFromHewbNo(hewbNo));
                        ToastUtil.showError(UnloadOfflineActivity.this, getString(R.string.Download_Data_Null));
                        multipleSync();
                    }
                    return;
                }
                //运单声音
                if ("准".equals(response.getServicesType())) {
                    ToastUtil.playYunSound(this);
                } else if ("粤".equals(response.getServicesType())) {
                    ToastUtil.playYueSound(this);
                } else if ("安".equals(response.getServicesType())) {
                    ToastUtil.playAnSound(this);
                }
                //此条运单下子单录入的分组号
                String changeGroup = StringUtils.findGroupCode();
                List<String> appendList = new ArrayList<>();
                //统计本地已扫描的子单
                for (EwbNoResEntity.HewbList bean : response.getHewbList()) {
                    if (TmsUnload.getInstance().findOfflineHewbNoByEwbNoIsScan(bean.getHewbNo(), mScanType, mTaskNo)) {
                        appendList.add(bean.getHewbNo());
                    }

                }
                // Replaces the local rows for every sub-bill of the downloaded waybill. The
                // queried sub-bill and other already-scanned ones keep their package and scan time
                // and become "0" once their old row is deleted; if that delete fails, no status is
                // set on the new row. Every other piece is inserted as "-1" with the current time
                // and collect number, and a later scan of it finds the row and promotes it.
                for (int i = 0; i < response.getHewbList().size(); i++) {
                    String encryption = TmsLoadUnload.getInstance().queryEncryption(response.getHewbList().get(i).getHewbNo(), mScanType, mTaskNo);
                    LoadUnloadDbModel tmsLoad = new LoadUnloadDbModel();
                    tmsLoad.setEwbNo(response.getEwbNo());
                    tmsLoad.setHewbNo(response.getHewbList().get(i).getHewbNo());

                    if (hewbNo.equals(response.getHewbList().get(i).getHewbNo())) {
                        List<LoadUnloadDbModel> beans = TmsLoadUnload.getInstance().findByhewbNo(response.getHewbList().get(i).getHewbNo(), mScanType);
                        // beans.get(0) assumes the sub-bill's earlier row is still in the table.
                        // If it is not, the exception leaves the loop, and the outer catch logs
                        // it.
                        LoadUnloadDbModel sonBill = beans.get(0);
                        tmsLoad.setPackageNum(sonBill.getPackageNum());
                        tmsLoad.setScanTime(sonBill.getScanTime());
                        //删除本地已经下载的数据
                        if (TmsLoadUnload.getInstance().deleteByHewbNo(hewbNo,mScanType)) {
                            tmsLoad.setStorageStatus("0");
                        }
                    } else if (isContain(response.getHewbList().get(i).getHewbNo(), appendList)) {
                        List<LoadUnloadDbModel> beans = TmsLoadUnload.getInstance().findByhewbNo(response.getHewbList().get(i).getHewbNo(), mScanType);
                        LoadUnloadDbModel sonBill = beans.get(0);
                        tmsLoad.setScanTime(sonBill.getScanTime());
                        tmsLoad.setPackageNum(sonBill.getPackageNum());
                        //删除本地已经下载的数据
                        if (TmsLoadUnload.getInstance().deleteByHewbNo(response.getHewbList().get(i).getHewbNo(),mScanType)) {
                            tmsLoad.setStorageStatus("0");
                        }
                    } else {
                        tmsLoad.setStorageStatus("-1");
                        tmsLoad.setScanTime(DateUtil.getFormatNowTime());
                        tmsLoad.setPackageNum(mCollectNo);
                    }
                    tmsLoad.setEncryption(encryption);
                    tmsLoad.setEwbsListNo(mTaskNo);
                    tmsLoad.setSiteName(SPUtil.getSiteName());
                    tmsLoad.setSiteCode(SPUtil.getSiteCode());
                    tmsLoad.setNextSiteCode(mStationCode);
                    tmsLoad.setNextSiteName(mStationName);
                    tmsLoad.setCarNo(mCarNo);
                    tmsLoad.setMainWeight(String.valueOf(response.getWeight()));
                    tmsLoad.setMainVol(String.valueOf(response.getVol()));
                    tmsLoad.setWeight(String.valueOf(response.getCalcWeight()));
                    tmsLoad.setPiece(String.valueOf(response.getPiece()));
                    tmsLoad.setServiceType(response.getServicesType());
                    tmsLoad.setOutStockPiece(String.valueOf(response.getOutStockPiece()));
                    tmsLoad.setInputType("0");
                    tmsLoad.setVol(String.valueOf(response.getVol()));
                    tmsLoad.setCreatedBy(SPUtil.getString("createdBy",""));
                    tmsLoad.setPackageCount(String.valueOf(mCollectNoCount));
                    tmsLoad.setScanType(mScanType);
                    tmsLoad.setScanSourceId("33");
                    tmsLoad.setRemark2(String.valueOf(response.getWeight()));
                    tmsLoad.setRemark3(String.valueOf(response.getVol()));
                    tmsLoad.setDispatchSiteName(response.getDispatchSiteName());
                    tmsLoad.setDispatchSiteCode(response.getDispatchSiteCode());
                    tmsLoad.setDisCenterSiteName(response.getDiscenterSiteName());
                    tmsLoad.setDisCenterSiteCode(response.getDiscenterSiteCode());
                    tmsLoad.setPrintTagFlag(response.getPrintTagFlag());
                    tmsLoad.setChangeType(response.getChangeType());
                    tmsLoad.setGroupCode(changeGroup);
                    TmsLoadUnload.getInstance().insert(tmsLoad);
                    appendList.remove(response.getHewbList().get(i).getHewbNo());
                }
                String scanCount = TmsLoadUnload.getInstance().findScanCountByEwbsListNo(mTaskNo, mScanType);
                tvScan.setText(scanCount.substring(0, scanCount.lastIndexOf("/")));
                tvPiece.setText(scanCount.substring(scanCount.lastIndexOf("/") + 1));
                // Removes the local rows of any scanned sub-bills still left in appendList after
                // the loop.
                if (appendList.size() > 0) {
                    for (int i = 0; i < appendList.size(); i++) {
                        TmsLoadUnload.getInstance().deleteByHewbNo(appendList.get(i),mScanType);
                    }
                }
                // Sends the next status "3" sub-bill. This chains one OfflineQuery after another
                // until multipleSync finds none left.
                multipleSync();
            } else if (event.getEventCode() == BusinessEventCode.UnloadUpload) {
                dismissProgress();
                String uploadMsg = (String) event.getReturnParamAtIndex(0);
                try {
                    // Before the reply is parsed, rows of this task that are still not uploaded
                    // are sent in a separate event. That event's failure is ignored in
                    // onEventRunFailed.
                    List<LoadUnloadDbModel> listNo = TmsLoadUnload.getInstance().findAllNotUploadHewbNo(mTaskNo, mScanType);
                    if (listNo != null && listNo.size() > 0) {
                        runEvent(BusinessEventCode.UploadAllUnLoadHewbNo, listNo, mScanType);
                    }
                    BaseResEntity response = new Gson().fromJson(uploadMsg, new TypeToken<BaseResEntity<String>>() {
                    }.getType());
                    // Code 0 deletes the task's local rows before the result screen opens, so
                    // local data is dropped only when the server accepted the upload. The result
                    // screen gets car, weight, volume and three sums from the event, plus fixed
                    // "0" and "0/0" values. Any other code shows the server message and keeps the
                    // rows for a retry.
                    if (response.getCode() == 0) {
                        if (TmsLoadUnload.getInstance().deleteByEwbsListNo(mTaskNo, mScanType)) {
                            String carNo = (String) event.getReturnParamAtIndex(1);
                            String weight = (String) event.getReturnParamAtIndex(2);
                            String volAll = (String) event.getReturnParamAtIndex(3);
                            String sunSum = (String) event.getReturnParamAtIndex(4);
                            String tuSum = (String) event.getReturnParamAtIndex(5);
                            String anSum = (String) event.getReturnParamAtIndex(6);
                            String yunSum = "0";
                            String otherSum = "0/0";
                            ActivityEntry.unloadResultActivityLaunch(UnloadOfflineActivity.this, carNo, weight, volAll, sunSum, tuSum, anSum, yunSum, otherSum, anSum);
                        }
                    } else {
                        ToastUtil.showError(UnloadOfflineActivity.this, response.getMsg());
                    }
                } catch (Exception e) {
                    LogUtil.error(TAG + e.getMessage());
                }
            }
        } catch (Exception e) {
            LogUtil.error(TAG + e.getMessage());
        }
    }

    /**
     * 同步数据，下载时将数据保存到本地
     */
    private void multipleSync() {
        List<String> hewbList = TmsUnload.getInstance().findHewbsNoByStatus(mScanType, "3");
        if (hewbList == null) {
            SoundUtil.getInstance(UnloadOfflineActivity.this).playSuccessSound();
            refreshView("");
        } else {
            queryHewbs(hewbList.get(0));
        }
    }

    /**
     * A null or empty list counts as not containing the number, so the contains call is skipped.
     */
    private boolean isContain(String hawbNo, List<String> appendList) {
        if (appendList == null || appendList.size() == 0) {
            return false;
        } else return appendList.contains(hawbNo);
    }

    /**
     * 查询数据，扫描时的查询
     *
     * @param hewbNo 子单号
     */
    private void queryHewbs(String hewbNo) {
        showProgress(getString(R.string.Unload_Offline_Search, hewbNo));
        runEvent(BusinessEventCode.OfflineQuery, hewbNo, TAG);
    }

    @Override
    public void onEventRunFailed(Event event) {
        // UploadAllUnLoadHewbNo failures return silently because that event never showed a
        // progress dialog. A failed collect-number upload still deletes that number and continues
        // the chain, so one bad package cannot block the final submit. If the delete itself fails,
        // the chain stops there.
        super.onEventRunFailed(event);
        if (event.getEventCode() == BusinessEventCode.UploadAllUnLoadHewbNo) {
            return;
        }
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.UploadCollectNo) {
            String collectNo = (String) event.getParamAtIndex(0);
            if (TmsCollectNo.getInstance().delete(collectNo)) {
                //重新执行集包上传
                uploadCollectNo();
            }
        } else if (event.getEventCode() == BusinessEventCode.MissionNum) {
            String result = (String) event.getReturnParamAtIndex(0);
            ToastUtil.showError(UnloadOfflineActivity.this, result);
        } else if ((event.getEventCode() == BusinessEventCode.OfflineQuery) && TAG.equals(event.getParamAtIndex(1))) {
            String msg = (String) event.getReturnParamAtIndex(0);
            ToastUtil.showError(UnloadOfflineActivity.this, msg);
        } else {
            ToastUtil.showError(UnloadOfflineActivity.this, getString(R.string.Server_Connect_Fail));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unload_offline;
    }

    /**
     * 集包
     */
    protected void gather(TextView tvConsignNum) {
        if (!consignIsNull() && !consignIsScan()) {
            ToastUtil.showError(UnloadOfflineActivity.this, getString(R.string.Unload_Scan_Consign_No_Data));
            return;
        }
        mCollectNo = getCollectNo();
        mCollectNoCount++;
        tvConsignNum.setText(String.valueOf(mCollectNoCount));
        TmsCollectNo.getInstance().insert(mCollectNo, 0);
    }

    /**
     * 暂停
     */
    private void pause() {
        // Pausing needs a non-empty list. Button 1 returns to the unload menu and closes this
        // screen, leaving the local rows stored for later.
        if (lvListView.getCount() > 0) {
            showDialog("提示", getString(R.string.Pause_Data_Confirm), getString(R.string.cancel), getString(R.string.comfirm), new TwoButtonsDialogFragment.OnClickListener() {

                @Override
                public void onClick(DialogFragment dialog, View view, int which) {
                    if (which == TwoButtonsDialogFragment.Which_Button1) {
                        EwbsListNoModel ewbsListNoBean = new EwbsListNoModel();
                        ewbsListNoBean.setEWBS_LIST_NO(mTaskNo);
                        ToastUtil.showSuccess(UnloadOfflineActivity.this, getString(R.string.Pause_Data_Success));
                        ActivityEntry.unloadMenuActivityLaunch(UnloadOfflineActivity.this);
                        finish();
                    }
                }
            });
        } else {
            ToastUtil.showError(UnloadOfflineActivity.this, getString(R.string.Pause_Data_Null));
        }
    }

    /**
     * 同步  (按每条运单号)
     */
    private void sync() {
        if (!checkStation()) {
            return;
        }
        List<String> dataList = TmsUnload.getInstance().findHewbsNoByStatus(mScanType, "3");
        if (dataList == null) {
            ToastUtil.showError(UnloadOfflineActivity.this, getString(R.string.Unload_Offline_Data_Null));
        } else {
            queryHewbs(dataList.get(0));
        }
    }

    /**
     * 确认上传
     */
    private void confirm() {
        if (consignIsNull()) {
            ToastUtil.showError(UnloadOfflineActivity.this, getString(R.string.Unload_Scan_Consign_Null));
            return;
        }
        List<LoadUnloadDbModel> loadUnloadDbModelList = TmsLoadUnload.getInstance().findByScanTypeAndStatus(mScanType, "0");
        if (loadUnloadDbModelList == null) {
            ToastUtil.showError(UnloadOfflineActivity.this, getString(R.string.Unload_Scan_Consign_No_Data));
            return;
        }

        boolean flag = false;
        scanNotCompleteCount = 0;
        for (int i = 0; i < lvListView.getCount(); i++) {
            if (!TextUtils.isEmpty(mBeans.get(i).getEwbNo())) {
                if (Integer.valueOf(mBeans.get(i).getScanNum()) - Integer.valueOf(mBeans.get(i).getPiece()) < 0) {
                    scanNotCompleteCount++;
                }
            } else {
                flag = true;
            }
        }

        if (flag) {
            showInputDialog();
        } else {
            if (scanNotCompleteCount > 0) {
                showDialog(getString(R.string.Tips), getString(R.string.Load_Scan_Not_Complete, scanNotCompleteCount), getString(R.string.cancel), getString(R.string.comfirm), new TwoButtonsDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog, View view, int which) {
                        if (which == TwoButtonsDialogFragment.Which_Button1) {
                            ewbsListDialog();
                        }
                    }
                });
            } else {
                ewbsListDialog();
            }
        }
    }

    /**
     * 提示对话框
     */
    private void showInputDialog() {
        showDialog(getString(R.string.Tips), getString(R.string.Load_Unload_Upload_Tips), getString(R.string.cancel), getString(R.string.comfirm), new EditTextDialog.OnClickListener() {
            @Override
            public void onClick(DialogFragment dialog, View view, int which) {
                if (which == EditTextDialog.Which_Button1) {
                    EditText editText = (EditText) view;
                    String str = editText.getText().toString();
                    if ("159357".equals(str)) {
                        if (scanNotCompleteCount > 0) {
                            showDialog(getString(R.string.Tips), getString(R.string.Load_Scan_Not_Complete, scanNotCompleteCount), getString(R.string.cancel), getString(R.string.comfirm), new TwoButtonsDialogFragment.OnClickListener() {

                                @Override
                                public void onClick(DialogFragment dialog, View view, int which) {
                                    if (which == TwoButtonsDialogFragment.Which_Button1) {
                                        ewbsListDialog();
                                    }
                                }
                            });
                        } else {
                            ewbsListDialog();
                        }
                    } else {
                        ToastUtil.showError(UnloadOfflineActivity.this, getString(R.string.Unload_Scan_Code_Wrong));
                    }
                }
            }
        });
    }

    /**
     * Opens the task-list number dialog and keeps it in mDialog so onGetBarcode can fill its field
     * from the scanner. Button 1 sends the typed number to the MissionNum download, which
     * continues through uploadUnload, the collect-number uploads and submit.
     */
    private void ewbsListDialog() {
        isDialogInput = true;
        mDialog = showDialog(getString(R.string.Tips), getString(R.string.Load_Unload_EwbsListNo_Tips), getString(R.string.cancel), getString(R.string.comfirm), new EditTextDialog.OnClickListener() {
            @Override
            public void onClick(DialogFragment dialog, View view, int which) {
                isDialogInput = false;
                if (which == EditTextDialog.Which_Button1) {
                    String ewbsListNo = ((EditText) view).getText().toString();
                    downloadEwbsListNo(ewbsListNo);
                }
            }
        });
    }

    private void downloadEwbsListNo(String ewbsListNo) {
        // The entered number is parameter 0, which the MissionNum success handler adopts as
        // mTaskNo. The current task number is sent as parameter 2.
        showProgress(getString(R.string.ewbsListNo_downloading));
        runEvent(BusinessEventCode.MissionNum, ewbsListNo, mScanType, mTaskNo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 with RESULT_OK updates the station. Both the visible text and
        // mStationName change, and checkStation reads mStationName.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    String stationName = data.getStringExtra("stationName");
                    mStationCode = data.getStringExtra("stationCode");
                    etStation.setText(stationName);
                    mStationName = stationName;
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes to onBackPressed and is consumed, so it takes the same path
        // as the on-screen Back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SonBillAdapterListBean sonBillAdapterListBean = mBeans.get(position);
        if (!sonBillAdapterListBean.isTypeFlag()) {
            return;
        }
        //数据未全部扫描完成
        if (Integer.valueOf(mBeans.get(position).getScanNum()) - Integer.valueOf(mBeans.get(position).getPiece()) < 0) {
            ActivityEntry.sonBillDetailsActivityLaunch(UnloadOfflineActivity.this, mBeans.get(position).getEwbNo(), mTaskNo, mScanType);
        }
    }
}
