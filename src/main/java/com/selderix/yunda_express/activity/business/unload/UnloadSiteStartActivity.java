/*
 * Lets the user scan or type a handover code or sub-bill number during unloading, checks it, and
 * sends an EwbsQuery event. When exactly one result comes back, it opens the site build-task
 * screen and passes along the handover numbers and car number received in the intent. Going back
 * deletes the local records for those handover numbers and returns to the unload menu. Results
 * from the query come back asynchronously through onEventRunSuccess and onEventRunFailed, which
 * close the progress dialog opened in onClick.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selderix.corelib.event.Event;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.EwbsQueryReqModel;
import com.selderix.yunda_express.model.EwbsQueryResModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Actions;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：卸车入口之后的扫描交接单页面
 */
public class UnloadSiteStartActivity extends BaseScanActivity {
    public static final String TAG = "UnloadNoPaperStartActivity";
    // 输入搜索框（子单）
    EditText etSonBill;
    TextView tv_tips1;
    // 取消
    Button btnBack;
    // 查询
    Button btnConfirm;
    /**
     * Handover numbers read from the Actions.EWBNO extra; this is null when the extra is absent,
     * and every use checks for that.
     */
    private ArrayList mEwbsListNos;// 交接单集合
    private String firstCarNo;// 车牌号码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unload_nopaper_start;
    }

    @Override
    protected void initUI() {
        setTitle(getString(R.string.UnloadMenu_Unload_Scan_Site));
        tv_tips1.setText("请扫描或输入交接编码");
        showLeftButton(true);
        // Without this registration, the EwbsQuery results would not reach onEventRunSuccess or
        // onEventRunFailed.
        registerCodeForEventListener(BusinessEventCode.EwbsQuery);
    }

    @Override
    protected void initValue() {
        btnConfirm.setText("查询");
        // Both values are taken as given and only forwarded; either may be null.
        firstCarNo = getIntent().getStringExtra("firstCarNo");
        mEwbsListNos = getIntent().getStringArrayListExtra(Actions.EWBNO);
    }

    @Override
    public void onBackPressed() {
        // Removes the local records of both scan types "22" and "2201" for these handover numbers
        // before leaving, so they are not left behind.
        if (mEwbsListNos != null && mEwbsListNos.size() > 0) {
            TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbsListNos, "22");
            TmsLoadUnload.getInstance().deleteByEwbsListNo(mEwbsListNos, "2201");
        }
        ActivityEntry.unloadMenuActivityLaunch(this);
        finish();
    }

    @Override
    protected void onLeftButtonClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the input on every resume, so returning to this screen starts with an empty
        // field.
        etSonBill.setText("");
    }

    /**
     * 控件的点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnBack://取消
                onBackPressed();
                break;
            case R.id.btnBuildConfirm://查询按钮事件
                // The check uses untrimmed text, so a field holding only spaces passes here and is
                // caught by the trimmed format checks below.
                if ("".equals(etSonBill.getText().toString())) {
                    ToastUtil.showToast(this, "请扫描或输入单号");
                    return;
                }
                // Rejects a number that already has a paused local record of scan type "22".
                if (TmsLoadUnload.getInstance().findPauseByEwbsListNo(etSonBill.getText().toString(), "22")) {
                    ToastUtil.showError(this, getString(R.string.BuildTask_Text0));
                    return;
                }
                EwbsQueryReqModel req = new EwbsQueryReqModel(1, 0);
                // Routing: a valid sub-bill goes into sdocId. Any other input must have a trimmed
                // length of at least 20 and goes into hdvrCd. For example, a 12-character
                // non-sub-bill is refused, while a 20-character code is queried as a handover
                // code.
                if (RegexTool.isValidSonBill(etSonBill.getText().toString().trim())) {
                    req.setSdocId(etSonBill.getText().toString().trim());
                } else {
                    if (etSonBill.getText().toString().trim().length() < 20) {
                        ToastUtil.showToast(this, "单号格式不符，请重新输入正确的子单或者交接单号");
                        return;
                    } else {
                        req.setHdvrCd(etSonBill.getText().toString().trim());
                    }
                }
                showProgress("请稍等...");
                // The literal tag travels as parameter 1 and is checked in onEventRunSuccess; both
                // places must keep the same text.
                runEvent(BusinessEventCode.EwbsQuery, req, "UnloadNoPaperStartActivity");
                break;
        }
    }

    /**
     * 扫码输入
     */
    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        // Scanner input is stricter than typed input: it needs at least 20 characters and must not
        // start with "KY". An accepted code is then pushed through the same confirm path as typed
        // input.
        if (barcode.length() < 20 || barcode.startsWith("KY")) {
            ToastUtil.showToast(this, "单号格式不符，请重新输入正确的交接编码");
            return;
        }
        etSonBill.setText(barcode);
        btnConfirm.performClick();
    }


    /**
     * 事件接收处理: <br>
     * 扫码返回数据
     */
    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        if (BusinessEventCode.EwbsQuery == event.getEventCode()) {
            if ("UnloadNoPaperStartActivity".equals(event.getParamAtIndex(1))) {
                List<EwbsQueryResModel> list = (List<EwbsQueryResModel>) event.getReturnParamAtIndex(0);
                if (list != null && list.size() > 0) {
                    // Only a single result proceeds and more than one shows an error. A null or
                    // empty list just ends, with the progress dialog already dismissed.
                    if (list.size() == 1) {
                        // A handover already in the list is refused, as is one whose sending site
                        // type is "分拨". Otherwise the build-task screen opens with scan type "22"
                        // and this screen closes.
                        if (mEwbsListNos != null && mEwbsListNos.contains(list.get(0).getHdvrCd())) {
                            ToastUtil.showError(this, "交接单已经全部扫描！");
                        } else if ("分拨"
                                .equals(StringUtils
                                        .getSiteType(String.valueOf(list.get(0).getSndSiteCd())))) {
                            ToastUtil.showError(this, "请扫描支线交接单！");
                        } else {
                            ActivityEntry.buildTaskSiteActivityLaunch(this, "22", list.get(0)
                                    .getHdvrCd(), "3", mEwbsListNos, // 交接编码集合
                                    "网点", firstCarNo);
                            finish();
                        }
                    } else {
                        ToastUtil.showError(this, "添加有误请重新扫描！");
                    }
                }
            }
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        // The failure message is read from return parameter 0 and cast to String.
        ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
    }

}
