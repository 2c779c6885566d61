/*
 * Weighs the sub bills of one main bill and returns their total weight to the screen that opened
 * it. A scanned or typed number first runs an OfflineQuery event, and only if the sub bill list is
 * still empty. On success the list is filled with the main bill's sub bills, but only if the
 * returned main bill equals ship_id. After that, a query only selects a number already in the
 * list, and that selection is kept in sonBillNow. Bluetooth scale readings come in through the
 * handler and are stored in record. The right title button writes that reading onto the selected
 * sub bill. Confirm checks every sub bill, then returns the summed weight and the sub bill count
 * with result code 1.
 */
package com.selderix.yunda_express.activity.business.checkweight;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseSortScanActivity;
import com.selderix.yunda_express.adapter.SnapCheckWeightAdapter;
import com.selderix.yunda_express.model.SnapCheckWeightModel;
import com.selderix.yunda_express.model.ValidateResult;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;

/**
 * 子单称重
 */

public class SnapCheckWeightActivity extends BaseSortScanActivity implements AdapterView.OnItemClickListener {
    public static final String TAG = "SnapCheckWeightActivity";
    /**
     * Request code for callers that start this screen for a result; nothing in this class reads
     * it.
     */
    public static final int RequestCode = 10001;
    /**
     * Intent extra key for the main bill number that every sub bill query result must match.
     */
    public static final String SHIP_ID = "ship_id";

    @Bind(R.id.etEwbsNo)
    EditText etEwbsNo;

    @Bind(R.id.btnSearch)
    Button btnSearch;

    @Bind(R.id.lvListView)
    ListView lvListView;

    @Bind(R.id.tvEwbsCount)
    TextView tvEwbsCount;

    @Bind(R.id.tvWgtCount)
    TextView tvWgtCount;

    @Bind(R.id.tvCalcWeight)
    TextView tvCalcWeight;//重量合计

    @Bind(R.id.btnBack)
    Button btnBack;

    @Bind(R.id.btnConfirm)
    Button btnConfirm;


    /**
     * The adapter is built on listModel itself, so rows added to listModel show up once
     * notifyDataSetChanged is called.
     */
    SnapCheckWeightAdapter adapter;
    List<SnapCheckWeightModel> listModel;
    /**
     * Result extra keys: the float total weight and the int number of sub bills.
     */
    public static final String RESULT_WEIGHT = "result_weight";
    public static final String COUNT = "count";
    private String ship_id;
    private InnerHandler mInnerHandler;
    /**
     * Counts distinct sub bills that have a scale reading. Reweighing the same sub bill does not
     * count it twice.
     */
    int wgt_count = 0;//已称重数量
    /**
     * Holds the last scale reading as text. It is reset to "0" after a failed reading and stays
     * that way until a good one arrives.
     */
    private String record = "0";//获得的重量

    @Override
    protected void initUI() {
        setTitle("子单称重");
        showRightButton(true, "获取毛重");
    }

