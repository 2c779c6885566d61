/*
 * Lets the user weigh each child waybill of a parcel and attach up to six photos before returning
 * the results to the caller. The child list and any earlier photos arrive as serializable intent
 * extras, and the adapter holds the children and their weights. Scale readings arrive as messages
 * on InnerHandler and are kept in record; pressing the weigh button after scanning a number passes
 * that number and record to the adapter. A photo path is reserved in mImgPath before the camera
 * starts and removed again if the capture is cancelled or declined. submit returns the weights and
 * photos only once every child has a non-zero weight.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.Manifest;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseSortScanActivity;
import com.selderix.yunda_express.adapter.ChildDiffApplyAdapter;
import com.selderix.yunda_express.model.ChildApplyModel;
import com.selderix.yunda_express.model.ValidateResult;
import com.selderix.yunda_express.runner.entity.DiffApplyUpdateReq;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.activity.additionalTools.questionpiece.TakePictureActivity;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 子单称重申请页面
 *
 */
public class ChildDiffApplyActivity extends BaseSortScanActivity {


    public static final String TAG = "ChildDiffApplyActivity";
    EditText sortingEt;
    Button btnConfirmWeight;
    LinearLayout llBg;
    ListView lvListView;
    TextView tvPiece;
    Button btnConfirm;

    ImageView img1;
    ImageView img2;
    ImageView img3;
    ImageView img4;
    ImageView img5;
    ImageView img6;

    HorizontalScrollView horizontalScrollView;

    TextView tvCurrWeight;

    // 子单集合
    private List<ChildApplyModel> mDbModels;
    //图片列表
    private List<DiffApplyUpdateReq.Images> mImgPath;
    private ChildDiffApplyAdapter mApplyAdapter;
    //请求权限码
    public static final int PERMISSION_REQUEST_CAMERA = 2;
    //图片请求码
    public static final int RequestCode = 0x000001;
    /**
     * Created on first use by getInnerHandler and then kept for the activity's lifetime.
     */
    private InnerHandler mInnerHandler;
    /**
     * Latest scale reading as text, set only by handlerMessage; it is "0" until a good reading
     * arrives and again after an error status.
     */
    private String record = "0";

    @Override
    protected void initValue() {
        ButterKnife.bind(this);
        setTitle("子单称重");
        showRightButton(true, "拍照");

        // The child list is keyed by this class's simple name, and the "0/" text below calls
        // size() on it, so the caller has to supply it.
        mDbModels = (List<ChildApplyModel>) getIntent()
                .getSerializableExtra(ChildDiffApplyActivity.class.getSimpleName());
        mApplyAdapter = new ChildDiffApplyAdapter(this, mDbModels);
        lvListView.setAdapter(mApplyAdapter);

        mImgPath = (List<DiffApplyUpdateReq.Images>) getIntent()
                .getSerializableExtra("Image");
        //填充图片
        initImage();
        tvPiece.setText("0/" + mDbModels.size());
        tvCurrWeight.setText(getString(R.string.diff_apply_text0, "0.00"));
        initPermission();
        initPhotoError();
    }

    /**
     * 初始化权限
     */
    private void initPermission() {
        // 判断当前系统是不是Android6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查该权限是否已经获取
            int i = checkSelfPermission(Manifest.permission.CAMERA);
            // 权限是否已经 授权 GRANTED---授权 DINIED---拒绝
            if (i != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CAMERA && grantResults.length > 0) {
            int result = grantResults[0];
        }
    }

