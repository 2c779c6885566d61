/*
 * Binds views and sets the title of a manual bill-number entry screen; it returns layout id 0 and
 * does nothing in initValue.
 */
package com.selderix.yunda_express.activity.business.load;

import butterknife.ButterKnife;

import com.selderix.yunda_express.activity.BaseScanActivity;

/**
 * 手动添加单号的界面
 */
public class OfflineAddSonBillActivity extends BaseScanActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);

        setTitle("手动添加单号");
    }

    @Override
    protected void initValue() {

    }
}
