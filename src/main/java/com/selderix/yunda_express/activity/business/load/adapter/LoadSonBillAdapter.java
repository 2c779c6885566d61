/*
 * Shows the waybill rows of a load task in a ListView and works out the screen's summary counts
 * from the same list. Every count is held as a string on SonBillAdapterListBean and read with
 * Integer.parseInt. An empty string is skipped only where a method checks for it, and a null or
 * non-numeric count anywhere else throws. The list is kept by reference, not copied, so changes
 * the caller makes appear after notifyDataSetChanged().
 */
package com.selderix.yunda_express.activity.business.load.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.business.load.Bean.SonBillAdapterListBean;

import java.util.List;

public class LoadSonBillAdapter extends BaseAdapter {
    private Context context;
    private List<SonBillAdapterListBean> adapterData;

    public LoadSonBillAdapter(Context context, List<SonBillAdapterListBean> adapterData) {
        this.context = context;
        this.adapterData = adapterData;
    }

    @Override
    public int getCount() {
        return adapterData != null ? adapterData.size() : 0;
    }

    @Override
    public SonBillAdapterListBean getItem(int i) {
        // With no list, a blank bean is returned instead of null.
        return adapterData != null ? adapterData.get(i) : new SonBillAdapterListBean();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * One holder class serves both row layouts: a sub-bill-only row fills only text7, and a
     * waybill row fills itemLayout and text1 to text6. The field left null tells getView which
     * layout a recycled view came from.
     */
    class ViewHolder {
        private View itemLayout;
        private TextView text1, text2, text3, text4, text5, text6, text7;
    }

    /**
     * @return 件数减已扫描件数，未找到运单时返回-1
     */
    public int isScanComplete(String ewbNo) {
        // Checks rows in order and answers for the first one whose waybill number matches; for
        // piece "5" and scanNum "3" it returns 2, and 0 means every piece is scanned.
        if (adapterData != null) {
            for (int i = 0; i < adapterData.size(); i++) {
                if (adapterData.get(i).getEwbNo().equals(ewbNo)){

                    return (Integer.parseInt(adapterData.get(i).getPiece()) -
                            Integer.parseInt(adapterData.get(i).getScanNum()));
                }
            }
        }
        return -1;
    }

    /**
     * Returns "rows/total pieces", and rows with an empty piece count still add to the row count;
     * pieces "2", "" and "5" give "3/7".
     */
    public String getTotalCount() {
        if (adapterData == null) {
            return "0/0";
        } else {
            int count = 0;
            for (int i = 0; i < adapterData.size(); i++) {
                //装车货物数总和
                if (!adapterData.get(i).getPiece().isEmpty()) {
                    count += Integer.parseInt(adapterData.get(i).getPiece());
                }
            }
            return adapterData.size() + "/" + count;
        }
    }


    //合并件数
    public String getMergeCount() {
        // Same shape as getTotalCount but sums out-of-stock counts, so "2" and "4" over two rows
        // give "2/6".
        if (adapterData == null || adapterData.size() == 0) {
            return "0/0";
        } else {
            int count = 0;
            for (int i = 0; i < adapterData.size(); i++) {
                if (!adapterData.get(i).getOutStockPiece().isEmpty()) {
                    count += Integer.parseInt(adapterData.get(i).getOutStockPiece());
                }
            }
            return adapterData.size() + "/" + count;
        }
    }

    /**
     * Counts only rows with at least one scan, giving scanned rows on the left and pieces scanned
     * on the right; scan counts "0", "3" and "2" give "2/5".
     */
    public String getTotalScanCount() {
        if (adapterData == null) {
            return "0/0";
        } else {
            int count = 0;
            int count_num = 0;
            for (int i = 0; i < adapterData.size(); i++) {
                String num = adapterData.get(i).getScanNum();
                if (!num.isEmpty() && !"0".equals(num)) {
                    count += Integer.parseInt(num);
                    count_num++;
                }
            }
            return count_num + "/" + count;
        }
    }

    //异常件
    public int getNotCompleteCount() {
        // Counts rows already scanned but with fewer scans than out-of-stock pieces; scanNum "2"
        // against outStockPiece "5" counts, while scanNum "0" is skipped however many pieces are
        // out.
        int num = 0;
        if (adapterData != null) {
            for (int i = 0; i < adapterData.size(); i++) {
                if (Integer.parseInt(adapterData.get(i).getScanNum()) != 0) {
                    if ((Integer.parseInt(adapterData.get(i).getScanNum())
                            - Integer.parseInt(adapterData.get(i).getOutStockPiece())) < 0) {
                        num++;
                    }
                }
            }
        }
        return num;
    }

    //准或粤服务类型没有异常件时返回true
    public boolean getServiceTypeNotCompleteCount() {
        // Unlike getNotCompleteCount, rows with zero scans are not skipped, so a 准 or 粤 row with
        // nothing scanned but pieces out of stock already makes this false. Counts are parsed only
        // for rows of those two service types.
        boolean isOwn = true;
        if (adapterData != null) {
            for (int i = 0; i < adapterData.size(); i++) {
                if (("准".equals(adapterData.get(i).getServiceType()) || "粤".equals(adapterData.get(i).getServiceType()))
                        && (Integer.parseInt(adapterData.get(i).getScanNum())
                        - Integer.parseInt(adapterData.get(i).getOutStockPiece())) < 0) {

                    isOwn = false;
                }
            }
        }
        return isOwn;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Picks the sub-bill-only layout when the row has no waybill number but does have a
        // sub-bill number; every other row gets the full waybill layout.
        if (adapterData.get(i).getEwbNo().isEmpty() && !adapterData.get(i).getHewbNo().isEmpty()) {
            ViewHolder holder;
            // A recycled view whose holder lacks text7 came from the waybill layout, so a new
            // sub-bill layout is inflated in its place; the waybill branch below does the same
            // with text1.
            if (view == null || ((ViewHolder) view.getTag()).text7 == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_sonbillonly, null);
                holder = new ViewHolder();
                holder.text7 = (TextView) view.findViewById(R.id.sonbill_text7);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.text7.setText(adapterData.get(i).getHewbNo());
        } else {
            ViewHolder holder;
            if (view == null || ((ViewHolder) view.getTag()).text1 == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_sonbill, null);
                holder = new ViewHolder();
                holder.itemLayout = view.findViewById(R.id.sonbill_item);
                holder.text1 = (TextView) view.findViewById(R.id.sonbill_text1);
                holder.text2 = (TextView) view.findViewById(R.id.sonbill_text2);
                holder.text3 = (TextView) view.findViewById(R.id.sonbill_text3);
                holder.text4 = (TextView) view.findViewById(R.id.sonbill_text4);
                holder.text5 = (TextView) view.findViewById(R.id.sonbill_text5);
                holder.text6 = (TextView) view.findViewById(R.id.sonbill_text6);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            //不需要的
            holder.text6.setVisibility(View.GONE);

            SonBillAdapterListBean bean = adapterData.get(i);

            String outStockPiece = adapterData.get(i).getOutStockPiece();
            String scanNum = adapterData.get(i).getScanNum();
            // diff is scanned minus out-of-stock and sets the row color. scanNum "3" against
            // outStockPiece "5" gives -2 and DarkRed; equal counts give 0 and DarkGreen; more
            // scans than out-of-stock pieces give loadNoMore72.
            int diff = Integer.valueOf(scanNum) - Integer.valueOf(outStockPiece);

            holder.text1.setText(adapterData.get(i).getEwbNo());
            holder.text2.setText(adapterData.get(i).getServiceType());
            holder.text3.setText(adapterData.get(i).getPiece());

            holder.text4.setText(adapterData.get(i).getOutStockPiece());
            holder.text5.setText(adapterData.get(i).getScanNum());
            holder.text6.setText(String.valueOf(diff));

            if (diff == 0) {
                holder.itemLayout.setBackgroundResource(R.color.DarkGreen);
            } else if (diff < 0) {
                holder.itemLayout.setBackgroundResource(R.color.DarkRed);
            } else {
                holder.itemLayout.setBackgroundResource(R.color.loadNoMore72);
            }
        }
        return view;
    }
}