    /**
     * 填充图片
     */
    private void initImage() {
        // Capacity 6 matches the six thumbnail slots.
        if (mImgPath == null) mImgPath = new ArrayList<>(6);
        if (mImgPath.size() > 0) {
            horizontalScrollView.setVisibility(View.VISIBLE);
            ImageView img = null;
            // Example: with three paths, img1 to img3 are made visible and load paths 0 to 2,
            // while the other slots keep whatever visibility they already had.
            for (int i = 0; i < mImgPath.size(); i++) {
                if (i == 0) img = img1;
                if (i == 1) img = img2;
                if (i == 2) img = img3;
                if (i == 3) img = img4;
                if (i == 4) img = img5;
                if (i == 5) img = img6;
                img.setVisibility(View.VISIBLE);
                // With memory and disk caching both off, each call reads the file again; a failed
                // load shows default_pic.
                Glide.with(this)
                        .load(mImgPath.get(i).getFileName())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.default_pic)
                        .into(img);
            }
        }
    }

    @Override
    public void onGetBarcode(int type, String barcodeData) {
        super.onGetBarcode(type, barcodeData);
        // Copies the inherited mBillCode into the input and checks it against the child list;
        // recording a weight still needs the weigh button.
        sortingEt.setText(mBillCode);
        queryBillCode();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnConfirmWeight:
                //称重
                calculateWeight();
                break;
            case R.id.btnAdd:
                //添加
                queryBillCode();
                break;

            case R.id.btnConfirm:
                //保存
                submit();
                break;
        }

    }

    @Override
    protected void onLeftButtonClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Confirmation is asked only when the adapter reports unsaved scans, and only button 0
        // closes the page.
        if (mApplyAdapter.isScan()) {
            showDialog("当前操作未提交，是否确认返回？", new TwoButtonsDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogFragment dialogFragment, View view, int which) {
                    if (which == TwoButtonsDialogFragment.Which_Button0) {
                        ChildDiffApplyActivity.this.finish();
                    }
                }
            });
        } else finish();
    }

    @Override
    protected void onRightButtonClick(View v) {
        try {
            // Six photos is the cap, one per thumbnail slot.
            if (mImgPath != null && mImgPath.size() == 6) {
                ToastUtil.showError(this, "图片最大上限为6张!");
                return;
            }
            File fi = new File(getExternalCacheDir(), DateUtil.getDateDetailTime() + ".jpg");
            String s = fi.getAbsolutePath();
            // The path is listed before capture starts so onActivityResult can drop the last entry
            // on failure. Example: with two photos, a tap lists a third, and a cancel brings the
            // list back to two.
            mImgPath.add(new DiffApplyUpdateReq.Images(s, s));
            // On model i6210 the system camera writes to the file URI, and other devices use the
            // in-app capture page. Both paths use request code 0x1f5, which onActivityResult
            // checks.
            if (Build.MODEL.equals("i6210")) {
                //调用系统照相机
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri originalUri = Uri.fromFile(fi);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, originalUri);
                startActivityForResult(intent, 0x1f5);
            } else {
                //调用拍照页面
                TakePictureActivity.launch(this, 0x1f5, fi.getAbsolutePath(), false);
            }
        } catch (NullPointerException e) {
            // A NullPointerException, such as from a null mImgPath, is only logged, and no capture
            // starts.
            LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
        }

    }

    /**
     * 初始化操作
     */
    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // The policy is installed from a fresh builder with no detections enabled, so no VM-wide
        // StrictMode check, including the one for file URI exposure, is active when Uri.fromFile
        // is handed to the camera.
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The system camera reports RESULT_OK, and the in-app camera page is expected to report 1.
        // Any other result drops the path listed in onRightButtonClick.
        int ok = Build.MODEL.equals("i6210") ? RESULT_OK : 1;
        if (requestCode == 0x1f5 && resultCode != ok) {
            mImgPath.remove(mImgPath.size() - 1);
        } else if (requestCode == 0x1f5) {
            // Only dialog button code 11 keeps the photo and refreshes the thumbnails.
            showDialog(getString(R.string.Tips), getString(R.string.Upload_Photo), getString(R.string.cancel), getString(R.string.comfirm),
                    new TwoButtonsDialogFragment.OnClickListener() {
                        @Override
                        public void onClick(DialogFragment dialogFragment, View view, int which) {
                            if (which == TwoButtonsDialogFragment.Which_Button1) {
                                // initImage redraws from the list, which now includes the new
                                // path.
                                initImage();
                            } else {
                                // Declining removes the reserved path, which is always the last
                                // entry.
                                mImgPath.remove(mImgPath.size() - 1);
                            }
                        }
                    });
        }
    }

    /**
     * 保存
     */
    private void submit() {
        // Every child needs a weight that is not empty and not zero before the page returns
        // RESULT_OK with the weights and any photos.
        if (mDbModels == null) {
            ToastUtil.showError(ChildDiffApplyActivity.this,"请先扫描子单号");
            return;
        }
        for (ChildApplyModel applyModel : mDbModels) {
            // isEmpty is tested first, so parseDouble never sees an empty or null weight; both "0"
            // and "0.00" count as not yet weighed.
            if (TextUtils.isEmpty(applyModel.getDrawWeight()) || Double.parseDouble(applyModel.getDrawWeight()) == 0) {
                ToastUtil.showError(ChildDiffApplyActivity.this,"还有子单未称重扫描!");
                return;
            }
        }
        Intent intent = new Intent();
        // Photos are added under "image" only when at least one exists, so the caller receives no
        // such extra when there are none.
        intent.putExtra("data", mApplyAdapter.getWeight());
        if (mImgPath != null && mImgPath.size() > 0) {
            intent.putExtra("image", (Serializable) mImgPath);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 扫描子单号
     */
    private void queryBillCode() {
        String sorting = sortingEt.getText().toString();

        // The format is checked here and membership by isExist, which shows its own toast; its
        // boolean result is not used on this path.
        if (!RegexTool.isValidBill(sorting)) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonAndMianBillError));
            return;
        }
        isExist(sorting);
    }

    /**
     * 称重
     */
    private void calculateWeight() {
        if (mDbModels == null) {
            ToastUtil.showError(ChildDiffApplyActivity.this,"请先扫描子单号");
            return;
        }

        String sorting = sortingEt.getText().toString();
        if (TextUtils.isEmpty(sorting)) {
            ToastUtil.showError(ChildDiffApplyActivity.this,"请先扫描单号");
            return;
        }

        if (!RegexTool.isValidBill(sorting)) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonAndMianBillError));
            return;
        }

        // isExist has already shown a toast when the number is not in the list.
        if (!isExist(sorting)) return;
        //称重
        mApplyAdapter.setWeight(sorting, record);
        // The adapter's scan count text replaces the "0/n" set in initValue.
        tvPiece.setText(mApplyAdapter.getScanCount());
    }

    /**
     * 判断是否存在
     *
     * @param sorting 单号
     * @return boolean
     */
    public boolean isExist(String sorting) {
        if (mDbModels == null) {
            ToastUtil.showError(ChildDiffApplyActivity.this,"该单号不存在！");
            return false;
        }
        // This is an exact string match on getHewbNo, and the first match returns true.
        for (int i = 0; i < mDbModels.size(); i++) {
            if (sorting.equals(mDbModels.get(i).getHewbNo())) return true;
        }
        ToastUtil.showError(ChildDiffApplyActivity.this,"该单号不存在！");
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_child_diff_apply;
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        // Progress is dismissed here on success, while failures are left to the base class.
        dismissProgress();
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
    }

    @Override
    public Handler getInnerHandler() {
        if (mInnerHandler == null) {
            mInnerHandler = new InnerHandler(this);
        }
        return mInnerHandler;
    }

    @Override
    public void handlerMessage(Message msg) {
        if (msg == null) return;
        // obj is cast to ValidateResult, and status 1 marks a usable reading.
        ValidateResult result = (ValidateResult) msg.obj;
        if (1 == result.getStatus()) {
            if (TextUtils.isEmpty(result.getMsg())) {
                ToastUtil.showError(ChildDiffApplyActivity.this, "蓝牙秤连接异常，请尝试重新连接");
                // A status-1 result with an empty message leaves both record and the display
                // unchanged.
                return;
            }
            record = result.getMsg();
        } else {
            // Any other status resets record to "0", so weighing after an error does not reuse an
            // older reading.
            record = "0";
            ToastUtil.showError(ChildDiffApplyActivity.this, result.getMsg());
        }
        // Example: status 1 with message "2.35" shows 2.35 through diff_apply_text0, while an
        // error status shows 0.
        tvCurrWeight.setText(getString(R.string.diff_apply_text0, record));
    }

    private static class InnerHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while messages are still queued, and
         * messages arriving after that are dropped.
         */
        private WeakReference<BaseSortScanActivity> activity;

        private InnerHandler(BaseSortScanActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activity.get() != null) activity.get().handlerMessage(msg);
        }
    }
}
