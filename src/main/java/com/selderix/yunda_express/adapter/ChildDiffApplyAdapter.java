/*
 * Lists ChildApplyModel entries by hewbNo with their drawn weight, tinting a row green once it has
 * a weight and white otherwise. setWeight records a weight against each entry with a matching
 * hewbNo and then redraws. isScan, getWeight and getScanCount then summarise those weights for the
 * caller. A weight counts as recorded when its string is non-empty, except in getScanCount, which
 * also skips "0".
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
import com.selderix.yunda_express.model.ChildApplyModel;
import com.selderix.yunda_express.util.BigDecimalUtil;

import java.util.List;

public class ChildDiffApplyAdapter extends BaseAdapter{

    private List<ChildApplyModel> mApplyModels;
    private Context mContext;

    public ChildDiffApplyAdapter(Context cxt,List<ChildApplyModel> applyModels) {
        mContext = cxt;
        mApplyModels = applyModels;
    }

    /**
     * Updates every entry with the same hewbNo, not just the first, then redraws once. An unknown
     * hewbNo changes nothing but still triggers a redraw.
     */
    public void setWeight(String hewbNo, String drawWeight) {
        for (int i = 0; i < mApplyModels.size(); i++) {
            if (hewbNo.equals(mApplyModels.get(i).getHewbNo())) {
                mApplyModels.get(i).setDrawWeight(drawWeight);
            }
        }

        notifyDataSetChanged();
    }


    /**
     * True if at least one entry has a non-empty weight; the loop keeps running after a match, but
     * the result stays true.
     */
    public boolean isScan(){
        boolean isScan = false;
        for(int i = 0 ; i < mApplyModels.size() ;i++){
            if(!TextUtils.isEmpty(mApplyModels.get(i).getDrawWeight())){
                isScan =  true;
            }
        }
        return  isScan;
    }

    /**
     * Parses each non-empty weight as a double and sums them, e.g. "1.5" and "0.25" give 1.75,
     * which then passes through BigDecimalUtil.formatLength. A weight that is not a number makes
     * parseDouble throw NumberFormatException.
     */
    public double getWeight(){
        double weight = 0;
        for(int i = 0 ; i < mApplyModels.size() ;i++){
            if(!TextUtils.isEmpty(mApplyModels.get(i).getDrawWeight())){
               weight += Double.parseDouble(mApplyModels.get(i).getDrawWeight());
            }
        }
        return BigDecimalUtil.formatLength(weight);
    }

    @Override
    public int getCount() {
        return mApplyModels == null ? 0 : mApplyModels.size() ;
    }

    /**
     * Counts the entries whose weight is neither empty nor "0" and puts that count over the list
     * size; for example, weights "2.1", "0" and "" give "1/3". Unlike isScan and getWeight, this
     * treats a "0" weight as unscanned.
     */
    public String getScanCount(){
        if(mApplyModels == null){
            return "0/0";
        }
        int scanCount = 0;
        for(int i = 0 ; i < mApplyModels.size() ;i++){
            if(!TextUtils.isEmpty(mApplyModels.get(i).getDrawWeight()) && !"0".equals(mApplyModels.get(i).getDrawWeight())){
                scanCount++;
            }
        }
        return scanCount+"/"+mApplyModels.size();
    }

    @Override
    public ChildApplyModel getItem(int position) {
        // With no list, this returns a blank ChildApplyModel rather than null, so updateItem
        // always receives an object.
        return mApplyModels == null ? new ChildApplyModel() :mApplyModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_child_diff_apply,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.updateItem(getItem(position));
        return convertView;
    }

    class ViewHolder{
        TextView tvEwbNo;
        TextView tvRealWeight;
        LinearLayout llBg;
        public ViewHolder(View rootView){
            tvEwbNo = (TextView) rootView.findViewById(R.id.tvEwbNo);
            tvRealWeight = (TextView) rootView.findViewById(R.id.tvRealWeight);
            llBg = (LinearLayout) rootView.findViewById(R.id.llBg);
        }

        /**
         * The colour depends only on whether the weight string is non-empty, so a weight of "0"
         * still shows green. Both branches set a colour, so a reused row is always repainted.
         */
        public void updateItem(ChildApplyModel model){
            tvEwbNo.setText(model.getHewbNo());
            String weight = model.getDrawWeight();
            tvRealWeight.setText(weight);

            if(!TextUtils.isEmpty(weight)  ){
                llBg.setBackgroundColor(mContext.getResources().getColor(R.color.green));
            }else{
                llBg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }
    }
}
