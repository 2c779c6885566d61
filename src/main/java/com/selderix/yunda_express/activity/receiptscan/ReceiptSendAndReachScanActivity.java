/*
 * Runs a handover-list receipt scan in send mode ("2302") or reach mode ("2202"), chosen by an
 * intent extra. A 20 or 22 character handover number is sent as a MissionNum event, and doTaskLoad
 * turns the reply into rows in mLoadUnloadDbModel with status -1 (not scanned) or 1 (scanned on
 * the server). A scanned receipt either flips a matching -1 row to 0, or goes through ReceiptQuery
 * and then OfflineQuery, where validation checks the site before insertdata appends a new row with
 * status 0. Upload sends only the status 0 rows and, on success, resets all handover state.
 * Requests are asynchronous: runEvent starts one, and onEventRunSuccess or onEventRunFailed
 * dispatch the result by event code.
 */
package com.selderix.yunda_express.activity.receiptscan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.activity.receiptscan.adapter.ReceiptSendAndReachScanAdapter;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.ReceiptInfoResponseModel;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.BaseResEntity1;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbsListNoResEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.DialogUtils;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.view.MyEditText;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发件/到件扫描
 */
public class ReceiptSendAndReachScanActivity extends BaseScanActivity {

    private static final String TAG = ReceiptSendAndReachScanActivity.class.getSimpleName();
    /**
     * Intent extra key under which launch stores the scan type and initUI reads it back.
     */
    private static final String ScanType = "ScanType";
    MyEditText etTaskNo;
    Button btnLoad;
    TextView tvCarNo;
    TextView tvSiteType;
    TextView tvSiteName;
    MyEditText etScanBill;
    Button btnAdd;
    TextView tvListSiteType;
    ListView listview;
    TextView tvScanNum;
    TextView tvDisplayNum;
    Button btnUpload;


    private String mScanType = "";       // 扫描类型
    /**
     * Empty until doTaskLoad succeeds; addReceiptBill refuses any scan while it is empty.
     */
    private String mTaskNo = "";         // 交接单号
    /**
     * "0" for scanner input and "1" for the add button; it is copied onto each row that is marked
     * or added.
     */
    private String mScanMethod = "";     // 扫描方式 ：手动 、自动
    /**
     * The adapter is built on this same instance, so the list is always changed in place (clear,
     * addAll, add) and never reassigned.
     */
    private List<LoadUnloadDbModel> mLoadUnloadDbModel = new ArrayList<>();  //显示到列表list
    private String mSiteName = "";       //站点名称（发件为下一站，到件为上一站）
    /**
     * In send mode this comes from the next-site fields of the handover reply, in reach mode from
     * the site fields; validation compares receipts against it.
     */
    private String mSiteCode = "";       //站点code（发件为下一站，到件为上一站）
    private ReceiptSendAndReachScanAdapter mReceiptSendAndReachScanAdapter = null;
    /**
     * Kept so that a new approval dialog can dismiss one that is still showing.
     */
    private Dialog mApproval = null;

