/*
 * Lets a worker scan or type receipt numbers against the waybill rows of one load or unload list,
 * uploading each as it is matched. initUI reads the list number, scan type and site from the
 * intent and loads rows from TmsLoadUnload, and initValue binds them to the adapter. A barcode
 * scan, the upload button and Enter in the input all call add(). add() validates the number, finds
 * its row, marks it "0" in memory and in the database, and runs an UploadReceipt event. The event
 * callbacks then update the row status and the scanned and total counts.
 */
package com.selderix.yunda_express.activity.business.load;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.corelib.util.SoundUtil;
import com.selderix.corelib.util.ToastUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.activity.business.load.adapter.ReceiptScanAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.ListenerTool;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.view.MyEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 回单扫描界面
 */
public class ReceiptScanActivity extends BaseScanActivity {
    /**
     * Also passed with each UploadReceipt event, so onEventRunSuccess handles only results of
     * requests started here.
     */
    private final String TAG = "ReceiptScanActivity";
    /**
     * Intent extra keys shared by launcher and initUI; both sides must use the same names.
     */
    private static final String EwbsListNo = "EwbsListNo";
    private static final String ScanType = "ScanType";
    private static final String SiteCode = "SiteCode";
    private static final String SiteName = "SiteName";

    TextView tvSite;//上一站/下一站
    TextView tvStationCode;//站点code
    TextView tvStationName;//站点name
    MyEditText etScanBill;//回单输入框
    Button btUpload;//上送按钮
    TextView tvListSite;//上一站/下一站
    ListView listview;
    TextView tvScanNum;//已扫描
    TextView tvDisplayNum;//显示

