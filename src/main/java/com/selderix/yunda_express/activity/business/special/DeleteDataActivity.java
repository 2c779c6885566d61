/*
 * Revokes special-scan waybills. A bill comes in from the scanner or from the submit button, goes
 * through add, and is checked for duplicates, emptiness and format before its local record is
 * looked up. A record that is both scanned and uploaded is voided remotely through the
 * UploadSendScanData event once the user confirms. A record that is scanned but not uploaded is
 * deleted locally. onEventRunSuccess handles the void reply by recording it, adding a row and
 * bumping the counter. Leaving through the back key or the confirm button purges main bills that
 * have no scanned children, then finishes with result 100.
 */
package com.selderix.yunda_express.activity.business.special;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.ToastUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.db.dbhelper.TmsScanData;
import com.selderix.yunda_express.model.ScanDataDbModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.ResponseCommomModel;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.ListenerTool;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.common.Actions;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.MyEditText;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 撤销单号：已上传的单号确认后上传作废，未上传的单号直接从本地删除
 */
public class DeleteDataActivity extends BaseScanActivity {

    public static final String TAG = "DeleteDataActivity";
    MyEditText etBill;
    Button btRemoke;
    TextView tvScanNum;
    TitlesListView lvListview;
    Button btBottonleft;
    Button btBottonRight;
    /**
     * Bills voided successfully in this screen's session; add checks new input against it to
     * report repeats.
     */
    private List<String> list;
    private List<ScanDataDbModel> modelList;
    /**
     * Serial number for the next row; starts at 1 and is post-incremented, so the first row shows
     * 1.
     */
    private int rowIndex = 1;
    /**
     * Count of successful voids, shown in tvScanNum.
     */
    private int number = 0;
    /**
     * Set to Actions.SPECIALSCAN in initUI; used as the scan type in every TmsScanData lookup,
     * update and delete.
     */
    private int mScanType;

    public static void launch(Context context) {
        Intent intent = new Intent(context, DeleteDataActivity.class);
        ((SpecialSendScanActivity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_piece_data;
    }

    @Override
    protected void initValue() {
        onInitTitlesListViews(lvListview, getString(R.string.view_xuhao), getString(R.string.billNum));
        list = new ArrayList<>();
        modelList = TmsScanData.getInitAllList(mScanType);
        // Registering these codes is what routes the void reply to onEventRunSuccess.
        registerCodeForEventListener(BusinessEventCode.UploadSendScanData);
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);
    }


    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        setTitle(R.string.view_revokebill);
        btBottonleft.setText(R.string.comfirm);
        btBottonRight.setVisibility(View.GONE);
        mScanType = Actions.SPECIALSCAN;
    }


    /**
     * 输入框扫描成功，将单号显示在输入框中
     *
     * @param data 扫描结果
     */
    @Override
    public void onGetBarcode(int type, String data) {
        super.onGetBarcode(type, data);
        // The scan is written into the edit box and read back trimmed, so scanned and typed bills
        // take the same path through add.
        setBillEditText(etBill, data);
        add(etBill.getText().toString().trim());
    }


