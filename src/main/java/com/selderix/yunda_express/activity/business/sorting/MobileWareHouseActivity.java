/*
 * Runs a scan-and-upload screen for sorting: a sub-waybill number is entered or scanned, checked,
 * looked up, shown as rows, and then uploaded as one record per sub-waybill. search validates the
 * number and fires CheckSorting; its success either reports that the item is already picked or
 * chains into SortingSearch, whose result fills the list, the collect number and the per-batch
 * counters. submit turns the stored models into upload entities and fires MobileWHUpload, whose
 * success adds the counters to the shared totals in Common once per collect number. Results come
 * back through onEventRunSuccess and onEventRunFailed, keyed by event code.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selderix.corelib.dialog.OneButtonDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.model.ClazzDbModel;
import com.selderix.yunda_express.model.SiteInformModle;
import com.selderix.yunda_express.model.SortingResultModle;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.response.CheckSortingResEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.SortUploadReqEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ScanType;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 移动仓库
 */

public class MobileWareHouseActivity extends BaseScanActivity {


    @Bind(R.id.etHewbNo)
    EditText etHewbNo;
    @Bind(R.id.btnQuery)
    Button btnQuery;
    @Bind(R.id.tvCollectNo)
    TextView tvCollectNo;
    @Bind(R.id.tvTicketNum)
    TextView tvTicketNum;
    @Bind(R.id.tvGoodsNum)
    TextView tvGoodsNum;
    @Bind(R.id.tvWeight)
    TextView tvWeight;
    @Bind(R.id.lvListView)
    TitlesListView lvListView;
    @Bind(R.id.btnBack)
    Button btnBack;
    @Bind(R.id.btnConfirm)
    Button btnConfirm;

    /**
     * True when the current batch's collect number was already in Common.collects_mobile at lookup
     * time; it then stops the upload from adding this batch to the shared totals a second time.
     */
    private boolean eixt;
    /**
     * These hold the per-batch sub-waybill count, row count and weight. They are reset on each
     * lookup and after each upload, and are added to the Common totals only when an upload
     * succeeds.
     */
    private int count = 0;
    private int ticketCount = 0;
    private double weihgt = 0.0;

    Context cxt;
    private Dialog dialog = null;
    /**
     * Result of the last SortingSearch, in the same order as the list rows; both row clicks and
     * submit index into it.
     */
    private List<SortingResultModle> models;
    /**
     * Flags raised per service name during a lookup; they choose which sound plays, and all three
     * are false again once it has played.
     */
    private boolean isYue;
    private boolean isAn;
    private boolean isYun;

    @Override
    protected void initUI() {
        setTitle(getString(R.string.mobile_text1));
        ButterKnife.bind(this);
        lvListView.onInitTitlePanel4Full();
        onInitTitlesListViews(lvListView, getString(R.string.TitleListView_Text0), getString(R.string.TitleListView_Text6), "库区码", getString(R.string.TitleListView_Text1));
        showRightButton(true, "团队");
        setLVListener();
        // Shows the shared totals held in Common, so figures from earlier visits to this screen
        // appear at once.
        updateValueUI();
    }

    @Override
    protected void initValue() {
        // These are the three codes handled in onEventRunSuccess: search fires CheckSorting, which
        // chains into SortingSearch, and submit fires MobileWHUpload.
        registerCodeForEventListener(BusinessEventCode.SortingSearch);
        registerCodeForEventListener(BusinessEventCode.CheckSorting);
        registerCodeForEventListener(BusinessEventCode.MobileWHUpload);

        cxt = this;
    }

