/*
 * Runs the screen that adds sub-bills (child waybill numbers) to a load task, either typed and
 * confirmed with the Add button or read by the scanner. Each bill goes through add(). When the
 * main bill changes, add() warns about pieces of the previous main bill still unscanned. scan()
 * then either reuses a stored row or starts an offline query. The query result comes back in
 * onEventRunSuccess and is checked against the next site and the route by validation() and
 * wrongValidate(). insertDb() then stores rows for all sub-bills of the main bill. Each accepted
 * bill is uploaded through an UploadHewbNoLoad event and appended to the on-screen list.
 */
package com.selderix.yunda_express.activity.business.load;

import android.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selderix.corelib.dialog.OneButtonDialogFragment;
import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.activity.business.load.Bean.SonBillBean;
import com.selderix.yunda_express.db.TmsLoad;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.model.SiteInformModle;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Actions;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Shared state between steps lives in the fields: mExEwbNo remembers the main bill of the last
 * accepted sub-bill, and flag records whether the current input came from the scanner.
 */
public class LoadAddSonBillActivity extends BaseScanActivity {
    public static final String TAG = "LoadAddSonBillActivity";
    TitlesListView listView;
    private EditText etAddSonBill;
    private String mNextSiteCode;
    private String mNextSiteName;
    private String mTaskNo;
    private String mCarNo;
    /**
     * mExEwbNo starts from the "ewbNo" extra and is overwritten by every scan() call; mScanType is
     * passed unchanged to every database lookup and upload.
     */
    private String mExEwbNo, mScanType;
    /**
     * True for scanner input and false for the Add button; it becomes input type "0" or "1" in
     * stored and updated rows.
     */
    private boolean flag;

