/*
 * Screen where an operator scans or types parcel numbers, tags each with a warehouse area and a
 * retention reason, keeps them in a list saved through TmsWareHouseInv, and uploads the whole list
 * as one JSON batch. initValue restores saved rows, and asynchronous events then drive the flow:
 * DownloadAbormalArea fills the reason spinner, a SortingSearch flagged "1" picks the area from
 * the parcel's next site when none is chosen, OfflineQuery validates the number and starts
 * tempModel, and a SortingSearch flagged "0" fills in the next site and may raise a mis-sort
 * prompt before the row is added. Numbers starting with "w" skip every lookup and are added at
 * once. mUploadModels, the list view and the count label are kept in step by add and refreshView,
 * and back navigation rewrites the saved table from mUploadModels.
 */
package com.selderix.yunda_express.activity.business.warehouse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.activity.business.load.adapter.ProvincesCityAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.db.dbhelper.TmsWareHouse;
import com.selderix.yunda_express.db.dbhelper.TmsWareHouseInv;
import com.selderix.yunda_express.model.AbnormalAreaTypeModel;
import com.selderix.yunda_express.model.SiteInformModle;
import com.selderix.yunda_express.model.SortingResultModle;
import com.selderix.yunda_express.model.WareHouseDbModel;
import com.selderix.yunda_express.model.WareHouseIvDbModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.WareHouseUploadReqEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ScanType;
import com.selderix.yunda_express.util.SoundUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Actions;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 库区上传页
 */

public class WarehouseActivity extends BaseScanActivity {
    /**
     * Log prefix, also passed as the second argument of the OfflineQuery event.
     */
    public static final String TAG = "[WarehouseActivity]";

