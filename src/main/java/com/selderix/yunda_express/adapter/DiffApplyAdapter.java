/*
 * Shows weight-difference requests in a list, one row per DiffApplyUpdateReq with waybill number,
 * settlement weight, drawn weight and difference. The list passed in is held by reference, and
 * update and clear change that same list in place before notifying the view. The weight operations
 * (setWeight, isOverWeight, getModels) read or write only the first entry, so they need at least
 * one entry in the list. setWeight recomputes the difference and redraws, after which isOverWeight
 * can test that difference against its two limits.
 */
package com.selderix.yunda_express.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selderix.corelib.controls.MarqueeTextView;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.model.ChildApplyModel;
import com.selderix.yunda_express.runner.entity.DiffApplyUpdateReq;
import com.selderix.yunda_express.util.BigDecimalUtil;
import com.selderix.yunda_express.util.ValidationResult;

import java.util.ArrayList;
import java.util.List;

public class DiffApplyAdapter extends BaseAdapter {
    private Context mCxt;
    private List<DiffApplyUpdateReq> models;

    public DiffApplyAdapter(Context cxt, List<DiffApplyUpdateReq> models) {
        mCxt = cxt;
        this.models = models;
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public DiffApplyUpdateReq getItem(int i) {
        // When the list is null, an empty request is returned so the view holder still has an
        // object to read.
        return models == null ? new DiffApplyUpdateReq() : models.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * True when any entry has a non-zero drawn weight; the loop keeps going after a match, which
     * does not change the result.
     */
    public boolean isWeight() {
        boolean isWeight = false;
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getDrawWeight() != 0) {
                isWeight = true;
            }
        }
        return isWeight;
    }

    /**
     * isSuccess set to true here means a limit was exceeded and the message asks for a photo
     * first; it does not mean the check passed.
     */
    public ValidationResult isOverWeight() {
        ValidationResult validationResult = new ValidationResult();
        // The ratio test runs first: a difference of 0.5 with a drawn weight of 10 gives 0.05 >
        // 0.03, so the 3% message wins; a difference of 12 with 1000 drawn gives 0.012, so it
        // falls through to the 10 kg test.
        if (models.get(0).getDiffWeight() / models.get(0).getDrawWeight() > 0.03) {
            validationResult.isSuccess = true;
            validationResult.message = "当前差异重量大于3%，请先拍照！";
        } else if (models.get(0).getDiffWeight() >= 10) {
            validationResult.isSuccess = true;
            validationResult.message = "当前差异重量大于10千克，请先拍照！";
        } else {
            validationResult.isSuccess = false;
        }
        return validationResult;
    }

    /**
     * Builds one ChildApplyModel per entry of the first request's hewbs list, each carrying that
     * request's total and drawn weight. It returns null for a null list and an empty list when
     * hewbs is null.
     */
    public List<ChildApplyModel> getModels() {
        if (models == null) {
            return null;
        }
        List<ChildApplyModel> childApplyModels = new ArrayList<>();
        if (models.get(0).getHewbs() != null) {
            for (int i = 0; i < models.get(0).getHewbs().size(); i++) {
                ChildApplyModel childApplyModel = new ChildApplyModel(models.get(0).getHewbs().get(i), models.get(0).getTotalWeight(), models.get(0).getDrawWeight());
                childApplyModels.add(childApplyModel);
            }
        }
        return childApplyModels;
    }

    /**
     * Stores the total weight on the first entry, then calls the one-argument overload so the
     * difference and the redraw follow the same path.
     */
    public void setWeight(double totalWeight, double weight) {
        models.get(0).setTotalWeight(totalWeight);
        setWeight(weight);
    }

    public void setWeight(double weight) {
        models.get(0).setDrawWeight(weight);
        // The difference is drawn weight minus settlement weight, passed through
        // BigDecimalUtil.formatDouble; 12.5 drawn against 10 calculated gives a raw 2.5, and a
        // lighter drawn weight gives a negative value.
        models.get(0).setDiffWeight(BigDecimalUtil.formatDouble(weight - models.get(0).getCalcWeight()));
        notifyDataSetChanged();
    }

    /**
     * clear() empties the held list first, so afterwards the rows are exactly the given ones.
     */
    public void update(List<DiffApplyUpdateReq> models) {
        clear();
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    public void clear() {
        if (models == null) {
            return;
        }
        models.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(mCxt).inflate(R.layout.item_diff_apply, null);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }
        viewHolder.updateItem(getItem(position));
        return v;
    }

    class ViewHolder {
        View root;
        MarqueeTextView tvEwbNo;
        MarqueeTextView tvSettleWeight;
        MarqueeTextView tvRealWeight;
        MarqueeTextView tvDiffWeight;

        public ViewHolder(View root) {
            this.root = root;
            tvEwbNo = (MarqueeTextView) root.findViewById(R.id.tvEwbNo);
            tvSettleWeight = (MarqueeTextView) root.findViewById(R.id.tvSettleWeight);
            tvRealWeight = (MarqueeTextView) root.findViewById(R.id.tvRealWeight);
            tvDiffWeight = (MarqueeTextView) root.findViewById(R.id.tvDiffWeight);
        }

        private void updateItem(DiffApplyUpdateReq adapterModel) {
            tvEwbNo.setText(adapterModel.getEwbNo());
            tvSettleWeight.setText(adapterModel.getCalcWeight() + "");
            // A zero drawn or difference weight shows as blank text instead of "0.0", so a row
            // with no weight entered looks empty.
            if (adapterModel.getDrawWeight() != 0) {
                tvRealWeight.setText(adapterModel.getDrawWeight() + "");
            } else {
                tvRealWeight.setText("");
            }
            if (adapterModel.getDiffWeight() != 0) {
                tvDiffWeight.setText(adapterModel.getDiffWeight() + "");
            } else {
                tvDiffWeight.setText("");
            }
        }
    }
}
