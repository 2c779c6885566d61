/*
 * Drives a form for reporting the repair of a problem parcel: a bill number is entered or scanned,
 * checked through an OfflineQuery event, and then uploaded with the worker code, a chosen
 * responsibility center, a remark and exactly two photos. mIsCheck links the two steps: only a
 * successful query with a non-empty result sets it, and any edit of the bill number clears it.
 * Photos are taken through TakePictureActivity, or through the system camera on one device model,
 * and their file paths are kept in mImgPath. onActivityResult receives both photo and center
 * results. Long-pressing a thumbnail deletes that photo.
 */
package com.selderix.yunda_express.activity.business.problem;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.activity.basicdata.LoadCenterNameActivity;
import com.selderix.yunda_express.db.dbhelper.TmsEmployee;
import com.selderix.yunda_express.model.EmployeeModle;
import com.selderix.yunda_express.model.problem.ProblemRepairUploadModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.Base64Util;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.activity.additionalTools.questionpiece.TakePictureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProblemRepairActivity extends BaseScanActivity {

    EditText etBillNum;
    Button btnCheck;
    EditText etWorkeCode;
    EditText etWorkeName;
    LinearLayout llRepairGrade;
    Spinner spnRepairGrade;
    Spinner spnRepairMaterial;
    EditText etResponsibilityCenter;
    Button btnInputCenter;
    LinearLayout llImageView;
    HorizontalScrollView scrollView;
    CheckBox cbTake;
    ImageView imgTake;
    LinearLayout llPhoto;
    EditText etRemark;
    Button btnUpload;
    ImageView imgDetail;

    /**
     * True while the full-size preview imgDetail is visible, so the back button closes the preview
     * before offering to exit.
     */
    private boolean mIsImgDetailShow = false;
    /**
     * Absolute paths of the photos taken, at most two, in the order they were taken. A path is
     * added before the camera starts and removed again if no photo comes back.
     */
    private List<String> mImgPath = new ArrayList<>();
    private String mResponsibilityCenterName = "";
    private String mResponsibilityCenterCode = "";
    /**
     * Set only by a successful OfflineQuery result; the bill-number watcher and checkBillNum reset
     * it, so upload refuses a number that was changed after its check.
     */
    private boolean mIsCheck;

    @Override
    public void onGetBarcode(int type, String code) {
        super.onGetBarcode(type, code);
        // mBillCode is read after the base handler runs; an 18-character code is rejected without
        // touching the field.
        if (mBillCode.length() == 18) {
            ToastUtil.showError(this, getString(R.string.sonBillError));
            return;
        }
        etBillNum.setText(mBillCode);
        etBillNum.setSelection(mBillCode.length());
        // setText has already fired the watcher that clears mIsCheck, so the query started here
        // decides the flag afresh.
        checkBillNum();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem_repair;
    }

    @Override
    protected void initValue() {
        setTitle("问题件修复上报");
        // Remark filter: a single space, comma or newline is dropped; a single letter, digit or
        // listed symbol is kept; any run made only of CJK characters is kept; everything else is
        // replaced by nothing. For example, typing "a" is kept, while pasting "ab" is rejected
        // because it is two characters and not CJK.
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                       int dend) {
                String string = source.toString();
                if (string.equals(" ") || string.equals(",") || string.equals("\n")) {
                    // Returning null keeps the input unchanged, and returning "" discards it.
                    // Deletions arrive as an empty source and fall through to "", which still
                    // removes the text.
                    return "";
                }
                Matcher matcher = Pattern.compile("^[a-zA-Z0-9，。？！~·（）%@#$^&*|<>]").matcher(string); //非汉字的检查
                if (string.length() == 1 && matcher.find()) {
                    return null;
                }
                if (string.matches("[\\u4e00-\\u9fa5]+")) {
                    return null;
                }
                return "";
            }
        };
        // The length filter caps the remark at 100 characters after the character filter has run.
        etRemark.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(100)});
        etBillNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit of the bill number, including the setText calls in onGetBarcode and
                // after upload, invalidates an earlier check.
                mIsCheck = false;
            }
        });
        etWorkeCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Looks the employee up on every edit and fills the name only when the trimmed
                // code matches; otherwise the name is cleared, so upload's empty-name check
                // rejects unknown codes.
                EmployeeModle employeeModle = TmsEmployee.getUserdata(etWorkeCode.getText().toString().trim());
                if (employeeModle != null) {
                    etWorkeName.setText(employeeModle.getEmployee_Name());
                    ToastUtil.playSuccessSound(ProblemRepairActivity.this);
                } else {
                    etWorkeName.setText("");
                }
            }
        });
        // The watcher is registered first, so this initial value triggers the lookup and fills the
        // name straight away.
        etWorkeCode.setText(Common.UseId);
        llRepairGrade.setVisibility(View.GONE);
        // 注册事件监听
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);
        // Both event codes must be registered for onEventRunSuccess and onEventRunFailed to
        // receive their results.
        registerCodeForEventListener(BusinessEventCode.ProblemRepairUpload);
        initPhotoError();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCheck:
                checkBillNum();
                break;
            case R.id.imgDetail:
                mIsImgDetailShow = false;
                imgDetail.setVisibility(View.GONE);
                break;
            case R.id.btnInputCenter:
                LoadCenterNameActivity.launch(this);
                break;
            case R.id.imgTake:
                takePhoto();
                break;
            case R.id.btnUpload:
                upload();
                break;
        }
    }

    private void checkBillNum() {
        // Cleared before validation so that an invalid number also leaves the form unchecked.
        mIsCheck = false;
        // 校验电子面单号
        String billNum = etBillNum.getText().toString().trim();
        if (!RegexTool.isValidSonBill(billNum)) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonBillError));
            return;
        }
        showProgress(getString(R.string.searching));
        runEvent(BusinessEventCode.OfflineQuery, billNum, Common.ProblemQueryType);
    }

    private void upload() {
        String billNum = etBillNum.getText().toString().trim();
        String workeCode = etWorkeCode.getText().toString().trim();
        String workeName = etWorkeName.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();
        // Checks run in order and only the first failure is shown; a model is built only when
        // every field passes.
        if (!RegexTool.isValidSonBill(billNum)) {
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonBillError));
        } else if (!mIsCheck) {
            ToastUtil.showErrorWithVibrate(this, "请先校验单号");
        } else if (TextUtils.isEmpty(workeCode) || TextUtils.isEmpty(workeName)) {
            ToastUtil.showErrorWithVibrate(this, "请先输入本分拨工号");
        } else if (TextUtils.isEmpty(mResponsibilityCenterCode) || TextUtils.isEmpty(mResponsibilityCenterName)) {
            ToastUtil.showErrorWithVibrate(this, "请先加载责任分拨");
        } else if (mImgPath.size() != 2) {
            ToastUtil.showErrorWithVibrate(this, "请拍2张照片");
        } else if (TextUtils.isEmpty(remark)) {
            ToastUtil.showErrorWithVibrate(this, "备注不能为空");
        } else {
            ProblemRepairUploadModel model = new ProblemRepairUploadModel();
            model.setShip_sub(billNum);
            model.setScan_site(SPUtil.getSiteCode());
            model.setScan_by(Common.UseId);
            model.setRepair_by(workeCode);
            model.setCreated_time(DateUtil.getFormatNowTime());
            model.setDuty_center_code(mResponsibilityCenterCode);
            model.setSubmit_text(remark);
            // Each photo file is read and Base64-encoded into the model's image list, in the order
            // it was taken.
            for (String path : mImgPath) {
                model.getImage_arr().add(Base64Util.File2Base64(new File(path)));
            }
            showProgress("正在上传数据...");
            runEvent(BusinessEventCode.ProblemRepairUpload, model);
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        // For a failed query the bill number is selected so the next scan or keystroke replaces
        // it. Both event types expect an error String as return parameter 0.
        if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
            etBillNum.selectAll();
        }
        ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        if (event.getEventCode() == BusinessEventCode.ProblemRepairUpload) {
            ToastUtil.showSuccess(this, "数据上传成功");
            // Clearing the bill number also resets mIsCheck through the watcher; the worker code
            // and name are kept for the next report.
            etBillNum.setText("");
            etResponsibilityCenter.setText("");
            mResponsibilityCenterCode = "";
            mResponsibilityCenterName = "";
            etRemark.setText("");
            mIsCheck = false;
            llImageView.removeAllViews();
            // Photo files are deleted from the cache only after the upload succeeds, and then the
            // path list is emptied so the counter reads zero.
            for (String path : mImgPath) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
            mImgPath.clear();
            cbTake.setText(String.format("已拍%1$d张", mImgPath.size()));
            cbTake.setChecked(false);
        } else if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
            EwbNoResEntity resEntity = (EwbNoResEntity) event.getReturnParamAtIndex(0);
            // An empty or missing hewb list counts as not found, and mIsCheck stays false.
            if (resEntity.getHewbList() == null || resEntity.getHewbList().size() == 0) {
                etBillNum.selectAll();
                ToastUtil.showError(this, getString(R.string.Download_Data_Null));
            } else {
                mIsCheck = true;
            }
        }
    }

    @Override
    protected void onLeftButtonClick(View view) {
        // Back first closes an open preview; only with no preview shown does it ask whether to
        // exit.
        if (mIsImgDetailShow) {
            mIsImgDetailShow = false;
            imgDetail.setVisibility(View.GONE);
        } else {
            showDialog("提示", "确定退出问题件修复上报?", "确定", "取消", new TwoButtonsDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogFragment dialogFragment, View view, int which) {
                    if (which == TwoButtonsDialogFragment.Which_Button0) {
                        finish();
                    }
                }
            });
        }
    }

    private void takePhoto() {
        try {
            // The 2-photo cap is checked before a path is added, so a third attempt never reaches
            // the camera.
            if (mImgPath == null) {
                mImgPath = new ArrayList<>();
            } else if (mImgPath.size() >= 2) {
                ToastUtil.showError(this, "图片最大上限为2张!");
                return;
            }
            // Names the file after the current time inside the app's external cache directory.
            String fileName = DateUtil.getDateDetailTime();
            File file = new File(getExternalCacheDir(), fileName + ".jpg");
            String path = file.getAbsolutePath();
            // The path is stored before the camera launches, so onActivityResult can treat the
            // last list entry as the new photo or remove it on cancel.
            mImgPath.add(path);
            // On this device model the system camera writes straight to a file Uri; every other
            // device uses TakePictureActivity with the same request code 501.
            if (Build.MODEL.equals("i6210")) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                startActivityForResult(intent, 501);
            } else {
                TakePictureActivity.launch(this, 501, file.getAbsolutePath(), false);
            }
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName() + e.getMessage());
        }
    }

    private void initPhotoError() {
        // Replaces the VM policy with one from a fresh builder, which drops the file-Uri exposure
        // penalty, so the Uri.fromFile extra in takePhoto can be handed to the camera app.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A photo counts as taken only when resultCode equals checkCode: RESULT_OK (-1) on the
        // i6210 model, and 1 otherwise.
        int checkCode = 1;
        if (Build.MODEL.equals("i6210")) {
            checkCode = RESULT_OK;
        }
        // The center result is applied only on RESULT_OK; both its name and code are needed before
        // upload accepts the form.
        if (resultCode == RESULT_OK && requestCode == LoadCenterNameActivity.RetrunCode) {
            String centerName = data.getStringExtra("centerName");
            String centerCode = data.getStringExtra("centerCode");
            mResponsibilityCenterName = centerName;
            mResponsibilityCenterCode = centerCode;
            etResponsibilityCenter.setText(centerName);
            ToastUtil.playSuccessSound(this);
        } else if (requestCode == 501) {
            if (resultCode != checkCode) {
                // Undoes the path that takePhoto added, so the list holds only photos that were
                // actually taken.
                mImgPath.remove(mImgPath.size() - 1);
                return;
            }
            cbTake.setChecked(true);
            cbTake.setText(String.format("已拍%1$d张", mImgPath.size()));
            ImageView photosView = new ImageView(this);
            photosView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each thumbnail gets its own listener bound to that photo's path, so a later deletion
            // removes the right entry even after others are gone.
            ShowDetailImageListener imageListener = new ShowDetailImageListener(mImgPath.get(mImgPath.size() - 1));
            photosView.setOnClickListener(imageListener);
            photosView.setOnLongClickListener(imageListener);
            // Caching is skipped because file names come from timestamps and deleted files could
            // otherwise be shown again from the cache.
            Glide.with(this).load(mImgPath.get(mImgPath.size() - 1)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(photosView);
            // Thumbnails fill the row height and are placed left to right with a 15-pixel gap.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            params.rightMargin = 15;
            llImageView.addView(photosView, params);
        }
    }

    /**
     * Shows a tapped photo full-size and, on a long press, confirms and then deletes that photo's
     * view, list entry and file.
     */
    private class ShowDetailImageListener implements View.OnClickListener, View.OnLongClickListener {

        private String mPath;
        /**
         * Time of the last accepted tap; click and long press share it, so either one suppresses
         * the other for 100 ms.
         */
        private long millis = 0;

        public ShowDetailImageListener(String path) {
            mPath = path;
        }

        @Override
        public void onClick(View v) {
            if ((System.currentTimeMillis() - millis) > 100) {    // 防止重复点击
                millis = System.currentTimeMillis();
                mIsImgDetailShow = true;
                imgDetail.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mPath).into(imgDetail);
            }
        }

        @Override
        public boolean onLongClick(final View v) {
            if ((System.currentTimeMillis() - millis) > 100) {    // 防止重复点击
                millis = System.currentTimeMillis();
                showDialog("提示", "确定是否删除该图片?", "确定", "取消", new TwoButtonsDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(DialogFragment dialogFragment, View view, int which) {
                        if (which == TwoButtonsDialogFragment.Which_Button0) {
                            llImageView.removeView(v);
                            // Removes by value, which drops the first matching path; paths are
                            // time-based, so each photo normally has its own entry.
                            mImgPath.remove(mPath);
                            cbTake.setText(String.format("已拍%1$d张", mImgPath.size()));
                            // The check box is cleared only when no photos are left, while the
                            // counter text updates on every deletion.
                            if (mImgPath.size() == 0) {
                                cbTake.setChecked(false);
                            }
                            File file = new File(mPath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                });
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }
}