    /**
     * Reads the task, car, next-site and scan-type values from the launching intent; add() and the
     * database calls rely on them.
     */
    @Override
    protected void initUI() {
        this.setTitle(this.getString(R.string.Unload_Add_Title));
        listView = (TitlesListView) findViewById(R.id.addsonbill_list);
        etAddSonBill = (EditText) findViewById(R.id.et_addSonBill);
        findViewById(R.id.btnAdd).setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnConfirm).setOnClickListener(this);
        mScanType = getIntent().getStringExtra(Actions.SCANTYPE);
        mExEwbNo = getIntent().getStringExtra("ewbNo");
        mTaskNo = getIntent().getStringExtra("taskNo");
        mCarNo = getIntent().getStringExtra("carNo");
        mNextSiteName = getIntent().getStringExtra("next_site_name");
        mNextSiteCode = getIntent().getStringExtra("next_site_code");
    }

    /**
     * Both event codes must be registered here, or the query and upload results never reach
     * onEventRunSuccess and onEventRunFailed.
     */
    @Override
    protected void initValue() {
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);
        registerCodeForEventListener(BusinessEventCode.UploadHewbNoLoad);
        listView.onInitTitlePanel4Full();
        this.onInitTitlesListViews(listView, "序号", "主单号", "子单号");
    }

    /**
     * Back and Confirm both just leave the screen, because each bill is already stored as soon as
     * it is accepted.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnAdd:
                flag = false;
                add();
                break;
            case R.id.btnBack:
                this.onBackPressed();
                break;
            case R.id.btnConfirm:
                this.onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * A scanned barcode is converted to a sub-bill number, put in the input field and added at
     * once, with no Add press.
     */
    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        flag = true;
        String newValue = StringUtils.getEncryptionBillToSonBill(barcode);
        etAddSonBill.setText(newValue);
        add();
    }

    /**
     * Validates the field text, works out the main bill and decides whether to warn before calling
     * scan(); empty or malformed input only shows an error with vibration.
     */
    private void add() {
        final String waybill = etAddSonBill.getText().toString().trim();
        if (TextUtils.isEmpty(waybill)) {
            ToastUtil.showErrorWithVibrate(LoadAddSonBillActivity.this, this.getString(R.string.sonBillNull));
            return;
        }
        if (!RegexTool.isValidBill(waybill)) {
            ToastUtil.showErrorWithVibrate(LoadAddSonBillActivity.this, this.getString(R.string.sonBillError));
            return;
        }
        final String ewbNo = StringUtils.getEwbNoFromHewbNo(waybill);
        // The leftover check runs only for scan type "21" when a previous main bill is known and
        // the new sub-bill belongs to a different one.
        if (mScanType.equals("21") && !TextUtils.isEmpty(mExEwbNo) && !mExEwbNo.equals(ewbNo)) {
            List<LoadUnloadDbModel> list = TmsLoadUnload.getInstance().findByEwbNo(mExEwbNo, mScanType, "0");
            if (list != null) {
                // The remaining count is the total pieces of the first stored row minus the rows
                // found; for example, piece "5" with 3 rows gives 2. The user then sees a warning,
                // and scanning goes on after it is dismissed.
                final int subtract = Integer.parseInt(list.get(0).getPiece()) - list.size();
                if (subtract != 0) {
                    ToastUtil.playErrorSound(this);
                    this.showDialog(mExEwbNo + "主单还剩余" + subtract + "件子单未扫描，请扫描完成!", new OneButtonDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(DialogFragment dialog, View view) {
                            scan(ewbNo, waybill);
                        }
                    });
                } else {
                    scan(ewbNo, waybill);
                }
            } else
                scan(ewbNo, waybill);
        } else {
            scan(ewbNo, waybill);
        }
    }

    /**
     * Records ewbno as the current main bill, then either updates an existing local row or, if
     * there is none, queries the bill offline.
     */
    private void scan(String ewbno, String hewbno) {
        mExEwbNo = ewbno;
        LoadUnloadDbModel model = TmsLoadUnload.getInstance()
                .findIsScanByHewbNoAndEwbsListNoAndScanType(hewbno, mTaskNo, mScanType);
        // With no local row, the bill is looked up by an OfflineQuery event; TAG is passed as the
        // second parameter so onEventRunSuccess ignores queries from other screens.
        if (model == null) {
            this.showProgress(this.getString(R.string.searching));
            this.runEvent(BusinessEventCode.OfflineQuery, hewbno, TAG);
        } else {
            // A row with status "-1", which insertDb writes for siblings of the scanned sub-bill,
            // is marked scanned, uploaded and listed without a new query.
            if (!model.getStorageStatus()
                    .equals("-1")) {
                // Status "0" means the sub-bill was already scanned and "1" means it was already
                // uploaded; both only show a message and change nothing.
                if (model.getStorageStatus().equals(
                        "0")) {
                    ToastUtil.showError(LoadAddSonBillActivity.this,
                            this.getString(R.string.Unload_Scan_Already));
                } else if (model.getStorageStatus().equals(
                        "1")) {
                    ToastUtil.showError(LoadAddSonBillActivity.this,
                            this.getString(R.string.Upload_Success));
                }
            } else if (TmsLoadUnload.getInstance().updateStatusAndScanTime(hewbno, mTaskNo, mScanType, "0", flag ? "0" : "1", DateUtil.getFormatNowTime())) {
                uploadHewbNo(hewbno);
                // The row number is the current list size plus one, so numbering follows the order
                // of additions on this screen.
                listView.addRecord(new CommonBindColumn(new String[]{String.valueOf(listView.getCount() + 1), ewbno, hewbno}));
                etAddSonBill.setText("");
            }
        }
    }

    private void uploadHewbNo(String hewbNo) {
        this.runEvent(BusinessEventCode.UploadHewbNoLoad, hewbNo, mScanType, 0);
    }

    /**
     * Decides by the next site's type whether the bill may be stored directly or needs user
     * confirmation. If the site type contains neither "网点" nor "分拨", nothing is stored.
     */
    private void validation(final String waybill, final SonBillBean.PdaewbinfoBean pdaewbinfoBean) {
        try {
            // 虽说验证当前是否有本地网点，但是暂时如果查询不到只会出错，并不影响界面
            SiteInformModle siteInformMode = TmsSite.findBySiteCode(mNextSiteCode);
            if (StringUtils.getSiteType(mNextSiteCode).contains("网点")) {
                SiteInformModle childSiteInformModle = TmsSite.findByName(mNextSiteName);
                // The bill is accepted without asking when its dispatch site name equals the next
                // site name, or when the site found by the next site name has the next site code
                // as its parent.
                if (mNextSiteName.equals(pdaewbinfoBean.getDISPATCH_SITE_NAME()) || childSiteInformModle.getPARENT_SITE_CODE().equals(mNextSiteCode)) {
                    insertDb(waybill, pdaewbinfoBean);
                } else {
                    ToastUtil.playErrorSound(this);
                    showDialog(this.getString(R.string.Tips),
                            this.getString(R.string.wrong_tips),
                            this.getString(R.string.cancel),
                            this.getString(R.string.comfirm),
                            new TwoButtonsDialogFragment.OnClickListener() {
                                @Override
                                public void onClick(DialogFragment dialog, View view, int which) {
                                    // Only the Which_Button1 choice stores the bill; the other
                                    // button just closes the dialog.
                                    if (which == TwoButtonsDialogFragment.Which_Button1) {
                                        LoadAddSonBillActivity.this.insertDb(waybill, pdaewbinfoBean);
                                    }
                                }
                            });
                }
            }
            else if (StringUtils.getSiteType(mNextSiteCode).contains("分拨")) {
                // With no route line in the query result, there is nothing to check against, so
                // the bill is stored directly.
                if (pdaewbinfoBean.getRtLine() != null) {
                    SonBillBean.RtLineBean rtLineBean = pdaewbinfoBean.getRtLine();
                    wrongValidate(waybill, mNextSiteName, rtLineBean, pdaewbinfoBean);
                } else {
                    insertDb(waybill, pdaewbinfoBean);
                }
            }
        } catch (Exception ex) {
            // Any exception during the checks is only logged, so the bill is neither stored nor
            // reported to the user.
            LogUtil.error(this.getClass().getSimpleName() + ex.getMessage());
        }
    }

    /**
     * Accepts the bill only when the via site right after the current site on the route equals the
     * next site; any other case asks for confirmation first.
     */
    private void wrongValidate(final String waybill, String nextSiteName, SonBillBean.RtLineBean rtLineBean, final SonBillBean.PdaewbinfoBean pdaewbinfoBean) {
        try {
            // This local flag hides the field of the same name, so the route check never changes
            // the input type.
            boolean flag = false;
            int sn = -1;
            // The loop does not stop at a match, so sn ends at the last via index whose name
            // equals the current site name.
            for (int i = 0; i < rtLineBean.getViaArray().size(); i++) {
                if (SPUtil.getSiteName()
                        .equals(rtLineBean.getViaArray().get(i).getVIA_SITE_NAME())) {
                    sn = i;
                    flag = true;
                }
            }
            if (!flag) {
                ToastUtil.playErrorSound(this);
                this.showDialog(this.getString(R.string.Tips),
                        this.getString(R.string.wrong_tips),
                        this.getString(R.string.cancel),
                        this.getString(R.string.comfirm),
                        new TwoButtonsDialogFragment.OnClickListener() {

                            @Override
                            public void onClick(DialogFragment dialog, View view, int which) {
                                if (which == TwoButtonsDialogFragment.Which_Button1) {
                                    insertDb(waybill, pdaewbinfoBean);
                                }
                            }
                        });
            } else {
                // For example, with vias [A, B, C] and current site B, sn is 1 and the next site
                // must be C. With current site C, sn + 1 is 3, which is not less than 3, so the
                // dialog is shown.
                if ((sn + 1) < rtLineBean.getViaArray().size() && nextSiteName
                        .equals(rtLineBean.getViaArray().get(sn + 1).getVIA_SITE_NAME())) {
                    insertDb(waybill, pdaewbinfoBean);
                } else {
                    ToastUtil.playErrorSound(this);
                    this.showDialog(this.getString(R.string.Tips),
                            this.getString(R.string.wrong_tips),
                            this.getString(R.string.cancel),
                            this.getString(R.string.comfirm),
                            new TwoButtonsDialogFragment.OnClickListener() {

                                @Override
                                public void onClick(DialogFragment dialog, View view, int which) {
                                    if (which == TwoButtonsDialogFragment.Which_Button1) {
                                        insertDb(waybill, pdaewbinfoBean);
                                    }
                                }
                            });
                }

            }
        } catch (Exception ex) {
            LogUtil.error(TAG + ex.getMessage());
        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        // Only query results started by this screen are handled; parameter 0 is the sub-bill
        // number passed in scan().
        if (event.getEventCode() == BusinessEventCode.OfflineQuery
                && TAG.equals(event.getParamAtIndex(1))) {
            this.dismissProgress();
            SonBillBean bean = SonBillBean.of((EwbNoResEntity) event.getReturnParamAtIndex(0));
            try {
                // Only the first record is used; an empty sub-bill list means there is nothing to
                // store.
                if (bean.getPdaewbinfo().get(0).getHewbList().isEmpty()) {
                    ToastUtil.showError(LoadAddSonBillActivity.this, this.getString(R.string.Download_Data_Null));
                    return;
                }
                validation((String) event.getParamAtIndex(0), bean.getPdaewbinfo().get(0));
            } catch (Exception ex) {
                LogUtil.error(TAG + ex.getMessage());
            }
        }
    }

    /**
     * Builds one row for each sub-bill of the main bill that is not yet stored for this task, all
     * sharing one group code. The sub-bill being added gets status "0" and its siblings get "-1".
     * Those placeholder rows let a later scan of a sibling be completed in scan() without another
     * query. Only the added sub-bill is uploaded and listed.
     */
    private void insertDb(String waybill, SonBillBean.PdaewbinfoBean pdaewbinfoBean) {
        List<LoadUnloadDbModel> list = new ArrayList<>();
        String code = StringUtils.findGroupCode();
        for (int i = 0; i < pdaewbinfoBean.getHewbList().size(); i++) {
            if (!TmsLoad.getInstance()
                    .isHewbNoExist(pdaewbinfoBean.getHewbList().get(i).getHEWB_NO(), mTaskNo)) {
                LoadUnloadDbModel model = new LoadUnloadDbModel();
                model.setEwbNo(pdaewbinfoBean.getEWB_NO());
                model.setHewbNo(pdaewbinfoBean.getHewbList().get(i).getHEWB_NO());
                model.setEwbsListNo(mTaskNo);
                model.setSiteName(SPUtil.getSiteName());
                model.setSiteCode(SPUtil.getSiteCode());
                model.setNextSiteCode(mNextSiteCode);
                model.setNextSiteName(mNextSiteName);
                model.setCarNo(mCarNo);
                model.setMainWeight(String.valueOf(pdaewbinfoBean.getWEIGHT()));//主单货物重量
                model.setMainVol(String.valueOf(pdaewbinfoBean.getVOL()));//主单货物体积
                // Both the main and the sub-bill volume come from VOL; the sub-bill weight comes
                // from CALC_WEIGHT, while the main weight comes from WEIGHT.
                model.setVol(String.valueOf(pdaewbinfoBean.getVOL()));//子单货物体积
                model.setWeight(String.valueOf(pdaewbinfoBean.getCALC_WEIGHT()));//子单货物重量
                model.setPiece(String.valueOf(pdaewbinfoBean.getPIECE()));//总件数
                model.setServiceType(pdaewbinfoBean.getSERVICES_TYPE());//服务类型
                model.setOutStockPiece(String.valueOf(pdaewbinfoBean.getOUT_STOCK_PIECE()));//出库件数
                model.setInputType(flag ? "0" : "1");
                model.setDispatchSiteCode(pdaewbinfoBean.getDISPATCH_SITE_CODE());
                model.setDisCenterSiteCode(pdaewbinfoBean.getDIS_CENTER_SITE_CODE());//分拨中心code
                model.setCreatedBy(SPUtil.getString("createdBy", "0"));
                model.setScanType(mScanType);
                model.setScanSourceId("33");
                model.setDisCenterSiteName(pdaewbinfoBean.getDIS_CENTER_SITE_NAME());
                model.setDispatchSiteName(pdaewbinfoBean.getDISPATCH_SITE_NAME());
                model.setSendSiteCode(pdaewbinfoBean.getSEND_SITE_CODE());
                model.setSendSiteName(pdaewbinfoBean.getSEND_SITE_NAME());
                model.setScanTime(DateUtil.getFormatNowTime());
                model.setEwbDate(pdaewbinfoBean.getEWB_DATE());
                model.setGroupCode(code);
                if (waybill.equals(pdaewbinfoBean.getHewbList().get(i).getHEWB_NO())) {
                    model.setStorageStatus("0");
                } else {
                    model.setStorageStatus("-1");
                }
                list.add(model);
            }
        }
        // If the batch insert fails, nothing is uploaded or listed and the input field keeps its
        // text.
        if (TmsLoadUnload.getInstance().inserts(list)) {
            //上传正在扫描的单号
            uploadHewbNo(waybill);
            listView.addRecord(new CommonBindColumn(new String[]{String.valueOf(listView.getCount() + 1), pdaewbinfoBean.getEWB_NO(), waybill}));
            etAddSonBill.setText("");
        }
    }

    /**
     * A failed upload is silent; any other failed event, in practice the offline query, clears the
     * progress shown by scan() and reports a connection error.
     */
    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        if (event.getEventCode() != BusinessEventCode.UploadHewbNoLoad) {
            this.dismissProgress();
            ToastUtil.showError(LoadAddSonBillActivity.this,
                    this.getString(R.string.Server_Connect_Fail));
        }
    }

    /**
     * Reads exactly the first three titles, so callers must pass at least three; any extra titles
     * are ignored.
     */
    @Override
    protected void onInitTitlesListViews(TitlesListView titlesListView, String... titles) {
        List<TitlesListView.Title> list = new LinkedList<>();
        list.add(new TitlesListView.Title(titles[0], 50, 1));
        list.add(new TitlesListView.Title(titles[1], 50, 1));
        list.add(new TitlesListView.Title(titles[2], 50, 1));
        titlesListView.setTitles(list);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_addsonbill;
    }
}
