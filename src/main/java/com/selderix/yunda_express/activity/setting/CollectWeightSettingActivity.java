/*
 * Screen for the whole-pallet tare weight (整托皮重), which is stored in the collectWei float
 * preference. initValue shows the stored value. confirm parses the input, saves it and goes back,
 * while the back button leaves without saving.
 */
package com.selderix.yunda_express.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ToastUtil;

public class CollectWeightSettingActivity extends BaseActivity {

    EditText etWeight;
    Button btnBack;
    Button btnConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_weight_setting;
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initValue() {
        setTitle("整托皮重设置");
        // The stored float is shown through String.valueOf, so 12.5 appears as "12.5".
        etWeight.setText(String.valueOf(SPUtil.getFloat("collectWei")));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnConfirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        if (TextUtils.isEmpty(etWeight.getText().toString())) {
            ToastUtil.showError(this, "请设置皮重数据");
            return;
        }
        float weight;
        // Empty input and input that is not a float both show the same error, and nothing is
        // saved. parseFloat also accepts forms such as "1e2", which is stored as 100.0.
        try {
            weight = Float.parseFloat(etWeight.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtil.showError(this, "请设置皮重数据");
            return;
        }
        SPUtil.saveFloat("collectWei", weight);
        ToastUtil.showSuccess(this, "设置成功");
        onBackPressed();
    }
}
