/*
 * Shows offline scan results in one list with two kinds of row: waybill rows with product, piece,
 * scan and difference counts, and child-bill rows that show only a child number. getItemViewType
 * picks the kind from whether ewbNo is empty. getViewTypeCount reports two, so ListView recycles a
 * view only into a row of the same kind. Waybill rows are coloured by scanned minus expected
 * pieces, and both counts are strings parsed as integers on each bind.
 */
package com.selderix.yunda_express.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.business.load.Bean.SonBillAdapterListBean;

import java.util.List;

public class OfflineAdapter extends BaseAdapter {
    /**
     * Stays within 0 to getViewTypeCount() - 1, the range ListView requires for view type values.
     */
    public static final int TYPE_EWBNO = 0;
    public static final int TYPE_HEWBNO = 1;
    private List<SonBillAdapterListBean> beans;
    private Context cxt;

    public OfflineAdapter(Context cxt, List<SonBillAdapterListBean> beans) {
        this.cxt = cxt;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        SonBillAdapterListBean bean = beans.get(i);
        int type = getItemViewType(i);
        if (type == TYPE_EWBNO) {
            if (view == null) {
                view = LayoutInflater.from(cxt).inflate(R.layout.item_offline_ewbno, null);
                holder = new ViewHolder();
                holder.llEwbNo = (LinearLayout) view.findViewById(R.id.llEwbNo);
                holder.tvEwbNo = (TextView) view.findViewById(R.id.tvEwbNo);
                holder.tvDiffer = (TextView) view.findViewById(R.id.tvDiffer);
                holder.tvPiece = (TextView) view.findViewById(R.id.tvPiece);
                holder.tvProduct = (TextView) view.findViewById(R.id.tvProduct);
                holder.tvScan = (TextView) view.findViewById(R.id.tvScan);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // A positive value means more pieces were scanned than expected. Piece "5" with scan
            // "3" gives -2 and is drawn red; scan "7" gives 2 and is drawn yellow; equal counts
            // are drawn green. A non-numeric string throws NumberFormatException.
            int differ = Integer.valueOf(bean.getScanNum()) - Integer.valueOf(bean.getPiece());
            holder.tvEwbNo.setText(bean.getEwbNo());
            holder.tvProduct.setText(bean.getServiceType());
            holder.tvPiece.setText(bean.getPiece());
            holder.tvScan.setText(bean.getScanNum());
            holder.tvDiffer.setText(String.valueOf(differ));
            if (differ == 0) {
                holder.llEwbNo.setBackgroundResource(R.color.green);
            } else if (differ < 0) {
                holder.llEwbNo.setBackgroundResource(R.color.red);
            } else if (differ > 0) {
                holder.llEwbNo.setBackgroundResource(R.color.yellow);
            }
            // Checked last, so it overrides the difference colour: piece "5" with scan "0" gives
            // -5, but the row is drawn white.
            if (Integer.valueOf(bean.getScanNum()) == 0) {
                holder.llEwbNo.setBackgroundResource(R.color.white);
            }
        } else if (type == TYPE_HEWBNO){
            if (view == null) {
                view = LayoutInflater.from(cxt).inflate(R.layout.item_offline_hewbno, null);
                holder = new ViewHolder();
                holder.tvHewbNo = (TextView) view.findViewById(R.id.tvHewbNo);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tvHewbNo.setText(bean.getHewbNo());
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        SonBillAdapterListBean model = (SonBillAdapterListBean) getItem(position);
        // TextUtils.isEmpty treats both null and "" as empty, so either one makes a child-bill
        // row.
        return TextUtils.isEmpty(model.getEwbNo())? TYPE_HEWBNO : TYPE_EWBNO;
    }

    /**
     * One holder class serves both layouts: waybill rows fill the first six fields, and child-bill
     * rows fill only tvHewbNo.
     */
    class ViewHolder {
        LinearLayout llEwbNo;
        TextView tvEwbNo;
        TextView tvDiffer;
        TextView tvProduct;
        TextView tvPiece;
        TextView tvScan;
        TextView tvHewbNo;
    }
}
