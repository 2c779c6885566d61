/*
 * Records abnormal-area outbound scans of sub-bills, keeps them locally and uploads them as a
 * batch. initValue reloads the rows stored under type "2", adds up their weights and asks for the
 * area and goods-type lists; the spinners are built only when that download succeeds. A scan or
 * the query button runs getEwbs, which starts OfflineQuery. On success a row is built, stored
 * locally and appended, then SortingSearch fills in that row's next site. listModel and listWeight
 * are parallel lists kept index-aligned, and calcWeight is their running total.
 */
package com.selderix.yunda_express.activity.business.abnormal;

import android.app.DialogFragment;
import android.content.Intent;
import android.device.DeviceManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.corelib.dialog.OneButtonDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.activity.business.abnormal.adapter.AbnormalGoodsUnloadAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsAbnormalArea;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.model.AbnormalAreaDBModel;
import com.selderix.yunda_express.model.AbnormalAreaTypeModel;
import com.selderix.yunda_express.model.AbnormalAreaUploadModel;
import com.selderix.yunda_express.model.ClazzDbModel;
import com.selderix.yunda_express.model.SortingResultModle;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.UploadAbnormalRunner;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 出库异常入库扫描数据
 */
public class AbnormalUnloadScanActivity extends BaseScanActivity {

    public static final String TAG = "AbnormalUnloadScanActivity";

    Button btnConfirm;
    Button btnBack;

