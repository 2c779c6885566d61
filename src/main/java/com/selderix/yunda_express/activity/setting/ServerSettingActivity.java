/*
 * Edits the host and port used for each backend service and stores them through SPUtil. initUI
 * binds the views and picks the production or test radio button from the stored "TestOrNormal"
 * value. initValue fills each field from storage, falling back to a Common constant, and registers
 * a radio listener that overwrites every field with a hard-coded preset. save trims and writes the
 * fields back, records the mode, calls HttpUrlConfigUtil.reload and closes the screen. initValue
 * reads views that only exist after ButterKnife.bind in initUI.
 */
package com.selderix.yunda_express.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.yunda_express.view.InputMethodManagerTool;
import com.selderix.corelib.util.ToastUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ValidationResult;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.view.MyEditText;

/**
 * 全局参数
 */
public class ServerSettingActivity extends BaseActivity implements TextView.OnEditorActionListener, View.OnKeyListener {


    /**
     * These fields are filled by the generated ViewBinder. They must stay non-private and are null
     * before bind and after unbind.
     */
    MyEditText etDownloadAddress;
    MyEditText etDownloadPort;
    MyEditText etUploadAddress;
    MyEditText etUploadPort;
    MyEditText etBindAddress;
    MyEditText etBindPort;
    MyEditText etScanAddress;
    MyEditText etScanPort;
    MyEditText etQueryAndloginUrl;
    MyEditText etQueryAndloginPort;
    MyEditText etUpgradeAddress;
    MyEditText etUpgradePort;
    /**
     * The title bar's right button and this bottom-left button are the two save paths.
     * btBottonRight is hidden in initUI.
     */
    Button btBottonleft;
    Button btBottonRight;
    MyEditText etClazzAddress;
    MyEditText etClazzPort;
    MyEditText etStoreAddress;
    MyEditText etStorePort;
    MyEditText etProblemTypeAddress;
    MyEditText etProblemTypePort;
    MyEditText etTaskDownAddress;
    MyEditText etTaskDownPort;
    MyEditText eticWithCarNo;
    MyEditText eticWithCarNoPort;
    MyEditText etdePartConfirm;
    MyEditText etdePartConfirmPort;
    MyEditText etavgSort;
    MyEditText etavgSortPort;
    MyEditText etavgSortJL;
    MyEditText etavgSortPortJL;
    MyEditText etpictureTaskUrl;
    MyEditText etpictureTaskPort;
    MyEditText etdiffqueryUrl;
    MyEditText etdiffqueryPort;
    /**
     * ratest is the group whose checked-change listener applies a preset. ra_test and ranoraml are
     * its two choices, and save records which one is checked.
     */
    RadioGroup ratest;
    RadioButton ra_test;
    RadioButton ranoraml;
    MyEditText etsiteTagUrl;
    MyEditText etsiteTagPort;
    MyEditText etSnapCheckUrl;
    MyEditText etSnapCheckPort;
    MyEditText etSnapCheckUploadUrl;
    MyEditText etSnapCheckUploadPort;
    MyEditText etCarLicQueryUrl;
    MyEditText etCarLicQueryPort;
    MyEditText etLogUploadUrl;
    MyEditText etLogUploadPort;

