/*
 * Admin login screen that compares the typed text with the admin password from SettingHelper. On a
 * match it opens the admin settings menu and closes itself. Login can be triggered three ways: the
 * title bar's right button, the Enter key released in the password field, or the keyboard's Done
 * action.
 */
package com.selderix.yunda_express.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.selderix.yunda_express.view.InputMethodManagerTool;
import com.selderix.corelib.util.ToastUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.util.SettingHelper;

public class AdminLoginActivity extends BaseActivity implements TextView.OnEditorActionListener, View.OnKeyListener {

    private EditText etPassword;
    private String password;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AdminLoginActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin_login;
    }

    @Override
    public void initUI() {
        setTitle(R.string.AdminLogin_Text0);
        showRightButton(true, getString(R.string.Login));
        etPassword = (EditText) findViewById(R.id.etPassword);
        etPassword.setOnEditorActionListener(this);
        etPassword.setOnKeyListener(this);
    }

    @Override
    public void initValue() {

    }

    @Override
    protected void onRightButtonClick(View v) {
        super.onRightButtonClick(v);
        login();
    }

    /**
     * Acts only on the Enter key's ACTION_UP, so one press, which delivers both a down and an up
     * event, logs in once. Returning false leaves the key event to default handling.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (v == etPassword) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    login();
                    InputMethodManagerTool.getInstance(AdminLoginActivity.this).hideInputMethod(etPassword);
                }
            }
        }
        return false;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v == etPassword) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                login();
            }
        }
        return false;
    }

    /**
     * On success the menu opens with false for its team-manager flag, and finish removes this
     * screen so Back does not return to it. On a mismatch a toast is shown and the field keeps
     * what was typed.
     */
    protected void login() {

        String password = SettingHelper.getAdminPassword();

        if (password.equals(etPassword.getText().toString())) {
            AdminSettingMenuActivity.launch(AdminLoginActivity.this, false);
            finish();
        } else {
            ToastUtil.showToast(AdminLoginActivity.this, getString(R.string.AdminLogin_Text4));
        }
    }


}
