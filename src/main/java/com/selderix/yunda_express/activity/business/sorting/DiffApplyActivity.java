/*
 * Runs the re-weighing screen for one scanned bill. A scanned or typed bill number is checked with
 * DiffApplyQuery and then fetched with OfflineQuery, and the fetched bill becomes the single row
 * of a DiffApplyAdapter. Scale readings arrive as messages through InnerHandler into
 * handlerMessage, which keeps the latest reading in record. The weigh button copies record into
 * the total and derives the actual weight from it. Up to six photo paths are kept in mImgPath,
 * shown in img1 to img6, and attached to the adapter's first item. Submitting uploads that item
 * with DiffApplyUpload, and success clears the screen; most actions first require a loaded row,
 * which isQuery checks.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseSortScanActivity;
import com.selderix.yunda_express.adapter.DiffApplyAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.db.dbhelper.TmsSiteTag;
import com.selderix.yunda_express.model.CheckSiteTagModel;
import com.selderix.yunda_express.model.SiteInformModle;
import com.selderix.yunda_express.model.SiteTagModel;
import com.selderix.yunda_express.model.ValidateResult;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.DiffApplyUpdateReq;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.util.BigDecimalUtil;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.DialogUtils;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.ValidationResult;
import com.selderix.yunda_express.activity.additionalTools.questionpiece.TakePictureActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DiffApplyActivity extends BaseSortScanActivity {

    public static final String TAG = "DiffApplyActivity";
    /**
     * Request code for the activity result that returns a weight under "data" and an image list
     * under "image"; onActivityResult handles it separately from photo code 501.
     */
    public static final int PERMISSION_REQUEST_CAMERA = 1;
    /**
     * Created lazily by getInnerHandler and dropped in onDestroy.
     */
    private InnerHandler mInnerHandler;
    @Bind(R.id.etHewbNo)
    EditText etHewbNo;
    @Bind(R.id.btnQuery)
    Button btnQuery;
    @Bind(R.id.btnConfirmWeight)
    Button btnConfirmWeight;
    @Bind(R.id.tvEwbNo)
    TextView tvEwbNo;
    @Bind(R.id.llBg)
    LinearLayout llBg;
    @Bind(R.id.lvListView)
    ListView lvListView;
    @Bind(R.id.btnChild)
    Button btnChild;
    @Bind(R.id.tvHewbNo)
    TextView tvHewbNo;
    @Bind(R.id.tvTotalWeight)
    TextView tvTotalWeight;
    @Bind(R.id.tvActWeight)
    TextView tvActWeight;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.img4)
    ImageView img4;
    @Bind(R.id.img5)
    ImageView img5;
    @Bind(R.id.img6)
    ImageView img6;
    @Bind(R.id.btnConfirm)
    Button btnConfirm;
    @Bind(R.id.tvCurrWeight)
    TextView tvCurrWeight;
    @Bind(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;

    /**
     * Stays null until the first successful OfflineQuery result. Every check of whether a bill is
     * loaded goes through it, so isQuery treats null and empty the same way.
     */
    private DiffApplyAdapter mAdapter;
    /**
     * Ordered photo entries; index i is shown in the i-th image view. Entries are added before the
     * camera starts and removed again when the photo is cancelled or rejected.
     */
    private List<DiffApplyUpdateReq.Images> mImgPath;
    /**
     * Index of the image view that the next confirmed photo fills, 0 to 5. After the sixth photo
     * (index 5) it wraps back to 0.
     */
    private int currentImgPos = 0;
    /**
     * Latest scale reading as text, set by handlerMessage. It is reset to "0" on a scale error or
     * disconnect, and parsed by setActWeight.
     */
    private String record = "0";
    // 已提示过标记的网点及提示时间
    private List<CheckSiteTagModel> checkSiteTagModels;
    /**
     * Kept so a new site-tag warning can first close one that is still showing.
     */
    private Dialog msiteTagDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diff_apply;
    }

    @Override
    protected void initValue() {
        // Must run before any bound view is used, such as tvCurrWeight a few lines below.
        ButterKnife.bind(this);
        setTitle(getString(R.string.PickWorking_Menu_Textwight));
        showRightButton(true, "拍照");
        // Capacity matches the six-photo limit enforced in onRightButtonClick.
        mImgPath = new ArrayList<>(6);
        initListener();
        tvCurrWeight.setText(getString(R.string.diff_apply_text0, "0.00"));
        initPhotoError();
        checkSiteTagModels = new ArrayList<CheckSiteTagModel>();
    }

    private void initListener() {
        // These three codes are the ones onEventRunSuccess dispatches on; results for unregistered
        // codes never reach this screen.
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);
        registerCodeForEventListener(BusinessEventCode.DiffApplyUpload);
        registerCodeForEventListener(BusinessEventCode.DiffApplyQuery);
    }

    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        // The scanned text is first mapped by getEncryptionBillToSonBill, then placed in the input
        // so the same validation and query path as the Query button applies.
        super.onGetBarcode(barcodeType, barcode);
        barcode = StringUtils.getEncryptionBillToSonBill(barcode);
        etHewbNo.setText(barcode);
        queryBillCode();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnQuery:
                queryBillCode();
                break;
            case R.id.btnConfirmWeight://称重
                calculateWeight();
                break;
            case R.id.btnConfirm:
                submit();
                break;
            case R.id.btnChild:
                entryChildApplyAty();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onLeftButtonClick(View view) {
        // Routes the title bar's back button through the unsaved-data check in onBackPressed.
        onBackPressed();

    }

    @Override
    public void onBackPressed() {
        // A loaded row counts as unsubmitted work, so leaving asks for confirmation. With no
        // adapter or no rows the activity simply finishes.
        if (mAdapter != null && mAdapter.getCount() > 0) {
            showDialog("当前操作未提交，是否确认返回？", new TwoButtonsDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogFragment dialogFragment, View view, int which) {
                    // 10：确认返回
                    if (which == TwoButtonsDialogFragment.Which_Button0) {
                        // Calls the base class's left-button handler, not this class's override;
                        // the override would re-enter onBackPressed and show the same dialog
                        // again.
                        DiffApplyActivity.super.onLeftButtonClick(view);
                    }
                }
            });
        } else {
            finish();
        }
    }

    //进入子单申请
    private void entryChildApplyAty() {
        // Child re-weighing needs a loaded bill and must start before any total weight has been
        // recorded.
        if (!isQuery())
            return;
        //称重完毕并且有总重量之后，不允许进入子单复重界面；
        if (!TextUtils.isEmpty(tvTotalWeight.getText().toString())) {
            ToastUtil.showError(this, "已完成称重操作，不允许进入子单称重界面！");
            return;
        }
        // Passes the current rows and the photo list on to the child screen.
        ActivityEntry.childDiffApplyActivityLaunch(this, mAdapter.getModels(), mImgPath);
    }


    /**
     * 提交
     */
    private void submit() {
        //校验用户是有进行过称重
        if (!isQuery())
            return;
        // When the adapter's over-weight check succeeds while the first item carries no images,
        // that check's message is shown and the upload stops, so such a bill needs at least one
        // photo.
        ValidationResult validationResult = mAdapter.isOverWeight();
        if (validationResult.isSuccess && (mAdapter.getItem(0).getImages() == null || mAdapter.getItem(0).getImages().size() == 0)) {
            ToastUtil.showError(this, validationResult.message);
            return;
        }
        // A weighing must also have been recorded on the adapter before uploading.
        if (!mAdapter.isWeight()) {
            ToastUtil.showError(this, "请先进行称重操作");
            return;
        }
        showProgress(getString(R.string.uploading));
        // Only the first adapter item is uploaded; buildAdapter always makes a one-row list.
        runEvent(BusinessEventCode.DiffApplyUpload, mAdapter.getItem(0));
    }

    private void queryBillCode() {
        String billcode = etHewbNo.getText().toString();
        // Bills that fail RegexTool's format check never reach the server and only trigger an
        // error toast with vibration.
        if (!RegexTool.isValidBill(billcode)) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonAndMianBillError));
            return;
        }
        showProgress(getString(R.string.searching));
        // TAG is sent along with the bill number. onEventRunSuccess later reads the bill number
        // back from the event's first parameter.
        runEvent(BusinessEventCode.DiffApplyQuery, billcode, TAG);
    }

    private void calculateWeight() {
        if (!isQuery())
            return;
        // mElectronicBll comes from the base class; null means no scale at all. A disconnected
        // scale still allows weighing, but with record forced to "0".
        if (mElectronicBll == null) {
            ToastUtil.showError(this, "电子秤连接失败");
            return;
        } else if (mElectronicBll.isDisConnection()) {
            record = "0";
        }
        // Freezes the current reading as the total; entryChildApplyAty later treats a non-empty
        // total as "already weighed".
        tvTotalWeight.setText(record);
        setActWeight();
    }

    /**
     * Actual weight is the reading minus the stored "collectWei" value; for example record "12.50"
     * with collectWei 0.3 gives 12.2 before BigDecimalUtil formats it. A record that cannot be
     * parsed is logged and the views stay unchanged.
     */
    private void setActWeight() {
        try {
            double collectWei = SPUtil.getFloat("collectWei");
            // An empty record counts as 0.
            double step = TextUtils.isEmpty(record) ? 0 : Float.parseFloat(record);
            double actWeight = step - collectWei;
            tvActWeight.setText(BigDecimalUtil.formatDoubleLength(actWeight));
            // The adapter keeps both the gross reading and the net weight, formatted the same way
            // as the labels.
            mAdapter.setWeight(BigDecimalUtil.formatLength(step), BigDecimalUtil.formatLength(actWeight));
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
    }

    private boolean isQuery() {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            ToastUtil.showError(this, "请先扫描子单号!");
            return false;
        }
        return true;
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        // OfflineQuery returns the bill details. An empty sub-bill list ends with a "no data"
        // error, otherwise the site tag is checked before the row is built.
        if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
            EwbNoResEntity data = (EwbNoResEntity) event.getReturnParamAtIndex(0);
            if (data.getHewbList().isEmpty()) {
                ToastUtil.showError(this, getString(R.string.Download_Data_Null));
                return;
            }
            sitetagCheck(data.getSendSiteCode());
            buildAdapter(data);
        } else if (event.getEventCode() == BusinessEventCode.DiffApplyUpload) {
            // The upload's result text is shown as the success message, and the whole screen is
            // reset for the next bill.
            String res = (String) event.getReturnParamAtIndex(0);
            ToastUtil.showSuccess(this, res);
            clearUI();
        } else if (event.getEventCode() == BusinessEventCode.DiffApplyQuery) {
            final String res = (String) event.getReturnParamAtIndex(0);
            final String billcode = (String) event.getParamAtIndex(0);
            // "N" from DiffApplyQuery goes straight to the detail fetch. Any other answer first
            // asks the user, whose left choice fetches anyway and right choice clears the input.
            if ("N".equals(res)) {
                showProgress(getString(R.string.searching));
                runEvent(BusinessEventCode.OfflineQuery, billcode, TAG);
            } else {
                DialogUtils.showtwoButtonDialog(this, getString(R.string.diffquery), new DialogUtils.IInputDialogListener() {
                    @Override
                    public void onClickLeft(String content) {
                        showProgress(getString(R.string.searching));
                        runEvent(BusinessEventCode.OfflineQuery, billcode, TAG);
                    }

                    @Override
                    public void onClickRight() {
                        etHewbNo.setText("");
                    }
                });
            }
        }

    }

    @Override
    public void clearUI() {
        // Assumes an adapter exists, which holds on the upload path since submit requires a loaded
        // row.
        clearImg();
        mAdapter.clear();
        tvActWeight.setText("");
        tvTotalWeight.setText("");
        etHewbNo.setText("");
        etHewbNo.requestFocus();
        tvHewbNo.setText("");
    }

    /**
     * Warns when the sending site, or else its parent site from the site table, has a checked tag.
     * Each site is recorded in checkSiteTagModels once, with its warning time refreshed on each
     * repeat, and the warning dialog is shown every time.
     */
    private void sitetagCheck(String siteCode) {
        SiteTagModel siteTagModel = TmsSiteTag.getInstance().queryByChecked(siteCode);
        SiteInformModle siteInformModle = TmsSite.findBySiteCode(siteCode);
        if (siteTagModel != null) {
            // checkIsexit guarantees at most one entry per site, so the loop below shows the
            // dialog once.
            if (checkIsexit(siteCode)) {
                for (CheckSiteTagModel model : checkSiteTagModels) {
                    if (model.getSite().equals(siteCode)) {
                        model.setTiptime(System.currentTimeMillis());
                        String siteTagName = siteTagModel.getTag_code();
                        showSiteTagCheck(siteTagName);
                    }
                }
            } else {
                CheckSiteTagModel model = new CheckSiteTagModel(siteCode, System.currentTimeMillis());
                checkSiteTagModels.add(model);
                String siteTagName = siteTagModel.getTag_code();
                showSiteTagCheck(siteTagName);
            }
        } else if (siteInformModle != null) {
            // Only reached when the site itself has no checked tag; the parent site's tag is then
            // used instead.
            SiteTagModel siteTagModel1 = TmsSiteTag.getInstance().queryByChecked(siteInformModle.getPARENT_SITE_CODE());
            if (siteTagModel1 != null) {
                if (checkIsexit(siteInformModle.getPARENT_SITE_CODE())) {
                    for (CheckSiteTagModel model : checkSiteTagModels) {
                        if (model.getSite().equals(siteInformModle.getPARENT_SITE_CODE())) {
                            model.setTiptime(System.currentTimeMillis());
                            String siteTagName = siteTagModel1.getTag_code();
                            showSiteTagCheck(siteTagName);
                        }
                    }
                } else {
                    CheckSiteTagModel model = new CheckSiteTagModel(siteInformModle.getPARENT_SITE_CODE(), System.currentTimeMillis());
                    checkSiteTagModels.add(model);
                    String siteTagName = siteTagModel1.getTag_code();
                    showSiteTagCheck(siteTagName);
                }
            }

        }
    }

    /**
     * Linear search by site code; returns false for an empty list.
     */
    private boolean checkIsexit(String site) {
        for (CheckSiteTagModel model : checkSiteTagModels) {
            if (model.getSite().equals(site)) {
                return true;
            }
        }
        return false;
    }

    private void showSiteTagCheck(String siteTagName) {
        // Closes an earlier warning first so only one stays on screen.
        if (msiteTagDialog != null) {
            if (msiteTagDialog.isShowing()) {
                msiteTagDialog.dismiss();
            }
        }
        LinearLayout aapprovalView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_aapproval, null);
        msiteTagDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        // Not cancellable, so only the dialog's own button closes it.
        msiteTagDialog.setCancelable(false);
        // show runs before setContentView here, and an error sound plays with the dialog.
        msiteTagDialog.show();
        ToastUtil.playErrorSound(this);
        msiteTagDialog.setContentView(aapprovalView);
        Button button = (Button) aapprovalView.findViewById(R.id.btn_left);
        TextView tv_erroInfo = (TextView) aapprovalView.findViewById(R.id.tv_erroInfo);
        // Only the three TZTF codes set a message text; any other tag code shows the layout's
        // default text.
        switch (siteTagName.trim()) {
            case "TZTF_L":
                tv_erroInfo.setText("该网点被标记为【偷重偷方（低）】，请注意!!");
                break;
            case "TZTF_M":
                tv_erroInfo.setText("该网点被标记为【偷重偷方（中）】，请注意！！");
                break;
            case "TZTF_H":
                tv_erroInfo.setText("该网点被标记为【偷重偷方（高）】，请注意!!");
                break;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msiteTagDialog.dismiss();
            }
        });
    }

    private void buildAdapter(EwbNoResEntity entity) {
        // Always a single-row list built from the fetched bill. An existing adapter is updated in
        // place so the ListView keeps its adapter.
        List<DiffApplyUpdateReq> list = new ArrayList<>();
        list.add(new DiffApplyUpdateReq(entity));
        if (mAdapter == null) {
            mAdapter = new DiffApplyAdapter(this, list);
            lvListView.setAdapter(mAdapter);
        } else
            mAdapter.update(list);
        // Loading a bill resets the total, the actual weight, the reading label and the photos, so
        // nothing carries over from the previous bill.
        tvHewbNo.setText(String.valueOf(entity.getPiece()));
        tvTotalWeight.setText("");
        tvActWeight.setText("");
        tvCurrWeight.setText(getString(R.string.diff_apply_text0, "0.00"));
        clearImg();
    }

    @Override
    protected void onRightButtonClick(View v) {
        if (!isQuery())
            return;
        try {
            // Limits photos to six, matching the six image views.
            if (mImgPath != null && mImgPath.size() == 6) {
                ToastUtil.showError(this, "图片最大上限为6张!");
                return;
            }
            // The file name comes from the current time, in the app's external cache directory.
            File file = new File(getExternalCacheDir(), DateUtil.getDateDetailTime() + ".jpg");
            String path = file.getAbsolutePath();
            // The entry is added before capture, so onActivityResult can drop the last entry when
            // the photo is cancelled or rejected.
            mImgPath.add(new DiffApplyUpdateReq.Images(path, path));
            // 501：拍照请求码
            if (Build.MODEL.equals("i6210")) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, 501);
            } else {
                TakePictureActivity.launch(this, 501, file.getAbsolutePath(), false);
            }
        } catch (NullPointerException ex) {
            LogUtil.error(getClass().getSimpleName() + ex.getMessage());
        }
    }

    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 系统相机成功返回 -1，自带拍照界面成功返回 1
        int photoResultOk = Build.MODEL.equals("i6210") ? RESULT_OK : 1;
        if (requestCode == 501) {
            if (resultCode != photoResultOk) {
                // Removes the entry added in onRightButtonClick for this failed capture.
                mImgPath.remove(mImgPath.size() - 1);
                return;
            }
            showDialog(getString(R.string.Tips), getString(R.string.Upload_Photo), getString(R.string.cancel), getString(R.string.comfirm),
                    new TwoButtonsDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(DialogFragment dialogFragment, View view, int which) {
                            // 11：确认上传照片
                            if (which == TwoButtonsDialogFragment.Which_Button1) {
                                horizontalScrollView.setVisibility(View.VISIBLE);
                                ImageView imageView = null;
                                // currentImgPos chooses the view, so after a clearImg the photos
                                // fill img1 onward again.
                                switch (currentImgPos) {
                                    case 0:
                                        imageView = img1;
                                        break;
                                    case 1:
                                        imageView = img2;
                                        break;
                                    case 2:
                                        imageView = img3;
                                        break;
                                    case 3:
                                        imageView = img4;
                                        break;
                                    case 4:
                                        imageView = img5;
                                        break;
                                    case 5:
                                        imageView = img6;
                                        break;
                                    default:
                                        imageView = img1;
                                        break;
                                }
                                imageView.setVisibility(View.VISIBLE);
                                // Loads the file at currentImgPos with memory and disk caching
                                // turned off. A new photo at the same path is then not replaced by
                                // a cached image, and default_pic is shown if loading fails.
                                Glide.with(DiffApplyActivity.this).load(mImgPath.get(currentImgPos).getFileName()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .error(R.drawable.default_pic).into(imageView);
                                if (currentImgPos == 5)
                                    currentImgPos = 0;
                                else
                                    currentImgPos++;
                            } else
                                mImgPath.remove(mImgPath.size() - 1);

                            // Runs on either button, so the adapter item always holds the list
                            // after a confirmation or a rejection.
                            mAdapter.getItem(0).setImages(mImgPath);
                        }
                    });
        } else if (requestCode == PERMISSION_REQUEST_CAMERA && resultCode == RESULT_OK) {
            double weight = data.getDoubleExtra("data", 0);
            // A non-empty returned list replaces the local photos. currentImgPos then moves past
            // them and initImage redraws every view.
            List<DiffApplyUpdateReq.Images> imagesList = (List<DiffApplyUpdateReq.Images>) data.getSerializableExtra("image");
            if (imagesList != null && imagesList.size() > 0) {
                mImgPath = imagesList;
                mAdapter.getItem(0).setImages(mImgPath);
                currentImgPos = imagesList.size();
                initImage();
            }
            // The returned weight, 0 if missing, is applied whenever an adapter exists, even when
            // no images came back.
            if (mAdapter != null)
                mAdapter.setWeight(weight);
        }
    }

    /**
     * Redraws each photo from index 0 into the matching view and makes the strip visible; an empty
     * list leaves the views untouched.
     */
    private void initImage() {
        if (mImgPath.size() > 0) {
            ImageView imageView = null;
            horizontalScrollView.setVisibility(View.VISIBLE);
            for (int i = 0; i < mImgPath.size(); i++) {
                if (i == 0)
                    imageView = img1;
                if (i == 1)
                    imageView = img2;
                if (i == 2)
                    imageView = img3;
                if (i == 3)
                    imageView = img4;
                if (i == 4)
                    imageView = img5;
                if (i == 5)
                    imageView = img6;
                imageView.setVisibility(View.VISIBLE);
                Glide.with(this).load(mImgPath.get(i).getFileName()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.default_pic).into(imageView);
            }

        }
    }


    private void clearImg() {
        // The position always resets. Lists and views are only replaced when there were photos,
        // and each view is reloaded with default_pic.
        currentImgPos = 0;
        if (mImgPath.size() > 0) {
            mImgPath = new ArrayList<>(4);
            Glide.with(this).load(R.drawable.default_pic).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img1);
            Glide.with(this).load(R.drawable.default_pic).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img2);
            Glide.with(this).load(R.drawable.default_pic).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img3);
            Glide.with(this).load(R.drawable.default_pic).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img4);
            Glide.with(this).load(R.drawable.default_pic).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img5);
            Glide.with(this).load(R.drawable.default_pic).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img6);
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        // The failure text is expected as the event's first return value.
        dismissProgress();
        ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
    }

    @Override
    public Handler getInnerHandler() {
        // Created on first request so the base class can post scale readings here.
        if (mInnerHandler == null) {
            mInnerHandler = new InnerHandler(this);
        }
        return mInnerHandler;
    }

    @Override
    public void handlerMessage(Message msg) {
        if (msg == null)
            return;
        // Status 1 with a non-empty message means the message is the reading. Status 1 with an
        // empty message only shows a connection error and leaves record unchanged.
        ValidateResult result = (ValidateResult) msg.obj;
        if (1 == result.getStatus()) {
            if (TextUtils.isEmpty(result.getMsg())) {
                ToastUtil.showError(this, "蓝牙秤连接异常，请尝试重新连接");
                return;
            }
            record = result.getMsg();
        } else {
            // Any other status resets the reading to "0" and shows the message as an error.
            record = "0";
            ToastUtil.showError(this, result.getMsg());
        }
        // The live reading label is updated on every handled message, including the "0" after an
        // error.
        tvCurrWeight.setText(getString(R.string.diff_apply_text0, record));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing these means any later callbacks see no adapter and no handler.
        mAdapter = null;
        mInnerHandler = null;
    }

    /**
     * Static and holding only a weak reference, so pending messages do not keep a destroyed
     * activity alive. Messages arriving after the activity is gone are dropped.
     */
    private static class InnerHandler extends Handler {

        private WeakReference<BaseSortScanActivity> activity;

        private InnerHandler(BaseSortScanActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activity.get() != null) {
                activity.get().handlerMessage(msg);
            }
        }
    }

}