    TextView tv_calcWeight;
    Button btn_ewbs_query;
    Button btn_cancel;
    EditText et_sonBill;
    Spinner spn_abnormal_location;
    TextView tv_abnormal_area;
    Spinner spn_goods_type;
    ListView listView;
    /**
     * Spinner position, where 0 is the "请选择" placeholder. It stays 0 until the spinners exist, and
     * getEwbs refuses to query while it is 0.
     */
    private int selectedLocation;
    /**
     * Index into listGoodsType, whose entry 0 is the placeholder. For i ≥ 1, entry i holds the
     * name from goods-type list entry i-1.
     */
    private int selectedGoodsType;
    private String[] listLocation = new String[]{"请选择", "分拨", "网点"};
    private ArrayAdapter<String> locationAdapter;
    private ArrayAdapter<String> goodsTypeAdapter;
    private List<String> listGoodsType;
    /**
     * This list and listWeight are filled and cleared together, and an entry at index i in one
     * always belongs to the entry at index i in the other.
     */
    private List<AbnormalAreaUploadModel> listModel;
    private List<Double> listWeight;
    private AbnormalGoodsUnloadAdapter listViewAdapter;
    private double calcWeight = 0;
    private String nextstation;
    private String nextcode;
    private String ewbsNo;
    private AbnormalAreaTypeModel typeModel;
    private AbnormalAreaDBModel dbModel;
    /**
     * Set to "1" by the query button or "0" by a scan before a query starts. It is passed into the
     * built row, and every result or failure handler resets it to "".
     */
    private String OP_FID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abnormal_unload;
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        setTitle("出库扫描");
        showRightButton(true, "团队");
        btnConfirm.setText("提交");
    }

    @Override
    protected void initValue() {
        nextstation = "";
        nextcode = "";
        ewbsNo = "";
        OP_FID = "";
        // Type "2" matches the deleteAll("2") after a successful upload and the "2" passed to the
        // delete screen, so only this screen's rows are restored here.
        dbModel = TmsAbnormalArea.getInstance().getAll("2");
        listModel = dbModel.getListUploadModel();
        listWeight = dbModel.getListWeight();
        // Rebuilds the running total from the stored weights. For example, stored weights 1.5 and
        // 2.25 give calcWeight 3.75 before the first redraw.
        for (Double aDouble : dbModel.getListWeight()) {
            calcWeight += aDouble;
        }
        updateBottomCount();
        listViewAdapter = new AbnormalGoodsUnloadAdapter(this, listModel, listWeight);
        listView.setAdapter(listViewAdapter);
        registerCodeForEventListener(BusinessEventCode.DownloadAbormalArea);
        registerCodeForEventListener(BusinessEventCode.SortingSearch);
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);
        registerCodeForEventListener(BusinessEventCode.UploadAbnormalArea);
        // The download result arrives in onEventRunSuccess, which calls initSpinner. Until then
        // both spinners have no adapter and typeModel is null.
        runEvent(BusinessEventCode.DownloadAbormalArea);

    }

    /**
     * Must only run after typeModel has been set, because both listeners and the goods-type list
     * read from it.
     */
    private void initSpinner() {
        locationAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listLocation);
        locationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_abnormal_location.setAdapter(locationAdapter);
        spn_abnormal_location.setPrompt(getString(R.string.spinnerChoose));
        spn_abnormal_location.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedLocation = position;
                // Looks for a site whose name matches the chosen label and shows its area code.
                // For example, choosing "分拨" (position 1) with a site named "分拨异常库区" shows that
                // site's CrgAreaCd. makeModel later looks the site up again by this code.
                List<AbnormalAreaTypeModel.Rslt.AbnormalSite> listSite = typeModel.getRslt().getAbnormalSiteList();
                for (int i = 0; i < listSite.size(); i++) {
                    if ("分拨异常库区".equals(listSite.get(i).getCrgAreaNm()) && "分拨".equals(listLocation[position])) {
                        tv_abnormal_area.setText(listSite.get(i).getCrgAreaCd());
                        return;
                    } else if ("网点异常库区".equals(listSite.get(i).getCrgAreaNm()) && "网点".equals(listLocation[position])) {
                        tv_abnormal_area.setText(listSite.get(i).getCrgAreaCd());
                        return;
                    }
                }
                // This point is reached only when no site matched. The area text is cleared so
                // makeModel cannot find a site, and the dialog is skipped for the placeholder at
                // position 0.
                tv_abnormal_area.setText("");
                if (position != 0) {
                    checkSpinnerData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedLocation = 0;
            }
        });
        listGoodsType = new ArrayList<>();
        listGoodsType.add("请选择");
        int len = typeModel.getRslt().getGoodsTypeList().size();
        for (int i = 0; i < len; i++) {
            listGoodsType.add(typeModel.getRslt().getGoodsTypeList().get(i).getGoodsTypeNm());
        }
        goodsTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listGoodsType);
        goodsTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_goods_type.setAdapter(goodsTypeAdapter);
        spn_goods_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedGoodsType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedGoodsType = 0;
            }
        });
    }

    private void checkSpinnerData() {
        showDialog("通知", "当前所选异常环节未维护库区信息,请联系管理员维护", "我知道了", new OneButtonDialogFragment.OnClickListener() {
            @Override
            public void onClick(DialogFragment dialog, View view) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnConfirm:
                submit();
                break;
            case R.id.btn_cancel:
                cancel();
                break;
            // The query button passes "1" and a scan passes "0". That value becomes OP_FID and
            // ends up in the built row.
            case R.id.btn_sonBill_query:
                if (et_sonBill.getText().toString().isEmpty()) {
                    ToastUtil.showToast(AbnormalUnloadScanActivity.this, "请先输入或扫码再查询!");
                } else {
                    getEwbs("1");

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        // Each branch handles the result of one background event registered in initValue. The next
        // site can only be looked up after OfflineQuery has succeeded.
        if (event.getEventCode() == BusinessEventCode.DownloadAbormalArea) {
            typeModel = (AbnormalAreaTypeModel) event.getReturnParamAtIndex(0);
            initSpinner();
        } else if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
            EwbNoResEntity returnParamAtIndex = (EwbNoResEntity) event.getReturnParamAtIndex(0);
            Double weight = returnParamAtIndex.getCalcWeight();
            AbnormalAreaUploadModel model = makeModel(returnParamAtIndex, OP_FID);
            // The row and its weight are first written to the local table. Only if that write
            // works are they appended in memory, which keeps the stored rows and the shown list in
            // step.
            if (TmsAbnormalArea.getInstance().insert(model, weight)) {
                listModel.add(model);
                listWeight.add(weight);
                listViewAdapter.notifyDataSetChanged();
                calcWeight += weight;
                updateBottomCount();
                ToastUtil.showToast(AbnormalUnloadScanActivity.this, "下载完成");
                OP_FID = "";
                // Chains the next-site lookup using the sub-bill text that is still in the input.
                // The input is cleared only after that lookup finishes, whether it succeeds or
                // fails.
                runEvent(BusinessEventCode.SortingSearch, SPUtil.getSiteId(), et_sonBill.getText().toString(), "0");
            } else {
                LogUtil.error("TmsAbnormalArea本地数据库插入失败");
                dismissProgress();
            }
        } else if (event.getEventCode() == BusinessEventCode.UploadAbnormalArea) {
            dismissProgress();
            ToastUtil.showToast(YUNDAApplication.getInstance(), "信息上传成功");
            listModel.clear();
            listWeight.clear();
            listViewAdapter.notifyDataSetChanged();
            // Once the upload succeeds, the in-memory lists, the stored rows of type "2" and the
            // total are all reset, so a restart does not reload rows that were already sent.
            TmsAbnormalArea.getInstance().deleteAll("2");
            calcWeight = 0;
            updateBottomCount();
        } else if (event.getEventCode() == BusinessEventCode.DownloadEwbsInfo) {
            nextstation = (String) event.getReturnParamAtIndex(0);
            nextcode = (String) event.getReturnParamAtIndex(1);
            OP_FID = "";
            dismissProgress();
        } else if (event.getEventCode() == BusinessEventCode.SortingSearch) {
            List<SortingResultModle> listSorting = (List<SortingResultModle>) event.getReturnParamAtIndex(0);
            // Relies on the row just appended by the OfflineQuery branch being the last in
            // listModel, and on et_sonBill still holding its sub-bill. Only the first sorting
            // result whose main bill matches is applied.
            String ewbNo = StringUtils.getEwbNoFromHewbNo(et_sonBill.getText().toString());
            for (SortingResultModle model : listSorting) {
                if (ewbNo.equals(model.getEwbNo())) {
                    listModel.get(listModel.size() - 1).setUDF_05(model.getNextSiteId());
                    listModel.get(listModel.size() - 1).setNEXT_SITE(model.getNextSiteName());
                    break;
                }
            }
            listViewAdapter.notifyDataSetChanged();
            et_sonBill.setText("");
            dismissProgress();
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        if (event.getEventCode() == BusinessEventCode.DownloadAbormalArea) {
            ToastUtil.showToast(AbnormalUnloadScanActivity.this, "异常库区与货物类型获取失败！请退出再重试");
        } else if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
            ToastUtil.showToast(AbnormalUnloadScanActivity.this, "查询失败" + (String) event.getReturnParamAtIndex(0));
            LogUtil.error("子单查主单失败:" + (String) event.getReturnParamAtIndex(0));
            et_sonBill.setText("");
            OP_FID = "";
            dismissProgress();
        } else if (event.getEventCode() == BusinessEventCode.UploadAbnormalArea) {
            dismissProgress();
            String result = (String) event.getReturnParamAtIndex(0);
            // A result ending in this suffix is shown as a dialog split at its last space. For
            // example, "A123 未进行入库扫描，请先操作" shows "A123" on one line and the suffix, with "！"
            // added, on the next.
            if (result.endsWith("未进行入库扫描，请先操作")) {
                // 系统验证失败通知弹窗
                showDialog(result.substring(0, result.lastIndexOf(" ")) + "\n" + "未进行入库扫描，请先操作！", new OneButtonDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog, View view) {

                    }
                });
            } else {
                ToastUtil.showToast(AbnormalUnloadScanActivity.this, result);
            }

        } else if (event.getEventCode() == BusinessEventCode.DownloadEwbsInfo) {
            ToastUtil.showToast(AbnormalUnloadScanActivity.this, (String) event.getReturnParamAtIndex(0));
            ewbsNo = "";
            nextcode = "";
            nextstation = "";
            OP_FID = "";
            dismissProgress();
        } else if (event.getEventCode() == BusinessEventCode.SortingSearch) {
            ToastUtil.showToast(AbnormalUnloadScanActivity.this, "查询下一站失败" + (String) event.getReturnParamAtIndex(0));
            LogUtil.error("获取下一站失败:" + (String) event.getReturnParamAtIndex(0));
            et_sonBill.setText("");
            OP_FID = "";
            dismissProgress();
        }

    }

    @Override
    public void onGetBarcode(int barcodeType, String code) {
        super.onGetBarcode(barcodeType, code);
        // The scanned text is converted before use. The view that currently has focus then decides
        // whether it is treated as a sub-bill query or a handover lookup.
        code = StringUtils.getEncryptionBillToSonBill(code);
        View v = getWindow().getDecorView().findFocus();
        if (v.getId() == R.id.et_sonBill) {
            et_sonBill.setText(code);
            getEwbs("0");
        } else if (v.getId() == R.id.et_ewbsNo) {
            getInfo("0");
        } else {
            ToastUtil.showToast(AbnormalUnloadScanActivity.this, "请先选择扫描点再行扫描");
        }
    }

    @Override
    public void onLeftButtonClick(View leftButton) {
        onBackPressed();
    }

    @Override
    public void onRightButtonClick(View rightButton) {
        //团队管理
        ActivityEntry.clazzManageActivityLaunch(this, "1");
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Only result code 0 is handled. The delete screen returns the SDOC_IDs it removed plus their
     * total weight, and the matching rows are removed from both parallel lists at the same index.
     * The total drops by the returned amount, not by the weights of the rows removed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 0) {
            Bundle deliverOrderModelBundle = data.getBundleExtra("list");
            double deducatble = data.getDoubleExtra("calcWeight", 0);
            List<String> listDeleteModel = deliverOrderModelBundle.getStringArrayList("list");
            for (int i = 0; i < listDeleteModel.size(); i++) {
                for (int j = 0; j < listModel.size(); j++) {
                    if (listModel.get(j).getSDOC_ID().equals(listDeleteModel.get(i))) {
                        listModel.remove(j);
                        listWeight.remove(j);
                    }
                }
            }
            calcWeight -= deducatble;
            updateBottomCount();
            listViewAdapter.notifyDataSetChanged();
        }
    }

    //提交上传
    private void submit() {
        if (listModel.size() == 0) {
            ToastUtil.showToast(this, "请先查询再提交");
        } else {
            showProgress("正在上传");
            // Sends the whole in-memory list. The rows stay shown and stored until
            // UploadAbnormalRunner reports success.
            runEvent(BusinessEventCode.UploadAbnormalArea, listModel, UploadAbnormalRunner.unload);
        }
    }

    //异常删除
    private void cancel() {
        ActivityEntry.abnormalDelActivityLaunch(this, "2");
    }

    /**
     * Builds the row from the spinner selections, the area code shown on screen, the team
     * currently checked, and the device id. It returns null after showing a toast when the goods
     * type or the site can't be resolved, for example when the area text is empty.
     */
    private AbnormalAreaUploadModel makeModel(EwbNoResEntity entity, String fid) {
        ClazzDbModel clazzDbModel = TmsClazz.getInstance().queryByChecked();
        AbnormalAreaTypeModel.Rslt.GoodsType goodsType = typeModel.getRslt().findTypeByName(goodsTypeAdapter.getItem(selectedGoodsType));
        AbnormalAreaTypeModel.Rslt.AbnormalSite site = typeModel.getRslt().findSiteByCd(tv_abnormal_area.getText().toString());
        if (goodsType != null && site != null) {
            AbnormalAreaUploadModel model = new AbnormalAreaUploadModel(entity.getEwbNo(),
                    et_sonBill.getText().toString(),
                    !ewbsNo.isEmpty() ? ewbsNo : null,
                    Common.SiteCode,
                    Common.UseId,
                    "09",
                    DateUtil.getDateTime(new Date()),
                    clazzDbModel.getTeam_mem(),
                    clazzDbModel.getTeam_cd(),
                    clazzDbModel.getTeam_name(),
                    new DeviceManager().getDeviceId(),
                    "33",
                    locationAdapter.getItem(selectedLocation).equals("分拨") ? "allot" : "point",
                    Common.Version,
                    null,
                    "2",
                    site.getCrgAreaNum(),
                    site.getCrgAreaNm(),
                    goodsType.getGoodsTypeCd(),
                    goodsType.getGoodsTypeNm(),
                    fid);
            return model;
        } else {
            ToastUtil.showToast(AbnormalUnloadScanActivity.this, "数据出现问题！请联系开发人员");
            return null;
        }
    }

    private void getEwbs(String num) {
        // A sub-bill already present as a row's SDOC_ID is rejected before any network call. This
        // stops the same sub-bill from being registered twice in one batch.
        for (int i = 0; i < listModel.size(); i++) {
            if (listModel.get(i).getSDOC_ID().equals(et_sonBill.getText().toString())) {
                ToastUtil.showToast(AbnormalUnloadScanActivity.this, "该子单已登记，无需重复操作");
                return;
            }
        }
        // Both spinners must be past their placeholders, since makeModel needs a goods type and an
        // abnormal site to build the row.
        if (selectedLocation == 0 || selectedGoodsType == 0) {
            ToastUtil.showToast(AbnormalUnloadScanActivity.this, "请先将上方选择完整再点击查询!");
            return;
        }
        OP_FID = num;
        ToastUtil.showToast(AbnormalUnloadScanActivity.this, "正在下载单号中，请稍后");
        showProgress("下载单号中");
        runEvent(BusinessEventCode.OfflineQuery, et_sonBill.getText().toString(), "AbnormalUnloadScanActivity");
    }

    /**
     * Only stores the marker and shows progress; no event is started here.
     */
    private void getInfo(String num) {
        OP_FID = num;
        showProgress("下载交接单信息中");
    }

    private void updateBottomCount() {
        // Shows the row count and the total weight to two decimals. For example, 3 rows with
        // calcWeight 12.5 display "3/12.50".
        tv_calcWeight.setText(String.format("扫描件数/结算重量：%1$d/%2$s",
                listModel.size(), String.format("%.2f", calcWeight)));
    }
}
