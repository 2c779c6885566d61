/*
 * Lets the user correct the goods area and piece count of sorted waybill rows found by a child
 * number, and attach up to four photos to each row. A scanned or typed number goes through query
 * to a SortingSearch event, and its result is shown only when isSorting finds the number under a
 * row with a picker. Selecting a row and then pressing confirm, or switching to another row,
 * stores the edited area, count and photo paths on the row being left and marks it with upload
 * status -2. confirm sends one -2 row at a time as a GoodsAreaUpload event, and each success
 * re-enters confirm through syncConfirm until no -2 row is left. Taking photos runs
 * onRightButtonClick and then onActivityResult, which share mImgPath, mCurrentImgPos and
 * mReplacedPath and depend on that order.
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
import com.selderix.yunda_express.adapter.GoodsAreaAdapter;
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

public class GoodsAreaActivity extends BaseScanActivity implements AdapterView.OnItemClickListener {

    public static final String TAG = "GoodsAreaActivity";

    /**
     * These views are filled by GoodsAreaActivity$$ViewBinder during ButterKnife.bind in initValue
     * and are null before that call.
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
    EditText etPos;
    EditText etPiect;
    LinearLayout llImageView;
    Button btnBack;
    Button btnConfirm;
    ImageView img1;
    ImageView img2;
    ImageView img3;
    ImageView img4;
    EditText etSortName;
    /**
     * A new adapter is created on each search result that passes isSorting. submit and confirm
     * dereference it, so they rely on such a search having happened.
     */
    private GoodsAreaAdapter mAdapter;
    /**
     * Rows of the last search. Between row switches each row keeps its own edited goods area,
     * count, photo paths, selection mark and upload status.
     */
    private List<SortingResultModle> mSortingResultModle;
    /**
     * Index of the selected row in mSortingResultModle, or -1 when none is selected. Each
     * SortingSearch result resets it to -1.
     */
    private int mSelectItem = -1;
    /**
     * Paths of photos taken for the selected row, at most four. A photo taken while four are
     * already held overwrites the entry at mCurrentImgPos.
     */
    private List<String> mImgPath;

    /**
     * The next thumbnail slot, from 0 to 3. It advances after each kept photo and wraps from 3
     * back to 0.
     */
    private int mCurrentImgPos = 0;
    // 第五张起被新照片覆盖的原图路径，新照片不要时放回原位
    private String mReplacedPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_area;
    }

    @Override
    protected void initValue() {
        // Binding must come before initListener, which uses lvListView.
        ButterKnife.bind(this);
        setTitle(getString(R.string.PickWorking_Menu_Text0));
        showRightButton(true, getString(R.string.Goods_Area_Take_Photo));
        // The capacity 4 matches the four thumbnails but does not limit the list; the limit of
        // four is kept by onRightButtonClick.
        mImgPath = new ArrayList<>(4);
        initListener();
        initPhotoError();
    }

    private void initListener() {
        registerCodeForEventListener(BusinessEventCode.SortingSearch);
        registerCodeForEventListener(BusinessEventCode.GoodsAreaUpload);
        lvListView.setOnItemClickListener(this);
    }

    /**
     * The barcode is converted by StringUtils.getEncryptionBillToSonBill before it goes into
     * etHewbNo. The query then runs through onClick(btnQuery), so a scan passes the same length
     * and format checks as a typed number. The 18-character check reads the inherited mBillCode
     * after super.onGetBarcode has run, not the converted text.
     */
    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        // A code of exactly 18 characters is rejected before any query runs.
        if (mBillCode.length() == 18) {
            ToastUtil.showError(this, getString(R.string.sonAndMianBillError));
            return;
        }
        etHewbNo.setText(StringUtils.getEncryptionBillToSonBill(barcode));
        onClick(btnQuery);
    }

    /**
     * super.onClick runs first for every view. The three bound buttons are then told apart by id,
     * and any other id does nothing here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnQuery:
                query();
                break;
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnConfirm:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * In the SortingSearch branch, the selection and photos are dropped before the result is read,
     * so a row picked in the old list is never edited against the new one.
     */
    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        if (event.getEventCode() == BusinessEventCode.SortingSearch) {
            mSelectItem = -1;
            clearImg();
            try {
                dismissProgress();
                mSortingResultModle = (List<SortingResultModle>) event.getReturnParamAtIndex(0);
                // When checkEmpty reports the result as empty, the earlier list, labels and inputs
                // stay as they were; only the selection and thumbnails have been reset.
                if (!StringUtils.checkEmpty(mSortingResultModle)) {
                    // Index 1 holds the child number that query passed after the site id, so the
                    // check is made against the number actually searched, not the current text of
                    // etHewbNo.
                    if (isSorting((String) event.getParamAtIndex(1))) {
                        // The collect number shown comes from the last row, while the picker name
                        // placed in etSortName comes from the first row.
                        tvCollectNo.setText(mSortingResultModle.get(mSortingResultModle.size() - 1).getCollectNo());
                        setMarquee(tvCollectNo);
                        mAdapter = new GoodsAreaAdapter(this, mSortingResultModle);
                        lvListView.setAdapter(mAdapter);
                        etSortName.setText(mSortingResultModle.get(0).getPickingMan());
                    } else {
                        // When no row lists this child number under a picker, nothing from the
                        // result is shown: the input, labels, list, photos and edit fields are all
                        // emptied.
                        etHewbNo.setText("");
                        mCurrentImgPos = 0;
                        tvCollectNo.setText("");
                        tvName.setText("");
                        if (mAdapter != null) {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        clearImg();
                        etPiect.setText("");
                        etPos.setText("");
                        etSortName.setText("");
                        ToastUtil.showError(this, "此子单未分拣，请先分拣作业");
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the result, such as a failed cast, is only logged.
                LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
            }
        } else if (event.getEventCode() == BusinessEventCode.GoodsAreaUpload) {
            // Only a successful upload reaches syncConfirm. A failed one goes to onEventRunFailed,
            // and its row keeps status -2.
            syncConfirm(true, event);
        }

    }

    /**
     * Marks each row whose ewbNo and collectNo both equal indexes 1 and 2 of the event, which are
     * the arguments confirm passed to runEvent after the JSON. It then calls confirm, which sends
     * the next -2 row. Because the finished row no longer has status -2, each pass moves one row
     * forward; with three queued rows, three upload events run and then the success toast appears.
     */
    private void syncConfirm(boolean isSuccess, Event event) {
        String ewbNo = (String) event.getParamAtIndex(1);
        String collectNo = (String) event.getParamAtIndex(2);
        for (int i = 0; i < mSortingResultModle.size(); i++) {
            if (ewbNo.equals(mSortingResultModle.get(i).getEwbNo()) && collectNo.equals(mSortingResultModle.get(i).getCollectNo())) {
                mSortingResultModle.get(i).setUploadStatus(isSuccess ? 1 : -1);
            }
        }
        confirm(isSuccess);
    }

    /**
     * Returns true at the first row whose subEwbNo list contains hewbNo and whose pickingMan is
     * not empty. As a side effect it puts that row's collectName into tvName. Rows with a null or
     * empty subEwbNo list are skipped, and when no row matches, tvName is left unchanged here.
     */
    private boolean isSorting(String hewbNo) {
        for (int i = 0; i < mSortingResultModle.size(); i++) {
            if (mSortingResultModle.get(i).getSubEwbNo() != null && mSortingResultModle.get(i).getSubEwbNo().size() > 0) {
                SortingResultModle sortingResultModle = mSortingResultModle.get(i);
                for (int j = 0; j < sortingResultModle.getSubEwbNo().size(); j++) {
                    if (hewbNo.equals(sortingResultModle.getSubEwbNo().get(j)) && !TextUtils.isEmpty(sortingResultModle.getPickingMan())) {
                        tvName.setText(sortingResultModle.getCollectName());
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sets the next slot back to 0 and shows the default picture in all four thumbnails. mImgPath
     * gets a fresh empty list only when it holds paths. Paths already stored on rows are not
     * touched.
     */
    private void clearImg() {
        // The thumbnails are reset even with no path held, as they may show a row's stored photos.
        mCurrentImgPos = 0;
        if (!StringUtils.checkEmpty(mImgPath)) {
            mImgPath = new ArrayList<>(4);
        }
        // Every load in this screen skips the memory and disk caches, so a file rewritten under
        // the same path is read again instead of being served from a cache.
        Glide.with(this)
                .load(R.drawable.default_pic)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img1);
        Glide.with(this)
                .load(R.drawable.default_pic)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img2);
        Glide.with(this)
                .load(R.drawable.default_pic)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img3);
        Glide.with(this)
                .load(R.drawable.default_pic)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img4);
    }

    /**
     * Shows the stored photos of the row at position in img1 to img4, using the default picture
     * for any missing or empty path; paths past the fourth are ignored. Afterwards mImgPath is an
     * empty list and the slot is 0. The first new photo therefore goes to slot 0, and once it is
     * kept, onActivityResult stores a list of only the new photos as the row's paths. For example,
     * a row with two stored paths shows them in img1 and img2, but one new kept photo leaves the
     * row with that single path.
     */
    private void initImage(int position) {
        mCurrentImgPos = 0;
        List<String> path = mSortingResultModle.get(position).getImgPath();
        try {
            if (!StringUtils.checkEmpty(path)) {
                int size = path.size();
                // A list shorter than four leaves the remaining slots on the default picture; a
                // size of 1 fills only img1.
                if (size > 0 && !path.get(0).isEmpty()) {
                    Glide.with(this)
                            .load(path.get(0))
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(img1);
                } else {
                    Glide.with(this)
                            .load(R.drawable.default_pic)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(img1);
                }
                if (size > 1 && !path.get(1).isEmpty()) {
                    Glide.with(this)
                            .load(path.get(1))
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(img2);
                } else {
                    Glide.with(this)
                            .load(R.drawable.default_pic)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(img2);
                }
                if (size > 2 && !path.get(2).isEmpty()) {
                    Glide.with(this)
                            .load(path.get(2))
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(img3);
                } else {
                    Glide.with(this)
                            .load(R.drawable.default_pic)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(img3);
                }
                if (size > 3 && !path.get(3).isEmpty()) {
                    Glide.with(this)
                            .load(path.get(3))
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(img4);
                } else {
                    Glide.with(this)
                            .load(R.drawable.default_pic)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(img4);
                }
            } else {
                Glide.with(this)
                        .load(R.drawable.default_pic)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(img1);
                Glide.with(this)
                        .load(R.drawable.default_pic)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(img2);
                Glide.with(this)
                        .load(R.drawable.default_pic)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(img3);
                Glide.with(this)
                        .load(R.drawable.default_pic)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(img4);
            }
        } catch (Exception e) {
            // The exception is only logged, and mImgPath is still replaced below.
            LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
        }
        mImgPath = new ArrayList<>(4);
    }

    /**
     * The first return parameter is shown as the error text for both event codes. A failed upload
     * leaves its row at status -2, so the next submit sends that row again through confirm.
     */
    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
        dismissProgress();
    }

    /**
     * Requires a selected row. The photo file is named from DateUtil.getDateDetailTime() plus .jpg
     * in the external cache directory. Devices whose Build.MODEL equals the checked string use the
     * system capture intent with a file Uri; all others open TakePictureActivity with the same
     * path. Both launches use request code 501, which onActivityResult matches.
     */
    @Override
    protected void onRightButtonClick(View v) {
        if (mSelectItem == -1) {
            ToastUtil.showError(this, "请先选中主单号");
        } else {
            try {
                File file = new File(getExternalCacheDir(), DateUtil.getDateDetailTime() + ".jpg");
                if (Build.MODEL.equals("i6210")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // initPhotoError has already set the VM StrictMode policy in initValue before
                    // any such file Uri is sent.
                    Uri uri = Uri.fromFile(file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, 501);
                } else {
                    TakePictureActivity.launch(this, 501, file.getAbsolutePath(), false);
                }
                // The path is recorded before the result is known and undone if the photo is
                // declined. With four paths held, the current slot is overwritten and its old path
                // kept to be put back. For example, the fifth photo replaces slot 0.
                if (mImgPath != null && mImgPath.size() == 4) {
                    mReplacedPath = mImgPath.set(mCurrentImgPos, file.getAbsolutePath());
                } else {
                    // A null value records that the last photo was appended, so an undo removes
                    // the last entry instead of restoring an old one.
                    mReplacedPath = null;
                    mImgPath.add(file.getAbsolutePath());
                }
            } catch (Exception e) {
                LogUtil.error(TAG + e.getMessage());
            }
        }
    }

    // 提交上传
    private void submit() {
        // Requires a selected row and a non-empty result. When the adapter reports
        // isFirstItemChoose, each missing input is reported, and the row is queued only when all
        // three are present. Otherwise incomplete input is not reported, and the upload starts
        // only if some row is already queued, for example a row saved earlier by switching rows in
        // onItemClick. Complete input always queues the selected row.
        if (mSelectItem == -1) {
            ToastUtil.showError(this, "请先选择一个主单");
            return;
        }
        if (StringUtils.checkEmpty(mSortingResultModle)) {
            ToastUtil.showError(this, getString(R.string.Goods_Area_Hewbs_Is_Null));
            return;
        }
        if (mAdapter.isFirstItemChoose()) {
            if (TextUtils.isEmpty(etPos.getText().toString())) {
                ToastUtil.showError(this, getString(R.string.Goods_Area_Pos_Is_Null));
                return;
            }
            if (TextUtils.isEmpty(etPiect.getText().toString())) {
                ToastUtil.showError(this, "请输入件数");
                return;
            }
            if (StringUtils.checkEmpty(mSortingResultModle.get(mSelectItem).getImgPath())) {
                ToastUtil.showError(this, "请先上传照片");
                return;
            } else {
                // The typed area and the parsed count are stored on the row, and -2 marks it for
                // confirm to send.
                mSortingResultModle.get(mSelectItem).setNewGoodsArea(etPos.getText().toString());
                mSortingResultModle.get(mSelectItem).setNewEwbPics(Integer.parseInt(etPiect.getText().toString()));
                mSortingResultModle.get(mSelectItem).setUploadStatus(-2);
            }
        } else {
            if (TextUtils.isEmpty(etPos.getText().toString())
                    || TextUtils.isEmpty(etPiect.getText().toString())
                    || StringUtils.checkEmpty(mSortingResultModle.get(mSelectItem).getImgPath())) {
                //不提醒了，暂存起来（上传的时候判断 并能直接进行影像上传）
                boolean hasQueued = false;
                for (int i = 0; i < mSortingResultModle.size(); i++) {
                    if (mSortingResultModle.get(i).getUploadStatus() == -2) {
                        hasQueued = true;
                        break;
                    }
                }
                // With nothing queued, submit returns silently and shows no progress.
                if (!hasQueued) {
                    return;
                }
            } else {
                mSortingResultModle.get(mSelectItem).setNewGoodsArea(etPos.getText().toString());
                mSortingResultModle.get(mSelectItem).setNewEwbPics(Integer.parseInt(etPiect.getText().toString()));
                mSortingResultModle.get(mSelectItem).setUploadStatus(-2);
            }

        }
        // The progress stays up across all queued uploads. confirm dismisses it once no -2 row is
        // left, or onEventRunFailed dismisses it on a failure.
        showProgress(getString(R.string.uploading));
        confirm(true);
    }


    //上传标识的数据
    private void confirm(final boolean isShowDialog) {
        // isSuccess stays true only when no row has status -2, which is the point where the batch
        // is finished.
        boolean isSuccess = true;
        // Only the first -2 row is sent per call. The next one is sent after this row's success
        // comes back through syncConfirm.
        for (int i = 0; i < mSortingResultModle.size(); i++) {
            if (mSortingResultModle.get(i).getUploadStatus() == -2) {
                runEvent(BusinessEventCode.GoodsAreaUpload, parcelRequestJson(i), mSortingResultModle.get(i).getEwbNo(), mSortingResultModle.get(i).getCollectNo());
                isSuccess = false;
                break;
            }
        }
        if (isSuccess) {
            dismissProgress();
            // isShowDialog only decides whether the success toast appears. The inputs are cleared,
            // the thumbnails reset and the list refreshed either way.
            if (isShowDialog)
                ToastUtil.showSuccess(this, "数据上传成功");
            etPos.setText("");
            etPiect.setText("");
            clearImg();
            mAdapter.notifyDataSetChanged();
        }
    }

    //生成上传请求的json
    private String parcelRequestJson(int position) {
        // Builds one upload request for the row at position. It carries the row's original
        // collectPics and its new count as text in collectPicsErr, the new goods area, the fixed
        // errType "1", Common.UseId, the device id, the site id and the current time formatted as
        // yyyy-MM-dd HH:mm:ss. Photos are added by setImgInfo. The entity is wrapped in
        // SortErrorUploadReqEntity and serialized with Gson.
        SortingResultModle model = mSortingResultModle.get(position);
        GoodsAreaUploadEntity goodsAreaUploadEntity = new GoodsAreaUploadEntity();
        goodsAreaUploadEntity.setCollectNo(model.getCollectNo());
        goodsAreaUploadEntity.setCollectPics(model.getCollectPics());//正确件数
        goodsAreaUploadEntity.setCollectPicsErr(String.valueOf(model.getNewEwbPics()));//新的件数
        goodsAreaUploadEntity.setErrType("1");
        goodsAreaUploadEntity.setEwbNo(model.getEwbNo());
        goodsAreaUploadEntity.setGoodsArea(model.getNewGoodsArea());
        goodsAreaUploadEntity.setRepoId(Common.UseId);
        goodsAreaUploadEntity.setRepoImei(PdaHelper.getDeviceId());
        goodsAreaUploadEntity.setSiteId(SPUtil.getSiteId());
        goodsAreaUploadEntity.setRepoTime(DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        setImgInfo(position, goodsAreaUploadEntity);
        SortErrorUploadReqEntity sortErrorUploadReqEntity = new SortErrorUploadReqEntity(goodsAreaUploadEntity);
        return new Gson().toJson(sortErrorUploadReqEntity);

    }

    //设置图片信息
    private void setImgInfo(int position, GoodsAreaUploadEntity goodsAreaUploadEntity) {
        // Each stored path becomes one ImgInfo with the file name after the last slash, so
        // /a/b/p.jpg gives p.jpg, and the file contents as Base64 from Base64Util. An empty path
        // keeps no file name. With no paths, imgInfo is never set on the entity.
        List<String> paths = mSortingResultModle.get(position).getImgPath();
        if (!StringUtils.checkEmpty(paths)) {
            List<GoodsAreaUploadEntity.ImgInfo> imgInfo = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                GoodsAreaUploadEntity.ImgInfo goodsAreaUploadImage = new GoodsAreaUploadEntity.ImgInfo();
                String str = paths.get(i);
                if (!TextUtils.isEmpty(str))
                    goodsAreaUploadImage.setFileName(str.substring(str.lastIndexOf("/") + 1));
                goodsAreaUploadImage.setFileString(Base64Util.File2Base64(new File(str)));
                imgInfo.add(goodsAreaUploadImage);
            }
            goodsAreaUploadEntity.setImgInfo(imgInfo);
        }
    }

    //通过查询查询分拣对应的信息
    private void query() {
        // The trimmed number must be non-empty, at most 15 characters long and accepted by
        // RegexTool.isValidBill. Each failure shows its own error and sends nothing. The search
        // passes the site id first and the number second, the order in which onEventRunSuccess
        // reads them back.
        String hewbNo = etHewbNo.getText().toString().trim();
        if (TextUtils.isEmpty(hewbNo)) {
            ToastUtil.showError(this, "请输入子单号");
            return;
        }
        if (hewbNo.length() > 15) {
            ToastUtil.showError(this, "单号长度不正确");
            return;
        }
        if (!RegexTool.isValidBill(hewbNo)) {
            ToastUtil.showError(this, getString(R.string.sonAndMianBillError));
            return;
        }
        showProgress(getString(R.string.searching));
        runEvent(BusinessEventCode.SortingSearch, SPUtil.getSiteId(), hewbNo);
    }

    /**
     * Only request code 501 is handled. A matching result code opens a keep-or-discard dialog. Any
     * other result code undoes the path recorded in onRightButtonClick at once, either by
     * restoring mReplacedPath or by removing the appended last entry. Only the dialog path updates
     * the selected row's imgPath; the direct undo changes mImgPath alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The success code differs by device model, matching the two launch paths in
        // onRightButtonClick. The initial -1 is always overwritten.
        int Rect_Code = -1;
        if (Build.MODEL.equals("i6210")) {
            Rect_Code = RESULT_OK;
        } else {
            Rect_Code = 1;
        }
        if (requestCode == 501 && resultCode == Rect_Code) {
            showDialog(getString(R.string.Tips), getString(R.string.Upload_Photo),
                    getString(R.string.cancel), getString(R.string.comfirm),
                    new TwoButtonsDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(DialogFragment dialog, View v, int which) {
                            // Only a which value of 11 keeps the photo. Any other value undoes the
                            // path recorded in onRightButtonClick.
                            if (which == TwoButtonsDialogFragment.Which_Button1) {
                                ImageView view = null;
                                switch (mCurrentImgPos) {
                                    case 0:
                                        view = img1;
                                        break;
                                    case 1:
                                        view = img2;
                                        break;
                                    case 2:
                                        view = img3;
                                        break;
                                    case 3:
                                        view = img4;
                                        break;
                                }
                                // Loads the path at mCurrentImgPos into the current slot, and
                                // shows the default picture if the file cannot be loaded.
                                Glide.with(GoodsAreaActivity.this)
                                        .load(mImgPath.get(mCurrentImgPos))
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .error(R.drawable.default_pic)
                                        .into(view);
                                // Each kept photo moves the slot forward: 0, 1, 2, 3 and then back
                                // to 0.
                                if (mCurrentImgPos == 3) {
                                    mCurrentImgPos = 0;
                                } else {
                                    mCurrentImgPos++;
                                }
                            } else if (mReplacedPath != null) {
                                mImgPath.set(mCurrentImgPos, mReplacedPath);
                            } else {
                                mImgPath.remove(mImgPath.size() - 1);
                            }
                            // Runs for every button, so the selected row always ends up with
                            // mImgPath as its paths, including after an undo.
                            mSortingResultModle.get(mSelectItem).setImgPath(mImgPath);
                        }
                    });
        } else if (requestCode == 501 && mReplacedPath != null) {
            // A camera left without a shot undoes the path as a declined photo does.
            mImgPath.set(mCurrentImgPos, mReplacedPath);
        } else if (requestCode == 501) {
            mImgPath.remove(mImgPath.size() - 1);
        }
    }

    /**
     * The back key is consumed here and sent to onBackPressed, the same path btnBack takes; other
     * keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Installs a newly built VM StrictMode policy when the screen starts.
     */
    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Picking a row when none is selected, or picking the same row again, only marks it as
     * selected. Switching to another row is refused when that row already has status 1. When the
     * current row's area, count or photos are missing, a dialog asks before switching, and
     * confirming with Which_Button0 does not save the current row's edits. When the input is
     * complete, the current row is queued as -2 with its area and count, and the new row's saved
     * values fill the inputs and thumbnails.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        if (mSelectItem == -1 || mSelectItem == position) {
            //不用影响影像记录
            mSelectItem = position;
            // setSelectedItem stores the row's own index as its mark; -1 clears the mark on the
            // row being left.
            mSortingResultModle.get(position).setSelectedItem(position);
        } else {
            //提醒影响影像记录
            if (mSortingResultModle.get(position).getUploadStatus() == 1) {
                ToastUtil.showError(this, "该主单已成功上传，请勿重复操作");
                return;
            } else if (TextUtils.isEmpty(etPos.getText().toString())
                    || TextUtils.isEmpty(etPiect.getText().toString())
                    || StringUtils.checkEmpty(mSortingResultModle.get(mSelectItem).getImgPath())) {
                showDialog("信息未填写完整，切换其他单号会丢失未保存的数据，是否继续？",
                        new TwoButtonsDialogFragment.OnClickListener() {
                            @Override
                            public void onClick(DialogFragment dialog, View v, int which) {
                                if (which == TwoButtonsDialogFragment.Which_Button0) {
                                    // The row being left only loses its mark. Its status and typed
                                    // values are not stored, although photos already kept stay on
                                    // it through onActivityResult.
                                    mSortingResultModle.get(mSelectItem).setSelectedItem(-1);
                                    mSortingResultModle.get(position).setSelectedItem(position);
                                    etPiect.setText(mSortingResultModle.get(position).getNewEwbPics() == 0
                                            ? "" : String.valueOf(mSortingResultModle.get(position).getNewEwbPics()));
                                    mAdapter.notifyDataSetChanged();
                                    mSelectItem = position;
                                    etPos.setText(mSortingResultModle.get(position).getNewGoodsArea());
                                    etSortName.setText(mSortingResultModle.get(position).getPickingMan());
                                    initImage(position);
                                }
                            }
                        });
                // Returning skips the refill below. The dialog callback does its own refill when
                // confirmed, and cancelling leaves the selection unchanged.
                return;
            } else {
                //保存成功
                ToastUtil.showSuccess(this, mSortingResultModle.get(mSelectItem).getEwbNo() + "主单号信息已保存！");
            }
            // The row being left is saved as queued, so a later submit uploads it even when the
            // next row's input is incomplete.
            mSortingResultModle.get(mSelectItem).setNewEwbPics(Integer.parseInt(etPiect.getText().toString()));
            mSortingResultModle.get(mSelectItem).setNewGoodsArea(etPos.getText().toString());
            mSortingResultModle.get(mSelectItem).setUploadStatus(-2);
            mSortingResultModle.get(mSelectItem).setSelectedItem(-1);
            mSelectItem = position;
            mSortingResultModle.get(position).setSelectedItem(position);
            // The inputs are cleared here and then filled from the new row's saved values below.
            etPos.setText("");
            etPiect.setText("");
            initImage(position);
        }
        // The inputs show the row's own saved edits. A count of 0, meaning one never entered,
        // shows as empty, while a count of 3 shows as "3".
        etPos.setText(mSortingResultModle.get(position).getNewGoodsArea());
        etPiect.setText(mSortingResultModle.get(position).getNewEwbPics() == 0
                ? "" : String.valueOf(mSortingResultModle.get(position).getNewEwbPics()));
        etSortName.setText(mSortingResultModle.get(position).getPickingMan());
        mAdapter.notifyDataSetChanged();


    }

}
