/*
 * Lets a user void previously scanned child bills for one scan type and keeps a table of main
 * bills with their scanned and voided counts. A child bill typed or scanned in goes through
 * delete, which checks its local rows and asks for confirmation in a dialog. voidHewbNo then
 * either uploads the void first (status "0") through an event whose success callback continues the
 * work, or voids locally at once. voidHewbNo2 marks or deletes the local row, updates the table
 * and totals, and for type "22" collects site codes into limits, which onBackPressed returns to
 * the caller.
 */
package com.selderix.yunda_express.activity.business;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.db.TmsLoad;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DelSonBillActivity extends BaseScanActivity {

    /**
     * Also the intent extra key for the scan type, written by launch and read in initUI.
     */
    public static final String TAG = "DelSonBillActivity";

    EditText editText;
    Button btnDelete;
    TitlesListView lvListView;
    Button btnBack;
    Button btnConfirm;
    TextView tvPiece;
    /**
     * Scan type from the launching intent; it picks the title and the upload event, and filters
     * most local database calls.
     */
    private String mScanType;
    /**
     * Site codes gathered by collectCheck; it is created only for type "22", and only the type
     * "22" paths read it or add to it.
     */
    private List<String> limits;

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        // The switch below dereferences this value, so the screen must be opened with an intent
        // carrying this extra, as launch does.
        mScanType = getIntent().getStringExtra(TAG);

        switch (mScanType) {
            case "22":
                setTitle(getString(R.string.Void_Unload_Title));
                limits = new ArrayList<>();
                break;
            case "25":
                setTitle(getString(R.string.Void_Unload_Offline_Title));
                break;
            case "21":
            case "23":
                setTitle(getString(R.string.Void_Load_Title));
                break;
            case "24":
                setTitle(getString(R.string.Void_Load_Offline_Title));
                break;
            case "35":
                setTitle("撤销装挂厢单号");
                break;
            case "16":
                setTitle("撤销大叉装车扫描");
                break;
            default:
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_delsonbill;
    }

    @Override
    protected void initValue() {
        lvListView.onInitTitlePanel4Full();
        onInitTitlesListViews(lvListView, getString(R.string.TitleListView_Text16),
                getString(R.string.TitleListView_Text17), getString(R.string.TitleListView_Text18));

        // The table starts empty, so the totals line first shows zero for both counts.
        setText();

        initListener();
    }

    private void initListener() {
        // Each of these codes is handled in onEventRunSuccess; OfflineQuery is started there after
        // an unload upload, not from voidHewbNo.
        registerCodeForEventListener(BusinessEventCode.UploadHewbNoLoad);
        registerCodeForEventListener(BusinessEventCode.UnloadHewbsUpload);
        registerCodeForEventListener(BusinessEventCode.DxScanUploadLoad);
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnDelete:
                delete();
                break;
            case R.id.btnBack:
            // Confirm and back both go through onBackPressed, so the type "22" result is set
            // either way.
            case R.id.btnConfirm:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only type "22" sets a result; when limits is empty the caller gets RESULT_OK with no
        // "limits" extra.
        if ("22".equals(mScanType)) {
            Intent data = new Intent();
            if (limits.size() > 0) {
                data.putExtra("limits", (Serializable) limits);
            }
            setResult(RESULT_OK, data);
        }
        finish();
    }


    private void delete() {
        final String barcode = editText.getText().toString();
        // Input the bill pattern rejects is refused before any database work.
        if (!RegexTool.isValidBill(barcode)) {
            ToastUtil.showErrorWithVibrate(DelSonBillActivity.this, getString(R.string.sonBillError));
            return;
        }
        LogUtil.info("测试=" + barcode);
        LogUtil.info("测试=" + mScanType);
        // Only the first matching row is examined below for status, scan time and main bill
        // number.
        List<LoadUnloadDbModel> models = TmsLoadUnload.getInstance().findByhewbNo(barcode, mScanType);
        if (models == null || models.size() == 0) {
            ToastUtil.showError(DelSonBillActivity.this, getString(R.string.Void_Scan_No_Data));
        } else {

            // Status "1" blocks voiding except for type "16".
            if (models.get(0).getStorageStatus().equals("1")&&!mScanType.equals("16")) {
                ToastUtil.showError(DelSonBillActivity.this,"已提交的单号不允许撤销");
                return;
            }

            // Only statuses "0" and "3" can go on; any other status is reported as no data.
            if (models.get(0).getStorageStatus().equals("0") || models.get(0).getStorageStatus().equals("3")) {
                //4小时,1分钟是60000毫秒
                if (System.currentTimeMillis() - DateUtil.getLong(models.get(0).getScanTime()) > 240*60*1000) {
                    ToastUtil.showError(DelSonBillActivity.this, "该子单扫描已超4小时，不支持撤销！");
                    return;
                }
                final String ewbNo = models.get(0).getEwbNo();
                final LoadUnloadDbModel model = models.get(0);
                // The void runs only when the dialog's first button is pressed; any other button
                // drops it.
                showDialog(getString(R.string.Void_Confirm), new TwoButtonsDialogFragment.OnClickListener() {

                    @Override
                    public void onClick(DialogFragment dialogFragment, View v, int which) {
                        if (which == TwoButtonsDialogFragment.Which_Button0) {
                            voidHewbNo(barcode, ewbNo, model);
                        }
                    }
                });
            } else {
                ToastUtil.showError(DelSonBillActivity.this, getString(R.string.Void_Scan_No_Data));
            }
        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        // Each branch reads its parameters at the positions voidHewbNo passed them:
        // UploadHewbNoLoad ran with (barcode, type, 1, ewbNo, model), so ewbNo is index 3 and
        // model index 4. Reordering either side breaks these casts.
        if (event.getEventCode() == BusinessEventCode.UploadHewbNoLoad) {
            dismissProgress();
            String barcode = (String) event.getParamAtIndex(0);
            String ewbNo = (String) event.getParamAtIndex(3);
            LoadUnloadDbModel model = (LoadUnloadDbModel) event.getParamAtIndex(4);
            voidHewbNo2(barcode, ewbNo, model, null);
        } else if (event.getEventCode() == BusinessEventCode.UnloadHewbsUpload) {
            String barcode = (String) event.getParamAtIndex(0);
            String ewbNo = (String) event.getParamAtIndex(6);
            LoadUnloadDbModel model = (LoadUnloadDbModel) event.getParamAtIndex(7);
            // The unload path keeps the progress dialog up and chains a query for the main bill,
            // passing (barcode, ewbNo, model); its result reaches the OfflineQuery branch, which
            // voids with the returned entity so collectCheck can run.
            runEvent(BusinessEventCode.OfflineQuery, barcode, ewbNo, model);
        } else if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
            dismissProgress();
            EwbNoResEntity entity = (EwbNoResEntity) event.getReturnParamAtIndex(0);
            String barcode = (String) event.getParamAtIndex(0);
            String ewbNo = (String) event.getParamAtIndex(1);
            LoadUnloadDbModel model = (LoadUnloadDbModel) event.getParamAtIndex(2);
            voidHewbNo2(barcode, ewbNo, model, entity);
        } else if (event.getEventCode() == BusinessEventCode.DxScanUploadLoad) {
            dismissProgress();
            String barcode = (String) event.getParamAtIndex(0);
            String value = (String) event.getParamAtIndex(5);
            LoadUnloadDbModel model = (LoadUnloadDbModel) event.getParamAtIndex(4);
            TmsLoadUnload.getInstance().updateStorageStatus7("16",
                    barcode, mScanType);
            voidHewbNo2(barcode, value, model, null);
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        // A failure only hides the progress dialog; the row keeps its status and nothing is voided
        // locally.
        dismissProgress();
    }


    /**
     * Adds at most one code to limits for the voided child and returns true, except when the
     * entity has no route, where it shows an error and returns false; its caller ignores the
     * result. If this site is the bill's destination centre, the dispatch site code is recorded;
     * otherwise the bill's place on its route decides.
     */
    private boolean collectCheck(EwbNoResEntity entity) {
        boolean notAllow = false;
        String siteCode = SPUtil.getSiteCode();
        String siteName = SPUtil.getSiteName();
        String discenterSiteCode = entity.getDiscenterSiteCode();
        String dispatchSiteCode = entity.getDispatchSiteCode();
        //首先验证是否是目的地
        if (siteCode.equals(discenterSiteCode)) {
            if (limits.contains(dispatchSiteCode)) {
                notAllow = true;
            } else {
                limits.add(dispatchSiteCode);
                notAllow = true;
            }
            return notAllow;
        } else {    //不是目的地则判断拦截站
            //首先获取此子单路由信息
            List<EwbNoResEntity.RouterArr> rarr = entity.getRouteaArr();
            if (rarr == null) {
                ToastUtil.showError(this, "该子单不存在路由");
                return notAllow;
            }
            List<EwbNoResEntity.RouterArr> routeaArr = entity.getRouteaArr();
            int index = -1;
            // Keeps the last route entry whose site name matches this site's name. Example: route
            // A, B, C with this site B gives index 1, so "C" is added below; with this site C the
            // index is the last one and the dispatch site code is added instead.
            for (int i = 0; i < routeaArr.size(); i++) {
                if (siteName.equals(routeaArr.get(i).getSiteName())) {
                    index = i;
                }
            }
            if (index == -1) {
                // This site is not on the route, so the fixed code "000000" is recorded once.
                if (limits.contains("000000")) {
                    notAllow = true;
                } else {
                    limits.add("000000");
                    notAllow = true;
                }
                return notAllow;
            }
            if ((index + 1) >= routeaArr.size()) {
                if (limits.contains(dispatchSiteCode)) {
                    notAllow = true;
                } else {
                    limits.add(dispatchSiteCode);
                    notAllow = true;
                }
            } else {
                String routeSiteName = routeaArr.get(index + 1).getSiteName();
                if (limits.contains(routeSiteName)) {
                    notAllow = true;
                } else {
                    limits.add(routeSiteName);
                    notAllow = true;
                }
            }
        }

        return notAllow;
    }

    /**
     * With status "3" the local row is deleted, and the update to "-1" runs only if that delete
     * fails; with any other status the row is set to "-1". Either success updates the table.
     */
    private void voidHewbNo2(String barcode, String value, LoadUnloadDbModel model, EwbNoResEntity entity) {
        if (("3".equals(model.getStorageStatus()) && TmsLoadUnload
                .getInstance().deleteByHewbNo(barcode, mScanType)) || TmsLoadUnload.getInstance()
                .updateStorageStatus(barcode, "-1",
                        mScanType)) {
            ToastUtil.showSuccess(DelSonBillActivity.this, getString(R.string.Void_Success));
            editText.setText("");
            boolean isAll = true;
            List<LoadUnloadDbModel> list = TmsLoadUnload.getInstance().findByEwbNo(value,
                    mScanType);
            if (list != null) {
                // num counts this main bill's rows still in status "0" or "2" and becomes the
                // scanned count of a new table row; isAll stays true only if every row is "-1",
                // and also when the query returns null.
                int num = 0;
                for (int i = 0; i < list.size(); i++) {
                    String status = list.get(i).getStorageStatus();
                    if (status.equals("0") || status.equals("2")) {
                        num++;
                    }
                    if (!status.equals("-1")) {
                        isAll = false;
                    }
                }
                int position = existPos(value);
                if (position > -1) {
                    // The existing row is rebuilt with one fewer scanned and one more voided, then
                    // added at the end; for example [X, 5, 0] becomes [X, 4, 1].
                    CommonBindColumn old = (CommonBindColumn) lvListView.getItemAtPosition(position);
                    String scanNum = old.getAtIndex(1);
                    String deleteNum = old.getAtIndex(2);
                    lvListView.remove(position);
                    CommonBindColumn newer = new CommonBindColumn(new String[]{old.getAtIndex
                            (0), String.valueOf(Integer.parseInt(scanNum) + (-1)), String.valueOf(Integer
                            .parseInt(deleteNum)
                            + 1)});
                    lvListView.addRecord(newer);
                } else {
                    // First void for this main bill: the scanned count comes from num and the
                    // voided count is 1.
                    lvListView.addRecord(new CommonBindColumn(new String[]{value, String.valueOf(num),
                            "1"}));
                }
            }

            // Once all of the main bill's child rows are voided, its rows may be removed; for type
            // "22" they stay when isStore reports true for the main bill.
            if (isAll) {
                if ("22".equals(mScanType)) {
                    if (entity != null) {
                        collectCheck(entity);
                    }
                    boolean isLimit = TmsLoadUnload.getInstance().isStore(value);
                    // Refreshes the totals line, then returns before the main bill's rows are removed.
                    if (isLimit) {
                        setText();
                        return;
                    }
                }

                // The main bill's rows are removed only when isLoadStore is false for the main
                // bill.
                boolean isLoadStore = TmsLoad.getInstance().isLoadStore(value);
                if (!isLoadStore) {
                    TmsLoadUnload.getInstance().deleteByEwbNoAndScanType(value, mScanType);
                }
            }

            setText();
        } else {
            ToastUtil.showError(DelSonBillActivity.this, getString(R.string.Void_Failure));
        }
    }

    private void voidHewbNo(final String barcode, final String ewbNo, final LoadUnloadDbModel
            model) {
        // Status "0" needs an upload before the local void, which then runs from
        // onEventRunSuccess. Other statuses (only "3" gets here from delete) void locally with no
        // entity, so collectCheck is skipped.
        if ("0".equals(model.getStorageStatus())) {
            showProgress(getString(R.string.uploading));
            switch (mScanType) {
                case "21":
                case "23"://装车扫描
                case "35":
                    runEvent(BusinessEventCode.UploadHewbNoLoad, barcode, mScanType, 1, ewbNo, model);
                    break;
                case "24"://离线装车扫描
                    runEvent(BusinessEventCode.UploadHewbNoLoad, barcode, mScanType, 1, ewbNo, model);
                    break;
                case "22"://卸车扫描
                case "25"://离线卸车
                    runEvent(BusinessEventCode.UnloadHewbsUpload, barcode, mScanType, 1, model.getEwbsListNo(), null, TAG, ewbNo, model);
                    break;
                case "16":
                    runEvent(BusinessEventCode.DxScanUploadLoad, barcode, mScanType, 1, "16", model, ewbNo);
                    break;
            }
        } else {
            voidHewbNo2(barcode, ewbNo, model, null);
        }

    }

    /**
     * Sums columns 1 and 2 of all rows into the totals line; each of these cells must parse as an
     * integer.
     */
    private void setText() {
        int total = 0;
        int del = 0;
        if (lvListView.getCount() > 0) {
            for (int i = 0; i < lvListView.getCount(); i++) {
                total += Integer.parseInt(lvListView.getItemValOfI(1, i));
                del += Integer.parseInt(lvListView.getItemValOfI(2, i));
            }
        }
        tvPiece.setText(getString(R.string.Void_Piece, total, del));
    }

    /**
     * Returns the first row whose column 0 equals the main bill, or -1.
     */
    private int existPos(String value) {
        if(lvListView.getCount()> 0) {
            for (int i = 0; i < lvListView.getCount(); i++) {
                if (value.equals(lvListView.getItemValOfI(0, i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onGetBarcode(int type, String barcode) {
        super.onGetBarcode(type, barcode);
        ToastUtil.playSuccessSound(DelSonBillActivity.this);
        // The scanned code is turned into a child bill number before it fills the field; delete
        // then runs just as if the button had been clicked.
        final String newBarcode = StringUtils.getEncryptionBillToSonBill(barcode);
        setBillEditText(editText, newBarcode);
        onClick(btnDelete);
    }

    /**
     * requesetCode goes to startActivityForResult so the caller can match the type "22" result.
     */
    public static void launch(BaseActivity activity, int requesetCode, String type) {
        Intent intent = new Intent(activity, DelSonBillActivity.class);
        intent.putExtra(TAG, type);
        activity.startActivityForResult(intent, requesetCode);
    }

    @Override
    protected void onInitTitlesListViews(TitlesListView titlesListView, String... texts) {
        List<TitlesListView.Title> titles = new LinkedList<>();
        // The first column gets width 100 and the others 40, all with weight 1.0.
        for (int i = 0; i < texts.length; i++) {
            if (i == 0) {
                titles.add(new TitlesListView.Title(texts[i], 100, 1.0f));
            } else {
                titles.add(new TitlesListView.Title(texts[i], 40, 1.0f));
            }
        }
        titlesListView.setTitles(titles);
    }
}
