/*
 * Drives the start-up screens under Robolectric and checks that each rule refuses bad input: login
 * field checks, online versus offline login, the version compare, the upgrade report, the settings
 * passwords, empty settings choices and team checks. Each refusal is proven by waiting for its
 * toast text and then clearing the toast record, and screens that should open are taken one by one
 * from the started-activity queue. StandIn.server runs once before all tests, so every test shares
 * it.
 */
package com.selderix.yunda_express;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.selderix.yunda_express.activity.LoginActivity;
import com.selderix.yunda_express.activity.setting.AdminSettingMenuActivity;
import com.selderix.yunda_express.activity.setting.BasicDataDownloadActivity;
import com.selderix.yunda_express.activity.setting.ClazzManageActivity;
import com.selderix.yunda_express.activity.setting.CollectWeightSettingActivity;
import com.selderix.yunda_express.activity.setting.LogUploadActivity;
import com.selderix.yunda_express.activity.setting.ServerSettingActivity;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.SPUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules that the start jobs rest on: the login's branches, the version compare and the settings' checks. */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {

    @BeforeClass
    public static void server() throws Exception {
        StandIn.server();
    }

    /**
     * ShadowToast.showedToast matches any toast shown since the last reset, so the reset keeps a
     * later call from passing on an earlier message; each call must therefore name the very next
     * refusal expected.
     */
    private static void refused(String message) {
        StandIn.await(() -> ShadowToast.showedToast(message));
        ShadowToast.reset();
    }

    private static void noScreenOpened() {
        // Drains the application's started-activity queue; an intent with no component names no
        // screen of the app, so any explicit component fails the test.
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
             i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            assertNull(i.getComponent());
        }
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        LoginActivity login = StartJobsTest.loginWithStaff();
        // The first empty field is reported first: with both fields empty only the staff-number
        // message is expected, and the password message comes only once a number is filled in.
        StartJobsTest.signInAs(login, "", "");
        refused("请输入工号");
        StartJobsTest.signInAs(login, "80000001", "");
        refused("请输入密码");
        // A number the staff data doesn't know gets the name prompt, not the wrong-password
        // message.
        StartJobsTest.signInAs(login, "80000099", "123456");
        refused("请输入姓名");
        StartJobsTest.signInAs(login, "80000001", "654321");
        refused("工号或密码错误");
        // offline with a wrong password is checked online, as the number typed
        StartJobsTest.signInAs(login, "9980000001", "654321");
        refused("工号或密码错误");
        // None of the five refused attempts may have started a screen.
        noScreenOpened();
    }

    @Test
    public void onlineLoginNeedsTheNetworkButOfflineLoginDoesNot() {
        LoginActivity login = StartJobsTest.loginWithStaff();
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connection at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        StartJobsTest.signInAs(login, "80000001", "123456");
        refused("请先连接网络");
        StartJobsTest.signInAs(login, "9980000001", "123456");
        // The prefixed number still signs in with no network and the main menu is expected next.
        Session.next(com.selderix.yunda_express.activity.MainMenuActivity.class);
    }

    @Test
    public void theExitAccountOnTheLoginScreenEndsTheApp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StartJobsTest.signInAs(login, "1068", "8886888");
        // These credentials make the login screen finish instead of opening another screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void aVersionIsNewerWhenItsFirstDifferingPartIsHigher() {
        // installed: 1.0.0.0
        assertFalse(PdaHelper.checkHaveUpgrade("1.0.0.0"));
        // Third part 1 beats 0, so this is newer; the fourth part is never reached.
        assertTrue(PdaHelper.checkHaveUpgrade("1.0.1.0"));
        // Fourth part 10 beats 0, which a text compare of "10" against "0" would also pass, but
        // numeric compare is what matters for the next case.
        assertTrue(PdaHelper.checkHaveUpgrade("1.0.0.10"));
        // First part 0 is below 1, so the compare stops there and reports no upgrade.
        assertFalse(PdaHelper.checkHaveUpgrade("0.9.9.9"));
        // parts compare as numbers
        assertFalse(PdaHelper.checkHaveUpgrade("01.0.0.00"));
    }

    @Test
    public void anUpgradeReportThatCannotBeSentIsKeptForTheNextLogin() {
        LoginActivity login = StartJobsTest.loginWithStaff();
        // A pending report state of 1 with a newer version name is what the login tries to send.
        SPUtil.saveInt("updateState", 1);
        SPUtil.saveString("verName", "1.0.1.0");
        SPUtil.saveString("upgradePotr", "1"); // nothing listens there
        StartJobsTest.signInAs(login, Session.USER, Session.PASSWORD);
        refused("升级确认信息上传失败");
        // Default 4 would show if the key had been cleared; reading 1 proves the failed send left
        // the state for the next login.
        assertEquals(1, SPUtil.getInt("updateState", 4));
    }

    @Test
    public void passwordsGuardTheServerAddressesAndTheExit() throws Exception {
        AdminSettingMenuActivity settings = StartJobsTest.settings();
        // Menu entries are opened by the number typed, each behind a password prompt answered with
        // a wrong value.
        StartJobsTest.open(settings, "2");
        StartJobsTest.answer("654321");
        refused("管理员密码错误");
        StartJobsTest.open(settings, "10");
        StartJobsTest.answer("123456");
        refused("退出密码错误");
        // A refused exit password must leave the settings menu running.
        assertFalse(settings.isFinishing());
        noScreenOpened();
    }

    @Test
    public void settingsRefuseEmptyChoices() throws Exception {
        AdminSettingMenuActivity settings = StartJobsTest.settings();
        StartJobsTest.open(settings, "3");
        // Pressing the bottom-left button with no data type chosen is refused.
        Session.click(Session.next(BasicDataDownloadActivity.class), R.id.bt_bottonleft);
        refused("请先选择下载的数据");
        StartJobsTest.open(settings, "7");
        CollectWeightSettingActivity tare = Session.next(CollectWeightSettingActivity.class);
        // An empty tare weight is refused before it is saved.
        Session.type(tare, R.id.etWeight, "");
        Session.click(tare, R.id.btnConfirm);
        refused("请设置皮重数据");
        StartJobsTest.open(settings, "11");
        Session.click(Session.next(LogUploadActivity.class), R.id.btnConfirm);
        refused("请先选择要上传的日志");
    }

    @Test
    public void logsAreUploadedOnlyAfterALogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Session.click(login, R.id.btnSetting);
        StartJobsTest.open(Session.next(AdminSettingMenuActivity.class), "11");
        Session.click(Session.next(LogUploadActivity.class), R.id.btnConfirm);
        refused("请先登录再上传日志！");
    }

    @Test
    public void aTeamNeedsCompleteDistinctMembersAndASuperior() throws Exception {
        StartJobsTest.open(StartJobsTest.settings(), "4");
        ClazzManageActivity team = Session.next(ClazzManageActivity.class);
        // The operate button adds one empty member row; the wait below holds until the list shows
        // it.
        Session.click(team, R.id.btnOperate);
        ListView rows = team.findViewById(R.id.lvListView);
        StandIn.await(() -> rows.getChildCount() == 1);
        Session.click(team, R.id.btnConfirm);
        refused("请填写完整组员信息");
        ((EditText) rows.getChildAt(0).findViewById(R.id.etNumber)).setText(Session.USER);
        Session.click(team, R.id.btnConfirm);
        refused("成员不能重复");
        ((EditText) rows.getChildAt(0).findViewById(R.id.etNumber)).setText("80000003");
        ((Spinner) team.findViewById(R.id.sp_ldname)).setSelection(0);
        StandIn.await(() -> true);
        Session.click(team, R.id.btnConfirm);
        refused("请选择班组上级所属");
        // The team screen stays open after every refusal.
        assertFalse(team.isFinishing());
    }
}
