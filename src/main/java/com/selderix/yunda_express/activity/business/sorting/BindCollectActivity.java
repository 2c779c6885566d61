/*
 * Lets a user scan or type a sub-bill number, look up its sorting rows, pick one row, record a
 * counted number and up to four photos for it, and upload the pending rows one at a time. A scan
 * fills the number field and runs query, and the SortingSearch result fills the list only when the
 * number is found on a row that has a picker set. Selection, the count field and photos live in
 * activity state (mSelectItem, mImgPath, currentImgPos), while each row keeps its own upload
 * status. Uploads chain: confirm sends the first row at status -2, and each GoodsAreaUpload
 * success marks that row 1 and calls confirm again until no pending row is left.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.adapter.BindCollectAdapter;
import com.selderix.yunda_express.model.SortingResultModle;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.GoodsAreaUploadEntity;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.req.SortErrorUploadReqEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.Base64Util;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.activity.additionalTools.questionpiece.TakePictureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BindCollectActivity extends BaseScanActivity implements AdapterView.OnItemClickListener {

    public static final String TAG = "BindCollectActivity";

    /**
     * Filled by the generated view binder during initValue; null before that and after unbind.
     */
    EditText etHewbNo;
    Button btnQuery;
    TextView tvScanPiece;
    TextView tvName;
    TextView tvEwbNo;
    TextView tvNextStation;
    TextView tvCollectNo;
    TextView tvGoodsArea;
    ListView lvListView;
    EditText etTotalCount;
    EditText etActNumber;
    LinearLayout llImageView;
    Button btnBack;
    Button btnConfirm;
    ImageView img1;
    ImageView img2;
    ImageView img3;
    ImageView img4;

    /**
     * Rows from the last SortingSearch; null until a search returns. Each row carries its own
     * photo paths, typed count and upload status, which this class sets to -2 for pending, 1 for
     * uploaded and -1 for failed.
     */
    private List<SortingResultModle> mSortingResultModle;
    private BindCollectAdapter mAdapter;
    /**
     * Index of the highlighted row in mSortingResultModle, -1 when none; reset by each search.
     */
    private int mSelectItem = -1;
    /**
     * Photo paths for the selected row, at most four. Photos are appended until four are held;
     * after that, currentImgPos picks the slot to overwrite.
     */
    private List<String> mImgPath;
    /**
     * Slot 0 to 3 for the next kept photo; it wraps from 3 to 0, so a fifth photo replaces slot 0.
     */
    private int currentImgPos = 0;
    // 被新照片替换的原图路径，新照片不要时放回原位
    private String replacedPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_collect;
    }

    @Override
    protected void initValue() {
        // Binding comes first because the lines below use lvListView and the other bound views.
        ButterKnife.bind(this);

        registerCodeForEventListener(BusinessEventCode.SortingSearch);
        registerCodeForEventListener(BusinessEventCode.GoodsAreaUpload);

        setTitle(getString(R.string.Bind_Collect_Title));

        // The right title button opens the camera through onRightButtonClick.
        showRightButton(true, getString(R.string.Goods_Area_Take_Photo));

        lvListView.setOnItemClickListener(this);
        // Capacity 4 matches the four image views img1 to img4.
        mImgPath = new ArrayList<>(4);

        //重置 VM 策略，使 file:// Uri 可传给相机
        initPhotoError();

    }

    @Override
    public void onGetBarcode(int type, String code) {

        super.onGetBarcode(type, code);

        // An 18-character mBillCode is rejected here; otherwise the scanned code is converted,
        // shown and queried as if query had been tapped.
        if (mBillCode.length() == 18) {
            ToastUtil.showError(this, getString(R.string.sonAndMianBillError));
            return;
        }

        String hewbNo = StringUtils.getEncryptionBillToSonBill(code);

        etHewbNo.setText(hewbNo);
        // Going through onClick with btnQuery takes the same path as a tap, including the base
        // class onClick.
        onClick(btnQuery);
    }

    /**
     * Every button bound to onClick lands here; super.onClick runs first so the base class also
     * sees the view.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnBack://返回
                onBackPressed();
                break;

            case R.id.btnQuery://查询
                query();
                break;

            case R.id.btnConfirm://确定
                submit();
                break;

        }
    }

    /**
     * Queues the chosen row as pending (-2), then starts the chained upload. With the first row
     * selected, a count and at least one photo are required. For any other row, a complete entry
     * is queued, and an incomplete one still lets earlier pending rows go out.
     */
    private void submit() {

        // mSelectItem stays -1 until a row is tapped, so this also stops a submit made before any
        // search.
        if (mSelectItem == -1) {
            ToastUtil.showError(BindCollectActivity.this, "请先选择一个主单");
            return;
        }

        if (StringUtils.checkEmpty(mSortingResultModle)) {
            ToastUtil.showError(BindCollectActivity.this, getString(R.string.Goods_Area_Hewbs_Is_Null));
            return;
        }

        if (mAdapter.isFirstItemChoose()){//如果第一条被选中，需要校验
            if(TextUtils.isEmpty(etActNumber.getText().toString())){
                ToastUtil.showError(this,"请输入件数");
                return;
            }
            if (StringUtils.checkEmpty(mSortingResultModle.get(mSelectItem).getImgPath())){
                ToastUtil.showError(this,"请先上传照片");
                return;
            }

            // The typed count becomes newEwbPics, which parcelRequestJson later sends as
            // collectPicsErr.
            mSortingResultModle.get(mSelectItem).setNewEwbPics(Integer.parseInt(etActNumber.getText().toString()));
            mSortingResultModle.get(mSelectItem).setUploadStatus(-2);//待上传
        }else {//如果第一条没有被选中，只校验数据完整性，没有照片或者没有填写识别件数无法更新到数据对象
            if (!TextUtils.isEmpty(etActNumber.getText().toString())&&!StringUtils.checkEmpty(mSortingResultModle.get(mSelectItem).getImgPath())) {
                mSortingResultModle.get(mSelectItem).setNewEwbPics(Integer.parseInt(etActNumber.getText().toString()));
                mSortingResultModle.get(mSelectItem).setUploadStatus(-2);//待上传
            } else {
                // Nothing is queued from this row. The upload still starts if an earlier row was
                // saved as pending on a row switch; otherwise submit returns without a message.
                boolean hasQueued = false;
                for (int i = 0; i < mSortingResultModle.size(); i++) {
                    if (mSortingResultModle.get(i).getUploadStatus() == -2) {
                        hasQueued = true;
                        break;
                    }
                }
                if (!hasQueued) {
                    return;
                }
            }
        }

        showProgress(getString(R.string.uploading));
        // At least one row is at -2 here, so confirm() sends it.
        confirm(true);
    }

    /**
     * Sends only the first pending row per call; the next goes out when syncConfirm calls back
     * after that upload succeeds. Example: rows 0 and 2 at -2; the first call sends row 0, its
     * success sets it to 1, the second call sends row 2, and the third finds none and finishes.
     */
    private void confirm(boolean bSuccess) {

        //根据uploadStatus 开始循环更新
        boolean bAllMissionDown = true;

        for(int i = 0 ; i < mSortingResultModle.size() ; i++) {
            if (mSortingResultModle.get(i).getUploadStatus() == -2) {
                bAllMissionDown = false;
                String json = parcelRequestJson(i);
                // The bill and collect numbers ride along as event parameters 1 and 2, so
                // syncConfirm can find this row again from the event.
                runEvent(BusinessEventCode.GoodsAreaUpload, json,
                        mSortingResultModle.get(i).getEwbNo(),
                        mSortingResultModle.get(i).getCollectNo());
                break;
            }
        }

        // Reached only when no row is pending: progress closes, and the count field and photos are
        // reset for the next entry.
        if (bAllMissionDown) {
            dismissProgress();
            if (bSuccess){
                ToastUtil.showSuccess(BindCollectActivity.this, "数据上传成功");
            }

            etActNumber.setText("");
            clearImg();
            mAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Builds the upload body for one row: row fields, the typed count, operator, device, site,
     * current time and each photo as Base64, wrapped in SortErrorUploadReqEntity and turned into
     * JSON with Gson.
     */
    private String parcelRequestJson(int index) {

        SortingResultModle entity = mSortingResultModle.get(index);

        GoodsAreaUploadEntity requestEntity = new GoodsAreaUploadEntity();

        requestEntity.setCollectNo(entity.getCollectNo());
        requestEntity.setCollectPics(entity.getCollectPics());
        // newEwbPics is an int, so a row with no count set goes out as "0".
        requestEntity.setCollectPicsErr(String.valueOf(entity.getNewEwbPics()));
        requestEntity.setErrType("2");
        requestEntity.setEwbNo(entity.getEwbNo());
        requestEntity.setGoodsArea(entity.getGoodsArea());
        requestEntity.setRepoId(Common.UseId);
        requestEntity.setRepoImei(PdaHelper.getDeviceId());
        requestEntity.setSiteId(SPUtil.getSiteId());
        requestEntity.setRepoTime(DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));

        setImgInfo(index, requestEntity);

        SortErrorUploadReqEntity reEntity = new SortErrorUploadReqEntity(requestEntity);

        Gson gson = new Gson();

        return gson.toJson(reEntity);
    }

    /**
     * Leaves imgInfo unset when the row has no photos; otherwise it adds one entry per path, in
     * list order.
     */
    private void setImgInfo(int index, GoodsAreaUploadEntity requestEntity) {
        List<String> imgFileName = mSortingResultModle.get(index).getImgPath();
        if(!StringUtils.checkEmpty(imgFileName)){
            List<GoodsAreaUploadEntity.ImgInfo> imgList = new ArrayList<>();
            for (int i=0;i<imgFileName.size();i++){
                GoodsAreaUploadEntity.ImgInfo info = new GoodsAreaUploadEntity.ImgInfo();
                String path = imgFileName.get(i);
                if (!TextUtils.isEmpty(path)) {
                    // The name is the text after the last slash; with no slash, lastIndexOf gives
                    // -1 and the whole path is used.
                    info.setFileName(path.substring(path.lastIndexOf("/") + 1));
                }
                // Each photo is read whole into one Base64 string inside the request body.
                info.setFileString(Base64Util.File2Base64(new File(path)));
                imgList.add(info);
            }
            requestEntity.setImgInfo(imgList);
        }
    }

    private void query() {

        String no = etHewbNo.getText().toString().trim();
        // The trimmed number must pass RegexTool before any search; the site ID and number become
        // event parameters 0 and 1.
        if (!RegexTool.isValidBill(no)) {
            ToastUtil.showError(BindCollectActivity.this, getString(R.string.sonAndMianBillError));
            return;
        }

        showProgress(getString(R.string.searching));
        runEvent(BusinessEventCode.SortingSearch, SPUtil.getSiteId(), no);

    }

    @Override
    public void onEventRunSuccess(Event event) {

        super.onEventRunSuccess(event);

        // Progress closes for both event codes before the result is handled.
        dismissProgress();

        if (event.getEventCode() == BusinessEventCode.SortingSearch) {
            // Selection and photos reset before the new rows arrive, so a new search never keeps
            // the previous bill's row or pictures.
            mSelectItem = -1;
            clearImg();
            try {
                // The cast is unchecked. Any exception in this block is only logged, with progress
                // already closed.
                mSortingResultModle = (List<SortingResultModle>) event.getReturnParamAtIndex(0);
                if (!StringUtils.checkEmpty(mSortingResultModle)) {
                    // Parameter 1 is the number query sent, matched against each row's sub-bill
                    // list.
                    String subBillNo = (String) event.getParamAtIndex(1);
                    //根据分拣状态判断：如果查询到的PickingMan字段为空，则表示未分拣，提示先分拣作业
                    if (isSorting(subBillNo)) {
                        // The last row's collect number is the one shown.
                        tvCollectNo.setText(mSortingResultModle.get(mSortingResultModle.size() - 1).getCollectNo());
                        setMarquee(tvCollectNo);
                        mAdapter = new BindCollectAdapter(this, mSortingResultModle);
                        lvListView.setAdapter(mAdapter);
                        etTotalCount.setText(String.valueOf(getCount()));
                    } else {
                        // The sub-bill has no picker on any row that lists it, so every field and
                        // the list are blanked.
                        etHewbNo.setText("");
                        tvCollectNo.setText("");
                        tvName.setText("");
                        if (mAdapter != null) {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        etTotalCount.setText("");
                        etActNumber.setText("");
                        clearImg();
                        ToastUtil.showError(this, "此子单未分拣，请先分拣作业");
                    }


                } else {
                    ToastUtil.showError(BindCollectActivity.this, "该子单无分拣数据");
                }
            } catch (Exception e) {
                LogUtil.error(getClass().getSimpleName() + e.getMessage());
            }

        } else if (event.getEventCode() == BusinessEventCode.GoodsAreaUpload) {
            syncConfirm(true, event);
        }
    }

    /**
     * Marks every row matching both numbers as 1 on success or -1 otherwise, then continues the
     * chain. Matching on both numbers instead of an index finds the row again after the event
     * returns.
     */
    private void syncConfirm(boolean bSuccess, Event event) {
        String ewbNo = (String) event.getParamAtIndex(1);
        String collectNo = (String) event.getParamAtIndex(2);

        for(int i = 0 ; i < mSortingResultModle.size() ; i++) {

            if (ewbNo.equals(mSortingResultModle.get(i).getEwbNo()) &&
                    collectNo.equals(mSortingResultModle.get(i).getCollectNo())) {
                mSortingResultModle.get(i).setUploadStatus(bSuccess ? 1 : -1);
            }
        }

        confirm(bSuccess);
    }

    /**
     * 根据分拣状态判断
     * <p>
     * PickingMan --> 有值表示分拣 ； 无值表示未分拣
     */
    private boolean isSorting(String hewbNo) {
        // Rows without a sub-bill list are skipped. The first row that lists hewbNo and has a
        // picker wins, and its collector name goes into tvName as a side effect.
        for (int i = 0; i < mSortingResultModle.size(); i++) {
            if (mSortingResultModle.get(i).getSubEwbNo() != null && mSortingResultModle.get(i).getSubEwbNo().size() > 0) {
                SortingResultModle sortingResultModle = mSortingResultModle.get(i);
                for (int j = 0; j < sortingResultModle.getSubEwbNo().size(); j++) {
                    if (hewbNo.equals(sortingResultModle.getSubEwbNo().get(j))
                            && !TextUtils.isEmpty(sortingResultModle.getPickingMan())) {
                        tvName.setText(sortingResultModle.getCollectName());
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 设置图片--默认图
     */
    private void clearImg() {
        currentImgPos = 0;
        // A new list is made only when photos were taken. Default images and currentImgPos are
        // reset either way.
        if (mImgPath.size() > 0) {
            mImgPath = new ArrayList<>(4);
        }
        Glide.with(BindCollectActivity.this).load(R.drawable.default_pic).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img1);
        Glide.with(BindCollectActivity.this).load(R.drawable.default_pic).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img2);
        Glide.with(BindCollectActivity.this).load(R.drawable.default_pic).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img3);
        Glide.with(BindCollectActivity.this).load(R.drawable.default_pic).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img4);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes straight to onBackPressed, as btnBack does, and is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRightButtonClick(View v) {
        //拍照
        if (mSelectItem == -1){
            ToastUtil.showError(this,"请先选中主单号");
            return;
        }
        try {
            // 拍照上传
            File file = new File(getExternalCacheDir(), DateUtil.getDateDetailTime() + ".jpg");
            if (android.os.Build.MODEL.equals("i6210")) {
                Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri mUri = Uri.fromFile(file);
                photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                startActivityForResult(photoIntent, 501);
            } else {
                TakePictureActivity.launch(this, 501, file.getAbsolutePath(), false);
            }
            // With four photos, the slot at currentImgPos is overwritten and its old path kept.
            // Otherwise the path is appended.
            if (mImgPath != null&&mImgPath.size() == 4){
                //替换图片
                replacedPath = mImgPath.set(currentImgPos,file.getAbsolutePath());
            }else {
                //新增图片
                replacedPath = null;
                mImgPath.add(file.getAbsolutePath());
            }
        }catch (Exception e){
            // Failures are only logged.
            LogUtil.error(TAG + e.getMessage());
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        // Shows the failure text from return parameter 0. For an upload, the chain stops here: the
        // row stays at -2, and no later row is sent until submit runs again.
        super.onEventRunFailed(event);

        String reason = (String) event.getReturnParamAtIndex(0);
        dismissProgress();
        ToastUtil.showError(this, reason);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The success code depends on the camera path: RESULT_OK for the system camera and 1 for
        // TakePictureActivity.
        int ok_resultCode;
        if (android.os.Build.MODEL.equals("i6210")) {
            ok_resultCode = RESULT_OK;
        } else {
            ok_resultCode = 1;
        }
        if (requestCode == 501 && resultCode == ok_resultCode) {
            showDialog(getString(R.string.Tips),
                    getString(R.string.Upload_Photo),
                    getString(R.string.cancel),
                    getString(R.string.comfirm),
                    new TwoButtonsDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(DialogFragment dialog, View popupView, int which) {
                            // Only 11 keeps the photo and advances the slot. Any other button
                            // undoes the path recorded in onRightButtonClick.
                            if (which == TwoButtonsDialogFragment.Which_Button1) {
                                // currentImgPos only ever holds 0 to 3, so one of the four views
                                // is always picked.
                                ImageView imgView = null;
                                switch (currentImgPos) {
                                    case 0:
                                        imgView = img1;
                                        break;
                                    case 1:
                                        imgView = img2;
                                        break;
                                    case 2:
                                        imgView = img3;
                                        break;
                                    case 3:
                                        imgView = img4;
                                        break;
                                }
                                // A failed load shows the default picture instead.
                                Glide.with(BindCollectActivity.this).load(mImgPath.get(currentImgPos)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.default_pic).into(imgView);
                                if (currentImgPos == 3) {
                                    currentImgPos = 0;
                                } else {
                                    currentImgPos = currentImgPos + 1;
                                }
                            } else if (replacedPath != null) {
                                mImgPath.set(currentImgPos, replacedPath);
                            } else {
                                // A declined new photo drops the path appended for it.
                                mImgPath.remove(mImgPath.size() - 1);
                            }
                            //将图片放进大对象中
                            mSortingResultModle.get(mSelectItem).setImgPath(mImgPath);
                        }
                    });
        } else if (requestCode == 501 && replacedPath != null) {
            // A camera left without a shot undoes the path as a declined photo does.
            mImgPath.set(currentImgPos, replacedPath);
        } else if (requestCode == 501) {
            // A camera closed without a shot and with no replaced path drops the appended path.
            mImgPath.remove(mImgPath.size() - 1);
        }
    }

    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Switching rows: it is blocked if the chosen row has already uploaded, it asks first if
        // input is incomplete, and otherwise it saves the current row as pending.
        if (mSelectItem != -1 && mSelectItem != position) {
            //获取到当前项数据，如果数据有改动，则提醒
            if (mSortingResultModle.get(position).getUploadStatus() == 1){
                ToastUtil.showError(this,"该主单已成功上传，请勿重复操作");
                return;
            }
            if (TextUtils.isEmpty(etActNumber.getText().toString()) ||
                    StringUtils.checkEmpty(mSortingResultModle.get(mSelectItem).getImgPath())) {
                showDialog("信息未填写完整，切换其他单号会丢失未保存的数据，是否继续？",
                        new TwoButtonsDialogFragment.OnClickListener() {
                            @Override
                            public void onClick(DialogFragment dialog, View popupView, int which) {

                                // Button 0 continues: the old row loses its highlight unsaved, and
                                // the new row's count and photos are shown.
                                if (which == TwoButtonsDialogFragment.Which_Button0) {
                                    mSortingResultModle.get(mSelectItem).setSelectedItem(-1);
                                    mSortingResultModle.get(position).setSelectedItem(position);
                                    etActNumber.setText("");
                                    // A count of 0 shows as an empty field, so an uncounted row
                                    // and one counted as 0 look alike.
                                    etActNumber.setText(mSortingResultModle.get(position).getNewEwbPics() == 0
                                            ? "" : String.valueOf(mSortingResultModle.get(position).getNewEwbPics()));
                                    mAdapter.notifyDataSetChanged();
                                    mSelectItem = position;
                                    initImage(position);
                                }

                            }
                        });
                // Returns so the new row is selected only from the dialog.
                return;
            } else {
                ToastUtil.showSuccess(this,mSortingResultModle.get(mSelectItem).getEwbNo() + "主单号信息已保存！");
                mSortingResultModle.get(mSelectItem).setSelectedItem(-1);
                mSortingResultModle.get(position).setSelectedItem(position);

                //之前的高亮主单赋值新的件数
                mSortingResultModle.get(mSelectItem).setNewEwbPics(Integer.parseInt(etActNumber.getText().toString()));
                mSortingResultModle.get(mSelectItem).setUploadStatus(-2);//待上传

                mSelectItem = position;
                etActNumber.setText("");
                initImage(position);
            }
        } else {
            // First selection, or the same row tapped again; nothing is saved.
            mSelectItem = position;
            mSortingResultModle.get(position).setSelectedItem(position);
        }
        // Runs after both non-dialog branches. Tapping the same row again reloads its stored count
        // and discards unsaved typing.
        etActNumber.setText(mSortingResultModle.get(position).getNewEwbPics() == 0
                ? "" : String.valueOf(mSortingResultModle.get(position).getNewEwbPics()));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the row's stored photos in img1 to img4, using the default picture for missing or
     * empty paths, and restarts slots at 0. It then starts an empty photo list, so a photo kept
     * afterwards replaces the row's stored list with the new one.
     */
    private void initImage(int position) {
        currentImgPos=0;
        List<String> imgPath = mSortingResultModle.get(position).getImgPath();
        int size = imgPath.size();
        try {
            if (!StringUtils.checkEmpty(imgPath)) {
                if (size > 0 && !imgPath.get(0).isEmpty()) {
                    Glide.with(BindCollectActivity.this).load(imgPath.get(0)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img1);
                } else {
                    Glide.with(BindCollectActivity.this).load(R.drawable.default_pic).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img1);
                }

                if (size > 1 && !imgPath.get(1).isEmpty()) {
                    Glide.with(BindCollectActivity.this).load(imgPath.get(1)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img2);
                } else {
                    Glide.with(BindCollectActivity.this).load(R.drawable.default_pic).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img2);
                }

                if (size > 2 && !imgPath.get(2).isEmpty()) {
                    Glide.with(BindCollectActivity.this).load(imgPath.get(2)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img3);
                } else {
                    Glide.with(BindCollectActivity.this).load(R.drawable.default_pic).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img3);
                }

                if (size > 3 && !imgPath.get(3).isEmpty()) {
                    Glide.with(BindCollectActivity.this).load(imgPath.get(3)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img4);
                } else {
                    Glide.with(BindCollectActivity.this).load(R.drawable.default_pic).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img4);
                }
            } else {
                Glide.with(BindCollectActivity.this).load(R.drawable.default_pic).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img1);
                Glide.with(BindCollectActivity.this).load(R.drawable.default_pic).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img2);
                Glide.with(BindCollectActivity.this).load(R.drawable.default_pic).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img3);
                Glide.with(BindCollectActivity.this).load(R.drawable.default_pic).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img4);
            }
        }catch (Exception e){
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
        mImgPath = new ArrayList<>();
    }

    /**
     * Sums collectPics over all rows, or 0 before any search; rows of 3 and 5 give 8 in
     * etTotalCount.
     */
    private int getCount() {
        if (mSortingResultModle == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < mSortingResultModle.size(); i++) {
            count += mSortingResultModle.get(i).getCollectPics();
        }
        return count;
    }

}
