/*
 * Drives the sign-in screen. Each resume clears the password, checks the device's registration
 * with the server and empties several local tables. A tap on sign-in validates the number,
 * password and name fields and then takes one of two routes. Numbers prefixed with 99 are checked
 * offline against the employee table and open the main menu. Other numbers need a network
 * connection, a local credential match, an optional upgrade-confirmation upload and a version
 * check. Server replies arrive in onEventRunSuccess or onEventRunFailed, and the upload reports
 * back through onSuccess or onFailed, both of which go on to checkVersion.
 */
package com.selderix.yunda_express.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.HelperUtil;
import com.selderix.corelib.util.LogUtil;
import com.selderix.corelib.util.NetworkUtil;
import com.selderix.corelib.util.SoundUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.activity.setting.AdminSettingMenuActivity;
import com.selderix.yunda_express.broadcast.BroadcastEntry;
import com.selderix.yunda_express.db.dbhelper.TmsAbnormalArea;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.db.dbhelper.TmsEmployee;
import com.selderix.yunda_express.db.dbhelper.TmsEwbsListNo;
import com.selderix.yunda_express.db.dbhelper.TmsSealingList;
import com.selderix.yunda_express.db.dbhelper.TmsWareHouseInv;
import com.selderix.yunda_express.model.EmployeeModle;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.UpdateReqModel;
import com.selderix.yunda_express.runner.entity.UpdateResModel;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.VerifyResEntity;
import com.selderix.yunda_express.task.UpdateConfirmAsync;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.NetCallBack;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.StringUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.UpdateManager;
import com.selderix.yunda_express.util.ValidationResult;
import com.selderix.yunda_express.util.common.Common;

