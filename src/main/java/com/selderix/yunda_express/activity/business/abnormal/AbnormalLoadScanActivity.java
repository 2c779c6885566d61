/*
 * Records scanned or typed waybill numbers against a chosen location, storage area and goods type,
 * and uploads them as one batch. On start it loads rows saved locally under type "1", sums their
 * weights and requests the area and goods-type lists; the two spinners are filled only when that
 * download succeeds. Numbers starting with "w" are stored directly, and other numbers go through
 * an OfflineQuery event whose result is saved locally and appended. listModel and listWeight are
 * parallel lists kept index-aligned, and calcWeight is adjusted on every add, removal and clear so
 * it tracks their weight total.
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
import com.selderix.yunda_express.activity.business.abnormal.adapter.AbnormalGoodsAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsAbnormalArea;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.model.AbnormalAreaDBModel;
import com.selderix.yunda_express.model.AbnormalAreaTypeModel;
import com.selderix.yunda_express.model.AbnormalAreaUploadModel;
import com.selderix.yunda_express.model.ClazzDbModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.UploadAbnormalRunner;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AbnormalLoadScanActivity extends BaseScanActivity {

    Button btnConfirm;

    Button btnBack;

    Button btn_sonBill_query;

    Button btn_cancel;

    TextView et_sonBill;

    TextView tv_calcWeight;

    Spinner spn_abnormal_location;

    TextView tv_abnormal_area;

    Spinner spn_goods_type;

    ListView listView;

    public static final String TAG = "AbnormalLoadScanActivity";

    /**
     * Index into listLocation chosen in the location spinner; 0 is the placeholder entry and
     * blocks queries in getEwbs.
     */
    private int selectedLocation = 0;

    /**
     * Position in listGoodsType; 0 is the placeholder and blocks queries, so position n refers to
     * goods type n-1 from typeModel.
     */
    private int selectedGoodsType = 0;

    /**
     * Index 0 is a placeholder; the text "分拨" versus anything else decides both the area lookup
     * and the allot/point value written into upload models.
     */
    private String[] listLocation = new String[]{"请选择", "分拨", "网点"};

    private List<String> listGoodsType;

    /**
     * Parallel to listWeight: index i in each describes the same row, so every add or remove must
     * touch both lists before the adapter is notified.
     */
    private List<AbnormalAreaUploadModel> listModel;

    private List<Double> listWeight;

    /**
     * Running total shown by updateBottomCount; it starts at zero and is summed from the stored
     * weights in initValue.
     */
    private double calcWeight = 0;

    private AbnormalAreaDBModel dbModel;

    /**
     * Set only when DownloadAbormalArea succeeds; initSpinner, makeModel and makeNoHeadModel all
     * dereference it and so depend on that event having arrived.
     */
    private AbnormalAreaTypeModel typeModel;

    private ArrayAdapter<String> locationAdapter;

    private ArrayAdapter<String> goodsTypeAdapter;

    private AbnormalGoodsAdapter listViewAdapter;

    /**
     * Source marker for the pending query: getEwbs sets "1" for a manual query and "0" for a scan.
     * It is passed into the upload model and reset to empty once the row is stored or the query
     * fails.
     */
    private String OP_FID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abnormal_load;
    }

    @Override
    protected void initUI() {
        // Binding must come before the setText call below, because btnConfirm is filled by the
        // generated binder.
        ButterKnife.bind(this);
        setTitle("入库扫描");
        showRightButton(true, "团队");
        btnConfirm.setText("提交");
    }

    @Override
    protected void initValue() {
        OP_FID = "";
        // Loads rows stored under type "1", so unsent scans are shown again when the screen
        // reopens; the lists below are taken from this model.
        dbModel = TmsAbnormalArea.getInstance().getAll("1");
        listModel = dbModel.getListUploadModel();
        listWeight = dbModel.getListWeight();
        // Example: stored weights 1.5 and 2.25 give calcWeight 3.75 before the first footer
        // update.
        for (double value : dbModel.getListWeight()) {
            calcWeight += value;
        }
        updateBottomCount();
        listViewAdapter = new AbnormalGoodsAdapter(this, listModel, listWeight);
        listView.setAdapter(listViewAdapter);
        // The three event codes are registered before the download starts, so its result reaches
        // onEventRunSuccess or onEventRunFailed.
        registerCodeForEventListener(BusinessEventCode.DownloadAbormalArea);
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);
        registerCodeForEventListener(BusinessEventCode.UploadAbnormalArea);
        runEvent(BusinessEventCode.DownloadAbormalArea);
    }

    /**
     * Called only after the area/type download succeeds, because both spinners read typeModel.
     */
    private void initSpinner() {
        locationAdapter = new ArrayAdapter<String>(AbnormalLoadScanActivity.this, android.R.layout.simple_spinner_item, listLocation);
        locationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_abnormal_location.setAdapter(locationAdapter);
        spn_abnormal_location.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedLocation = position;
                // Finds the site whose name matches the chosen location and shows its code in
                // tv_abnormal_area, where makeModel later looks the site up again by that code. If
                // nothing matches, the area text is cleared, and a real choice also gets a notice
                // dialog; the placeholder at 0 clears silently.
                List<AbnormalAreaTypeModel.Rslt.AbnormalSite> list2 = typeModel.getRslt().getAbnormalSiteList();
                for (int i = 0; i < list2.size(); i++) {
                    if ("分拨异常库区".equals(list2.get(i).getCrgAreaNm()) && "分拨".equals(listLocation[position])) {
                        tv_abnormal_area.setText(list2.get(i).getCrgAreaCd());
                        return;
                    } else if ("网点异常库区".equals(list2.get(i).getCrgAreaNm()) && "网点".equals(listLocation[position])) {
                        tv_abnormal_area.setText(list2.get(i).getCrgAreaCd());
                        return;
                    }
                }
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

        // Example: goods types A and B give ["请选择", A, B]; picking position 2 yields B, which
        // makeModel looks up by name.
        listGoodsType = new ArrayList<>();
        listGoodsType.add("请选择");
        int size = typeModel.getRslt().getGoodsTypeList().size();
        for (int i = 0; i < size; i++) {
            listGoodsType.add(typeModel.getRslt().getGoodsTypeList().get(i).getGoodsTypeNm());
        }
        goodsTypeAdapter = new ArrayAdapter<String>(AbnormalLoadScanActivity.this, android.R.layout.simple_spinner_item, listGoodsType);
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

    /**
     * Only shows a notice; the button handler is empty, so dismissing the dialog changes no state.
     */
    private void checkSpinnerData() {
        showDialog("通知", "当前所选异常环节未维护库区信息,请联系管理员维护",
                "我知道了", new OneButtonDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(DialogFragment df, View view) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, then the view id selects the action.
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
            // A manual query requires text in et_sonBill and passes "1" as the source marker.
            case R.id.btn_sonBill_query:
                if (et_sonBill.getText().toString().isEmpty()) {
                    ToastUtil.showToast(AbnormalLoadScanActivity.this, "请先输入或扫码再查询!");
                    return;
                }
                getEwbs("1");
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        if (event.getEventCode() == BusinessEventCode.DownloadAbormalArea) {
            //下载异常库区与货物类型完成
            typeModel = (AbnormalAreaTypeModel) event.getReturnParamAtIndex(0);
            // Spinners are built here rather than in initUI because their contents come from this
            // download.
            initSpinner();
        } else if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
            //离线查询完成
            EwbNoResEntity entity = (EwbNoResEntity) event.getReturnParamAtIndex(0);
            Double calcWeight = entity.getCalcWeight();
            AbnormalAreaUploadModel uploadModel = makeModel(entity, OP_FID);
            // The row is added to the lists and its weight to the total only when the local insert
            // succeeds, keeping the lists, the database and the total in step.
            if (TmsAbnormalArea.getInstance().insert(uploadModel, calcWeight)) {
                listModel.add(uploadModel);
                listWeight.add(calcWeight);
                listViewAdapter.notifyDataSetChanged();
                this.calcWeight += calcWeight;
                updateBottomCount();
                et_sonBill.setText("");
                ToastUtil.showToast(this, "下载完成");
                OP_FID = "";
            } else {
                LogUtil.error("TmsAbnormalArea本地数据库插入失败");
            }
            // Runs on both branches, so the progress dialog from getEwbs closes whether or not the
            // insert worked.
            dismissProgress();
        } else if (event.getEventCode() == BusinessEventCode.UploadAbnormalArea) {
            dismissProgress();
            ToastUtil.showToast(YUNDAApplication.getInstance(), "信息上传成功");
            // Memory, adapter and local rows of type "1" are cleared together, then the total is
            // reset so the footer reads 0/0.00.
            listModel.clear();
            listWeight.clear();
            listViewAdapter.notifyDataSetChanged();
            TmsAbnormalArea.getInstance().deleteAll("1");
            calcWeight = 0;
            updateBottomCount();
        }

    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        if (event.getEventCode() == BusinessEventCode.DownloadAbormalArea) {
            //下载异常库区列表与货物类型列表失败
            ToastUtil.showToast(this, "异常库区与货物类型获取失败！请退出再重试");
        } else if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
            //离线查询失败
            ToastUtil.showToast(AbnormalLoadScanActivity.this, "查询失败" + (String) event.getReturnParamAtIndex(0));
            LogUtil.error("子单查主单失败:" + (String) event.getReturnParamAtIndex(0));
            // Clearing the marker lets the next query set it again.
            OP_FID = "";
            dismissProgress();
        } else if (event.getEventCode() == BusinessEventCode.UploadAbnormalArea) {
            dismissProgress();
            ToastUtil.showToast(this, (String) event.getReturnParamAtIndex(0));
            // On upload failure, rows whose SDOC_ID was nulled in submit get it back from OBJ_ID,
            // which makeNoHeadModel set to the same number. Duplicate checks and removal by
            // SDOC_ID rely on it being non-null.
            for (int i = 0; i < listModel.size(); i++) {
                if (listModel.get(i).getSDOC_ID() == null) {
                    listModel.get(i).setSDOC_ID(listModel.get(i).getOBJ_ID());
                }
            }
        }
    }

    @Override
    public void onGetBarcode(int scancodetype, String barcode) {
        super.onGetBarcode(scancodetype, barcode);
        // The scanned code is passed through StringUtils.getEncryptionBillToSonBill first; the
        // result fills the field and is queried with marker "0".
        barcode = StringUtils.getEncryptionBillToSonBill(barcode);
        et_sonBill.setText(barcode);
        getEwbs("0");
    }

    @Override
    public void onLeftButtonClick(View v) {
        onBackPressed();
    }

    @Override
    public void onRightButtonClick(View v) {
        // Launches ActivityEntry.clazzManageActivityLaunch with type "1"; makeModel later reads
        // the team from TmsClazz.queryByChecked.
        ActivityEntry.clazzManageActivityLaunch(this, "1");
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 根据返回的结果码来区别
        switch (resultCode) {
            // Result code 0 carries a list of SDOC_IDs plus their combined weight. Each id removes
            // matching rows at the same index from both parallel lists, and the weight is
            // subtracted from the total. Example: returned weight 3.0 turns a total of 5.0 into
            // 2.0.
            case 0:
                Bundle bundle = data.getBundleExtra("list");
                double calcWeight = data.getDoubleExtra("calcWeight", 0);
                List<String> listIds = bundle.getStringArrayList("list");
                for (int i = 0; i < listIds.size(); i++) {
                    for (int j = 0; j < listModel.size(); j++) {
                        if (listModel.get(j).getSDOC_ID().equals(listIds.get(i))) {
                            listModel.remove(j);
                            listWeight.remove(j);
                        }
                    }
                }
                this.calcWeight -= calcWeight;
                updateBottomCount();
                listViewAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void submit() {
        // An empty list is rejected before any progress dialog appears.
        if (listModel.size() == 0) {
            ToastUtil.showToast(this, "请先查询再提交");
            return;
        }
        showProgress("正在上传");
        // Rows whose SDOC_ID starts with "w", stored directly by getEwbs, are sent with a null
        // SDOC_ID; onEventRunFailed restores it from OBJ_ID if the upload fails.
        for (int i = 0; i < listModel.size(); i++) {
            if (listModel.get(i).getSDOC_ID().startsWith("w")) {
                listModel.get(i).setSDOC_ID(null);
            }
        }
        // The whole list goes in one UploadAbnormalRunner.load event, and both result handlers
        // close the progress dialog.
        runEvent(BusinessEventCode.UploadAbnormalArea, listModel, UploadAbnormalRunner.load);
    }

    private void cancel() {
        ActivityEntry.abnormalDelActivityLaunch(this, "1");
    }

    /**
     * Builds an upload row from a lookup result. The goods type is found by the spinner's display
     * name and the site by the code shown in tv_abnormal_area; if either lookup fails it shows a
     * toast and returns null.
     */
    private AbnormalAreaUploadModel makeModel(EwbNoResEntity entity, String op_fid) {
        ClazzDbModel teamModel = TmsClazz.getInstance().queryByChecked();
        AbnormalAreaTypeModel.Rslt.GoodsType currentType = typeModel.getRslt().findTypeByName(goodsTypeAdapter.getItem(selectedGoodsType));
        AbnormalAreaTypeModel.Rslt.AbnormalSite site = typeModel.getRslt().findSiteByCd(tv_abnormal_area.getText().toString());
        if (null == currentType || null == site) {
            ToastUtil.showToast(AbnormalLoadScanActivity.this, "数据出现问题！请联系开发人员");
            return null;
        }
        // "分拨" maps to "allot" and any other location text to "point". Unlike makeNoHeadModel, the
        // worker value here comes from getTeam_mem rather than getTeam_man_cd.
        AbnormalAreaUploadModel uploadModel = new AbnormalAreaUploadModel(entity.getEwbNo(), et_sonBill.getText().toString(),
                Common.SiteCode, Common.UseId, "09", DateUtil.getDateTime(new Date()), teamModel.getTeam_mem(),
                teamModel.getTeam_cd(), teamModel.getTeam_name(), new DeviceManager().getDeviceId(),
                "33", locationAdapter.getItem(selectedLocation).equals("分拨") ? "allot" : "point",
                Common.Version, "1", site.getCrgAreaNum(), site.getCrgAreaNm(),
                currentType.getGoodsTypeCd(), currentType.getGoodsTypeNm(), op_fid);
        return uploadModel;
    }

    /**
     * Builds a row for a "w" number without any lookup result. SDOC_ID and OBJ_ID both take the
     * typed text, and the other fields repeat makeModel's constants, area, goods type and team;
     * OBJ_ID is the copy that submit leaves untouched.
     */
    private AbnormalAreaUploadModel makeNoHeadModel(String op_fid) {
        ClazzDbModel teamModel = TmsClazz.getInstance().queryByChecked();
        AbnormalAreaUploadModel uploadModel = new AbnormalAreaUploadModel();
        AbnormalAreaTypeModel.Rslt.GoodsType currentType = typeModel.getRslt().findTypeByName(goodsTypeAdapter.getItem(selectedGoodsType));
        AbnormalAreaTypeModel.Rslt.AbnormalSite site = typeModel.getRslt().findSiteByCd(tv_abnormal_area.getText().toString());
        if (null == currentType || null == site) {
            ToastUtil.showToast(AbnormalLoadScanActivity.this, "数据出现问题！请联系开发人员");
            return null;
        }
        uploadModel.setSDOC_ID(et_sonBill.getText().toString());
        uploadModel.setSCAN_SITE(Common.SiteCode);
        uploadModel.setSCAN_MAN(Common.UseId);
        uploadModel.setSCAN_TYPE("09");
        uploadModel.setSCAN_TIME(DateUtil.getDateTime(new Date()));
        uploadModel.setWORK_MAN(teamModel.getTeam_man_cd());
        uploadModel.setWORK_TEAM(teamModel.getTeam_cd());
        uploadModel.setWORK_GRP(teamModel.getTeam_name());
        uploadModel.setGUN_ID(new DeviceManager().getDeviceId());
        uploadModel.setUDF_09("33");
        uploadModel.setUDF_10(locationAdapter.getItem(selectedLocation).equals("分拨") ? "allot" : "point");
        uploadModel.setUDF_16(Common.Version);
        uploadModel.setUDF_01("1");
        uploadModel.setUDF_02(site.getCrgAreaNum());
        uploadModel.setUDF_03(site.getCrgAreaNm());
        uploadModel.setCMT_ID(currentType.getGoodsTypeCd());
        uploadModel.setCMT_INF(currentType.getGoodsTypeNm());
        uploadModel.setOP_FID(op_fid);
        uploadModel.setOBJ_ID(et_sonBill.getText().toString());
        return uploadModel;
    }

    private void getEwbs(String op_fid) {
        // Compares the field text against every row's SDOC_ID, so the same number cannot be
        // registered twice.
        for (int i = 0; i < listModel.size(); i++) {
            if (listModel.get(i).getSDOC_ID().equals(et_sonBill.getText().toString())) {
                ToastUtil.showToast(this, "该子单已登记，无需重复操作");
                return;
            }
        }
        // The choices are checked only after the duplicate check, and OP_FID is set only after
        // both checks pass, so a rejected attempt leaves it unchanged.
        if (selectedLocation == 0 || selectedGoodsType == 0) {
            ToastUtil.showToast(this, "请先将上方选择完整再点击查询!");
            return;
        }
        OP_FID = op_fid;
        // Example: "w" followed by 12 more characters (13 in total) is stored at once with weight
        // 0; a "w" number of any other length is refused.
        if (et_sonBill.getText().toString().startsWith("w")) {
            if (et_sonBill.getText().toString().length() != 13) {
                ToastUtil.showToast(this, "无头件单号格式有误");
                return;
            }
            AbnormalAreaUploadModel uploadModel = makeNoHeadModel(op_fid);
            if (uploadModel == null) {
                return;
            }
            // The row is stored with weight 0.0, and the lists change only if the database insert
            // succeeds.
            if (TmsAbnormalArea.getInstance().insert(uploadModel, 0.0)) {
                listModel.add(uploadModel);
                listWeight.add(0D);
                listViewAdapter.notifyDataSetChanged();
                this.calcWeight += 0D;
                updateBottomCount();
                et_sonBill.setText("");
                OP_FID = "";
            } else {
                LogUtil.error("TmsAbnormalArea本地数据库插入失败");
            }
        } else {
            ToastUtil.showToast(this, "正在下载单号中，请稍后");
            showProgress("下载单号中");
            // Numbers not starting with "w" are looked up through OfflineQuery, and the result is
            // handled in onEventRunSuccess.
            runEvent(BusinessEventCode.OfflineQuery, et_sonBill.getText().toString(), "AbnormalLoadScanActivity");
        }

    }

    private void updateBottomCount() {
        // Shows the row count and the total weight to two decimals; for example, 3 rows totalling
        // 4.5 display as 3/4.50.
        tv_calcWeight.setText(String.format("扫描件数/结算重量：%1$d/%2$s", listModel.size(), String.format("%.2f", this.calcWeight)));
    }

}
