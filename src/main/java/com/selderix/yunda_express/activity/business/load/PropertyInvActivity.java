/*
 * Records asset codes scanned for one or more waybill-list numbers under a scan type. Codes
 * already stored for the first number are loaded into the list at start. Each scan is checked for
 * length, a known site prefix and duplicates, then put at the front of invCodes, and the list is
 * redrawn from it. Saving reads the codes back from the list rows and, for every number, replaces
 * its stored codes with them; back asks whether to save when rows exist.
 */
package com.selderix.yunda_express.activity.business.load;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.util.ToastUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.db.dbhelper.TmsPropInv;
import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.model.PropInvDBModel;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 资产盘点
 */
public class PropertyInvActivity extends BaseActivity {
    /**
     * Row cap, checked in addItem against the list's current row count.
     */
    private static final int MAX_INV_COUNT = 5;

    /**
     * Newest code first; refreshUI numbers the rows from this order.
     */
    private List<String> invCodes; //每个ewb最多5个，不能重复
    private ArrayList<String> ewbListNo;
    private String mScanType;//扫描类型


    EditText etPropCode;
    TitlesListView lvListView;
    Button btnConfirm;

    /**
     * Wraps a single number in a one-element list so initValue reads both launch paths the same
     * way.
     */
    public static void launch(Context context, String ewbListNo, String scanType) {
        Intent intent = new Intent(context, PropertyInvActivity.class);
        ArrayList<String> ewbListNos = new ArrayList<>();
        ewbListNos.add(ewbListNo);
        intent.putStringArrayListExtra("ewbListNos", ewbListNos);
        intent.putExtra("mScanType", scanType);
        context.startActivity(intent);
    }

    /**
     * The cast requires an ArrayList; any other List type throws ClassCastException here.
     */
    public static void launch(Context context, List<String> ewbListNos, String scanType) {
        Intent intent = new Intent(context, PropertyInvActivity.class);
        intent.putStringArrayListExtra("ewbListNos", (ArrayList<String>) ewbListNos);
        intent.putExtra("mScanType", scanType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_inv;
    }

    @Override
    protected void initUI() {
        lvListView.onInitTitlePanel4Full();
        onInitTitlesListViews(lvListView, "序号", "资产编码");

        setTitle("盘点扫描");
    }

    @Override
    protected void initValue() {
        ewbListNo = getIntent().getStringArrayListExtra("ewbListNos");
        mScanType = getIntent().getStringExtra("mScanType");
        // Without the list extra the screen closes at once and initData is skipped.
        if (ewbListNo == null) {
            ToastUtil.showToast(this, "数据有误，请退出再进");
            finish();
            return;
        }
        initData();
    }

    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        String propErpCode = barcode;
        // A code must be exactly 14 characters and its first 8 must be a site id known to TmsSite;
        // the substring runs only once the length check passes.
        if (!(propErpCode.length() == 14) || TmsSite.findBySiteId(propErpCode.substring(0, 8)) == null) {
            ToastUtil.showToastWithErrorSound(this, "请扫描正确的资产编码");
        } else {
            // Duplicates are found by comparing against column 1 of each visible row, which holds
            // the code.
            for (int i = 0; i < lvListView.getCount(); i++) {
                String eNumber = lvListView.getItemValOfI(1, i); // 获取第i行第1列的值
                if (propErpCode.equals(eNumber)) {
                    ToastUtil.showToastWithErrorSound(this, "请勿扫描重复的资产编码");
                    return;
                }
            }
            addItem(propErpCode);
        }
    }

    private void addItem(String invCode) {
        if (lvListView.getCount() >= MAX_INV_COUNT) {
            ToastUtil.showToastWithErrorSound(this, "最多扫描5个资产");
            return;
        }
        ToastUtil.showToastWithSuccessSound(this, "添加成功");
        // Inserting at index 0 keeps the newest code first.
        invCodes.add(0, invCode);
        refreshUI();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnConfirm:
                saveData();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (lvListView.getCount() != 0) {
            // Button0 leaves without saving; button1 saves, and saveData then finishes the screen.
            showDialog("提示", "是否保存本次盘点数据？", "不保存", "保存", new TwoButtonsDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogFragment dialogFragment, View view, int whichButton) {
                    if (whichButton == TwoButtonsDialogFragment.Which_Button0) {
                        finish();
                    } else if (whichButton == TwoButtonsDialogFragment.Which_Button1) {
                        saveData();
                    }
                }
            });
        } else {
            finish();
        }
    }

    /**
     * 监听返回按钮
     */
    @Override
    protected void onLeftButtonClick(View v) {
        onBackPressed();
    }

    private void saveData() {
        if (lvListView.getCount() != 0) {
            List<String> eNumbers = new ArrayList<>(); //资产编码
            for (int i = 0; i < lvListView.getCount(); i++) {
                eNumbers.add(lvListView.getItemValOfI(1, i));// 获取第i行第1列的值
            }
            // Every number gets the same codes, and deleting its rows for this scan type first
            // makes the insert a full replacement. With no rows, nothing is deleted or written.
            for (String ewbListNo : ewbListNo) {
                TmsPropInv.getInstance().deleteByEwbsListNo(ewbListNo, mScanType);
                TmsPropInv.getInstance().inserts(ewbListNo, eNumbers, mScanType);
            }
        }
        finish();
    }

    private void initData() {
        invCodes = new ArrayList<>();
        // Only the first number's stored codes are shown, even when several numbers were passed
        // in.
        List<PropInvDBModel> alreadyExists = TmsPropInv.getInstance().getByEwbsListNo(ewbListNo.get(0), mScanType);
        if (alreadyExists != null && alreadyExists.size() > 0) {
            for (int i = 0; i < alreadyExists.size(); i++) {

                // Stored codes appear numbered 1..n in stored order, while invCodes receives them
                // reversed, e.g. stored [a, b] gives invCodes [b, a].
                lvListView.addRecord1(new CommonBindColumn(new String[]{i + 1 + "", alreadyExists.get(i).getInvCode()}));
                //invCodes 按逆序保存
                invCodes.add(0, alreadyExists.get(i).getInvCode());
            }
        }
    }


    private void refreshUI() {
        if (invCodes == null) {
            invCodes = new ArrayList<>();
        }
        lvListView.clear();
        for (int i = 0; i < invCodes.size(); i++) {
            // Rows are numbered from the size down to 1, so after adding c to [b, a] the list
            // shows 3 c, 2 b, 1 a, and the newest row carries the highest number.
            lvListView.addRecord(new CommonBindColumn(new String[]{(invCodes.size() - i) + "", invCodes.get(i)}));
        }
    }

    /**
     * 初始化listview的title
     */
    @Override
    protected void onInitTitlesListViews(TitlesListView lv, String... str) {
        List<TitlesListView.Title> listTitles = new LinkedList<>();
        // Two columns: the row number, and the asset code that the other methods read back as
        // column 1.
        listTitles.add(new TitlesListView.Title(str[0], 50, 1));
        listTitles.add(new TitlesListView.Title(str[1], 50, 5));
        lv.setTitles(listTitles);

    }


}
