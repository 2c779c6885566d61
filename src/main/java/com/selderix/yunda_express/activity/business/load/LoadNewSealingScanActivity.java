/*
 * Checks a load's seals before it is closed. An 11-character number in etEwbs runs an EwbsQuery,
 * and the results for the current site fill readyToScanSeals with the expected seal numbers,
 * replacing any rows stored earlier for this scan type. Each 13-character seal scanned into
 * etSealing ticks off one entry. Once every entry is ticked, the photo button opens a camera, and
 * a successful photo leads to a confirm dialog that uploads task numbers, seal numbers and the
 * Base64 photo as SealingUpload. Results arrive later through onEventRunSuccess and
 * onEventRunFailed, and the adapter shares readyToScanSeals, so each change there must be followed
 * by notifyDataSetChanged.
 */
package com.selderix.yunda_express.activity.business.load;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.selderix.corelib.dialog.OneButtonDialogFragment;
import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.adapter.SealScanAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsEwbsListNo;
import com.selderix.yunda_express.db.dbhelper.TmsSealingList;
import com.selderix.yunda_express.model.EwbsListNoModel;
import com.selderix.yunda_express.model.EwbsQueryReqModel;
import com.selderix.yunda_express.model.EwbsQueryResModel;
import com.selderix.yunda_express.model.SealScanModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.SealCarReqEntity;
import com.selderix.yunda_express.util.Base64Util;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.activity.additionalTools.questionpiece.TakePictureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 装车封签扫描
 */

public class LoadNewSealingScanActivity extends BaseScanActivity {
  // Views are bound by LoadNewSealingScanActivity$$ViewBinder
  EditText etSealing;
  EditText etEwbs;
  ListView lvSealingListView;
  Button button;
  ImageView imageView;
  public static final String TAG = "[LoadNoPaperSealingScanActivity]";
  String mScanType;
  /**
   * Holds the query results kept for this site; their HdvrCd values become the task numbers in the
   * upload that follows the photo.
   */
  List<EwbsQueryResModel> readyToAdd;
  List<String> readyToUpload;
  SealScanAdapter sealScanAdapter;
  Map<String, ArrayList<String>> bindMap;
  Map<String, ArrayList<String>> mapToUpload;
  private String imgPath;
  /**
   * Shared by reference with sealScanAdapter, so it is cleared and refilled in place rather than
   * reassigned. Each entry is one expected seal number plus whether it has been scanned.
   */
  private List<SealScanModel> readyToScanSeals = new ArrayList<>();

  @Override protected void initValue() {
    // mScanType tags the stored rows and the upload. Registering these codes lets this screen
    // receive their results in onEventRunSuccess and onEventRunFailed.
    mScanType = "26";
    registerCodeForEventListener(BusinessEventCode.MissionNum);
    registerCodeForEventListener(BusinessEventCode.SealingUpload);
    registerCodeForEventListener(BusinessEventCode.RealFrgtSum);
    registerCodeForEventListener(BusinessEventCode.EwbsQuery);
    initPhotoError();
  }

