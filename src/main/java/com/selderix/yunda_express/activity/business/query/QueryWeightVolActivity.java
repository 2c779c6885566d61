/*
 * Looks up one waybill number, typed into the edit box or scanned, and validates it. It then shows
 * the parcel's product, piece count, volume, weights and sending site. A search click or a barcode
 * goes through search, which opens a progress dialog and runs the OfflineQuery event.
 * onEventRunSuccess or onEventRunFailed then closes the dialog and either fills the text views or
 * shows the error text. The successful result is kept in sonBillBean, which the Confirm button
 * reads to open the sub-bill list screen.
 */
package com.selderix.yunda_express.activity.business.query;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.EwbNoResEntity;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class QueryWeightVolActivity extends BaseScanActivity {

    public static final String TAG = "QueryWeightVolActivity";

    // Views are bound by QueryWeightVolActivity$$ViewBinder
    TextView tvEwbNo;
    TextView tvProduct;
    TextView tvPieces;
    TextView tvVol;
    TextView tvWeight;
    TextView tvMainweight;
    Button btnSearch;
    EditText editText;
    TextView tvSiteName;
    TextView tvSiteCode;

    /**
     * Last successful query result; it is null until one arrives, and Confirm refuses to continue
     * while it is null or has no sub-bills.
     */
    private EwbNoResEntity sonBillBean;

    @Override
    protected void initUI() {

        ButterKnife.bind(this);
        setTitle(getString(R.string.searchWV));

    }

    @Override
    protected void initValue() {

        registerCodeForEventListener(BusinessEventCode.OfflineQuery);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_queryweightvol;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.queryWV_btn_Back:
                onBackPressed();
                break;
            case R.id.queryWV_btn_Confirm:

                // The null checks come first so the chained getHewbList calls cannot throw; an
                // empty list is also treated as nothing to show.
                if (sonBillBean == null || sonBillBean.getHewbList() == null || sonBillBean.getHewbList().size() == 0) {
                    ToastUtil.showToast(this, getString(R.string.query_sonbill_empty));
                    return;
                }

                // Only the sub-bill number strings are passed to the next screen, not the entity
                // objects.
                ArrayList<String> hewbNoList = new ArrayList<>();
                for (int i = 0; i < sonBillBean.getHewbList().size(); i++) {
                    hewbNoList.add(sonBillBean.getHewbList().get(i).getHewbNo());

                }

                ActivityEntry.sonbillInfoActivityLaunch(this, sonBillBean.getEwbNo(), hewbNoList);
                break;
            case R.id.queryWV_btn_search:
                // trim drops surrounding spaces before validation, so "  123 " is searched as
                // "123".
                search(editText.getText().toString().trim());

                break;
        }
    }

    private void search(String data) {
        // The input is first converted by StringUtils.getEncryptionBillToSonBill, and every later
        // check applies to that result rather than the raw text; a null or empty result takes the
        // else branch.
        String dataTrue = StringUtils.getEncryptionBillToSonBill(data);
        if (!(dataTrue == null || dataTrue.isEmpty())) {

            // More than 15 characters is rejected here with its own message, before the regex
            // check runs.
            if (dataTrue.length() > 15) {
                ToastUtil.showError(this, "单号长度不正确");
                return;
            }

            boolean flag1 = (RegexTool.isValidBill(dataTrue));
            if (!flag1) {

                ToastUtil.showToast(this, getString(R.string.sonAndMianBillError));
                return;
            }
            // The progress dialog opened here is closed in both event callbacks.
            showProgress(getString(R.string.searching));
            runEvent(BusinessEventCode.OfflineQuery, dataTrue, TAG);
        } else {

            ToastUtil.showToast(this, getString(R.string.querySonbillEmpty));
        }
    }

    @Override
    public void onGetBarcode(int barcodeType, String code) {
        super.onGetBarcode(barcodeType, code);

        // mBillCode, inherited from the base class, is read only after super.onGetBarcode has run;
        // an 18-character code is rejected outright, and other lengths go through search and its
        // checks.
        if (mBillCode.length() == 18) {
            ToastUtil.showError(this, getString(R.string.sonAndMianBillError));
            return;
        }
        // Copying the code into the edit box means a later Search click repeats the same query.
        editText.setText(mBillCode);
        search(mBillCode);

    }


    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);

        dismissProgress();

        // Any other event code reaching this callback only dismisses the progress dialog.
        if (event.getEventCode() == BusinessEventCode.OfflineQuery) {
            sonBillBean = (EwbNoResEntity) event.getReturnParamAtIndex(0);

            // Any exception while filling the views is only logged; views set before it keep their
            // new text, and sonBillBean still holds the new result.
            try {
                tvEwbNo.setText(sonBillBean.getEwbNo());
                tvProduct.setText(sonBillBean.getServicesType());
                tvPieces.setText(String.valueOf(sonBillBean.getPiece()));

                // The pattern prints exactly two decimals, so 1.5 shows as 1.50 and 0.004 as 0.00.
                tvVol.setText(new DecimalFormat("######0.00").format(sonBillBean.getMainVol()));
                tvWeight.setText(new DecimalFormat("######0.00").format(sonBillBean.getMainWeight()));

                // The shown weight is the per-piece calc weight times the piece count, so 2.5 with
                // 3 pieces shows 7.50.
                tvMainweight.setText(new DecimalFormat("######0.00").format(sonBillBean.getCalcWeight() * sonBillBean.getPiece()));
                tvSiteCode.setText(sonBillBean.getSendSiteCode());
                tvSiteName.setText(sonBillBean.getSendSiteName());

            } catch (Exception e) {
                LogUtil.error("[" + TAG + "]" + e.getMessage());
            }

        }


    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);

        dismissProgress();
        // The failure text is read as the event's first return parameter and cast to String.
        ToastUtil.showToast(this, (String) event.getReturnParamAtIndex(0));
    }
}