    public static void launch(Context context, String scanType) {
        Intent intent = new Intent(context, ReceiptSendAndReachScanActivity.class);
        intent.putExtra(ScanType, scanType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_send_reach_scan;
    }

    @Override
    protected void initUI() {
        // With no extra the screen closes. Any value other than "2302" or "2202" keeps the
        // layout's default title and labels.
        mScanType = getIntent().getStringExtra(ScanType);
        if (TextUtils.isEmpty(mScanType)) {
            this.finish();
        } else {
            if (mScanType.equals("2302")) {
                setTitle("发件扫描");
                tvSiteType.setText("下一站");
                tvListSiteType.setText("下一站");
            } else if (mScanType.equals("2202")) {
                setTitle("到件扫描");
                tvSiteType.setText("上一站");
                tvListSiteType.setText("上一站");
            }

        }
    }

    @Override
    protected void initValue() {
        registerCodeForEventListener(BusinessEventCode.MissionNum);       //交接单号
        registerCodeForEventListener(BusinessEventCode.ReceiptQuery);     //回单查询
        registerCodeForEventListener(BusinessEventCode.UploadReceipt);    //上传回单扫描记录
        // OfflineQuery is never started from the screen directly; doBillLoad issues it after a
        // successful ReceiptQuery.
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);//脱机获取正程单号

        // The adapter gets the live row list, so later in-place changes show after updateData.
        mReceiptSendAndReachScanAdapter = new ReceiptSendAndReachScanAdapter(this, mLoadUnloadDbModel);
        listview.setAdapter(mReceiptSendAndReachScanAdapter);
        // Shows 0 and 0 before any handover list is loaded.
        setScanNum();
    }

    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        // Length is checked before the receipt pattern, so any 20 or 22 character barcode is
        // always treated as a handover number.
        if (barcode.length() == 22 || barcode.length() == 20) {
            loadTaskNo(barcode);
        } else if (RegexTool.isReceiptBill(barcode)) {
            mScanMethod = "0";
            // addReceiptBill reads the edit field, not a parameter, so the scanned text has to be
            // placed there first.
            etScanBill.setText(barcode);
            addReceiptBill();

        } else {
            ToastUtil.showError(this, "请扫描正确单号标签");
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLoad:                                      //下载交接单号
                loadTaskNo(etTaskNo.getText().toString().trim());
                break;
            case R.id.btAdd:                                        //添加回单号
                mScanMethod = "1";  //1是手动，0是自动
                // The success sound plays before addReceiptBill validates, so it also sounds when
                // the add is rejected.
                ToastUtil.playSuccessSound(this);
                addReceiptBill();
                break;
            case R.id.btnUpload:                                    //上传回单数据
                uploadData();
                break;
        }
    }

    // 交接单号
    private void loadTaskNo(String num) {
        // A new handover list replaces all rows in doTaskLoad, so loading is refused while any
        // locally scanned (status 0) row is still waiting to be uploaded.
        if (num.length() == 20 || num.length() == 22) {
            List<LoadUnloadDbModel> data = getScanData();
            if (data.size() > 0) {
                ToastUtil.showError(this, "有未上传的数据,请确认");
            } else {
                etTaskNo.setText(num);
                showProgress("正在加载回单...");
                // mTaskNo is not set here; it changes only when doTaskLoad gets a reply with
                // errorCode "0".
                runEvent(BusinessEventCode.MissionNum, num, mScanType);
            }
        } else {
            ToastUtil.showError(this, "请输入正确的交接单号");
        }
    }

    //添加回单号
    private void addReceiptBill() {
        String scanBill = etScanBill.getText().toString().trim();
        if (TextUtils.isEmpty(mTaskNo)) {
            ToastUtil.showError(this, "请先下载交接单号");
        } else {
            if (!RegexTool.isReceiptBill(scanBill)) {
                ToastUtil.showError(this, "请扫描正确单号标签");
            } else {
                // For example, a known receipt at status -1 becomes 0 with the current input type
                // and time. At 0 or 1 it is reported as already scanned, and no request is made.
                int pos = getExistPosition(mLoadUnloadDbModel, scanBill);

                if (pos == -1) {             //集合中不包含该单号
                    showProgress("正在查询单号信息...");
                    // The reply continues in doBillLoad; a failure shows the server message in
                    // onEventRunFailed.
                    runEvent(BusinessEventCode.ReceiptQuery, scanBill);
                } else {                     //集合中包含该单号
                    LoadUnloadDbModel model = mLoadUnloadDbModel.get(pos);
                    String code = model.getStorageStatus();
                    if (code.equals("-1")) {
                        model.setStorageStatus("0");
                        model.setInputType(mScanMethod);
                        model.setScanTime(DateUtil.getDateTime(new Date()));
                        mReceiptSendAndReachScanAdapter.updateData();
                        setScanNum();
                    } else {
                        ToastUtil.showError(ReceiptSendAndReachScanActivity.this, "该回单已扫描");
                    }
                }
            }
        }

    }

    // 上传数据
    private void uploadData() {
        List<LoadUnloadDbModel> loadUnloadDbModels = getScanData();
        // Rows at -1 or 1 never count, so a fully server-scanned list is reported as having
        // nothing to upload.
        if (StringUtils.checkEmpty(loadUnloadDbModels)) {
            ToastUtil.showError(ReceiptSendAndReachScanActivity.this, "未查询到可上传数据");
        } else {
            showProgress("正在上传数据...");
            runEvent(BusinessEventCode.UploadReceipt, mScanType, loadUnloadDbModels);
        }
    }

    //请求成功的返回结果
    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        // The progress dialog is closed once, here, for every event code, before any result is
        // handled.
        dismissProgress();
        try {
            if (event.getEventCode() == BusinessEventCode.MissionNum) {        //请求交接单号
                doTaskLoad(event);
            } else if (event.getEventCode() == BusinessEventCode.ReceiptQuery) {     //回单查询
                doBillLoad(event);
            } else if (event.getEventCode() == BusinessEventCode.UploadReceipt) {    //上传数据
                doUploadResult(event);
            } else if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
                try {
                    // Index 2 is the ReceiptInfoResponseModel that doBillLoad passed as the third
                    // runEvent argument.
                    ReceiptInfoResponseModel receiptInfoResponseModel = (ReceiptInfoResponseModel) event.getParamAtIndex(2);

                    validation((EwbNoResEntity) event.getReturnParamAtIndex(0), receiptInfoResponseModel);
                } catch (Exception e) {
                    // 忽略脱机查询结果的解析错误
                }
            }
        } catch (Exception er) {
            LogUtil.error("单证员回单扫描请求错误：" + er.getMessage());
            ToastUtil.showError(this, "数据解析错误");
        }
    }

    private void validation(EwbNoResEntity data, ReceiptInfoResponseModel receiptInfoResponseModel) {
        try {
            // Unknown site types insert at once. A "分拨" site must appear in the receipt's route
            // info. Any other site must match the sender site through isSupSiteType. A mismatch
            // plays the error sound and asks for confirmation, and confirming still inserts the
            // row.
            if (!StringUtils.getSiteType(mSiteCode).equals("未知")) {

                if (StringUtils.getSiteType(mSiteCode).equals("分拨")) {
                    if (receiptInfoResponseModel.getRouteInfo().contains(mSiteCode)) {
                        insertdata(receiptInfoResponseModel, data);
                    } else {
                        ToastUtil.playErrorSound(ReceiptSendAndReachScanActivity.this);
                        tips(receiptInfoResponseModel, data);
                    }
                } else {
                    if (!StringUtils.isSupSiteType(mSiteCode, data.getSendSiteCode())) {
                        ToastUtil.playErrorSound(ReceiptSendAndReachScanActivity.this);
                        tips(receiptInfoResponseModel, data);
                    } else {
                        insertdata(receiptInfoResponseModel, data);
                    }
                }
            } else {  //未知
                insertdata(receiptInfoResponseModel, data);

            }
        } catch (Exception e) {
            LogUtil.error("ReceiptSendAndReachScanActivity" + e.getMessage());
            ToastUtil.showError(ReceiptSendAndReachScanActivity.this, "数据解析错误");
        }
    }

    //请求失败的返回结果
    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        // ReceiptQuery and UploadReceipt show the server's message from return index 0 when it is
        // present; every other code, MissionNum included, shows the generic failure text.
        if (event.getEventCode() == BusinessEventCode.ReceiptQuery) {            //回单查询
            String msg = (String) event.getReturnParamAtIndex(0);  //错误描述
            ToastUtil.showError(this, TextUtils.isEmpty(msg) ? "服务器请求失败" : msg);
        } else if (event.getEventCode() == BusinessEventCode.UploadReceipt) {    //上传数据
            String msg = (String) event.getReturnParamAtIndex(0);  //错误描述
            ToastUtil.showError(this, TextUtils.isEmpty(msg) ? "服务器请求失败" : msg);
        } else {
            ToastUtil.showError(this, "服务器请求失败");
        }

    }

    //加载交接单号
    private void doTaskLoad(Event event) {
        String body = (String) event.getReturnParamAtIndex(0);
        Type t = new TypeToken<BaseResEntity1<EwbsListNoResEntity>>() {
        }.getType();
        // The reply body is JSON; only errorCode "0" changes screen state.
        BaseResEntity1<EwbsListNoResEntity> baseResponseEntity = (BaseResEntity1<EwbsListNoResEntity>) GsonUtil.fromJson(body, t);
        if (baseResponseEntity.getErrorCode().equals("0")) {
            EwbsListNoResEntity data = baseResponseEntity.getResults();
            mTaskNo = data.getEwbsListNo();
            // Send mode takes the next site and reach mode the current site, matching the labels
            // set in initUI.
            if (mScanType.equals("2302")) {
                mSiteName = data.getNextSiteName();
                mSiteCode = data.getNextSiteCode();
            } else if (mScanType.equals("2202")) {
                mSiteName = data.getSiteName();
                mSiteCode = data.getSiteCode();
            }
            List<LoadUnloadDbModel> models = new ArrayList<>();
            List<EwbsListNoResEntity.ReceiptInfo> receiptInfos = data.getReceiptList();
            // Every receipt on the handover list becomes a row at status -1, tagged with the
            // handover number, scan type and chosen site.
            if (!StringUtils.checkEmpty(receiptInfos)) {                   //回单list
                for (EwbsListNoResEntity.ReceiptInfo info : receiptInfos) {
                    LoadUnloadDbModel model = new LoadUnloadDbModel();
                    model.setEwbNo(info.getEwbNo());             //运单号
                    model.setHewbNo(info.getReceipt());          //回单号
                    model.setReceiptIdentification(info.getTrace());        //回单来源
                    model.setEwbsListNo(mTaskNo);                //交接单号
                    model.setStorageStatus("-1");                //未扫描
                    model.setScanType(mScanType);
                    model.setNextSiteName(mSiteName);
                    model.setNextSiteCode(mSiteCode);
                    models.add(model);
                }
            }

            List<EwbsListNoResEntity.ReceiptInfo> scanReceiptInfos = data.getScanReceiptList();   //扫描list
            // Receipts that the server already has scanned are raised to status 1. Entries that
            // match no row are ignored, so they never add rows.
            if (!StringUtils.checkEmpty(scanReceiptInfos) && !StringUtils.checkEmpty(models)) {
                for (EwbsListNoResEntity.ReceiptInfo info : scanReceiptInfos) {
                    int pos = getExistPosition(models, info.getReceipt());
                    if (pos != -1) {
                        models.get(pos).setStorageStatus("1");
                    }
                }
            }
            // Replaced in place so the adapter keeps seeing the same list; any earlier rows are
            // dropped here, which is why loadTaskNo blocks reloading while uploads are pending.
            mLoadUnloadDbModel.clear();
            mLoadUnloadDbModel.addAll(models);
            mReceiptSendAndReachScanAdapter.updateData();
            setScanNum();
            tvCarNo.setText(data.getCarNo());
            tvSiteName.setText(mSiteName);
            ToastUtil.playSuccessSound(ReceiptSendAndReachScanActivity.this);
        } else {
            // On an error code the previous list, handover number and site are kept.
            ToastUtil.showError(ReceiptSendAndReachScanActivity.this, baseResponseEntity.getErrorMsg());
        }
    }


    private void doBillLoad(Event event) {
        final ReceiptInfoResponseModel receiptInfoResponseModel = (ReceiptInfoResponseModel) event.getReturnParamAtIndex(0);
        if (TextUtils.isEmpty(receiptInfoResponseModel.getReceipt())) {
            ToastUtil.showError(ReceiptSendAndReachScanActivity.this, "回单号错误，请确认");
        } else {
            // An empty identification, or one equal to "1", counts as a forward label and is
            // rejected.
            if (TextUtils.isEmpty(receiptInfoResponseModel.getReceiptIdentification()) || receiptInfoResponseModel.getReceiptIdentification().equals("1")) {
                ToastUtil.showError(ReceiptSendAndReachScanActivity.this, "该单号为正程标签，请确认");
            } else {
                // The first four characters are dropped and "0001" is appended, for example
                // "XXXX123456789" gives "1234567890001". A receipt shorter than four characters
                // throws, which the outer catch in onEventRunSuccess reports as a parse error.
                String ewbno = receiptInfoResponseModel.getReceipt().substring(4) + "0001";
                showProgress("查询中");
                // The empty second argument keeps the model at parameter index 2, where the
                // OfflineQuery handler reads it.
                runEvent(BusinessEventCode.OfflineQuery, ewbno, "", receiptInfoResponseModel);
            }

        }

    }

    //确认弹框
    private void tips(final EwbNoResEntity data) {
        DialogUtils.showToastDialog(this, getString(R.string.receiptToast), new DialogUtils.IInputDialogListener() {
                    @Override
                    public void onClickLeft(String inputText) {
                        insertdata(data);

                    }

                    @Override
                    public void onClickRight() {
                        //暂不处理
                    }
                }
        );
    }

    //确认弹框
    private void tips(final ReceiptInfoResponseModel receiptInfoResponseModel, final EwbNoResEntity data) {
        DialogUtils.showToastDialog(this, getString(R.string.receiptToast), new DialogUtils.IInputDialogListener() {
                    @Override
                    public void onClickLeft(String inputText) {
                        insertdata(receiptInfoResponseModel, data);

                    }

                    @Override
                    public void onClickRight() {
                        //暂不处理
                    }
                }
        );
    }

    private void insertdata(EwbNoResEntity data) {
        // Audit status "2" or "3" blocks the row and instead shows the sender's name and phone in
        // a dialog that cannot be cancelled.
        if ("2".equals(data.getAuditStatus()) || "3".equals(data.getAuditStatus())) {
            String sendManagerName = data.getSendManagerName();
            String sendManagerPhone = data.getSendManagerPhone();
            String description = "运单号" + data.getEwbNo() + "存在回单业务，且签收回单上传图片未审核通过，请联系寄件网点：" + sendManagerName + "-" + sendManagerPhone + "尽快确认！";
            showApprovalDialog(description);
        } else {
            LoadUnloadDbModel model = new LoadUnloadDbModel();
            // A 13-character receipt gives a waybill number made of its characters from index 4
            // on; a receipt of any other length is kept whole.
            model.setEwbNo(data.getReceipt().length() == 13 ? data.getReceipt().substring(4) : data.getReceipt());             //运单号
            model.setHewbNo(data.getReceipt());          //回单号
            model.setReceiptIdentification(data.getReceiptIdentification());                            //回单来源
            model.setEwbsListNo(mTaskNo);                    //交接单号
            model.setStorageStatus("0");                    //已扫描
            model.setScanType(mScanType);
            model.setNextSiteName(mSiteName);
            model.setNextSiteCode(mSiteCode);
            model.setInputType(mScanMethod);  //1是手动，0是自动
            model.setScanTime(DateUtil.getDateTime(new Date()));
            mLoadUnloadDbModel.add(model);
            mReceiptSendAndReachScanAdapter.updateData();
            setScanNum();
        }


    }

    private void showApprovalDialog(String description) {
        // At most one approval dialog is open at a time; an older one is dismissed first.
        if (mApproval != null && mApproval.isShowing()) {
            mApproval.dismiss();
        }
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_aapproval, null);
        mApproval = new AlertDialog.Builder(this, R.style.MyDialog).create();
        // Back and outside taps cannot close it, so only its button does.
        mApproval.setCancelable(false);
        mApproval.show();
        ToastUtil.playErrorSound(this);
        // The content is set after show because AlertDialog installs its own content when first
        // shown, which would replace a layout set before.
        mApproval.setContentView(layout);
        Button button = (Button) layout.findViewById(R.id.btn_left);
        TextView textView = (TextView) layout.findViewById(R.id.tv_erroInfo);
        textView.setText(description);

        // 确定按钮的点击事件
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mApproval.dismiss();

            }
        });

    }

    private void insertdata(ReceiptInfoResponseModel receiptInfoResponseModel, EwbNoResEntity data) {
        // Same audit rule as the one-argument insertdata, but the receipt and its source come from
        // the query model, while the audit fields come from the offline reply.
        if ("2".equals(data.getAuditStatus()) || "3".equals(data.getAuditStatus())) {
            String sendManagerName = data.getSendManagerName();
            String sendManagerPhone = data.getSendManagerPhone();
            String description = "运单号" + data.getEwbNo() + "存在回单业务，且签收回单上传图片未审核通过，请联系寄件网点：" + sendManagerName + "-" + sendManagerPhone + "尽快确认！";
            showApprovalDialog(description);
        } else {
            LoadUnloadDbModel model = new LoadUnloadDbModel();
            // Example: a 13-character receipt yields its last nine characters as the waybill
            // number.
            model.setEwbNo(receiptInfoResponseModel.getReceipt().length() == 13 ? receiptInfoResponseModel.getReceipt().substring(4) : receiptInfoResponseModel.getReceipt());             //运单号
            model.setHewbNo(receiptInfoResponseModel.getReceipt());          //回单号
            model.setReceiptIdentification(receiptInfoResponseModel.getReceiptIdentification());                            //回单来源
            model.setEwbsListNo(mTaskNo);                    //交接单号
            model.setStorageStatus("0");                    //已扫描
            model.setScanType(mScanType);
            model.setNextSiteName(mSiteName);
            model.setNextSiteCode(mSiteCode);
            model.setInputType(mScanMethod);  //1是手动，0是自动
            model.setScanTime(DateUtil.getDateTime(new Date()));
            mLoadUnloadDbModel.add(model);
            mReceiptSendAndReachScanAdapter.updateData();
            setScanNum();
        }

    }

    private void doUploadResult(Event event) {
        String msg = (String) event.getReturnParamAtIndex(0);
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // A missing "code" or "msg" key throws JSONException, which leads to the parse-error
            // toast below.
            if (jsonObject.getString("code").equals("0")) {
                ToastUtil.showSuccess(ReceiptSendAndReachScanActivity.this, "上传成功");
                // A successful upload clears the handover number, site, fields and rows, so the
                // next handover number can be loaded without the pending-data block.
                mTaskNo = "";
                mSiteCode = "";
                mSiteName = "";
                etTaskNo.setText("");
                etScanBill.setText("");
                tvSiteName.setText("");
                tvCarNo.setText("");
                mLoadUnloadDbModel.clear();
                mReceiptSendAndReachScanAdapter.updateData();
                setScanNum();
            } else {
                ToastUtil.showError(ReceiptSendAndReachScanActivity.this, jsonObject.getString("msg"));
            }

        } catch (JSONException e) {
            // A malformed reply is logged and reported. The progress dialog is already dismissed and the
            // list stays as it was.
            e.printStackTrace();
            ToastUtil.showError(ReceiptSendAndReachScanActivity.this, "数据解析错误");
        }

    }


    /**
     * 获取该回单的位置
     *
     * @param list     集合
     * @param billCode 回单号
     * @return 回单在集合中的位置，不存在时为 -1
     */
    private int getExistPosition(List<LoadUnloadDbModel> list, String billCode) {
        // Null or empty input returns -1. On duplicates the first matching row wins.
        if (StringUtils.checkEmpty(list) || StringUtils.checkEmpty(billCode)) {
            return -1;
        } else {
            for (int i = 0; i < list.size(); i++) {
                LoadUnloadDbModel model = list.get(i);
                if (model.getHewbNo().equals(billCode)) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * 未扫描：-1   本地已扫描：0   服务端已扫描：1
     * 获取已扫描的数据：需要上传的数据
     *
     * @return 状态为 0 的数据
     */
    private List<LoadUnloadDbModel> getScanData() {
        List<LoadUnloadDbModel> models = new ArrayList<>();
        for (LoadUnloadDbModel model : mLoadUnloadDbModel) {

            String storageStatus = model.getStorageStatus();
            // Rows at -1 (not scanned) and 1 (scanned on the server) are left out.
            if (storageStatus.equals("0")) {
                models.add(model);
            }
        }
        return models;
    }

    private void setScanNum() {
        // For example, five rows with two scanned locally and one on the server show 2 and 5.
        int scanCount = getScanData().size();
        tvScanNum.setText("" + scanCount);
        int displayCount = mLoadUnloadDbModel.size();
        tvDisplayNum.setText("" + displayCount);
    }

    //重写顶栏退出按钮的方法
    @Override
    protected void onLeftButtonClick(View v) {

        // Any scan type other than "2302" is named as reach scanning. Only the first button closes
        // the screen; the other leaves it open.
        showDialog("提示", "请确认是否退出" + (mScanType.equals("2302")?"发件扫描":"到件扫描") + "?", "确认", "取消", new TwoButtonsDialogFragment.OnClickListener() {
            @Override
            public void onClick(DialogFragment dlg, View view, int which) {
                if (which == TwoButtonsDialogFragment.Which_Button0) {  //点击确定
                    ReceiptSendAndReachScanActivity.this.finish();
                }
            }
        });
    }
}
