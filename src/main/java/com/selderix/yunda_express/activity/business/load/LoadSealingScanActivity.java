/*
 * Pairs handover-list numbers (交接单号) with seal numbers (封签号) for sealing (scan type "26") or
 * unsealing ("27"), with the type read from the intent extra keyed by TAG. Scans and button taps
 * go to addEwbsListNo and addSealing. These either accept a value locally, check it against sets
 * cached from an earlier server answer, or start an EwbsQuery event. onEventRunSuccess and
 * onEventRunFailed then fill both screen lists and the TmsEwbsListNo and TmsSealingList tables,
 * and switch the mode field that locks list and seal input against each other. When sealing, each
 * accepted list number is followed by RealFrgtSum queries that can raise an alarm dialog. The
 * upload button sends both lists as JSON, and the SealingUpload success resets tables, lists and
 * mode together.
 */
package com.selderix.yunda_express.activity.business.load;

import android.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.db.dbhelper.TmsEwbsListNo;
import com.selderix.yunda_express.db.dbhelper.TmsSealingList;
import com.selderix.yunda_express.model.EwbsListNoModel;
import com.selderix.yunda_express.model.EwbsQueryReqModel;
import com.selderix.yunda_express.model.EwbsQueryResModel;
import com.selderix.yunda_express.model.RealFrgtSumModel;
import com.selderix.yunda_express.model.RealFrgtSumReqModel;
import com.selderix.yunda_express.model.SealingListDbModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.SealCarReqEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.UnbindCarReqEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbsListNoResEntity;
import com.selderix.yunda_express.util.DialogUtils;
import com.selderix.yunda_express.util.GsonUtil;
import com.selderix.yunda_express.util.SoundUtil;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.EditTextDialog;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 装车封签扫描
 */
public class LoadSealingScanActivity extends BaseScanActivity {


    /**
     * Besides prefixing log lines, TAG is the intent extra key from which initUI reads the scan
     * type.
     */
    public static final String TAG = "[LoadSealingScanActivity]";
    // 正常查询模式
    public static final int NORMAL_MODE = 0;
    // 查询封签模式
    public static final int SEAL_SCANED = 1;
    // 查询交接单模式
    public static final int EWBS_SCANED = 2;
    // 手动扫描模式
    public static final int HANDLY_SCAN = 3;

    /**
     * Holds one of the four mode constants. Only changeMode writes it, and it decides whether an
     * add is handled locally, checked against a cached set or sent to the server.
     */
    int mode;
    /**
     * Number of readyToAdd records still waiting for a RealFrgtSum query. At 0, the current reply
     * is the last one of the chain.
     */
    int position;
    /**
     * Set when a RealFrgtSum reply reports getSetlWgtStowRate below 70, and reset to false before
     * each new chain of queries starts.
     */
    boolean needAlarm;


    /**
     * Scan type from the intent: "26" seals and "27" unseals, as the upload branches show. It is
     * also the key under which both local tables store and delete rows.
     */
    private String mScanType;
    EditText etEwbs;
    Button btnEwbsAdd;
    Button btnEwbsDelete;
    TitlesListView lvEwbsListView;
    TextView tvEwbsCount;
    EditText etSealing;
    Button btnSealingAdd;
    Button btnSealingDelete;
    TitlesListView lvSealingListView;
    /**
     * Records from the last seal query handled in doInSealMode or list query handled in
     * doInEwbsMode. The RealFrgtSum chain walks it by position.
     */
    List<EwbsQueryResModel> readyToAdd;
    /**
     * List numbers from the records of the last list query. In EWBS_SCANED mode, a further list
     * number is accepted only if it is in this set.
     */
    Set<String> listEwbsNo;
    /**
     * Seal numbers split out of the records of the last seal query. In SEAL_SCANED mode, a further
     * seal is accepted only if it is in this set.
     */
    Set<String> listSealing;


