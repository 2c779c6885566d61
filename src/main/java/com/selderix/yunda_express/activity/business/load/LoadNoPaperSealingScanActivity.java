/*
 * Pairs handover lists (交接单) with seal numbers (封签号) and uploads them as sealing records. Lookups
 * by seal, by next station, plate, freight bill or handover number, or by a handover number passed
 * in the intent, run as EwbsQuery events. onEventRunSuccess routes each result to doInSealMode,
 * doInEwbsMode or doInHandlyMode, which fill the two list views, the TmsEwbsListNo and
 * TmsSealingList tables and bindMap, then start a chain of RealFrgtSum queries that sounds an
 * alarm when a rate falls below 70. The mode field decides which inputs are accepted next.
 * Uploading sends one handover list per SealingUpload event, and continueUpload drains the queue;
 * manual mode sends all selected lists in one request.
 */
package com.selderix.yunda_express.activity.business.load;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.activity.basicdata.CarLicRawQueryActivity;
import com.selderix.yunda_express.activity.basicdata.LoadStationActivity;
import com.selderix.yunda_express.db.dbhelper.TmsEwbsListNo;
import com.selderix.yunda_express.db.dbhelper.TmsSealingList;
import com.selderix.yunda_express.model.EwbsListNoModel;
import com.selderix.yunda_express.model.EwbsQueryReqModel;
import com.selderix.yunda_express.model.EwbsQueryResModel;
import com.selderix.yunda_express.model.RealFrgtSumModel;
import com.selderix.yunda_express.model.RealFrgtSumReqModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.SealCarReqEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbsListNoResEntity;
import com.selderix.yunda_express.util.DialogUtils;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.SoundUtil;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Actions;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.EditTextDialog;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LoadNoPaperSealingScanActivity extends BaseScanActivity {

    /**
     * Passed as the extra argument of the selector queries in addEwbsListNo. doInHandlyMode
     * compares it with the event's second return value and ignores results that do not carry it.
     */
    public static final String TAG = "[LoadNoPaperSealingScanActivity]";
    /**
     * 扫描模式  0：正常模式 1:封签模式 2:交接单模式 3:手动模式
     */

    public static final int NORMAL_MODE =0, SEAL_SCANED = 1, EWBS_SCANED = 2, HANDLY_SCAN = 3;
    /**
     * Holds one of the four mode constants. It is assigned only inside changeMode, and initUI sets
     * it to NORMAL_MODE. SEAL_SCANED refuses handover queries and EWBS_SCANED refuses seal
     * queries. HANDLY_SCAN adds seals locally without any lookup.
     */
    int mode;

    /**
     * These view fields are filled by the view binder's bind and set back to null by its unbind.
     */
    EditText etSealing;
    EditText etEwbs;
    Button btnEwbsAdd;
    Button btnSealingAdd;

    Button btnSealingDelete;

    TitlesListView lvEwbsListView;
    TitlesListView lvSealingListView;

    /**
     * Selects which kind of value etEwbs holds. The selected position is read as a plain number in
     * several methods.
     */
    Spinner spinner;

    /**
     * Positions are compared numerically: 1 next station, 2 plate number, 3 freight bill, 4
     * handover list, and 0 means nothing chosen. Reordering this array therefore changes what
     * every query sends.
     */
    String[] listItem = {"请选择", "下一站", "车牌号","货运单","交接单"};

    ArrayAdapter<String> itemAdapter;

    /**
     * 是否需要报警
     */
    boolean needAlarm;
    /**
     * Number of loading-rate queries still to send after the current one. For example, with 3
     * results it starts at 2: the reply handler queries readyToAdd.get(3-2) = index 1 and drops to
     * 1, then index 2 and drops to 0, and the next reply ends the chain.
     */
    int positionRealFrgtSum;
    /**
     * Maps each handover number to the seal numbers bound to it, and an empty list means the
     * handover list came without seals. doInSealMode and doInEwbsMode rebuild it. deleteSealing
     * and the upload success handler remove entries from it.
     */
    Map<String, ArrayList<String>> bindMap;
    /**
     * Distinct seal numbers collected by doInSealMode. Because it is a set, a seal shared by two
     * handover lists appears once.
     */
    Set<String> listSealing;
    /**
     * Most recent query result. It supplies the handover numbers for chained loading-rate queries,
     * and the rows to delete from TmsEwbsListNo when a loading-rate query fails.
     */
    List<EwbsQueryResModel> readyToAdd;
    /**
     * Queue of checked handover numbers not yet sent. continueUpload takes its head for each
     * request.
     */
    List<String> readyToUpload;
    /**
     * The seal list to send with each queued handover number. The success handler removes each
     * number from this map once its upload succeeds.
     */
    Map<String, ArrayList<String>> mapToUpload;
    /**
     * List positions of the rows just sent. In the normal flow it holds the single row being
     * uploaded; in manual mode it holds every checked row in ascending order.
     */
    List<Integer> ewbsNoDeleteList;
    /**
     * Handover number from the launching intent. While it is non-empty, doInEwbsMode shows only
     * that list, and it is then set to "" so later queries list all results.
     */
    String ewbsNo;
    /**
     * Scan type written into every stored row and every upload. It is fixed to "26" in initValue,
     * which is also the value that enables the loading-rate query in the MissionNum handler.
     */
    String mScanType;

    @Override
    protected void initValue() {
        mScanType = "26";
        registerCodeForEventListener(BusinessEventCode.MissionNum);
        registerCodeForEventListener(BusinessEventCode.SealingUpload);
        registerCodeForEventListener(BusinessEventCode.RealFrgtSum);
        registerCodeForEventListener(BusinessEventCode.EwbsQuery);

        // When a handover number arrives with the intent it is looked up at once. The request has
        // no seal number, so the reply is routed to doInEwbsMode, where ewbsNo narrows the result
        // to this list.
        ewbsNo = getIntent().getStringExtra(Actions.EWBNO);
        if (!TextUtils.isEmpty(ewbsNo)) {
            EwbsQueryReqModel model = new EwbsQueryReqModel(2, 1);
            model.setHdvrCd(ewbsNo);
            showProgress("查询中...");
            runEvent(BusinessEventCode.EwbsQuery, model);
        }
    }

    @Override
    protected void initUI() {
        super.initUI();
        setTitle(getString(R.string.Sealing_Scan_Title));
        onInitTitlesListViews1(lvEwbsListView, "交接单号", "车线");
        onInitTitlesListViews(lvSealingListView, "封签号");
        initListViewListener();
        // Multiple choice lets several handover lists be checked for a single upload.
        // onRightButtonClick reads them back through getCheckedItemPositions.
        lvEwbsListView.getLv().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        btnEwbsAdd.setText("确定");
        btnSealingAdd.setText("确定");
        btnSealingDelete.setText("删除");
        showRightButton(true, "上传");
        initSpinner();
        // Setting NORMAL_MODE here also clears both input fields through changeMode.
        changeMode(NORMAL_MODE);
    }

    private void initSpinner() {
        itemAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listItem);
        spinner.setAdapter(itemAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {  //获取选择的Item的值
                // Positions 1 and 2 make etEwbs non-focusable, so a tap reaches the click listener
                // and opens a picker via onEditTextClick instead of the keyboard. Positions 3 and
                // 4 restore typing. Every switch empties the field so a value chosen for one kind
                // is not sent as another; position 0 leaves the field as it is.
                if (position == 1) {
                    etEwbs.setText("");
                    etEwbs.setFocusable(false);
                    etEwbs.setHint("点击搜索下一站站点");
                } else if (position == 2) {
                    etEwbs.setText("");
                    etEwbs.setFocusable(false);

                    etEwbs.setHint("点击搜索车牌号");
                } else if (position == 3) {
                    etEwbs.setText("");
                    etEwbs.setFocusable(true);
                    etEwbs.setFocusableInTouchMode(true);
                    etEwbs.setHint("请输入货运单号");
                } else if (position == 4) {
                    etEwbs.setText("");
                    etEwbs.setFocusable(true);
                    etEwbs.setFocusableInTouchMode(true);
                    etEwbs.setHint("请输入交接单号");
                }

            }

            //未选中时候触发的动作
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_nopaper_sealing_scan;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.btnEwbsAdd:
                // Once a seal lookup has fixed the handover lists, a second way of adding lists is
                // refused. This holds until the mode returns to NORMAL_MODE after the lists have
                // been emptied.
                if (mode == SEAL_SCANED) {
                    ToastUtil.showToast(this, "已查询封签号，无法查询交接单号");
                    return;
                }
                addEwbsListNo();
                break;
            case R.id.btnSealingAdd:
                // The same rule in reverse: after a handover-side query, seals come only from that
                // result and cannot be looked up.
                if (mode == EWBS_SCANED) {
                    ToastUtil.showToast(this, "已查询交接单号，无法查询封签号");
                    return;
                }
                addSealing();
                break;
            case R.id.btnSealingDelete:
                deleteSealing();
                break;
            case R.id.etEwbs:
                onEditTextClick();
                break;

        }

    }

    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        // In EWBS_SCANED the scan goes to the handover input even without focus, because etSealing
        // is disabled in that mode. Otherwise focus decides, and a scan with neither field focused
        // is not used here.
        if ((etEwbs.hasFocus() || mode == EWBS_SCANED)) {
            etEwbs.setText(barcode);
            addEwbsListNo();
        } else if (etSealing.hasFocus()) {
            etSealing.setText(barcode);
            addSealing();
        }
    }

    /**
     * 为spinnner选下一站，车牌号码赋值
     */
    private void onEditTextClick() {
        // Values come back through onActivityResult. RESULT_OK with "stationCode" is used while
        // position 1 is selected, and result code 1 with "carLic" while position 2 is selected.
        if (spinner.getSelectedItemPosition() == 1) {
            LoadStationActivity.launch(this, 0);
        } else if (spinner.getSelectedItemPosition() == 2) {
            CarLicRawQueryActivity.launch(this);
        }
    }

    private void deleteSealing() {
        // -1 means no seal row is chosen.
        int index = lvSealingListView.getChoicePostion();
        if (index == -1) {
            ToastUtil.showError(this, getString(R.string.Sealing_Scan_Sealing_Delete));
            return;
        }
        // Seals from a lookup are bound to handover lists, so deleting one removes every handover
        // list that contains it, together with all of that list's seals and table rows. For
        // example, with {A:[s1,s2], B:[s2,s3]}, choosing s2 removes s1, s2, s3, A and B. In manual
        // mode, or with nothing bound, only the chosen seal is removed.
        if (bindMap != null && bindMap.size() != 0 && mode != HANDLY_SCAN) {
            // 先记下选中的封签号，删除过程中列表位置会变化
            String selected = lvSealingListView.getItemValOfI(0, index);
            Iterator<Map.Entry<String, ArrayList<String>>> iterator = bindMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ArrayList<String>> entry = iterator.next();
                List<String> list = entry.getValue();
                if (list == null || list.size() == 0) {
                    continue;
                }
                for (String sealing : list) {
                    if (sealing.equals(selected)) {
                        for (String s : list) {
                            // A seal shared with an entry removed earlier in this loop may already
                            // be gone from the view, which is why the position is checked before
                            // removing.
                            int position = isExist(s, lvSealingListView);
                            if (position >= 0) {
                                lvSealingListView.remove(position);
                            }
                            TmsSealingList.getInstance().deleteBySealing(s);
                        }
                        lvEwbsListView.remove(isExist(entry.getKey(), lvEwbsListView));
                        TmsEwbsListNo.getInstance().delete(entry.getKey(), mScanType);
                        iterator.remove();
                        break;
                    }
                }
            }
        } else {
            TmsSealingList.getInstance().deleteBySealing(lvSealingListView.getItemValOfI(0, index));
            lvSealingListView.remove(index);
        }
        // Once no seals remain outside manual mode, the session resets: mode, the handover table
        // and all handover rows and choices are cleared.
        if (lvSealingListView.getCount() == 0 && mode != HANDLY_SCAN) {
            changeMode(NORMAL_MODE);
            TmsEwbsListNo.getInstance().delete();
            lvEwbsListView.getLv().clearChoices();
            lvEwbsListView.clear();
        }
    }

    private void addSealing() {
        String sealing = etSealing.getText().toString();
        if (TextUtils.isEmpty(sealing)) {
            ToastUtil.showError(this, getString(R.string.Sealing_Scan_Sealing_Tips));
            return;
        }
        // A seal must be exactly 13 characters long. For example, a 12-character scan is rejected
        // before any lookup or duplicate check.
        if (sealing.length() != 13) {
            ToastUtil.showError(this, getString(R.string.Sealing_Scan_Sealing_Length));
            return;
        }

        if (isExist(sealing, lvSealingListView) > -1) {
            ToastUtil.showError(this, getString(R.string.Sealing_Scan_Sealing_Exist));
            return;
        }

        // In manual mode the seal is stored locally and shown without a query. onRightButtonClick
        // later sends all shown seals with the checked handover lists.
        if (mode == HANDLY_SCAN) {
            lvSealingListView.addRecord(new CommonBindColumn(sealing));
            TmsSealingList.getInstance().insert(sealing, mScanType);
            etSealing.setText("");
            return;
        }
        // Only one seal lookup per round is allowed; the result has to be uploaded before another
        // seal can be queried.
        if (mode == SEAL_SCANED) {
            ToastUtil.showToast(this, "请先提交本次获取的数据再进行下一轮扫描");
            etSealing.setText("");
            return;
        }
        // The request carries a seal number, so onEventRunSuccess routes the reply to
        // doInSealMode.
        EwbsQueryReqModel model = new EwbsQueryReqModel(2, 1);
        model.setSealNum(sealing);

        showProgress("查询中...");
        runEvent(BusinessEventCode.EwbsQuery, model);
    }

    /**
     * Linear search of column 0 that returns the first matching row index, or -1 when there is no
     * match. code must be non-null because equals is called on it.
     */
    private int isExist(String code, TitlesListView titlesListView) {
        if (titlesListView.getCount() == 0) return -1;
        for (int i = 0; i < titlesListView.getCount(); i++) {
            if (code.equals(titlesListView.getItemValOfI(0, i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onRightButtonClick(View v) {
        if (lvSealingListView.getCount() == 0) {
            ToastUtil.showError(this, "请先扫描封签号");
            return;
        }
        if (lvEwbsListView.getCount() == 0) {
            ToastUtil.showError(this, "请先查询交接单号");
            return;
        }
        boolean isEmpty = true;
        // The platform's checked-position array can keep entries set to false after rows are
        // unchecked. A non-empty array is therefore not enough, and each row is tested.
        SparseBooleanArray selectedItems = lvEwbsListView.getLv().getCheckedItemPositions();
        if (selectedItems == null || selectedItems.size() == 0) {
            ToastUtil.showToast(this, "请至少选择一个交接单上传");
            return;
        } else {
            for (int i = 0; i < lvEwbsListView.getCount(); i++) {
                if (selectedItems.get(i)) {
                    isEmpty = false;
                }
            }
            if (isEmpty) {
                ToastUtil.showToast(this, "请至少选择一个交接单上传");
                return;
            }
        }

        showProgress(getString(R.string.uploading));
        // Manual mode sends every checked handover list together with all shown seals in one
        // request. Other modes go through prepareAndUpload, which sends one request per list.
        if (mode == HANDLY_SCAN) {
            List<String> list = new ArrayList<>();
            ewbsNoDeleteList = new LinkedList<>();
            for (int i = 0; i < lvEwbsListView.getCount(); i++) {
                if (selectedItems.get(i)) {
                    list.add(lvEwbsListView.getItemValOfI(0, i));
                    // Positions are added in ascending order, and the manual branch of the upload
                    // success handler depends on that order when it removes rows.
                    ewbsNoDeleteList.add(i);
                }
            }
            List<String> sealingList = new ArrayList<>();
            for (int i = 0; i < lvSealingListView.getCount(); i++) {
                sealingList.add(lvSealingListView.getItemValOfI(0, i));
            }
            uploadLoad2ScanPlatform(list, sealingList);
        } else {
            prepareAndUpload(selectedItems);
        }
    }

    private void uploadLoad2ScanPlatform(List<String> list, List<String> sealingList) {
        try {
            SealCarReqEntity entity = new SealCarReqEntity();
            // Manual mode, or a first handover list whose binding is empty, builds the request
            // with transformHandly. For an empty binding, the next-site code is also taken from
            // the first stored handover row of this scan type. All other cases use transform.
            // Because || short-circuits, bindMap is not read in manual mode.
            if (mode == HANDLY_SCAN || bindMap.get(list.get(0)).size() == 0) {
                entity.transformHandly(mScanType, list, sealingList, "0");
                if (bindMap != null && bindMap.get(list.get(0)) != null && bindMap.get(list.get(0)).size() == 0){
                    List<EwbsListNoModel> ewbsListNoModels = TmsEwbsListNo.getInstance().find(mScanType);
                    entity.setNEXT_SITE(ewbsListNoModels.get(0).getNEXT_SITE_CODE());
                }
            } else {
                entity.transform(mScanType, list, sealingList, "0", null);
            }
            List<SealCarReqEntity> entitys = new ArrayList<>();
            entitys.add(entity);

            // The body is a JSON array even though it holds a single entity.
            Gson gson = new Gson();
            String post = gson.toJson(entitys);

            runEvent(BusinessEventCode.SealingUpload, post, mScanType);
        } catch (Exception ex) {
            dismissProgress();
            ToastUtil.showError(this, "上传信息异常");
            LogUtil.error(getClass().getSimpleName() + ex.getMessage());
        }
    }

    private void addEwbsListNo() {
        // The empty check uses the raw text, but the queries below send the trimmed text, so input
        // made only of spaces is queried as an empty value.
        if ("".equals(etEwbs.getText().toString()))  {
            ToastUtil.showToast(this,"请先在输入框中填写信息");
            return;
        }
        // Querying directly by handover number is allowed only in manual mode. In other modes,
        // handover lists come from seal lookups or from the other selector choices.
        if (mode != HANDLY_SCAN && spinner.getSelectedItemPosition() == 4) {
            ToastUtil.showToast(this, "当前模式不支持扫描交接单号");
            return;
        }


        // Each position sets exactly one criterion on the request. TAG goes along with it so that
        // doInHandlyMode accepts the reply.
        if (spinner.getSelectedItemPosition() == 0) {
            ToastUtil.showToast(this, "请选择下一站/车牌号/货运单号");
            return;
        } else if (spinner.getSelectedItemPosition() == 1) {
            EwbsQueryReqModel model = new EwbsQueryReqModel(2, 1);
            model.setNxtSite(etEwbs.getText().toString().trim());
            showProgress("请稍等...");
            runEvent(BusinessEventCode.EwbsQuery, model, TAG);

        } else if (spinner.getSelectedItemPosition() == 2) {

            EwbsQueryReqModel model = new EwbsQueryReqModel(2, 1);
            model.setCarLic(etEwbs.getText().toString().trim());
            showProgress("请稍等...");
            runEvent(BusinessEventCode.EwbsQuery, model, TAG);
        } else if (spinner.getSelectedItemPosition() == 3) {

            EwbsQueryReqModel model = new EwbsQueryReqModel(2, 1);
            model.setFrgtNo(etEwbs.getText().toString().trim());
            showProgress("请稍等...");
            runEvent(BusinessEventCode.EwbsQuery, model, TAG);
        } else if (spinner.getSelectedItemPosition() == 4) {

            EwbsQueryReqModel model = new EwbsQueryReqModel(2, 1);
            model.setHdvrCd(etEwbs.getText().toString().trim());
            showProgress("请稍等...");
            runEvent(BusinessEventCode.EwbsQuery, model, TAG);
        }

    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        // The row is shown only when the table insert reports success, so a rejected insert leaves
        // the list unchanged.
        if (event.getEventCode() == BusinessEventCode.MissionNum) {
            dismissProgress();
            EwbsListNoResEntity entity = (EwbsListNoResEntity) event.getReturnParamAtIndex(0);
            try {
                EwbsListNoModel model = new EwbsListNoModel(entity, mScanType);
                model.setSTATUS("0");
                model.setSCAN_TYPE(mScanType);
                if (TmsEwbsListNo.getInstance().insert(model)) {
                    etEwbs.setText("");
                    lvEwbsListView.addRecord(new CommonBindColumn(model.getEWBS_LIST_NO(), entity.getCarLineName()));
                }

            } catch (Exception ex) {
                LogUtil.error("[LoadSealingScanActivity]" + ex.getMessage());
            }

            // For scan type "26" a single loading-rate query follows. positionRealFrgtSum is set
            // to 0, so no chain is started.
            if (mScanType.equals("26")) {
                RealFrgtSumReqModel model = new RealFrgtSumReqModel();
                model.setOptBy(Common.UseId);
                model.setOptSite(Common.SiteCode);
                model.setHdvrCd(entity.getEwbsListNo());
                positionRealFrgtSum = 0;
                needAlarm = false;
                showProgress(getString(R.string.searching));
                runEvent(BusinessEventCode.RealFrgtSum, GsonUtil.toJson(model));
            }
        } else if (event.getEventCode() == BusinessEventCode.SealingUpload) {
            try {
                // Normal flow: the row at ewbsNoDeleteList[0] is the list just sent. Its bindings
                // are dropped and its row is removed. Each of its seals then leaves the seal list
                // only if no queued or still-bound handover list uses it, and continueUpload sends
                // the next list.
                if (mode != HANDLY_SCAN) {
                    // The number is read before the row is removed, because row positions shift
                    // after a removal.
                    String ewbsNo = lvEwbsListView.getItemValOfI(0, ewbsNoDeleteList.get(0));
                    List<String> sealingList = mapToUpload.get(ewbsNo);
                    // Removing the sent number from both maps first keeps the sharing check below
                    // from matching the list's own seals. For example, with A:[s1,s2] and B:[s2]
                    // both queued, a successful send of A removes s1 but keeps s2 for B.
                    bindMap.remove(ewbsNo);
                    mapToUpload.remove(ewbsNo);
                    lvEwbsListView.remove(ewbsNoDeleteList.get(0));
                    //从封签列表中删除已上传且不再被其他交接单使用的封签
                    for (String sealing : sealingList) {
                        boolean deleteFlag = true;
                        for (Map.Entry<String, ArrayList<String>> entry : mapToUpload.entrySet()) {
                            List<String> sealingListtemp = entry.getValue();
                            for (int i = 0; i < sealingListtemp.size(); i++) {
                                if (sealing.equals(sealingListtemp.get(i))) {
                                    deleteFlag = false;
                                    break;
                                }
                            }
                            if (!deleteFlag)
                                break;
                        }
                        if (deleteFlag) {
                            for (Map.Entry<String, ArrayList<String>> entry : bindMap.entrySet()) {
                                List<String> sealingListtemp = entry.getValue();
                                for (int i = 0; i < sealingListtemp.size(); i++) {
                                    if (sealing.equals(sealingListtemp.get(i))) {
                                        deleteFlag = false;
                                        break;
                                    }

                                }
                                if (!deleteFlag)
                                    break;
                            }
                        }
                        if (deleteFlag) {
                            lvSealingListView.remove(isExist(sealing, lvSealingListView));
                        }
                    }
                    continueUpload();
                } else {
                    // Manual uploads send all seals, so the whole seal list is cleared after
                    // success.
                    dismissProgress();
                    lvSealingListView.clear();
                    // j counts the rows already removed, so each saved original position minus j
                    // gives its current index. For example, with positions [1,3]: row 1 is removed
                    // and j becomes 1, then original row 3 now sits at index 2 and is removed when
                    // i reaches 2.
                    int i = 0, j = 0;
                    while (i < lvEwbsListView.getCount()) {
                        if (ewbsNoDeleteList.size() != 0 && i == (ewbsNoDeleteList.get(0) - j)) {
                            lvEwbsListView.remove(i);
                            j++;
                            ewbsNoDeleteList.remove(0);
                        } else {
                            i++;
                        }
                    }
                    etEwbs.setText("");
                    selectLastOne();
                    ToastUtil.showToast(this, "上传成功");
                }
            } catch (Exception e) {
                dismissProgress();
                LogUtil.error(TAG + e.getMessage());
                ToastUtil.showToast(this, "上传失败");
            }
        } else if (event.getEventCode() == BusinessEventCode.RealFrgtSum) {
            RealFrgtSumModel model = (RealFrgtSumModel) event.getReturnParamAtIndex(0);
            // A rate below 70 sets the alarm and ends the chain at once. Otherwise, while
            // positionRealFrgtSum is positive, the next handover list is queried and the method
            // returns with progress still shown. A null reply counts as no alarm.
            if (model != null && model.getSetlWgtStowRate() < 70) {
                needAlarm = true;
            } else if (positionRealFrgtSum > 0) {
                RealFrgtSumReqModel nextModel = new RealFrgtSumReqModel();
                nextModel.setOptBy(Common.UseId);
                nextModel.setOptSite(Common.SiteCode);
                nextModel.setHdvrCd(readyToAdd.get(readyToAdd.size() - positionRealFrgtSum).getHdvrCd());
                positionRealFrgtSum--;
                runEvent(BusinessEventCode.RealFrgtSum, GsonUtil.toJson(nextModel));
                return;
            }
            try {
                // Reached when the chain ends or a low rate was seen. The dialog's buttons do
                // nothing; the dialog only informs.
                if (needAlarm) {
                    SoundUtil.getInstance(this).playErrorSound();
                    DialogUtils.showToastDialog(this, getString(R.string.realSumToast), new DialogUtils.IInputDialogListener() {
                        @Override
                        public void onClickLeft(String str) {
                        }

                        @Override
                        public void onClickRight() {
                        }
                    });
                }
            } catch (Exception ex) {

                LogUtil.info("服务异常=" + ex.getMessage());
                ToastUtil.showToast(this, "装载率查询失败");
            } finally {
                // The finally block dismisses progress and pre-checks a lone row even when the
                // alarm dialog throws.
                selectLastOne();
                dismissProgress();
            }
        } else if (event.getEventCode() == BusinessEventCode.EwbsQuery) {
            dismissProgress();
            // Routing depends on the request. A seal number means a seal lookup, which is ignored
            // if manual mode was entered in the meantime. Otherwise, manual mode appends rows and
            // every other mode replaces the lists in doInEwbsMode.
            EwbsQueryReqModel reqModel = (EwbsQueryReqModel) event.getParamAtIndex(0);
            if (!TextUtils.isEmpty(reqModel.getSealNum())) {
                if (mode != HANDLY_SCAN)
                    doInSealMode(event);
            } else if (mode == HANDLY_SCAN) {
                doInHandlyMode(event);
            } else {
                doInEwbsMode(event);
            }
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.RealFrgtSum) {
            // A failed loading-rate query deletes from TmsEwbsListNo the rows inserted for the
            // last result and empties readyToAdd. The list views are not touched.
            if (readyToAdd != null && readyToAdd.size() != 0) {
                for (EwbsQueryResModel model : readyToAdd) {
                    TmsEwbsListNo.getInstance().delete(model.getHdvrCd(), mScanType);
                }
                readyToAdd.clear();
            }

        } else if (event.getEventCode() == BusinessEventCode.EwbsQuery) {
            // Outside manual mode the user is offered manual scanning. Which_Button1 switches to
            // manual mode and sets the selector to the handover-number item. The other button
            // clears mode, this scan type's table rows and both lists.
            if (mode != HANDLY_SCAN)
                showDialog("提示", "未查询到符合条件的数据，\n是否手动扫描?", "否", "是", new TwoButtonsDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog, View v, int which) {
                        if (which == TwoButtonsDialogFragment.Which_Button1) {
                            changeMode(HANDLY_SCAN);
                            spinner.setSelection(4);
                        } else {
                            changeMode(NORMAL_MODE);
                            TmsEwbsListNo.getInstance().delete(mScanType);
                            TmsSealingList.getInstance().deleteByScanType(mScanType);
                            lvEwbsListView.clear();
                            lvSealingListView.clear();
                        }
                    }
                });
        }
        // Runs for every failure code. It expects the first return value to be the message text.
        ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
    }

    @Override
    public void onBackPressed() {
        // The screen closes directly only when nothing is stored for this scan type and both lists
        // are empty. Otherwise a dialog asks for a code before anything is discarded.
        if (TmsEwbsListNo.getInstance().find(mScanType) == null && lvEwbsListView.getCount() == 0 && lvSealingListView.getCount() == 0) {
            ActivityEntry.sealMenuActivityLaunch(this);
            finish();
        } else {
            showDialog(
                    getString(R.string.Tips),
                    getString(R.string.Unload_Scan_Back),
                    getString(R.string.cancel),
                    getString(R.string.comfirm), new EditTextDialog.OnClickListener() {

                        @Override
                        public void onClick(DialogFragment dialog, View v, int which) {
                            if (which == EditTextDialog.Which_Button1) {
                                String txt = ((EditText) v).getText().toString();
                                // Only text equal to this fixed code clears both tables and
                                // leaves. Any other text shows a wrong-code toast, and the screen
                                // stays open.
                                if ("159357".equals(txt)) {
                                    if (mScanType.equals("27") || mScanType.equals("26")) {
                                        TmsEwbsListNo.getInstance().delete();
                                        TmsSealingList.getInstance().delete();
                                        ActivityEntry.sealMenuActivityLaunch(LoadNoPaperSealingScanActivity.this);
                                        finish();
                                    }
                                } else {
                                    ToastUtil.showToast(LoadNoPaperSealingScanActivity.this, getString(R.string.Unload_Scan_Code_Wrong));
                                }
                            }
                        }
                    });
        }
    }

    @Override
    protected void onLeftButtonClick(View v) {
        // The title bar's left button goes through the same code check as the system back key.
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10001 carries a picked handover list. It is shown, stored and given a single
        // loading-rate query. readyToAdd is reset to empty, so a failed rate query deletes nothing
        // from the table.
        if (resultCode == 10001) {
            EwbsQueryResModel value = (EwbsQueryResModel) data.getSerializableExtra(Actions.EWBNO);
            if (value != null) {
                etEwbs.setText("");

                String listno = value.getHdvrCd();

                lvEwbsListView.addRecord(new CommonBindColumn(listno, value.getCarLineNm()));
                EwbsListNoModel model = getPackage(value);
                TmsEwbsListNo.getInstance().insert(model);
                RealFrgtSumReqModel realFrgtSumModel = new RealFrgtSumReqModel();
                realFrgtSumModel.setOptBy(Common.UseId);
                realFrgtSumModel.setOptSite(Common.SiteCode);
                realFrgtSumModel.setHdvrCd(value.getHdvrCd());
                positionRealFrgtSum = 0;
                needAlarm = false;
                readyToAdd = new ArrayList<>();
                showProgress(getString(R.string.searching));
                runEvent(BusinessEventCode.RealFrgtSum, GsonUtil.toJson(realFrgtSumModel));

            }
        } else if (resultCode == RESULT_OK) {
            //下一站返回,选择spinner选择下一站
            if (spinner.getSelectedItemPosition() == 1) {
                Bundle bundle = data.getExtras();
                String mExtraStationCode = bundle.getString("stationCode");
                etEwbs.setText(mExtraStationCode);
            }
        } else if (resultCode == 1) {
            //车牌号返回,spinner选择车牌号时赋值
            if (spinner.getSelectedItemPosition() == 2) {
                String carLic = data.getStringExtra("carLic");
                etEwbs.setText(carLic);

            }
        }
    }

    /**
     * Copies a query result into a handover table row. Numeric site codes are stored as strings,
     * and the row is tagged with STATUS "0" and the current scan type.
     */
    private EwbsListNoModel getPackage(EwbsQueryResModel value) {
        EwbsListNoModel model = new EwbsListNoModel();
        model.setEWBS_LIST_NO(value.getHdvrCd());
        model.setEWB_LIST_STATUS(value.getHdvrStatus());
        model.setSITE_CODE(Integer.toString(value.getSndSiteCd()));
        model.setSITE_NAME(value.getSndSiteNm());
        model.setNEXT_SITE_NAME(value.getNxtSiteNm());
        model.setNEXT_SITE_CODE(Integer.toString(value.getNxtSiteCd()));
        model.setCAR_NO(value.getCarLic());
        model.setSCAN_TYPE(mScanType);
        model.setSTATUS("0");
        return model;
    }

    /**
     * Collects column 0 of every handover row in display order.
     */
    private ArrayList<String> getStringList() {

        ArrayList<String> tempMailNos = new ArrayList<>();
        for (int i = 0; i < lvEwbsListView.getCount(); i++) {
            tempMailNos.add(lvEwbsListView.getItemValOfI(0, i));
        }
        return tempMailNos;
    }

    /**
     * Builds two columns, handover number and car line, from titles[0] and titles[1]. At least two
     * titles must therefore be passed.
     */
    protected void onInitTitlesListViews1(TitlesListView tlv, String... titles) {
        List<TitlesListView.Title> titleList = new LinkedList<>();
        titleList.add(new TitlesListView.Title(titles[0], 110, 1f));
        titleList.add(new TitlesListView.Title(titles[1], 55, 1f));


        tlv.setTitles(titleList);
    }

    private void initListViewListener() {
        lvEwbsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        lvSealingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * The row is pre-checked only when exactly one handover list is shown, so it can be uploaded
     * without tapping it.
     */
    private void selectLastOne() {
        if (lvEwbsListView.getCount() == 1) {
            lvEwbsListView.setItemChecked(0, true);
        }
    }

    private void changeMode(int mode) {
        // Every call clears both inputs, including calls that do not change the mode.
        etEwbs.setText("");
        etSealing.setText("");
        // SEAL_SCANED disables the handover input. EWBS_SCANED disables the seal input and the
        // delete button. A value that is not one of the four constants leaves mode unchanged.
        switch (mode) {
            case HANDLY_SCAN:
                etEwbs.setEnabled(true);
                etSealing.setEnabled(true);
                btnSealingDelete.setEnabled(true);
                this.mode = mode;
                break;
            case NORMAL_MODE:
                etEwbs.setEnabled(true);
                etSealing.setEnabled(true);
                btnSealingDelete.setEnabled(true);
                this.mode = mode;
                break;
            case SEAL_SCANED:
                etEwbs.setEnabled(false);
                etSealing.setEnabled(true);
                btnSealingDelete.setEnabled(true);
                this.mode = mode;
                break;
            case EWBS_SCANED:
                etEwbs.setEnabled(true);
                etSealing.setEnabled(false);
                btnSealingDelete.setEnabled(false);
                this.mode = mode;
                break;

            default:
                break;

        }
    }

    private void doInHandlyMode(Event event) {
        // Earlier checks are cleared because new rows are appended below the existing ones.
        lvEwbsListView.getLv().clearChoices();
        // Only replies to queries started from addEwbsListNo carry TAG; any other EwbsQuery reply
        // is ignored here.
        if (!TAG.equals((String) event.getReturnParamAtIndex(1)))
            return;
        readyToAdd = (List<EwbsQueryResModel>) event.getReturnParamAtIndex(0);
        if (readyToAdd == null || readyToAdd.size() == 0) {
            ToastUtil.showToast(this, "未查询到符合条件的数据");
            return;
        }
        List<String> list = new ArrayList<>();
        for (EwbsQueryResModel model : readyToAdd) {
            TmsEwbsListNo.getInstance().insert(getPackage(model));
            list.add(model.getHdvrCd());
            lvEwbsListView.addRecord(new CommonBindColumn(model.getHdvrCd(), model.getCarLineNm()));
        }
        // The chain starts at readyToAdd[0] with size-1 queries left. For example, 3 results are
        // queried at indexes 0, 1 and 2 unless a low rate stops the chain early.
        positionRealFrgtSum = readyToAdd.size() - 1;
        needAlarm = false;
        RealFrgtSumReqModel realFrgtSumModel = new RealFrgtSumReqModel();
        realFrgtSumModel.setOptBy(Common.UseId);
        realFrgtSumModel.setOptSite(Common.SiteCode);
        realFrgtSumModel.setHdvrCd(readyToAdd.get(0).getHdvrCd());
        showProgress(getString(R.string.searching));
        runEvent(BusinessEventCode.RealFrgtSum, GsonUtil.toJson(realFrgtSumModel));
    }

    private void doInSealMode(Event event) {
        lvEwbsListView.getLv().clearChoices();
        readyToAdd = (List<EwbsQueryResModel>) event.getReturnParamAtIndex(0);
        // bindMap is replaced even when the result turns out to be empty, so earlier bindings are
        // gone either way.
        bindMap = new HashMap<>();
        if (readyToAdd == null || readyToAdd.size() == 0) {
            showDialog("提示", "未查询到符合条件的数据，\n是否手动扫描?", "否", "是", new TwoButtonsDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogFragment dialog, View v, int which) {
                    if (which == TwoButtonsDialogFragment.Which_Button1) {
                        changeMode(HANDLY_SCAN);
                        spinner.setSelection(4);
                    } else {
                        changeMode(NORMAL_MODE);
                        TmsEwbsListNo.getInstance().delete(mScanType);
                        TmsSealingList.getInstance().deleteByScanType(mScanType);
                        lvEwbsListView.clear();
                        lvSealingListView.clear();
                    }
                }
            });
            return;
        }
        listSealing = new HashSet<>();
        for (EwbsQueryResModel model : readyToAdd) {
            TmsEwbsListNo.getInstance().insert(getPackage(model));
            lvEwbsListView.addRecord(new CommonBindColumn(model.getHdvrCd(), model.getCarLineNm()));
            // Seal numbers arrive joined by '|', and empty pieces such as the middle of "a||b" are
            // skipped. A seal shared by several handover lists is shown and stored once, but it
            // stays in each list's binding.
            String[] sealings = model.getSealNum().split("\\|");
            ArrayList<String> listSealingtemp = new ArrayList<>();
            if (sealings != null && sealings.length > 0) {
                for (String sealing : sealings) {
                    if (!"".equals(sealing)) {
                        listSealingtemp.add(sealing);
                        if (isExist(sealing, lvSealingListView) < 0) {
                            lvSealingListView.addRecord(new CommonBindColumn(sealing));
                            TmsSealingList.getInstance().insert(sealing, mScanType);
                        }
                        listSealing.add(sealing);
                    }
                }
            }
            bindMap.put(model.getHdvrCd(), listSealingtemp);
        }
        changeMode(SEAL_SCANED);

        positionRealFrgtSum = readyToAdd.size() - 1;
        needAlarm = false;
        RealFrgtSumReqModel realFrgtSumModel = new RealFrgtSumReqModel();
        realFrgtSumModel.setOptBy(Common.UseId);
        realFrgtSumModel.setOptSite(Common.SiteCode);
        realFrgtSumModel.setHdvrCd(readyToAdd.get(0).getHdvrCd());
        showProgress(getString(R.string.searching));
        runEvent(BusinessEventCode.RealFrgtSum, GsonUtil.toJson(realFrgtSumModel));
        etSealing.setText("");
    }

    private void doInEwbsMode(Event event) {
        // Unlike the seal lookup, this path drops all shown rows and this scan type's table rows
        // before showing the new result.
        lvEwbsListView.getLv().clearChoices();
        lvEwbsListView.clear();
        lvSealingListView.clear();
        TmsEwbsListNo.getInstance().delete(mScanType);
        TmsSealingList.getInstance().deleteByScanType(mScanType);
        readyToAdd = (List<EwbsQueryResModel>) event.getReturnParamAtIndex(0);
        bindMap = new HashMap<>();
        // If no result carries a seal number, the user is asked whether to scan manually instead
        // of showing lists that have no seals.
        boolean hasLocked = false;
        for (EwbsQueryResModel model : readyToAdd) {
            if (!TextUtils.isEmpty(model.getSealNum())) {
                hasLocked = true;
                break;
            }
        }
        if (hasLocked == false) {
            showDialog("提示", "未查询到符合条件的数据，\n是否手动扫描?", "否", "是", new TwoButtonsDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogFragment dialog, View v, int which) {
                    if (which == TwoButtonsDialogFragment.Which_Button1) {
                        // With an intent number, only that number is added, as a row without a car
                        // line. Otherwise each result not yet shown is added with an empty
                        // binding.
                        if (!TextUtils.isEmpty(ewbsNo)) {
                            EwbsListNoModel model = new EwbsListNoModel();
                            model.setEWBS_LIST_NO(ewbsNo);
                            model.setSCAN_TYPE(mScanType);
                            model.setSTATUS("0");
                            TmsEwbsListNo.getInstance().insert(model);
                            lvEwbsListView.addRecord(new CommonBindColumn(ewbsNo));
                        } else {
                            for (EwbsQueryResModel model : readyToAdd) {
                                if (isExist(model.getHdvrCd(), lvEwbsListView) < 0) {
                                    TmsEwbsListNo.getInstance().insert(getPackage(model));
                                    lvEwbsListView.addRecord(new CommonBindColumn(model.getHdvrCd(), model.getCarLineNm()));
                                    ArrayList<String> listSealingtemp = new ArrayList<>();
                                    bindMap.put(model.getHdvrCd(), listSealingtemp);
                                }
                            }
                        }
                        changeMode(HANDLY_SCAN);

                    } else {
                        changeMode(NORMAL_MODE);
                        TmsEwbsListNo.getInstance().delete(mScanType);
                        TmsSealingList.getInstance().deleteByScanType(mScanType);
                        lvEwbsListView.clear();
                        lvSealingListView.clear();
                    }
                    // ewbsNo is cleared whichever button is pressed, so later queries list all
                    // results.
                    ewbsNo = "";

                }
            });
            return;
        }
        // Only the result matching the intent number is shown. Its seals are added to the seal
        // list view and to its binding, but they are not written to TmsSealingList.
        if (!TextUtils.isEmpty(ewbsNo)) {
            for (EwbsQueryResModel model : readyToAdd) {
                if (ewbsNo.equals(model.getHdvrCd())) {
                    lvEwbsListView.addRecord(new CommonBindColumn(ewbsNo, model.getCarLineNm()));
                    TmsEwbsListNo.getInstance().insert(getPackage(model));
                    String[] sealings = TextUtils.isEmpty(model.getSealNum()) ? new String[0] : model.getSealNum().split("\\|");
                    ArrayList<String> listSealingtemp = new ArrayList<>();
                    if (sealings != null && sealings.length > 0) {
                        for (String sealing : sealings) {
                            if (!"".equals(sealing)) {
                                listSealingtemp.add(sealing);
                                if (isExist(sealing, lvSealingListView) < 0) {
                                    lvSealingListView.addRecord(new CommonBindColumn(sealing));
                                }
                            }
                        }
                    }
                    bindMap.put(model.getHdvrCd(), listSealingtemp);
                    break;
                }
            }
            changeMode(EWBS_SCANED);


            // A single rate query for that number, with nothing chained after it.
            positionRealFrgtSum = 0;
            needAlarm = false;
            RealFrgtSumReqModel realFrgtSumModel = new RealFrgtSumReqModel();
            realFrgtSumModel.setOptBy(Common.UseId);
            realFrgtSumModel.setOptSite(Common.SiteCode);
            realFrgtSumModel.setHdvrCd(ewbsNo);
            showProgress(getString(R.string.searching));
            runEvent(BusinessEventCode.RealFrgtSum, GsonUtil.toJson(realFrgtSumModel));
            ewbsNo = "";
        } else {
            for (EwbsQueryResModel model : readyToAdd) {
                // The lists were emptied at the top of this method, so this check only skips a
                // handover number that appears more than once within readyToAdd.
                if (isExist(model.getHdvrCd(), lvEwbsListView) < 0) {
                    TmsEwbsListNo.getInstance().insert(getPackage(model));
                    lvEwbsListView.addRecord(new CommonBindColumn(model.getHdvrCd(), model.getCarLineNm()));
                    String[] sealings = TextUtils.isEmpty(model.getSealNum()) ? new String[0] : model.getSealNum().split("\\|");
                    ArrayList<String> listSealingtemp = new ArrayList<>();
                    if (sealings != null && sealings.length > 0) {
                        for (String sealing : sealings) {
                            if (!"".equals(sealing)) {
                                listSealingtemp.add(sealing);
                                if (isExist(sealing, lvSealingListView) < 0) {
                                    lvSealingListView.addRecord(new CommonBindColumn(sealing));
                                }
                            }
                        }
                    }
                    bindMap.put(model.getHdvrCd(), listSealingtemp);
                }
            }
            changeMode(EWBS_SCANED);

            // The chain runs over all results in query order, starting at index 0.
            positionRealFrgtSum = readyToAdd.size() - 1;
            needAlarm = false;
            RealFrgtSumReqModel realFrgtSumModel = new RealFrgtSumReqModel();
            realFrgtSumModel.setOptBy(Common.UseId);
            realFrgtSumModel.setOptSite(Common.SiteCode);
            realFrgtSumModel.setHdvrCd(readyToAdd.get(0).getHdvrCd());
            showProgress(getString(R.string.searching));
            runEvent(BusinessEventCode.RealFrgtSum, GsonUtil.toJson(realFrgtSumModel));
        }
    }

    private void prepareAndUpload(SparseBooleanArray selectedItems) {
        // Builds the upload queue from the checked rows in list order. A list with its own seals
        // is sent with them. A list without seals borrows the seals of the first checked list that
        // has some, whether that list comes before or after it. For example, with A:[], B:[s1],
        // C:[]: A gets no entry at first, B sets the shared list to [s1] and back-fills A, and C
        // then gets [s1].
        readyToUpload = new ArrayList<>();
        mapToUpload = new HashMap<>();
        ArrayList<String> alreadyToUploadSealings = null;
        // Created on first use. continueUpload clears the list and refills it for each request.
        if (ewbsNoDeleteList == null)
            ewbsNoDeleteList = new LinkedList<>();
        for (int i = 0; i < lvEwbsListView.getCount(); i++) {
            if (selectedItems.get(i)) {
                String ewbsNo = lvEwbsListView.getItemValOfI(0, i);
                readyToUpload.add(ewbsNo);
                if (bindMap.get(ewbsNo).size() == 0) {
                    if (alreadyToUploadSealings != null)
                        mapToUpload.put(ewbsNo, alreadyToUploadSealings);
                    continue;
                } else
                    mapToUpload.put(ewbsNo, bindMap.get(ewbsNo));
                if (alreadyToUploadSealings == null) {
                    alreadyToUploadSealings = bindMap.get(ewbsNo);
                    if(readyToUpload.size()>1) {
                        for (int j = 0; j < readyToUpload.size() - 1; j++) {
                            mapToUpload.put(readyToUpload.get(j), alreadyToUploadSealings);
                        }
                    }
                }
            }
        }
        // If no checked list has seals, nothing is sent and progress is dismissed.
        if (alreadyToUploadSealings == null) {
            ToastUtil.showToast(this, "请至少选择一个带车线的交接单");
            dismissProgress();
            return;
        } else {
            continueUpload();
        }
    }

    private void continueUpload() {
        List<String> ewbsNos = new ArrayList<>();
        List<String> sealings = null;
        // An empty queue ends the round. Success is reported, and mode returns to NORMAL_MODE when
        // both lists are empty. If lists remain but no remaining handover list has bound seals,
        // manual scanning is offered.
        if (readyToUpload == null || readyToUpload.size() <= 0) {
            ToastUtil.showToast(this, "上传成功");
            lvEwbsListView.getLv().clearChoices();
            dismissProgress();
            if (lvSealingListView.getCount() == 0 && lvEwbsListView.getCount() == 0) {
                changeMode(NORMAL_MODE);
            }else {
                boolean emptySealing = true;
                for (Map.Entry<String, ArrayList<String>> entry: bindMap.entrySet()) {
                    if (entry.getValue()!= null && entry.getValue().size() > 0){
                        emptySealing=false;
                        break;
                    }
                }
                if (emptySealing) {
                    showDialog("提示", "未查询到符合条件的数据，\n是否手动扫描?", "否", "是", new TwoButtonsDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(DialogFragment dialog, View v, int which) {
                            if (which == TwoButtonsDialogFragment.Which_Button1) {
                                changeMode(HANDLY_SCAN);
                            } else {
                                changeMode(NORMAL_MODE);
                                TmsEwbsListNo.getInstance().delete(mScanType);
                                TmsSealingList.getInstance().deleteByScanType(mScanType);
                                lvEwbsListView.clear();
                                lvSealingListView.clear();
                            }
                        }
                    });
                }
            }
            return;
        }
        // Sends only the head of the queue. The success handler calls back here, so lists go out
        // one request at a time.
        ewbsNos.add(readyToUpload.get(0));
        int position;
        // The row's current position is saved for the success handler. If the row is no longer
        // shown, ewbsNoDeleteList keeps its previous content.
        if ((position = isExist(readyToUpload.get(0), lvEwbsListView)) >= 0) {
            ewbsNoDeleteList.clear();
            ewbsNoDeleteList.add(position);
        }
        sealings = mapToUpload.get(readyToUpload.get(0));
        readyToUpload.remove(0);
        uploadLoad2ScanPlatform(ewbsNos, sealings);
    }
}
