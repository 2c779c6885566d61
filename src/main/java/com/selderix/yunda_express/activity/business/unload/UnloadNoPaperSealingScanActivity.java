/*
 * Runs an unload scan screen that collects seal numbers, turns each one into handover numbers
 * through an EwbsQuery event, and uploads both lists with scan type "27". A scanned or typed seal
 * passes through addSealing to the query. onEventRunSuccess then adds the seal and any new
 * handover numbers to the two list views, stores the new rows in the TmsEwbsListNo table and
 * records the binding in sealingToEwbs, which deleteSealing uses to remove rows later. When a seal
 * lookup finds nothing, a dialog lets the user query by station code, picked in
 * LoadStationActivity and returned through onActivityResult, or by handover number. The right
 * title button uploads both lists as JSON through SealingUpload; on success it updates each stored
 * row and closes the screen.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.device.ScanManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.activity.basicdata.LoadStationActivity;
import com.selderix.yunda_express.db.dbhelper.TmsEwbsListNo;
import com.selderix.yunda_express.model.EwbsListNoModel;
import com.selderix.yunda_express.model.EwbsQueryReqModel;
import com.selderix.yunda_express.model.EwbsQueryResModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.UnbindCarReqEntity;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Actions;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.EditTextDialog;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnloadNoPaperSealingScanActivity extends BaseScanActivity {
    public static String TAG = "[UnloadNoPaperSealingScanActivity]";

    boolean needAlarm;

    EditText etSealing;
    Button btnSealingAdd;
    Button btnSealingDelete;
    TitlesListView lvSealingListView;
    TitlesListView lvEwbsListView;


    /**
     * Set to "27" in initValue. It is sent with the upload, written into each stored row, and
     * passed to find, update and delete to select rows of this scan type.
     */
    String mScanType;
    Activity mContext;
    EditTextDialog dialog;


    /**
     * Result of the EwbsQuery being processed, cleared once stored; onEventRunFailed deletes these
     * numbers from the local table again.
     */
    List<EwbsQueryResModel> readyToAdd;
    /**
     * Seal most recently sent for lookup. A reply to a lookup by station or handover number and
     * onActivityResult bind their handover numbers to it; a seal lookup's reply takes its seal
     * from the request.
     */
    String sealing;
    /**
     * Maps each seal in the seal list to every handover number its reply returned. One handover
     * number can sit under several seals, while the handover list view shows it only once.
     */
    Map<String, List<String>> sealingToEwbs;

    /**
     * The query dialog from showQueryDialog. While it is showing, barcodes do not reach the seal
     * field and a returned station does not open a second dialog.
     */
    private Dialog dialog1 = null;
    /**
     * Holds each query result whose handover number was newly added to the list view; entries are
     * appended and never removed here.
     */
    List<EwbsQueryResModel> allEwbList = new ArrayList<>();

    @Override
    protected void initValue() {
        mScanType = "27";
        // Registering both codes lets onEventRunSuccess and onEventRunFailed receive the results
        // of the upload and query events this screen runs.
        registerCodeForEventListener(BusinessEventCode.SealingUpload);
        registerCodeForEventListener(BusinessEventCode.EwbsQuery);
        sealingToEwbs = new HashMap<>();
        mContext = this;
    }


    @Override
    protected void initUI() {
        super.initUI();
        setTitle(this.getString(R.string.UnloadMenu_Label_Scan));
        btnSealingAdd.setText("确定");
        btnSealingDelete.setText("删除");
        // Each list view has a single column, so rows are read back everywhere with
        // getItemValOfI(0, i).
        onInitTitlesListViews(lvEwbsListView, "交接单号");
        onInitTitlesListViews(lvSealingListView, "封签号");
        showRightButton(true, "上传");
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; this screen then acts only on its own two
        // buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnSealingAdd:
                addSealing();
                break;
            case R.id.btnSealingDelete:
                deleteSealing();
                break;
        }
    }

    /**
     * Removes the selected seal and, for each bound handover number not bound to another seal, the
     * first matching row in the handover list.
     */
    private void deleteSealing() {
        // -1 means no row is selected.
        int index = lvSealingListView.getChoicePostion();
        if (index == -1) {
            ToastUtil.showError(this, getString(R.string.Sealing_Scan_Sealing_Delete));
            return;
        }
        // The seal value is read before the row is removed, because it is the key into
        // sealingToEwbs.
        String sealing = lvSealingListView.getItemValOfI(0, index);
        lvSealingListView.remove(index);
        List<String> ewbsList = sealingToEwbs.get(sealing);
        if (ewbsList != null && ewbsList.size() != 0) {
            for (String ewbs : ewbsList) {
                // A handover number shared with another seal keeps its row; see
                // isBoundToOtherSealing.
                if (isBoundToOtherSealing(ewbs, sealing)) {
                    continue;
                }
                // Only the first matching row is removed, and the break stops the loop before
                // indexes shift.
                for (int i = 0; i < lvEwbsListView.getCount(); i++) {
                    if (!TextUtils.isEmpty(ewbs) && ewbs.equals(lvEwbsListView.getItemValOfI(0, i))) {
                        lvEwbsListView.remove(i);
                        break;
                    }
                }
            }
            // The mapping is dropped in both branches, so a seal that is added again starts with
            // no bindings.
            sealingToEwbs.remove(sealing);
        } else {
            sealingToEwbs.remove(sealing);
            ToastUtil.showToast(this, "删除成功，该封签号没有绑定任何交接单号");
        }
    }

    /**
     * Returns true when any seal other than sealing still lists ewbs. Example: with {A:[X],
     * B:[X,Y]}, deleting B keeps X because A lists it, and removes Y.
     */
    private boolean isBoundToOtherSealing(String ewbs, String sealing) {
        for (Map.Entry<String, List<String>> entry : sealingToEwbs.entrySet()) {
            if (!entry.getKey().equals(sealing) && entry.getValue() != null && entry.getValue().contains(ewbs)) {
                return true;
            }
        }
        return false;
    }

    private void addSealing() {
        // The seal is kept in a field so that the reply handler, the failure handler and
        // onActivityResult can use it after the input box is cleared.
        sealing = etSealing.getText().toString();
        if (TextUtils.isEmpty(sealing)) {
            ToastUtil.showError(this, getString(R.string.Sealing_Scan_Sealing_Tips));
            return;
        }
        // The seal must be exactly 13 characters; an input of 12 or 14 is rejected before any
        // query is sent.
        if (sealing.length() != 13) {
            ToastUtil.showError(this, getString(R.string.Sealing_Scan_Sealing_Length));
            return;
        }
        // Only seals already added by a successful reply are in this list, so a seal still waiting
        // for its reply is not caught as a duplicate.
        if (isExist(sealing, lvSealingListView) > -1) {
            ToastUtil.showError(this, getString(R.string.Sealing_Scan_Sealing_Exist));
            return;
        }
        EwbsQueryReqModel model = new EwbsQueryReqModel(1, 1);
        model.setSealNum(sealing);
        // TAG is the callback marker that onEventRunSuccess checks before it handles the reply.
        runEvent(BusinessEventCode.EwbsQuery, model, TAG);
        showProgress("请稍等...");
        etSealing.setText("");
    }

    private int isExist(String code, TitlesListView titlesListView) {
        if (titlesListView.getCount() == 0) {
            return -1;
        }
        for (int i = 0; i < titlesListView.getCount(); ++i) {
            if (code.equals(titlesListView.getItemValOfI(0, i))) {
                return i;
            }
        }
        return -1;
    }


    @Override
    protected void onRightButtonClick(View v) {
        // Upload needs at least one row in each list.
        if (lvEwbsListView.getCount() == 0 || lvSealingListView.getCount() == 0) {
            ToastUtil.showError(this, getString(R.string.Sealing_Scan_Upload_Data));
            return;
        }
        showProgress(getString(R.string.uploading));
        // Both lists are collected from column 0 in display order.
        List<String> ewbsList = new ArrayList<>();
        for (int i = 0; i < lvEwbsListView.getCount(); i++) {
            ewbsList.add(lvEwbsListView.getItemValOfI(0, i));
        }
        List<String> sealingList = new ArrayList<>();
        for (int i = 0; i < lvSealingListView.getCount(); i++) {
            sealingList.add(lvSealingListView.getItemValOfI(0, i));
        }
        uploadUnload2ScanPlatform(ewbsList, sealingList);
    }

    @Override
    protected void onLeftButtonClick(View v) {
        onBackPressed();
    }

    private void uploadUnload2ScanPlatform(List<String> ewbsList, List<String> sealingList) {
        try {
            UnbindCarReqEntity unbindCarReq = new UnbindCarReqEntity();
            unbindCarReq.transform(mScanType, ewbsList, sealingList, "0", "");
            List<UnbindCarReqEntity> unbindCarReqList = new ArrayList<>();
            unbindCarReqList.add(unbindCarReq);
            // The request is sent as a one-element JSON array, with mScanType passed as the
            // event's extra argument instead of TAG.
            String json = new Gson().toJson(unbindCarReqList);
            runEvent(BusinessEventCode.SealingUpload, json, mScanType);
        } catch (Exception e) {
            // Exceptions while building or sending the request are logged and not rethrown.
            LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
        }

    }

    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        // Barcodes are ignored while the query dialog is showing. Otherwise the code is written
        // into the seal box and goes through the same checks as typed input.
        if (dialog1 == null || !dialog1.isShowing()) {
            etSealing.setText(barcode);
            addSealing();
        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.SealingUpload) {
            dismissProgress();
            try {
                boolean successFlg = true;
                // mScanType is "27" from initValue, so the stored rows are always updated here.
                if (mScanType.equals("27")) {
                    for (int i = 0; i < lvEwbsListView.getCount(); i++) {
                        // If any row's update returns false, successFlg becomes false and the
                        // screen stays open without a success message.
                        if (!TmsEwbsListNo.getInstance().update(lvEwbsListView.getItemValOfI(0, i), mScanType)) {
                            successFlg = false;
                        }
                    }
                }
                if (successFlg) {
                    ToastUtil.showToast(this, "上传成功");
                    finish();
                }
            } catch (Exception e) {
                LogUtil.error(TAG + e.getMessage());
            }
        } else if (event.getEventCode() == BusinessEventCode.EwbsQuery) {
            dismissProgress();
            // Return parameter 1 echoes the marker given to runEvent, so replies to queries run
            // with another marker are skipped.
            String callback = (String) event.getReturnParamAtIndex(1);
            if (!TAG.equals(callback)) {
                return;
            }
            // The result is held in a field until it is stored, so a failure in the meantime can
            // delete its rows again.
            readyToAdd = (List<EwbsQueryResModel>) event.getReturnParamAtIndex(0);
            EwbsQueryReqModel request = (EwbsQueryReqModel) event.getParamAtIndex(0);
            // A seal lookup carries its own seal. A station or handover lookup from the dialog
            // carries none, so the seal last sent by addSealing is used. Example: the lookup for
            // seal S finds nothing, the user queries by station, and that reply binds its handover
            // numbers to S.
            String querySealing = TextUtils.isEmpty(request.getSealNum()) ? sealing : request.getSealNum();

            //直接添加封签
            lvSealingListView.addRecord(new CommonBindColumn(new String[]{querySealing}));

            // list keeps every returned number, including ones already shown, so deleteSealing
            // knows all of this seal's bindings. Only numbers not yet in the list view are
            // inserted into the table and shown.
            List<String> list = new ArrayList<>();
            for (EwbsQueryResModel model : readyToAdd) {
                list.add(model.getHdvrCd());
                if (isExist(model.getHdvrCd(), lvEwbsListView) < 0) {
                    TmsEwbsListNo.getInstance().insert(getPackage(model));
                    allEwbList.add(model);
                    lvEwbsListView.addRecord(new CommonBindColumn(new String[]{model.getHdvrCd()}));
                }
            }
            // put replaces any earlier binding stored under the same seal.
            sealingToEwbs.put(querySealing, list);
            // Clearing marks the result as stored, so later failures do not delete these rows.
            readyToAdd = null;

        }
    }


    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        // Runs for any failed event, undoing the local inserts of a query result not fully stored.
        if (readyToAdd != null && readyToAdd.size() != 0) {
            for (EwbsQueryResModel model : readyToAdd) {
                TmsEwbsListNo.getInstance().delete(model.getHdvrCd(), mScanType);
            }
            readyToAdd.clear();
            sealingToEwbs.remove(sealing);
        }
        if (event.getEventCode() == BusinessEventCode.EwbsQuery) {
            String mes = (String) event.getReturnParamAtIndex(0);
            // Only this exact message opens the query dialog, with an empty station code, and
            // returns before the error toast.
            if ("未查询到符合条件的交接单".equals(mes)) {
                ToastUtil.showToast(this, mes + ",可通过交接单的上一站进行查询");
                showQueryDialog("");
                return;
            }
        }
        ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
    }


    @Override
    public void onBackPressed() {
        // Leaving asks for a code when the table holds rows of this scan type or either list has
        // rows.
        if (TmsEwbsListNo.getInstance().find(mScanType) != null || lvEwbsListView.getCount() != 0 || lvSealingListView.getCount() != 0) {
            this.showDialog(this.getString(R.string.Tips), this.getString(R.string.Unload_Scan_Back), this.getString(R.string.cancel), this.getString(R.string.comfirm), new EditTextDialog.OnClickListener() {

                @Override
                public void onClick(DialogFragment dialog, View v, int which) {
                    // For button 1, v is the dialog's text field. Its text must equal a fixed code
                    // before the screen can close.
                    if (which == EditTextDialog.Which_Button1) {
                        EditText editText = (EditText) v;
                        String pwd = editText.getText().toString();
                        if ("159357".equals(pwd)) {
                            // With mScanType "27" the first test holds, so the screen finishes
                            // without calling delete(). For any other type, delete() runs and the
                            // screen finishes only if it succeeds and the type is "26".
                            if (UnloadNoPaperSealingScanActivity.this.mScanType.equals("27") || (TmsEwbsListNo.getInstance().delete() && UnloadNoPaperSealingScanActivity.this.mScanType.equals("26"))) {
                                UnloadNoPaperSealingScanActivity.this.finish();
                            }
                        } else {
                            ToastUtil.showToast(UnloadNoPaperSealingScanActivity.this, UnloadNoPaperSealingScanActivity.this.getString(R.string.Unload_Scan_Code_Wrong));
                        }
                    }
                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For result code 10002, a non-empty handover number in Actions.EWBNO is shown in the
        // handover list and bound to the current seal, which is also added to the seal list. No
        // table row is inserted on this path.
        if (resultCode == 10002) {
            String ewbNo = data.getStringExtra(Actions.EWBNO);
            if (!TextUtils.isEmpty(ewbNo)) {
                lvSealingListView.addRecord(new CommonBindColumn(new String[]{sealing}));
                lvEwbsListView.addRecord(new CommonBindColumn(new String[]{ewbNo}));
                List<String> list = new ArrayList<>();
                list.add(ewbNo);
                sealingToEwbs.put(sealing, list);

            }
        } else if (resultCode == RESULT_OK) {
            // The station code comes from the picker that the dialog's station field opens. The
            // station name is read but not used.
            Bundle mData = data.getExtras();
            String code = mData.getString("stationCode");
            mData.getString("stationName");
            if (dialog1 == null || !dialog1.isShowing()) {
                // The query dialog is reopened with the chosen code already filled in.
                showQueryDialog(code);
            }
        } else {
            // Any other result turns scanner output back on, which showQueryDialog had switched
            // off.
            setScaner(true);
        }
    }

    /**
     * Builds the table row for one query result. Site codes are int values written as strings, the
     * scan type is mScanType and the status is "0".
     */
    private EwbsListNoModel getPackage(EwbsQueryResModel model) {
        EwbsListNoModel tmsEwbsListNo = new EwbsListNoModel();
        tmsEwbsListNo.setEWBS_LIST_NO(model.getHdvrCd());
        tmsEwbsListNo.setEWB_LIST_STATUS(model.getHdvrStatus());
        tmsEwbsListNo.setSITE_CODE(Integer.toString(model.getSndSiteCd()));
        tmsEwbsListNo.setSITE_NAME(model.getSndSiteNm());
        tmsEwbsListNo.setNEXT_SITE_NAME(model.getNxtSiteNm());
        tmsEwbsListNo.setNEXT_SITE_CODE(Integer.toString(model.getNxtSiteCd()));
        tmsEwbsListNo.setCAR_NO(model.getCarLic());
        tmsEwbsListNo.setSCAN_TYPE(mScanType);
        tmsEwbsListNo.setSTATUS("0");
        return tmsEwbsListNo;
    }

    /**
     * Collects column 0 of every handover row in display order.
     */
    private ArrayList<String> getStringList() {
        ArrayList<String> numberList = new ArrayList<>();
        for (int i = 0; i < lvEwbsListView.getCount(); i++) {
            numberList.add(lvEwbsListView.getItemValOfI(0, i));
        }
        return numberList;
    }


    private void showQueryDialog(String code) {
        // Any open dialog is closed first, so at most one query dialog exists and dialog1 always
        // points to it.
        if (dialog1 != null && dialog1.isShowing()) {
            dialog1.dismiss();
        }
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_query, null);

        dialog1 = new AlertDialog.Builder(this, R.style.MyDialog).create();
        // The dialog cannot be cancelled with back; it closes only through its buttons or its
        // station field.
        dialog1.setCancelable(false);
        dialog1.show();
        // Scanner output is switched off while the dialog is open. Both buttons turn it back on;
        // after the station field is used, onActivityResult does so.
        setScaner(false);
        dialog1.setContentView(layout);
        // Clearing this flag lets the soft keyboard open for the dialog's text fields.
        dialog1.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        Button btnBack = (Button) layout.findViewById(R.id.btn0);
        Button btnQuery = (Button) layout.findViewById(R.id.btn1);
        final EditText edt1 = (EditText) layout.findViewById(R.id.etContent);
        final EditText edt2 = (EditText) layout.findViewById(R.id.etContent2);
        edt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the station picker with request code 1. onActivityResult receives the
                // chosen code without checking the request code.
                LoadStationActivity.launch(mContext, 1);
                dialog1.dismiss();
            }
        });
        if (!TextUtils.isEmpty(code)) {
            edt1.setText(code);
        }
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If both fields are filled, the station code is used; the handover field is used
                // only when the station field is empty. Neither request sets a seal, so the reply
                // binds to the last seal sent.
                if (TextUtils.isEmpty(edt1.getText().toString()) && TextUtils.isEmpty(edt2.getText().toString())) {
                    ToastUtil.showToast(mContext, "请先输入站点编码或者交接单");
                } else {
                    if (!TextUtils.isEmpty(edt1.getText().toString())) {
                        EwbsQueryReqModel model = new EwbsQueryReqModel(1, 1);
                        model.setSndSite(edt1.getText().toString().trim());
                        showProgress("请稍等...");
                        runEvent(BusinessEventCode.EwbsQuery, model, TAG);
                    } else {
                        EwbsQueryReqModel model = new EwbsQueryReqModel(1, 1);
                        model.setHdvrCd(edt2.getText().toString().trim());
                        showProgress("请稍等...");
                        runEvent(BusinessEventCode.EwbsQuery, model, TAG);
                    }
                    // Scanning is re-enabled as soon as the query is sent, before the reply
                    // arrives.
                    setScaner(true);
                    dialog1.dismiss();
                }
            }
        });


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setScaner(true);
                dialog1.dismiss();
            }
        });
    }

    private void setScaner(boolean flag) {
        try {
            ScanManager manager = new ScanManager();
            if (flag) {
                // true switches to output mode 0 only when another mode is active, and false sets
                // mode 1. Errors from the scan service are logged and not rethrown.
                if (manager.getOutputMode() != 0) {
                    manager.switchOutputMode(0);
                }
            } else {
                manager.switchOutputMode(1);
            }
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unload_nopaper_sealing_scan;
    }
}
