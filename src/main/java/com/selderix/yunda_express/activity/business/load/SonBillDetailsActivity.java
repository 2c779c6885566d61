/*
 * Shows the child bills of one main waybill for a task, with counts of scanned and waiting pieces
 * and the summed weight and volume of the scanned ones. initValue reads the waybill number, scan
 * type and task list number from the intent. It loads rows from the scan-data table for special
 * scans or from the load/unload table otherwise, then tallies them and fills the list and the
 * summary labels. onEventRunSuccess rebuilds the same display from an OfflineQuery result tagged
 * with this activity's name, looking up each child bill as a type 23 record. The back button only
 * returns.
 */
package com.selderix.yunda_express.activity.business.load;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.activity.business.load.Bean.SonBillBean;
import com.selderix.yunda_express.adapter.SonBillDetailAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.db.dbhelper.TmsScanData;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.model.ScanDataDbModel;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.BigDecimalUtil;
import com.selderix.yunda_express.util.common.Actions;

import java.util.ArrayList;
import java.util.List;

/**
 * 主单子单扫描详情
 */
public class SonBillDetailsActivity extends BaseActivity {
    /**
     * Put in brackets before error messages logged from initValue.
     */
    private final static String TAG = "SonBillDetailsActivity";
    TextView tvTotal;
    TextView tvAlready;
    TextView tvWait;
    TextView tvShow;
    ListView listView;
    TextView textView;
    Button btnBack;

