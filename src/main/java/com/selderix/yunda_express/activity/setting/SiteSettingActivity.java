/*
 * Lets the user edit and save the site number, which starts out filled from
 * SettingHelper.getSiteNum. Saving can be triggered three ways: by the right title button (after
 * hiding the keyboard and waiting 100 ms), by the IME Done action, or by the Enter key's release.
 * Each path calls save, which checks that the number is not empty, writes it under "SiteNum"
 * through SettingUtil, shows a toast and closes the screen.
 */
package com.selderix.yunda_express.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.selderix.corelib.util.SettingUtil;
import com.selderix.yunda_express.view.InputMethodManagerTool;
import com.selderix.corelib.util.ToastUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.util.SettingHelper;
import com.selderix.yunda_express.util.ValidationResult;

public class SiteSettingActivity extends BaseActivity implements TextView.OnEditorActionListener, View.OnKeyListener {

    private EditText etSiteNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_site_setting;
    }

    @Override
    protected void initUI() {
        setTitle(R.string.SiteSetting_Text0);
        showRightButton(true, getString(R.string.Save));
        etSiteNum = (EditText) findViewById(R.id.etSiteNum);
        etSiteNum.setOnEditorActionListener(this);
        etSiteNum.setOnKeyListener(this);
        etSiteNum.setText(SettingHelper.getSiteNum());
    }

    @Override
    protected void initValue() {

    }

    /**
     * This returns a failure with a message for empty input and success otherwise; it is protected
     * so subclasses can add their own checks.
     */
    protected ValidationResult onCheckSiteNum(String siteNum) {
        if (TextUtils.isEmpty(siteNum)) {
            return new ValidationResult(false, getString(R.string.SiteSetting_Text2));
        }

        return new ValidationResult(true);
    }

    /**
     * A failed check shows its message only when one is present, and either way the result blocks
     * or allows the save.
     */
    protected boolean checkWhenSave() {
        boolean result = true;

        ValidationResult validationResult = onCheckSiteNum(etSiteNum.getText().toString());
        result = validationResult.isSuccess;
        if (!result) {
            if (!TextUtils.isEmpty(validationResult.message)) {
                ToastUtil.showToast(this, validationResult.message);
            }

            return result;
        }

        return result;
    }

    protected void save() {
        if (checkWhenSave()) {
            SettingUtil.writeToSharedPref("SiteNum", etSiteNum.getText().toString());
            ToastUtil.showToast(SiteSettingActivity.this, getString(R.string.SaveSuccess));
            finish();
        }
    }

    @Override
    protected void onRightButtonClick(View v) {
        super.onRightButtonClick(v);

        InputMethodManagerTool.getInstance(this).hideInputMethod(getWindow().getDecorView());
        // save runs on the UI thread 100 ms after the keyboard hide request is made.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                save();
            }
        }, 100);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v == etSiteNum) {
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                    save();
                    break;
            }
        }
        // Returning false leaves the action unconsumed, so default editor handling still proceeds.
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (v == etSiteNum) {
            // Acting only on ACTION_UP means one Enter press saves once, not on both down and up.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                save();
                InputMethodManagerTool.getInstance(this).hideInputMethod(etSiteNum);
            }
        }
        return false;
    }

    /**
     * Starts the screen from any context; it needs no extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, SiteSettingActivity.class));
    }
}
