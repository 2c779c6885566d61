/*
 * Admin settings menu that lists configuration tools and routes each tap to a screen, a system
 * settings page or a password prompt. Items are told apart by the string id given in onCreate, not
 * by position or label. The boolean extra stored under TAG at launch is passed into both
 * team-management entries. The server address and program exit entries are gated behind input
 * dialogs checked against constants in Actions.
 */
package com.selderix.yunda_express.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selderix.corelib.common.MenuItem;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.YUNDAApplication;
import com.selderix.yunda_express.activity.ActivityEntry;
import com.selderix.yunda_express.activity.BaseMenuActivity;
import com.selderix.yunda_express.util.DialogUtils;
import com.selderix.yunda_express.util.ToastUtil;
import com.selderix.yunda_express.util.common.Actions;

/**
 * Explanation：管理员设置界面入口
 */
public class AdminSettingMenuActivity extends BaseMenuActivity {

    /**
     * Also serves as the intent extra key for the team-manager flag.
     */
    public static final String TAG = "AdminSettingMenuActivity";

    /**
     * onCreate reads hasAdminTeamManager back with false as the default, so an intent without the
     * extra behaves like passing false.
     */
    public static void launch(Context context, boolean hasAdminTeamManager) {
        Intent intent = new Intent(context, AdminSettingMenuActivity.class);
        intent.putExtra(TAG, hasAdminTeamManager);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.AdminSettingMenu_Text0);

        menuAdapter.add(new MenuItem("0", R.drawable.ic_wifisetting, getString(R.string.view_wifi)));// WIFI设置
        menuAdapter.add(new MenuItem("2", R.drawable.ic_fuwudizhi, getString(R.string.view_serviceaddress)));//服务器地址
        menuAdapter.add(new MenuItem("3", R.drawable.ic_shujuxiazai, getString(R.string.view_downData)));//基础数据下载
        // Entries "4" and "13" share a title and icon but have different ids, and both take the
        // launch flag as their fourth argument. A tap on "4" opens clazz management, while "13"
        // opens team management with false.
        menuAdapter.add(new MenuItem("4", R.drawable.ic_tuanduiguanli, getString(R.string.Team_Management_Title), getIntent().getBooleanExtra(TAG, false)));//团队管理
        menuAdapter.add(new MenuItem("13", R.drawable.ic_tuanduiguanli, getString(R.string.Team_Management_Title), getIntent().getBooleanExtra(TAG, false)));//团队管理（组员）
        menuAdapter.add(new MenuItem("14", R.drawable.ic_tuanduiguanli, getString(R.string.Admin_Setting_ClazzInfo)));//班组维护表
        menuAdapter.add(new MenuItem("8", R.drawable.ic_dianzichengguanli, getString(R.string.Admin_Setting_ET)));//电子秤管理
        menuAdapter.add(new MenuItem("5", R.drawable.ic_shezhi, getString(R.string.Admin_Setting_Ring)));//蓝牙指环
        menuAdapter.add(new MenuItem("9", R.drawable.ic_shezhi, getString(R.string.Admin_Setting_Print)));//蓝牙打印机
        menuAdapter.add(new MenuItem("7", R.drawable.ic_zhengtuopizhong, getString(R.string.view_weight)));//整托皮重
        menuAdapter.add(new MenuItem("11", R.drawable.ic_rizhitiqu, getString(R.string.log_upload)));//日志提取
        menuAdapter.add(new MenuItem("12", R.drawable.ic_shujuxiazai, getString(R.string.view_up)));//软件升级
        // Item "10" leads to showExitDialog, so leaving the program requires the exit password.
        menuAdapter.add(new MenuItem("10", R.drawable.ic_chengxutuichu, getString(R.string.APPExit)));//程序退出
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Clicks from any other AdapterView are ignored.
        if (parent == gvMenu) {
            MenuItem item = menuAdapter.getItem(position);
            if (item.getId() == "0") {
                // Opens the system Wi-Fi settings page rather than an in-app screen.
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            } else if (item.getId() == "1") {
                // no action for this id
            } else if (item.getId() == "2") {
                onClickServerSetting();
            } else if (item.getId() == "3") {
                BasicDataDownloadActivity.launch(this);
            } else if (item.getId() == "4") {
                ActivityEntry.clazzManageActivityLaunch(this, "1");
            } else if (item.getId() == "5") {
                BluetoothRingActivity.launch(this);
            } else if(item.getId()=="7"){
                ActivityEntry.collectWeiSettingActivityLaunch(this);
            }else if(item.getId()=="6"){
                showExitDialog();
            }else if(item.getId()=="8"){
                ActivityEntry.electronicActivityLaunch(this);
            }else if(item.getId()=="9"){
                BluetoothPrintActivity.launch(this);
            }else if(item.getId()=="10"){
                showExitDialog();
            }
            else if(item.getId()=="11"){
                ActivityEntry.logUploadActivityLaunch(this);
            }
            else if(item.getId()=="12"){
                UpgradeSoftwareSettingActivity.launch(this);
            }
            else if(item.getId()=="13"){
                // Team management always opens with false here, whatever flag was passed at
                // launch.
                ActivityEntry.TeamManagementActivityLaunch(this, false);
            }
            else if(item.getId()=="14"){
                ActivityEntry.clazzInfoActivityLaunch(this, "1");
            }
        }
    }
    /**
     * The left button's text is compared with Actions.ExitPassword. A match calls the
     * application's exit; otherwise an error toast appears. The right-button callback does
     * nothing.
     */
    private void showExitDialog(){
        DialogUtils.showInputDialog(AdminSettingMenuActivity.this, getString(R.string.ExitAdminPw), new DialogUtils.IInputDialogListener() {
            @Override
            public void onClickLeft(String dialogText) {
                if(dialogText.equals(Actions.ExitPassword)){
                    YUNDAApplication.getInstance().exit();
                }else {
                    ToastUtil.showError(AdminSettingMenuActivity.this,"退出密码错误");
                }
            }

            @Override
            public void onClickRight() {

            }

        });
    }

    /**
     * Uses the same dialog pattern as showExitDialog, but the text must equal
     * Actions.AdminPassword, and a match opens ServerSettingActivity. That constant comes from a
     * different source than the SettingHelper value checked in AdminLoginActivity, so the server
     * page asks for its own password on every visit.
     */
    private void onClickServerSetting() {
        DialogUtils.showInputDialog(AdminSettingMenuActivity.this, getString(R.string.inputAdminPw), new DialogUtils.IInputDialogListener() {
            @Override
            public void onClickLeft(String dialogText) {
                if(dialogText.equals(Actions.AdminPassword)){
                    ServerSettingActivity.launch(AdminSettingMenuActivity.this);
                }else {
                    ToastUtil.showError(AdminSettingMenuActivity.this,"管理员密码错误");
                }
            }

            @Override
            public void onClickRight() {

            }

        });
    }
}