    /**
     * Starts the screen with an explicit Intent and passes no extras. All state is read from
     * storage in initValue.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ServerSettingActivity.class));
    }

    public String isselcet;

    @Override
    public void initUI() {
        setTitle(R.string.ServerSetting_Text0);
        showRightButton(true, R.string.save);
        ButterKnife.bind(this);
        btBottonRight.setVisibility(View.GONE);
        btBottonleft.setText(R.string.save);


        // Only the exact stored value "normal", or a missing key through the "normal" default,
        // selects production. Any other value, for example "test" or an empty string, takes the
        // else branch and checks ra_test. The listener is added later, in initValue, so if initUI
        // runs first these setChecked calls do not apply a preset.
        if (SPUtil.getString("TestOrNormal", "normal").equals("normal")) {
            ranoraml.setChecked(true);
            ra_test.setChecked(false);
        } else {
            ra_test.setChecked(true);
            ranoraml.setChecked(false);
        }


    }

    @Override
    public void initValue() {
        final String downloadIP = SPUtil.getString("basicDateDoenloadUrl", Common.BASICDATEDOENLOADURL);
        final String downloadPort = SPUtil.getString("basicDateDoenloadPotr", Common.BASICDATEDOENLOADPOTR);

        final String uploadIP = SPUtil.getString("updateFileDataUrl", Common.UPDATEFILEDATAURL);
        final String uploadPort = SPUtil.getString("updateFileDataPort", Common.UPDATEFILEDATAPORT);

        final String upgradeUrl = SPUtil.getString("upgradeUrl", Common.UPGRADEURL);

        final String upgradePort = SPUtil.getString("upgradePotr", Common.UPGRADEPOTR);

        final String QueryAndLogIpUrl = SPUtil.getString("queryAndLoginUrl", Common.QUERYANDLOGINURL);
        final String QueryAndLogPort = SPUtil.getString("queryloadAndLoginPort", Common.QUERYANDLOGINPORT);
        final String bindAddress = SPUtil.getString("registrationUrl", Common.REGISTRATIONURL);
        final String bindPort = SPUtil.getString("registrationPort", Common.REGISTRATIONPORT);
        final String clazzAddress = SPUtil.getString("clazzAddress", Common.CLAZZ_ADDRESS);
        final String clazzPort = SPUtil.getString("clazzPort", Common.CLAZZ_PORT);
        final String storeAddress = SPUtil.getString("storeAddress", Common.STORE_ADDRESS);
        final String storePort = SPUtil.getString("storePort", Common.STORE_PORT);
        final String IcWithCarNois = SPUtil.getString("icWithCarNo", Common.IcWithCarNO);
        final String IcCarNoPort = SPUtil.getString("icWithCarNoPort", Common.IcCarNO_PORT);
        // This key has a space before and after its text. save writes the identical string, so
        // both must change together or the saved value will never be read back.
        final String Departrue = SPUtil.getString(" deparureConfirmmation ", Common.Departrue_confirmation);
        final String Departure_PORT = SPUtil.getString("deparurePort", Common.Departure_PORT);
        final String AgvUpload = SPUtil.getString("agvUpload", Common.AgvUpload);
        final String AgvUpload_Port = SPUtil.getString("agvUploadPort", Common.AgvUploadPort);
        final String AgvUploadJL = SPUtil.getString("agvUploadJL", Common.AgvUploadJL);
        final String AgvUploadJL_PORT = SPUtil.getString("agvUploadJLPort", Common.AgvUploadPortJL);
        final String PictureUpload = SPUtil.getString("pictureUpLoad", Common.PictureTask);
        final String PictureUpload_PORT = SPUtil.getString("pictureUpLoadPort", Common.PictureTask_Port);

        etpictureTaskUrl.setText(PictureUpload);
        etpictureTaskPort.setText(PictureUpload_PORT);

        etavgSortJL.setText(AgvUploadJL);
        etavgSortPortJL.setText(AgvUploadJL_PORT);

        etavgSort.setText(AgvUpload);
        etavgSortPort.setText(AgvUpload_Port);

        eticWithCarNo.setText(IcWithCarNois);
        eticWithCarNoPort.setText(IcCarNoPort);

        etdePartConfirm.setText(Departrue);
        etdePartConfirmPort.setText(Departure_PORT);


        etDownloadAddress.setText(downloadIP);
        etDownloadPort.setText(downloadPort);
        etUploadAddress.setText(uploadIP);
        etUploadPort.setText(uploadPort);
        etUpgradeAddress.setText(upgradeUrl);
        etUpgradePort.setText(upgradePort);
        etQueryAndloginUrl.setText(QueryAndLogIpUrl);
        etQueryAndloginPort.setText(QueryAndLogPort);
        etBindAddress.setText(bindAddress);
        etBindPort.setText(bindPort);
        // Some pairs are read just before being shown rather than at the top of the method. The
        // order does not matter because each pair is independent.
        String scanip = SPUtil.getString("scanServerIp", Common.SCAN_SERVER_IP);
        String scanport = SPUtil.getString("scanServerPort", Common.SCAN_SERVER_PORT);
        etScanAddress.setText(scanip);
        etScanPort.setText(scanport);
        etClazzAddress.setText(clazzAddress);
        etClazzPort.setText(clazzPort);
        etStoreAddress.setText(storeAddress);
        etStorePort.setText(storePort);
        // These keys carry a New suffix and are written by save under the same names.
        String problemTypeAddress = SPUtil.getString("problemTypeAddressNew", Common.Problem_Type_Ip);
        String problemTypePort = SPUtil.getString("problemTypePortNew", Common.Problem_Type_Port);
        etProblemTypeAddress.setText(problemTypeAddress);
        etProblemTypePort.setText(problemTypePort);
        String taskDownAddress = SPUtil.getString("taskDownAddress", Common.TASK_ADDRESS);
        String taskDownPort = SPUtil.getString("taskDownPort", Common.TASK_PORT);
        etTaskDownAddress.setText(taskDownAddress);
        etTaskDownPort.setText(taskDownPort);

        String diffqueryurl = SPUtil.getString("diffApplyQuery", Common.DiffApplyquery);
        String diffportport = SPUtil.getString("diffApplyQueryPort", Common.DiffApplyquery_Port);
        etdiffqueryUrl.setText(diffqueryurl);
        etdiffqueryPort.setText(diffportport);
        String siteTagurl = SPUtil.getString("siteTagDownAddress", Common.SiteTagDownLoad);
        String siteTagport = SPUtil.getString("siteTagDownPort", Common.SiteTagDownLoad_port);
        etsiteTagUrl.setText(siteTagurl);
        etsiteTagPort.setText(siteTagport);

        String snapcheckquerysite = SPUtil.getString("snapcheckquerysite", Common.SnapCheckQuerySite);
        String snapcheckqueryport = SPUtil.getString("snapcheckqueryport", Common.SnapCheckQueryPort);
        etSnapCheckUrl.setText(snapcheckquerysite);
        etSnapCheckPort.setText(snapcheckqueryport);
        String snapcheckuploadsite = SPUtil.getString("snapcheckuploadsite", Common.SnapCheckUploadSite);
        String snapcheckuploadport = SPUtil.getString("snapcheckuploadport", Common.SnapCheckUploadPort);
        etSnapCheckUploadUrl.setText(snapcheckuploadsite);
        etSnapCheckUploadPort.setText(snapcheckuploadport);

        String carlicensequerysite = SPUtil.getString("carlicensequerysite", Common.CarLicenseQuerySite);
        String carlicensequeryport = SPUtil.getString("carlicensequeryport", Common.CarLincenseQueryPort);
        etCarLicQueryUrl.setText(carlicensequerysite);
        etCarLicQueryPort.setText(carlicensequeryport);

        String loguploadsite = SPUtil.getString("loguploadsite", Common.LogUploadSite);
        String loguploadport = SPUtil.getString("loguploadport", Common.LogUploadPort);
        etLogUploadUrl.setText(loguploadsite);
        etLogUploadPort.setText(loguploadport);

        // 用于对 RadioGroup 中 RadioButton 的切换监听
        ratest.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checkedId matching neither case leaves the fields unchanged.
                switch (checkedId) {
                    case R.id.ra_normal: //生产环境
                        initViewNormal();
                        break;
                    case R.id.ra_test: //测试环境
                        initViewTest();
                        break;
                }
                // This toast appears after every checked change, including one that matched
                // neither case, and asks the user to save.
                ToastUtil.showToastWithSuccessSound(ServerSettingActivity.this, "切换成功请保存");
            }
        });

    }


    /**
     * Overwrites every editable field with the test preset, 21 address and port pairs in all. It
     * affects only the views. A later save stores these values together with "test", because
     * ra_test is checked by then.
     */
    protected void initViewTest() {
        etpictureTaskUrl.setText("ops-uat.example");
        etpictureTaskPort.setText("8086");
        etavgSortJL.setText("203.0.113.10");
        etavgSortPortJL.setText("8080");
        etavgSort.setText("203.0.113.11");
        etavgSortPort.setText("9202");

        eticWithCarNo.setText("10.19.206.81");
        eticWithCarNoPort.setText("8089");

        etdePartConfirm.setText("ops-uat.example");
        etdePartConfirmPort.setText("8086");


        etDownloadAddress.setText("ws-uat.example");
        etDownloadPort.setText("8086");
        etUploadAddress.setText("ws-uat.example");
        etUploadPort.setText("8087");
        etUpgradeAddress.setText("10.172.248.53");
        etUpgradePort.setText("8090");
        etQueryAndloginUrl.setText("login-uat.example");
        etQueryAndloginPort.setText("24862");
        etBindAddress.setText("203.0.113.12");
        etBindPort.setText("8085");
        etScanAddress.setText("scan-uat.example");
        etScanPort.setText("26057");
        etClazzAddress.setText("10.172.248.50");
        // The preset leaves the clazz port empty. save stores it as an empty string because it
        // runs no validation.
        etClazzPort.setText("");
        etStoreAddress.setText("ws-uat.example");
        etStorePort.setText("8086");
        etProblemTypeAddress.setText("problem-uat.example");
        etProblemTypePort.setText("24863");
        etTaskDownAddress.setText("ops-uat.example");
        etTaskDownPort.setText("8086");
        etdiffqueryUrl.setText("diff-uat.example");
        etdiffqueryPort.setText("8090");
        etsiteTagUrl.setText("ucenter-uat.example");
        etsiteTagPort.setText("81");

        etSnapCheckUrl.setText("snapcheck-uat.example");
        etSnapCheckPort.setText("8081");
        etSnapCheckUploadUrl.setText("snapcheck-uat.example");
        etSnapCheckUploadPort.setText("8081");
        etCarLicQueryUrl.setText("carlic-uat.example");
        etCarLicQueryPort.setText("18124");
        etLogUploadUrl.setText("tmpapi-uat.example");
        etLogUploadPort.setText("15330");
    }

