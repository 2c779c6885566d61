/*
 * Hosts one of two staging task fragments, chosen by the "type" intent extra. On confirm, it opens
 * the list screen that matches that type for the task the fragment has selected. The type read in
 * initValue is kept in mType, so confirm routes the same way the fragment was chosen.
 */
package com.selderix.yunda_express.activity.business.clearance;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.activity.BaseFragment;
import com.selderix.yunda_express.activity.business.clearance.fragment.CleanStoreDiffPauseFragment;
import com.selderix.yunda_express.activity.business.clearance.fragment.CleanStorePauseFragment;
import com.selderix.yunda_express.util.ToastUtil;

public class BuildCleanStorePauseActivity extends BaseActivity {

    FrameLayout container;
    Button btnBack;
    Button btnConfirm;
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_build_clean_store_pause;
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.Unload_Pause_Title));
    }

    @Override
    protected void initValue() {
        // A missing extra defaults to 0, the clearance staging view; any value other than 0 or 1
        // leaves the container empty.
        mType = getIntent().getIntExtra("type", 0);
        switch (mType) {
            case 0:
                //清仓暂存
                replaceFragment(R.id.container, new CleanStorePauseFragment());
                break;
            case 1:
                // 清仓差异暂存
                replaceFragment(R.id.container, new CleanStoreDiffPauseFragment());
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Both buttons reach this method through the view binder; other ids are handled only by
        // the superclass call above.
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnConfirm:
                confirm();
                break;
        }
    }


    /**
     * 确认
     */
    private void confirm() {
        // The fragment is read back from the container rather than kept in a field; an empty
        // container, as with an unknown type, or an empty task id stops with an error.
        BaseFragment currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (currentFragment == null || currentFragment.getTaskId().isEmpty()) {
            ToastUtil.showError(this, "请选择任务编号");
            return;
        }
        switch (mType) {
            case 0:
                //清仓暂存
                ActivityEntry.cleanStoreList(this,currentFragment.getTaskId());
                break;
            case 1:
                // 清仓差异暂存
                ActivityEntry.cleanStoreDiffList(this,currentFragment.getTaskId());
                break;
            default:
                break;
        }
    }
}
