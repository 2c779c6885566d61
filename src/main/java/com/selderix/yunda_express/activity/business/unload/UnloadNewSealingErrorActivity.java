/*
 * Reports a seal exception during unloading: the user picks a reason in sp_error, takes up to
 * three photos, enters or scans seal numbers and uploads. Seal data comes from the intent extras
 * or from an EwbsQuery event started in addSealing, whose reply fills sealScanModels and
 * readyToAdd. The list of photo paths, imagesPath, locks or unlocks the spinner and the seal input
 * field. Uploads go through uploadUnload2ScanPlatform, which sends a SealingUpload event. When
 * that event succeeds, the photo files are deleted and the activity finishes; the back button does
 * the same.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selderix.corelib.dialog.OneButtonDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.adapter.PictureSealAdapter;
import com.selderix.yunda_express.adapter.SealScanAdapter;
import com.selderix.yunda_express.model.EwbsQueryReqModel;
import com.selderix.yunda_express.model.EwbsQueryResModel;
import com.selderix.yunda_express.model.SealScanModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.UnbindCarReqEntity;
import com.selderix.yunda_express.util.Base64Util;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.DialogUtils;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.activity.additionalTools.questionpiece.TakePictureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import butterknife.OnClick;

public class UnloadNewSealingErrorActivity extends BaseScanActivity {

    /**
     * Passed as the tag of every EwbsQuery run and compared in onEventRunSuccess, so replies
     * carrying another tag are ignored.
     */
    public static String TAG = "[UnloadNoPaperSealingScanActivity]";
    @Bind(R.id.etSealing)
    EditText etSealing;
    @Bind(R.id.btn_errorconfirm)
    Button btn_errorconfirm;

    @Bind(R.id.lvSealListView)
    ListView lvSealingListView;

    @Bind(R.id.tv_sealTip1)
    TextView tv_sealTip1;

    @Bind(R.id.tv_sealTip2)
    TextView tv_sealTip2;
    @Bind(R.id.sp_error)
    Spinner sp_error;

    @Bind(R.id.img_takePhoto)
    ImageView img_takePhoto;
    @Bind(R.id.gvMenu)
    GridView gvMenu;
    /**
     * Shares the imagesPath list, so notifyDataSetChanged must follow each add or remove of a
     * path.
     */
    PictureSealAdapter adapter;
    Activity mContext;

    /**
     * Holds the text last read from etSealing by addSealing.
     */
    String sealing;
    /**
     * Sent as the third argument of each SealingUpload event.
     */
    String mScanType;
    /**
     * Query results whose HdvrCd values become the uploaded HAWBCodes; each EwbsQuery reply
     * replaces this list.
     */
    List<EwbsQueryResModel> readyToAdd;

    private Dialog queryDialog = null;
    /**
     * One row per seal number, with boScan set once that seal is confirmed or scanned; initUI
     * overwrites this list with the intent extra, which may be null.
     */
    private List<SealScanModel> sealScanModels = new ArrayList<SealScanModel>();
    private SealScanAdapter sealScanAdapter;

    //图片的路径
    List<String> imagesPath = new ArrayList<String>();


    @Override
    protected void initValue() {
        mScanType = "27";
        registerCodeForEventListener(BusinessEventCode.SealingUpload);
        registerCodeForEventListener(BusinessEventCode.EwbsQuery);
        img_takePhoto.setImageDrawable(getResources().getDrawable(R.drawable.add_photo));
        mContext = this;
        adapter = new PictureSealAdapter(this, imagesPath);
        gvMenu.setAdapter(adapter);
        gvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Tapping a thumbnail opens a dialog for that photo; its left button removes the
                // photo.
                DialogUtils.showImgDialog(mContext, imagesPath.get(position), new DialogUtils.IInputDialogListener() {
                    @Override
                    public void onClickRight() {
                    }

                    @Override
                    public void onClickLeft(String value) {
                        // The file is deleted before the path is removed, because both steps look
                        // up imagesPath by the same position.
                        new File(imagesPath.get(position)).delete();
                        imagesPath.remove(position);
                        adapter.notifyDataSetChanged();
                        // Removing the last photo undoes what onActivityResult did after the first
                        // one: seal input off and reason choice on again.
                        if (imagesPath.size() == 0) {
                            etSealing.setEnabled(false);
                            sp_error.setEnabled(true);
                        }
                    }
                });
            }
        });
        sp_error.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reasons 2 and 3 need existing seal rows. Without rows, the spinner resets to 0,
                // an error toast shows, and the layout is left as it was.
                if (sealScanModels == null || sealScanModels.size() == 0) {
                    if (position == 2 || position == 3) {
                        sp_error.setSelection(0);
                        ToastUtil.showError(UnloadNewSealingErrorActivity.this.mContext, "封签无数据，不能选择该类型异常原因");
                        return;
                    }
                }

                // Reason 1: manual entry with the confirm button, and the upload button hidden.
                if (position == 1) {
                    etSealing.setVisibility(View.VISIBLE);
                    etSealing.setHint("拍照后才能手动输入");
                    showRightButton(false, "上传");
                    tv_sealTip2.setVisibility(View.GONE);
                    tv_sealTip1.setVisibility(View.VISIBLE);
                    btn_errorconfirm.setVisibility(View.VISIBLE);
                    lvSealingListView.setVisibility(View.VISIBLE);
                }
                // Reason 2: no seal input; only the listed seals and the photos can be uploaded.
                if (position == 2) {
                    etSealing.setVisibility(View.GONE);
                    showRightButton(true, "上传");
                    tv_sealTip1.setVisibility(View.GONE);
                    tv_sealTip2.setVisibility(View.GONE);
                    btn_errorconfirm.setVisibility(View.GONE);
                    lvSealingListView.setVisibility(View.VISIBLE);
                }
                // Reason 3: input shown for scanned seals and upload enabled; tv_sealTip2 keeps
                // whatever visibility it already had.
                if (position == 3) {
                    etSealing.setVisibility(View.VISIBLE);
                    etSealing.setHint("拍照后才能扫描");
                    showRightButton(true, "上传");
                    tv_sealTip1.setVisibility(View.GONE);
                    btn_errorconfirm.setVisibility(View.GONE);
                    lvSealingListView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }

    //上传
    @Override
    protected void onRightButtonClick(View v) {
        // Reasons 2 and 3 cannot upload without a photo; other positions go on even with no
        // photos.
        if (imagesPath.size() == 0 && sp_error.getSelectedItemPosition() == 2) {
            ToastUtil.showError(this, "请先拍照后,进行无封签图片上传");
            return;
        } else if (imagesPath.size() == 0 && sp_error.getSelectedItemPosition() == 3) {
            ToastUtil.showError(this, "请先拍照后,进行封签不一致上传");
            return;
        }
        showProgress(getString(R.string.uploading));
        List<String> HAWBCodes = new ArrayList<>();
        List<String> SealNos = new ArrayList<>();
        // Only seals marked boScan are sent; unconfirmed rows are left out.
        for (SealScanModel sealScanModel : sealScanModels) {
            if (sealScanModel.isBoScan()) {
                SealNos.add(sealScanModel.getScanBill());
            }
        }
        // HAWBCodes are de-duplicated: results with codes A, A, B give [A, B].
        if (readyToAdd != null && readyToAdd.size() > 0) {
            for (int i = 0; i < readyToAdd.size(); i++) {
                if (!HAWBCodes.contains(readyToAdd.get(i).getHdvrCd())) {
                    HAWBCodes.add(readyToAdd.get(i).getHdvrCd());
                }
            }
        }
        uploadUnload2ScanPlatform(HAWBCodes, SealNos, "");
    }

    @Override
    protected void initUI() {
        super.initUI();
        setTitle("异常封签");
        // Either extra may be absent. Then readyToAdd is null, sealScanModels becomes null, and
        // the EwbsQuery path in addSealing fills both later.
        readyToAdd = (List<EwbsQueryResModel>) getIntent().getSerializableExtra("ewb_query_res");//上一个页面传进来的数据

        sealScanModels = (List<SealScanModel>) getIntent().getSerializableExtra("seal_scan_list");
        lvSealingListView.setVisibility(View.GONE);
        tv_sealTip1.setVisibility(View.GONE);
        // Without intent seals no adapter exists yet; onEventRunSuccess creates it when the first
        // query reply arrives.
        if (sealScanModels != null) {
            sealScanAdapter = new SealScanAdapter(this, sealScanModels);
            lvSealingListView.setVisibility(View.GONE);
            lvSealingListView.setAdapter(sealScanAdapter);
        }

        // The policy is built and installed before detectFileUriExposure is added to the builder,
        // so the installed policy lacks that check. This lets takePicture hand a file Uri to the
        // camera app.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_unload_new_sealing_error;
    }

    @Override
    @OnClick({R.id.btn_errorconfirm, R.id.img_takePhoto})
    public void onClick(View view) {
        // The base class handles the click first, then the switch dispatches by view id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_errorconfirm://封签确定
                addSealing();
                break;
            case R.id.img_takePhoto://拍照
                takePhoto();
                break;
        }
    }

    private void takePhoto() {
        // Position 0 means no reason is chosen yet; positions 1 to 3 all open the camera.
        switch (sp_error.getSelectedItemPosition()) {
            case 0:
                ToastUtil.showError(this, "请先选择异常原因");
                break;
            case 1:
                takePicture();
                break;
            case 2:
                takePicture();
                break;
            case 3:
                takePicture();
                break;
        }
    }

    private void takePicture() {
        try {
            // At most three photos: with three paths already stored, the fourth attempt is
            // refused.
            if (imagesPath.size() >= 3) {
                ToastUtil.showError(this, "异常上传只允许最多上传三张图片");
                return;
            }
            // The file is named by the current time in the external cache dir. imgpath is kept in
            // a field because onActivityResult reads it and ignores the result Intent.
            File outputImage = new File(getExternalCacheDir(), DateUtil.getDateDetailTime() + ".jpg");
            imgpath = outputImage.getAbsolutePath();
            // On the i6210 model the system camera writes straight to the Uri; other devices use
            // TakePictureActivity with the path. Both use request code 502, which onActivityResult
            // checks.
            if (Build.MODEL.equals("i6210")) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputImage));
                startActivityForResult(intent, 502);
            } else {
                TakePictureActivity.launch(this, 502, imgpath, false);
            }
        } catch (NullPointerException e) {
            LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
        }
    }

    private String imgpath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The success code depends on which camera ran in takePicture: -1, the platform RESULT_OK,
        // for the system camera on i6210, and 1 otherwise.
        int RESULT_OK = -1;
        //自带拍照页面成功时返回1
        if (!Build.MODEL.equals("i6210")) {
            RESULT_OK = 1;
        }
        if (requestCode == 502) {
            if (resultCode != RESULT_OK) {
                return;
            }
            // After a photo the seal input is enabled and the reason is locked, so the reason
            // cannot change while photos exist.
            imagesPath.add(imgpath);
            adapter.notifyDataSetChanged();
            etSealing.setEnabled(true);
            sp_error.setEnabled(false);
        }
    }

    private void addSealing() {
        sealing = etSealing.getText().toString();
        if (TextUtils.isEmpty(sealing)) {
            ToastUtil.showError(this, "请输入封签号");
            return;
        }

        // A seal number must be exactly 13 characters; anything else is refused before any lookup.
        if (sealing.length() != 13) {
            ToastUtil.showError(this, getString(R.string.Sealing_Scan_Sealing_Length));
            return;
        }

        // When both lists hold data, the seal is checked locally only. Already scanned gives an
        // error; listed but unscanned is marked and checkLoad runs; unknown gives an error and no
        // query is made.
        if (readyToAdd != null && sealScanModels != null && readyToAdd.size() != 0 && sealScanModels.size() != 0) {

            if (isExist(sealing) > -1) {
                if (sealScanModels.get(isExist(sealing)).isBoScan()) {
                    ToastUtil.showError(this, getString(R.string.Sealing_Scan_Sealing_Exist));
                    return;
                } else {
                    sealScanModels.get(isExist(sealing)).setBoScan(true);
                    sealScanAdapter.notifyDataSetChanged();
                    checkLoad();
                }
            } else {
                ToastUtil.showError(this, "未找到该封签号，请重新核对");
                return;
            }
        } else {
            // Otherwise the seal is queried remotely. The run is tagged with TAG, and the input is
            // cleared at once; the reply arrives in onEventRunSuccess.
            EwbsQueryReqModel requestModel = new EwbsQueryReqModel(1, 1);
            requestModel.setSealNum(sealing);
            runEvent(BusinessEventCode.EwbsQuery, requestModel, TAG);
            showProgress("请稍等...");
            etSealing.setText("");
        }

    }

    /**
     * When every row is scanned, a confirm dialog uploads all seals and every HdvrCd, without
     * de-duplication. Otherwise a toast asks for the next seal.
     */
    private void checkLoad() {
        if (sealScanModels.size() > 0 && isAllScan()) {

            // All rows are scanned at this point, so sending every getScanBill matches the boScan
            // filter used in onRightButtonClick.
            showDialog("提示", "数据校验无误，确认解封！", "确定", new OneButtonDialogFragment.OnClickListener() {
                @Override
                public void onClick(DialogFragment dialog, View view) {
                    showProgress(getString(R.string.uploading));
                    List<String> HAWBCodes = new ArrayList<>();

                    if (readyToAdd != null && readyToAdd.size() > 0) {
                        for (int i = 0; i < readyToAdd.size(); i++) {
                            HAWBCodes.add(readyToAdd.get(i).getHdvrCd());
                        }
                    }
                    List<String> SealNos = new ArrayList<>();
                    for (int j = 0; j < sealScanModels.size(); j++) {
                        SealNos.add(sealScanModels.get(j).getScanBill());
                    }
                    uploadUnload2ScanPlatform(HAWBCodes, SealNos, "");
                }
            });
        } else {
            ToastUtil.showSuccess(this, "数据正确，请继续输入其他封签号");
        }
    }

    /**
     * Returns true for an empty list, which is why checkLoad also requires size greater than 0.
     */
    private boolean isAllScan() {
        for (int i = 0; i < sealScanModels.size(); i++) {
            if (!sealScanModels.get(i).isBoScan()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Linear search returning the index of the first row whose scanBill equals Seal, or -1 for a
     * null or empty list or when nothing matches.
     */
    private int isExist(String Seal) {
        if (sealScanModels == null || sealScanModels.size() == 0) {
            return -1;
        }
        for (int i = 0; i < sealScanModels.size(); i++) {
            if (Seal.equals((sealScanModels.get(i).getScanBill()))) {
                return i;
            }
        }
        return -1;
    }


    @Override
    protected void onLeftButtonClick(View view) {
        onBackPressed();
    }

    /**
     * Each photo file is Base64-encoded, and the spinner's selected item text is sent as the
     * reason. The entity is wrapped in a one-element list and serialised with Gson; any exception
     * is only logged.
     */
    private void uploadUnload2ScanPlatform(List<String> HAWBCodes, List<String> SealNos, String remark) {
        try {
            UnbindCarReqEntity unbindCar = new UnbindCarReqEntity();
            List<String> photoData = new ArrayList<String>();
            for (String str : imagesPath) {
                photoData.add(Base64Util.File2Base64(new File(str)));
            }
            unbindCar.transform(photoData, HAWBCodes, SealNos, (String) sp_error.getSelectedItem(), remark);
            List<UnbindCarReqEntity> list = new ArrayList<UnbindCarReqEntity>();
            list.add(unbindCar);
            String request = new Gson().toJson(list);
            runEvent(BusinessEventCode.SealingUpload, request, mScanType);
        } catch (Exception e) {
            LogUtil.error(this.getClass().getSimpleName() + e.getMessage());
        }
    }

    @Override
    public void onGetBarcode(int barcodeType, String barcode) {
        super.onGetBarcode(barcodeType, barcode);
        // Barcodes are handled only under reason 3 and only after at least one photo.
        if (sp_error.getSelectedItemPosition() == 3) {
            if (sp_error.getSelectedItemPosition() == 0) {
                ToastUtil.showError(this, "请先选择异常原因");
                return;
            }
            if (imagesPath.size() == 0) {
                ToastUtil.showError(this, "请先进行拍照");
                return;
            }
            if (barcode.length() != 13) {
                ToastUtil.showError(this, getString(R.string.Sealing_Scan_Sealing_Length));
                return;
            }
            etSealing.setText(barcode);
            // A listed but unscanned seal is marked; a listed and already scanned one only shows a
            // toast.
            int s = isExist(barcode);
            if (s != -1) {
                if (!sealScanModels.get(s).isBoScan()) {
                    sealScanModels.get(s).setBoScan(true);
                } else {
                    ToastUtil.showError(this, "封签号已扫描");
                }
            } else {
                // An unknown scanned seal becomes a new row, already marked scanned and with an
                // empty HdvrCd, so the upload includes it in SealNos.
                SealScanModel sc = new SealScanModel();
                sc.setIsInside("1");
                sc.setBoScan(true);
                sc.setScanBill(barcode);
                sc.setHdvrCd("");
                sealScanModels.add(sc);
            }
            sealScanAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showError(this, "当前页面仅支持封签不一致扫描");
        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        // After a successful upload the photo files are deleted and the screen closes.
        if (event.getEventCode() == BusinessEventCode.SealingUpload) {
            dismissProgress();
            ToastUtil.showToast(this, "上传成功");
            for (String path : imagesPath) {
                if (!TextUtils.isEmpty(path)) {
                    new File(path).delete();
                }
            }
            finish();
        } else if (event.getEventCode() == BusinessEventCode.EwbsQuery) {
            dismissProgress();
            // Return parameter 1 carries the tag given to runEvent in addSealing.
            String tag = (String) event.getReturnParamAtIndex(1);
            if (!TAG.equals(tag)) {
                return;
            }
            EwbsQueryReqModel request = (EwbsQueryReqModel) event.getParamAtIndex(0);
            List<EwbsQueryResModel> readyToAdd = (List<EwbsQueryResModel>) event.getReturnParamAtIndex(0);
            // Only results whose SndSiteCd differs from the site id in SPUtil are kept. For
            // example, with site id 100, results from sites 100 and 200 keep only the one from
            // 200.
            this.readyToAdd = new ArrayList<>();
            for (EwbsQueryResModel res : readyToAdd) {
                if (!String.valueOf(res.getSndSiteCd()).equals(SPUtil.getSiteId())) {
                    this.readyToAdd.add(res);
                }
            }
            // Covers the case where the intent brought no seal list.
            if (sealScanModels == null) {
                sealScanModels = new ArrayList<SealScanModel>();
                sealScanAdapter = new SealScanAdapter(this, sealScanModels);
                lvSealingListView.setAdapter(sealScanAdapter);
            }
            List<String> list = new ArrayList<>();
            if (this.readyToAdd != null && this.readyToAdd.size() > 0) {
                for (EwbsQueryResModel res : this.readyToAdd) {
                    if (!TextUtils.isEmpty(res.getSealNum())) {
                        // SealNum may hold several seals separated by '|'. For "A|B" with A
                        // queried and neither listed, A is added as scanned and B as unscanned.
                        // The local list stops the same number being added twice within one reply.
                        String[] sNums = res.getSealNum().split("\\|");
                        if (sNums.length > 0) {
                            for (String sNum : sNums) {
                                if (!TextUtils.isEmpty(sNum) && isExist(sNum) > -1) {
                                    // A seal already listed is not added again; the queried one
                                    // is marked.
                                    if (sNum.equals(request.getSealNum())) {
                                        sealScanModels.get(isExist(sNum)).setBoScan(true);
                                    }
                                } else if (!TextUtils.isEmpty(sNum) && !list.contains(sNum)) {
                                    list.add(sNum);
                                    SealScanModel scannedModelsscan = new SealScanModel();
                                    if (sNum.equals(request.getSealNum())) {
                                        scannedModelsscan.setBoScan(true);
                                    } else {
                                        scannedModelsscan.setBoScan(false);
                                    }

                                    scannedModelsscan.setScanBill(sNum);
                                    sealScanModels.add(scannedModelsscan);

                                }
                            }
                        }
                    }
                }
            }
            sealScanAdapter.notifyDataSetChanged();
            lvSealingListView.setVisibility(View.VISIBLE);
            // Once query data arrives the reason is locked. checkLoad may then offer the upload at
            // once if every seal is scanned.
            sp_error.setEnabled(false);
            ToastUtil.showSuccess(this, "封签号添加成功");
            checkLoad();
        }
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        dismissProgress();
        // Return parameter 0 is shown as the error message.
        ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
    }

    @Override
    public void onBackPressed() {
        // Photo files are removed on leaving, so none stay in the cache dir; empty paths are
        // skipped.
        for (String path : imagesPath) {
            if (!TextUtils.isEmpty(path)) {
                new File(path).delete();
            }
        }
        finish();
    }
}