  @Override protected void initUI() {
    super.initUI();
    setTitle(getString(R.string.Sealing_Scan_Title));
    etEwbs.requestFocus();
    // Seal entry stays disabled until an EwbsQuery succeeds, and onGetBarcode routes scans to
    // etSealing only while it is enabled.
    etSealing.setEnabled(false);
    sealScanAdapter = new SealScanAdapter(this, readyToScanSeals);
    lvSealingListView.setAdapter(sealScanAdapter);
    etEwbs.addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        String stringMessage = s.toString();
        // A query starts whenever the text becomes exactly 11 characters, typed or set by a scan.
        // Typing the 11th digit fires it, a 12th does not, and deleting back to 11 fires it again.
        if (!TextUtils.isEmpty(stringMessage) && stringMessage.length() == 11) {
          addEwbsListNo();
        }
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void afterTextChanged(Editable s) {

      }
    });
  }

  @Override public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.img_takePhoto:
        // isAllScan is true on an empty list, so the count check is what keeps the camera closed
        // before any seals have been loaded.
        if (lvSealingListView.getCount() > 0 && isAllScan()) {
          takePicture();
        } else {
          ToastUtil.showError(this,"请先完成封签扫描后拍照");
        }

        break;
    }
  }

  private void initPhotoError() {
    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
    StrictMode.setVmPolicy(builder.build());
    builder.detectFileUriExposure();
  }

  private void takePicture() {
    try {
      // Each photo gets a new timestamp-named file in the external cache; imgPath keeps its path
      // so the upload can read the file later.
      File imageFile = new File(getExternalCacheDir(), DateUtil.getDateDetailTime() + ".jpg");
      imgPath = imageFile.getAbsolutePath();
      // On model i6210 the system camera writes straight to the file; other devices use
      // TakePictureActivity with the same request code 502 and the same path.
      if (Build.MODEL.equals("i6210")) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri = Uri.fromFile(imageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 502);
      } else {
        TakePictureActivity.launch(this, 502, imgPath, false);
      }
    } catch (NullPointerException e) {
      LogUtil.error(getClass().getSimpleName() + e.getMessage());
    }
  }


  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The success code depends on which camera ran: -1 is the platform's RESULT_OK from the system
    // camera, while a result from TakePictureActivity is checked against 1.
    int RESULT_OK;
    if (Build.MODEL.equals("i6210")) {
      RESULT_OK = -1;
    } else {
      RESULT_OK = 1;
    }
    if (requestCode == 502) {
      if (resultCode != RESULT_OK) {
        ToastUtil.showError(this, "拍照异常");
      } else if (lvSealingListView.getCount() > 0 && isAllScan()) {
        showDialog("提示", "数据校验无误，确认封车!", "确定", new OneButtonDialogFragment.OnClickListener() {
          @Override
          public void onClick(DialogFragment dialog, View v) {
            showProgress(getString(R.string.uploading));
            List<String> loadTaskNo = new ArrayList<>();
            if (readyToAdd != null && readyToAdd.size() > 0) {
              for (int i = 0; i < readyToAdd.size(); i++) {
                loadTaskNo.add(readyToAdd.get(i).getHdvrCd());
              }
            }
            List<String> listEwb = new ArrayList<>();
            // Seal numbers are collected without empties or repeats; for example, entries A, B, A
            // give [A, B].
            for (int i = 0; i < readyToScanSeals.size(); i++) {
              if (!TextUtils.isEmpty(readyToScanSeals.get(i).getScanBill()) && !listEwb
                  .contains(readyToScanSeals.get(i).getScanBill())) {
                listEwb.add(readyToScanSeals.get(i).getScanBill());
              }
            }
            uploadLoad2ScanPlatform(loadTaskNo, listEwb);
          }
        });
      } else {
        ToastUtil.showError(this, "拍照失败");
      }
    }
  }

  @Override public void onGetBarcode(int barcodeType, String barcode) {
    super.onGetBarcode(barcodeType, barcode);
    // Setting the text fires the TextWatcher, which queries when the barcode has 11 characters.
    // The direct call covers every other length, so each scan into etEwbs queries once.
    if (etEwbs.hasFocus()) {
      etEwbs.setText(barcode);
      if (TextUtils.isEmpty(barcode) || barcode.length() != 11) {
        addEwbsListNo();
      }
    } else if (etSealing.hasFocus() && etSealing.isEnabled()) {
      etSealing.setText(barcode);
      addSealing();
    }
  }

  private void addSealing() {
    String sealNo = etSealing.getText().toString();
    if (TextUtils.isEmpty(sealNo)) {
      ToastUtil.showError(this, getString(R.string.Sealing_Scan_Sealing_Tips));
      return;
    } else if (sealNo.length() != 13) {
      ToastUtil.showError(this, getString(R.string.Sealing_Scan_Sealing_Length));
      return;
    }
    //是否存在相同的封签号
    int isExist = isExist(sealNo);
    if (isExist == -1) {
      ToastUtil.showError(this,"请扫描正确的封签号");
      return;
    }
    // A seal can be ticked only once; scanning it again shows a warning and leaves the state
    // unchanged.
    if (readyToScanSeals.get(isExist).isBoScan()) {
      ToastUtil.showError(this,"该封签号已经扫描");
      return;
    }
    readyToScanSeals.get(isExist).setBoScan(true);
    sealScanAdapter.notifyDataSetChanged();
    if (lvSealingListView.getCount() > 0 && isAllScan()) {
      ToastUtil.showToast(this, "封签号扫描完成," + "请拍照上传封签信息");
    } else {
      ToastUtil.showSuccess(this, "封签号扫描成功");
    }
  }

  /**
   * Returns the index of the first entry whose number equals sealNo, or -1 when nothing matches or
   * the list is empty; the match is exact and case-sensitive.
   */
  private int isExist(String sealNo) {
    if (readyToScanSeals.size() == 0) {
      return -1;
    }
    for (int i = 0; i < readyToScanSeals.size(); i++) {
      if (sealNo.equals(readyToScanSeals.get(i).getScanBill())) {
        return i;
      }
    }
    return -1;
  }

  /**
   * 判断是否全部扫描完成
   *
   * @return boolean
   */
  private boolean isAllScan() {
    // Returns true for an empty list, so callers pair it with a non-zero count.
    for (int i = 0; i < readyToScanSeals.size(); i++) {
      if (!readyToScanSeals.get(i).isBoScan()) {
        return false;
      }
    }
    return true;
  }

  @Override protected void onRightButtonClick(View v) {
    // Refuses to upload while nothing is listed. Otherwise at most one task number, the first
    // entry of readyToUpload, is sent.
    if (lvSealingListView.getCount() == 0) {
      ToastUtil.showError(this, "请先扫描封签号");
      return;
    }
    showProgress(getString(R.string.uploading));
    List<String> loadTaskNo = new ArrayList<>();
    if (readyToUpload != null && readyToUpload.size() > 0) {
      loadTaskNo.add(readyToUpload.get(0));
    }
    //封条号列表
    ArrayList<String> sealNos = new ArrayList<>();
    for (int i = 0; i < lvSealingListView.getCount(); i++) {
    }
    uploadLoad2ScanPlatform(loadTaskNo, sealNos);
  }

  /**
   * Sends a one-element JSON array of SealCarReqEntity as SealingUpload, with the photo encoded as
   * Base64 (null when the image file can't be read). Any exception closes the progress and shows
   * an error instead.
   */
  private void uploadLoad2ScanPlatform(List<String> loadTaskNo, List<String> sealNos) {
    try {
      SealCarReqEntity reqEntity = new SealCarReqEntity();
      List<String> base64Images = new ArrayList<>();
      // imgPath is the path set by the latest takePicture call.
      base64Images.add(Base64Util.File2Base64(new File(imgPath)));
      reqEntity.transform(mScanType, loadTaskNo, sealNos, "0", base64Images);
      List<SealCarReqEntity> reqEntityList = new ArrayList<>();
      reqEntityList.add(reqEntity);
      String loadBillReq = new Gson().toJson(reqEntityList);
      runEvent(BusinessEventCode.SealingUpload, loadBillReq, mScanType);
    } catch (Exception e) {
      dismissProgress();
      ToastUtil.showError(this, "上传信息异常");
      LogUtil.error(getClass().getSimpleName() + e.getMessage());
    }
  }

  /**
   * 查询批次号对应的封签信息
   */
  private void addEwbsListNo() {
    // With an empty list the query runs at once. Otherwise the user must confirm first, because a
    // successful query replaces the listed seals and their scan marks.
    if (lvSealingListView.getCount() == 0) {
      EwbsQueryReqModel ewbsQueryRes = new EwbsQueryReqModel(2, 1);
      ewbsQueryRes.setFrgtNo(etEwbs.getText().toString().trim());
      showProgress("请稍等...");
      runEvent(BusinessEventCode.EwbsQuery, ewbsQueryRes, TAG);
    } else {
      showDialog("提示", "当前存在未上传封签数据扫描后丢失，请确认是否继续扫描", "否", "是",
          new TwoButtonsDialogFragment.OnClickListener() {
            @Override
            public void onClick(DialogFragment dialog, View v, int which) {
              if (which == TwoButtonsDialogFragment.Which_Button1) {
                EwbsQueryReqModel ewbsQueryRes = new EwbsQueryReqModel(2, 1);
                ewbsQueryRes.setFrgtNo(etEwbs.getText().toString().trim());
                showProgress("请稍等...");
                runEvent(BusinessEventCode.EwbsQuery, ewbsQueryRes, TAG);
              }
            }
          });
    }
  }

  @Override public void onEventRunSuccess(Event event) {
    super.onEventRunSuccess(event);
    dismissProgress();
    if (event.getEventCode() == BusinessEventCode.SealingUpload) {
      try {
        // Clearing in place keeps the adapter on the same list. The stored rows for this scan type
        // are removed too, and seal entry is disabled until the next query.
        readyToScanSeals.clear();
        readyToAdd.clear();

        sealScanAdapter.notifyDataSetChanged();
        TmsEwbsListNo.getInstance().delete(mScanType);
        TmsSealingList.getInstance().deleteByScanType(mScanType);
        ToastUtil.showSuccess(this, "封签上传成功");
        etSealing.setEnabled(false);
        etEwbs.requestFocus();
        etSealing.setText("");
        etEwbs.setText("");
      } catch (Exception e) {
        dismissProgress();
        LogUtil.error(TAG + e.getMessage());
        ToastUtil.showToast(this, "上传失败");
      }
    } else if (event.getEventCode() == BusinessEventCode.EwbsQuery) {
      readyToScanSeals.clear();
      // A new query discards the previous batch, both in memory and in the stored tables for this
      // scan type, before the new results are added.
      TmsEwbsListNo.getInstance().delete(mScanType);
      TmsSealingList.getInstance().deleteByScanType(mScanType);
      List<EwbsQueryResModel> ewbsQueryResList =
          (List<EwbsQueryResModel>) event.getReturnParamAtIndex(0);
      readyToAdd = new ArrayList<>();
      bindMap = new HashMap<>();
      final String currentSiteCode = SPUtil.getSiteCode();
      for (EwbsQueryResModel ewbsQueryRe : ewbsQueryResList) {
        // Keeps only results that carry seal numbers and whose sending site matches the site saved
        // in SPUtil; the int site code is compared as text.
        if (!TextUtils.isEmpty(ewbsQueryRe.getSealNum()) && String.valueOf(ewbsQueryRe.getSndSiteCd()).equals(currentSiteCode)) {
          readyToAdd.add(ewbsQueryRe);
        }
      }
      final List<String> seals = new ArrayList<>();
      for (EwbsQueryResModel ewbsQueryRe : readyToAdd) {
        TmsEwbsListNo.getInstance().insert(getPackage(ewbsQueryRe));
        // SealNum holds several numbers separated by '|'. For example, records "A|B" and "B||C"
        // give A, B and C once each: the empty piece is skipped, and so is a number already listed
        // from another record.
        String[] sealNums = ewbsQueryRe.getSealNum().split("\\|");
        if (sealNums.length > 0) {
          for (String sealNum : sealNums) {
            if (!TextUtils.isEmpty(sealNum) && !seals.contains(sealNum)) {
              seals.add(sealNum);
              SealScanModel sealScanModel = new SealScanModel();
              sealScanModel.setBoScan(false);
              sealScanModel.setScanBill(sealNum);
              readyToScanSeals.add(sealScanModel);
            }
          }
        }
      }
      sealScanAdapter.notifyDataSetChanged();
      // Seal entry opens only after the list is rebuilt, and focus moves there so the next scan is
      // taken as a seal.
      etSealing.setEnabled(true);
      etSealing.requestFocus();
    }
  }

  @Override public void onEventRunFailed(Event event) {
    super.onEventRunFailed(event);
    dismissProgress();
    // For any failed event, query or upload, the first return parameter is shown as the error
    // text.
    ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
  }

  @Override public void onBackPressed() {
    // Leaves at once when nothing is stored for this scan type and nothing is listed; otherwise
    // the user must confirm discarding the data.
    if (TmsEwbsListNo.getInstance().find(mScanType) == null && lvSealingListView.getCount() == 0) {
      finish();
    } else {
      showDialog("提示", getString(R.string.Seal_Scan), getString(R.string.cancel),
          getString(R.string.comfirm), new TwoButtonsDialogFragment.OnClickListener() {
            @Override
            public void onClick(DialogFragment dialog, View v, int which) {
              if (which == TwoButtonsDialogFragment.Which_Button1) {
                // mScanType is always "26" on this screen, so this test passes. Confirming deletes
                // every stored row in both tables, not only those of this scan type.
                if (mScanType.equals("27") || mScanType.equals("26")) {
                  TmsEwbsListNo.getInstance().delete();
                  TmsSealingList.getInstance().delete();
                  finish();
                }
              }
            }
          });
    }
  }

  @Override protected void onLeftButtonClick(View view) {
    onBackPressed();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_load_new_sealing;
  }

  /**
   * Copies a query result into a stored record tagged with this screen's scan type and status "0",
   * turning the int site codes into text.
   */
  private EwbsListNoModel getPackage(EwbsQueryResModel ewbsQueryResModel) {
    EwbsListNoModel ewbsListNoModel = new EwbsListNoModel();
    ewbsListNoModel.setEWBS_LIST_NO(ewbsQueryResModel.getHdvrCd());
    ewbsListNoModel.setEWB_LIST_STATUS(ewbsQueryResModel.getHdvrStatus());
    ewbsListNoModel.setSITE_CODE(Integer.toString(ewbsQueryResModel.getSndSiteCd()));
    ewbsListNoModel.setSITE_NAME(ewbsQueryResModel.getSndSiteNm());
    ewbsListNoModel.setNEXT_SITE_NAME(ewbsQueryResModel.getNxtSiteNm());
    ewbsListNoModel.setNEXT_SITE_CODE(Integer.toString(ewbsQueryResModel.getNxtSiteCd()));
    ewbsListNoModel.setCAR_NO(ewbsQueryResModel.getCarLic());
    ewbsListNoModel.setSCAN_TYPE(mScanType);
    ewbsListNoModel.setSTATUS("0");
    return ewbsListNoModel;
  }
}
