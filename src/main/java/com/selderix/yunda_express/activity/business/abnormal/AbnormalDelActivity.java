/*
 * Lets the user pick sub-bills to revoke from the locally stored abnormal-area records of one
 * type, load ("1") or unload ("2"), and returns the picks to the caller. initUI reads the type
 * from the LoadUnload extra, and initValue uses it to load the matching records and their weights.
 * A scanned or typed sub-bill goes through addItem, which accepts it only if it is loaded and not
 * yet listed. Confirm deletes every listed sub-bill from the table and finishes with the list and
 * total weight, while back finishes with notChanged.
 */
package com.selderix.yunda_express.activity.business.abnormal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selderix.corelib.event.Event;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.db.dbhelper.TmsAbnormalArea;
import com.selderix.yunda_express.model.AbnormalAreaDBModel;
import com.selderix.yunda_express.model.AbnormalAreaUploadModel;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AbnormalDelActivity extends BaseActivity{
    public static final String TAG = "AbnormalDelActivity";
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.btnDelete)
    Button btnDelete;
    @Bind(R.id.lvListView)
    TitlesListView lvListView;
    @Bind(R.id.btnBack)
    Button btnBack;
    @Bind(R.id.btnConfirm)
    Button btnConfirm;
    @Bind(R.id.tvPiece)
    TextView tvPiece;

    private String mType;
    private AbnormalAreaDBModel dbModel;
    private List<AbnormalAreaUploadModel> listModel;
    private List<Double> listWeight;
    private List<String> listSubEwbs;
    /**
     * Rows added so far and the sum of their weights; both start at zero in initValue and only
     * addItem raises them.
     */
    private int count;
    private double calcWeight;
    public static final String Type = "LoadUnload";
    public static final String load = "1";//入库
    public static final String unload = "2";//出库
    /**
     * end passes these straight to setResult as result codes and uses them to choose the payload.
     */
    public static final int changed = 0 ;//返回数据
    public static final int notChanged = 1 ;//未改变的状态

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_delsonbill;
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        tvPiece.setText("件数：0");
        mType = getIntent().getStringExtra(Type);
        // A missing extra leaves mType null and this switch throws NullPointerException; a value
        // other than "1" or "2" keeps the default title.
        switch (mType) {
            case unload://出库
                setTitle("撤销出库单号");
                break;
            case load://入库
                setTitle("撤销入库单号");
                break;
            default:
                break;
        }
    }

    @Override
    protected void initValue() {
        lvListView.onInitTitlePanel4Full();
        listSubEwbs = new ArrayList<>();
        onInitTitlesListViews(lvListView, "子单号", "重量", "类型");
        //获取数据的模型，这里只需要判断是出库入库业务，状态为Y
        dbModel = TmsAbnormalArea.getInstance().getAll(mType.equals(load) ? "1" : "2");
        // addItem reads these two lists by the same index, so weight i belongs to record i.
        listModel = dbModel.getListUploadModel();
        listWeight = dbModel.getListWeight();
        count = 0;
        calcWeight = 0;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnConfirm:
                delete();
                //清除本地数据库数据
                break;
            case R.id.btnDelete:
                // Only the button path checks for empty input; the barcode path passes data
                // straight to addItem.
                if(editText.getText().toString().isEmpty()){
                    ToastUtil.showToast(AbnormalDelActivity.this, "子单号为空");
                    return;
                }
                addItem(editText.getText().toString());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // For any type other than the two known ones, back does nothing and the page stays open.
        switch (mType) {
            case unload://出库
            case load://入库
                end(notChanged);
                break;
            default:
                break;
        }
    }
    private void delete() {
        if (lvListView.getCount() == 0) {
            ToastUtil.showToast(AbnormalDelActivity.this, "没有任何需要撤销的子单");
            return;
        } else {
            //修改数据库数据
            for (int i = 0; i < lvListView.getCount(); i++) {
                TmsAbnormalArea.getInstance().delete(lvListView.getItemValOfI(0, i));
            }
            //返回
            end(changed);

        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
    }

    @Override
    public void onEventRunFailed(Event event) {

    }

    @Override
    public void onLeftButtonClick(View v) {
        //结束本页
        end(notChanged);
    }

    @Override
    public void onGetBarcode(int barcodeType, String data) {
        super.onGetBarcode(barcodeType, data);
        // The converted bill goes into editText before addItem runs, because addItem records
        // editText's text in listSubEwbs.
        data = StringUtils.getEncryptionBillToSonBill(data);
        editText.setText(data);
        addItem(data);

    }

    //设置列表标题，第一列较宽
    @Override
    protected void onInitTitlesListViews(TitlesListView lv, String... titles) {
        // The first column gets width 100 and the others 40, all with weight 1.0, so the titles
        // used here give widths 100, 40, 40.
        List<TitlesListView.Title> titleList = new LinkedList<>();
        for (int i = 0; i < titles.length; i++) {
            if (i == 0) {
                titleList.add(new TitlesListView.Title(titles[i], 100, 1.0F));
            } else {
                titleList.add(new TitlesListView.Title(titles[i], 40, 1.0F));
            }
        }
        lv.setTitles(titleList);
    }

    private void updateBottomCount() {
        // With count 3 this shows 件数：3.
        tvPiece.setText(String.format("件数：%1$d", count));
    }

    /**
     * 结束本页并设置返回结果
     */
    private void end(int b) {
        // changed sends listSubEwbs under "list" inside a Bundle plus the calcWeight double; the
        // cast holds because initValue creates the list as an ArrayList.
        switch (b) {
            case changed:
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("list", (ArrayList<String>) listSubEwbs);
                Intent intent = new Intent();
                intent.putExtra("list", bundle);
                intent.putExtra("calcWeight", calcWeight);
                setResult(b, intent);
                break;
            case notChanged:
                setResult(b);
                break;
        }
        finish();
    }

    /**
     * Scans listModel for the first record whose SDOC_ID matches, then rejects a bill already in
     * column 0 of the list. Otherwise it adds a row of bill, weight to two decimals and CMT_INF
     * (1.5 shows as "1.50kg") and raises count and calcWeight by that record's weight. With no
     * match only a toast is shown.
     */
    private void addItem(String subBill) {
        for (int i = 0; i < listModel.size(); i++) {
            if (subBill.equals(listModel.get(i).getSDOC_ID())) {
                for (int j = 0; j < lvListView.getCount(); j++) {
                    if (subBill.equals(lvListView.getItemValOfI(0, j))) {
                        ToastUtil.showToast(AbnormalDelActivity.this, "该子单号已登记，请确认");
                        return;
                    }
                }
                lvListView.addRecord(new CommonBindColumn(new String[]{subBill, String.format("%.2fkg", listWeight.get(i)), listModel.get(i).getCMT_INF()}));
                listSubEwbs.add(editText.getText().toString());
                count++;
                calcWeight += listWeight.get(i);
                updateBottomCount();
                return;//有该子单号则结束
            }
        }
        ToastUtil.showToast(AbnormalDelActivity.this, "本地已登记单号中并不存在该单号");
    }
}