    @Override
    public void onGetBarcode(int barcodeType, String data) {
        super.onGetBarcode(barcodeType, data);
        // Rejects the scan when the base class's mBillCode is 18 characters long, before the text
        // field is touched.
        if (mBillCode.length() == 18) {
            ToastUtil.showError(this, getString(R.string.sonAndMianBillError));
            return;
        }
        // The scanned value is mapped to a sub-waybill number first; search then applies the same
        // length and format check as it does to a typed entry.
        data = StringUtils.getEncryptionBillToSonBill(data);
        etHewbNo.setText(data);
        search();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnConfirm:
                submit();
                break;

            case R.id.btnQuery:
                search();
                break;
        }
    }

    @Override
    protected void onRightButtonClick(View v) {
        super.onRightButtonClick(v);
        // Opens the screen started by clazzManageActivityLaunch with argument "1"; submit later
        // reads whichever team record TmsClazz reports as checked.
        ActivityEntry.clazzManageActivityLaunch(this, "1");
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        if (event.getEventCode() == BusinessEventCode.SortingSearch) {
            // A new lookup replaces the previous batch entirely, so the rows and counters of an
            // unsubmitted batch are dropped.
            lvListView.clear();
            count = 0;
            ticketCount = 0;
            weihgt = 0.0;
            try {
                dismissProgress();
                models = (List<SortingResultModle>) event.getReturnParamAtIndex(0);
                if (!StringUtils.checkEmpty(models)) {
                    // The collect number is registered by getboolean once the upload succeeds.
                    eixt = Common.collects_mobile != null && Common.collects_mobile.contains(models.get(0).getCollectNo());
                    String insertCode;
                    SiteInformModle modle;
                    // Each model becomes one row: bill number, piece count, goods area, and the
                    // next site's short name. The row falls back to the site's full name when
                    // there is no short name, and has no name when the site code is not found
                    // locally.
                    for (int i = 0; i < models.size(); i++) {
                        SortingResultModle modle1 = models.get(i);
                        if (modle1.getTallyAreaCd() != null)
                            insertCode = modle1.getTallyAreaCd();

                        modle = TmsSite.findBySiteCode(modle1.getNextSiteId());
                        if (modle != null) {
                            lvListView.addRecord1(new CommonBindColumn(modle1.getEwbNo(), modle1.getCollectPics() + "", modle1.getGoodsArea(), modle.getSITE_JC() == null ? modle.getSITE_NAME() : modle.getSITE_JC()));
                        } else {
                            lvListView.addRecord1(new CommonBindColumn(modle1.getEwbNo(), modle1.getCollectPics() + "", modle1.getGoodsArea(), null));
                        }
                        if ("准".equals(modle1.getServiceName())) {
                            isYun = true;
                        } else if ("粤".equals(modle1.getServiceName())) {
                            isYue = true;
                        } else if ("安".equals(modle1.getServiceName())) {
                            isAn = true;
                        }
                        // Weight adds per-piece weight times pieces; for example, 2.5 with 4
                        // pieces adds 10.0. count adds the number of sub-waybills, with a null
                        // list counting as 0.
                        weihgt += models.get(i).getSubCashWei() * models.get(i).getCollectPics();
                        count += modle1.getSubEwbNo() == null ? 0 : modle1.getSubEwbNo().size();
                    }
                    // ticketCount goes up by one per row; the collect number shown is taken from
                    // the first model only.
                    ticketCount += models.size();
                    tvCollectNo.setText(models.get(0).getCollectNo());

                    // Only one sound plays, checked in the order isYun, isYue, isAn. With rows
                    // raising both isYue and isAn, only playYueSound runs; each branch clears its
                    // own flag and those after it, so all three are false for the next lookup.
                    if (isYun) {
                        ToastUtil.playYunSound(this);
                        isYun = false;
                        isYue = false;
                        isAn = false;
                    } else if (isYue) {
                        ToastUtil.playYueSound(this);
                        isYue = false;
                        isAn = false;
                    } else if (isAn) {
                        ToastUtil.playAnSound(this);
                        isAn = false;
                    }
                } else {
                    ToastUtil.showError(this, "该子单无分拣数据");
                }
            } catch (Exception e) {
                LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
            }
        } else if (event.getEventCode() == BusinessEventCode.MobileWHUpload) {
            try {
                dismissProgress();
                // Success clears the visible batch but keeps models, so the collect number can
                // still be read below.
                etHewbNo.setText("");
                lvListView.clear();
                tvCollectNo.setText("");
                ToastUtil.showSuccess(this, getString(R.string.Success));
                // A collect number that was already recorded is skipped, so uploading the same
                // collect twice does not count its tickets, pieces or weight twice; the weight is
                // narrowed to float for the shared total.
                if (!eixt) {
                    getboolean(models.get(0).getCollectNo());
                    Common.sortTicketCount_mobile += ticketCount;
                    Common.sortCount_mobile += count;
                    Common.sortWeight_mobile += (float) weihgt;
                }
                count = 0;
                ticketCount = 0;
                weihgt = 0.0;
                updateValueUI();
            } catch (Exception e) {
                LogUtil.error("MobileWareHouseActivity" + e.getMessage());
            }
        } else if (event.getEventCode() == BusinessEventCode.CheckSorting) {
            CheckSortingResEntity sortingResEntity = (CheckSortingResEntity) event.getReturnParamAtIndex(0);
            // An already-picked item stops here with a dialog whose button only closes it;
            // otherwise the progress stays up and SortingSearch runs with the same trimmed number.
            if (sortingResEntity.isBlPicking()) {
                dismissProgress();
                showDialog("提示", " " + sortingResEntity.getSubEwb() + "\n\n已分拣，无需再操作！", "确定", new OneButtonDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(DialogFragment fragment, View view) {

                    }
                });
            } else {
                runEvent(BusinessEventCode.SortingSearch, SPUtil.getSiteId(), etHewbNo.getText().toString().trim());
            }
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        // Any failed event, whatever its code, dismisses progress and shows its first return
        // parameter as the message. Batch data and counters stay as they were, so submit can be
        // retried.
        dismissProgress();
        ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
    }

    // ##################################private###################################################

    private void search() {
        String hawbNo = etHewbNo.getText().toString().trim();
        // A number is accepted only if it passes RegexTool and is 13 or 15 characters long; a
        // 14-character number fails even if the pattern accepts it.
        if (!RegexTool.isValidBill(hawbNo) || (hawbNo.length() != 13 && hawbNo.length() != 15)) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonBillError));
        } else {
            showProgress(getString(R.string.searching));
            runEvent(BusinessEventCode.CheckSorting, SPUtil.getSiteId(), hawbNo);
        }
    }

    /**
     * Returns true if billNo is already recorded; otherwise it adds billNo and returns false. A
     * null or empty list is replaced by a new list holding billNo, so the shared list exists after
     * the first call.
     */
    private boolean getboolean(String billNo) {
        List<String> collects = Common.collects_mobile;
        if (collects != null && collects.size() > 0) {
            if (collects.contains(billNo)) {
                return true;
            } else {
                Common.collects_mobile.add(billNo);
            }
        } else {
            Common.collects_mobile = new ArrayList<>();
            Common.collects_mobile.add(billNo);
        }
        return false;
    }

    private void setLVListener() {
        lvListView.getLv().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions match model indexes because rows were added in model order; the
                // bounds check drops clicks made before any lookup has filled models.
                if (models != null && position < models.size()) {
                    ActivityEntry.mobileWHDetailActivityLaunch(cxt, (ArrayList<String>) models.get(position).getSubEwbNo());
                }
            }
        });
    }

    @Override
    protected void onInitTitlesListViews(TitlesListView listView, String... titles) {
        // Exactly four titles are read, so callers must pass at least four or titles[3] throws.
        List<TitlesListView.Title> list = new LinkedList<TitlesListView.Title>();
        list.add(new TitlesListView.Title(titles[0], 70, 1.0f));
        list.add(new TitlesListView.Title(titles[1], 40, 1.0f));
        list.add(new TitlesListView.Title(titles[2], 55, 1.0f));
        list.add(new TitlesListView.Title(titles[3], 60, 1.0f));
        listView.setTitles(list);
        listView.setRowStatusList(2, R.color.red, 1);
    }

    private void updateValueUI() {
        tvTicketNum.setText("总票数:" + Common.sortTicketCount_mobile);
        tvGoodsNum.setText("总件数:" + Common.sortCount_mobile);
        // A zero total shows "0.00T" directly, because "0.##" alone would print "0". Other totals
        // are divided by 1000 and truncated, not rounded: 1234.5 gives "1.23T" and 1500 gives
        // "1.5T".
        if (Common.sortWeight_mobile == 0) {
            tvWeight.setText("0.00T");
        } else {
            DecimalFormat df = new DecimalFormat("0.##");
            df.setRoundingMode(RoundingMode.DOWN);
            String format = df.format(Common.sortWeight_mobile / 1000);
            tvWeight.setText("总重量:" + format + "T");
        }
    }

    private void submit() {
        // An empty list blocks the upload with an error before progress is shown.
        if (lvListView.getCount() == 0) {
            ToastUtil.showError(this, getString(R.string.Sorting_Text0));
            return;
        }

        showProgress(getString(R.string.uploading));
        List<SortUploadReqEntity> entities = new ArrayList<>();
        // Team code, name, members and supervisor code come from the checked team record and are
        // copied onto every entity.
        ClazzDbModel clazz = TmsClazz.getInstance().queryByChecked();
        String team_cd = clazz.getTeam_cd();
        String team_name = clazz.getTeam_name();
        String team_mem = clazz.getTeam_mem();
        String superCode = clazz.getSuper_cd();

        // One entity is built per sub-waybill: a model with sub-waybills A and B yields two
        // entities sharing its bill, collect and area values, and a model with an empty or null
        // list yields none.
        for (int y = 0; y < models.size(); y++) {
            if (!StringUtils.checkEmpty(models.get(y).getSubEwbNo())) {
                for (int i = 0; i < models.get(y).getSubEwbNo().size(); i++) {
                    SortUploadReqEntity entity = new SortUploadReqEntity();
                    entity.setDOC_ID(models.get(y).getEwbNo());  //母运单号
                    entity.setSDOC_ID(models.get(y).getSubEwbNo().get(i));//子运单号
                    entity.setCMT_ID(models.get(y).getCollectNo());//集包号
                    entity.setDEST_ZONE(models.get(y).getGoodsArea());//目的分区
                    entity.setUDF_01("");
                    entity.setUDF_02("");
                    entity.setUDF_03("");
                    entity.setOBJ_VOL("");
                    entity.setSCAN_SITE(SPUtil.getSiteCode());//当前部门编码
                    // An empty or null next site is sent as "0".
                    if (!TextUtils.isEmpty(models.get(y).getNextSiteId())) {  //下一站部门编码
                        entity.setNEXT_SITE(models.get(y).getNextSiteId());
                    } else {
                        entity.setNEXT_SITE("0");
                    }
                    entity.setDEST_SITE("");
                    entity.setWORK_MAN(team_mem);
                    entity.setSCAN_MAN(Common.UseId);
                    entity.setWORK_TEAM(team_cd);
                    entity.setWORK_GRP(team_name);
                    entity.setSCAN_TYPE(ScanType.MOBILEWHUPLOAD.getScanType());
                    entity.setSCAN_TIME(DateUtil.getDateTime(new Date()));
                    entity.setGUN_ID(PdaHelper.getDeviceId());
                    entity.setUDF_09("33");
                    entity.setUDF_10("allot");
                    entity.setUDF_06("0");
                    entity.setUDF_07(superCode);
                    entities.add(entity);
                }
            }
        }


        // The whole list goes as one JSON string in a single MobileWHUpload event.
        Gson gson = new Gson();
        String ss = gson.toJson(entities);
        runEvent(BusinessEventCode.MobileWHUpload, ss);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_warehouse;
    }
}
