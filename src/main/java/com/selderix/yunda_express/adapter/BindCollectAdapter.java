/*
 * Lists SortingResultModle results as rows showing ewbNo, the next station name, the collected
 * piece count, the goods area and the service name. Each row's background comes from the model:
 * red when the model's selected item equals the row position, and green for upload status -2, 1 or
 * -1. isFirstItemChoose reports whether no entry has status -2. Next station names are looked up
 * in TmsSite each time a row is bound.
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
import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.model.SiteInformModle;
import com.selderix.yunda_express.model.SortingResultModle;

import java.util.List;

public class BindCollectAdapter extends BaseAdapter {

    private Context mCxt;
    private List<SortingResultModle> models;

    public BindCollectAdapter(Context cxt, List<SortingResultModle> models) {
        mCxt = cxt;
        this.models = models;
    }

    /**
     * Empties the shared list but does not call notifyDataSetChanged, so the caller must do that
     * for the view to update.
     */
    public void clear() {
        if (models != null) {
            models.clear();
        }
    }

    /**
     * Returns false at the first entry with upload status -2; a null list, an empty list or a list
     * with no such entry gives true.
     */
    public boolean isFirstItemChoose() {

        if (models == null) {
            return true;
        }
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getUploadStatus() == -2) {
                return false;
            }
        }
        return true;
    }


    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mCxt).inflate(R.layout.item_bind_collect, parent, false);
            holder = new ViewHolder();
            holder.tvEwbNo = (TextView) convertView.findViewById(R.id.tvEwbNo);
            holder.tvNextStation = (TextView) convertView.findViewById(R.id.tvNextStation);
            holder.tvScanPiece = (TextView) convertView.findViewById(R.id.tvScanPiece);
            holder.tvGoodsArea = (TextView) convertView.findViewById(R.id.tvGoodsArea);
            holder.tvProduct = (TextView) convertView.findViewById(R.id.tvProduct);
            holder.llBg = (LinearLayout) convertView.findViewById(R.id.llBg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each model carries its own selected position, which is compared with the row being
        // drawn.
        SortingResultModle modle = models.get(position);

        // The row turns red only when the model's stored selected item equals this position; for
        // example, selectedItem 3 marks only row 3. Any other row is reset to transparent, so a
        // reused view does not keep an old colour.
        if (position == modle.getSelectedItem()) {
            holder.llBg.setBackgroundResource(R.color.red);
        } else {
            holder.llBg.setBackgroundResource(android.R.color.transparent);
        }
        //设置背景部分
        if (modle.getUploadStatus() == -2 || modle.getUploadStatus() == 1 || modle.getUploadStatus() == -1) {
            holder.llBg.setBackgroundResource(R.color.green);
        }
        holder.tvEwbNo.setText(modle.getEwbNo());
        // The next station name comes from TmsSite by site code. The text is empty when the code
        // is empty or not found.
        holder.tvNextStation.setText("");
        if (!TextUtils.isEmpty(modle.getNextSiteId())) {
            SiteInformModle model = TmsSite.findBySiteCode(modle.getNextSiteId());
            if (model != null) {
                holder.tvNextStation.setText(model.getSITE_NAME());
            }
        }
        holder.tvGoodsArea.setText(modle.getGoodsArea());
        // String.valueOf turns the count into text, because setText given an int would read it as
        // a string resource id.
        holder.tvScanPiece.setText(String.valueOf(modle.getCollectPics()));
        holder.tvProduct.setText(modle.getServiceName());
        return convertView;
    }

    class ViewHolder {
        LinearLayout llBg;
        TextView tvEwbNo;
        TextView tvNextStation;
        TextView tvScanPiece;
        TextView tvGoodsArea;
        TextView tvProduct;

    }
}