    /**
     * Overwrites the same 21 pairs with production values, again only on screen until save. The JL
     * pair holds the same values in both presets, so switching modes leaves it unchanged.
     */
    protected void initViewNormal() {
        etpictureTaskUrl.setText("ops.example");
        etpictureTaskPort.setText("28086");
        etavgSortJL.setText("203.0.113.10");
        etavgSortPortJL.setText("8080");
        etavgSort.setText("192.168.17.252");
        etavgSortPort.setText("443");

        eticWithCarNo.setText("iccar.example");
        eticWithCarNoPort.setText("18124");

        etdePartConfirm.setText("ops.example");
        etdePartConfirmPort.setText("28086");


        etDownloadAddress.setText("wsdown.example");
        etDownloadPort.setText("8086");
        etUploadAddress.setText("wsscan.example");
        etUploadPort.setText("8087");
        etUpgradeAddress.setText("tmpapi.example");
        etUpgradePort.setText("15330");
        etQueryAndloginUrl.setText("login.example");
        etQueryAndloginPort.setText("15108");
        etBindAddress.setText("registration.example");
        etBindPort.setText("8091");
        etScanAddress.setText("scan.example");
        etScanPort.setText("18132");

        etClazzAddress.setText("clazz.example");
        etClazzPort.setText("28085");
        etStoreAddress.setText("wsdown.example");
        etStorePort.setText("8086");
        etProblemTypeAddress.setText("problem.example");
        etProblemTypePort.setText("81");
        etTaskDownAddress.setText("ops.example");
        etTaskDownPort.setText("28086");
        etdiffqueryUrl.setText("diff.example");
        etdiffqueryPort.setText("8090");
        etsiteTagUrl.setText("ucenter.example");
        etsiteTagPort.setText("15197");

        etSnapCheckUrl.setText("snapcheck-query.example");
        etSnapCheckPort.setText("8081");
        etSnapCheckUploadUrl.setText("snapcheck-upload.example");
        etSnapCheckUploadPort.setText("8081");
        etCarLicQueryUrl.setText("carlic.example");
        etCarLicQueryPort.setText("18124");
        etLogUploadUrl.setText("tmpapi.example");
        etLogUploadPort.setText("15330");
    }

