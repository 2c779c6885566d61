/*
 * Runs the app's unload-side jobs in Robolectric from the main menu the way a user would, then
 * checks both the app's local database rows and the rows held by the server reached through
 * StandIn. Each test signs in, taps menu items by id, and moves between screens with open, backTo
 * and returnTo. Those helpers keep the FRONT set of resumed screens, so a code sent through
 * Session.scan reaches only the screen in front. The statics and local tables these tests share
 * are cleared before every test by clean. Waits go through StandIn.await and short polling loops,
 * so uploads in flight finish before assertions read the server's tables.
 */
package com.selderix.yunda_express;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.selderix.corelib.common.MenuItem;
import com.selderix.yunda_express.activity.MainMenuActivity;
import com.selderix.yunda_express.activity.basicdata.LoadStationActivity;
import com.selderix.yunda_express.activity.business.DelSonBillActivity;
import com.selderix.yunda_express.activity.business.abnormal.AbnormalDelActivity;
import com.selderix.yunda_express.activity.business.abnormal.AbnormalLoadScanActivity;
import com.selderix.yunda_express.activity.business.abnormal.AbnormalMenuActivity;
import com.selderix.yunda_express.activity.business.abnormal.AbnormalUnloadScanActivity;
import com.selderix.yunda_express.activity.business.load.LoadSealingScanActivity;
import com.selderix.yunda_express.activity.business.load.SealMenuActivity;
import com.selderix.yunda_express.activity.business.special.DeleteDataActivity;
import com.selderix.yunda_express.activity.business.special.QueryActivity;
import com.selderix.yunda_express.activity.business.special.SpecialMeunActivity;
import com.selderix.yunda_express.activity.business.special.SpecialSendScanActivity;
import com.selderix.yunda_express.activity.business.special.SpecialTaskPause;
import com.selderix.yunda_express.activity.business.unload.BuildTaskActivity;
import com.selderix.yunda_express.activity.business.unload.BuildTaskSiteActivity;
import com.selderix.yunda_express.activity.business.unload.OfflineAddActivity;
import com.selderix.yunda_express.activity.business.unload.UnLoadEwbQueryActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadCollectUpdateActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadMenuActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadNewSealingScanActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadNoPaperStartActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadOfflineActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadResultActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadScanActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadSiteStartActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadNoPaperSelectActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadTaskPauseActivity;
import com.selderix.yunda_express.activity.receiptscan.ReceiptManageMenuActivity;
import com.selderix.yunda_express.activity.receiptscan.ReceiptSendAndReachScanActivity;
import com.selderix.yunda_express.db.dbhelper.TmsAbnormalArea;
import com.selderix.yunda_express.db.dbhelper.TmsCollectNo;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.db.dbhelper.TmsScanData;
import com.selderix.yunda_express.dialog.ChangePlatformDialog;
import com.selderix.yunda_express.model.EwbsQueryResModel;
import com.selderix.yunda_express.util.common.Actions;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.view.TitlesListView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The unload side's jobs as a user runs them from the main menu: unload scan, site and quick unload, offline unload,
 * resume, unsealing, receipt desk, self-pickup and the abnormal area, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UnloadJobsTest {

    /**
     * JUnit calls this before each test method. The clearing lives in the static clean, which can
     * also be called without an instance of this class.
     */
    @Before
    public void noScreens() {
        clean();
    }

    /** No screens in front and none of an earlier test's local unload, self-pickup or abnormal-area rows (the app's
     *  database and statics outlive a test in the same run). */
    static void clean() {
        // FRONT is emptied without pausing its screens. Otherwise the first open of the next test
        // would pause, and then forget, screens left over from the previous test.
        FRONT.clear();
        // Resets this static to null, so a value set while an earlier test ran is not read by this
        // one.
        Common.limits = null;
        // Clears the local tables that later assertions search by piece number (findByhewbNo,
        // getByBill, findByScanTypeAndStatus). Otherwise a row left by an earlier test could match
        // first or keep a wait from ending.
        TmsLoadUnload.getInstance().deleteAll();
        TmsScanData.delete();
        TmsAbnormalArea.getInstance().deleteAll();
        TmsCollectNo.getInstance().delete();
    }

    /** Unload menu 4 → 解封签扫描 (handovers and seals typed or scanned, then 上传) and 7 → the paperless unseal screen. */
    @Test
    public void unloadMenuJoinsBothSealScans() throws Exception {
        // signIn returns only after the main menu's background base-data download has finished, so
        // scans below are not checked against half-written rules.
        MainMenuActivity main = signIn();
        UnloadMenuActivity unload = tap(main, "2", UnloadMenuActivity.class);
        // The unload menu is expected to hold 8 items. The taps below find items by id, not by
        // position, so this count is the only check on the menu's size.
        assertEquals(8, ((GridView) unload.findViewById(R.id.gvMenu)).getAdapter().getCount());
        LoadSealingScanActivity seal = tap(unload, "4", LoadSealingScanActivity.class);
        assertEquals("解封签扫描", title(seal));
        // The scanned code lands in the focused field, so the handover field is focused before the
        // handover number and the seal field before the seals. requestFocus returns false when the
        // view cannot take focus, which fails the test here.
        assertTrue(seal.findViewById(R.id.etEwbs).requestFocus());
        Session.scan("HD320000003300000058");
        // The handover list gains its row only after the handover has been looked up, so the seals
        // are scanned against a known handover.
        StandIn.await(() -> ((TitlesListView) seal.findViewById(R.id.lvEwbsListView)).getCount() == 1);
        assertTrue(seal.findViewById(R.id.etSealing).requestFocus());
        Session.scan("3200000580001");
        Session.scan("3200000580002");
        // The upload is started from the action bar's right button, not from a button in the
        // layout.
        rightButton(seal);
        assertTrue(toasted("上传成功"));
        // The server's handover row reads status 3 after the seal upload; the same value is
        // checked after the paperless unseal test.
        assertEquals(3, rows("handovers", "hdvrCd", "HD320000003300000058").get(0).get("hdvrStatus").getAsInt());
        // Item 7 is tapped on the same menu, which is still alive beneath the seal screen. tap
        // calls performItemClick directly, so the menu does not need to be back in front first.
        assertEquals("UnloadNewSealingScanActivity", tap(unload, "7", UnloadNewSealingScanActivity.class).getClass().getSimpleName());
    }


    /** Main 2 → 卸车扫描: handover query, task download, platform, pallet, scans with their checks, receipt, submit. */
    @Test
    public void unloadScanChecksUploadsAndSubmitsAHandover() throws Exception {
        UnloadMenuActivity menu = tap(signIn(), "2", UnloadMenuActivity.class);
        // Item 6 is the paperless start, where a handover or piece number is typed before the task
        // is built.
        UnloadNoPaperStartActivity start = tap(menu, "6", UnloadNoPaperStartActivity.class);
        // Confirming with the field empty is refused with a toast, and no screen is started.
        Session.click(start, R.id.btnBuildConfirm);
        assertTrue(toasted("请扫描或输入单号"));
        Session.type(start, R.id.etSonBill, "HD320000003300000051");
        Session.click(start, R.id.btnBuildConfirm);
        // open returns the next screen the app starts of the given class, so the query screen must
        // be taken before the task screen that follows it.
        open(UnLoadEwbQueryActivity.class);
        BuildTaskActivity build = open(BuildTaskActivity.class);
        // tvCount turns to "1" once the handover's task has been downloaded. The licence plate and
        // the kept receipt row are read only after that.
        StandIn.await(() -> "1".equals(text(build, R.id.tvCount)));
        assertEquals("苏A50051", text(build, R.id.etLicense));
        // the receipt that the handover expects is kept for the receipt scan
        assertEquals("-1", TmsLoadUnload.getInstance().findIsScanByHewbNoAndEwbsListNoAndScanType("1000320000502",
                list("HD320000003300000051"), "2201").getStorageStatus());
        // The platform is queried and typed before confirming; the later test shows confirm is
        // refused without one.
        platform(build, "X01");
        Session.click(build, R.id.btnBuildConfirm);

        UnloadScanActivity scan = open(UnloadScanActivity.class);
        // A piece scanned before btnGather is pressed is refused with the Unload_Scan_Consign_Null
        // message and is not uploaded.
        Session.scan("3200005010001");
        assertTrue(toasted(scan.getString(R.string.Unload_Scan_Consign_Null)));
        Session.click(scan, R.id.btnGather);
        Session.scan("3200005010001");
        // After btnGather the same number is accepted. unloaded waits for the local row to reach
        // status "0" and for the server to hold a live scan.
        unloaded("3200005010001");
        Session.scan("3200005010001");
        // A second scan of an uploaded piece is refused with the Unload_Scan_Already message.
        assertTrue(toasted(scan.getString(R.string.Unload_Scan_Already)));
        Session.scan("3300005110001");
        // A piece from another handover opens a plain dialog rather than a toast. dialogText reads
        // it and leaves it open.
        assertEquals("该运单非本交接单内，请核实！", dialogText());
        // the piece with a paper receipt asks for it; the receipt scan goes up as an arrival
        Session.scan("3200005020001");
        unloaded("3200005020001");
        Session.scan("1000320000502");
        // Scanning the receipt number expected by this handover sends a row to the server's
        // receipts table, keyed by sdoc_id.
        StandIn.await(() -> held("receipts").stream().anyMatch(r -> "1000320000502".equals(StandInServer.str(r, "sdoc_id"))));
        // Two of the two pieces are scanned, while the merge counter shows 2 of 3.
        assertEquals("2/2", text(scan, R.id.tvScan));
        assertEquals("2/3", text(scan, R.id.tvMerge));

        Session.click(scan, R.id.btnConfirm);
        // The submit dialog has a password field. confirmLatest fills it with this text and
        // presses the left button.
        confirmLatest("163892");
        UnloadResultActivity result = open(UnloadResultActivity.class);
        assertEquals("HD320000003300000051", text(result, R.id.load_result_text1));
        assertEquals("南京分拨中心", text(result, R.id.load_result_text2));
        assertEquals("苏A50051", text(result, R.id.load_result_text4));
        // Both scanned pieces produce a collect row carrying this handover in CLS_ID.
        assertEquals(2, rows("collects", "CMT_ID", null).stream().filter(r -> "HD320000003300000051".equals(StandInServer.str(r, "CLS_ID"))).count());
        JsonObject list = rows("unloadLists", "DOC_ID", "320000501").get(0);
        assertEquals("HD320000003300000051", StandInServer.str(list, "CLS_ID"));
        assertEquals("1", StandInServer.str(list, "UDF_02"));
        // After submit, the piece has no local row under scan type "22" any more; findByhewbNo
        // returns null, the same case unloaded waits past.
        assertTrue(TmsLoadUnload.getInstance().findByhewbNo("3200005010001", "22") == null);
    }

    /** Unload menu 0 → 网点卸车 of an outlet's handover, with a piece added to a sorted pallet (集托修改). */
    @Test
    public void siteUnloadScansAnOutletHandoverAndUpdatesAPallet() throws Exception {
        UnloadMenuActivity menu = tap(signIn(), "2", UnloadMenuActivity.class);
        // Item 0 is the site unload start, which accepts a different handover number from the
        // paperless start.
        UnloadSiteStartActivity start = tap(menu, "0", UnloadSiteStartActivity.class);
        Session.type(start, R.id.etSonBill, "HD320000003300000051");
        Session.click(start, R.id.btnBuildConfirm);
        // The handover used by the previous test is refused here with a toast; the second number
        // is accepted and opens the site task screen.
        assertTrue(toasted("请扫描支线交接单！"));
        Session.type(start, R.id.etSonBill, "HD330100013300000051");
        Session.click(start, R.id.btnBuildConfirm);
        BuildTaskSiteActivity build = open(BuildTaskSiteActivity.class);
        StandIn.await(() -> "1".equals(text(build, R.id.tvCount)));
        assertEquals("浙A50051", text(build, R.id.etLicense));
        platform(build, "X02");
        // declining to add another handover sends the platform at once
        answer(build, "TwoButtonsDialog", R.id.btn1);
        UnloadScanActivity scan = open(UnloadScanActivity.class);
        // The same scan screen class serves this flow, and its title tells the flows apart.
        assertEquals("网点卸车", title(scan));
        Session.click(scan, R.id.btnGather);
        Session.scan("3301005010001");
        unloaded("3301005010001");
        // The server's scan row stores the chosen platform in UDF_11.
        assertEquals("X02", StandInServer.str(rows("unloadScans", "SDOC_ID", "3301005010001").get(0), "UDF_11"));

        // btnUpdate opens the pallet edit screen, where a piece is first looked up to find its
        // pallet number.
        Session.click(scan, R.id.btnUpdate);
        UnloadCollectUpdateActivity update = open(UnloadCollectUpdateActivity.class);
        Session.type(update, R.id.etHewbNo, "3301005010001");
        Session.click(update, R.id.btnQuery);
        // The lookup fills tvCollectNo with the pallet that holds the scanned piece.
        StandIn.await(() -> "T330000000051".equals(text(update, R.id.tvCollectNo)));
        Session.type(update, R.id.etInsertHewbNo, "3301005010002");
        // Typing the piece to insert starts a lookup; the insert is pressed only after tvEwbNo
        // shows its bill.
        StandIn.await(() -> text(update, R.id.tvEwbNo).contains("330100501"));
        // while the server refuses the piece's unload scan, it is sent once more and the failure shown
        JsonObject handover = StandIn.server().store().find("handovers", "hdvrCd", "HD330100013300000051");
        // The handover is taken out of the server's store so the insert's unload scan fails.
        // finally puts it back even when the toast assertion fails, because later steps and tests
        // read the same store.
        StandIn.server().store().remove("handovers", handover);
        try {
            Session.click(update, R.id.btnInsert);
            assertTrue(toasted("交接单不存在：HD330100013300000051"));
        } finally {
            StandIn.server().store().add("handovers", handover);
        }
        // The piece is typed and looked up again after the failed insert, and the wait repeats
        // before the second insert.
        Session.type(update, R.id.etInsertHewbNo, "3301005010002");
        StandIn.await(() -> text(update, R.id.tvEwbNo).contains("330100501"));
        Session.click(update, R.id.btnInsert);
        // Exactly one collect row must exist for the pallet, so the failed attempt left none
        // behind.
        StandIn.await(() -> rows("collects", "CMT_ID", "T330000000051").size() == 1);
        assertEquals("3301005010002", StandInServer.str(rows("collects", "CMT_ID", "T330000000051").get(0), "SDOC_ID"));
        unloaded("3301005010002");
        // the edited row keeps its mark of a downloaded task piece, which the final list reads for the planned count
        assertEquals("1", TmsLoadUnload.getInstance().findByhewbNo("3301005010002", "22").get(0).getRemark4());
        // The edit screen is closed by back. backTo then pauses it through FRONT and resumes the
        // scan screen, so the scanner reaches the scan screen again.
        update.onBackPressed();
        backTo(scan);

        Session.click(scan, R.id.btnConfirm);
        // confirmLatest returns the dialog's message, which for this flow opens with the question
        // checked here.
        assertTrue(confirmLatest("163892").startsWith("此车辆是否已卸完？"));
        assertEquals("HD330100013300000051", text(open(UnloadResultActivity.class), R.id.load_result_text1));
        // UDF_02 on the server's list row reads "2" here, against "1" in the single-piece submit
        // of the first unload test.
        assertEquals("2", StandInServer.str(rows("unloadLists", "DOC_ID", "330100501").get(0), "UDF_02"));
    }

    /** Unload menu 8 → 流水线卸车: the scanned handover, no pallet, and a platform change (更换月台) midway. */
    @Test
    public void quickUnloadScansWithoutPalletAndChangesPlatform() throws Exception {
        UnloadMenuActivity menu = tap(signIn(), "2", UnloadMenuActivity.class);
        // Item 8 opens the task screen directly, with no start screen, under the quick_text4
        // title.
        BuildTaskActivity build = tap(menu, "8", BuildTaskActivity.class);
        assertEquals(build.getString(R.string.quick_text4), title(build));
        // Here the handover number is scanned into the task screen rather than typed on a start
        // screen.
        Session.scan("HD320000003300000053");
        StandIn.await(() -> "1".equals(text(build, R.id.tvCount)));
        platform(build, "X03");
        Session.click(build, R.id.btnBuildConfirm);
        UnloadScanActivity scan = open(UnloadScanActivity.class);
        // The pallet button is hidden in this flow, so pieces are scanned without btnGather.
        assertEquals(View.GONE, scan.findViewById(R.id.btnGather).getVisibility());
        Session.scan("3200005040001");
        unloaded("3200005040001");
        assertEquals("X03", StandInServer.str(rows("unloadScans", "SDOC_ID", "3200005040001").get(0), "UDF_11"));

        Session.click(scan, R.id.btnCargo);
        // btnCargo opens ChangePlatformDialog as the screen's first support fragment. The wait
        // below lets its platform list fill before the screen is recreated.
        ChangePlatformDialog change = (ChangePlatformDialog) scan.getSupportFragmentManager().getFragments().get(0);
        StandIn.await(() -> change.getView() != null && ((android.widget.ListView) change.getView().findViewById(R.id.lvPlatform)).getCount() > 0);
        // the system recreates the screen: the open dialog comes back with the handover it was opened for
        android.os.Bundle state = new android.os.Bundle();
        // The screen's state is saved and a second instance is built from the same intent with
        // that state. This shows the dialog is restored with the handover it was opened for.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(scan, state);
        org.robolectric.android.controller.ActivityController<UnloadScanActivity> again =
                org.robolectric.Robolectric.buildActivity(UnloadScanActivity.class, scan.getIntent()).setup(state);
        ChangePlatformDialog restored = (ChangePlatformDialog) again.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals("HD320000003300000053", ((TextView) restored.getView().findViewById(R.id.tvEwbsListNo)).getText().toString());
        // The recreated copy is paused, stopped and destroyed, and it never enters FRONT. The
        // original screen and dialog therefore carry on and take the scans.
        again.pause().stop().destroy();
        // etPlatform is a field of the dialog, read directly; the new platform is set there before
        // confirming.
        change.etPlatform.setText("X04");
        assertTrue(change.getView().findViewById(R.id.btnConfirm).performClick());
        // The dialog counts as closed when it has no Dialog any more or it is no longer showing.
        StandIn.await(() -> change.getDialog() == null || !change.getDialog().isShowing());
        Session.scan("3200005040002");
        unloaded("3200005040002");
        // The scan after the change carries the new platform in UDF_11, while the first scan kept
        // X03.
        assertEquals("X04", StandInServer.str(rows("unloadScans", "SDOC_ID", "3200005040002").get(0), "UDF_11"));

        Session.click(scan, R.id.btnConfirm);
        confirmLatest("163892");
        UnloadResultActivity result = open(UnloadResultActivity.class);
        // The result screen's title is quick_text6 in this flow.
        assertEquals(result.getString(R.string.quick_text6), title(result));
        assertEquals("2", StandInServer.str(rows("unloadLists", "DOC_ID", "320000504").get(0), "UDF_02"));
    }

    /** Unload menu 1 → 暂存机: a handover found by one of its pieces, paused after a scan, resumed and finished. */
    @Test
    public void pausedUnloadResumesWhereItStopped() throws Exception {
        UnloadMenuActivity menu = tap(signIn(), "2", UnloadMenuActivity.class);
        UnloadNoPaperStartActivity start = tap(menu, "6", UnloadNoPaperStartActivity.class);
        // A piece number instead of a handover number is typed, so the handover is found through
        // the piece.
        Session.type(start, R.id.etSonBill, "3200005030001");
        Session.click(start, R.id.btnBuildConfirm);
        open(UnLoadEwbQueryActivity.class);
        BuildTaskActivity build = open(BuildTaskActivity.class);
        StandIn.await(() -> "1".equals(text(build, R.id.tvCount)));
        // the handover field opens the handover choice; with no other handover found for the piece it closes
        Session.click(build, R.id.etTaskNumber);
        UnloadNoPaperSelectActivity choice = open(UnloadNoPaperSelectActivity.class);
        // The choice screen finishes itself when the piece has no other handover. StandIn.await
        // destroys finished screens, which is what this wait checks.
        StandIn.await(choice::isDestroyed);
        backTo(build);
        // After the choice closes, the handover field shows the handover found for the piece.
        assertEquals("HD320000003300000052", text(build, R.id.etTaskNumber));
        platform(build, "X05");
        Session.click(build, R.id.btnBuildConfirm);
        UnloadScanActivity scan = open(UnloadScanActivity.class);
        Session.click(scan, R.id.btnGather);
        Session.scan("3200005030001");
        unloaded("3200005030001");
        Session.click(scan, R.id.btnPause);
        // btn0 on the pause dialog pauses the task and finishes the scan screen.
        answer(scan, "TwoButtonsDialog", R.id.btn0);
        assertTrue(scan.isFinishing());

        // Finishing the scan screen starts the unload menu again; this new instance is used for
        // the rest of the test.
        UnloadMenuActivity again = open(UnloadMenuActivity.class);
        // the other piece has a second handover: the chain stops at the paused one; the other, picked from the
        // handover field, is downloaded with its own weight, counted once, and 确认 goes on to the platform
        UnloadNoPaperStartActivity second = tap(again, "6", UnloadNoPaperStartActivity.class);
        Session.type(second, R.id.etSonBill, "3200005030002");
        Session.click(second, R.id.btnBuildConfirm);
        open(UnLoadEwbQueryActivity.class);
        BuildTaskActivity both = open(BuildTaskActivity.class);
        // The task screen shows the BuildTask_Text0 toast for a piece whose handover is already
        // paused.
        assertTrue(toasted(both.getString(R.string.BuildTask_Text0)));
        Session.click(both, R.id.etTaskNumber);
        UnloadNoPaperSelectActivity pick = open(UnloadNoPaperSelectActivity.class);
        TitlesListView handovers = (TitlesListView) pick.findViewById(R.id.lvListView);
        // getItemValOfI takes the column, then the row: the second row's second column holds the
        // other handover.
        assertEquals("HD320000003300000059", handovers.getItemValOfI(1, 1));
        assertTrue(handovers.getLv().performItemClick(null, 1, 1));
        Session.click(pick, R.id.btnBuildConfirm);
        // The choice screen finishes with a result, which returnTo delivers to the task screen
        // before bringing it back to the front.
        returnTo(both, pick);
        StandIn.await(() -> "1".equals(text(both, R.id.tvCount)));
        ListAdapter weights = ((ListView) both.findViewById(R.id.lv_listEwb)).getAdapter();
        // The first handover in the list has no volume weight of its own, while the second carries
        // the weight the screen shows.
        assertNull(((EwbsQueryResModel) weights.getItem(0)).getVolWeight());
        assertEquals(text(both, R.id.etWeight), ((EwbsQueryResModel) weights.getItem(1)).getVolWeight());
        Session.click(both, R.id.btnBuildConfirm);
        // Without a platform, confirm is refused with a toast, and the test backs out instead of
        // building the second task.
        assertTrue(toasted("请输入月台号"));
        Session.click(both, R.id.btnBack);
        // The pause list is tapped on the menu opened after the pause. Its first row, column 0, is
        // the paused handover.
        UnloadTaskPauseActivity paused = tap(again, "1", UnloadTaskPauseActivity.class);
        TitlesListView tasks = (TitlesListView) paused.findViewById(R.id.lvListView);
        assertEquals("HD320000003300000052", tasks.getItemValOfI(0, 0));
        assertTrue(tasks.getLv().performItemClick(null, 0, 0));
        Session.click(paused, R.id.btnConfirm);
        UnloadScanActivity resumed = open(UnloadScanActivity.class);
        // The resumed screen restores the counts from before the pause: one consignment and one of
        // one piece scanned.
        assertEquals("1", text(resumed, R.id.tvConsign));
        assertEquals("1/1", text(resumed, R.id.tvScan));
        Session.scan("3200005030002");
        unloaded("3200005030002");
        Session.click(resumed, R.id.btnConfirm);
        confirmLatest("163892");
        assertEquals("HD320000003300000052", text(open(UnloadResultActivity.class), R.id.load_result_text1));
        assertEquals("2", StandInServer.str(rows("unloadLists", "DOC_ID", "320000503").get(0), "UDF_02"));
    }

    /** Unload menu 2 → 断网卸车: offline scans, a manual add, sync, a void of a synced piece, then the handover and upload. */
    @Test
    public void offlineUnloadKeepsScansUntilTheHandoverIsGiven() throws Exception {
        UnloadMenuActivity menu = tap(signIn(), "2", UnloadMenuActivity.class);
        // Item 2 opens the offline unload screen, which keeps its scans in the local table under
        // scan type "25".
        UnloadOfflineActivity offline = tap(menu, "2", UnloadOfflineActivity.class);
        Session.scan("3200005050001");
        assertTrue(toasted(offline.getString(R.string.Unload_Scan_Consign_Null)));
        Session.click(offline, R.id.btnGather);
        Session.click(offline, R.id.btnQuery);
        // btnQuery opens the station list, and pick chooses site 32000000 and returns it as the
        // screen's result.
        pick(offline, open(LoadStationActivity.class), "32000000");
        Session.scan("3200005050001");
        Session.scan("3200005050002");
        Session.scan("3200005050002");
        assertTrue(toasted(offline.getString(R.string.Unload_Scan_Already)));
        // An offline scan stays local with status "3", and the server has no scan row for it yet.
        assertEquals("3", TmsLoadUnload.getInstance().findByhewbNo("3200005050001", "25").get(0).getStorageStatus());
        assertTrue(held("unloadScans").stream().noneMatch(r -> "3200005050001".equals(StandInServer.str(r, "SDOC_ID"))));
        // paused, the screen closes; the task comes back from the pause list
        Session.click(offline, R.id.btnPause);
        // btn1 on this screen's pause dialog closes it. The app starts the unload menu, and the
        // offline screen is destroyed by the time that menu is taken.
        answer(offline, "TwoButtonsDialog", R.id.btn1);
        UnloadMenuActivity again = open(UnloadMenuActivity.class);
        assertTrue(offline.isDestroyed());
        UnloadTaskPauseActivity paused = tap(again, "1", UnloadTaskPauseActivity.class);
        // The first row of the pause list is the offline task; confirming reopens the offline
        // screen with its scans.
        assertTrue(((TitlesListView) paused.findViewById(R.id.lvListView)).getLv().performItemClick(null, 0, 0));
        Session.click(paused, R.id.btnConfirm);
        UnloadOfflineActivity resumed = open(UnloadOfflineActivity.class);

        Session.click(resumed, R.id.btnAdd);
        // btnAdd asks first, and btn0 goes on to the manual add screen.
        answer(resumed, "TwoButtonsDialog", R.id.btn0);
        OfflineAddActivity add = open(OfflineAddActivity.class);
        Session.type(add, R.id.et_addSonBill, "3200005060001");
        Session.click(add, R.id.btnAdd);
        // A piece typed on the add screen gets the same local status "3" as a scanned one.
        assertEquals("3", TmsLoadUnload.getInstance().findByhewbNo("3200005060001", "25").get(0).getStorageStatus());
        add.onBackPressed();
        backTo(resumed);

        Session.click(resumed, R.id.btnSync);
        // Sync ends when no "25" row is left at status "3". Synced rows then read "0".
        StandIn.await(() -> TmsLoadUnload.getInstance().findByScanTypeAndStatus("25", "3") == null);
        assertEquals("0", TmsLoadUnload.getInstance().findByhewbNo("3200005050002", "25").get(0).getStorageStatus());
        Session.click(resumed, R.id.btnDelete);
        DelSonBillActivity voiding = open(DelSonBillActivity.class);
        Session.scan("3200005050002");
        // The void screen asks before voiding; afterwards the synced piece's local row reads "-1".
        answer(voiding, "TwoButtonsDialog", R.id.btn0);
        StandIn.await(() -> "-1".equals(TmsLoadUnload.getInstance().findByhewbNo("3200005050002", "25").get(0).getStorageStatus()));
        voiding.onBackPressed();
        backTo(resumed);

        Session.click(resumed, R.id.btnConfirm);
        // btn1 on the confirm dialog leads to the framework EditTextDialog, where the handover
        // number is typed.
        answer(resumed, "TwoButtonsDialog", R.id.btn1);
        StandIn.await(() -> resumed.getFragmentManager().findFragmentByTag("EditTextDialog") != null);
        DialogFragment handover = (DialogFragment) resumed.getFragmentManager().findFragmentByTag("EditTextDialog");
        ((TextView) handover.getView().findViewById(R.id.etContent)).setText("HD320000003300000054");
        answer(resumed, "EditTextDialog", R.id.btn1);
        UnloadResultActivity result = open(UnloadResultActivity.class);
        assertEquals("HD320000003300000054", text(result, R.id.load_result_text1));
        // one settlement weight for this handover: the total is the same
        assertEquals(text(result, R.id.load_result_text6), text(result, R.id.load_result_text8));
        // Only after the handover is given are the offline pieces uploaded: the scanned and the
        // added piece, and not the voided one.
        StandIn.await(() -> uploaded("3200005050001") && uploaded("3200005060001"));
        assertTrue(!uploaded("3200005050002"));
        // The handover typed at the end is written into the uploaded scan's CLS_ID.
        assertEquals("HD320000003300000054", StandInServer.str(rows("unloadScans", "SDOC_ID", "3200005050001").get(0), "CLS_ID"));
        assertEquals(2, rows("collects", "SDOC_ID", null).stream().filter(r -> "HD320000003300000054".equals(StandInServer.str(r, "CLS_ID"))).count());
    }

    /** Main 4 → 解封签扫描: the first seal finds the sealed handover, the others are checked off, then it is unsealed. */
    @Test
    public void unsealChecksEverySealOfTheHandover() throws Exception {
        SealMenuActivity seals = tap(signIn(), "4", SealMenuActivity.class);
        // Item 4 of the main menu opens the seal menu, whose item 2 is the paperless unseal
        // screen.
        UnloadNewSealingScanActivity unseal = tap(seals, "2", UnloadNewSealingScanActivity.class);
        Session.scan("320000055000");
        // A 12-digit code is refused with the Sealing_Scan_Sealing_Length message; the seals
        // accepted below have 13 digits.
        assertTrue(toasted(unseal.getString(R.string.Sealing_Scan_Sealing_Length)));
        Session.scan("3200000550001");
        StandIn.await(() -> ((TitlesListView) unseal.findViewById(R.id.lvEwbsListView)).getCount() == 1);
        // The first seal finds the handover. Its row shows the licence plate in column 0, and both
        // of its seals are listed.
        assertEquals("苏A50055", ((TitlesListView) unseal.findViewById(R.id.lvEwbsListView)).getItemValOfI(0, 0));
        assertEquals(2, ((android.widget.ListView) unseal.findViewById(R.id.lvSealingListView)).getCount());
        Session.scan("3200000990001");
        // A seal of another handover is refused with a toast and does not count toward the
        // handover.
        assertTrue(toasted("封签号不在列表中，请扫描正确的封签号"));
        Session.scan("3200000550002");
        // Scanning the last seal opens a one-button dialog; pressing it finishes the screen after
        // the unseal upload.
        answer(unseal, "OneButtonDialog", R.id.btn);
        StandIn.await(unseal::isFinishing);
        JsonObject row = rows("unseals", "SCAN_TYPE", "34").stream()
                .filter(r -> r.get("CMT_IDS").toString().contains("HD320000003300000055")).findFirst().get();
        assertEquals("[\"3200000550001\",\"3200000550002\"]", row.get("SEAL_NUM").toString());
        assertEquals(3, rows("handovers", "hdvrCd", "HD320000003300000055").get(0).get("hdvrStatus").getAsInt());
    }

    /** Main 6 → 单证员回单, 到件扫描: the handover's expected receipts, a scan, a repeat, and the arrival upload. */
    @Test
    public void receiptDeskArrivalUploadsTheScannedReceipt() throws Exception {
        ReceiptManageMenuActivity desk = tap(signIn(), "6", ReceiptManageMenuActivity.class);
        // Item 1 of the receipt desk opens the arrival scan, titled as checked next.
        ReceiptSendAndReachScanActivity arrival = tap(desk, "1", ReceiptSendAndReachScanActivity.class);
        assertEquals("到件扫描", title(arrival));
        Session.scan("1000320000508");
        // A receipt scanned before any handover is downloaded is refused.
        assertTrue(toasted("请先下载交接单号"));
        Session.scan("HD320000003300000057");
        // tvDisplayNum counts the receipts the handover expects, and tvScanNum counts those
        // scanned so far.
        StandIn.await(() -> "1".equals(text(arrival, R.id.tvDisplayNum)));
        assertEquals("南京分拨中心", text(arrival, R.id.tvSiteName));
        assertEquals("苏A50057", text(arrival, R.id.tvCarNo));
        assertEquals("0", text(arrival, R.id.tvScanNum));
        Session.scan("1000320000508");
        assertEquals("1", text(arrival, R.id.tvScanNum));
        Session.scan("1000320000508");
        // A second scan of the same receipt is refused, and tvScanNum stays at 1.
        assertTrue(toasted("该回单已扫描"));
        Session.click(arrival, R.id.btnUpload);
        assertTrue(toasted("上传成功"));
        JsonObject row = rows("receipts", "sdoc_id", "1000320000508").get(0);
        // The arrival upload is stored with method "reach-goods", the handover in cls_id and the
        // sending site in prev_site.
        assertEquals("reach-goods", StandInServer.str(row, "method"));
        assertEquals("HD320000003300000057", StandInServer.str(row, "cls_id"));
        assertEquals("32000000", StandInServer.str(row, "prev_site"));
        // After the upload the expected count is back to 0.
        assertEquals("0", text(arrival, R.id.tvDisplayNum));
    }

    /** Main 7 → 自提件扫描: station, scans uploaded one by one, pause and resume, a void, the day's list, then submit. */
    @Test
    public void selfPickupScansPausesVoidsAndSubmits() throws Exception {
        SpecialMeunActivity pickup = tap(signIn(), "7", SpecialMeunActivity.class);
        SpecialSendScanActivity scan = tap(pickup, "0", SpecialSendScanActivity.class);
        Session.scan("3300005100001");
        // A scan before a station is chosen is refused.
        assertTrue(toasted("请先选择站点"));
        Session.click(scan, R.id.bt_load);
        pick(scan, open(LoadStationActivity.class), "33010002");
        assertEquals("杭州滨江网点", text(scan, R.id.et_nextStation));
        Session.scan("3300005100001");
        // Each scan is uploaded as soon as it is made; no submit is needed for the server to hold
        // it.
        assertTrue(toasted("上传成功"));
        JsonObject sent = rows("specialSends", "SDOC_ID", "3300005100001").get(0);
        assertEquals("33010002", StandInServer.str(sent, "NEXT_SITE"));
        assertEquals("0", StandInServer.str(sent, "DEL_TYP"));
        assertEquals("1", text(scan, R.id.tv_scanNum));
        // One scanned of the two shown for the station's task.
        assertEquals("2", text(scan, R.id.tv_displayNum));
        Session.click(scan, R.id.bt_bottonleft);
        // bt_bottonleft with btn1 pauses the task and leaves the scan screen; the special menu is
        // opened next.
        answer(scan, "TwoButtonsDialog", R.id.btn1);

        SpecialTaskPause paused = tap(open(SpecialMeunActivity.class), "1", SpecialTaskPause.class);
        TitlesListView tasks = (TitlesListView) paused.findViewById(R.id.lvListView);
        // Column 1 of the first row holds the station code the task was paused with.
        assertEquals("33010002", tasks.getItemValOfI(1, 0));
        assertTrue(tasks.getLv().performItemClick(null, 0, 0));
        Session.click(paused, R.id.btnConfirm);
        SpecialSendScanActivity resumed = open(SpecialSendScanActivity.class);
        assertEquals("杭州滨江网点", text(resumed, R.id.et_nextStation));
        // The resumed screen shows the same station and scan count as before the pause.
        assertEquals("1", text(resumed, R.id.tv_scanNum));

        Session.click(resumed, R.id.bt_delete);
        DeleteDataActivity voiding = open(DeleteDataActivity.class);
        Session.scan("3300005100001");
        // The void screen asks before voiding. The toast reports success, and the server row read
        // earlier reads voided "1".
        answer(voiding, "TwoButtonsDialog", R.id.btn0);
        assertTrue(toasted("删除成功"));
        assertEquals("1", StandInServer.str(sent, "voided"));
        Session.click(voiding, R.id.bt_bottonleft);
        // bt_bottonleft finishes the void screen, and returnTo passes its result to the resumed
        // scan screen.
        returnTo(resumed, voiding);

        Session.scan("3300005100002");
        StandIn.await(() -> TmsScanData.getByBill("3300005100002", Actions.SPECIALSCAN) != null
                && "1".equals(TmsScanData.getByBill("3300005100002", Actions.SPECIALSCAN).getBooleanSubmit()));
        rightButton(resumed);
        // The right action-bar button opens the day's list, with one row per scan of the day,
        // voided one included.
        TitlesListView today = (TitlesListView) open(QueryActivity.class).findViewById(R.id.lv_list);
        assertEquals(2, today.getCount());
        assertEquals("杭州滨江网点", today.getItemValOfI(1, 0));
        // every scan went up as it was made, so submitting (past the unscanned piece's warning) only closes the task
        Session.click(resumed, R.id.bt_bottonRight);
        // btn0 passes the warning. The special menu is started again, and the local row's status
        // reads "2".
        answer(resumed, "TwoButtonsDialog", R.id.btn0);
        assertNotNull(open(SpecialMeunActivity.class));
        assertEquals("2", TmsScanData.getByBill("3300005100002", Actions.SPECIALSCAN).getStorageStatus());
        // Of this bill's server rows, only the second piece is left unvoided.
        assertEquals(1, rows("specialSends", "DOC_ID", "330000510").stream().filter(r -> !"1".equals(StandInServer.str(r, "voided"))).count());
    }

    /** Main 10 → 异常库区: a piece and a headless item in, one cancelled (撤销), the move uploaded, then the piece out. */
    @Test
    public void abnormalAreaTakesPiecesInAndOut() throws Exception {
        AbnormalMenuActivity area = tap(signIn(), "10", AbnormalMenuActivity.class);
        AbnormalLoadScanActivity in = tap(area, "0", AbnormalLoadScanActivity.class);
        // The spinners fill from the server; a count above 1 means more than the first entry has
        // arrived.
        StandIn.await(() -> ((Spinner) in.findViewById(R.id.spn_goods_type)).getCount() > 1);
        Session.scan("3300005110001");
        // A scan before both spinners are chosen is refused with a toast.
        assertTrue(toasted("请先将上方选择完整再点击查询!"));
        Session.choose(in, R.id.spn_abnormal_location, "分拨");
        // Choosing the location fills the area code from the abnormal sites downloaded at sign-in.
        assertEquals("YC3300001", text(in, R.id.tv_abnormal_area));
        Session.choose(in, R.id.spn_goods_type, "破损件");
        Session.scan("3300005110001");
        // tvCalcWeight reads "count/settlement weight". The first piece brings 1/8.00.
        StandIn.await(() -> text(in, R.id.tvCalcWeight).equals("扫描件数/结算重量：1/8.00"));
        Session.type(in, R.id.et_sonBill, "w330000000051");
        Session.click(in, R.id.btn_sonBill_query);
        // The headless item raises the count to 2 without adding weight.
        assertEquals("扫描件数/结算重量：2/8.00", text(in, R.id.tvCalcWeight));
        Session.type(in, R.id.et_sonBill, "w330000000052");
        Session.click(in, R.id.btn_sonBill_query);
        Session.click(in, R.id.btn_cancel);
        AbnormalDelActivity cancel = open(AbnormalDelActivity.class);
        Session.scan("w330000000052");
        // The second headless item is cancelled on the delete screen. After returnTo, the counter
        // is back to 2/8.00.
        Session.click(cancel, R.id.btnConfirm);
        returnTo(in, cancel);
        StandIn.await(() -> text(in, R.id.tvCalcWeight).equals("扫描件数/结算重量：2/8.00"));
        Session.click(in, R.id.btnConfirm);
        // The move is uploaded and reported by toast. The counter below returns to 0/0.00, so the
        // screen starts a new batch.
        assertTrue(toasted("信息上传成功"));
        JsonObject moved = rows("abnormalAreaScans", "SDOC_ID", "3300005110001").get(0);
        assertEquals("1", StandInServer.str(moved, "UDF_01"));
        // UDF_01, UDF_02 and CMT_ID are the values stored for this move-in; they are not explained
        // here.
        assertEquals("01", StandInServer.str(moved, "UDF_02"));
        assertEquals("01", StandInServer.str(moved, "CMT_ID"));
        assertEquals(1, rows("abnormalAreaScans", "OBJ_ID", "w330000000051").size());
        // The cancelled headless item never reaches the server.
        assertTrue(rows("abnormalAreaScans", "OBJ_ID", "w330000000052").isEmpty());
        assertEquals("扫描件数/结算重量：0/0.00", text(in, R.id.tvCalcWeight));

        // The area menu is tapped directly again: tap performs the click on it while it sits
        // beneath the move-in screen.
        AbnormalUnloadScanActivity out = tap(area, "1", AbnormalUnloadScanActivity.class);
        StandIn.await(() -> ((Spinner) out.findViewById(R.id.spn_goods_type)).getCount() > 1);
        Session.choose(out, R.id.spn_abnormal_location, "分拨");
        Session.choose(out, R.id.spn_goods_type, "破损件");
        assertTrue(out.findViewById(R.id.et_sonBill).requestFocus());
        Session.scan("3300005110001");
        // The wait needs both the counter update and the piece field cleared, so the scan has been
        // handled before confirm.
        StandIn.await(() -> text(out, R.id.tvCalcWeight).startsWith("扫描件数/结算重量：1/") && text(out, R.id.et_sonBill).isEmpty());
        Session.click(out, R.id.btnConfirm);
        StandIn.await(() -> rows("abnormalAreaScans", "SDOC_ID", "3300005110001").size() == 2);
        // The move-out is the second server row for the piece, marked UDF_01 "2" and carrying the
        // site in UDF_05.
        JsonObject left = rows("abnormalAreaScans", "SDOC_ID", "3300005110001").get(1);
        assertEquals("2", StandInServer.str(left, "UDF_01"));
        assertEquals("33010002", StandInServer.str(left, "UDF_05"));
    }

    /** 异常库区 入库 at a link whose area is not maintained: a headless item is refused and the screen stays. */
    @Test
    public void abnormalAreaRefusesAHeadlessItemWithoutAnArea() throws Exception {
        JsonObject area = rows("abnormalsites", "crgAreaCd", "YC3300002").get(0);
        // The area row is taken out of the server before sign-in, so the base data downloaded at
        // sign-in lacks it. finally puts it back for later tests.
        StandIn.server().store().remove("abnormalsites", area);
        try {
            AbnormalMenuActivity menu = tap(signIn(), "10", AbnormalMenuActivity.class);
            AbnormalLoadScanActivity in = tap(menu, "0", AbnormalLoadScanActivity.class);
            StandIn.await(() -> ((Spinner) in.findViewById(R.id.spn_goods_type)).getCount() > 1);
            Session.choose(in, R.id.spn_abnormal_location, "网点");
            // With no area for this location, the area field stays empty.
            assertEquals("", text(in, R.id.tv_abnormal_area));
            Session.choose(in, R.id.spn_goods_type, "破损件");
            Session.type(in, R.id.et_sonBill, "w330000000053");
            Session.click(in, R.id.btn_sonBill_query);
            // The headless item is refused with a toast, and the counter stays at 0/0.00.
            assertTrue(toasted("数据出现问题！请联系开发人员"));
            assertEquals("扫描件数/结算重量：0/0.00", text(in, R.id.tvCalcWeight));
        } finally {
            StandIn.server().store().add("abnormalsites", area);
        }
    }

    /************************************ helpers ************************************/

    /**
     * Session.signIn(), then waits for the base-data download that the main menu starts in the background on
     * creation: while it runs, the bill rules and sites are deleted and written again (scans would be refused).
     */
    static MainMenuActivity signIn() throws Exception {
        MainMenuActivity main = Session.signIn();
        // Waits at most 100 rounds for the download to start; each round runs StandIn.await and
        // sleeps 5 ms, at least 500 ms in all. If the flag never turns true, the next wait returns
        // at once.
        for (int i = 0; i < 100 && !Common.isDownLoad; i++) {
            StandIn.await(() -> true);
            Thread.sleep(5);
        }
        // The download has started; this waits until it has finished, so the bill rules and sites
        // are complete again.
        StandIn.await(() -> !Common.isDownLoad);
        return main;
    }

    /** Taps the menu item with this id and returns the screen it opens. */
    static <T extends Activity> T tap(Activity menu, String id, Class<T> screen) {
        GridView grid = (GridView) menu.findViewById(R.id.gvMenu);
        // Items are matched by MenuItem.getId, not position, so a menu's order can change without
        // breaking the tests. An id that is not found fails with its value.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (id.equals(((MenuItem) grid.getAdapter().getItem(i)).getId())) {
                // performItemClick returns true only when an item-click listener handled the tap.
                assertTrue(grid.performItemClick(null, i, i));
                return open(screen);
            }
        }
        throw new AssertionError("no menu item " + id);
    }

    /** The text of the screen's action-bar title. */
    static String title(Activity screen) {
        // The title lives in the action bar's custom view, not in the standard title.
        return ((TextView) screen.getActionBar().getCustomView().findViewById(R.id.tvActionBarTitle)).getText().toString();
    }

    /** Taps the action bar's right button. */
    static void rightButton(Activity screen) {
        assertTrue(screen.getActionBar().getCustomView().findViewById(R.id.btnActionBarRight).performClick());
        // Lets work started by the tap, such as an upload, run before the caller checks its
        // outcome.
        StandIn.await(() -> true);
    }

    /** Whether a toast with this text was shown (waiting a while for work in flight). */
    static boolean toasted(String text) {
        // Polls up to 300 rounds with 10 ms sleeps, at least 3 s, for asynchronous work to show
        // its toast. Any toast with this text shown earlier in the test also matches.
        for (int i = 0; i < 300 && !ShadowToast.showedToast(text); i++) {
            StandIn.await(() -> true);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt is wrapped in an unchecked exception, so callers need not declare
                // it.
                throw new IllegalStateException(e);
            }
        }
        return ShadowToast.showedToast(text);
    }

    /** Clicks a button (R.id.btn0 = which 10, R.id.btn1 = which 11) of the screen's framework dialog with this tag. */
    static void answer(Activity screen, String tag, int button) {
        // The dialog is looked up in the framework fragment manager, not the support one, and
        // waited for because it can appear after background work.
        StandIn.await(() -> screen.getFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
        // A fragment with its own view is searched there; otherwise the search runs in the dialog
        // window's decor view.
        View root = dialog.getView() != null ? dialog.getView() : dialog.getDialog().getWindow().getDecorView();
        assertTrue(root.findViewById(button).performClick());
        // Runs work started by the button before the caller goes on.
        StandIn.await(() -> true);
    }

    /** The latest plain dialog (DialogUtils), with text typed into its field when given, and its left button clicked. */
    static String confirmLatest(String typed) {
        // ShadowDialog.getLatestDialog gives the most recently shown dialog, so this must be
        // called right after the action that opens it.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        // The message is taken from tv_content when present, else from tv_msg.
        String text = d.findViewById(R.id.tv_content) != null ? ((TextView) d.findViewById(R.id.tv_content)).getText().toString()
                : ((TextView) d.findViewById(R.id.tv_msg)).getText().toString();
        // With null, the password field is left alone and only the left button is pressed.
        if (typed != null) {
            ((TextView) d.findViewById(R.id.et_password)).setText(typed);
        }
        assertTrue(d.findViewById(R.id.btn_left).performClick());
        StandIn.await(() -> true);
        return text;
    }

    /**
     * Returns every row of a server table. Checked exceptions from the store are wrapped, so the
     * stream-based lambdas in the tests can call this.
     */
    static List<JsonObject> held(String table) {
        try {
            return StandIn.server().store().all(table);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Rows of a server table whose field equals value (all rows when value is null). */
    static List<JsonObject> rows(String table, String field, String value) {
        // Linear filter over the table. A null value keeps every row, and a field missing from a
        // row fails to match any non-null value, as StandInServer.str compares.
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : held(table)) {
            if (value == null || value.equals(StandInServer.str(r, field))) {
                found.add(r);
            }
        }
        return found;
    }

    /** Waits until the app has the piece uploaded (status 0 in its unload rows), and checks the server holds it. */
    static void unloaded(String hewbNo) {
        // Waits until the piece has a local row under scan type "22" whose first row reads status
        // "0". Only then is the server checked.
        StandIn.await(() -> TmsLoadUnload.getInstance().findByhewbNo(hewbNo, "22") != null
                && "0".equals(TmsLoadUnload.getInstance().findByhewbNo(hewbNo, "22").get(0).getStorageStatus()));
        assertTrue(uploaded(hewbNo));
    }

    /** Whether the server holds a live (not voided) unload scan of this piece. */
    static boolean uploaded(String hewbNo) {
        // A row whose voided field is "1" is left out; a row without the field counts as live.
        return rows("unloadScans", "SDOC_ID", hewbNo).stream().anyMatch(r -> !"1".equals(StandInServer.str(r, "voided")));
    }

    /** Screens of the test in the foreground: they take the scanner's broadcasts (registered while resumed). */
    static final Set<Activity> FRONT = Collections.newSetFromMap(new WeakHashMap<>());

    /** The app starts this screen; the screens under it go to the background (paused), as on a device. */
    static <T extends Activity> T open(Class<T> screen) {
        // The await first lets the last action settle and destroys finished screens, so
        // toBackground then skips them.
        StandIn.await(() -> true);
        // Screens in front are paused before the new one is taken, so only the new screen receives
        // the scanner's broadcasts.
        toBackground();
        // Session.next returns the next started screen of this class; it fails if the app started
        // another one first.
        T opened = Session.next(screen);
        FRONT.add(opened);
        return opened;
    }

    /** The screens above this one have closed: it comes back to the front (onResume). */
    static void backTo(Activity screen) {
        toBackground();
        // onResume is called directly because Robolectric does not bring a screen back on its own
        // when the one above finishes.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        FRONT.add(screen);
        StandIn.await(() -> true);
    }

    /** Pauses the screens in front (finished screens are destroyed by StandIn.await). */
    private static void toBackground() {
        // Iterates over a copy because entries are removed from FRONT inside the loop. Destroyed
        // screens are not paused but are still removed.
        for (Activity a : new ArrayList<>(FRONT)) {
            if (!a.isDestroyed()) {
                InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
            }
            FRONT.remove(a);
        }
    }

    /** A screen started for a result has finished: its result goes to the caller, which comes back to the front. */
    static void returnTo(Activity caller, Activity finished) {
        // The finished screen must already be finishing, or there would be no result to deliver.
        assertTrue(finished.isFinishing());
        // The caller receives the result code and data the finished screen set, through its
        // onActivityResult. The finished screen's intent identifies the request.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        backTo(caller);
    }

    /** Picks the row of this site code on the station screen and hands its result back to the caller. */
    static void pick(Activity caller, LoadStationActivity stations, String siteCode) {
        // Column 0 of each row holds the site code. The first matching row is clicked, and its
        // result is handed back at once.
        TitlesListView list = (TitlesListView) stations.findViewById(R.id.lv_listview);
        for (int i = 0; i < list.getCount(); i++) {
            if (siteCode.equals(list.getItemValOfI(0, i))) {
                assertTrue(list.getLv().performItemClick(null, i, i));
                returnTo(caller, stations);
                return;
            }
        }
        throw new AssertionError("no station " + siteCode);
    }

    /** Queries the site's unload platforms on a task screen, then picks one. */
    static void platform(Activity build, String platform) {
        Session.click(build, R.id.btnPlatformQuery);
        // The platform field is enabled only after the query answers, so typing earlier would be
        // lost or refused.
        StandIn.await(() -> build.findViewById(R.id.etPlatform).isEnabled());
        Session.type(build, R.id.etPlatform, platform);
    }

    /**
     * Returns the text of a TextView (or EditText) on the screen, read at the moment of the call.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns a resizable ArrayList, unlike the fixed-size list of Arrays.asList.
     */
    static ArrayList<String> list(String... items) {
        return new ArrayList<>(java.util.Arrays.asList(items));
    }

    /** The message of the latest plain dialog (DialogUtils), left open. */
    static String dialogText() {
        // Lets the dialog appear before reading. The message is taken from tv_msg first, then
        // tv_content, the reverse of the order confirmLatest uses.
        StandIn.await(() -> true);
        Dialog d = ShadowDialog.getLatestDialog();
        TextView msg = d.findViewById(R.id.tv_msg) != null ? (TextView) d.findViewById(R.id.tv_msg) : (TextView) d.findViewById(R.id.tv_content);
        return msg.getText().toString();
    }
}
