/*
 * Lets an operator look up a pallet by scanning one of its sub-bills, then add further sub-bills
 * to it and upload them. show() runs SortingSearch, whose result fills the list, the collect
 * number and the set of next-site directions. A scan or typed bill in the insert field goes
 * through queryHewbNo to OfflineQuery, and its handler adds a packed record to a pending list.
 * insert() uploads that list as UploadNewCollectNo; on success each record is rewritten locally
 * and uploaded on its own through UnloadHewbsUpload, with one retry per sub-bill. Every result
 * arrives in onEventRunSuccess or onEventRunFailed, told apart by event code and a TAG parameter,
 * so a pallet query must come before any insert.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.db.dbhelper.TmsCollectNo;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.db.dbhelper.TmsSiteTag;
import com.selderix.yunda_express.model.CheckSiteTagModel;
import com.selderix.yunda_express.model.ClazzDbModel;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.model.SiteInformModle;
import com.selderix.yunda_express.model.SiteTagModel;
import com.selderix.yunda_express.model.SortingResultModle;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.HewbExistInCollectNoEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.MyTextView;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Acts as its own TextWatcher on the insert field, so typing a full 13-character bill starts the
 * same query that a scan does.
 */
public class UnloadCollectUpdateActivity extends BaseUnloadActivity implements TextWatcher {
    /**
     * Passed as a parameter of OfflineQuery and UnloadHewbsUpload, so the success handler can
     * ignore those events when another screen started them.
     */
    public static final String TAG = "UnloadCollectUpdateActivity";
    EditText etHewbNo;

    Button btnQuery;

    MyTextView tvCollectNo;

    TextView tvTotal;

    TextView tvName;

    TitlesListView lvListView;

    Button btnInsert;

    EditText etInsertHewbNo;

    TextView tvEwbNo;

    /**
     * A pallet may hold at most four distinct next-site codes. With {A,B,C,D} in mDirections, a
     * bill bound for E is rejected, while one bound for B is still accepted.
     */
    public static final int MAX_DIRECTIONS = 4;

    /**
     * Records built by getPacked that wait for insert(). The list is created on the first accepted
     * bill and cleared after a successful collect upload.
     */
    private List<LoadUnloadDbModel> mLoadUnloadModels;

    /**
     * Rows from the last SortingSearch. The first row supplies the collect number, the piece count
     * and the list number; every row's sub-bill list is used to reject duplicates.
     */
    private List<SortingResultModle> mSortingResultModle;

    /**
     * Holds one entry per site that has produced a site-tag warning, with the time of its latest
     * warning.
     */
    private List<CheckSiteTagModel> checkSiteTagModels;

    /**
     * 异常提示对话框
     */
    private Dialog mApproval = null;

    /**
     * 网点标记对话框
     */
    private Dialog msiteTagDialog = null;

    /**
     * Null until the first SortingSearch success, which rebuilds it from the rows' next sites;
     * each accepted bill then adds its station code.
     */
    private Set<String> mDirections;

    /**
     * Sub-bills whose failed upload has already been resubmitted once.
     */
    private Set<String> mRetried = new HashSet<>();

    /**
     * Counts successful collect uploads, not single bills. It is reset to 0 here in initValue and
     * on each SortingSearch.
     */
    private int inserted;

    /**
     * The pallet's piece count from the first sorting row, stored on each packed record as its
     * package count.
     */
    private String mCollectCount;

    /**
     * Taken from the intent and copied into UDF_13 of each packed record.
     */
    private String nopaper;

    /**
     * Taken from the intent and copied into each packed record.
     */
    private String isNoneTask;

    @Override
    protected void initUI() {
        // Binding must come first, because initListView and initListener use the bound views.
        ButterKnife.bind(this);
        setTitle(getString(R.string.Unload_Collect_Title1));
        mContext = this;
        initListView();
        initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unload_collect_update;
    }

