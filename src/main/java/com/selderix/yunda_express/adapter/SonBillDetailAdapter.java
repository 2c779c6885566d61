/*
 * Lists sub-bill numbers and shows, for each row, a scanned or not-scanned label on a green or red
 * background. The state comes from a local database query made inside getView, so every bind of a
 * row runs a query. Scan type "5" looks up special-scan records by bill and list number and reads
 * their scan flag. Any other scan type looks up load/unload records by list number, bill and scan
 * type and reads their storage status. In both branches only the first returned record decides the
 * state, and a missing or empty result counts as not scanned.
 */
package com.selderix.yunda_express.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.db.dbhelper.TmsScanData;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.model.ScanDataDbModel;
import com.selderix.yunda_express.util.common.Actions;

import java.util.ArrayList;
import java.util.List;

public class SonBillDetailAdapter extends BaseAdapter {
    /**
     * The initial empty list is overwritten by the constructor argument, which may be null;
     * getCount and getItem allow for that.
     */
    private List<String> adpterList = new ArrayList<String>();

    private Context context;

    private String mScanType;

    /**
     * Left null by the three-argument constructor, and then passed as null to both database
     * queries.
     */
    private String mEwbsListNo;

    public SonBillDetailAdapter(List<String> daterList, Context context, String mScanType) {
        this.adpterList = daterList;
        this.context = context;
        this.mScanType = mScanType;
    }

    public SonBillDetailAdapter(List<String> daterList, Context context, String mScanType,
                                String mEwbsListNo) {
        this.adpterList = daterList;
        this.context = context;
        this.mScanType = mScanType;
        this.mEwbsListNo = mEwbsListNo;
    }

    @Override
    public int getCount() {
        return adpterList != null ? adpterList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return adpterList != null ? adpterList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are unique only within the current list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means layout parameters declared on the row's root are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sonbill_info, null);
            viewHolder = new ViewHolder();
            viewHolder.textView1 = (TextView) convertView.findViewById(R.id.text1);
            viewHolder.textView2 = (TextView) convertView.findViewById(R.id.text2);
            viewHolder.tableLayout = (TableLayout) convertView.findViewById(R.id.tableLayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The bill number is both the first column's text and the key for the queries below.
        String string = adpterList.get(position);

        viewHolder.textView1.setText(adpterList.get(position));
        // Scan type is compared as a string, so only exactly "5" takes the special-scan branch;
        // null goes to the load/unload branch.
        if ("5".equals(mScanType)) {
            List<ScanDataDbModel> db = TmsScanData.getBillByScanBillList(string, Actions.SPECIALSCAN,
                    mEwbsListNo);
            // A null or empty result falls to the else branch and shows not scanned.
            if (db != null && db.size() != 0) {
                // A flag other than "0" or "1" shows not scanned.
                if ("0".equals(db.get(0).getBoolanScan())) {
                    viewHolder.textView2.setText(R.string.notScan);
                    viewHolder.tableLayout.setBackgroundResource(R.drawable.querywv_bg_red);
                } else if ("1".equals(db.get(0).getBoolanScan())) {
                    viewHolder.textView2.setText(R.string.scaned);
                    viewHolder.tableLayout.setBackgroundResource(R.drawable.querywv_bg_green);
                } else {
                    viewHolder.textView2.setText(R.string.notScan);
                    viewHolder.tableLayout.setBackgroundResource(R.drawable.querywv_bg_red);
                }
            } else {
                viewHolder.textView2.setText(R.string.notScan);
                viewHolder.tableLayout.setBackgroundResource(R.drawable.querywv_bg_red);
            }
        } else {
            List<LoadUnloadDbModel> sonBillList = TmsLoadUnload.getInstance().findByhewbNo(mEwbsListNo, string,
                    mScanType);
            // A null or empty result from the load/unload table shows not scanned.
            if (sonBillList != null && sonBillList.size() != 0) {
                // Storage status "-1" or "3" shows not scanned, and "0", "1" or "6" shows scanned.
                // Any other value shows not scanned.
                if ("-1".equals(sonBillList.get(0).getStorageStatus()) || "3".equals(sonBillList.get(0).getStorageStatus())) {
                    viewHolder.textView2.setText(R.string.notScan);
                    viewHolder.tableLayout.setBackgroundResource(R.drawable.querywv_bg_red);
                } else if ("0".equals(sonBillList.get(0).getStorageStatus()) || "1".equals(sonBillList.get(0).getStorageStatus()) || "6".equals(sonBillList.get(0).getStorageStatus())) {
                    viewHolder.textView2.setText(R.string.scaned);
                    viewHolder.tableLayout.setBackgroundResource(R.drawable.querywv_bg_green);
                } else {
                    viewHolder.textView2.setText(R.string.notScan);
                    viewHolder.tableLayout.setBackgroundResource(R.drawable.querywv_bg_red);
                }
            } else {
                viewHolder.textView2.setText(R.string.notScan);
                viewHolder.tableLayout.setBackgroundResource(R.drawable.querywv_bg_red);
            }
        }

        return convertView;
    }

    class ViewHolder {
        TextView textView1;
        TextView textView2;
        TableLayout tableLayout;
    }
}
