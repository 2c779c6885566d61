/*
 * Runs the sort screen: a scanned or typed sub-waybill number is checked, searched, listed and
 * uploaded in one chain of events. search validates the number and runs CheckSorting. If that
 * result says the item is already picked, a dialog names who scanned it; otherwise SortingSearch
 * runs. Its rows are listed with next site and piece count, weight and distinct next sites are
 * totalled, a sound is chosen by play type, and submit uploads one entity per sub-waybill. On
 * upload success the collect number is recorded in Common, and the shared counters shown by the
 * statistics dialog rise once per new collect number.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class SortingActivity extends BaseScanActivity {

    EditText editText;
    TitlesListView listView;
    TextView textView;
    TextView tvTitle;
    ImageView imgBack;
    Button btnRight1;
    Button btnRight2;
    // 是否已经扫描过该集包码
    private boolean eixt;
    //返回主单集合
    private List<SortingResultModle> models;

    private boolean isYue, isAn, isYun;
    /**
     * Number of distinct next-site ids in the last search result; added to Common.sortCount when
     * the upload succeeds, then reset to 0.
     */
    private int count = 0;
    /**
     * Sum of SubCashWei × CollectPics over the last result rows; added to Common.sortWeight when
     * the upload succeeds, then reset.
     */
    private double weihgt = 0d;
    /**
     * Kept so an open statistics dialog is dismissed before a new one is built.
     */
    private Dialog dialog = null;


    @Override
    protected void initUI() {
        setTitle(getString(R.string.MainMenu_Work));
        ButterKnife.bind(this);
        listView.onInitTitlePanel4Full();
        // Four column titles; their order must match the four values of every CommonBindColumn
        // added in onEventRunSuccess: bill, zone code, next site and pieces.
        onInitTitlesListViews(listView, getString(R.string.TitleListView_Text0), "库区码", getString(R.string.TitleListView_Text1), getString(R.string.TitleListView_Text6));
        setMarquee(textView);
        showRightButton(true, "团队");
        // The platform action bar is hidden; titles go to tvTitle through the setTitle override.
        getActionBar().hide();
    }

    @Override
    protected void initValue() {
        // Registers the three events this screen runs: CheckSorting from search, SortingSearch
        // after a passed check, and UploadSorting from submit.
        registerCodeForEventListener(BusinessEventCode.SortingSearch);
        registerCodeForEventListener(BusinessEventCode.UploadSorting);
        registerCodeForEventListener(BusinessEventCode.CheckSorting);
    }

    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        // mBillCode comes from the base class after super.onGetBarcode; an 18-character code is
        // rejected with the main/sub bill error before any conversion.
        if (mBillCode.length() == 18) {
            ToastUtil.showError(this, getString(R.string.sonAndMianBillError));
            return;
        }
        // The barcode is converted to a sub-bill number, shown in the input and sent through
        // search, the same path as the add button.
        String sonBill = StringUtils.getEncryptionBillToSonBill(barcode);
        editText.setText(sonBill);
        search();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnAdd:
                //搜索
                search();
                break;
            case R.id.btnBack:
                //返回
                onBackPressed();
                break;
            case R.id.btnRight2:
                //显示分拣统计
                showApprovalDialog();
                break;
            case R.id.imgBack:
                //返回
                onLeftButtonClick(imgBack);
                break;
            case R.id.btnRight1:
                //班组管理
                onRightButtonClick(btnRight1);
                break;
        }
    }

    /**
     * Shows the running totals held in Common: collect count, item count, and weight divided by
     * 1000 with a "T" suffix.
     */
    private void showApprovalDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        LayoutInflater inflater;// 获取LayoutInflater对象
        inflater = LayoutInflater.from(this);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_sortcountl, null);
        // The content is set after show(), so the inflated layout replaces the AlertDialog's
        // default content.
        dialog = new android.app.AlertDialog.Builder(this, R.style.MyDialog).create();
        dialog.setCancelable(true);
        dialog.show();
        dialog.setContentView(layout);
        TextView tv_sortcount = (TextView) layout.findViewById(R.id.tv_sortcount);
        TextView tv_sorttalcount = (TextView) layout.findViewById(R.id.tv_sorttalcount);
        TextView tv_sortweight1 = (TextView) layout.findViewById(R.id.tv_sortweight1);
        tv_sortcount.setText("" + Common.sortCollectCount);
        tv_sorttalcount.setText("" + Common.sortCount);
        // Zero is written out as "0.00T", because the "0.##" pattern would print just "0".
        if (Common.sortWeight == 0) {
            tv_sortweight1.setText("0.00T");
        } else {
            // RoundingMode.DOWN truncates: a weight of 1239 gives 1.239, shown as "1.23T" rather
            // than "1.24T"; 1500 gives "1.5T" because # drops trailing zeros.
            DecimalFormat df = new DecimalFormat("0.##");
            df.setRoundingMode(RoundingMode.DOWN);
            tv_sortweight1.setText(df.format(Common.sortWeight / 1000) + "T");
        }

    }

    /**
     * Builds one upload entity for every sub-bill of every model row; rows whose sub-bill list is
     * empty add nothing. Example: rows with 3 and 2 sub-bills give 5 entities, sent as one JSON
     * array.
     */
    private void submit() {
        // The row count of the list widget decides whether there is anything to send, not the
        // models list.
        if (listView.getCount() == 0) {
            ToastUtil.showError(this, getString(R.string.Sorting_Text0));
            return;
        }
        showProgress(getString(R.string.uploading));
        List<SortUploadReqEntity> list = new ArrayList<>();
        //获取班组信息
        ClazzDbModel clazzDbModel = TmsClazz.getInstance().queryByChecked();
        String team_cd = clazzDbModel.getTeam_cd();
        String team_name = clazzDbModel.getTeam_name();
        String team_mem = clazzDbModel.getTeam_mem();
        String super_cd = clazzDbModel.getSuper_cd();
        for (int i = 0; i < models.size(); i++) {
            if (!StringUtils.checkEmpty(models.get(i).getSubEwbNo())) {
                for (int j = 0; j < models.get(i).getSubEwbNo().size(); j++) {
                    SortUploadReqEntity entity = new SortUploadReqEntity();//运单号
                    entity.setDOC_ID(models.get(i).getEwbNo());
                    entity.setSDOC_ID(models.get(i).getSubEwbNo().get(j));
                    entity.setCMT_ID(models.get(i).getCollectNo());
                    //库区码
                    entity.setDEST_ZONE(models.get(i).getGoodsArea());
                    entity.setUDF_01("");
                    entity.setUDF_02("");
                    entity.setUDF_03("");
                    entity.setOBJ_VOL("");
                    entity.setSCAN_SITE(SPUtil.getSiteCode());
                    // An empty or null next-site id is sent as "0".
                    if (!TextUtils.isEmpty(models.get(i).getNextSiteId())) {
                        entity.setNEXT_SITE(models.get(i).getNextSiteId());//下一站
                    } else {
                        entity.setNEXT_SITE("0");
                    }
                    entity.setDEST_SITE("");
                    entity.setWORK_MAN(team_mem);//作业人员
                    entity.setSCAN_MAN(Common.UseId);
                    entity.setWORK_TEAM(team_cd);//班组
                    entity.setWORK_GRP(team_name);//班组
                    entity.setSCAN_TYPE(ScanType.SORTUPLOAD.getScanType());
                    // Each entity takes its own timestamp when it is built.
                    entity.setSCAN_TIME(DateUtil.getDateTime(new Date()));
                    entity.setGUN_ID(PdaHelper.getDeviceId());
                    entity.setUDF_09("33");
                    entity.setUDF_10("allot");
                    entity.setUDF_06("0");
                    entity.setUDF_07(super_cd);
                    entity.setUDF_16(PdaHelper.getVersion(this));
                    list.add(entity);
                }
            }
        }
        // The whole list goes out in a single UploadSorting event, whose result arrives in
        // onEventRunSuccess or onEventRunFailed.
        String json = new Gson().toJson(list);
        //上传集包信息
        runEvent(BusinessEventCode.UploadSorting, json);
    }

    /**
     * Accepts only numbers that pass RegexTool.isValidBill and are 13 or 15 characters long; for
     * example, a valid 14-character bill is still rejected with vibration.
     */
    private void search() {
        String billCode = editText.getText().toString().trim();
        if (!RegexTool.isValidBill(billCode) || (billCode.length() != 13 && billCode
                .length() != 15)) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonBillError));
            return;
        }
        showProgress(getString(R.string.searching));
        // Starts the chain with CheckSorting; on a passed check the success handler re-reads the
        // input field for SortingSearch.
        runEvent(BusinessEventCode.CheckSorting, SPUtil.getSiteId(), billCode);
    }

    /**
     * Returns true if d is already in Common.collects; otherwise it appends d, creating a new list
     * when the old one is null or empty, and returns false. Example: with [C1], d=C1 returns true
     * and changes nothing, while d=C2 gives [C1, C2].
     */
    private boolean getboolean(String d) {
        List<String> collects = Common.collects;
        if (collects == null || collects.size() <= 0) {
            Common.collects = new ArrayList<>();
            Common.collects.add(d); //将string 放入collects中
        } else {
            if (collects.contains(d)) {
                return true;
            } else {
                Common.collects.add(d); //将string 放入collects中
            }
        }
        return false;
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        if (event.getEventCode() == BusinessEventCode.SortingSearch) {
            // Totals are reset before parsing so nothing from an earlier result carries into this
            // one.
            listView.clear();
            count = 0;
            weihgt = 0d;
            // Any exception while building rows or starting the upload is only logged; progress is
            // dismissed first, so the screen stays usable.
            try {
                dismissProgress();
                models = (List<SortingResultModle>) event.getReturnParamAtIndex(0);
                if (!StringUtils.checkEmpty(models)) {
                    // Only the first row's collect number is checked, so all rows of one result
                    // count as a single collect. It is recorded once the upload succeeds.
                    eixt = Common.collects != null && Common.collects.contains(models.get(0).getCollectNo());
                    //下一站点去重
                    HashSet<String> hashSet = new HashSet<>();
                    listView.clear();
                    for (int i = 0; i < models.size(); i++) {
                        String NEXT_SITENAME = "";
                        if (models.get(i).getTallyAreaCd() != null) {
                            NEXT_SITENAME = models.get(i).getTallyAreaCd();
                        }
                        //获取下一站点
                        SiteInformModle model = TmsSite.findBySiteCode(models.get(i).getNextSiteId());
                        if (model != null) {
                            listView.addRecord(new CommonBindColumn(models.get(i).getEwbNo(),
                                    models.get(i).getGoodsArea(), model.getSITE_JC() == null ? model.getSITE_NAME() : model.getSITE_JC(), (models.get(i).getCollectPics()) + ""));
                        } else {
                            listView.addRecord(new CommonBindColumn(models.get(i).getEwbNo(),
                                    models.get(i).getGoodsArea(), null, (models.get(i).getCollectPics()) + ""));
                        }
                        //计算重量
                        weihgt = weihgt + (models.get(i).getSubCashWei() * models.get(i).getCollectPics());
                        // Rows with next sites A, A, B give count 2; a null id also enters the set
                        // and counts once.
                        hashSet.add(models.get(i).getNextSiteId());
                    }
                    //下一站点数
                    count = hashSet.size();
                    //显示集包号
                    textView.setText(models.get(0).getCollectNo());
                    // The first row's PlayType picks the sound: "1", "2" or "3"; any other value
                    // plays none.
                    if ("1".equals(models.get(0).getPlayType())) {
                        ToastUtil.playYunSound(SortingActivity.this);
                    } else if ("2".equals(models.get(0).getPlayType())) {
                        ToastUtil.playAnSound(SortingActivity.this);
                    } else if ("3".equals(models.get(0).getPlayType())) {
                        ToastUtil.playAnAndYunSound(SortingActivity.this);
                    }
                    // Uploads at once with no confirm step; eixt, count and weihgt must already be
                    // set, because the upload success handler reads them.
                    submit();
                } else {
                    ToastUtil.showError(this, "该子单无分拣数据");
                }
            } catch (Exception e) {
                LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
            }
        } else if (event.getEventCode() == BusinessEventCode.UploadSorting) {
            //上传数据
            try {
                // Once the upload succeeds, the collect number is recorded and the totals are
                // counted.
                dismissProgress();
                ToastUtil.showToast(this, getString(R.string.SortSuccess));
                // Counters rise only for a collect number not recorded earlier. Example: a first
                // upload of C1 with count 2 and weihgt 10.0 adds 1 to sortCollectCount, 2 to
                // sortCount and 10.0 to sortWeight; a repeat of C1 adds nothing.
                if (!eixt) {
                    getboolean(models.get(0).getCollectNo());
                    Common.sortCollectCount = Common.sortCollectCount + 1;
                    Common.sortCount = Common.sortCount + count;
                    Common.sortWeight = Common.sortWeight + (float) weihgt;
                }
                // Reset so the same totals cannot be added again.
                count = 0;
                weihgt = 0d;

            } catch (Exception e) {
                LogUtil.error("SortingActivity" + e.getMessage());
            }
        } else if (event.getEventCode() == BusinessEventCode.CheckSorting) {
            //校验数据
            CheckSortingResEntity resEntity = (CheckSortingResEntity) event.getReturnParamAtIndex(0);
            //判断是否已经完成了
            if (resEntity.isBlPicking()) {
                dismissProgress();
                // The item is already picked, so the chain stops here with a dialog naming the
                // sub-bill and the scanner; the button callback has an empty body.
                showDialog("提示", " " + resEntity.getSubEwb() + "\n\n已由" +
                        resEntity.getScanMan() + "分拣，无需再操作！", "确定", new OneButtonDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(DialogFragment dialogFragment, View v) {

                    }
                });
            } else {
                //搜索分拣数据
                runEvent(BusinessEventCode.SortingSearch, SPUtil.getSiteId(), editText.getText().toString().trim());
            }
        }
    }

    @Override
    protected void onRightButtonClick(View view) {
        super.onRightButtonClick(view);
        // Always opens clazzManageActivity with the argument "1"; submit reads the checked entry
        // of TmsClazz.
        ActivityEntry.clazzManageActivityLaunch(this, "1");
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        // Progress is dismissed for every failed event. An upload failure shows a one-button
        // dialog with the error text, and any other failure shows a toast. Both expect the first
        // return parameter to be a String.
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.UploadSorting) {
            String errMsg = (String) event.getReturnParamAtIndex(0);
            submitFailTips(errMsg);
        } else {
            ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
        }
    }


    /**
     * The button callback is empty, so the dialog only presents the message.
     */
    private void submitFailTips(String tips) {
        showDialog(tips, new OneButtonDialogFragment.OnClickListener() {
            @Override
            public void onClick(DialogFragment dialogFragment, View v) {
            }
        });
    }

    /**
     * Column widths 70, 55, 60 and 40, each with weight 1.0; titles must hold at least four
     * strings, or the indexing fails.
     */
    @Override
    protected void onInitTitlesListViews(TitlesListView v, String... titles) {
        List<TitlesListView.Title> ts = new LinkedList<>();
        ts.add(new TitlesListView.Title(titles[0], 70, 1.0f));
        ts.add(new TitlesListView.Title(titles[1], 55, 1.0f));
        ts.add(new TitlesListView.Title(titles[2], 60, 1.0f));
        ts.add(new TitlesListView.Title(titles[3], 40, 1.0f));
        v.setTitles(ts);
        v.setRowStatusList(1, R.color.red, 1);
    }

    /**
     * Writes the title into the layout's tvTitle instead of the platform title bar.
     */
    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sorting;
    }
}