    @Override
    protected void initValue() {
        // Without this registration, the OfflineQuery results would not reach onEventRunSuccess or
        // onEventRunFailed.
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);
        ship_id = getIntent().getStringExtra(SHIP_ID);
        listModel = new ArrayList<>();
        adapter = new SnapCheckWeightAdapter(this,listModel);
        lvListView.setAdapter(adapter);
        lvListView.setOnItemClickListener(this);
        // Fills the footer with the starting values: zero sub bills, zero weighed and a total of
        // 0.0.
        updateBottom();
    }

    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        etEwbsNo.setText(StringUtils.getEncryptionBillToSonBill(barcode));
        // A scan goes through the same path as the search button, so a scan either loads the list
        // or selects a row in it.
        querySonBill();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnSearch://查询
                querySonBill();
                break;
            case R.id.btnBack:
                showDialog("返回", "数据将不会保存，确定要返回吗？", "确定", "取消", new TwoButtonsDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog, View vv, int which) {
                        // Which_Button0 is the confirming button. Cancelling leaves the screen
                        // open with its data unchanged.
                        if (which == TwoButtonsDialogFragment.Which_Button0) {
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    }
                });
                break;
            case R.id.btnConfirm://确认
                // Validation runs before the confirm dialog, so an incomplete list never reaches
                // the save step.
                if (!check()) {
                    return;
                }
                showDialog("完成称重", "确定要保存数据吗？", "确定", "取消", new TwoButtonsDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog, View vv, int which) {
                        if (which == TwoButtonsDialogFragment.Which_Button0) {
                            float weight = calcWeight();
                            // Even after check passes, the total can still be 0, for example when
                            // every sub bill has only a reading of "0". Such a total is refused
                            // here.
                            if (0 == weight) {
                                ToastUtil.showToast(mContext,"重量合计不能为0");
                                return;
                            }
                            Intent intent = new Intent();
                            intent.putExtra(RESULT_WEIGHT, weight);
                            intent.putExtra(COUNT, listModel.size());
                            // Result code 1 is used here, not RESULT_OK (-1), so the caller must
                            // test for 1 to read RESULT_WEIGHT and COUNT.
                            setResult(1, intent);
                            finish();
                        }
                    }
                });
                break;
        }
    }

    /**
     * The sub bill now selected for weighing. It is null or empty when none is selected, and it is
     * cleared after each weighing or failed query.
     */
    private String sonBillNow;
    @Override
    protected void onRightButtonClick(View v) {
        super.onRightButtonClick(v);
        // With no connected scale, the button opens Bluetooth settings instead of weighing.
        if (mElectronicBll == null || mElectronicBll.isDisConnection()) {
            enterBTSetting();
        } else {
            if (sonBillNow!=null&&!"".equals(sonBillNow)) {
                // Checking before setWeight keeps wgt_count to distinct sub bills. For example,
                // weighing A, then A again, then B gives a count of 2.
                if (!adapter.isWeight(sonBillNow)) {
                    wgt_count++;
                }
                adapter.setWeight(sonBillNow, record);
                updateBottom();
                // Clearing the selection, sonBillNow and the input field makes the user pick the
                // next sub bill before the next reading.
                adapter.setSelectedItem(-1);
                sonBillNow = "";
                etEwbsNo.setText("");
            } else {
                ToastUtil.showError(this, "请先扫描或输入查询子单");
            }
        }
    }

    @Override
    protected void onLeftButtonClick(View v) {
        // The title bar's left button goes through the same confirm-before-leaving dialog as
        // btnBack.
        onClick(btnBack);
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.OfflineQuery) {//查询子单
            EwbNoResEntity ewbNoEntity = (EwbNoResEntity) event.getReturnParamAtIndex(0);
            // A sub bill from another main bill is rejected, and the selection is cleared, so the
            // list only ever holds ship_id's sub bills.
            if (!ship_id.equals(ewbNoEntity.getEwbNo())) {
                ToastUtil.showError(this, "查询子单的主单号不正确");
                etEwbsNo.setText("");
                sonBillNow = "";
                return;
            }
            List<EwbNoResEntity.HewbList> hewbList = ewbNoEntity.getHewbList();
            if (hewbList == null) {
                return;
            }
            // The query only runs while listModel is empty, so i is also the new row's position in
            // the list. This lets the row matching the queried number be selected.
            for (int i = 0; i < hewbList.size(); i++) {
                final SnapCheckWeightModel temp = new SnapCheckWeightModel();
                temp.setSonBill(hewbList.get(i).getHewbNo());
                listModel.add(temp);
                if (sonBillNow.equals(hewbList.get(i).getHewbNo())){
                    adapter.setSelectedItem(i);
                }
            }
            updateBottom();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
            // On failure, the first return parameter holds the error text shown to the user.
            ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
            etEwbsNo.setText("");
            sonBillNow = "";
        }
    }

    @Override
    public Handler getInnerHandler() {
        // The handler is made on first use and reached through a weak reference, so pending scale
        // messages do not keep a finished activity alive.
        if (mInnerHandler == null) {
            mInnerHandler = new InnerHandler(this);
        }
        return mInnerHandler;
    }

    @Override
    public void handlerMessage(Message msg) {
        if (msg == null) {
            return;
        }
        ValidateResult validateResult = (ValidateResult) msg.obj;
        // Status 1 means a good reading, with the weight text in getMsg. A status of 1 with an
        // empty message is treated as a connection fault, and record is left unchanged.
        if (1 == validateResult.getStatus()) {
            if (TextUtils.isEmpty(validateResult.getMsg())) {
                ToastUtil.showError(SnapCheckWeightActivity.this, "蓝牙秤连接异常，请尝试重新连接");
                return;
            }
            record = validateResult.getMsg();
        } else {
            record = "0";
            ToastUtil.showError(SnapCheckWeightActivity.this, validateResult.getMsg());
        }
    }

    private void querySonBill() {
        // While the list is empty, the input must be a valid bill number and is sent to the query.
        // Once the list is loaded, the input can only select an existing row.
        if (listModel.size() == 0) {
            String ewbno = etEwbsNo.getText().toString();
            if (!RegexTool.isValidBill(ewbno)) {
                ToastUtil.showErrorWithVibrate(this, getString(R.string.sonAndMianBillError));
                return;
            }
            sonBillNow = ewbno;
            showProgress(getString(R.string.searching));
            runEvent(BusinessEventCode.OfflineQuery, ewbno, TAG);
        } else {
            for(int i=0;i<listModel.size();i++){
                if (etEwbsNo.getText().toString().equals(listModel.get(i).getSonBill())){
                    sonBillNow = etEwbsNo.getText().toString();
                    adapter.setSelectedItem(i);
                    return;
                }
            }
            ToastUtil.showToast(this,"子单列表中不存在该号码");
            // An unknown number clears the input but keeps the current sonBillNow selection.
            etEwbsNo.setText("");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tapped row becomes the sub bill to weigh, just as a matching query would select it.
        view.setSelected(true);
        sonBillNow = listModel.get(position).getSonBill();
    }

    /**
     * Returns false and shows a message at the first problem found: an empty list, a sub bill with
     * neither weight, or a manual weight of 0.
     */
    private boolean check() {
        if (listModel.size() == 0) {
            ToastUtil.showToast(this, "请先扫描子单");
            return false;
        } else {
            for (int i = 0; i < listModel.size(); i++) {//检查每部分是否填写完整
                if ((listModel.get(i).getInput_wgt() == null || "".equals(listModel.get(i).getInput_wgt())) && (listModel.get(i).getMeasure_wgt() == null || "".equals(listModel.get(i).getMeasure_wgt()))) {
                    ToastUtil.showToast(SnapCheckWeightActivity.this, "每个子单需保证至少有一个重量数据");
                    return false;
                }
                if ((listModel.get(i).getInput_wgt() != null && !"".equals(listModel.get(i).getInput_wgt()))) {//手输重量不能为0
                    if (0 == Float.parseFloat(listModel.get(i).getInput_wgt())) {
                        ToastUtil.showToast(SnapCheckWeightActivity.this, "手输重量不能为0");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * For each sub bill, the manual weight is used if it is set, otherwise the measured weight,
     * otherwise nothing. For example, (manual "2", measured "3.5") and (none, measured "1.2") give
     * 2 + 1.2 = 3.2.
     */
    private float calcWeight() {
        float weight = 0f;
        for (int i = 0; i < listModel.size(); i++) {
            if (listModel.get(i).getInput_wgt() != null && !"".equals(listModel.get(i).getInput_wgt())) {
                weight += Float.parseFloat(listModel.get(i).getInput_wgt());
            } else if (listModel.get(i).getMeasure_wgt() != null && !"".equals(listModel.get(i).getMeasure_wgt())) {
                weight += Float.parseFloat(listModel.get(i).getMeasure_wgt());
            }
        }
        return weight;
    }

    /**
     * Called after each change to the list or a weight, so the sub bill count, weighed count and
     * running total stay current.
     */
    public void updateBottom() {
        tvEwbsCount.setText("子单数量:" + listModel.size());
        tvWgtCount.setText("称重子单数量:" + wgt_count);
        tvCalcWeight.setText("重量合计:" + calcWeight());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_snapcheck_weight;
    }

    private static class InnerHandler extends Handler {

        private WeakReference<BaseSortScanActivity> activity;

        private InnerHandler(BaseSortScanActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the activity has been collected, messages are dropped rather than delivered.
            if (activity.get() != null) {
                activity.get().handlerMessage(msg);
            }
        }
    }

    /**
     * The system back key is ignored. The screen closes only through the back dialog or a
     * confirmed save.
     */
    @Override
    public void onBackPressed() {
        //系统返回键不做处理
    }
}