    @Override
    protected void initUI() {
        // Binding must come first, because every following line uses the bound widgets.
        ButterKnife.bind(this);
        this.onInitTitlesListViews(lvEwbsListView, "交接单号");
        this.onInitTitlesListViews(lvSealingListView, "封签号");
        showRightButton(true, "上传");
        tvEwbsCount.setText(getString(R.string.Sealing_Scan_Count, 0));
        // The scan type has to be read before the title choice below, which calls equals on it.
        mScanType = getIntent().getStringExtra(TAG);
        btnEwbsAdd.setText("确定");
        btnEwbsDelete.setText("删除");
        btnSealingAdd.setText("确定");
        btnSealingDelete.setText("删除");
        changeMode(NORMAL_MODE);
        // Any scan type other than "26", including "27", gets the unload scan title.
        if (mScanType.equals("26")) {
            setTitle(getString(R.string.Sealing_Scan_Title));
        } else {
            setTitle(getString(R.string.UnloadMenu_Label_Scan));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_sealing_scan;
    }

    @Override
    protected void initValue() {
        // Registers the event codes this screen listens for. Their results arrive in
        // onEventRunSuccess and onEventRunFailed below.
        registerCodeForEventListener(BusinessEventCode.MissionNum);
        registerCodeForEventListener(BusinessEventCode.SealingUpload);
        registerCodeForEventListener(BusinessEventCode.RealFrgtSum);
        registerCodeForEventListener(BusinessEventCode.EwbsCheck);
        registerCodeForEventListener(BusinessEventCode.EwbsQuery);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the switch dispatches the four buttons by
        // id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnEwbsAdd:
                // The two query paths lock each other out: after a seal query has filled the
                // lists, list-number adds are refused, and seal adds are refused after a list
                // query.
                if (mode == SEAL_SCANED) {
                    ToastUtil.showToast(this, "已查询封签号，无法查询交接单号");
                    return;
                }
                addEwbsListNo();
                break;
            case R.id.btnEwbsDelete:
                deleteEwbsListNo();
                break;
            case R.id.btnSealingAdd:
                if (mode == EWBS_SCANED) {
                    ToastUtil.showToast(this, "已查询交接单号，无法查询封签号");
                    return;
                }
                addSealing();
                break;
            case R.id.btnSealingDelete:
                deleteSealing();
                break;
        }
    }

    private void deleteSealing() {
        // getChoicePostion returns -1 when no row is selected, so a delete without a selection
        // only shows an error.
        int postion = lvSealingListView.getChoicePostion();
        if (postion == -1) {
            ToastUtil.showError(this, getString(R.string.Sealing_Scan_Sealing_Delete));
            return;
        }
        // The row leaves the screen only if the table delete succeeded, so a failed delete keeps
        // it visible.
        if (TmsSealingList.getInstance().deleteBySealing(lvSealingListView.getItemValOfI(0, postion))) {
            lvSealingListView.remove(postion);//从界面移除删除的条目
        }
        //切换模式
        if (lvSealingListView.getCount() == 0 && mode != HANDLY_SCAN) {
            // Removing the last seal outside manual mode undoes the pairing: the mode goes back to
            // normal and this scan type's list numbers are removed from both the table and the
            // screen. In manual mode the list numbers stay.
            changeMode(NORMAL_MODE);
            //删除数据库中该扫描类型的交接单号
            TmsEwbsListNo.getInstance().delete(mScanType);
            //清空界面
            lvEwbsListView.clear();
        }
    }

    /**
     * 点击新增封签号响应事件
     */
    private void addSealing() {
        String sealing = etSealing.getText().toString();
        // A seal must be non-empty and exactly 13 characters long. For example, a 12-character
        // scan is rejected here, before any duplicate check.
        if (TextUtils.isEmpty(sealing)) {
            ToastUtil.showError(this, getString(R.string.Sealing_Scan_Sealing_Tips));
            return;
        }
        if (sealing.length() != 13) {
            ToastUtil.showError(this, getString(R.string.Sealing_Scan_Sealing_Length));
            return;
        }
        //判断列表中是否已经存在
        if (isExist(sealing, lvSealingListView) > -1) {
            ToastUtil.showError(this, getString(R.string.Sealing_Scan_Sealing_Exist));
        } else {
            // Unsealing and manual mode store the seal directly without asking the server. The
            // input is cleared even when the table insert fails and nothing is listed.
            if (mScanType.equals("27") || mode == HANDLY_SCAN) { //解封签或手动扫描
                if (TmsSealingList.getInstance().insert(sealing, mScanType)) {
                    lvSealingListView.addRecord(new CommonBindColumn(new String[]{sealing}));
                }
                etSealing.setText("");
            } else if (mode == SEAL_SCANED){
                for (String item : listSealing) {
                    if (item.equals(sealing)) {
                        lvSealingListView.addRecord(new CommonBindColumn(new String[]{sealing}));
                        etSealing.setText("");
                        return;
                    }
                }
                // A seal outside the cached set is refused and the input cleared.
                ToastUtil.showToast(this, "请先上传本次绑定数据，再进行下一轮扫描");
                etSealing.setText("");
            } else {
                //查询服务器
                EwbsQueryReqModel item = new EwbsQueryReqModel(2, 1);
                // Asks the server for the records bound to this seal. The answer reaches the
                // EwbsQuery branch of onEventRunSuccess, which sees the seal number set on the
                // request and calls doInSealMode.
                item.setSealNum(sealing);
                showProgress("查询中...");
                runEvent(BusinessEventCode.EwbsQuery, item);
            }
        }
    }

    /**
     * 判断列表中是否存在相同条目
     */
    private int isExist(String ewbsListNo, TitlesListView myList) {
        // Compares only column 0 of each row. Returns the first matching index, or -1 for an empty
        // list or no match, so callers test either < 0 or == -1.
        if (myList.getCount() == 0) {
            return -1;
        }
        for (int i = 0; i < myList.getCount(); i++) {
            String item = myList.getItemValOfI(0, i);
            if (ewbsListNo.equals(item)) {
                return i;
            }
        }
        return -1;
    }