    /**
     * This layout must declare every id the generated ViewBinder requires, or bind throws.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_setting;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onRightButtonClick(View v) {
        super.onRightButtonClick(v);

        InputMethodManagerTool.getInstance(this).hideInputMethod(getWindow().getDecorView());
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                save();
            }
        }, 100);
    }

    @Override
    protected void onLeftButtonClick(View v) {
        super.onLeftButtonClick(v);

        finish();
    }

    /**
     * TextUtils.isEmpty is true for null or a zero-length string, and both fail with the
     * ServerSetting_Text4 message. A value made only of spaces is not empty and passes.
     */
    protected ValidationResult onCheckPdaIp(String pdaConfigNumber) {
        if (TextUtils.isEmpty(pdaConfigNumber)) {
            return new ValidationResult(false,
                    getString(
                            R.string.ServerSetting_Text4));
        }

        return new ValidationResult(true);
    }

    /**
     * Fails on null or an empty port, like the address check, but returns an empty message. The
     * caller therefore shows no toast for a missing port.
     */
    protected ValidationResult onCheckPdaPort(String pdaConfigNumber) {
        if (TextUtils.isEmpty(pdaConfigNumber)) {
            return new ValidationResult(false, "");
        }

        return new ValidationResult(true);
    }

    /**
     * 验证输入的服务器地址和端口是否为空
     *
     * @param address 地址
     * @param port    端口
     */
    protected boolean checkAll(String address, String port) {
        // 校验地址
        ValidationResult result = onCheckPdaIp(address);
        // The port is checked only when the address passed, and result then holds the port
        // outcome. Example: address "" fails with the resource message and a toast is shown.
        // Address "host" with port "" fails with message "", so false is returned with no toast.
        if (result.isSuccess) {
            // 校验端口
            result = onCheckPdaPort(port);
            if (result.isSuccess) {
                // 全部通过
                return true;
            }
        }

        // 有错误，需要给出提示
        if (!TextUtils.isEmpty(result.message)) {
            // This is the app's own ToastUtil, not the corelib one used for the radio toast.
            com.selderix.yunda_express.util.ToastUtil.showToast(this, result.message);
        }
        return false;
    }