    @Override
    protected void initValue() {
        // Scan type "22" keys every local lookup, delete, insert and upload on this screen. The
        // "ewbsList" extra must hold at least one entry, because getPacked and uploadHewbsNo read
        // its first element.
        mScanType = "22";
        inserted = 0;
        tvTotal.setText(getString(R.string.Unload_Collect_Inserted, 0));
        nopaper = getIntent().getStringExtra("nopaper");
        mEwbsListNo = getIntent().getStringArrayListExtra("ewbsList");
        mCarNo = getIntent().getStringExtra("carNo");
        mStationName = getIntent().getStringExtra("stationName");
        mStationCode = getIntent().getStringExtra("stationCode");
        mPlatform = getIntent().getStringExtra("platform");
        isNoneTask = getIntent().getStringExtra("isnonetask");
        checkSiteTagModels = new ArrayList<CheckSiteTagModel>();
    }

    private void initListView() {
        // The four columns match the four strings each SortingSearch row supplies: bill number,
        // next site, over pieces and sub-bill count.
        List<TitlesListView.Title> list = new LinkedList<>();
        list.add(new TitlesListView.Title(getString(R.string.TitleListView_Text0), 120, 1.0f));
        list.add(new TitlesListView.Title(getString(R.string.TitleListView_Text1), 80, 1.0f));
        list.add(new TitlesListView.Title(getString(R.string.TitleListView_Text3), 80, 1.0f));
        list.add(new TitlesListView.Title(getString(R.string.TitleListView_Text4), 80, 1.0f));
        lvListView.setTitles(list);
    }

    private void initListener() {
        // Only event codes registered here reach the success and failure handlers below.
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);
        registerCodeForEventListener(BusinessEventCode.UploadNewCollectNo);
        registerCodeForEventListener(BusinessEventCode.UnloadHewbsUpload);
        registerCodeForEventListener(BusinessEventCode.QueryHewbExistInCollectNo);
        registerCodeForEventListener(BusinessEventCode.SortingSearch);

