/*
 * Holds shared state and back navigation for unload scanning screens: subclasses fill the task,
 * scan type, collect-package and list-number fields, and these helpers query TmsLoadUnload against
 * them. Leaving the screen asks for a code. When the code matches, it deletes the task's records
 * before returning to the unload menu.
 */
package com.selderix.yunda_express.activity.business.unload;

import android.view.View;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.DialogUtils;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.ToastUtil;

import java.util.ArrayList;

public abstract class BaseUnloadActivity extends BaseScanActivity {
    protected int mCollectNoCount = 0;
    protected String mCollectNo;
    protected String mStationName = "";
    protected String mStationCode = "";
    protected String mTaskNo = "";
    protected String mCarNo = "";
    protected String mPlatform;
    protected String mScanType;
    protected ArrayList<String> mEwbsListNo;

    protected String getCollectNo() {
        // Concatenates the device id with the current detailed time string, so the number differs
        // per device and per time value.
        return PdaHelper.getDeviceId() + DateUtil.getDateDetailTime();
    }

    /**
     * 集包
     */
    protected boolean consignIsNull() {
        return mCollectNoCount == 0;
    }

    /**
     * 货是否已经扫描过
     */
    protected boolean consignIsScan() {
        // True when TmsLoadUnload already holds a record whose package number is the current
        // mCollectNo.
        return TmsLoadUnload.getInstance().findByPackageNumber(mCollectNo) != null;
    }

    @Override
    protected void onLeftButtonClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        DialogUtils.showInputDialog(this, getString(R.string.Unload_Scan_Back), new DialogUtils.IInputDialogListener() {

            @Override
            public void onClickLeft(String inputVal) {
                // Only the fixed code proceeds: records for mTaskNo and mScanType are deleted
                // first, and the screen closes and reopens the unload menu only if that delete
                // reports success.
                if (inputVal.equals("159357")) {
                    if (TmsLoadUnload.getInstance().deleteByEwbsListNo(
                            mTaskNo, mScanType)) {
                        finish();
                        ActivityEntry.unloadMenuActivityLaunch(BaseUnloadActivity.this);
                    }
                } else {
                    ToastUtil.showError(BaseUnloadActivity.this, getString(R.string.Unload_Scan_Code_Wrong));
                }
            }

            @Override
            public void onClickRight() {

            }
        });
    }

    /**
     * 是否存在ewbsListNo
     */
    protected boolean isExistEwbsList(LoadUnloadDbModel dbModel) {
        // A null list or a null model counts as not present.
        if (mEwbsListNo != null && dbModel != null) {
            return mEwbsListNo.contains(dbModel.getEwbsListNo());
        }
        return false;
    }
}