    private SonBillDetailAdapter adapter;
    /**
     * Child bill numbers shown in the list; initValue and onEventRunSuccess both append to it and
     * neither clears it.
     */
    private List<String> adapterList = new ArrayList<>();


    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.sonBillInfo));
        // Subscribes to OfflineQuery results so onEventRunSuccess receives them; nothing in this
        // class runs that event.
        registerCodeForEventListener(BusinessEventCode.OfflineQuery);
    }

    @Override
    protected void initValue() {

        // Any exception is logged and leaves the screen partly filled, for example a missing
        // scanType extra or a weight string that is not a number.
        try {
            String ewbNo = getIntent().getStringExtra(Actions.EWBNO);
            String scanType = getIntent().getStringExtra(Actions.SCANTYPE);
            String ewbsListNo = getIntent().getStringExtra(Actions.HEWBNOLIST);
            textView.setText(ewbNo);
            List<LoadUnloadDbModel> loadUnloadDbModels = new ArrayList<>();
            List<ScanDataDbModel> scanDataDbModels = new ArrayList<>();
            // Special scans read the scan-data table. Every other type reads load/unload records,
            // using findInTaskByEwbsListNoAndEwbNo for type 22 and
            // findByEwbNoAndEwbsListNoStatusAndScanType for the rest.
            if (scanType.equals(String.valueOf(Actions.SPECIALSCAN))) {
                scanDataDbModels = TmsScanData.getBillByTaskList(ewbNo, Actions.SPECIALSCAN, ewbsListNo);
            } else {
                if (!scanType.equals("22")) {
                    loadUnloadDbModels = TmsLoadUnload.getInstance().findByEwbNoAndEwbsListNoStatusAndScanType(ewbNo, ewbsListNo, scanType);
                } else {
                    loadUnloadDbModels = TmsLoadUnload.getInstance().findInTaskByEwbsListNoAndEwbNo(ewbNo, ewbsListNo, scanType);
                }
            }
            // Running totals filled by whichever branch below matches the scan type.
            double totalWeight = 0, totalVolume = 0;
            int alreadyScan = 0, waitScan = 0;

            if (scanType.equals(String.valueOf(Actions.SPECIALSCAN))) {
                if (scanDataDbModels != null) {
                    if (scanDataDbModels.size() > 0) {
                        for (int i = 0; i < scanDataDbModels.size(); i++) {
                            adapterList.add(scanDataDbModels.get(i).getScanHawb());
                            // A row counts as scanned when its scan flag or its submit flag is
                            // "1", and only scanned rows add weight and volume, parsed with no
                            // empty check. A row with scan flag "0" counts as waiting only if it
                            // was not submitted. Rows with other flags count in neither, e.g.
                            // flags (1,0), (0,1), (0,0) and (2,0) give 2 scanned and 1 waiting out
                            // of 4.
                            if ("1".equals(scanDataDbModels.get(i).getBoolanScan()) || "1".equals(scanDataDbModels.get(i).getBooleanSubmit())) {
                                alreadyScan += 1;
                                totalWeight += Double.parseDouble(scanDataDbModels.get(i).getWeight());
                                totalVolume += Double.parseDouble(scanDataDbModels.get(i).getVolume());
                            } else if ("0".equals(scanDataDbModels.get(i).getBoolanScan())) {
                                waitScan += 1;
                            }
                        }
                        // Set only when rows were found; with none, tvTotal keeps its layout text
                        // in this branch.
                        tvTotal.setText(getString(R.string.SonBill_Detail_Total, scanDataDbModels.size()));
                    }
                }
            } else {
                if (loadUnloadDbModels != null) {
                    if (loadUnloadDbModels.size() > 0) {
                        for (int i = 0; i < loadUnloadDbModels.size(); i++) {
                            adapterList.add(loadUnloadDbModels.get(i).getHewbNo());
                            // Storage status 0, 1 or 6 counts as scanned and -1 or 3 as waiting;
                            // any other status counts in neither, so scanned plus waiting can be
                            // less than the total.
                            if ("0".equals(loadUnloadDbModels.get(i).getStorageStatus()) || "1".equals(loadUnloadDbModels.get(i).getStorageStatus()) || "6".equals(loadUnloadDbModels.get(i).getStorageStatus())) {
                                alreadyScan += 1;
                                // Where weight and volume come from depends on the scan type. Type
                                // 22 reads remark2/remark3 and type 23 reads main weight and
                                // volume, and other types read weight and vol, all skipping empty
                                // values.
                                switch (scanType) {
                                    case "22":
                                        if (!TextUtils.isEmpty(loadUnloadDbModels.get(i).getRemark2())) {
                                            totalWeight += Double.parseDouble(loadUnloadDbModels.get(i).getRemark2());
                                        }
                                        if (!TextUtils.isEmpty(loadUnloadDbModels.get(i).getRemark3())) {
                                            totalVolume += Double.parseDouble(loadUnloadDbModels.get(i).getRemark3());
                                        }
                                        break;
                                    case "23":
                                        if (!TextUtils.isEmpty(loadUnloadDbModels.get(i).getMainWeight())) {
                                            totalWeight += Double.parseDouble(loadUnloadDbModels.get(i).getMainWeight());
                                        }
                                        if (!TextUtils.isEmpty(loadUnloadDbModels.get(i).getMainVol())) {
                                            totalVolume += Double.parseDouble(loadUnloadDbModels.get(i).getMainVol());
                                        }
                                        break;
                                    default:
                                        if (!TextUtils.isEmpty(loadUnloadDbModels.get(i).getWeight())) {
                                            totalWeight += Double.parseDouble(loadUnloadDbModels.get(i).getWeight());
                                        }
                                        if (!TextUtils.isEmpty(loadUnloadDbModels.get(i).getVol())) {
                                            totalVolume += Double.parseDouble(loadUnloadDbModels.get(i).getVol());
                                        }
                                        break;
                                }
                            } else if ("-1".equals(loadUnloadDbModels.get(i).getStorageStatus()) || "3".equals(loadUnloadDbModels.get(i).getStorageStatus())) {
                                waitScan += 1;
                            }
                        }
                    }
                }
                // Runs even when no rows were found, so an empty result shows a total of 0.
                tvTotal.setText(getString(R.string.SonBill_Detail_Total, loadUnloadDbModels.size()));
            }
            // The adapter receives the scan type and task list number along with the child bill
            // numbers.
            adapter = new SonBillDetailAdapter(adapterList, this, scanType, ewbsListNo);
            listView.setAdapter(adapter);
            tvAlready.setText(getString(R.string.SonBill_Detail_Already, alreadyScan));
            tvWait.setText(getString(R.string.SonBill_Detail_Wait, waitScan));
            // The sums are formatted by BigDecimalUtil.formatLength; e.g. scanned rows of 1.5 and
            // 2.25 give a weight sum of 3.75 before formatting.
            String s = String.format("重量：%1$s\n体积：%2$s"
                    , BigDecimalUtil.formatLength(totalWeight), BigDecimalUtil.formatLength(totalVolume));
            tvShow.setText(s);
        } catch (Exception e) {
            LogUtil.error("[" + TAG + "]" + e.getMessage());
        }
    }

    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        // Results whose parameter 1 is any other name are ignored.
        if (event.getEventCode() == BusinessEventCode.OfflineQuery && "SonBillDetailsActivity".equals(event.getParamAtIndex(1))) {
            SonBillBean sonBillBean = (SonBillBean) event.getReturnParamAtIndex(0);
            // Only the first waybill in the result is used; its child bill count becomes the
            // total.
            SonBillBean.PdaewbinfoBean pdaewbinfoBean = sonBillBean.getPdaewbinfo().get(0);
            int total = pdaewbinfoBean.getHewbList().size();
            int complete = 0;
            double totalWeight = 0, totalVolume = 0;

            for (int i = 0; i < pdaewbinfoBean.getHewbList().size(); i++) {
                // Each child bill is looked up as a type 23 record and only the first match is
                // checked. Status 0 or 1 counts as complete and adds main weight and volume;
                // unlike initValue, status 6 is not counted here.
                List<LoadUnloadDbModel> loadUnloadDbModels = TmsLoadUnload.getInstance().findByhewbNo(pdaewbinfoBean.getHewbList().get(i).getHEWB_NO(),"23");
                if (loadUnloadDbModels !=null && (loadUnloadDbModels.get(0)!=null)) {
                    switch (loadUnloadDbModels.get(0).getStorageStatus()) {
                        case "0":
                        case "1":
                            complete += 1;
                            if (!TextUtils.isEmpty(loadUnloadDbModels.get(0).getMainWeight())) {
                                totalWeight += Double.parseDouble(loadUnloadDbModels.get(0).getMainWeight());
                            }
                            if (!TextUtils.isEmpty(loadUnloadDbModels.get(0).getMainVol())) {
                                totalVolume += Double.parseDouble(loadUnloadDbModels.get(0).getMainVol());
                            }
                            break;
                        default:
                    }
                }
                // Every child bill is listed, whether or not a local record was found.
                adapterList.add(pdaewbinfoBean.getHewbList().get(i).getHEWB_NO());
            }
            // Uses the three-argument adapter with a fixed type 23 and no task list number.
            adapter = new SonBillDetailAdapter(adapterList, this, "23");
            listView.setAdapter(adapter);
            tvTotal.setText(getString(R.string.SonBill_Detail_Total, total));
            tvAlready.setText(getString(R.string.SonBill_Detail_Already, complete));
            // Waiting is derived as total minus complete, so child bills with no local record
            // count as waiting; e.g. 5 child bills with 2 complete show 3 waiting.
            tvWait.setText(getString(R.string.SonBill_Detail_Wait, total - complete));
            String s = String.format("重量：%1$s\n体积：%2$s"
                    , BigDecimalUtil.formatLength(totalWeight), BigDecimalUtil.formatLength(totalVolume));
            tvShow.setText(s);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Only the back button is handled here; other ids fall through after the base class
        // handling.
        if (id == R.id.queryWV_btn_Back) {
            this.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sonbill_details;
    }
}