        etInsertHewbNo.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; only the query and insert buttons are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnQuery:
                show();
                break;
            case R.id.btnInsert:
                insert();
                break;
        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        // A confirmed bill goes straight on to OfflineQuery with the insert field's text, tagged
        // for this screen.
        if (event.getEventCode() == BusinessEventCode.QueryHewbExistInCollectNo) {
            runEvent(BusinessEventCode.OfflineQuery, etInsertHewbNo.getText().toString(), TAG);
        } else if (event.getEventCode() == BusinessEventCode.UploadNewCollectNo) {
            dismissProgress();
            // The collect number is the trimmed header text that insert() passed as the first
            // parameter.
            String collectno = (String) event.getParamAtIndex(0);
            tvEwbNo.setText("单号：");
            try {
                for (int i = 0; i < mLoadUnloadModels.size(); i++) {
                    // Each pending bill's old local row is deleted before the new one is inserted,
                    // and the bill is uploaded only when both steps succeed. If the delete returns
                    // false, that bill is neither re-inserted nor uploaded.
                    if (TmsLoadUnload.getInstance().deleteByHewbNo(mLoadUnloadModels.get(i).getHewbNo(), mScanType)) {
                        if (TmsLoadUnload.getInstance().insert(mLoadUnloadModels.get(i))) {//保存数据
                            uploadHewbsNo(mLoadUnloadModels.get(i).getHewbNo());
                        }
                    }
                }
                // The collect is marked with status 1, and the counter rises once per batch. The
                // pending list is cleared even if this update fails, but an exception skips the
                // clear and leaves the list pending.
                if (TmsCollectNo.getInstance().update(collectno, 1)) {
                    ToastUtil.showSuccess(this, "集托插入信息上传成功");
                    showInserted();
                }
                mLoadUnloadModels.clear();

            } catch (Exception e) {
                LogUtil.error(getClass().getSimpleName() + e.getMessage());
            }
        } else if (event.getEventCode() == BusinessEventCode.OfflineQuery && TAG.equals(event.getParamAtIndex(1))) {
            dismissProgress();
            // Clearing the field first means the next scan starts empty, whatever the outcome
            // below.
            etInsertHewbNo.setText("");
            EwbNoResEntity order = null;
            String ewbNo;
            try {
                order = (EwbNoResEntity) event.getReturnParamAtIndex(0);
                ewbNo = (String) event.getParamAtIndex(0);
                if (null == order.getHewbList()) {
                    ToastUtil.showError(this, getString(R.string.Download_Data_Null));
                    return;
                }
                SiteInformModle station = getNextStation(order);

                if (null == station) {
                    ToastUtil.showToast(this, "站点查询失败");
                    return;
                }
                //限制集托方向数量
                if (!(mDirections.contains(station.getSITE_CODE())) && mDirections.size() >= MAX_DIRECTIONS) {
                    ToastUtil.showToast(this, "该集托方向已至最大，无法添加新方向");
                    return;
                }
                // Types 0 and 1, and a questionable address, show a warning but still add the
                // bill; type 3 warns and stops. Because of the else-if chain, the address check
                // runs only when the type is none of 0, 1 or 3.
                if ("0".equals(order.getApprovalReturnType())) {//封发
                    showApprovalDialog(getString(R.string.errinfo_1));
                } else if ("1".equals(order.getApprovalReturnType())) {//到站自提
                    showApprovalDialog(getString(R.string.errinfo_2));
                } else if ("3".equals(order.getApprovalReturnType())) {//回货
                    showApprovalDialog(getString(R.string.Load_Back_Goods));
                    return;
                } else if ("0".equals(order.getIsApprovalAddress())) {//疑问地址
                    showApprovalDialog(getString(R.string.errinfo_1));
                }
                sitetagCheck(order.getSendSiteCode());

                // The direction is recorded only after every check has passed, and adding a code
                // already in the set changes nothing.
                mDirections.add(station.getSITE_CODE());
                tvEwbNo.setText("单号：" + order.getEwbNo());
                if (null == mLoadUnloadModels) {
                    mLoadUnloadModels = new ArrayList<>();
                }
                mLoadUnloadModels.add(getPacked(order, ewbNo));
            } catch (Exception e) {
                LogUtil.error(TAG + e.getMessage());
                ToastUtil.showError(this, "子单添加失败");
            }
        } else if (event.getEventCode() == BusinessEventCode.SortingSearch) {
            dismissProgress();
            mSortingResultModle = (List<SortingResultModle>) event.getReturnParamAtIndex(0);
            // The set is reset before the empty check, so an empty result leaves no directions
            // from the previous pallet.
            mDirections = new HashSet<>();
            if (null == mSortingResultModle || mSortingResultModle.size() == 0) {
                ToastUtil.showToast(this, "未查询到集托信息");
                return;
            }
            // The header fields come from the first row; the user name comes from the stored
            // login.
            tvCollectNo.setText(mSortingResultModle.get(0).getCollectNo());
            inserted = 0;
            tvTotal.setText(getString(R.string.Unload_Collect_Inserted, 0));
            tvName.setText(SPUtil.getString("LOGIN_USERNAME", ""));
            mCollectCount = String.valueOf(mSortingResultModle.get(0).getCollectPics());
            etHewbNo.setText("");
            for (int i = 0; i < mSortingResultModle.size(); i++) {
                SortingResultModle result = mSortingResultModle.get(i);
                // Each row's next site joins the direction set, so sites already on the pallet
                // count toward the limit of four only once.
                mDirections.add(result.getNextSiteId());
                SiteInformModle douzhan = TmsSite.findBySiteCode(result.getNextSiteId());
                // The short site name is shown when present, otherwise the full name; an unknown
                // site leaves the column null. A null sub-bill list shows as "0".
                if (null != douzhan)
                    lvListView.addRecord(new CommonBindColumn(
                            new String[]{result.getEwbNo(), douzhan.getSITE_JC() == null ? douzhan.getSITE_NAME() : douzhan.getSITE_JC(),
                                    String.valueOf(result.getOverPics()),
                                    result.getSubEwbNo() == null ? "0" : String.valueOf(result.getSubEwbNo().size())
                            }
                    ));
                else
                    lvListView.addRecord(new CommonBindColumn(
                            new String[]{result.getEwbNo(), null,
                                    String.valueOf(result.getOverPics()),
                                    result.getSubEwbNo() == null ? "0" : String.valueOf(result.getSubEwbNo().size())
                            }
                    ));
            }
        } else if (event.getEventCode() == BusinessEventCode.UnloadHewbsUpload && TAG.equals(event.getParamAtIndex(5))) {
            // Index 5 matches the position of TAG in uploadHewbsNo's arguments. A successful
            // upload moves the bill's local status from "6", set in getPacked, to "0".
            String hewbNo = (String) event.getParamAtIndex(0);
            //修改数据库上传状态
            TmsLoadUnload.getInstance().updateStorageStatus1(hewbNo, "0", mScanType);
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        try {
            if (event.getEventCode() == BusinessEventCode.UnloadHewbsUpload) {
                // A failed upload is resubmitted once with the same hewbNo; a second failure shows
                // its message.
                String hewbNo = (String) event.getParamAtIndex(0);
                // Set.add returns true only the first time. The first failure for a bill resends
                // it; a second failure shows the error. Entries are never removed, so each bill
                // gets only one retry while this activity lives.
                if (mRetried.add(hewbNo)) {
                    uploadHewbsNo(hewbNo);
                } else {
                    ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
                }
            } else {
                // Other failures close the progress dialog and show the message returned at index
                // 0.
                dismissProgress();
                ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
            }
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
    }

    /**
     * 获取集托号对应的运单信息
     */
    private void show() {
        // The bill is validated first, and the list is cleared before searching so that rows from
        // two pallets never mix.
        if (!checkHewbNo()) return;
        lvListView.clear();
        String hewbNo = etHewbNo.getText().toString();
        showProgress("请稍等...");
        runEvent(BusinessEventCode.SortingSearch, Common.SiteCode, hewbNo, "0");
    }

    private void insert() {
        // The pending list is uploaded only when checkEmpty reports it as non-empty.
        if (!StringUtils.checkEmpty(mLoadUnloadModels)) {
            showProgress(getString(R.string.uploading));
            runEvent(BusinessEventCode.UploadNewCollectNo, tvCollectNo.getText().toString().trim(), mLoadUnloadModels);
        } else {
            ToastUtil.showError(mContext, "请先扫描子单号");
        }
    }

    private boolean checkHewbNo() {
        // The checks run in order: empty input, bill format, and whether a local scan-type-22
        // record exists. selectAll on a format error lets the next scan overwrite the text.
        String hewbNo = etHewbNo.getText().toString();
        if (TextUtils.isEmpty(hewbNo)) {
            ToastUtil.showError(this, "请输入子单号");
            return false;
        }

        if (!RegexTool.isValidBill(hewbNo)) {
            etHewbNo.selectAll();
            ToastUtil.showError(this, getString(R.string.sonBillError));
            return false;
        }

        if (null == TmsLoadUnload.getInstance().findByhewbNo(hewbNo, mScanType)) {
            ToastUtil.showError(this, "该子单不属于该交接单");
            return false;
        }
        return true;
    }

    private void clearWidget() {
        // Resets the header fields and selects the query text so the next input replaces it.
        etHewbNo.selectAll();
        tvCollectNo.setText("");
        tvName.setText("");
        tvTotal.setText(getString(R.string.Unload_Collect_Inserted, 0));
    }

    private void uploadHewbsNo(String hewbNo) {
        // TAG is sent sixth so that the success handler can match it at index 5; the first
        // ewbsList entry ties the upload to this list.
        runEvent(BusinessEventCode.UnloadHewbsUpload, hewbNo, mScanType, 0, mEwbsListNo.get(0), null, TAG);
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly without calling the base back handling.
        finish();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String handleCodeStr = s.toString();
        // Only an exact length of 13 with a valid format starts a query. Typing 12 characters does
        // nothing, and the 13th triggers the query.
        if (13 == handleCodeStr.length() && RegexTool.isValidBill(handleCodeStr)) {
            queryHewbNo();
        }
    }

    private void validHewbNo(String hewbNo, String collectNo) {
        // Sends the bill, the collect number and the site id as JSON. Its success handler then
        // starts OfflineQuery.
        showProgress(getString(R.string.searching));
        HewbExistInCollectNoEntity collectNoReq = new HewbExistInCollectNoEntity(hewbNo, collectNo, SPUtil.getSiteId());
        Gson gson = new Gson();
        runEvent(BusinessEventCode.QueryHewbExistInCollectNo, gson.toJson(collectNoReq));
    }

    private void queryHewbNo() {
        // An empty list means no pallet has been queried yet, so mSortingResultModle and
        // mDirections are not ready.
        if (lvListView.getCount() == 0) {
            ToastUtil.showError(mContext, "请先扫描子单查询集托号");
            return;
        }
        String hewbNo = etInsertHewbNo.getText().toString();
        if (null == TmsLoadUnload.getInstance().findByhewbNo(hewbNo, mScanType)) {
            ToastUtil.showError(this, "该子单不属于该交接单");
            return;
        }
        // A bill already listed under any row of this pallet is refused before any query starts.
        if (null != mSortingResultModle && mSortingResultModle.size() > 0) {
            for (SortingResultModle result : mSortingResultModle) {
                if (null != result.getSubEwbNo() && result.getSubEwbNo().size() > 0) {
                    for (String s : result.getSubEwbNo()) {
                        if (hewbNo.equals(s)) {
                            ToastUtil.showError(this, "该子单已在该托中，请勿重复插入");
                            return;
                        }
                    }
                }
            }
        }
        showProgress(getString(R.string.searching));
        String collectNo = tvCollectNo.getText().toString();
        // Tagged with TAG so that only this screen's handler consumes the result.
        runEvent(BusinessEventCode.OfflineQuery, etInsertHewbNo.getText().toString(), TAG);
    }

    @Override
    public void onGetBarcode(int type, String code) {
        super.onGetBarcode(type, code);
        // Uses mBillCode, read after the base handler has run, rather than the raw code.
        String handleCodeStr = mBillCode;
        // Focus decides the flow: the query field looks up a pallet, and any other focus inserts
        // into it.
        if (etHewbNo.hasFocus()) {
            etHewbNo.setText(StringUtils.getEncryptionBillToSonBill(handleCodeStr));
            show();
        } else {
            // The watcher is detached while the text is set, so afterTextChanged does not start a
            // second query alongside the explicit one.
            etInsertHewbNo.removeTextChangedListener(this);
            etInsertHewbNo.setText(StringUtils.getEncryptionBillToSonBill(handleCodeStr));
            etInsertHewbNo.addTextChangedListener(this);
            queryHewbNo();
        }
    }

    private void showInserted() {
        // Called once for each successful collect upload.
        inserted += 1;
        tvTotal.setText(getString(R.string.Unload_Collect_Inserted, inserted));
    }

    /**
     * 获取下一站
     *
     * @param ewbNoModel 运单信息
     * @return 下一站点，未找到本站时返回 null
     */
    private SiteInformModle getNextStation(EwbNoResEntity ewbNoModel) {
        // The loop does not break, so the last route entry matching this site wins. For route [X,
        // Here, Y] the result is Y's site; for [X, Here] it is the dispatch site; with no match
        // the result is null.
        int index = -1;

        for (int i = 0; i < ewbNoModel.getRouteaArr().size(); i++) {
            if (SPUtil.getSiteName().equals(ewbNoModel.getRouteaArr().get(i).getSiteName())) {
                index = i;
            }
        }

        if (index > -1) {
            String siteId;
            if (index == ewbNoModel.getRouteaArr().size() - 1) {
                siteId = ewbNoModel.getDispatchSiteCode();
            } else {
                siteId = ewbNoModel.getRouteaArr().get(index + 1).getSiteCode();
            }

            return TmsSite.findBySiteId(siteId);
        } else {
            return null;
        }
    }

    /**
     * 返回LoadUnloadDbModel
     *
     * @param ewbNoModel 返回实体类
     * @return LoadUnloadDbModel
     */
    private LoadUnloadDbModel getPacked(EwbNoResEntity ewbNoModel, String hewbNo) {
        // The next site is copied from an existing local record when there is one, otherwise it
        // comes from the intent's station. listNotes.get(0) below relies on queryHewbNo having
        // required such a record.
        LoadUnloadDbModel packed = new LoadUnloadDbModel();
        List<LoadUnloadDbModel> listNotes = TmsLoadUnload.getInstance().findByhewbNo(hewbNo, mScanType);
        SiteInformModle nextStation = getNextStation(ewbNoModel);
        ClazzDbModel clazzDbModel = TmsClazz.getInstance().queryByChecked();
        packed.setEwbNo(ewbNoModel.getEwbNo());
        packed.setHewbNo(hewbNo);
        packed.setEwbsListNo(mSortingResultModle.get(0).getEwbListNo());
        if (null != listNotes && listNotes.size() > 0) {
            packed.setNextSiteName(listNotes.get(0).getNextSiteName());
            packed.setNextSiteCode(listNotes.get(0).getNextSiteCode());
        } else {
            packed.setNextSiteName(mStationName);
            packed.setNextSiteCode(mStationCode);
        }
        packed.setSiteName(SPUtil.getSiteName());
        packed.setSiteCode(SPUtil.getSiteCode());
        packed.setCarNo(mCarNo);
        packed.setPlatform(mPlatform);
        packed.setEwbDate(ewbNoModel.getEwbData());
        packed.setMainWeight(String.valueOf(ewbNoModel.getWeight()));
        packed.setMainVol(String.valueOf(ewbNoModel.getVol()));
        packed.setWeight(String.valueOf(ewbNoModel.getCalcWeight()));
        packed.setPiece(String.valueOf(ewbNoModel.getPiece()));
        packed.setServiceType(ewbNoModel.getServicesType());
        packed.setOutStockPiece(listNotes.get(0).getOutStockPiece());
        packed.setRemark4(listNotes.get(0).getRemark4());
        packed.setInputType("0");
        packed.setVol(String.valueOf(ewbNoModel.getVol()));
        packed.setScanTime(DateUtil.getFormatNowTime());
        packed.setCreatedBy(Common.UseId);
        packed.setPackageNum(tvCollectNo.getText().toString());
        packed.setScanType(mScanType);
        packed.setScanSourceId(String.valueOf(33));
        packed.setPackageCount(mCollectCount);

        packed.setDispatchSiteName(ewbNoModel.getDispatchSiteName());
        packed.setDispatchSiteCode(ewbNoModel.getDispatchSiteCode());
        packed.setDisCenterSiteName(ewbNoModel.getDiscenterSiteName());
        packed.setDisCenterSiteCode(ewbNoModel.getDiscenterSiteCode());
        packed.setRemark2(String.valueOf(ewbNoModel.getWeight()));
        packed.setRemark3(String.valueOf(ewbNoModel.getVol()));
        packed.setGroupCode(clazzDbModel.getTeam_mem());
        packed.setGroupName(clazzDbModel.getTeam_cd());
        packed.setWorkTeam(clazzDbModel.getTeam_cd());
        packed.setEncryption(encryption);
        packed.setRelevance_ewbsListNo(mEwbsListNo.get(0));
        // Status "6" stays until the per-bill upload succeeds and sets it to "0".
        packed.setStorageStatus("6");
        packed.setPrintTagFlag(ewbNoModel.getPrintTagFlag());
        packed.setChangeType(ewbNoModel.getChangeType());
        packed.setUDF_13(nopaper);
        packed.setIsNoneTask(isNoneTask);
        packed.setPackageType(getPackType(ewbNoModel));
        return packed;
    }

    /**
     * 托盘获取
     */
    private String getPackType(EwbNoResEntity ewbNoModel) {
        // The result is "1" only when the package type is non-empty, the charged weight is at
        // least 300, and every ';'-separated part contains "托". For example, "木托;铁托" at 350 gives
        // "1", "木托;纸箱" gives "0", and any value at 299 gives "0". A value made only of semicolons
        // splits to an empty array and gives "1".
        String type = "0";
        if (TextUtils.isEmpty(ewbNoModel.getPackageType()) || ewbNoModel.getCalcWeight() < 300)
            return type;
        String[] packageType = ewbNoModel.getPackageType().split(";");
        if (packageType.length > 0) {
            for (String pType : packageType) {
                if (!pType.contains("托")) {
                    return type;
                }
            }
        }
        type = "1";
        return type;
    }

    private void showApprovalDialog(String info) {
        // Any dialog still showing is closed, so at most one is open. The dialog cannot be
        // cancelled, so the operator must press its button. setContentView comes after show() so
        // the custom layout replaces the one AlertDialog installs when first shown.
        if (mApproval != null && mApproval.isShowing()) {
            mApproval.dismiss();
        }
        LinearLayout view = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.dialog_aapproval, null);
        mApproval = new AlertDialog.Builder(this, R.style.MyDialog).create();
        mApproval.setCancelable(false);
        mApproval.show();
        ToastUtil.playErrorSound(this);
        mApproval.setContentView(view);
        Button btn_left = (Button) view.findViewById(R.id.btn_left);
        TextView tv_erroInfo = (TextView) view.findViewById(R.id.tv_erroInfo);
        tv_erroInfo.setText(info);
        btn_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mApproval.dismiss();
            }
        });
    }

    /**
     * 网点标记
     */
    private void sitetagCheck(String site) {
        // The sending site's own tag is checked first; only when it has none is its parent site's
        // tag used. Each warning adds the site or updates its time, and the dialog appears on
        // every scan whatever the stored time.
        SiteTagModel siteTag = TmsSiteTag.getInstance().queryByChecked(site);
        SiteInformModle siteInformModle = TmsSite.findBySiteCode(site);
        if (siteTag != null) {
            if (checkIsexit(site)) {
                for (CheckSiteTagModel mcheckSiteTagModel : checkSiteTagModels) {
                    if (mcheckSiteTagModel.getSite().equals(site)) {
                        mcheckSiteTagModel.setTiptime(System.currentTimeMillis());
                        showSiteTagCheck(siteTag.getTag_code());
                    }
                }
            } else {
                checkSiteTagModels.add(new CheckSiteTagModel(site, System.currentTimeMillis()));
                showSiteTagCheck(siteTag.getTag_code());
            }
        } else if (siteInformModle != null) {
            SiteTagModel parentSiteTag = TmsSiteTag.getInstance().queryByChecked(siteInformModle.getPARENT_SITE_CODE());
            if (parentSiteTag != null) {
                if (checkIsexit(siteInformModle.getPARENT_SITE_CODE())) {
                    for (CheckSiteTagModel mcheckSiteTagModel : checkSiteTagModels) {
                        if (mcheckSiteTagModel.getSite().equals(siteInformModle.getPARENT_SITE_CODE())) {
                            mcheckSiteTagModel.setTiptime(System.currentTimeMillis());
                            showSiteTagCheck(parentSiteTag.getTag_code());
                        }
                    }
                } else {
                    checkSiteTagModels.add(new CheckSiteTagModel(siteInformModle.getPARENT_SITE_CODE(), System.currentTimeMillis()));
                    showSiteTagCheck(parentSiteTag.getTag_code());
                }
            }
        }
    }

    /**
     * 是否存在
     */
    private boolean checkIsexit(String site) {
        // A linear search by site code; adds happen only when it returns false, so each site
        // appears at most once.
        for (CheckSiteTagModel mcheckSiteTagModel : checkSiteTagModels) {
            if (mcheckSiteTagModel.getSite().equals(site)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示提示框
     */
    private void showSiteTagCheck(String info) {
        // Closes any earlier dialog first. Each of the three TZTF codes picks its own warning
        // text; any other code leaves the layout's default text.
        if (msiteTagDialog != null && msiteTagDialog.isShowing()) {
            msiteTagDialog.dismiss();
        }
        LinearLayout view = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.dialog_tztf, null);
        msiteTagDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        msiteTagDialog.setCancelable(false);
        msiteTagDialog.show();
        ToastUtil.playErrorSound(this);
        msiteTagDialog.setContentView(view);
        Button btn_left = (Button) view.findViewById(R.id.btn_left);
        TextView tv_erroInfo = (TextView) view.findViewById(R.id.tv_erroInfo);
        switch (info) {
            case "TZTF_L":
                tv_erroInfo.setText("该网点被标记为【偷重偷方（低）】，请注意!!");
                break;
            case "TZTF_H":
                tv_erroInfo.setText("该网点被标记为【偷重偷方（高）】，请注意!!");
                break;
            case "TZTF_M":
                tv_erroInfo.setText("该网点被标记为【偷重偷方（中）】，请注意！！");
                break;
        }
        btn_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                msiteTagDialog.dismiss();
            }
        });
    }
}