import java.util.ArrayList;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements TextView.OnEditorActionListener,
        View.OnKeyListener, ActivityCompat.OnRequestPermissionsResultCallback, TextWatcher,
        Handler.Callback, NetCallBack {
    @Bind(R.id.txt_title)
    ImageView txtTitle;
    @Bind(R.id.etSn)
    EditText etSn;
    @Bind(R.id.etNum)
    EditText etNum;
    @Bind(R.id.etDepart)
    EditText etDepart;
    @Bind(R.id.etPsw)
    EditText etPsw;
    @Bind(R.id.btnSetting)
    TextView btnSetting;
    @Bind(R.id.btnSignIn)
    Button btnSignIn;
    //姓名
    @Bind(R.id.etDepartNumber)
    EditText etDepartNumber;
    @Bind(R.id.tvVersion)
    TextView tvVersion;

    /**
     * The handler's callback is this activity. It is handed to UpdateManager, so a message with
     * what 1000 can close the progress dialog through handleMessage.
     */
    private Handler handler = new Handler(this);

    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, so an earlier password never stays filled in.
        // The site name comes back from preferences until the VerifyRegister reply replaces it.
        etPsw.setText("");
        etDepart.setText(SPUtil.getSiteName());

        //登录验证
        verifyRegister();

        checkExternalStoragePermission();
        // These tables are emptied each time the screen resumes, so their data is gone before
        // anyone signs in again.
        TmsAbnormalArea.getInstance().deleteAll();
        TmsWareHouseInv.getInstance().deleteAll();
        TmsSealingList.getInstance().delete();
        TmsEwbsListNo.getInstance().delete();
    }

    /**
     * 检测 android 版本 6.0以上的权限
     */
    private void checkExternalStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissionNeedRequest = new ArrayList<>();
            // Only permissions not yet granted are collected. When both are already granted, the
            // list stays empty and no request is made.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionNeedRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionNeedRequest.add(Manifest.permission.CAMERA);
            }

            if (permissionNeedRequest.size() > 0) {

                // Request code 123 must match the case handled in onRequestPermissionsResult.
                requestPermissions(permissionNeedRequest.toArray(new String[permissionNeedRequest.size()]), 123);

            }
        }
    }

    @Override
    public void initUI() {
        // Binding must come first, because every line below uses the bound fields.
        ButterKnife.bind(this);
        //注册验证
        registerCodeForEventListener(BusinessEventCode.VerifyRegister);
        registerCodeForEventListener(BusinessEventCode.CheckVersion);
        registerCodeForEventListener(BusinessEventCode.CheckVersionResult);
        //登陆
        registerCodeForEventListener(BusinessEventCode.Login);
        //密码回车
        etPsw.setOnEditorActionListener(this);
        etPsw.setOnKeyListener(this);
        //序列号
        etSn.setText(PdaHelper.getDeviceId());
        // The watcher is added before the stored number is written back, so afterTextChanged fires
        // for that number and fills in the name field at startup.
        etNum.addTextChangedListener(this);
        etNum.setText(SPUtil.getString("LOGIN_USERID", ""));

        tvVersion.setText(getString(R.string.Login_Text16, PdaHelper.getVersion(this)));

        LogUtil.info("----------------------------" + "DEVICE " + Build.DEVICE);
        LogUtil.info("----------------------------" + "MODEL " + Build.MODEL);
        LogUtil.info("----------------------------" + "ID " + Build.ID);
    }

    @Override
    public void initValue() {
        // A saved user number means a sign-in happened before. Only then is focus moved to the
        // password field and the base data download started.
        if (SPUtil.getString("LOGIN_USERID", "").length() != 0) {
            // 初始化密码焦点
            etPsw.requestFocus();
            // 同步基础数据
            registerCodeForEventListener(BusinessEventCode.DOWNLOAD_BaseData);
            runEvent(BusinessEventCode.DOWNLOAD_BaseData, 4);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Both buttons share this method through the binder, so the clicked view is compared by
        // identity.
        if (view == btnSetting) {
            AdminSettingMenuActivity.launch(this, false);
        } else if (view == btnSignIn) {
            String yy = Build.MODEL;
            LogUtil.info("设备Build.MODEL==" + yy);

            String num = etNum.getText().toString().trim();
            String psw = etPsw.getText().toString().trim();
            // One fixed number and password pair closes the application instead of signing in.
            if ("1068".equals(num) && "8886888".equals(psw)) {
                YUNDAApplication.getInstance().exit();
            } else if (checkWhenSignIn()) {
                // For example, number 99123 with password p looks up employee 123 with p offline,
                // and a match signs in without a network. A bare 99 has length 2 and fails the
                // length test, so it takes the online route unchanged.
                if (num.length() > 2 && num.startsWith("99") && TmsEmployee.findByIdANDPwd(num.substring(2),psw)){
                    saveUserInfo(true);
                }else {
                    if (!NetworkUtil.isNetworkConnected()) {
                        ToastUtil.showToast(this, "请先连接网络");
                        SoundUtil.getInstance(this).playErrorSound();
                        return;
                    }
                    //校验用户信息
                    boolean isCorrect = TmsEmployee.findByIdANDPwd(num, psw);
                    if (isCorrect) {
                        loginButton();
                    } else {
                        ToastUtil.showToast(this, getString(R.string.Login_Text15));
                    }
                }
            }
        }
    }

    public void loginButton() {
        // updateState defaults to 4 when it was never stored, and onSuccess writes 4 back. In both
        // cases the confirmation upload is skipped and the version check runs directly.
        int state = SPUtil.getInt("updateState", 4);
        String version = SPUtil.getString("verName", "");
        String localVersion = HelperUtil.getVersion();
        if (StringUtils.isEmpty(version) || state == 4) {
            checkVersion();
        } else {
            // A stored version may begin with a 12-character prefix. Stripping it lets the
            // comparison below match the plain local version.
            if (version.startsWith("YDYBX-CENTER")) {
                version = version.substring(12);
            }
            LogUtil.info("服务器版本：" + version + " 本地版本：" + localVersion + " 升级状态：" + state);
            showProgress("升级信息上传, 请稍后...");
            // type is 3 when the stored server version equals the installed one, and 2 otherwise.
            // The upload reports back through onSuccess or onFailed, and both then call
            // checkVersion.
            int type = 2;
            if (localVersion.equals(version)) {
                type = 3;
            }
            UpdateConfirmAsync async = new UpdateConfirmAsync(etNum.getText().toString().trim(), etPsw.getText().toString().trim(), type, this);
            async.execute();
        }
    }

    /**
     * 检测升级
     */
    private void checkVersion() {
        showProgress("检查升级信息, 请稍后...");
        // Unlike the upload in loginButton, this request sends the number and password untrimmed.
        runEvent(BusinessEventCode.CheckVersion, new UpdateReqModel(etNum.getText().toString(), etPsw.getText().toString()));
    }


    /**
     * 校验注册信息
     */
    private void verifyRegister() {
        showProgress("正在登陆验证, 请稍后...");
        runEvent(BusinessEventCode.VerifyRegister);
    }


    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        // Each branch matches an event code registered in initUI. Any other event code only has
        // its progress dialog closed above.
        if (event.getEventCode() == BusinessEventCode.Login) {
            ActivityEntry.clazzManageActivityLaunch(this, "0");
            SPUtil.saveString("LOGIN_USERID", etNum.getText().toString().trim());
            SPUtil.saveString("LOGIN_USERNAME", etDepartNumber.getText().toString());
            SPUtil.saveString("LOGIN_PASSWORD", etPsw.getText().toString());
        } else if (event.getEventCode() == BusinessEventCode.CheckVersionResult) {
            BroadcastEntry.launcher(this);
        } else if (event.getEventCode() == BusinessEventCode.CheckVersion) {
            dismissProgress();
            UpdateResModel updateResModel = (UpdateResModel) event.getReturnParamAtIndex(0);
            // If no upgrade is found, sign-in finishes through saveUserInfo(false). Otherwise the
            // reply is passed to updateToNewVersion.
            if (!PdaHelper.checkHaveUpgrade(updateResModel.getVer())) {
                //无需升级
                saveUserInfo(false);
            } else {
                //升级
                updateToNewVersion(updateResModel);
            }
        } else if (event.getEventCode() == BusinessEventCode.VerifyRegister) {
            // The outer try keeps a malformed reply, such as one that fails the cast, from
            // escaping this handler. The inner try lets a failed time update leave the site values
            // already stored.
            try {
                VerifyResEntity res = (VerifyResEntity) event.getReturnParamAtIndex(0);
                Common.SiteId_registration = res.getPistolSiteCode();
                Common.SiteCode = res.getPistolSiteCode();
                // The site code and name are written both to the shared Common fields and to
                // preferences, which onResume reads to show the name again.
                SPUtil.setSiteCode(res.getPistolSiteCode());
                Common.SiteName = res.getPistolSiteName();
                SPUtil.setSiteName(res.getPistolSiteName());
                etDepart.setText(res.getPistolSiteName());
                // 设置系统时间
                try {
                    PdaHelper.setSystemTime(this, DateUtil.getLong(res.getTime()));
                } catch (Exception e) {
                    LogUtil.error("时间设置异常：" + e.getMessage());
                }
            } catch (Exception e) {
                LogUtil.error("[LoginActivity]" + e.getMessage());
            }
        }
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(boolean isEmployeeLogin){
        String userNum = etNum.getText().toString().trim();
        if (isEmployeeLogin){
            // For an employee login the 99 prefix is dropped, so 99123 is stored as 123. This is
            // the same value afterTextChanged uses for the name lookup.
            userNum = userNum.substring(2);
        }
        Common.UseId = userNum;
        SPUtil.saveString("LOGIN_USERID", Common.UseId);
        Common.password = etPsw.getText().toString().trim();
        SPUtil.saveString("LOGIN_PASSWORD", Common.password);

        Common.UseName = etDepartNumber.getText().toString().trim();
        SPUtil.saveString("LOGIN_USERNAME", Common.UseName);
        // Employee logins open the main menu directly. The normal route first clears TmsClazz and
        // then opens class management.
        if (isEmployeeLogin) {
            MainMenuActivity.launch(this, isEmployeeLogin);
        } else {
            TmsClazz.getInstance().delete();
            ToastUtil.showSuccess(this, "你已经是最新版了");
            ActivityEntry.clazzManageActivityLaunch(this, "0");
        }
    }

    /**
     * 获取到新版本,进入升级
     */
    private void updateToNewVersion(UpdateResModel updateResModel) {
        SPUtil.saveString("taskId", updateResModel.getTaskId());
        SPUtil.saveString("verId", updateResModel.getVerId());
        // The verName saved here is what loginButton reads on the next sign-in to choose between
        // checkVersion and the confirmation upload.
        SPUtil.saveString("verName", updateResModel.getVer());
        UpdateManager um = new UpdateManager(this, updateResModel, handler, etNum.getText().toString(), etPsw.getText().toString());
        um.showNoticeDialog();
    }

    @Override
    public void onEventRunFailed(Event event) {
        super.onEventRunFailed(event);
        // The first return parameter is taken as the error text, and the dialog is closed for
        // every failed event.
        ToastUtil.showError(this, (String) event.getReturnParamAtIndex(0));
        dismissProgress();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Pressing done on the password keyboard acts like a tap on sign-in. Returning false still
        // leaves the action to default handling.
        if (textView == etPsw && actionId == EditorInfo.IME_ACTION_DONE) {
            onClick(btnSignIn);
        }
        return false;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        return false;
    }

    @Override
    protected void onLeftButtonClick(View v) {
    }

    /**
     * 检查用户名
     */
    private ValidationResult onCheckUserNum(String userNum) {
        if (TextUtils.isEmpty(userNum)) {
            return new ValidationResult(false, getString(R.string.Login_Text18));
        }
        return new ValidationResult(true);
    }

    /**
     * 检查密码
     */
    private ValidationResult onCheckPsw(String psw) {
        if (TextUtils.isEmpty(psw)) {
            return new ValidationResult(false, getString(R.string.Login_Text8));
        }
        return new ValidationResult(true);
    }

    /**
     * 检查姓名
     */
    private ValidationResult onCheckName(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return new ValidationResult(false, getString(R.string.Login_Text19));
        }
        return new ValidationResult(true);
    }

    /**
     * 登录认证
     */
    private boolean checkWhenSignIn() {
        String userNum = etNum.getText().toString();
        String psw = etPsw.getText().toString();
        String userName = etDepartNumber.getText().toString();
        //校验
        //顺序 用户名,密码,姓名
        ValidationResult result = onCheckUserNum(userNum);
        boolean valid = result.isSuccess;
        if (valid) {
            result = onCheckPsw(psw);
            valid = result.isSuccess;
            if (valid) {
                result = onCheckName(userName);
                valid = result.isSuccess;
            }
        }
        // A failed result without a message fails silently, with no toast and no sound.
        if (!valid && !TextUtils.isEmpty(result.message)) {
            ToastUtil.showToast(this, result.message);
            SoundUtil.getInstance(this).playErrorSound();
        }
        return valid;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 111:
                int cameraPhotoPhoneStateResult = grantResults[0];
                break;
            case 123:
                // The loop stops at the first denied permission, so only that one is logged even
                // if several were refused.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showError(this, "未获取到应用所需全部权限");
                        LogUtil.info("未获取到的权限：" + permissions[i]);
                        return;
                    }
                }
                break;

        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String str = editable.toString();
        // The same prefix rule as sign-in applies: 99123 looks up 123, while 99 alone is looked up
        // unchanged.
        if (str.length() > 2 && str.startsWith("99")){
            str = str.substring(2);
        }
        EmployeeModle employeeModle = TmsEmployee.getUserdata(str);
        if (employeeModle != null){
            etDepartNumber.setText(employeeModle.getEmployee_Name());
        }else {
            // Clearing the name when no employee matches keeps a name from an earlier number out
            // of the field.
            etDepartNumber.setText("");
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only a message with what 1000 closes the dialog. Returning false lets the Handler's own
        // handleMessage run as well.
        if (msg != null && msg.what == 1000) {
            dismissProgress();
        }
        return false;
    }

    @Override
    public void onSuccess(Object o) {
        dismissProgress();
        // Resetting updateState to 4 makes the next loginButton skip the upload and go straight to
        // checkVersion.
        SPUtil.saveInt("updateState", 4);
        checkVersion();
    }

    @Override
    public void onFailed(Object o) {
        dismissProgress();
        ToastUtil.showError(this, "升级确认信息上传失败");
        // A failed upload does not block sign-in, because the version check runs anyway.
        checkVersion();
    }
}