    // 删除已经选中的交接单号
    private void deleteEwbsListNo() {
        // -1 means no row is selected, and then nothing is deleted.
        int postion = lvEwbsListView.getChoicePostion();
        if (postion == -1) {
            ToastUtil.showError(this, getString(R.string.Sealing_Scan_Ewbs_Delete));
            return;
        }
        String ewbsNo = lvEwbsListView.getItemValOfI(0);
        if (TmsEwbsListNo.getInstance().delete(ewbsNo, mScanType)) {
            lvEwbsListView.remove(postion);//从界面移除删除的条目
        }
        //切换模式
        if (lvEwbsListView.getCount() == 0 && mode != HANDLY_SCAN) {
            // Removing the last list number outside manual mode also clears this scan type's seals
            // from the table and the screen, and returns to normal mode.
            changeMode(NORMAL_MODE);
            //删除数据库中该扫描类型的封签号
            TmsSealingList.getInstance().deleteByScanType(mScanType);
            //清空界面
            lvSealingListView.clear();
        }
        // The count label is refreshed on every path past the selection check, including when the
        // table delete failed.
        tvEwbsCount.setText(getString(R.string.Sealing_Scan_Count, lvEwbsListView.getCount()));
    }

    /**
     * 上传按钮响应
     */
    @Override
    protected void onRightButtonClick(View view) {
        // Both lists must hold at least one row, so an upload with only list numbers or only seals
        // is refused.
        if (lvEwbsListView.getCount() == 0 || lvSealingListView.getCount() == 0) {
            ToastUtil.showError(this, getString(R.string.Sealing_Scan_Upload_Data));
            return;
        }
        showProgress(getString(R.string.uploading));
        // The values uploaded come from column 0 of the screen lists, in display order, not from
        // the tables. This local list hides the field of the same name only within this method.
        List<String> listEwbsNo = new ArrayList<>();
        for (int i = 0; i < lvEwbsListView.getCount(); i++) {
            String ewbsNo = lvEwbsListView.getItemValOfI(0, i);
            listEwbsNo.add(ewbsNo);
        }
        List<String> listSealing = new ArrayList<>();
        for (int i = 0; i < lvSealingListView.getCount(); i++) {
            String sealing = lvSealingListView.getItemValOfI(0, i);
            listSealing.add(sealing);
        }
        // Only types "26" and "27" lead to an upload call.
        if (mScanType.equals("26")) {
            // 26:封签
            uploadLoad2ScanPlatform(listEwbsNo, listSealing);
        } else if (mScanType.equals("27")) {
            // 27:解封签
            uploadUnload2ScanPlatform(listEwbsNo, listSealing);
        }

    }

    // 上传封签
    private void uploadLoad2ScanPlatform(List<String> listEwbsNo, List<String> listSealing) {
        try {
            SealCarReqEntity reqEntity = new SealCarReqEntity();
            reqEntity.transform(mScanType, listEwbsNo, listSealing, "0", null);

            // The request is wrapped in a one-element list before Gson serialises it, so the body
            // sent is a JSON array.
            List<SealCarReqEntity> list = new ArrayList<>();
            list.add(reqEntity);
            String data = new Gson().toJson(list);
            // The answer comes back under SealingUpload. Exceptions while building the request are
            // only logged, and no event is run then.
            runEvent(BusinessEventCode.SealingUpload, data, mScanType);

        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }

    }

    // 解除封签
    private void uploadUnload2ScanPlatform(List<String> listEwbsNo, List<String> listSealing) {
        try {
            UnbindCarReqEntity reqEntity = new UnbindCarReqEntity();
            // Works like the sealing upload but uses UnbindCarReqEntity with an empty string
            // instead of null as the last argument. The result arrives under the same
            // SealingUpload event code.
            reqEntity.transform(mScanType, listEwbsNo, listSealing, "0", "");

            List<UnbindCarReqEntity> list = new ArrayList<>();
            list.add(reqEntity);
            String data = new Gson().toJson(list);
            runEvent(BusinessEventCode.SealingUpload, data, mScanType);

        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }

    }

    /**
     * 返回按钮响应
     */
    @Override
    protected void onLeftButtonClick(View view) {
        // Sends the title bar's back button through the same confirmation as the hardware back
        // key.
        onBackPressed();
    }

