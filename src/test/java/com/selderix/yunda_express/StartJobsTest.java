/*
 * Drives the start chain, the main menu and the settings screen by screen, as a user would,
 * against the shared server started before the class. Most tests reach a settings screen through
 * settings(), which signs in, waits for the menu's own base-data download to end and opens the
 * settings menu. From there, open taps a grid item by its id, answer fills the password dialog,
 * and started and dialog wait for an intent or a dialog fragment. Each wait goes through
 * StandIn.await, which idles the main looper and destroys finished screens between polls. Rows and
 * preferences that a test changes are put back in a finally block.
 */
package com.selderix.yunda_express;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selderix.corelib.application.SelderixApplication;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.event.EventManager;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.model.TeamDbModel;
import com.selderix.yunda_express.service.UploadLoadService;
import com.selderix.yunda_express.service.UploadUnLoadService;
import com.selderix.corelib.common.MenuItem;
import com.selderix.corelib.util.LogUtil;
import com.selderix.yunda_express.activity.LoginActivity;
import com.selderix.yunda_express.activity.MainMenuActivity;
import com.selderix.yunda_express.activity.WelcomeActivity;
import com.selderix.yunda_express.activity.business.checkweight.SnapCheckTaskListActivity;
import com.selderix.yunda_express.activity.setting.AdminSettingMenuActivity;
import com.selderix.yunda_express.activity.setting.BasicDataDownloadActivity;
import com.selderix.yunda_express.activity.setting.BluetoothElectronicActivity;
import com.selderix.yunda_express.activity.setting.BluetoothPrintActivity;
import com.selderix.yunda_express.activity.setting.BluetoothRingActivity;
import com.selderix.yunda_express.activity.basicdata.EmployeeNameActivity;
import com.selderix.yunda_express.activity.setting.ClazzInfoActivity;
import com.selderix.yunda_express.activity.setting.ClazzManageActivity;
import com.selderix.yunda_express.activity.setting.CollectWeightSettingActivity;
import com.selderix.yunda_express.activity.setting.LogUploadActivity;
import com.selderix.yunda_express.activity.setting.ServerSettingActivity;
import com.selderix.yunda_express.activity.setting.TeamManagementActivity;
import com.selderix.yunda_express.activity.setting.UpgradeSoftwareSettingActivity;
import com.selderix.yunda_express.db.dbhelper.TmsClazz;
import com.selderix.yunda_express.db.dbhelper.TmsCollectNo;
import com.selderix.yunda_express.db.dbhelper.TmsEmployee;
import com.selderix.yunda_express.db.dbhelper.TmsProblemType;
import com.selderix.yunda_express.db.dbhelper.TmsSite;
import com.selderix.yunda_express.db.dbhelper.TmsSnapCheckInfo;
import com.selderix.yunda_express.db.dbhelper.TmsTeam;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.service.TimeOutService;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.view.TitlesListView;
import com.tencent.bugly.beta.Beta;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import standin.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Each job of the start chain, the main menu and the settings, run as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Starts the shared server once; StandIn.server returns the running instance on every later
     * call.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandIn.server();
    }

    /**
     * The Store behind the running server, read to compare with what the app sent or saved.
     */
    private static Store store() throws Exception {
        return StandIn.server().store();
    }

    /**
     * The view with this id must be a TextView on the screen, or the cast or the call fails.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The Robolectric application, whose manifest launcher and started intents the tests inspect.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps the menu item with the given id, as the grid hands it to the screen. */
    static void open(Activity menu, String id) {
        // Matches on the MenuItem's id rather than on a position, so an id finds its item whatever
        // order the grid shows.
        GridView grid = menu.findViewById(R.id.gvMenu);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (id.equals(((MenuItem) grid.getAdapter().getItem(i)).getId())) {
                // Passes a null view and uses position i as both the position and the row id.
                grid.performItemClick(null, i, i);
                // The condition is already true, so await skips its loop and makes exactly one
                // idle pass: queued main-looper work runs and finished screens are destroyed.
                StandIn.await(() -> true);
                return;
            }
        }
        // No item on this menu carries that id, so the test stops here.
        fail("no menu item " + id);
    }

    static AdminSettingMenuActivity settings() throws Exception {
        // Signs in and lands on the main menu.
        MainMenuActivity menu = Session.signIn();
        // the menu's own base-data download ends first: the download setting refuses to start a second
        StandIn.await(() -> !Common.isDownLoad);
        // Item "12" of the main menu is expected to open the settings menu.
        open(menu, "12");
        return Session.next(AdminSettingMenuActivity.class);
    }

    /** Types into the password dialog of DialogUtils and confirms it. */
    static void answer(String password) {
        // The password dialog is taken to be the newest dialog shown, so no other dialog may open
        // after it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        // The left button confirms; one idle pass then runs what the confirmation posted.
        dialog.findViewById(R.id.btn_left).performClick();
        StandIn.await(() -> true);
    }

    /**
     * Waits until the screen's fragment manager holds a fragment with this tag, then returns it;
     * the cast fails if the tag belongs to another kind of fragment.
     */
    private static DialogFragment dialog(Activity screen, String tag) {
        StandIn.await(() -> screen.getFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
    }

    /** The next started activity intent with the given action. */
    private static Intent started(String action) {
        // An array of one, so the lambda can store the match.
        Intent[] found = new Intent[1];
        StandIn.await(() -> {
            // Each poll drains the queue of started intents, so intents with other actions are
            // consumed and lost to later checks; draining stops at the first match.
            for (Intent i = shadowOf(app()).getNextStartedActivity(); i != null && found[0] == null;
                 i = shadowOf(app()).getNextStartedActivity()) {
                if (action.equals(i.getAction())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The staff download runs before any sign-in, so a local password check has the employee rows
     * it needs.
     */
    static LoginActivity loginWithStaff() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(StandIn.run(BusinessEventCode.DOWNLOAD_BaseData, 0x04).isSuccess());
        return login;
    }

    /**
     * Types the number and the password, then taps sign in.
     */
    static void signInAs(LoginActivity login, String user, String password) {
        Session.type(login, R.id.etNum, user);
        Session.type(login, R.id.etPsw, password);
        Session.click(login, R.id.btnSignIn);
    }

    // 1. start

    @Test
    public void theSplashLeadsToTheLoginScreenWithSerialAndVersion() {
        // The manifest's launcher has to be the splash screen for the chain to start there.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        // Advances the main looper's clock four seconds, after which the login screen is expected
        // to have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        LoginActivity login = Session.next(LoginActivity.class);
        // The serial field shows the device's serial, and the version field shows the installed
        // version.
        assertEquals("PDA0000000001", text(login, R.id.etSn));
        assertEquals("版本号：1.0.0.0", text(login, R.id.tvVersion));
    }

    // 2. device registration check

    @Test
    public void everyReturnToTheLoginScreenChecksTheDevice() {
        // The serial comes from this system property; an unregistered serial makes the check
        // refuse the device, and the property is cleared in finally so that later tests use the
        // usual serial.
        System.setProperty("pda.sn", "PDA9999999999");
        ActivityController<LoginActivity> login;
        try {
            login = Robolectric.buildActivity(LoginActivity.class).setup();
            StandIn.await(() -> ShadowToast.showedToast("设备未注册：PDA9999999999"));
            // A refused device leaves the site field empty.
            assertEquals("", text(login.get(), R.id.etDepart));
        } finally {
            System.clearProperty("pda.sn");
        }
        // Pausing and resuming the screen, as a return to it does, runs the check again, now with
        // the registered serial.
        login.pause().resume();
        StandIn.await(() -> "杭州分拨中心".equals(text(login.get(), R.id.etDepart)));
        // The registered site is saved both in preferences and in Common's static field, which
        // other calls read.
        assertEquals("33000000", SPUtil.getSiteCode());
        assertEquals("33000000", Common.SiteCode);
    }

    // 3. employee sync

    @Test
    public void aSavedUserBringsTheStaffAndTheNameFollowsTheNumber() {
        // Emptying the staff table lets the await below see the download that the saved user id
        // starts.
        TmsEmployee.deleteAll();
        // The saved user id fills the number field and brings in the staff.
        SPUtil.saveString("LOGIN_USERID", "80000002");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StandIn.await(() -> TmsEmployee.getAll().size() > 0);
        assertEquals("80000002", text(login, R.id.etNum));
        // Typing another number fills the name field from the local staff table; the assertion
        // follows the typing with no wait.
        Session.type(login, R.id.etNum, "80000003");
        assertEquals("王强", text(login, R.id.etDepartNumber));
    }

    // 4. online login (wrong password, empty fields, no network: StartRulesTest)

    @Test
    public void onlineLoginChecksTheVersionAndRegistersTheTeam() throws Exception {
        // Session.signIn goes the whole online way; the toasts, preferences, Common and the Store
        // then show each step.
        Session.signIn();
        // The version check ran and found nothing newer for the usual model.
        assertTrue(ShadowToast.showedToast("你已经是最新版了"));
        assertEquals("80000001", SPUtil.getString("LOGIN_USERID", ""));
        assertEquals("张伟", Common.UseName);
        // The sign-in registered a team on the server; its newest row has the checked local team's
        // code and the signed-in user as the only member.
        List<JsonObject> teams = store().all("teams");
        JsonObject team = teams.get(teams.size() - 1);
        assertEquals(TmsClazz.getInstance().queryByChecked().getTeam_cd(), team.get("team_cd").getAsString());
        assertEquals("80000001", team.get("team_mem").getAsString());
    }

    // 5. offline login

    @Test
    public void offlineLoginGoesStraightToTheMenu() {
        // The login screen gets its staff first, since the offline sign-in checks the password
        // against the local table.
        LoginActivity login = loginWithStaff();
        // Clears the intents that setup and the download started, so the next one read is the
        // sign-in's.
        shadowOf(app()).clearNextStartedActivities();
        // The typed number carries a prefix; the user id set below is the number without it.
        signInAs(login, "9980000002", "123456");
        // Read without waiting: the menu has to be started by the time the click returns.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        // An extra tells the menu that this is an offline login.
        assertTrue(next.getBooleanExtra("isOfflogin", false));
        assertEquals("80000002", Common.UseId);
    }

    // 6. upgrade

    @Test
    public void anOfferedVersionIsInstalledAndReportedAtTheNextLogin() throws Exception {
        // This model has a package on the server, so the sign-in is answered with an offer.
        ShadowBuild.setModel("CT48");
        LoginActivity login = loginWithStaff();
        signInAs(login, Session.USER, Session.PASSWORD);
        // The offer shows as an AlertDialog whose title names the offered version.
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.0.1.0", shadowOf(notice).getTitle().toString());
        // Accepting it downloads the package and starts the installer with an ACTION_VIEW intent
        // of the package-archive type.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = started(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file the installer points at holds the same bytes as the package on the server, so
        // the whole file arrived.
        assertArrayEquals(Files.readAllBytes(store().dataFile("packages/standin-app.apk").toPath()),
                Files.readAllBytes(new File(install.getData().getPath()).toPath()));

        // Counts this task's reports first, so the check below holds however many earlier tests
        // reported it.
        int reports = store().where("upgradeRecords", "taskId", "UPG20240002").size();
        // Signing in again reports the installed version; the wait ends when the saved updateState
        // is 4.
        Session.click(login, R.id.btnSignIn);
        StandIn.await(() -> SPUtil.getInt("updateState", 0) == 4);
        List<JsonObject> records = store().where("upgradeRecords", "taskId", "UPG20240002");
        // Exactly one new record, with upgrade type "2" and the offered version.
        assertEquals(reports + 1, records.size());
        assertEquals("2", records.get(records.size() - 1).get("upgradeType").getAsString());
        assertEquals("1.0.1.0", records.get(records.size() - 1).get("version").getAsString());
    }

    @Test
    public void theUpgradeScreenIsInTheSettings() throws Exception {
        // Item "12", this time on the settings menu, opens the upgrade screen.
        open(settings(), "12");
        UpgradeSoftwareSettingActivity upgrade = Session.next(UpgradeSoftwareSettingActivity.class);
        // The screen shows the installed version.
        assertEquals("1.0.0.0", text(upgrade, R.id.system_setting_software_upgrade_version));
        // the check itself is Bugly's, whose server is out of reach here; the app has set it up for this screen
        assertTrue(Beta.canShowUpgradeActs.contains(UpgradeSoftwareSettingActivity.class));
        // Tapping confirm must not throw; nothing more is asserted.
        Session.click(upgrade, R.id.system_setting_software_upgrade_confirm);
    }

    // 7. team from the settings

    @Test
    public void aMemberAddedInTheSettingsIsUploadedAndKept() throws Exception {
        // Item "4" of the settings opens the team screen.
        open(settings(), "4");
        ClazzManageActivity team = Session.next(ClazzManageActivity.class);
        // One tap on the operate button adds one editable row; the wait lets the list lay it out
        // as a child view.
        Session.click(team, R.id.btnOperate);
        ListView rows = team.findViewById(R.id.lvListView);
        StandIn.await(() -> rows.getChildCount() == 1);
        ((EditText) rows.getChildAt(0).findViewById(R.id.etNumber)).setText("80000002");
        Session.click(team, R.id.btnConfirm);
        // The test waits for the screen to finish before it reads the local and the server tables.
        StandIn.await(team::isFinishing);
        // The checked team now lists the signed-in user and the new member joined by "|", and the
        // server's newest team row holds the same string.
        assertEquals("80000001|80000002", TmsClazz.getInstance().queryByChecked().getTeam_mem());
        List<JsonObject> teams = store().all("teams");
        assertEquals("80000001|80000002", teams.get(teams.size() - 1).get("team_mem").getAsString());
    }

    @Test
    public void aTeamPickedInTheTeamTableBecomesTheCheckedTeam() throws Exception {
        AdminSettingMenuActivity settings = settings();
        // the sign-in's team, no longer the checked one (as after another shift's team was chosen)
        com.selderix.yunda_express.YUNDAApplication.database.execSQL("update tmsClazz set IS_CHECKED = ?", new Object[]{"0"});
        open(settings, "14");
        ClazzInfoActivity table = Session.next(ClazzInfoActivity.class);
        ListView rows = table.findViewById(R.id.lvListView);
        // The sign-in's team is the only row listed.
        assertEquals(1, rows.getAdapter().getCount());
        // Picking the row and confirming makes it the checked team; the screen is finishing at
        // once, with no wait.
        rows.performItemClick(null, 0, 0);
        Session.click(table, R.id.btnConfirm);
        assertTrue(table.isFinishing());
        assertEquals(Session.USER, TmsClazz.getInstance().queryByChecked().getTeam_mem());
    }

    @Test
    public void anEmployeePickedInTheTeamManagementIsSavedWithTheTeam() throws Exception {
        // Item "13" opens the team management screen; adding a member goes through the employee
        // picker, started for a result.
        open(settings(), "13");
        TeamManagementActivity team = Session.next(TeamManagementActivity.class);
        Session.click(team, R.id.btnAdd);
        EmployeeNameActivity picker = SortDevices.forResult(team, EmployeeNameActivity.class);
        // Typing the staff number filters the picker's list, so the first row is that employee.
        Session.type(picker, R.id.etEmployeeCode, "80000002");
        ((TitlesListView) picker.findViewById(R.id.lvListview)).getLv().performItemClick(null, 0, 0);
        // Going back hands the pick to the team screen as the activity result.
        SortDevices.back(picker);
        Session.type(team, R.id.etTeam, "1");
        Session.type(team, R.id.etGroup, "2");
        // Team and group numbers are filled in, and confirm saves the member and finishes the
        // screen.
        Session.click(team, R.id.btnConfirm);
        assertTrue(team.isFinishing());
        TeamDbModel member = TmsTeam.getInstance().findAll().get(0);
        assertEquals("80000002", member.getGrouperCode());
        // The saved row holds the picked number and the name from the local staff table.
        assertEquals(TmsEmployee.getUserdata("80000002").getEmployee_Name(), member.getGrouperName());
    }

    @Test
    public void theCheckedMemberIsDeletedAfterARowAboveItWasTakenOut() throws Exception {
        // Two members are picked one after the other.
        open(settings(), "13");
        TeamManagementActivity team = Session.next(TeamManagementActivity.class);
        pickMember(team, "80000001");
        pickMember(team, "80000002");
        // the newest pick is listed first
        TitlesListView members = team.findViewById(R.id.lvListView);
        // Position 1 is the older pick, the first staff number; this tap checks that row.
        members.getLv().performItemClick(null, 1, 1);
        // picking a listed member again offers to take its row out
        pickMember(team, "80000002");
        // btn1 of the two-button dialog takes the newer member's row out.
        dialog(team, "TwoButtonsDialog").getDialog().findViewById(R.id.btn1).performClick();
        // The checked row moved from position 1 to 0 when the row above it went; delete must still
        // remove it, which leaves no rows.
        Session.click(team, R.id.btnDelete);
        assertEquals(0, members.getCount());
    }

    /**
     * One member pick: opens the picker from the add button, filters it by staff number, picks the
     * first row and goes back.
     */
    private static void pickMember(TeamManagementActivity team, String code) {
        Session.click(team, R.id.btnAdd);
        EmployeeNameActivity picker = SortDevices.forResult(team, EmployeeNameActivity.class);
        Session.type(picker, R.id.etEmployeeCode, code);
        ((TitlesListView) picker.findViewById(R.id.lvListview)).getLv().performItemClick(null, 0, 0);
        SortDevices.back(picker);
    }

    // 8. main menu: housekeeping and polls

    @Test
    public void theMenuPurgesOldLogsAndRemindsOfSnapChecks() throws Exception {
        // A log file named for a day long past, beside the log that LogUtil.info writes for today.
        File old = new File(LogUtil.getLogPath(), "2020-01-01.log");
        Files.write(old.toPath(), "old".getBytes());
        LogUtil.info("today");
        // A collect number in the local table, which the menu is expected to remove.
        assertTrue(TmsCollectNo.getInstance().insert("9000000001", 1));
        // A snap check task for the user who signs in, at the registered site; it is removed from
        // the Store in finally.
        JsonObject task = new JsonObject();
        task.addProperty("id", "CZ330000002024060199");
        task.addProperty("ship_id", "3300012345679");
        task.addProperty("siteId", "33000000");
        task.addProperty("gh_oa", Session.USER);
        task.addProperty("order_wgt", "20.0");
        store().add("snapchecks", task);
        try {
            MainMenuActivity menu = Session.signIn();
            // By the time signIn returns, the old log and the collect number are gone.
            assertFalse(old.exists());
            assertFalse(TmsCollectNo.getInstance().isExist("9000000001"));
            // The menu's poll stores the task locally; the reminder dialog is awaited after that.
            StandIn.await(() -> TmsSnapCheckInfo.getInstance().isExist("CZ330000002024060199", "3300012345679"));
            DialogFragment reminder = dialog(menu, "OneButtonDialog");
            assertEquals("有新的抽重任务需要处理", ((TextView) reminder.getDialog().findViewById(R.id.tvContent)).getText().toString());
            // The reminder's one button opens the snap check task list.
            reminder.getDialog().findViewById(R.id.btn).performClick();
            Session.next(SnapCheckTaskListActivity.class);
        } finally {
            store().remove("snapchecks", task);
        }
    }

    @Test
    public void aLogTaskOfTheServerUploadsTheAskedDaysLog() throws Exception {
        // The task asks for today in the yyyyMMdd form, while the log file of that day is named
        // yyyy-MM-dd.log.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        JsonObject task = new JsonObject();
        task.addProperty("deviceCode", "PDA0000000001");
        task.addProperty("taskId", "LOG-JOB");
        task.addProperty("uploadType", "1");
        task.addProperty("taskAsk", today);
        // The task is for this device's serial with upload type 1, and it is also removed in
        // finally.
        store().add("logtasks", task);
        try {
            MainMenuActivity menu = Session.signIn();
            // The menu announces the task with a one-button dialog, and its button starts the
            // upload.
            dialog(menu, "OneButtonDialog").getDialog().findViewById(R.id.btn).performClick();
            Store server = store();
            // The server is held in a local, because store() throws a checked exception that a
            // BooleanSupplier may not throw.
            StandIn.await(() -> server.where("logUploads", "taskId", "LOG-JOB").size() == 1);
            String log = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log";
            JsonObject upload = store().where("logUploads", "taskId", "LOG-JOB").get(0);
            // The upload holds only that day's log.
            assertEquals("[\"" + log + "\"]", upload.get("entries").toString());
            // After the upload the task is gone from the Store's table.
            assertTrue(store().where("logtasks", "taskId", "LOG-JOB").isEmpty());
        } finally {
            store().remove("logtasks", task);
        }
    }

    // 9. settings

    @Test
    public void settingsOpenWifiRingAndPrinter() throws Exception {
        AdminSettingMenuActivity settings = settings();
        // Item "0" starts the system Wi-Fi settings, found by the intent's action; items "5" and
        // "9" open the ring and printer screens.
        open(settings, "0");
        assertNotNull(started(Settings.ACTION_WIFI_SETTINGS));
        open(settings, "5");
        Session.next(BluetoothRingActivity.class);
        open(settings, "9");
        Session.next(BluetoothPrintActivity.class);
    }

    @Test
    public void aSavedServerAddressIsUsedByTheNextCall() throws Exception {
        open(settings(), "2");
        // The server setting lies behind the password dialog.
        answer("123456");
        ServerSettingActivity server = Session.next(ServerSettingActivity.class);
        // The download port field shows the port the running server listens on.
        assertEquals("18080", text(server, R.id.et_downloadPort));
        // A port where nothing listens, saved with the left button.
        Session.type(server, R.id.et_downloadPort, "18099");
        Session.click(server, R.id.bt_bottonleft);
        try {
            assertEquals("18099", SPUtil.getString("basicDateDoenloadPotr", ""));
            // A new login screen's device check goes to the new address and is refused there.
            Robolectric.buildActivity(LoginActivity.class).setup();
            // the refused connection's message names the address it went to
            StandIn.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(":18099"));
        } finally {
            // Restores the usual port and reloads the URL config, so later tests reach the running
            // server again.
            SPUtil.saveString("basicDateDoenloadPotr", Common.BASICDATEDOENLOADPOTR);
            HttpUrlConfigUtil.reload();
        }
    }

    @Test
    public void theFirstUseDownloadsTheChosenBaseData() throws Exception {
        // a new device: no base data yet (the database outlives a test here)
        TmsEmployee.deleteAll();
        // Staff, problem types and sites are emptied, so each count below shows only what this
        // download brought.
        TmsProblemType.getInstance().deleteAll();
        TmsSite.deleteAll();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The settings can also be opened from the login screen, before anyone signs in.
        Session.click(login, R.id.btnSetting);
        // Item "3" opens the base data download screen.
        open(Session.next(AdminSettingMenuActivity.class), "3");
        BasicDataDownloadActivity download = Session.next(BasicDataDownloadActivity.class);
        ListView rows = download.findViewById(R.id.lv_listview);
        // The list has six rows; the wait lets it lay out all six as child views.
        StandIn.await(() -> rows.getChildCount() == 6);
        // Rows 1 and 3 are ticked; the asserts below show they bring problem types and staff,
        // while sites stay empty.
        rows.getChildAt(1).findViewById(R.id.checkbox).performClick();
        rows.getChildAt(3).findViewById(R.id.checkbox).performClick();
        Session.click(download, R.id.bt_bottonleft);
        // Common.isDownLoad is false both before the download starts and after it ends, so the
        // problem type check keeps the wait from passing too early.
        StandIn.await(() -> !Common.isDownLoad && TmsProblemType.getInstance().queryAll() != null);
        assertEquals(store().all("problemtypes").size(), TmsProblemType.getInstance().queryAll().size());
        assertEquals(store().all("employees").size(), TmsEmployee.getAll().size());
        assertEquals(0, TmsSite.getAll().size());
    }

    @Test
    public void aPairedScaleIsKeptWithTheForkliftSetting() throws Exception {
        // Item "8" opens the scale pairing screen, and the forklift box is ticked first.
        open(settings(), "8");
        BluetoothElectronicActivity pairing = Session.next(BluetoothElectronicActivity.class);
        pairing.findViewById(R.id.cb_Forklift).performClick();
        BluetoothDevice scale = ShadowBluetoothDevice.newInstance("00:11:22:AA:BB:CC");
        // the scale is the device picked on the screen (a picked row fills tvMAC)
        ((TextView) pairing.findViewById(R.id.tvMAC)).setText(scale.getAddress());
        // another device that bonds meanwhile is not taken for the scale
        String saved = SPUtil.getString("BTElectronicMAC", "");
        // A bond broadcast for a device other than the picked one must leave the screen open and
        // the saved address unchanged.
        app().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, ShadowBluetoothDevice.newInstance("00:11:22:DD:EE:FF")));
        // One idle pass runs the receiver.
        StandIn.await(() -> true);
        assertFalse(pairing.isFinishing());
        assertEquals(saved, SPUtil.getString("BTElectronicMAC", ""));
        // The picked device's bond saves its address and forklift status "1", shows a toast and
        // finishes the screen.
        app().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, scale));
        StandIn.await(pairing::isFinishing);
        assertEquals("00:11:22:AA:BB:CC", SPUtil.getString("BTElectronicMAC", ""));
        assertEquals("1", SPUtil.getString("ForkliftStatus", ""));
        assertTrue(ShadowToast.showedToast("配对成功"));
    }

    @Test
    public void thePalletTareIsSaved() throws Exception {
        // Item "7" opens the tare screen.
        open(settings(), "7");
        CollectWeightSettingActivity tare = Session.next(CollectWeightSettingActivity.class);
        // A lone "." is refused with a toast, and the screen stays open.
        Session.type(tare, R.id.etWeight, ".");
        Session.click(tare, R.id.btnConfirm);
        assertTrue(ShadowToast.showedToast("请设置皮重数据"));
        assertFalse(tare.isFinishing());
        // A number is saved as a float preference and the screen finishes; the assert allows 0.001
        // for rounding.
        Session.type(tare, R.id.etWeight, "12.5");
        Session.click(tare, R.id.btnConfirm);
        assertEquals(12.5, SPUtil.getFloat("collectWei"), 0.001);
        assertTrue(tare.isFinishing());
    }

    @Test
    public void aPickedLogIsUploadedByHand() throws Exception {
        // Writes today's log, so the list has at least one entry.
        LogUtil.info("today");
        // Item "11" opens the log upload screen, which lists logs by day without the ".log"
        // extension.
        open(settings(), "11");
        LogUploadActivity logs = Session.next(LogUploadActivity.class);
        ListView rows = logs.findViewById(R.id.lvListView);
        StandIn.await(() -> rows.getChildCount() > 0);
        String log = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The first row is today's log, and its box is ticked.
        CheckBox first = rows.getChildAt(0).findViewById(R.id.cbLog);
        assertEquals(log, first.getText().toString());
        first.performClick();
        // Counts the uploads first, so the check holds whatever earlier tests uploaded.
        int uploads = store().all("logUploads").size();
        Session.click(logs, R.id.btnConfirm);
        StandIn.await(() -> ShadowToast.showedToast("上传成功"));
        List<JsonObject> all = store().all("logUploads");
        assertEquals(uploads + 1, all.size());
        // The normal log goes up with upload type 1 and its file name in the entries.
        assertEquals("[\"" + log + ".log\"]", all.get(all.size() - 1).get("entries").toString());
        assertEquals(1, all.get(all.size() - 1).get("uploadType").getAsInt());

        // The CrashLog folder sits beside the log folder; the assert passes if it exists or is
        // made.
        File crashes = new File(LogUtil.getLogPath().getParentFile(), "CrashLog");
        assertTrue(crashes.isDirectory() || crashes.mkdirs());
        // A crash log for today, named with a "-1" suffix.
        Files.write(new File(crashes, log + "-1.log").toPath(), "java.lang.NullPointerException".getBytes());
        // The abnormal button switches the list to crash logs; the wait ends when the first row is
        // that file.
        logs.findViewById(R.id.rbAbnormal).performClick();
        StandIn.await(() -> rows.getChildCount() > 0
                && ((CheckBox) rows.getChildAt(0).findViewById(R.id.cbLog)).getText().toString().equals(log + "-1"));
        rows.getChildAt(0).findViewById(R.id.cbLog).performClick();
        Session.click(logs, R.id.btnConfirm);
        Store server = store();
        // Waits for a second new upload, with the server held in a local for the same
        // checked-exception reason as before.
        StandIn.await(() -> server.all("logUploads").size() == uploads + 2);
        // Index uploads + 1 is the second of the two new records, sent with upload type 2.
        JsonObject crash = server.all("logUploads").get(uploads + 1);
        assertEquals(2, crash.get("uploadType").getAsInt());
        assertEquals("[\"" + log + "-1.log\"]", crash.get("entries").toString());
    }

    @Test
    public void theExitPasswordEndsTheApp() throws Exception {
        AdminSettingMenuActivity settings = settings();
        // Item "10" asks for a password, and the exit password finishes the settings screen.
        open(settings, "10");
        answer("8886888");
        assertTrue(settings.isFinishing());
    }

    // 10. logout and idle timeout

    @Test
    public void logoutForgetsTheUserAndTheTeam() throws Exception {
        MainMenuActivity menu = Session.signIn();
        // A team member row is inserted by hand, so the logout has a team to forget.
        TeamDbModel member = new TeamDbModel();
        member.setTeam("800000012024060108");
        member.setGroup("张伟2024060108");
        member.setGrouperCode("80000002");
        member.setGrouperName("李娜");
        member.setIsCheck("1");
        member.setIsLeader("0");
        assertTrue(TmsTeam.getInstance().insert(member));
        // Back on the menu asks through a two-button dialog, and btn0 confirms the logout.
        menu.onBackPressed();
        dialog(menu, "TwoButtonsDialog").getDialog().findViewById(R.id.btn0).performClick();
        StandIn.await(menu::isFinishing);
        // The saved user id becomes an empty string rather than being removed, which would show as
        // the null default.
        assertEquals("", SPUtil.getString("LOGIN_USERID", null));
        // findAll may give null or an empty list for an empty table; either passes.
        assertTrue(TmsTeam.getInstance().findAll() == null || TmsTeam.getInstance().findAll().isEmpty());
    }

    @Test
    public void anHourWithTheScreenOffReturnsToTheLogin() throws Exception {
        Session.signIn();
        // The menu is set as the top activity of the running tasks before the screen goes off.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app(), MainMenuActivity.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        // The time of the screen-off, kept to measure the alarm against.
        long off = System.currentTimeMillis();
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        StandIn.await(() -> true);
        ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm timeout = alarms.peekNextScheduledAlarm();
        // The alarm is due an hour later, 3600 × 1000 ms, give or take 60 × 1000 ms for the time
        // between the screen-off and the scheduling.
        assertEquals(3600 * 1000L, timeout.getTriggerAtMs() - off, 60 * 1000L);
        // Firing the alarm starts TimeOutService; Robolectric only records the start, so the test
        // builds and runs the service itself.
        alarms.fireAlarm(timeout);
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(TimeOutService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(TimeOutService.class, service).create().startCommand(0, 1);
        // The service brings back the login screen.
        Session.next(LoginActivity.class);
    }

    // 11. services

    private static LoadUnloadDbModel scanned(String list, String scanType, String status) {
        // Inserts one scanned row of a list with the given scan type and storage status; the
        // insert must succeed.
        LoadUnloadDbModel row = new LoadUnloadDbModel();
        row.setEwbsListNo(list);
        row.setScanType(scanType);
        row.setStorageStatus(status);
        row.setEwbNo("330001234");
        row.setHewbNo("3300012340001");
        assertTrue(TmsLoadUnload.getInstance().insert(row));
        return row;
    }

    /** The upload event that a started service runs, caught as it ends. */
    private static Event uploadBy(Class<? extends android.app.Service> service, int code) {
        // Works as StandIn.run does, but it catches the event that a service starts rather than
        // one that the test starts.
        Event[] ended = new Event[1];
        EventManager.EventListener listener = new EventManager.EventListener() {
            public void onEventRunSuccess(Event e) {
                ended[0] = e;
            }

            public void onEventRunFailed(Event e) {
                ended[0] = e;
            }

            public void onEventProgress(Event e, int percent) {
            }
        };
        EventManager manager = SelderixApplication.getInstance().getEventManager();
        manager.addEventListener(code, listener);
        try {
            // The next started service must be the expected one, and its intent then starts a
            // built instance.
            Intent start = shadowOf(app()).getNextStartedService();
            assertEquals(service.getName(), start.getComponent().getClassName());
            Robolectric.buildService(service, start).create().startCommand(0, 1);
            // it looks every minute for rows of its task that are not uploaded yet
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            // Waits for the event to end through either callback.
            StandIn.await(() -> ended[0] != null);
            return ended[0];
        } finally {
            // The listener is removed in finally, so a later run of the same code does not write
            // into this test's array.
            manager.deleteEventListener(code, listener);
        }
    }

    @Test
    public void theUploadServicesRestartedWithoutAnIntentKeepRunning() {
        // the system starts a sticky service again after killing the process, with no intent
        Robolectric.buildService(UploadLoadService.class).create().get().onStartCommand(null, 0, 1);
        Robolectric.buildService(UploadUnLoadService.class).create().get().onStartCommand(null, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theScanScreensServicesUploadWhatIsLeft() {
        // A load row whose status is "0" is left for the service's task to upload.
        scanned("LT20240601001", "23", "0");
        UploadLoadService.launch(app(), "LT20240601001", "23");
        Event load = uploadBy(UploadLoadService.class, BusinessEventCode.UploadAllLoadHewbNo);
        // The upload carries one row and the scan type as its parameters.
        assertEquals(1, ((List<?>) load.getParamAtIndex(0)).size());
        assertEquals("23", load.getParamAtIndex(1));
        // The unload service takes a list of list numbers, and its row with status "6" is
        // uploaded.
        scanned("UT20240601001", "22", "6");
        UploadUnLoadService.launch(app(), new ArrayList<>(Collections.singletonList("UT20240601001")), "22");
        Event unload = uploadBy(UploadUnLoadService.class, BusinessEventCode.UploadAllUnLoadHewbNo);
        // The first uploaded row is the one inserted above.
        assertEquals("3300012340001", ((LoadUnloadDbModel) ((List<?>) unload.getParamAtIndex(0)).get(0)).getHewbNo());
    }
}
