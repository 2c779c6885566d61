/*
 * Looks up load and unload scans stored on the device by bill number and lists them in a
 * four-column table. A number reaches search in one of two ways: typed into the edit box and sent
 * with the search button, or read by the scanner through onGetBarcode. search validates the
 * number, picks the query by its length, clears the table and adds one row per stored record.
 * initValue builds the header, and its four columns line up with the four values each row carries.
 */
package com.selderix.yunda_express.activity.business.query;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseScanActivity;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.util.RegexTool;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.TypeUtil;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import java.util.LinkedList;
import java.util.List;

public class LocalSearchActivity extends BaseScanActivity {

    EditText editText;
    Button btnSearch;
    Button btnBack;
    TitlesListView titlesListView;

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.localoperation));
    }

    @Override
    protected void initValue() {
        titlesListView.onInitTitlePanel4Full();
        onInitTitlesListViews(titlesListView,
                getString(R.string.localsearch_ewbno),
                getString(R.string.localsearch_sonbill),
                getString(R.string.localsearch_time),
                getString(R.string.localsearch_type));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.localSearch_btn_Back:
                this.onBackPressed();
                break;
            case R.id.localSearch_btn_search:
                // Surrounding spaces are trimmed, so a box holding only blanks counts as empty and
                // shows a toast instead of searching.
                String code = editText.getText().toString().trim();
                if (code.isEmpty()) {
                    ToastUtil.showToast(this, getString(R.string.querySonbillEmpty));
                    return;
                }
                search(code);
                break;
        }
    }

    @Override
    public void onGetBarcode(int barcodeType, String code) {
        super.onGetBarcode(barcodeType, code);
        // A scan is turned away when the inherited mBillCode is 18 characters long. Otherwise the
        // raw scan is converted by getEncryptionBillToSonBill and the result is searched.
        if (mBillCode.length() == 18) {
            ToastUtil.showError(this, getString(R.string.sonAndMianBillError));
            return;
        }
        search(StringUtils.getEncryptionBillToSonBill(code));
    }

    private void search(String code){
        // Typed and scanned numbers both pass this check, so the database is queried only with
        // numbers that RegexTool.isValidBill accepts.
        if (!RegexTool.isValidBill(code)){
            ToastUtil.showErrorWithVibrate(this, getString(R.string.sonAndMianBillError));
            return;
        }
        List<LoadUnloadDbModel> modelList = null;
        // A 9-character number is looked up by ewbNo, and every other valid length by hewbNo.
        if (code.length() == 9){
            modelList = TmsLoadUnload.getInstance().findByEwbNo(code);
        } else {
            modelList = TmsLoadUnload.getInstance().findByhewbNo(code);
        }

        // Each lookup replaces the rows of the previous one, also when it finds nothing. A null
        // result and an empty result get the same "not found" toast.
        titlesListView.clear();
        if (modelList == null || modelList.size() == 0){
            ToastUtil.showToast(this, getString(R.string.localSearch_error));
            return;
        }
        for (int i = 0; i < modelList.size(); i++) {
            LoadUnloadDbModel obj = modelList.get(i);
            // Rows with a null or empty ewbNo show the first nine characters of hewbNo in the
            // first column instead, the same length that the ewbNo lookup above matches on.
            String billCode = obj.getEwbNo() == null || obj.getEwbNo().isEmpty()
                    ? obj.getHewbNo().substring(0, 9)
                    : obj.getEwbNo();
            // Values go in header order: bill number, hewbNo, scan time, and the scan type turned
            // into display text by TypeUtil.getType.
            CommonBindColumn bindColumn = new CommonBindColumn(new String[]{billCode,
                    obj.getHewbNo(),
                    obj.getScanTime(),
                    TypeUtil.getType(obj.getScanType())});
            titlesListView.addRecord(bindColumn);
        }
    }

    @Override
    protected void onInitTitlesListViews(TitlesListView titles, String... titlesText) {
        List<TitlesListView.Title> header = new LinkedList<TitlesListView.Title>();
        int i = 0;
        for (String s : titlesText) {
            // Indexes 1 and 2 (hewbNo and time) get width 120 and every other column 80. The four
            // headers from initValue therefore come out as 80, 120, 120, 80.
            if (i == 1 || i == 2) {
                header.add(new TitlesListView.Title(s, 120, 1));
            } else {
                header.add(new TitlesListView.Title(s, 80, 1));
            }
            i++;
        }
        titles.setTitles(header);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_localsearch;
    }
}