    private String mEwbsListNo = "";
    private String mScanType = "-1";
    private String mSiteCode = "";
    private String mSiteName = "";
    private List<LoadUnloadDbModel> mLoadUnloadDbModel = new ArrayList<>();//运单列表
    private ReceiptScanAdapter mReceiptScanAdapter = null;
    /**
     * Set as a side effect of getDataPosition; add() reads this field rather than the returned
     * value. -1 means no row matched.
     */
    private int mScanPosition = -1;//扫描到的位置
    /**
     * Stored on the row as its input type and passed to updateStatusAndScanTime: onGetBarcode sets
     * "0", while the button and the Enter key set "1".
     */
    private String mScanFlag = "0";//输入方式 0 扫描 1手动

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_scan;
    }


    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        // Set before add() so the row is recorded as scanned rather than typed.
        mScanFlag = "0";
        etScanBill.setText(barcode);
        add();
    }

    @Override
    protected void initUI() {
        setTitle("回单扫描");
        mEwbsListNo = getIntent().getStringExtra(EwbsListNo);
        mScanType = getIntent().getStringExtra(ScanType);
        mSiteCode = getIntent().getStringExtra(SiteCode);
        mSiteName = getIntent().getStringExtra(SiteName);
        // Only "2301" and "2201" are handled; any other type closes the screen before the site
        // views and the event listener are set up.
        if (mScanType.equals("2301")) {//装货回单
            mLoadUnloadDbModel = TmsLoadUnload.getInstance().findByEwbList(mEwbsListNo, mScanType);
            tvSite.setText("下一站");
            tvListSite.setText("下一站");
        } else if (mScanType.equals("2201")) {//卸货回单
            // For unload, the list number first yields waybill numbers, and rows are collected per
            // waybill. The local list shadows the field, which is why the append uses
            // this.mLoadUnloadDbModel.
            List<String> ewbsList = TmsLoadUnload.getInstance().findEwbList(mEwbsListNo, mScanType);
            if (!StringUtils.checkEmpty(ewbsList)) {
                for (String ewbNo : ewbsList) {
                    List<LoadUnloadDbModel> mLoadUnloadDbModel = TmsLoadUnload.getInstance().findByEwbList(ewbNo, mScanType);
                    if (!StringUtils.checkEmpty(mLoadUnloadDbModel)) {
                        this.mLoadUnloadDbModel.addAll(mLoadUnloadDbModel);
                    }
                }
            }
            tvSite.setText("上一站");
            tvListSite.setText("上一站");
        } else {
            finish();
            return;
        }
        tvStationCode.setText(mSiteCode);
        tvStationName.setText(mSiteName);
        // Registering here lets UploadReceipt results reach onEventRunSuccess and
        // onEventRunFailed.
        registerCodeForEventListener(BusinessEventCode.UploadReceipt);
    }

    @Override
    protected void initValue() {
        // With no rows, the adapter is not created and the counts are not shown.
        if (mLoadUnloadDbModel == null || mLoadUnloadDbModel.size() == 0) {
            ToastUtil.showToastWithErrorSound(this, "未检测到可扫描的回单");
            return;
        }
        mReceiptScanAdapter = new ReceiptScanAdapter(this, mLoadUnloadDbModel);
        listview.setAdapter(mReceiptScanAdapter);
        showNum();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btUpload:
                mScanFlag = "1";
                add();
                break;
        }
    }

    /**
     * 回单事件执行完成后响应
     *
     * @param event 事件返回对象
     */
    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        try {
            // Index 2 carries the TAG and index 1 the one-row list, in the order add() passes them
            // to runEvent, so only this screen's uploads are handled.
            if (event.getEventCode() == BusinessEventCode.UploadReceipt && event.getParamAtIndex(2).equals(TAG)) {
                String mJson = (String) event.getReturnParamAtIndex(0);
                JSONObject jsonObject = new JSONObject(mJson);
                String code = jsonObject.getString("code");
                // Server code "0" moves the row to status "1". Any other code leaves it at "0" and
                // shows the server message. Parse errors are logged and reported.
                if (code.equals("0")) {
                    ((List<LoadUnloadDbModel>) event.getParamAtIndex(1)).get(0).setStorageStatus("1");
                } else {
                    ToastUtil.showToastWithErrorSound(this, jsonObject.getString("msg"));
                }
                // The list and counts are refreshed whatever the server code, since the row's
                // status may have changed.
                mReceiptScanAdapter.updateData();
                showNum();
            }
        } catch (Exception ex) {
            LogUtil.error("回单数据解析失败：" + ex.getMessage());
            ToastUtil.showToastWithErrorSound(this, "回单数据解析失败");
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        // Falls back to a generic message when the event returns no error text.
        String errorMsg = (String) event.getReturnParamAtIndex(0);
        if (TextUtils.isEmpty(errorMsg))
            errorMsg = "服务器请求失败";
        ToastUtil.showToastWithErrorSound(this, errorMsg);
        // The row keeps the "0" status set in add(); the list is redrawn to show that state.
        mReceiptScanAdapter.updateData();
        showNum();
    }

    /**
     * 添加
     */
    private void add() {
        String billNumber = etScanBill.getText().toString().trim();
        if (TextUtils.isEmpty(billNumber)) {//如果回单号为空
            etScanBill.requestFocus();
            ToastUtil.showToastWithErrorSound(this, "回单号为空");
            return;
        }
        if (!RegexTool.isReceiptBill(billNumber)) {//如果回单号不正确
            ListenerTool.billNumberFocusSelectAll(etScanBill);
            ToastUtil.showToastWithErrorSound(this, "回单号格式不正确");
            return;
        }
        // For example, with rows whose HewbNo values are A, B and C and billNumber B,
        // getDataPosition returns 1 and also sets mScanPosition to 1.
        int scanPosition = getDataPosition(billNumber);
        if (scanPosition == -1) {
            ListenerTool.billNumberFocusSelectAll(etScanBill);
            ToastUtil.showToastWithErrorSound(this, "请先扫描子单号");
            return;
        }
        // Only rows still at "-1" may be uploaded. Rows at "0" (sent, awaiting a reply) and "1"
        // (confirmed) are both reported as already scanned, which blocks a second upload of the
        // same receipt.
        if (!mLoadUnloadDbModel.get(mScanPosition).getStorageStatus().equals("-1")) {//已经扫描成功，再次扫描提示
            ListenerTool.billNumberFocusSelectAll(etScanBill);
            ToastUtil.showToastWithErrorSound(this, "该回单号已扫描");
            return;
        }
        showProgress("正在上传回单号...");
        SoundUtil.getInstance(this).playSuccessSound();
        // The row is marked "0" in memory and in the database before the upload, so a repeat scan
        // is refused even while the request is still running.
        mLoadUnloadDbModel.get(mScanPosition).setStorageStatus("0");
        mLoadUnloadDbModel.get(mScanPosition).setScanTime(DateUtil.getDateTime(new Date()));
        mLoadUnloadDbModel.get(mScanPosition).setInputType(mScanFlag);
        // Cleared so the next scan starts from an empty input.
        etScanBill.setText("");
        TmsLoadUnload.getInstance().updateStatusAndScanTime(mLoadUnloadDbModel.get(mScanPosition).getHewbNo(),
                mLoadUnloadDbModel.get(mScanPosition).getEwbsListNo(), mScanType, "0", mScanFlag, DateUtil.getDateTime(new Date()));
        // The event carries a one-element list holding this row; onEventRunSuccess reads element 0
        // back to set its status.
        List<LoadUnloadDbModel> eventParam = new ArrayList<>();
        eventParam.add(mLoadUnloadDbModel.get(mScanPosition));
        runEvent(BusinessEventCode.UploadReceipt, mScanType, eventParam, TAG);
    }

    /**
     * 根据回单号查找list中的indext
     *
     * @param billNo 回单号
     * @return 位置
     */
    private int getDataPosition(String billNo) {
        // Reset first, so a failed search leaves -1 rather than the previous match; the first row
        // with an equal HewbNo wins.
        mScanPosition = -1;
        for (int i = 0; i < mLoadUnloadDbModel.size(); i++) {
            if (mLoadUnloadDbModel.get(i).getHewbNo().equals(billNo)) {
                mScanPosition = i;
                break;
            }
        }
        return mScanPosition;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Reacts to ACTION_DOWN only, so one key press submits once; returning true keeps the
        // Enter key from reaching other handlers.
        if (etScanBill.isFocused() && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            mScanFlag = "1";
            add();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * initUI reads all four extras; scanType must be "2301" or "2201", or the screen closes at
     * once.
     */
    public static void launcher(Context context, String ewbListNo, String scanType, String siteCode, String siteName) {
        Intent intent = new Intent(context, ReceiptScanActivity.class);
        intent.putExtra(EwbsListNo, ewbListNo);
        intent.putExtra(ScanType, scanType);
        intent.putExtra(SiteCode, siteCode);
        intent.putExtra(SiteName, siteName);
        context.startActivity(intent);
    }

    /**
     * 显示各种num
     */
    private void showNum() {
        // The scanned count comes from the adapter, while the displayed total is the full row
        // count.
        tvScanNum.setText(String.valueOf(mReceiptScanAdapter.getScanNum()));
        tvDisplayNum.setText(String.valueOf(mLoadUnloadDbModel.size()));
    }
}