    /**
     * Writes every field back to SPUtil without validation, so empty text is stored as empty.
     * Values are trimmed, except for the four pairs saved untrimmed below.
     */
    protected void save() {

        // Trimming means " 8086 " is stored as "8086". Empty fields are stored as empty strings,
        // because no check runs before writing.
        final String downloadAddress = etDownloadAddress.getText().toString().trim();
        final String downloadPort = etDownloadPort.getText().toString().trim();
        final String uploadAddress = etUploadAddress.getText().toString().trim();
        final String uploadPort = etUploadPort.getText().toString().trim();
        final String upgradeAddress = etUpgradeAddress.getText().toString().trim();
        final String upgradePort = etUpgradePort.getText().toString().trim();
        final String queryAndloginUrl = etQueryAndloginUrl.getText().toString().trim();
        final String queryAndloginPort = etQueryAndloginPort.getText().toString().trim();
        final String bindAddress = etBindAddress.getText().toString().trim();
        final String bindPort = etBindPort.getText().toString().trim();
        final String scanAddress = etScanAddress.getText().toString().trim();
        final String scadPort = etScanPort.getText().toString().trim();

        final String IcWithCar = eticWithCarNo.getText().toString().trim();
        final String IcWithCarPort = eticWithCarNoPort.getText().toString().trim();
        final String Departureconfirmation = etdePartConfirm.getText().toString().trim();
        final String DepartureconfirmationPort = etdePartConfirmPort.getText().toString().trim();
        final String AvgSort = etavgSort.getText().toString().trim();
        final String AvgSortPort = etavgSortPort.getText().toString().trim();
        final String AvgSortJL = etavgSortJL.getText().toString().trim();
        final String AvgSortPortJL = etavgSortPortJL.getText().toString().trim();
        final String PictureTask = etpictureTaskUrl.getText().toString().trim();
        final String PictureTaskPort = etpictureTaskPort.getText().toString().trim();

        final String DiffQueryUrl = etdiffqueryUrl.getText().toString().trim();
        final String DiffQueryPort = etdiffqueryPort.getText().toString().trim();


        final String siteTagurl = etsiteTagUrl.getText().toString().trim();
        final String siteTagPort = etsiteTagPort.getText().toString().trim();


        final String snapcheckquerysite = etSnapCheckUrl.getText().toString().trim();
        final String snapcheckqueryport = etSnapCheckPort.getText().toString().trim();
        final String snapcheckuploadsite = etSnapCheckUploadUrl.getText().toString().trim();
        final String snapcheckuploadport = etSnapCheckUploadPort.getText().toString().trim();
        final String carlicensequerysite = etCarLicQueryUrl.getText().toString().trim();
        final String carlicensequeryport = etCarLicQueryPort.getText().toString().trim();
        final String loguploadsite = etLogUploadUrl.getText().toString().trim();
        final String loguploadport = etLogUploadPort.getText().toString().trim();


        // Each key must match the one initValue reads, or the stored value will never appear on
        // screen. These keep their existing spellings, such as Doenload and Potr.
        SPUtil.saveString("basicDateDoenloadUrl", downloadAddress);
        SPUtil.saveString("basicDateDoenloadPotr", downloadPort);
        SPUtil.saveString("updateFileDataUrl", uploadAddress);
        SPUtil.saveString("updateFileDataPort", uploadPort);
        SPUtil.saveString("upgradeUrl", upgradeAddress);
        SPUtil.saveString("upgradePotr", upgradePort);
        SPUtil.saveString("queryAndLoginUrl", queryAndloginUrl);
        SPUtil.saveString("queryloadAndLoginPort", queryAndloginPort);
        SPUtil.saveString("registrationUrl", bindAddress);
        SPUtil.saveString("registrationPort", bindPort);
        SPUtil.saveString("scanServerIp", scanAddress);
        SPUtil.saveString("scanServerPort", scadPort);

        // These four pairs skip the trim. For example, " 8086" is stored with its leading space,
        // whereas the pairs above would store "8086".
        SPUtil.saveString("clazzAddress", etClazzAddress.getText().toString());
        SPUtil.saveString("clazzPort", etClazzPort.getText().toString());
        SPUtil.saveString("storeAddress", etStoreAddress.getText().toString());
        SPUtil.saveString("storePort", etStorePort.getText().toString());
        SPUtil.saveString("problemTypeAddressNew", etProblemTypeAddress.getText().toString());
        SPUtil.saveString("problemTypePortNew", etProblemTypePort.getText().toString());
        SPUtil.saveString("taskDownAddress", etTaskDownAddress.getText().toString());
        SPUtil.saveString("taskDownPort", etTaskDownPort.getText().toString());

        SPUtil.saveString("icWithCarNo", IcWithCar);
        SPUtil.saveString("icWithCarNoPort", IcWithCarPort);
        SPUtil.saveString(" deparureConfirmmation ", Departureconfirmation);
        SPUtil.saveString("deparurePort", DepartureconfirmationPort);
        SPUtil.saveString("agvUpload", AvgSort);
        SPUtil.saveString("agvUploadPort", AvgSortPort);
        SPUtil.saveString("agvUploadJL", AvgSortJL);
        SPUtil.saveString("agvUploadJLPort", AvgSortPortJL);
        SPUtil.saveString("pictureUpLoad", PictureTask);
        SPUtil.saveString("pictureUpLoadPort", PictureTaskPort);
        SPUtil.saveString("diffApplyQuery", DiffQueryUrl);
        SPUtil.saveString("diffApplyQueryPort", DiffQueryPort);


        SPUtil.saveString("siteTagDownAddress", siteTagurl);
        SPUtil.saveString("siteTagDownPort", siteTagPort);

        SPUtil.saveString("snapcheckquerysite", snapcheckquerysite);
        SPUtil.saveString("snapcheckqueryport", snapcheckqueryport);
        SPUtil.saveString("snapcheckuploadsite", snapcheckuploadsite);
        SPUtil.saveString("snapcheckuploadport", snapcheckuploadport);
        SPUtil.saveString("carlicensequerysite", carlicensequerysite);
        SPUtil.saveString("carlicensequeryport", carlicensequeryport);
        SPUtil.saveString("loguploadsite", loguploadsite);
        SPUtil.saveString("loguploadport", loguploadport);


        // Only the radio state decides the stored mode. Choosing test and then editing fields
        // stores the edited values together with "test", and initUI uses that flag to check
        // ra_test next time.
        if (ra_test.isChecked()) {
            SPUtil.saveString("TestOrNormal", "test");
        } else {
            SPUtil.saveString("TestOrNormal", "normal");
        }
        // Called only after every address, port and the mode flag have been written, so the reload
        // works from the complete new set.
        HttpUrlConfigUtil.reload();


        // The success toast appears before finish. Both save paths end by closing this screen.
        com.selderix.yunda_express.util.ToastUtil.showSuccess(this, "保存成功");

        finish();


    }

    public void onViewClicked(View view) {
        // The generated binder attaches a click listener only to bt_bottonleft, so this is the
        // only case reached, and it saves right away without the keyboard-hiding delay used by the
        // title button.
        switch (view.getId()) {
            case R.id.bt_bottonleft:
                save();
                break;
        }
    }
}