    /**
     * 条码扫描
     *
     * @param barcodeType 条码类型
     * @param barcode     扫描原始数据
     */
    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        // The scanned code goes into whichever input has focus and is then handled as if its add
        // button were tapped. If neither input has focus, the scan does nothing here.
        super.onGetBarcode(barcodeType, barcode);
        if (etEwbs.hasFocus()) {
            etEwbs.setText(barcode);
            addEwbsListNo();
        } else if (etSealing.hasFocus()) {
            etSealing.setText(barcode);
            addSealing();
        }
    }

    /**
     * 点击新增交接单号响应事件
     */
    private void addEwbsListNo() {
        String ewbsNo = etEwbs.getText().toString();
        // An empty list number only shows an error. Other scan types pass this check but match
        // neither branch below.
        if (TextUtils.isEmpty(ewbsNo)) {
            ToastUtil.showError(this, getString(R.string.Sealing_Scan_Ewbs_Tips));
            return;
        }

        // Unsealing always asks the server about a new number. With no seal number on the request,
        // the answer is handled by doInHandlyModeEwbs.
        if (mScanType.equals("27")) {
            //判断列表中是否已经存在
            if (isExist(ewbsNo, lvEwbsListView) == -1) {
                showProgress(getString(R.string.searching));
                EwbsQueryReqModel item = new EwbsQueryReqModel(1, 1);
                item.setHdvrCd(ewbsNo);
                runEvent(BusinessEventCode.EwbsQuery, item);
            } else {
                ToastUtil.showError(this, getString(R.string.Sealing_Scan_Ewbs_Exist));
            }

        } else if (mScanType.equals("26")) {

            // For sealing, once a list query has run, a new number is checked against listEwbsNo.
            // Otherwise it is sent to the server.
            if (isExist(ewbsNo, lvEwbsListView) < 0) {
                if (mode == EWBS_SCANED) {
                    for (String item : listEwbsNo) {
                        if (item.equals(ewbsNo)) {
                            // A cached number is added to the screen only. Then one RealFrgtSum
                            // check runs for it, and position 0 means no further queries are
                            // chained.
                            lvEwbsListView.addRecord(new CommonBindColumn(new String[]{ewbsNo}));
                            tvEwbsCount.setText(getString(R.string.Sealing_Scan_Count, lvEwbsListView.getCount()));
                            etEwbs.setText("");

                            position = 0;
                            needAlarm = false;
                            RealFrgtSumReqModel frgtSumReqModel = new RealFrgtSumReqModel();
                            frgtSumReqModel.setOptBy(Common.UseId);
                            frgtSumReqModel.setOptSite(Common.SiteCode);
                            frgtSumReqModel.setHdvrCd(ewbsNo);
                            showProgress(getString(R.string.searching));
                            runEvent(BusinessEventCode.RealFrgtSum, GsonUtil.toJson(frgtSumReqModel));
                            return;
                        }
                    }
                    // A number outside the cached set is refused.
                    ToastUtil.showToast(this, "请先上传本次绑定数据，再进行下一轮扫描");
                    etSealing.setText("");
                } else {
                    showProgress(getString(R.string.searching));
                    // Outside EWBS_SCANED the server is asked. doInEwbsMode handles the answer in
                    // normal mode, and doInHandlyModeEwbs handles it in manual mode.
                    EwbsQueryReqModel item = new EwbsQueryReqModel(2, 1);
                    item.setHdvrCd(ewbsNo);
                    runEvent(BusinessEventCode.EwbsQuery, item);
                }
            } else {
                ToastUtil.showError(this, getString(R.string.Sealing_Scan_Ewbs_Exist));
            }
        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        // Progress is dismissed for every event first. Branches that start another query show it
        // again themselves.
        dismissProgress();

        if (event.getEventCode() == BusinessEventCode.MissionNum) {
            // MissionNum returns a single record. It is stored with status "0" and listed only if
            // the table insert succeeds.
            EwbsListNoResEntity result = (EwbsListNoResEntity) event.getReturnParamAtIndex(0);
            try {
                EwbsListNoModel dbModel = new EwbsListNoModel(result, mScanType);
                dbModel.setSTATUS("0");
                dbModel.setSCAN_TYPE(mScanType);

                if (TmsEwbsListNo.getInstance().insert(dbModel)) {
                    etEwbs.setText("");
                    lvEwbsListView.addRecord(new CommonBindColumn(new String[]{dbModel.getEWBS_LIST_NO()}));
                    tvEwbsCount.setText(getString(R.string.Sealing_Scan_Count, lvEwbsListView.getCount()));
                }
            } catch (Exception e) {
                LogUtil.error(TAG + e.getMessage());
            }

            //check the ewbcode
            if (mScanType.equals("26")) {
                // For sealing, the number's load check runs even when the insert above failed.
                RealFrgtSumReqModel frgtSumReqModel = new RealFrgtSumReqModel();
                frgtSumReqModel.setOptBy(Common.UseId);
                frgtSumReqModel.setOptSite(Common.SiteCode);
                frgtSumReqModel.setHdvrCd(result.getEwbsListNo());
                showProgress(getString(R.string.searching));
                runEvent(BusinessEventCode.RealFrgtSum, GsonUtil.toJson(frgtSumReqModel));
            }
        } else if (event.getEventCode() == BusinessEventCode.SealingUpload) {
            try {
                // For sealing, each listed number is marked in the table with update. For
                // unsealing no update runs, so allSuccess stays true.
                boolean allSuccess = true;// 是否全部成功
                if (mScanType.equals("26")) {
                    for (int i = 0; i < lvEwbsListView.getCount(); i++) {
                        if (!TmsEwbsListNo.getInstance().update(lvEwbsListView.getItemValOfI(0, i), mScanType)) {
                            allSuccess = false;
                        }
                    }
                }
                // If any update failed, nothing is cleared and no toast shows, so lists, tables
                // and mode stay as they were.
                if (allSuccess) {
                    //删除数据库所有的封签号
                    TmsSealingList.getInstance().deleteByScanType(mScanType);
                    //删除数据库所有的交接单号
                    TmsEwbsListNo.getInstance().delete(mScanType);
                    //清空界面
                    lvEwbsListView.clear();
                    lvSealingListView.clear();
                    tvEwbsCount.setText(getString(R.string.Sealing_Scan_Count, 0));
                    // Resetting the mode also lifts the lock between list and seal adds.
                    changeMode(NORMAL_MODE);
                    ToastUtil.showToast(this, "上传成功");
                }
            } catch (Exception e) {
                LogUtil.error(TAG + e.getMessage());
                // The server already answered with success, so an exception during the local
                // cleanup is still reported as a successful upload with a fault note.
                ToastUtil.showToast(this, "上传成功，但程序出故障");
            }
        } else if (event.getEventCode() == BusinessEventCode.RealFrgtSum) {
            RealFrgtSumModel realFrgtSumModel = (RealFrgtSumModel) event.getReturnParamAtIndex(0);
            // A reply below 70 sets needAlarm and ends the chain at once. A null reply, or one at
            // 70 or above, moves on to the next record while position is above 0.
            if (realFrgtSumModel != null && realFrgtSumModel.getSetlWgtStowRate() < 70) {
                needAlarm = true;
            } else {
                if (position > 0) {
                    RealFrgtSumReqModel frgtSumReqModel = new RealFrgtSumReqModel();
                    frgtSumReqModel.setOptBy(Common.UseId);
                    frgtSumReqModel.setOptSite(Common.SiteCode);
                    // Example: with 3 records and position 2 after doInSealMode queried index 0,
                    // this reply queries index 3-2=1 and sets position to 1. The next reply
                    // queries index 3-1=2 and sets position to 0, and the reply after that falls
                    // through to the alarm check.
                    frgtSumReqModel.setHdvrCd(readyToAdd.get(readyToAdd.size() - position).getHdvrCd());
                    position -= 1;
                    runEvent(BusinessEventCode.RealFrgtSum, GsonUtil.toJson(frgtSumReqModel));
                    return;
                }
            }
            try {
                // The alarm plays an error sound and shows a dialog whose two callbacks are empty.
                if (needAlarm) {
                    SoundUtil.getInstance(this).playErrorSound();
                    DialogUtils.showToastDialog(this, getString(R.string.realSumToast), new DialogUtils.IInputDialogListener() {
                        @Override
                        public void onClickLeft(String content) {
                        }

                        @Override
                        public void onClickRight() {
                        }
                    });
                }
            } catch (Exception e) {
                LogUtil.info("服务异常=" + e.getMessage());
                // A failure while sounding or showing the alarm is logged and reported as a failed
                // load query.
                ToastUtil.showToast(this, "装载率查询失败");
            } finally {
                dismissProgress();
            }
        } else if (event.getEventCode() == BusinessEventCode.EwbsQuery) {
            dismissProgress();
            // The branch is chosen by the request that was sent, not by the answer: a non-empty
            // seal number means the request came from addSealing.
            EwbsQueryReqModel reqModel = (EwbsQueryReqModel) event.getParamAtIndex(0);
            //查询封签号
            if (!TextUtils.isEmpty(reqModel.getSealNum())) {
                // Seal answers are used only for sealing outside manual mode. In every other case
                // nothing is done with them.
                if (mode != HANDLY_SCAN && !mScanType.equals("27")) {
                    doInSealMode(event);
                }
                //查询交接单号
            } else {
                // Manual mode and unsealing check the typed number against the answer. Normal
                // sealing uses the records to fill both lists.
                if (mode == HANDLY_SCAN || mScanType.equals("27")) { //手动扫描模式或解封签
                    doInHandlyModeEwbs(event);
                } else {
                    doInEwbsMode(event);
                }
            }
            // The count reflects the list-number list after whichever handler ran.
            tvEwbsCount.setText(getString(R.string.Sealing_Scan_Count, lvEwbsListView.getCount()));
        }
    }
    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        // The first return parameter holds the error text shown to the user. For a sealing
        // EwbsQuery, one exact text offers a switch to manual mode.
        ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
        if (event.getEventCode() == BusinessEventCode.EwbsQuery) {
            if (mScanType.equals("26")) {
                if ("未查询到符合条件的交接单".equals((String) event.getReturnParamAtIndex(0))) {
                    showDialog("提示", "未查询到符合条件的数据，\n是否手动扫描?", "否", "是", new TwoButtonsDialogFragment.OnClickListener() {

                        @Override
                        public void onClick(DialogFragment dialog, View view, int which) {
                            // Button1 enters HANDLY_SCAN, where seals are stored directly and each
                            // list number is checked on its own. The other choice resets to normal
                            // and clears this type's tables and both lists.
                            if (which == TwoButtonsDialogFragment.Which_Button1) {
                                changeMode(HANDLY_SCAN);
                            } else {
                                changeMode(NORMAL_MODE);
                                //数据库所有数据+界面数据清空
                                TmsEwbsListNo.getInstance().delete(mScanType);
                                TmsSealingList.getInstance().deleteByScanType(mScanType);
                                lvEwbsListView.clear();
                                lvSealingListView.clear();
                            }
                        }
                    });
                }
            }
        }
        tvEwbsCount.setText(getString(R.string.Sealing_Scan_Count, lvEwbsListView.getCount()));
    }

    /**
     * 点击返回按钮 提示是否清空当前数据
     */
    @Override
    public void onBackPressed() {
        // The screen closes at once only when find returns null for this scan type and both screen
        // lists are empty.
        if (TmsEwbsListNo.getInstance().find(mScanType) == null && lvEwbsListView.getCount() == 0 && lvSealingListView.getCount() == 0) {
            finish();
            return;
        }
        String scanTips = getString(R.string.Unload_Scan_Back);
        showDialog(getString(R.string.Tips), scanTips, getString(R.string.cancel), getString(R.string.comfirm), new EditTextDialog.OnClickListener() {
            @Override
            public void onClick(DialogFragment dialog, View edt, int which) {
                if (which == EditTextDialog.Which_Button1) {
                    // Leaving with data requires typing a fixed code into the dialog. Then both
                    // tables are emptied through their argument-less delete methods and the screen
                    // closes. A wrong code only shows a toast and stays.
                    if ("159357".equals(((EditText) edt).getText().toString())) { //校验码正确后清空数据并退出
                        if (mScanType.equals("27") || mScanType.equals("26")) {
                            TmsEwbsListNo.getInstance().delete();
                            TmsSealingList.getInstance().delete();
                            finish();
                        }
                    } else {
                        ToastUtil.showToast(LoadSealingScanActivity.this, getString(R.string.Unload_Scan_Code_Wrong));
                    }
                }

            }
        });
    }

    // 初始化列表
    private void initList() {
        // 封签列表
        List<SealingListDbModel> sealingList = TmsSealingList.getInstance().getByScanType(mScanType);
        // 交接单列表
        List<EwbsListNoModel> ewbsLisNoList = TmsEwbsListNo.getInstance().find(mScanType);

        // Rebuilds the screen lists from the tables for this scan type, seals first. Rows are
        // collected first and added with one addRecords call, and a null or empty result adds
        // nothing.
        if (sealingList != null && sealingList.size() > 0) {
            List<TitlesListView.BindColumn> list = new LinkedList<>();
            for (int i = 0; i < sealingList.size(); i++) {
                list.add(new CommonBindColumn(new String[]{sealingList.get(i).getSealing()}));
            }
            lvSealingListView.addRecords(list);
        }

        if (ewbsLisNoList != null && ewbsLisNoList.size() > 0) {
            List<TitlesListView.BindColumn> list = new LinkedList<>();
            for (int i = 0; i < ewbsLisNoList.size(); i++) {
                list.add(new CommonBindColumn(new String[]{ewbsLisNoList.get(i).getEWBS_LIST_NO()}));
            }
            lvEwbsListView.addRecords(list);
        }
    }

    /**
     * Copies a server record into a table row for the current scan type with status "0". The two
     * site codes arrive as ints and are stored as strings.
     */
    private EwbsListNoModel getPackage(EwbsQueryResModel item) {
        EwbsListNoModel model = new EwbsListNoModel();
        model.setEWBS_LIST_NO(item.getHdvrCd());
        model.setEWB_LIST_STATUS(item.getHdvrStatus());
        model.setSITE_CODE(Integer.toString(item.getSndSiteCd()));
        model.setSITE_NAME(item.getSndSiteNm());
        model.setNEXT_SITE_NAME(item.getNxtSiteNm());
        model.setNEXT_SITE_CODE(Integer.toString(item.getNxtSiteCd()));
        model.setCAR_NO(item.getCarLic());
        model.setSCAN_TYPE(mScanType);
        model.setSTATUS("0");
        return model;
    }

    /**
     * Always empties both inputs first. SEAL_SCANED disables list input and list delete, and
     * EWBS_SCANED disables seal input and seal delete. Manual and normal mode enable everything
     * and differ only in the mode value other methods test. A value outside the four constants
     * still clears the inputs but leaves mode unchanged.
     */
    private void changeMode(int mode) {
        etEwbs.setText("");
        etSealing.setText("");
        switch (mode) {
            case SEAL_SCANED:
                etEwbs.setEnabled(false);
                etSealing.setEnabled(true);
                btnSealingDelete.setEnabled(true);
                btnEwbsDelete.setEnabled(false);
                this.mode = mode;
                break;
            case EWBS_SCANED:
                etEwbs.setEnabled(true);
                etSealing.setEnabled(false);
                btnSealingDelete.setEnabled(false);
                btnEwbsDelete.setEnabled(true);
                this.mode = mode;
                break;
            case HANDLY_SCAN:
                etEwbs.setEnabled(true);
                etSealing.setEnabled(true);
                btnEwbsDelete.setEnabled(true);
                btnSealingDelete.setEnabled(true);
                this.mode = mode;
                break;
            case NORMAL_MODE:
                etEwbs.setEnabled(true);
                etSealing.setEnabled(true);
                btnEwbsDelete.setEnabled(true);
                btnSealingDelete.setEnabled(true);
                this.mode = mode;
                break;
        }
    }

    /**
     * Handles a seal query in sealing. The typed seal goes to the screen and the table, every
     * returned record is stored and listed, and the seals those records carry are gathered into
     * listSealing for later seal checks. It then starts the load-check chain over all records. The
     * input is cleared last because the lines above read the seal from it.
     */
    private void doInSealMode(Event event) {
        readyToAdd = (List<EwbsQueryResModel>) event.getReturnParamAtIndex(0);
        lvSealingListView.addRecord(new CommonBindColumn(new String[]{etSealing.getText().toString().trim()}));
        TmsSealingList.getInstance().insert(etSealing.getText().toString().trim(), mScanType);
        listSealing = new HashSet<>();
        for (EwbsQueryResModel item : readyToAdd) {
            TmsEwbsListNo.getInstance().insert(getPackage(item));
            lvEwbsListView.addRecord(new CommonBindColumn(new String[]{item.getHdvrCd()}));
            // Splits on the pipe character and skips empty pieces. For example, "S1||S2" gives S1,
            // an empty piece that is skipped, and S2.
            String[] sealingArray = item.getSealNum().split("\\|");
            if (sealingArray != null && sealingArray.length > 0) {
                for (String sealNum : sealingArray) {
                    if (!"".equals(sealNum)) {
                        listSealing.add(sealNum);
                    }
                }
            }
        }
        changeMode(SEAL_SCANED);
        // position = size - 1 lets the chain cover every record: index 0 is queried here and the
        // rest from the RealFrgtSum success branch.
        position = readyToAdd.size() - 1;
        needAlarm = false;
        RealFrgtSumReqModel frgtSumReqModel = new RealFrgtSumReqModel();
        frgtSumReqModel.setOptBy(Common.UseId);
        frgtSumReqModel.setOptSite(Common.SiteCode);
        frgtSumReqModel.setHdvrCd(readyToAdd.get(0).getHdvrCd());
        showProgress(getString(R.string.searching));
        runEvent(BusinessEventCode.RealFrgtSum, GsonUtil.toJson(frgtSumReqModel));
        etSealing.setText("");

    }

    /**
     * 返回结果存在（用来更新交接单）
     */
    private void doInEwbsMode(Event event) {
        boolean addOkWithBounds;
        readyToAdd = (List<EwbsQueryResModel>) event.getReturnParamAtIndex(0);
        addOkWithBounds = false;
        for (EwbsQueryResModel item : readyToAdd) {
            // The answer counts only if at least one record carries seal numbers. Otherwise the
            // same manual-mode choice as in onEventRunFailed is offered and nothing is stored.
            if (!TextUtils.isEmpty(item.getSealNum())) {
                addOkWithBounds = true;
                break;
            }
        }
        if (!addOkWithBounds) {
            showDialog("提示", "未查询到符合条件的数据，\n是否手动扫描?", "否", "是", new TwoButtonsDialogFragment.OnClickListener() {

                @Override
                public void onClick(DialogFragment dialog, View view, int which) {
                    if (which == TwoButtonsDialogFragment.Which_Button1) {
                        changeMode(HANDLY_SCAN);
                    } else {
                        changeMode(NORMAL_MODE);
                        //数据库所有数据+界面数据清空
                        TmsEwbsListNo.getInstance().delete(mScanType);
                        TmsSealingList.getInstance().deleteByScanType(mScanType);
                        lvEwbsListView.clear();
                        lvSealingListView.clear();
                    }
                }
            });
            return;
        }
        // The typed number is listed and stored as a bare row holding only the number and the scan
        // type, before the returned records are stored through getPackage.
        lvEwbsListView.addRecord(new CommonBindColumn(new String[]{etEwbs.getText().toString().trim()}));
        EwbsListNoModel model = new EwbsListNoModel();
        model.setEWBS_LIST_NO(etEwbs.getText().toString().trim());
        model.setSCAN_TYPE(mScanType);
        TmsEwbsListNo.getInstance().insert(model);

        listEwbsNo = new HashSet<>();
        for (EwbsQueryResModel item : readyToAdd) {
            TmsEwbsListNo.getInstance().insert(getPackage(item));
            listEwbsNo.add(item.getHdvrCd());
            // An empty seal string gives an empty array. Seals already on screen and empty pieces
            // are skipped, so a seal shared by two records is added once.
            String[] sealingArray = TextUtils.isEmpty(item.getSealNum()) ? new String[0] : item.getSealNum().split("\\|");
            if (sealingArray != null && sealingArray.length > 0) {
                for (String sealNum : sealingArray) {
                    if (isExist(sealNum, lvSealingListView) < 0 && !"".equals(sealNum)) {
                        lvSealingListView.addRecord(new CommonBindColumn(new String[]{sealNum}));
                        TmsSealingList.getInstance().insert(sealNum, mScanType);
                    }
                }
            }
        }
        changeMode(EWBS_SCANED);
        // Only sealing runs the load check, with position 0, so just the typed number is queried.
        // The input is cleared only in this branch.
        if (mScanType.equals("26")) {
            position = 0;
            needAlarm = false;
            RealFrgtSumReqModel frgtSumReqModel = new RealFrgtSumReqModel();
            frgtSumReqModel.setOptBy(Common.UseId);
            frgtSumReqModel.setOptSite(Common.SiteCode);
            frgtSumReqModel.setHdvrCd(model.getEWBS_LIST_NO());
            showProgress(getString(R.string.searching));
            runEvent(BusinessEventCode.RealFrgtSum, GsonUtil.toJson(frgtSumReqModel));
            etEwbs.setText("");
        }
    }

    private void doInHandlyModeEwbs(Event event) {
        EwbsQueryReqModel reqModel = (EwbsQueryReqModel) event.getParamAtIndex(0);
        List<EwbsQueryResModel> ewbsQueryResModels = (List<EwbsQueryResModel>) event.getReturnParamAtIndex(0);
        // A null or empty answer only shows a toast, and nothing is stored.
        if (ewbsQueryResModels == null || ewbsQueryResModels.size() == 0) {
            ToastUtil.showToast(this, "未查询到符合条件的交接单号");
        } else {
            if (mScanType.equals("26")) {
                // Only the first record's status decides: sealing refuses a number whose status is
                // not 0, and unsealing refuses one whose status is 0.
                if (ewbsQueryResModels.get(0).getHdvrStatus() != 0) {
                    ToastUtil.showToast(this, "该交接单号已发");
                    return;
                }
            } else if (mScanType.equals("27")) {
                if (ewbsQueryResModels.get(0).getHdvrStatus() == 0) {
                    ToastUtil.showToast(this, "该交接单号未发");
                    return;
                }
            }
            boolean noFound = true;
            // The typed number is stored from the first record with the same number. If none
            // matches, a bare row with status "0" is stored below.
            for (EwbsQueryResModel queryResModel : ewbsQueryResModels) {
                if (reqModel.getHdvrCd().equals(queryResModel.getHdvrCd())) {
                    lvEwbsListView.addRecord(new CommonBindColumn(new String[]{reqModel.getHdvrCd()}));
                    TmsEwbsListNo.getInstance().insert(getPackage(queryResModel));
                    noFound = false;
                    break;
                }
            }
            if (noFound) {
                EwbsListNoModel model = new EwbsListNoModel();
                model.setEWBS_LIST_NO(reqModel.getHdvrCd());
                model.setSCAN_TYPE(mScanType);
                model.setSTATUS("0");
                lvEwbsListView.addRecord(new CommonBindColumn(new String[]{reqModel.getHdvrCd()}));
                TmsEwbsListNo.getInstance().insert(model);
            }
            // For sealing, a single load check for the typed number follows.
            if (mScanType.equals("26")) {
                //check the ewbcode
                position = 0;
                needAlarm = false;
                RealFrgtSumReqModel frgtSumReqModel = new RealFrgtSumReqModel();
                frgtSumReqModel.setOptBy(Common.UseId);
                frgtSumReqModel.setOptSite(Common.SiteCode);
                frgtSumReqModel.setHdvrCd(reqModel.getHdvrCd());
                showProgress(getString(R.string.searching));
                runEvent(BusinessEventCode.RealFrgtSum, GsonUtil.toJson(frgtSumReqModel));
            }
        }
    }

    /**
     * Applies the same status check as doInHandlyModeEwbs to a seal query, using the first record
     * only. If it passes, the seal from the request is listed and stored for this scan type.
     */
    private void doInHandlyModeSeal(Event event) {
        EwbsQueryReqModel reqModel = (EwbsQueryReqModel) event.getParamAtIndex(0);
        List<EwbsQueryResModel> ewbsQueryResModels = (List<EwbsQueryResModel>) event.getReturnParamAtIndex(0);
        if (ewbsQueryResModels == null || ewbsQueryResModels.size() == 0) {
            ToastUtil.showToast(this, "未查询到符合条件的交接单号");
        } else {
            if (mScanType.equals("26")) {
                if (ewbsQueryResModels.get(0).getHdvrStatus() != 0) {
                    ToastUtil.showToast(this, "该封签号已发");
                    return;
                }
            } else if (mScanType.equals("27")) {
                if (ewbsQueryResModels.get(0).getHdvrStatus() == 0) {
                    ToastUtil.showToast(this, "该封签号未发");
                    return;
                }
            }
            lvSealingListView.addRecord(new CommonBindColumn(new String[]{reqModel.getSealNum()}));
            TmsSealingList.getInstance().insert(reqModel.getSealNum(), mScanType);
        }
    }
}