    Button btnConfirm;
    Button btnBack;
    Button btnAdd;
    EditText editText;
    Spinner spinner_type;
    TitlesListView listView;
    LinearLayout linearLayout;
    TextView tvCount;
    TextView tv_warehouse;
    ImageView imgDel;
    List<String> list_goods_type;
    ArrayAdapter<String> adapter_goods_type;
    /**
     * Rows shown in the list and sent by submit; loaded from the saved table in initValue, written
     * back in onBackPressed and cleared after a successful upload.
     */
    List<WareHouseIvDbModel> mUploadModels;
    private Dialog dialog = null;
    private ProvincesCityAdapter adapter;
    /**
     * Picker labels, each the area code followed by its name, built in the same order as
     * listModel, so index i in one list matches index i in the other; the SortingSearch handler
     * relies on that.
     */
    List<String> list_warehouse_area;
    List<WareHouseDbModel> listModel;
    ArrayAdapter<String> adapter_warehouse_area;
    /**
     * Code of the chosen area, sent as UDF_05; set by the picker or by the area lookup and emptied
     * by the delete icon.
     */
    String houseCode;
    /**
     * Reason types from DownloadAbormalArea, used to turn the selected spinner name back into its
     * type code.
     */
    AbnormalAreaTypeModel typeModel;
    /**
     * Row under construction between a successful OfflineQuery and the SortingSearch that follows
     * it; nextTo or the SortingSearch failure path adds it to the list.
     */
    WareHouseIvDbModel tempModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warehouse;
    }

    @Override
    protected void initUI() {
        // Must run before any bound field is used below; it fills the fields through the generated
        // view binder.
        ButterKnife.bind(this);

        setTitle(getString(R.string.clean_store_text34));
        editText.setHint("请扫描或输入子单号/无头件单号");
        //设置删除按钮监听
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_warehouse.setText("");
                houseCode = "";
            }
        });
    }

    @Override
    protected void initValue() {
        // These four codes are the events whose results are handled in onEventRunSuccess and
        // onEventRunFailed.
        registerCodeForEventListener(BusinessEventCode.WareHouse);
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);
        registerCodeForEventListener(BusinessEventCode.DownloadAbormalArea);
        registerCodeForEventListener(BusinessEventCode.SortingSearch);//分拣路由查询
        onInitTitlesListViews(listView, getString(R.string.TitleListView_Text16), getString(R.string.TitleListView_Text11)
                , getString(R.string.TitleListView_Text1));
        // initSpinner finishes the screen when no areas are stored locally.
        initSpinner();
        mUploadModels = TmsWareHouseInv.getInstance().getAll();
        // A row shows its parcel number SDOC_ID, or OBJ_ID for a headless item, whose SDOC_ID is
        // left null.
        for (WareHouseIvDbModel dbModel : mUploadModels) {
            if ((dbModel.getSDOC_ID() != null)) {
                listView.addRecord(new CommonBindColumn(dbModel.getSDOC_ID(), dbModel.getWeight(), dbModel.getNEXT_SITE_NAME()));
            } else {
                listView.addRecord(new CommonBindColumn(dbModel.getOBJ_ID(), dbModel.getWeight(), dbModel.getNEXT_SITE_NAME()));
            }
        }

        refreshView();
        // Reasons are downloaded each time the screen opens; the spinner has no entries until this
        // succeeds.
        runEvent(BusinessEventCode.DownloadAbormalArea);
    }

    private void initSpinner() {
        list_warehouse_area = new ArrayList<>();
        SPUtil.getSiteCode();
        listModel = TmsWareHouse.getAll();
        if (listModel.size() == 0) {
            ToastUtil.showToast(this, "库区信息初始化失败，请下载库区信息或联系管理人员");
            finish();
            return;
        }
        // Sorting listModel by area before the labels are built keeps the two lists index-aligned.
        Collections.sort(listModel, Comparator.comparing(e -> e.getWareHouse()));
        for (int i = 0; i < listModel.size(); i++) {
            // For example, area "A01" with name "Cold" gives the label "A01Cold"; the picker and
            // the row builders later read the first three characters of such a label as the area.
            list_warehouse_area.add(listModel.get(i).getWareHouse() + listModel.get(i).getWareHouseName());
        }
        tv_warehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGoodsTypeDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnConfirm:
                submit();
                break;
            case R.id.btnAdd:
                String billCode = editText.getText().toString().trim();
                if (TextUtils.isEmpty(billCode)) {
                    ToastUtil.showError(this, getString(R.string.notice_input_sonbillnum));
                    return;
                }
                addToListView(billCode);
                break;
            case R.id.btnBack:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onLeftButtonClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The table is emptied and refilled so it mirrors the screen; when the list is empty the
        // table is left as it was.
        if (mUploadModels != null && mUploadModels.size() != 0) {
            //将本次页面内单号保存到tms_warehouse_inv表中
            TmsWareHouseInv.getInstance().deleteAll();
            TmsWareHouseInv.getInstance().inserts(mUploadModels);
        }
        finish();
    }

    /**
     * Recomputes the count and total weight from mUploadModels and clears the input field. For
     * example, weights "1.20" and "0.35" give "2/1.55"; headless rows add 0.00.
     */
    private void refreshView() {
        double weight = 0.00;
        for (WareHouseIvDbModel model : mUploadModels) {
            weight += Double.parseDouble(model.getWeight());
        }
        tvCount.setText("扫描数/重量:" + mUploadModels.size() + "/" + String.format("%.2f", weight));
        editText.setText("");
    }

    private void addToListView(String s) {
        // Duplicates are rejected whether the number matches a row's SDOC_ID or its OBJ_ID.
        if (isExist(s) > -1) {
            ToastUtil.showError(this, getString(R.string.error_rescan));
            return;
        }
        // Codes starting with lowercase "w" are headless items. They need a chosen area, a
        // retention reason and exactly 13 characters, skip any server lookup and are added directly.
        if (s.startsWith("w")) {
            //无头件
            if (TextUtils.isEmpty(tv_warehouse.getText().toString())) {
                ToastUtil.showError(this, "请先选择库区");
                return;
            }
            // Position 0 is the "请选择" placeholder, so it means no reason has been chosen.
            if (spinner_type.getSelectedItemPosition() == 0) {
                ToastUtil.showToast(this, "请选择滞留原因");
                return;
            }
            if (s.length() != 13) {
                ToastUtil.showToast(this, "该无头件单号格式不正确");
            } else {
                add(getNoHead(s));
            }
            return;
        }
        // A normal number must pass RegexTool.isOriginalRule and be 13 or 15 characters long;
        // anything else gets the same error.
        if (RegexTool.isOriginalRule(s)) {
            if (s.length() == 13 || s.length() == 15) {
                // With no area chosen, a SortingSearch flagged "1" looks the area up from the
                // input field's text. On a match its handler sets the area and calls addToListView
                // again, which then needs a reason and runs OfflineQuery.
                if (TextUtils.isEmpty(tv_warehouse.getText().toString())) {
                    showProgress("获取库区中....");
                    runEvent(BusinessEventCode.SortingSearch, SPUtil.getSiteId(), editText.getText().toString(), "0", "1");
                } else {
                    if (spinner_type.getSelectedItemPosition() == 0) {
                        ToastUtil.showToast(this, "请选择滞留原因");
                        return;
                    }
                    showProgress(getString(R.string.searching));
                    // The success handler reads the number back as parameter 0 of this event.
                    runEvent(BusinessEventCode.OfflineQuery, s, TAG);
                }
            } else {
                ToastUtil.showError(this, getString(R.string.sonBillError));
            }
        } else {
            ToastUtil.showError(this, getString(R.string.sonBillError));
        }
    }

    @Override
    public void onGetBarcode(int symbologyId, String barcode) {
        super.onGetBarcode(symbologyId, barcode);
        String billCode = mBillCode;
        if (!billCode.startsWith("w")) {
            setBillEditText(editText, billCode);
        } else {
            editText.setText(billCode);
        }
        addToListView(editText.getText().toString());
    }

    /**
     * Returns the index of the first row whose SDOC_ID or OBJ_ID equals ewbNo, or -1 when none
     * does or the list is null or empty; callers only test for > -1.
     */
    private int isExist(String ewbNo) {
        if (mUploadModels == null || mUploadModels.size() == 0) {
            return -1;
        }
        for (int i = 0; i < mUploadModels.size(); i++) {
            if (ewbNo.equals(mUploadModels.get(i).getSDOC_ID())) return i;
            if (ewbNo.equals(mUploadModels.get(i).getOBJ_ID())) return i;
        }
        return -1;
    }

    @Override
    public void onEventRunSuccess(final Event event) {
        super.onEventRunSuccess(event);
        // The progress dialog is dismissed for every event before the branch on its code.
        dismissProgress();
        // After a successful upload the saved table, the list view and mUploadModels are all
        // emptied so the same rows are not sent twice.
        if (event.getEventCode() == BusinessEventCode.WareHouse) {
            ToastUtil.showSuccess(this, getString(R.string.Success));
            TmsWareHouseInv.getInstance().deleteAll();
            listView.clear();
            mUploadModels.clear();
            refreshView();
        } else if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
            EwbNoResEntity res = (EwbNoResEntity) event.getReturnParamAtIndex(0);
            final String ewbNo = (String) event.getParamAtIndex(0);
            // An empty or missing hewb list means the server does not know the number, so no row
            // is started.
            if (res.getHewbList() == null || res.getHewbList().size() == 0) {
                ToastUtil.showError(this, "单号非法");
                return;
            }
            // tempModel gets the status Actions.WareHouseStatus_2, the current time, the weight to
            // two decimals, the selected reason's code and name, the first three characters of the
            // area label and houseCode; its next site is filled in later by nextTo.
            String statusCode = Actions.WareHouseStatus_2;
            tempModel = new WareHouseIvDbModel();
            tempModel.setSDOC_ID(ewbNo);
            tempModel.setCMT_ID(statusCode);
            tempModel.setSCAN_TIME(DateUtil.getDateTime(new Date(System.currentTimeMillis())));
            tempModel.setUDF_08(encryption);
            tempModel.setWeight(String.format("%.2f", res.getCalcWeight()));
            // Needs typeModel to be loaded and a type whose name matches the selected spinner
            // entry.
            tempModel.setUDF_02(typeModel.getRslt().findTypeByName(list_goods_type.get(spinner_type.getSelectedItemPosition())).getGoodsTypeCd());
            tempModel.setUDF_03(list_goods_type.get(spinner_type.getSelectedItemPosition()));
            tempModel.setUDF_04(tv_warehouse.getText().toString().substring(0, 3));
            tempModel.setUDF_05(houseCode);
            //next_site && next_site_name
            showProgress("获取信息中....");
            // The "0" flag asks for the next-site route rather than an area lookup.
            runEvent(BusinessEventCode.SortingSearch, SPUtil.getSiteId(), editText.getText().toString(), "0", "0");
        } else if (event.getEventCode() == BusinessEventCode.DownloadAbormalArea) {
            typeModel = (AbnormalAreaTypeModel) event.getReturnParamAtIndex(0);
            // Without reasons no row could be tagged, so the screen closes.
            if (typeModel.getRslt().getGoodsTypeList() == null || typeModel.getRslt().getGoodsTypeList().size() == 0) {
                ToastUtil.showError(this, "货物类型获取失败");
                finish();
                return;
            }
            list_goods_type = new ArrayList<>();
            // The placeholder shifts each downloaded type to spinner position i+1.
            list_goods_type.add("请选择");
            for (int i = 0; i < typeModel.getRslt().getGoodsTypeList().size(); i++) {
                list_goods_type.add(typeModel.getRslt().getGoodsTypeList().get(i).getGoodsTypeNm());
            }
            adapter_goods_type = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list_goods_type);
            spinner_type.setAdapter(adapter_goods_type);
            spinner_type.setSelection(0);
            spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } else if (event.getEventCode() == BusinessEventCode.SortingSearch) {
            // Routes are matched against the main number derived from the input field by
            // StringUtils.getEwbNoFromHewbNo; getNextSiteCode returns "" when no route matches.
            List<SortingResultModle> list = (List<SortingResultModle>) event.getReturnParamAtIndex(0);
            String ewbNo = editText.getText().toString();
            ewbNo = StringUtils.getEwbNoFromHewbNo(ewbNo);
            String next_site = getNextSiteCode(list, ewbNo);
            String code = "1";//库区查询
            // Parameter 3 is the flag given to runEvent: "1" for the area lookup, anything else
            // for the next-site step.
            if (code.equals((String) event.getParamAtIndex(3))) {
                if (!TextUtils.isEmpty(next_site)) {
                    boolean exist = false;
                    // The next site is compared with each area's getWareHouseCode. Because the
                    // labels follow listModel's order, index i gives the matching label, and the
                    // first match re-enters addToListView.
                    for (int i = 0; i < listModel.size(); i++) {
                        if (next_site.equals(listModel.get(i).getWareHouseCode())) {
                            exist = true;
                            tv_warehouse.setText(list_warehouse_area.get(i));
                            houseCode = listModel.get(i).getWareHouseCode();
                            ToastUtil.showSuccess(this, "库区选择完毕");
                            addToListView(editText.getText().toString());
                            break;
                        }
                    }
                    if (!exist) {
                        ToastUtil.showError(this, "未查找到库区,请手动选择库区");
                    }
                } else {
                    ToastUtil.showError(this, "未查找到库区,请手动选择库区");
                }
            } else {
                // The mis-sort check runs only when a route matched and the number is not
                // headless; otherwise the row is added as it is.
                if (list.size() > 0 && !TextUtils.isEmpty(next_site) && !editText.getText().toString().startsWith("w")) {
                    // The chosen area code is treated as a site code here and compared with the
                    // route's next site.
                    String siteCode = this.houseCode;
                    SiteInformModle houseToday = TmsSite.findBySiteCode(siteCode);
                    SiteInformModle houseNext = TmsSite.findBySiteCode(next_site);
                    String houseTodayType = StringUtils.getSiteType(siteCode);
                    String houseNextType = StringUtils.getSiteType(next_site);
                    // For a "网点"-type area, the route is normal when the next site is the same
                    // code, or when the next site is also "网点" and either site is the other's
                    // parent; for example, area S1 and next site S2 whose parent is S1 is normal.
                    // Any other case prompts a mis-sort, and for other area types only an exact
                    // match is normal.
                    if (houseTodayType.equals("网点")) {
                        //网点
                        if (siteCode.equals(next_site)) {
                            //网点到同网点
                            //正常
                            nextTo(list, ewbNo);
                        } else {
                            //网点到不同网点
                            if (houseNextType.equals("网点") && (houseNext.getPARENT_SITE_CODE().equals(siteCode) || houseToday.getPARENT_SITE_CODE().equals(next_site))) {
                                //隶属关系
                                //正常
                                nextTo(list, ewbNo);
                            } else {
                                //提示错分
                                //非正常
                                tips(list, ewbNo);
                            }
                        }
                    } else {
                        //非网点
                        if (!next_site.equals(siteCode)) {
                            //提示错分
                            tips(list, ewbNo);
                        } else {
                            //正常
                            nextTo(list, ewbNo);
                        }
                    }
                } else {
                    nextTo(list, ewbNo);
                }
            }
        }
    }

    /**
     * 获取下一站ID
     */

    private String getNextSiteCode(List<SortingResultModle> list, String ewbNo) {
        // Returns the next site id of the first route whose number equals ewbNo, or "" when the
        // list is null or empty or nothing matches.
        if (list == null || list.size() == 0) {
            return "";
        }
        for (SortingResultModle model : list) {
            if (ewbNo.equals(model.getEwbNo())) {
                return model.getNextSiteId();
            }
        }
        return "";
    }

    /**
     * Copies the next site id, its name and its derived type (UDF_07) from the first matching
     * route into tempModel; if no route matches, those fields stay unset. It then clears the input
     * field and adds the row.
     */
    private void nextTo(List<SortingResultModle> list, String ewbNo) {
        for (int i = 0; i < list.size(); i++) {
            if (ewbNo.equals(list.get(i).getEwbNo())) {
                //next_site && next_site_name
                tempModel.setNEXT_SITE(list.get(i).getNextSiteId());
                tempModel.setNEXT_SITE_NAME(list.get(i).getNextSiteName());
                tempModel.setUDF_07(StringUtils.getSiteType1(tempModel.getNEXT_SITE()));
                break;
            }
        }
        editText.setText("");
        add(tempModel);
    }

    /**
     * Logs the number, plays the error sound and asks for confirmation; only button 1 adds the
     * row, so cancelling discards tempModel.
     */
    private void tips(List<SortingResultModle> list, String ewbNo) {
        LogUtil.info(TAG + "下列子单提示错分：" + ewbNo);
        SoundUtil.getInstance(this).playErrorSound();
        showDialog(getString(R.string.Tips), "         错分件！", getString(R.string.comfirm), getString(R.string.cancel), new TwoButtonsDialogFragment.OnClickListener() {
            @Override
            public void onClick(DialogFragment dialog, View view, int which) {
                if (which == TwoButtonsDialogFragment.Which_Button1) {
                    nextTo(list, ewbNo);
                }
            }
        });
    }

    @Override
    public void onEventRunFailed(final Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.WareHouse) {
            String msg = (String) event.getReturnParamAtIndex(0);
            ToastUtil.showError(this, !TextUtils.isEmpty(msg) ? msg : "服务器请求失败");
        } else if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
            String msg = (String) event.getReturnParamAtIndex(0);
            if (!TextUtils.isEmpty(msg)) {
                // The server's "no data for this number" message is replaced by the same "单号非法"
                // text the success path shows.
                if (msg.equals("该子单号无数据")) msg = "单号非法";
            }
            ToastUtil.showError(this, TextUtils.isEmpty(msg) ? "服务器请求失败" : msg);
        } else if (event.getEventCode() == BusinessEventCode.DownloadAbormalArea) {
            ToastUtil.showError(this, "货物类型获取失败:" + (String) event.getReturnParamAtIndex(0));
            finish();
        } else if (event.getEventCode() == BusinessEventCode.SortingSearch) {
            String msg = (String) event.getReturnParamAtIndex(0);
            // A failed area lookup only reports the failure, but a failed next-site lookup still
            // adds tempModel without a next site, so the scanned parcel is kept.
            if ("1".equals((String) event.getParamAtIndex(3))) {
                ToastUtil.showError(this, "未查找到库区");
            } else {
                ToastUtil.showToast(this, "下一站数据获取失败:" + msg);
                editText.setText("");
                add(tempModel);
            }
        }
    }

    /**
     * Each row is mapped by getPack and the whole list is sent as one JSON array; rows stay on
     * screen until WareHouse succeeds.
     */
    private void submit() {
        List<WareHouseUploadReqEntity> reqEntityList = new ArrayList<>();
        for (WareHouseIvDbModel model : mUploadModels) {
            reqEntityList.add(getPack(model));
        }
        showProgress("上传中...");
        // The TypeToken gives Gson the generic list type to serialise.
        String json = new Gson().toJson(reqEntityList, new TypeToken<List<WareHouseUploadReqEntity>>() {
        }.getType());
        runEvent(BusinessEventCode.WareHouse, json);
    }

    /**
     * Appends to mUploadModels and the list view together, then refreshView updates the totals and
     * clears the input field.
     */
    private void add(WareHouseIvDbModel model) {
        mUploadModels.add(model);
        if ((model.getSDOC_ID() != null)) {
            listView.addRecord(new CommonBindColumn(model.getSDOC_ID(), model.getWeight(), model.getNEXT_SITE_NAME()));
        } else {
            listView.addRecord(new CommonBindColumn(model.getOBJ_ID(), model.getWeight(), model.getNEXT_SITE_NAME()));
        }
        refreshView();
    }

    /**
     * Scan site, operator and device id are read at upload time, not stored with the row; UDF_09
     * "33" and UDF_10 "allot" are the same on every row.
     */
    private WareHouseUploadReqEntity getPack(WareHouseIvDbModel model) {
        WareHouseUploadReqEntity entity = new WareHouseUploadReqEntity();
        entity.setSDOC_ID(model.getSDOC_ID());
        entity.setCMT_ID(model.getCMT_ID());
        entity.setSCAN_SITE(SPUtil.getSiteCode());
        entity.setSCAN_MAN(Common.UseId);
        entity.setUDF_02(model.getUDF_02());//货物种类代码
        entity.setUDF_03(model.getUDF_03());//货物种类名称
        entity.setUDF_04(model.getUDF_04());//库区编号前缀
        entity.setUDF_05(model.getUDF_05());//库区编号
        entity.setSCAN_TYPE(ScanType.WAREHOUSE.getScanType());
        entity.setSCAN_TIME(model.getSCAN_TIME());//扫描时间
        entity.setGUN_ID(PdaHelper.getDeviceId());
        entity.setUDF_09("33");
        entity.setUDF_10("allot");
        entity.setUDF_08(model.getUDF_08());
        entity.setNEXT_SITE(model.getNEXT_SITE());
        entity.setUDF_07(model.getUDF_07());//下一站类型
        entity.setOBJ_ID(model.getOBJ_ID());
        return entity;
    }

    /**
     * Headless rows get CMT_ID "1", the number in OBJ_ID with SDOC_ID left null, weight "0.00" and
     * no next site.
     */
    private WareHouseIvDbModel getNoHead(String no) {
        WareHouseIvDbModel model = new WareHouseIvDbModel();
        model.setCMT_ID("1");//无头件
        model.setUDF_02(typeModel.getRslt().findTypeByName(list_goods_type.get(spinner_type.getSelectedItemPosition())).getGoodsTypeCd());
        model.setUDF_03(list_goods_type.get(spinner_type.getSelectedItemPosition()));
        model.setSCAN_TIME(DateUtil.getDateTime(new Date(System.currentTimeMillis())));
        model.setOBJ_ID(no);
        model.setWeight("0.00");
        model.setUDF_04(tv_warehouse.getText().toString().substring(0, 3));
        model.setUDF_05(houseCode);
        return model;
    }

    @Override
    protected void onInitTitlesListViews(TitlesListView listView, String... text) {
        List<TitlesListView.Title> titles = new LinkedList<>();
        titles.add(new TitlesListView.Title(text[0], 100, 1.0f));
        titles.add(new TitlesListView.Title(text[1], 50, 1.0f));
        titles.add(new TitlesListView.Title(text[2], 100, 1.0f));
        listView.setTitles(titles);
    }


    /**
     * Opens the area picker: a non-cancelable dialog with a filter box over the area labels;
     * clicking a label sets it and houseCode and closes the dialog.
     */
    private void showGoodsTypeDialog() {
        LinearLayout ll_dialog = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.my_spinner_house, null);
        dialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Outside taps cannot close the dialog; the back key is handled by the key listener set
        // below.
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(ll_dialog);
        // 允许对话框内的输入框弹出软键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ListView listView = (ListView) ll_dialog.findViewById(R.id.listViewAB);
        EditText editText3 = (EditText) ll_dialog.findViewById(R.id.editText3);
        adapter = new ProvincesCityAdapter(this, list_warehouse_area);
        listView.setAdapter(adapter);

        editText3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String filterStr = s.toString();
                filterData(filterStr);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The label is read from the adapter, so it is correct after filtering. The loop
                // keeps the last area whose getWareHouse equals the label's first three
                // characters.
                String warehouse = listView.getItemAtPosition(position).toString();
                tv_warehouse.setText(warehouse);
                for (WareHouseDbModel dbModel : listModel) {
                    if (warehouse.substring(0, 3).equals(dbModel.getWareHouse())) {
                        houseCode = dbModel.getWareHouseCode();
                    }
                }
                dialog.dismiss();
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Back closes the dialog; returning false lets the system still handle the key.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * An empty filter restores the full list; otherwise the labels containing the upper-cased
     * filter are kept. For example, typing "a0" keeps labels containing "A0".
     */
    private void filterData(String filterStr) {
        List<String> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = list_warehouse_area;
        } else {
            filterDateList.clear();
            for (String city : list_warehouse_area) {
                if (city.indexOf(filterStr.toString().toUpperCase()) != -1) {
                    filterDateList.add(city);
                }
            }
        }
        adapter.updateListView(filterDateList);
    }
}
