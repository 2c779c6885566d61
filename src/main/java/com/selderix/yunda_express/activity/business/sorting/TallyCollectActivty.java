/*
 * Runs the tally-collect scanning screen: the user first creates a collect number, then scans
 * sub-bills that are checked locally, looked up over the network and saved under that number. A
 * scan goes from onGetBarcode through search and checkBillList to an OfflineQuery event, and the
 * success handler stores it with insertDb and updates the list and counters. Gather and confirm
 * upload the current collect number with a flag of "1" or "0"; onEventRunSuccess reads that flag
 * back to start a new number or close the screen. mCollectNo, mCollectNoCount, mBillCode and
 * encryption are inherited state shared by these steps.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.business.unload.BaseUnloadActivity;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.db.dbhelper.TmsCollectNo;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.ClazzDbModel;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.DialogUtils;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.LinkedList;
import java.util.List;

public class TallyCollectActivty extends BaseUnloadActivity {


    /**
     * Filled by the generated view binder during ButterKnife.bind in initUI. It is null before
     * that call.
     */
    TitlesListView lvListView;
    Button btnCargo;
    Button btnGather;
    Button btnPause;
    Button btnConfirm;
    TextView tvConsign;
    TextView tvPiece;
    TextView tvMerge;
    TextView tvScan;

    /**
     * Set once in initUI and passed to every local lookup, delete, insert and upload on this
     * screen, so records are kept apart by this value.
     */
    private String scantype;//业务来源类型
    @Override
    protected void initUI() {
        setTitle("理货集拖");
        // Binding must come before the list view is configured, because the view fields are null
        // until then.
        ButterKnife.bind(this);
        lvListView.onInitTitlePanel4Full();
        onInitTitlesListViews(lvListView, "子单号");

        scantype = "36";
    }


    /**
     * 初始化事件注册
     */
    @Override
    protected void initValue() {
        /**
         * 标签注册事件
         */
        registerCodeForEventListener(BusinessEventCode.OfflineQuery); //网络查询
        /**
         * 上报
         */
        registerCodeForEventListener(BusinessEventCode.UploadCollectNo); //上报集拖号
    }

    /**
     * 扫描输入
     *
     * @param type 条码类型
     * @param code 条码结果
     */
    @Override
    public void onGetBarcode(int type, String code) {
        // The base handler runs first. After that, scans are refused until gather has created a
        // collect number.
        super.onGetBarcode(type, code);

        //是否还没有集拖号
        boolean isTally = consignIsNull();

        if (isTally) {
            ToastUtil.showError(this, "请先生成集拖");
        } else {
            // The raw scan is converted by StringUtils.getEncryptionBillToSonBill first, so search
            // validates the converted number, not the scanned text.
            search(StringUtils.getEncryptionBillToSonBill(code));
        }
    }

    //查询
    private void search(String code) {
        // Invalid numbers vibrate and stop here. Only valid ones reach the duplicate check and the
        // network lookup.
        if (!RegexTool.isValidSonBill(code)) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonBillError));
        } else {
            checkBillList(code);
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // btnPause does not leave directly. It opens the same password dialog as the back key.
        switch (v.getId()) {
            case R.id.btnCargo://货量管理
                ActivityEntry.clazzManageActivityLaunch(this, "1");
                break;
            case R.id.btnGather://集装
                gather();

                break;
            case R.id.btnPause://暂停
                onBackPressed();
                break;
            case R.id.btnConfirm://确认
                submit();
                break;

        }
    }

    /**
     * 完成按钮
     */
    private void submit() {
        // Confirm needs at least one row in the list. With rows, it uploads with flag "0", which
        // the success handler answers by closing the screen; it closes at once when conIsScan
        // reports nothing.
        if (lvListView.getCount() == 0) {
            //该集拖号下没有任何记录
            ToastUtil.showError(this, getString(R.string.Sorting_Text0));
            return;
        } else {

            boolean isMax = conIsScan();
            if (isMax) {
                showProgress(getString(R.string.uploading));
                //当前有扫码数据上传到后台
                runEvent(BusinessEventCode.UploadCollectNo, mCollectNo,scantype, "0");
            } else {
                finish();
            }
        }
    }

    /**
     * 查询数据
     *
     * @param billNo 子单号
     */
    private void checkBillList(String billNo) {
        // mBillCode must be set before the query fires, because onEventRunSuccess later saves the
        // record under mBillCode rather than under a value carried by the event.
        mBillCode = billNo;
        //先查询本地
        LoadUnloadDbModel loadUnload = TmsLoadUnload.getInstance().findIsScanByHewbNoAndCollectNoAndScanType(mBillCode,scantype);
        // Null means the number is not yet recorded locally for this scantype, so a network lookup
        // follows. A hit is reported as a repeat scan and nothing is saved.
        if (loadUnload == null) {
            //本地查询不到本单号再在网络上查询
            showProgress(getString(R.string.searching));
            runEvent(BusinessEventCode.OfflineQuery, mBillCode);
        } else {
            //该单已经扫描
            ToastUtil.showError(this, "该子单已经扫描");
        }
    }


    /**
     * 聚拖
     */
    private void gather() {
        // Worked case: on a fresh screen the first tap creates a collect number, shows 1 and
        // stores it with status 0. After scans, the next tap uploads with flag "1", and the
        // success handler then creates the second number and shows 2. With no scans, a tap only
        // shows an error.
        boolean con = consignIsNull();
        //还没有集拖号时直接生成
        if (con) {
            //创建一个集拖号
            mCollectNo = getCollectNo();
            mCollectNoCount++;
            tvConsign.setText(String.valueOf(mCollectNoCount));
            TmsCollectNo.getInstance().insert(mCollectNo, 0);
        } else {
            //如果数据库已经存在集拖号，而且此没有扫码，不允许再进行集拖
            boolean isMax = conIsScan();

            if (isMax) {
                //准备切换上传数据
                showProgress(getString(R.string.uploading));
                //当前有扫码数据上传到后台
                runEvent(BusinessEventCode.UploadCollectNo, mCollectNo,scantype, "1");
            } else {
                //请先进行扫码操作
                ToastUtil.showError(this, getString(R.string.Unload_Scan_Consign_No_Data));
            }
        }
    }

    /**
     * 查询集拖号下是否存在订单
     *
     * @return
     */
    protected boolean conIsScan() {
        // The answer depends only on whether the lookup returns null, not on how many records the
        // returned list holds.
        List<LoadUnloadDbModel> loadUnloadDbModel = TmsLoadUnload.getInstance().findByTallyNumber(mCollectNo);
        if (loadUnloadDbModel != null) {
            return true;
        }

        return false;
    }



    /**
     * 点击键盘返回按钮
     */
    @Override
    public void onBackPressed() {
        // Leaving requires a password. The right button does nothing, so the dialog closes and the
        // screen stays open.
        DialogUtils.showInputDialog(this, getString(R.string.Unload_Scan_Back), new DialogUtils.IInputDialogListener() {
            @Override
            public void onClickLeft(String password) {
                // Only the fixed literal unlocks exit. The scan records under mCollectNo and
                // scantype are deleted first, and the screen stays open if that delete reports
                // false.
                if (password.equals("159357")) {
                    //退出时删除本集拖号下的扫描记录
                    boolean isDelete = TmsLoadUnload.getInstance().deleteByTallyHewbNo(mCollectNo, scantype);
                    if (isDelete) {
                        finish();
                    }
                } else {
                    ToastUtil.showError(TallyCollectActivty.this, getString(R.string.Unload_Scan_Code_Wrong));
                }
            }

            @Override
            public void onClickRight() {

            }
        });
    }


    /**
     * 请求成功返回数据
     *
     * @param event 事件编号
     */
    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        //子单号查询
        if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
            try {
                // Progress is dismissed before the cast and save, so it closes even when either of
                // them throws.
                dismissProgress();

                //返回的运单信息
                EwbNoResEntity ewbNoResEntity = (EwbNoResEntity) event.getReturnParamAtIndex(0);

                //插入本地数据
                insertDb(mBillCode, ewbNoResEntity);
            } catch (Exception e) {
                // Any exception here is logged and shown, so the scan is not saved and the list and
                // counters stay unchanged.
                LogUtil.error("TallyCollectActivity" + e.getMessage());
                ToastUtil.showErrorWithVibrate(this, "子单保存失败，请重新扫描");
            }
            //上报数据
        } else if (event.getEventCode() == BusinessEventCode.UploadCollectNo) {
            try {
                dismissProgress();
                //上报类型 0或者1
                String type = (String) event.getParamAtIndex(2);

                ToastUtil.showSuccess(this, getString(R.string.Success));
                //集拖号码
                String collectNo = (String) event.getParamAtIndex(0);
                //已经上传成功的集拖号，在数据库修改一下置为1
                TmsCollectNo.getInstance().update(collectNo, 1);
                if ("1".equals(type)) {
                    mCollectNo = getCollectNo();
                    mCollectNoCount++;
                    tvConsign.setText(String.valueOf(mCollectNoCount));

                    TmsCollectNo.getInstance().insert(mCollectNo, 0);
                } else {
                    finish();
                }

            } catch (Exception e) {
                // Failures in this branch are only logged. The screen neither moves on nor shows
                // an error, although progress was already dismissed.
                LogUtil.error("SortingActivity" + e.getMessage());
            }
        }
    }

    /**
     * 存入本地数据库
     *
     * @param billNo
     * @param ewbNoResEntity
     */
    private void insertDb(String billNo, EwbNoResEntity ewbNoResEntity) {
        String team_cd = "";
        String team_name = "";
        String team_mem = "";

        // The team fields come from the checked class record. A null result throws here, and the
        // caller's catch turns that into the save-failed message.
        ClazzDbModel clazzDbModel = TmsClazz.getInstance().queryByChecked();
        team_cd = clazzDbModel.getTeam_cd();
        team_name = clazzDbModel.getTeam_name();
        team_mem = clazzDbModel.getTeam_mem();

        //保存扫码记录
        LoadUnloadDbModel loadingScanDbModel = new LoadUnloadDbModel();
        loadingScanDbModel.setEwbNo(ewbNoResEntity.getEwbNo());
        loadingScanDbModel.setHewbNo(billNo);
        loadingScanDbModel.setEwbsListNo("");
        loadingScanDbModel.setSiteName(SPUtil.getSiteName());
        loadingScanDbModel.setSiteCode(SPUtil.getSiteCode());
        loadingScanDbModel.setNextSiteName("");
        loadingScanDbModel.setNextSiteCode("");
        loadingScanDbModel.setCarNo("");
        loadingScanDbModel.setPlatform("");
        loadingScanDbModel.setEwbDate(ewbNoResEntity.getEwbData());
        // Volume is written to both mainVol and vol, and weight and volume appear again in remark2
        // and remark3. The weight field takes the calculated weight instead.
        loadingScanDbModel.setMainWeight(String.valueOf(ewbNoResEntity.getWeight()));
        loadingScanDbModel.setMainVol(String.valueOf(ewbNoResEntity.getVol()));
        loadingScanDbModel.setWeight(String.valueOf(ewbNoResEntity.getCalcWeight()));
        loadingScanDbModel.setPiece(String.valueOf(ewbNoResEntity.getPiece()));
        loadingScanDbModel.setServiceType(ewbNoResEntity.getServicesType());
        loadingScanDbModel.setOutStockPiece(String.valueOf(ewbNoResEntity.getOutStockPiece()));
        loadingScanDbModel.setInputType("0");
        loadingScanDbModel.setVol(String.valueOf(ewbNoResEntity.getVol()));
        loadingScanDbModel.setScanTime(DateUtil.getFormatNowTime());
        loadingScanDbModel.setCreatedBy(Common.UseId);
        loadingScanDbModel.setTallycollect(mCollectNo);
        loadingScanDbModel.setScanType(scantype);
        // The scan source id is the fixed 33, whatever scantype holds.
        loadingScanDbModel.setScanSourceId(String.valueOf(33));

        loadingScanDbModel.setDispatchSiteName(ewbNoResEntity.getDispatchSiteName());
        loadingScanDbModel.setDispatchSiteCode(ewbNoResEntity.getDispatchSiteCode());
        loadingScanDbModel.setDisCenterSiteName(ewbNoResEntity.getDiscenterSiteName());
        loadingScanDbModel.setDisCenterSiteCode(ewbNoResEntity.getDiscenterSiteCode());

        loadingScanDbModel.setRemark2(String.valueOf(ewbNoResEntity.getWeight()));
        loadingScanDbModel.setRemark3(String.valueOf(ewbNoResEntity.getVol()));

        loadingScanDbModel.setGroupCode(team_mem);
        loadingScanDbModel.setGroupName(team_name);
        loadingScanDbModel.setWorkTeam(team_cd);
        loadingScanDbModel.setEncryption(encryption);
        loadingScanDbModel.setStorageStatus("0");
        loadingScanDbModel.setPrintTagFlag(ewbNoResEntity.getPrintTagFlag());
        loadingScanDbModel.setChangeType(ewbNoResEntity.getChangeType());
        TmsLoadUnload.getInstance().insert(loadingScanDbModel);

        // All three counters show the list's row count. So after the third saved scan, tvMerge,
        // tvScan and tvPiece each read 3.
        lvListView.addRecord(new CommonBindColumn(new String[]{billNo}));
        tvMerge.setText(lvListView.getCount() + "");
        tvScan.setText(lvListView.getCount() + "");
        tvPiece.setText(lvListView.getCount() + "");
    }






    /**
     * 请求网络失败
     *
     * @param event 事件编号
     */
    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);

        // Any failed event, query or upload, ends the progress dialog and shows the first return
        // value, cast to String, as the message.
        dismissProgress();
        ToastUtil.showError(TallyCollectActivty.this, (String) event.getReturnParamAtIndex(0));
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key. Without it, the activity would close before the
        // password dialog could answer.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //初始化

    @Override
    protected void onInitTitlesListViews(TitlesListView listView, String... titles) {
        List<TitlesListView.Title> data = new LinkedList<>();

        // Each title becomes one column with the same size arguments. Here that gives a single
        // sub-bill column.
        for (String title : titles) {
            data.add(new TitlesListView.Title(title, 50, 1.0F));
        }

        listView.setTitles(data);
    }

    /**
     * 获取布局文件
     *
     * @return 布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_wholecollect_scan;
    }


}
