/*
 * Binds a list of spec models to rows that each show a spec label, editable real length, width,
 * height and count fields, and three photo buttons with matching checkboxes. getView recycles rows
 * through ViewHolder, whose updateItem rebinds the holder to a model. The text watchers are
 * attached once per holder and write every edit back into whichever model the holder holds at that
 * moment. updateItem also assigns each model a code from its position, and onClick turns that code
 * into a photo slot index before launching TakePicturesActivity. Each checkbox is ticked when a
 * file path is stored for its dimension.
 */
package com.selderix.yunda_express.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.business.checkweight.TakePicturesActivity;
import com.selderix.yunda_express.model.SnapCheckSpecModel;
import com.selderix.yunda_express.util.CommonListener;
import com.selderix.yunda_express.util.InputFilterHelper;

import java.util.List;

public class SnapCheckSpecAdapter extends BaseAdapter {

    /**
     * The caller's list is held and read directly, so edits written into its models by the
     * watchers are visible to the caller.
     */
    List<SnapCheckSpecModel> listModel;
    Activity cxt;

    public SnapCheckSpecAdapter(Activity cxt, List<SnapCheckSpecModel> listModel) {
        this.listModel = listModel;
        this.cxt = cxt;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so getView is never asked for a row in that case.
        return listModel == null ? 0 : listModel.size();
    }

    @Override
    public Object getItem(int i) {
        // A position outside the list fails in List.get; only a null list is guarded.
        return listModel == null ? null : listModel.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // The row is inflated against the parent without attaching it, and a holder is created
            // only for new rows; recycled rows reuse the holder stored in the tag.
            view = LayoutInflater.from(cxt).inflate(R.layout.item_snapcheck_spec, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SnapCheckSpecModel model = listModel.get(i);
        // Passing the position is needed because updateItem derives the model's code from it.
        holder.updateItem(model, i);
        return view;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * The holder doubles as the click listener for its three photo buttons, so onClick always acts
     * on the holder's current model.
     */
    class ViewHolder implements View.OnClickListener {
        View root;
        TextView tvSpec;
        Button btnLength, btnWidth, btnHeight;
        CheckBox cbLength, cbWidth, cbHeight;
        EditText etRealLength, etRealWidth, etRealHeight, etCount;
        /**
         * Model currently shown by this row; the watchers and onClick read it when they fire, not
         * when they were attached.
         */
        SnapCheckSpecModel model;

        public ViewHolder(View root) {
            this.root = root;
            tvSpec = (TextView) root.findViewById(R.id.tvSpec);
            btnLength = (Button) root.findViewById(R.id.btnLength);
            btnWidth = (Button) root.findViewById(R.id.btnWidth);
            btnHeight = (Button) root.findViewById(R.id.btnHeight);
            cbLength = (CheckBox) root.findViewById(R.id.cbLength);
            cbWidth = (CheckBox) root.findViewById(R.id.cbWidth);
            cbHeight = (CheckBox) root.findViewById(R.id.cbHeight);
            etRealLength = (EditText) root.findViewById(R.id.etRealLength);
            etRealWidth = (EditText) root.findViewById(R.id.etRealWidth);
            etRealHeight = (EditText) root.findViewById(R.id.etRealHeight);
            etCount = (EditText) root.findViewById(R.id.etCount);

            btnLength.setOnClickListener(this);
            btnWidth.setOnClickListener(this);
            btnHeight.setOnClickListener(this);
            // Watchers are added here, once per holder; adding them in updateItem would stack a
            // new set on each rebind.
            setTextWacther();
        }

        public void updateItem(SnapCheckSpecModel model, int pos) {
            // The model is swapped in before the setText calls below, so the watchers they trigger
            // write into the new model rather than the previous row's.
            this.model = model;
            // The code is the position plus 2, so position 0 gets code "2" and the label "规格2",
            // and position 3 gets "5"; it is rewritten on every bind.
            model.setCode((pos + 2) + "");
            tvSpec.setText("规格" + model.getCode());
            etRealLength.setText(model.getLength());
            etRealWidth.setText(model.getWidth());
            etRealHeight.setText(model.getHeight());
            etCount.setText(model.getCount());

            // A checkbox is ticked only when its path is non-null and non-empty; each dimension is
            // checked on its own.
            if (model.getFilepathL() == null || "".equals(model.getFilepathL())) {
                cbLength.setChecked(false);
            } else {
                cbLength.setChecked(true);
            }

            if (model.getFilepathW() == null || "".equals(model.getFilepathW())) {
                cbWidth.setChecked(false);
            } else {
                cbWidth.setChecked(true);
            }

            if (model.getFilepathH() == null || "".equals(model.getFilepathH())) {
                cbHeight.setChecked(false);
            } else {
                cbHeight.setChecked(true);
            }
        }

        private void setTextWacther() {
            etRealLength.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The whole field text is copied on every change, so the model always holds
                    // the latest full value, including an empty string after clearing.
                    model.setLength(etRealLength.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            etRealWidth.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    model.setWidth(etRealWidth.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            etRealHeight.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    model.setHeight(etRealHeight.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            etCount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    model.setCount(etCount.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // setFilters replaces any existing filters, leaving only the number filter; the count
            // field gets no filter or focus listener here.
            etRealLength.setFilters(new InputFilter[]{InputFilterHelper.getNumberFilter2()});
            etRealLength.setOnFocusChangeListener(CommonListener.getFloatListener2());
            etRealWidth.setFilters(new InputFilter[]{InputFilterHelper.getNumberFilter2()});
            etRealWidth.setOnFocusChangeListener(CommonListener.getFloatListener2());
            etRealHeight.setFilters(new InputFilter[]{InputFilterHelper.getNumberFilter2()});
            etRealHeight.setOnFocusChangeListener(CommonListener.getFloatListener2());
        }

        @Override
        public void onClick(View view) {
            // Only the three buttons registered this holder, so no other id reaches the switch.
            switch (view.getId()) {
                case R.id.btnLength:
                    // The slot index is (code - 1) * 3, plus 0, 1 or 2 for length, width and
                    // height. For example, code "2" (position 0) gives slots 3, 4 and 5, and code
                    // 1 would map to 0 to 2. parseInt works because updateItem always sets a
                    // numeric code.
                    TakePicturesActivity.launch(cxt, "l" + model.getCode(), model.getFilepathL(),(Integer.parseInt(model.getCode())-1)*3);
                    break;
                case R.id.btnWidth:
                    TakePicturesActivity.launch(cxt, "w" + model.getCode(), model.getFilepathW(),(Integer.parseInt(model.getCode())-1)*3+1);
                    break;
                case R.id.btnHeight:
                    TakePicturesActivity.launch(cxt, "h" + model.getCode(), model.getFilepathH(),(Integer.parseInt(model.getCode())-1)*3+2);
                    break;
            }
        }
    }
}
