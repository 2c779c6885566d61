/*
 * Runs an AGV sorting screen. A 13-character waybill is looked up, either directly through
 * SortingSearch when mAgvType is "0" or first through OfflineQuery, whose dispatch code is kept
 * before SortingSearch runs. The results fill the list and models. Once a valid "F1-" AGV code is
 * present, AGVUpload is sent, and its success calls submit, which posts one record per sub-waybill
 * through UploadSorting; that success then clears the screen. models, selectnextid and
 * dispatchCode are shared by these event callbacks, so each step relies on the ones before it
 * having stored them.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.model.ClazzDbModel;
import com.selderix.yunda_express.model.SortingResultModle;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.SortUploadReqEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.DialogUtils;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ScanType;
import com.selderix.yunda_express.util.SoundUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SortAgvMyActivity extends BaseScanActivity {
    /**
     * Set while search results are listed, from each row's service name, and reset once the
     * matching sound has played, so every search starts with cleared flags.
     */
    private boolean isYun;
    private boolean isYue;
    private boolean isAn;
    EditText editText;
    EditText editTextagv;
    TitlesListView listView;
    TextView textView;
    Button btnCargo;
    Button btnagv;
    TextView tvAgvCollect;

    /**
     * Read from the intent extra keyed by TAG. "0" adds the tally-area column and searches
     * directly, "1" changes the scan type used in submit, and "2" disables the right button.
     */
    private String mAgvType;

    /**
     * Latest SortingResultModle list from SortingSearch. It is set to null after an upload
     * succeeds or a search fails, and the AGV steps take the collect number from element 0.
     */
    private List<SortingResultModle> models;
    /**
     * Chosen by tapping a row: the tally area code in mode "0", otherwise the next site id. It is
     * reset to "" after every AGVUpload result and by diapaly.
     */
    private String selectnextid;
    public static final String TAG = "[SortAGVActivity]";//AGV跳转识别

    @Override
    protected void initUI() {

        // Must run before anything below touches the bound fields.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        mAgvType = intent.getStringExtra(TAG);

        listView.onInitTitlePanel4Full();
        // Mode "0" passes six titles, including the literal tally-area header, and other modes
        // pass five. These counts must match onInitTitlesListViews and the row arrays built in
        // onEventRunSuccess.
        if ("0".equals(mAgvType)) {
            setTitle(getString(R.string.MainMenu_AGVWork));
            onInitTitlesListViews(listView, getString(R.string.TitleListView_Text0), "理货区", getString(R.string.TitleListView_Text1), getString(R.string.TitleListView_Text6), getString(R.string.TitleListView_Text2), getString(R.string.TitleListView_Text5));
        } else {
            setTitle("AGV" + "理货分拣");
            tvAgvCollect.setText("理货集拖号:");
            onInitTitlesListViews(listView, getString(R.string.TitleListView_Text0), getString(R.string.TitleListView_Text1), getString(R.string.TitleListView_Text6), getString(R.string.TitleListView_Text2), getString(R.string.TitleListView_Text5));

        }
        setMarquee(textView);
        showRightButton(true, getString(R.string.CallForklift_AGVWork));

    }

    @Override
    protected void initValue() {
        // Results for these four codes come back through onEventRunSuccess or onEventRunFailed.
        registerCodeForEventListener(BusinessEventCode.SortingSearch);
        registerCodeForEventListener(BusinessEventCode.UploadSorting);
        registerCodeForEventListener(BusinessEventCode.AGVUpload);
        // 离线查询
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);
    }


    /**
     * The superclass handles the scan first. Its inherited mBillCode is then checked: a length of
     * 18 is rejected with a sub-bill error.
     */
    @Override
    public void onGetBarcode(int type, String data) {
        super.onGetBarcode(type, data);
        if (mBillCode.length() == 18) {
            editText.setText("");
            ToastUtil.showError(this, getString(R.string.sonBillError));
            return;
        }
        // A code starting with "F1-" fills the AGV field and goes through AGV validation. Anything
        // else is converted by StringUtils to a sub-bill and searched.
        if (data.startsWith("F1-")) {
            String agvcode = mBillCode;
            editTextagv.setText(agvcode);
            inputAgvBill();
        } else {
            String billCode = StringUtils.getEncryptionBillToSonBill(data);
            editText.setText(billCode);
            search();
        }
    }

    /**
     * Uploads an AGV code for the current search result. The AGV code must pass isValidAgv, the
     * waybill must be valid and 13 or 15 characters long, and models must be non-empty; otherwise
     * it returns without an event.
     */
    private void inputAgvBill() {
        String agvcode = editTextagv.getText().toString().toUpperCase().trim();
        String billCode = editText.getText().toString().toUpperCase().trim();

        if (TextUtils.isEmpty(agvcode) || !isValidAgv(agvcode)) {
            editTextagv.setText("");
            ToastUtil.showError(this, "AGV条码不符合规则,请重新扫描");
            return;
        }

        // An empty waybill only plays a sound and moves focus; the waybill check below then stops
        // the method.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            SoundUtil.getInstance(this).playSuccessSound();
            editText.requestFocus();
        }

        if (!RegexTool.isValidBill(billCode) || !(billCode.length() == 13 || billCode.length() == 15) || StringUtils.checkEmpty(models)) {
            return;
        }

        // A single result is uploaded with its own next site id. With several results no row
        // choice is read here, so the two-second warning dialog appears instead.
        if (models.size() == 1) {
            showProgress(getString(R.string.searching));
            runEvent(BusinessEventCode.AGVUpload, agvcode, models.get(0).getCollectNo(),
                    models.get(0).getNextSiteId(), dispatchCode, mAgvType);
        } else {
            diapaly();
            SoundUtil.getInstance(this).playErrorSound();
        }
    }

    private Dialog dialog = null;

    /**
     * The pattern "[0-9]*" also matches the empty string, so "" returns true, "07" returns true
     * and "0A" returns false.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The superclass handles the click first, then the view id chooses the action.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btnAdd:
                search();
                break;
            case R.id.agvbtnAdd:
                inputAgvBill();
                break;
            case R.id.btnConfirm:
                submitagv();
                break;
            case R.id.btnCargo:
                // Opens the class management screen with "1" as its argument.
                ActivityEntry.clazzManageActivityLaunch(this, "1");
                break;
            case R.id.btnBack:
                onBackPressed();
                break;
        }
    }

    //上传
    private void submitagv() {
        // Checks run in order: the list is non-empty, in mode "0" every model has a tally area
        // code, and the AGV code is valid. Only then is the row choice checked.
        String agvcode = editTextagv.getText().toString().toUpperCase().trim();
        if (listView.getCount() == 0) {
            ToastUtil.showError(SortAgvMyActivity.this, getString(R.string.Sorting_Text0));
            return;
        }

        if (mAgvType.equals("0")) {
            boolean y = checkModels(models);
            if (y) {
                ToastUtil.showError(this, "请维护理货区编码");
                return;
            }
        }

        if (TextUtils.isEmpty(agvcode) || !isValidAgv(agvcode)) {
            ToastUtil.showError(this, "AGV编码不符合规则");
            return;
        }

        // With exactly one result this returns without uploading, because that case is uploaded
        // from inputAgvBill or the search callback. With several results a tapped row is required.
        if (models.size() != 0) {
            if (models.size() != 1) {
                if (TextUtils.isEmpty(selectnextid)) {
                    diapaly();
                    SoundUtil.getInstance(this).playErrorSound();
                    return;
                }
            } else {
                return;
            }
            showProgress(getString(R.string.searching));
            // Sends the first model's collect number with the chosen selectnextid and the
            // dispatchCode from the last OfflineQuery. In mode "0" no OfflineQuery runs, so
            // dispatchCode keeps its earlier value, null at first.
            runEvent(BusinessEventCode.AGVUpload, agvcode, models.get(0).getCollectNo(), selectnextid, dispatchCode, mAgvType);

        }
    }

    //判断理货区编码是否维护
    private boolean checkModels(List<SortingResultModle> models) {
        // Returns true as soon as any model lacks a tally area code; true blocks the upload.
        for (SortingResultModle modle : models) {
            if (TextUtils.isEmpty(modle.getTallyAreaCd())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Called after an AGVUpload succeeds. It turns models into sorting upload records and sends
     * them as JSON.
     */
    private void submit() {
        if (listView.getCount() > 0) {
            //判断下一处理点是否选择
            if (models.size() != 1) {
                if (TextUtils.isEmpty(selectnextid)) {
                    ToastUtil.showError(SortAgvMyActivity.this, getString(R.string.Sorting_Text1));
                    return;
                }
            }
            showProgress(getString(R.string.uploading));
            List<SortUploadReqEntity> lst = new ArrayList<>();
            // Team code, name, members and supervisor come from the class record marked as checked
            // and are copied into every record.
            ClazzDbModel model = TmsClazz.getInstance().queryByChecked();
            String team_cd = model.getTeam_cd();
            String team_name = model.getTeam_name();
            String team_mem = model.getTeam_mem();
            String super_cd = model.getSuper_cd();
            // One record per sub-waybill: a model with three sub numbers yields three records, and
            // a model with an empty sub list yields none.
            for (int j = 0; j < models.size(); j++) {
                if (!StringUtils.checkEmpty(models.get(j).getSubEwbNo())) {
                    for (int i = 0; i < models.get(j).getSubEwbNo().size(); i++) {
                        SortUploadReqEntity sortUploadEntity = new SortUploadReqEntity();
                        sortUploadEntity.setDOC_ID(models.get(j).getEwbNo());
                        sortUploadEntity.setSDOC_ID(models.get(j).getSubEwbNo().get(i));
                        sortUploadEntity.setCMT_ID(models.get(j).getCollectNo());
                        sortUploadEntity.setDEST_ZONE(models.get(j).getGoodsArea());
                        sortUploadEntity.setUDF_01("");
                        sortUploadEntity.setUDF_02("");
                        sortUploadEntity.setUDF_03("");
                        sortUploadEntity.setOBJ_VOL("");
                        sortUploadEntity.setSCAN_SITE(SPUtil.getSiteCode());
                        // A missing next site id is sent as "0".
                        if (!TextUtils.isEmpty(models.get(j).getNextSiteId())) {
                            sortUploadEntity.setNEXT_SITE(models.get(j).getNextSiteId());
                        } else {
                            sortUploadEntity.setNEXT_SITE("0");
                        }
                        sortUploadEntity.setDEST_SITE("");
                        sortUploadEntity.setWORK_MAN(team_mem);
                        sortUploadEntity.setSCAN_MAN(Common.UseId);
                        sortUploadEntity.setWORK_TEAM(team_cd);
                        sortUploadEntity.setWORK_GRP(team_name);
                        // Mode "1" uses scan type "37"; every other mode uses the SORTUPLOAD enum
                        // value.
                        if ("1".equals(mAgvType)) {
                            sortUploadEntity.setSCAN_TYPE("37");
                        } else {
                            sortUploadEntity.setSCAN_TYPE(ScanType.SORTUPLOAD.getScanType());
                        }
                        sortUploadEntity.setSCAN_TIME(DateUtil.getDateTime(new Date()));
                        sortUploadEntity.setGUN_ID(PdaHelper.getDeviceId());
                        sortUploadEntity.setUDF_09("33");
                        sortUploadEntity.setUDF_10("allot");
                        sortUploadEntity.setUDF_06("1");
                        sortUploadEntity.setUDF_07(super_cd);

                        lst.add(sortUploadEntity);
                    }
                }
            }

            Gson gson = new Gson();
            String json = gson.toJson(lst);
            // The serialized list travels with mAgvType, and success is handled in the
            // UploadSorting branch.
            runEvent(BusinessEventCode.UploadSorting, json, mAgvType);


        } else {
            ToastUtil.showError(SortAgvMyActivity.this, getString(R.string.Sorting_Text0));
        }
    }

    private String dispatchCode;

    /**
     * Only a waybill that RegexTool accepts and that is exactly 13 characters long is searched.
     * Anything else clears the field and vibrates.
     */
    private void search() {
        String billCode = editText.getText().toString().trim();
        if (!RegexTool.isValidBill(billCode) || billCode.length() != 13) {
            editText.setText("");
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonBillError));
            return;
        }
        // Mode "0" queries sorting data directly. Other modes first run OfflineQuery so the
        // dispatch code is known before SortingSearch.
        if (mAgvType.equals("0")) {
            showProgress(getString(R.string.searching));
            runEvent(BusinessEventCode.SortingSearch, SPUtil.getSiteId(), billCode, mAgvType);
        } else {
            showProgress(getString(R.string.searching));
            runEvent(BusinessEventCode.OfflineQuery, billCode);
        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        if (event.getEventCode() == BusinessEventCode.SortingSearch) {
            // The list is emptied before the result is read, so a failing cast below leaves an
            // empty list.
            listView.clear();
            try {
                dismissProgress();
                models = (List<SortingResultModle>) event.getReturnParamAtIndex(0);
                if (StringUtils.checkEmpty(models)) {
                    ToastUtil.showError(SortAgvMyActivity.this, "该子单无分拣数据");
                } else {
                    for (int i = 0; i < models.size(); i++) {
                        SortingResultModle modle = models.get(i);
                        String ewbNo = modle.getEwbNo();
                        String collectPics = modle.getCollectPics() + "";
                        String siteName = modle.getNextSiteName();
                        String productId = modle.getServiceName();
                        String goodsArea = modle.getGoodsArea();
                        // A null tally code is shown as an empty cell.
                        String tallyAreaCd = modle.getTallyAreaCd() == null ? "" : modle.getTallyAreaCd();
                        if ("0".equals(mAgvType)) {
                            // Column order follows the titles set in initUI, and rows are added in
                            // models order.
                            listView.addRecord1(new CommonBindColumn(new String[]{ewbNo, tallyAreaCd, siteName, collectPics, productId, goodsArea}));
                        } else {
                            listView.addRecord1(new CommonBindColumn(new String[]{ewbNo, siteName, collectPics, productId, goodsArea}));
                        }

                        // Row positions map directly to models indices, which holds because rows
                        // were added in that order.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                if (mAgvType.equals("0")) {
                                    selectnextid = models.get(position).getTallyAreaCd();
                                } else {
                                    selectnextid = models.get(position).getNextSiteId();
                                }
                                ToastUtil.showToast(SortAgvMyActivity.this, "选择了" + models.get(position).getNextSiteName());
                                LogUtil.info("选择=" + models.get(position).getEwbNo());
                            }
                        });

                        if ("准".equals(modle.getServiceName())) {
                            isYun = true;
                        } else if ("粤".equals(modle.getServiceName())) {
                            isYue = true;
                        }
                    }

                    textView.setText(models.get(0).getCollectNo());

                    // Only one sound plays per search, in the order "准", then "粤", then the isAn
                    // flag.
                    if (isYun) {
                        ToastUtil.playYunSound(SortAgvMyActivity.this);
                        isYun = false;
                        isYue = false;
                        isAn = false;
                    } else if (isYue) {
                        ToastUtil.playYueSound(SortAgvMyActivity.this);
                        isYue = false;
                        isAn = false;
                    } else if (isAn) {
                        ToastUtil.playAnSound(SortAgvMyActivity.this);
                        isAn = false;
                    }

                    String agvcode = editTextagv.getText().toString().toUpperCase().trim();

                    // Upload continues automatically only if the first model has a next site id
                    // and the AGV field already holds a valid code. Otherwise the AGV field is
                    // cleared and focused to wait for a scan.
                    if (TextUtils.isEmpty(models.get(0).getNextSiteId()) || TextUtils.isEmpty(agvcode) || !isValidAgv(agvcode)) {
                        editTextagv.setText("");
                        editTextagv.requestFocus();
                        return;
                    }

                    // A single result is uploaded at once. Several results need a row choice, so
                    // the warning dialog appears.
                    if (models.size() == 1) {
                        showProgress(getString(R.string.searching));
                        runEvent(BusinessEventCode.AGVUpload, agvcode, models.get(0).getCollectNo(), models.get(0).getNextSiteId(), dispatchCode, mAgvType);
                    } else {
                        diapaly();
                        SoundUtil.getInstance(this).playErrorSound();
                    }
                }

            } catch (Exception ex) {
                // Any exception is only logged; the progress indicator was already dismissed
                // above.
                LogUtil.error(getClass().getSimpleName() + ex.getMessage());
            }
        } else if (event.getEventCode() == BusinessEventCode.UploadSorting) {
            // Resets every field and the shared state, so the next scan starts from an empty
            // screen.
            try {
                dismissProgress();
                editText.setText("");
                listView.clear();
                textView.setText("");
                editTextagv.setText("");
                editText.setText("");
                selectnextid = "";
                models = null;
                ToastUtil.showSuccess(SortAgvMyActivity.this, "分拣" + getString(R.string.Success));
            } catch (Exception ex) {
                LogUtil.error("SortingActivity" + ex.getMessage());
            }
        } else if (event.getEventCode() == BusinessEventCode.AGVUpload) {
            // The AGV upload chains into submit, which reads models and selectnextid. That is why
            // selectnextid is cleared only after submit returns.
            try {
                dismissProgress();
                editTextagv.setText("");
                submit();
                selectnextid = "";
                ToastUtil.showSuccess(SortAgvMyActivity.this, "AGV" + getString(R.string.Success));
            } catch (Exception ex) {
                LogUtil.error("SortingActivity" + ex.getMessage());
            }
        } else if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
            // The dispatch code is stored for the later AGVUpload, then SortingSearch runs with
            // the waybill number the query returned.
            try {
                dismissProgress();
                EwbNoResEntity info = (EwbNoResEntity) event.getReturnParamAtIndex(0);

                dispatchCode = info.getDispatchSiteCode();

                showProgress(getString(R.string.searching));
                runEvent(BusinessEventCode.SortingSearch, SPUtil.getSiteId(), info.getEwbNo(), mAgvType);
            } catch (Exception ex) {
                LogUtil.error("SortingActivity" + ex.getMessage());
            }
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        // The progress indicator is dismissed for every failure code.
        dismissProgress();
        // An AGV failure clears only the AGV field and the row choice and keeps the list, so
        // another AGV code can be scanned for the same result. Search failures reset the whole
        // screen.
        if (event.getEventCode() == BusinessEventCode.AGVUpload) {
            editTextagv.setText("");
            selectnextid = "";
            ToastUtil.showError(SortAgvMyActivity.this, "AGV上传失败" + event.getReturnParamAtIndex(0));
        } else if (event.getEventCode() == BusinessEventCode.SortingSearch || event.getEventCode() == BusinessEventCode.OfflineQuery) {
            editText.setText("");
            listView.clear();
            textView.setText("");
            editTextagv.setText("");
            models = null;
            selectnextid = "";
            editText.requestFocus();
            ToastUtil.showError(SortAgvMyActivity.this, (String) event.getReturnParamAtIndex(0));
        } else {
            ToastUtil.showError(SortAgvMyActivity.this, (String) event.getReturnParamAtIndex(0));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sortting_agv;
    }

    @Override
    protected void onInitTitlesListViews(TitlesListView listView, String... title) {
        List<TitlesListView.Title> titles = new LinkedList<>();
        if ("0".equals(mAgvType)) {
            titles.add(new TitlesListView.Title(title[0], 50, 1.0F));
            titles.add(new TitlesListView.Title(title[1], 40, 1.0F));
            titles.add(new TitlesListView.Title(title[2], 50, 1.0F));
            titles.add(new TitlesListView.Title(title[3], 25, 1.0F));
            titles.add(new TitlesListView.Title(title[4], 25, 1.0F));
            titles.add(new TitlesListView.Title(title[5], 40, 1.0F));

        } else {
            titles.add(new TitlesListView.Title(title[0], 0, 1.0F));
            titles.add(new TitlesListView.Title(title[1], 0, 1.0F));
            titles.add(new TitlesListView.Title(title[2], 0, 1.0F));
            titles.add(new TitlesListView.Title(title[3], 0, 1.0F));
            titles.add(new TitlesListView.Title(title[4], 0, 2.0F));
        }
        listView.setTitles(titles);
    }

    /**
     * 校验AGV编码：以"F1-"开头，长度为9，第7、8位为数字
     *
     * @param agvCode AGV编码
     * @return 是否合规
     */
    private boolean isValidAgv(String agvCode) {
        // Requires a length of 9, the "F1-" prefix and digits at indices 6 and 7. "F1-ABC123"
        // passes because substring(6, 8) is "12", and "F1-ABCD12" fails because it is "D1"; the
        // last character is not checked.
        return !TextUtils.isEmpty(agvCode) && agvCode.startsWith("F1-") && agvCode.length() == 9 && isNumeric(agvCode.substring(6, 8));
    }

    @Override
    protected void onRightButtonClick(View view) {
        super.onRightButtonClick(view);
        // Modes other than "2" open the forklift call screen with the current mode.
        if (!mAgvType.equals("2")) {
            ActivityEntry.AGVCallForkActivityLaunch(SortAgvMyActivity.this, mAgvType); // AGV叫叉车
        } else {
            ToastUtil.showError(SortAgvMyActivity.this, "暂不支持该功能");
        }
    }

    private void showApprovalDialog() {
        // A dialog that is still showing is dismissed first, so the field holds only the new one.
        // setCancelable(false) leaves closing to code.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_sortagvl, null);
        dialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        dialog.setCancelable(false);
        dialog.show();

        ToastUtil.playErrorSound(SortAgvMyActivity.this);
        dialog.setContentView(dialogLayout);
    }

    /**
     * Clears selectnextid, so after the warning a row has to be tapped again. The background
     * thread sleeps 2000 ms and then dismisses whatever dialog the field holds at that time.
     */
    private void diapaly() {
        showApprovalDialog();
        selectnextid = "";

        // 提示框显示2秒后自动关闭
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(2 * 1000);
                    dialog.dismiss();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();

    }

    @Override
    public void onBackPressed() {
        // Leaving needs the typed input in the dialog to equal a fixed literal; a wrong value only
        // shows an error. The right-button callback is empty.
        DialogUtils.showInputDialog(this, getString(R.string.Unload_Scan_Back), new DialogUtils.IInputDialogListener() {
            @Override
            public void onClickLeft(String data) {
                if (data.equals("159357")) {
                    finish();
                } else {
                    ToastUtil.showError(SortAgvMyActivity.this, getString(R.string.Unload_Scan_Code_Wrong));
                }
            }

            @Override
            public void onClickRight() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. It asks for the exit code only while models holds
        // results; otherwise the screen finishes at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (models != null) {
                onBackPressed();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