    @Override
    protected void onLeftButtonClick(View view) {
        onBackPressed();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            //提交
            case R.id.bt_remoke:
                add(etBill.getText().toString().trim());
                break;
            //返回
            case R.id.bt_bottonleft:
                // Same exit path as onBackPressed: purge, set result 100, finish.
                deleteAllNoScan();
                setResult(100);
                finish();
                break;
            default:
                break;
        }
    }


    //返回键与返回按钮相同处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here with true so the default handling does not run as well; it
        // goes through onBackPressed instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        deleteAllNoScan();
        setResult(100);
        finish();
    }

    public void add(String hawb) {
        // The converted bill, not the raw input, is what the duplicate check, the record lookup
        // and the void event use.
        String bill = StringUtils.getEncryptionBillToSonBill(hawb);
        boolean flag = false;
        // The duplicate check runs before the empty and format checks, so a repeat is reported as
        // already scanned even before validation.
        if (list.size() > 0) {
            for (String bills : list) {
                if (bills.equals(StringUtils.getEncryptionBillToSonBill(hawb))) {
                    flag = true;
                    break;
                }
            }
        }
        if (flag) {
            ToastUtil.showToastWithErrorSound(this, "单号已扫描");
            return;
        }
        if (StringUtils.isEmpty(hawb)) {
            ToastUtil.showToastWithErrorSound(this, "单号不能为空");
            return;
        } else if (!RegexTool.isValidBill(hawb)) {
            ListenerTool.billNumberFocusSelectAll(etBill);
            ToastUtil.showToastWithErrorSound(this, "非示例快递单号");
            return;
        }
        // The flags are the strings "1" and "0". Scanned and submitted leads to a confirm dialog.
        // Not scanned shows an error. Scanned but not submitted is deleted locally. Any other flag
        // combination shows nothing.
        ScanDataDbModel model = TmsScanData.getByBill(bill, mScanType);
        if (model != null) {
            if (model.getBooleanSubmit().equals("1") && model.getBoolanScan().equals("1")) {
                showDialog(getString(R.string.Void_Confirm), new TwoButtonsDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog, View view, int which) {
                        switch (which) {
                            case TwoButtonsDialogFragment.Which_Button0:
                                // The params are bill, "1" and TAG. onEventRunSuccess checks index
                                // 2 against TAG so it only handles requests made here, and reads
                                // index 0 back as the bill.
                                runEvent(BusinessEventCode.UploadSendScanData, bill, "1", TAG);
                                break;
                        }
                    }
                });
            } else if (model.getBoolanScan().equals("0")) {
                ToastUtil.showToastWithErrorSound(this, "单号未扫描");
            } else if (model.getBoolanScan().equals("1") && model.getBooleanSubmit().equals("0")) {
                // A locally deleted bill is not added to list, so entering it again finds no
                // record and reports it as not uploaded.
                TmsScanData.deleteByHawbType(model.getScanHawb(), mScanType);
                ToastUtil.showToastWithSuccessSound(this, "单号未上传已删除 ");
            }
        } else {
            ToastUtil.showToastWithErrorSound(this, "单号未上传");
        }
    }

    @Override
    public void clearUI() {
        etBill.setText("");
    }


    @Override
    protected void onInitTitlesListViews(TitlesListView view, String... strings) {
        // The first title is the narrow serial column (width 50, weight 1.0); every later one is
        // width 300, weight 2.0.
        int i = 0;
        List<TitlesListView.Title> titlesListViews = new LinkedList<>();
        for (String s : strings) {
            if (i != 0) {
                titlesListViews.add(new TitlesListView.Title(s, 300, 2.0F));
            } else {
                titlesListViews.add(new TitlesListView.Title(s, 50, 1.0F));
            }
            i++;
        }
        view.setTitles(titlesListViews);
    }

    public void ok() {
        for (String str : list) {
            // A 13-character entry is treated as a single bill. Any other length is matched
            // against the main bill of the not-submitted rows, and every such row is deleted.
            if (str.length() == 13) {
                if (mScanType == Actions.SENDTYPE) {
                    TmsScanData.UpdateScanStatus(str, mScanType, "1", "0");
                } else {
                    ScanDataDbModel model = TmsScanData.getByBill(str, mScanType);
                    // Outside SENDTYPE, a record whose storage status is "1" has its scan status
                    // reset rather than being deleted.
                    if (model.getStorageStatus().equals("1")) {
                        TmsScanData.UpdateScanStatus(str, mScanType, "1", "0");
                    } else {
                        TmsScanData.deleteByHawbType(str, mScanType);
                    }
                }
            } else {
                List<ScanDataDbModel> models = TmsScanData.getnotSubmitAllList(mScanType);
                for (ScanDataDbModel model : models) {
                    if (model.getMainBill().equals(str)) {
                        TmsScanData.deleteByHawbType(model.getScanHawb(), mScanType, "0");
                    }
                }
            }
        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        try {
            // The progress indicator is dismissed first, so it closes even when the event is not
            // one this screen handles.
            dismissProgress();
            if (event.getEventCode() == BusinessEventCode.UploadSendScanData) {
                if (event.getParamAtIndex(2).equals(TAG)) {
                    String objest = (String) event.getReturnParamAtIndex(0);
                    String hawb = (String) event.getParamAtIndex(0);
                    // "-1", Common.SDCARD and Common.NODATA come back as plain strings and are
                    // shown directly as the error text. Anything else is parsed as JSON.
                    if (objest.equals("-1") || objest.equals(Common.SDCARD) || objest.equals(Common.NODATA)) {
                        ToastUtil.showToastWithErrorSound(this, objest);
                    } else {
                        ResponseCommomModel model = GsonUtil.fromJson(objest, ResponseCommomModel.class);
                        if (model.code.equals("0")) {
                            TmsScanData.UpdateSubmitMsg(mScanType, hawb, "0");
                            // For example, the first success adds the row {"1", bill} and rowIndex
                            // becomes 2.
                            lvListview.addRecord(new CommonBindColumn(new String[]{"" + rowIndex++, hawb}));
                            // Recording the bill here makes a later re-entry of it report "already
                            // scanned".
                            list.add(hawb);
                            number += 1;
                            tvScanNum.setText("" + number);
                            clearUI();
                            ToastUtil.showToastWithSuccessSound(this, "删除成功");
                        } else {
                            ToastUtil.showToastWithErrorSound(this, "" + model.msg);
                        }
                    }
                }
            }

        } catch (Exception e) {
            ToastUtil.showToastWithErrorSound(this, "删除失败");
        }

    }

    /**
     * 收集自提件扫描数据中不重复的母单号
     *
     * @param hawb
     */
    private void deleteNoScan(String hawb) {
        List<ScanDataDbModel> list = TmsScanData.getInitAllList(Actions.SPECIALSCAN);
        List<String> mgr = new ArrayList<>();
        for (ScanDataDbModel mgrs : list) {
            String ParcelBillNo = mgrs.getMainBill();
            boolean flag = false;
            // Distinct main bills are found by a linear search through mgr, which keeps the order
            // in which they are first seen.
            for (String pBillNo : mgr) {
                if (pBillNo.equals(ParcelBillNo)) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                mgr.add(ParcelBillNo);
            }
        }
    }


    /**
     * 母单号下没有任何已扫描的子单时，删除该母单号下的全部数据
     */
    private void deleteAllNoScan() {
        // The whole special-scan set is loaded once. Main bills are deduplicated, and then each
        // group's rows are collected by rescanning this list.
        List<ScanDataDbModel> list = TmsScanData.getInitAllList1(Actions.SPECIALSCAN);
        List<String> mgr = new ArrayList<>();
        for (ScanDataDbModel mgrs : list) {
            String pBillNo = mgrs.getMainBill();
            boolean isExists = false;
            for (String mgrNo : mgr) {
                if (mgrNo.equals(pBillNo)) {
                    isExists = true;
                    break;
                }
            }
            if (!isExists) {
                mgr.add(pBillNo);
            }
        }
        for (String str : mgr) {
            List<ScanDataDbModel> hawbThis = new ArrayList<>();
            for (ScanDataDbModel model : list) {
                if (model.getMainBill().equals(str)) {
                    hawbThis.add(model);
                }
            }
            // A group survives if any row's scan flag is "1". For example, if main bill M has
            // children A(0) and B(0), both are deleted, while main bill N with C(0) and D(1) is
            // kept whole.
            boolean flag = false;
            for (ScanDataDbModel model : hawbThis) {
                if (model.getBoolanScan().equals("1")) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                for (ScanDataDbModel model : hawbThis) {
                    // This always uses Actions.SPECIALSCAN rather than mScanType.
                    TmsScanData.deleteByHawbType(model.getScanHawb(), Actions.SPECIALSCAN, "0", "0");
                }
            }
        }
    }

}
