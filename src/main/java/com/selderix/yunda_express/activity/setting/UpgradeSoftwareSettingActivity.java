/*
 * Shows the installed version and lets the user check for an upgrade, either through Bugly's
 * Beta.checkUpgrade from the Confirm button or through the UPGRADE1 business event. The event path
 * shows a progress dialog, and onEventRunSuccess unpacks the server's version list, stores its ids
 * in SPUtil and compares the server version with the local one using compareVersion. A toast tells
 * the user when no newer version exists, and onEventRunFailed reports a connection error. Both
 * callbacks close the progress dialog.
 */
package com.selderix.yunda_express.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.bugly.beta.Beta;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.util.HelperUtil;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.BaseActivity;
import com.selderix.yunda_express.model.BaseResponseModle;
import com.selderix.yunda_express.model.GunupdateResponseModleNew;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ToastUtil;

import java.util.List;

public class UpgradeSoftwareSettingActivity extends BaseActivity implements Handler.Callback {

    /**
     * This starts the screen with a plain intent from any Context, and no extras are passed.
     */
    public static void launch(Context ctx) {
        ctx.startActivity(new Intent(ctx, UpgradeSoftwareSettingActivity.class));
    }
    private Handler handler;
    Button systemSettingSoftwareUpgradeBack;
    Button systemSettingSoftwareUpgradeConfirm;
    TextView systemSettingSoftwareUpgradeVersion;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade_software_setting;
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);

        setTitle(R.string.view_up);

        registerCodeForEventListener(BusinessEventCode.UPGRADE1);
    }

    @Override
    protected void initValue() {
        // The same HelperUtil.getVersion string is used later as the local version in the
        // comparison.
        systemSettingSoftwareUpgradeVersion.setText(HelperUtil.getVersion());
        handler = new Handler(this);
    }

    @Override
    protected void onLeftButtonClick(View view) {
        super.onLeftButtonClick(view);
        finish();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.system_setting_software_upgrade_back:
                finish();
                break;
            case R.id.system_setting_software_upgrade_confirm:
                // Confirm hands the whole check to Bugly, so the event and the compareVersion path
                // are not involved here.
                Beta.checkUpgrade();
                break;
        }

    }
    /**
     * The progress dialog opened here is closed by dismissProgress in both event callbacks.
     */
    private void update() {
        showProgress("检查升级信息, 请稍后...");
        runEvent(BusinessEventCode.UPGRADE1);
    }

    /**
     * The method splits both strings on dots, strips non-digits and leading zeros from each part,
     * and treats a missing part as "". A longer digit string is larger, and equal lengths are
     * compared as text, which matches numeric order. So "1.10" against "1.9" is positive, because
     * "10" is longer than "9", and "1.2" against "1.2.0" is 0, because "0" becomes "". Only the
     * sign of the result matters.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
            String q = i < y.length ? y[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
            if (p.length() != q.length()) {
                return p.length() - q.length();
            }
            int c = p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }



    @Override
    public void onEventRunSuccess(Event event) {
        super.onEventRunSuccess(event);
        dismissProgress();
        if(event.getEventCode() == BusinessEventCode.UPGRADE1){
            // Index 0 of the return parameters must be the response model. Any st other than "ok"
            // is reported as already up to date.
            BaseResponseModle model = (BaseResponseModle) event.getReturnParamAtIndex(0);
            if("ok".equals(model.getSt())){
                // The first entry of vWclist is read as a list of strings: task id, path, version
                // id, version name, force flag and title text, at indices 0 to 5.
                List<String> vwclist = (List<String>) model.getvWclist().get(0);
                if(vwclist!=null&&vwclist.size()>0){
                    GunupdateResponseModleNew newModel = new GunupdateResponseModleNew();
                    newModel.setTaskId(vwclist.get(0));
                    newModel.setPath(vwclist.get(1));
                    newModel.setVerId(vwclist.get(2));
                    newModel.setVerName(vwclist.get(3));
                    newModel.setForce(vwclist.get(4));
                    String titleStr = vwclist.get(5);
                    // first '#'-separated part is the title, the rest is the explanation
                    String title[] = titleStr.split("#");
                    newModel.setTitle(title[0]);
                    String explain = "";
                    // For example, "A#b#c" gives title "A" and explain "b\nc\n". Text without a
                    // '#' leaves explain empty.
                    for (int i = 1; i < title.length; i++) {
                        explain += title[i]+"\n";
                    }
                    newModel.setExplain(explain);

                    // These three values are saved before the comparison, so they are stored even
                    // when no newer version is found.
                    SPUtil.saveString("taskId", newModel.getTaskId());
                    SPUtil.saveString("verId", newModel.getVerId());
                    SPUtil.saveString("verName", newModel.getVerName());
                    // For example, a server name whose part after the first seven characters is
                    // "1.2.0" and a local "1.2" compare as equal, so the toast shows.
                    String nowVerName = HelperUtil.getVersion();
                    LogUtil.info("本地版本："+nowVerName+"服务器版本："+newModel.getVerName());
                    // The first 7 characters are dropped and the rest is compared part by part as
                    // numbers. A name of 7 characters or fewer counts as no newer version.
                    String serverVerName = newModel.getVerName();
                    if (compareVersion(serverVerName.substring(Math.min(7, serverVerName.length())), nowVerName) <= 0) {
                        ToastUtil.showToast(UpgradeSoftwareSettingActivity.this,"已经是最新版本");
                        return;
                    }
                }else{
                    ToastUtil.showToast(UpgradeSoftwareSettingActivity.this,"已经是最新版本");
                }
            }else{
                ToastUtil.showToast(UpgradeSoftwareSettingActivity.this,"已经是最新版本");
            }

        }

    }

    @Override
    public void onEventRunFailed(Event event) {
        // On failure the user sees a connection error, and the progress dialog is closed.
        super.onEventRunFailed(event);
        ToastUtil.showError(this, "服务器连接失败");
        dismissProgress();
    }
}
