/*
 * Robolectric tests that drive the load screens end to end: each picks a load menu entry, builds
 * or resumes a task on a platform, scans piece codes on LoadSonBillActivity and then checks the
 * dialog text, toasts, local rows in the load table and records kept under "loadScans" in the
 * server store. The tests share the TmsLoadUnload table, so it is emptied before each one. Steps
 * run in screen order: menu, task build, scan screen, and for voids the delete screen.
 */
package com.selderix.yunda_express;

import com.selderix.corelib.R;
import com.selderix.yunda_express.activity.business.DelSonBillActivity;
import com.selderix.yunda_express.activity.business.load.LoadNoPaperStartActivity;
import com.selderix.yunda_express.activity.business.load.LoadSonBillActivity;
import com.selderix.yunda_express.activity.business.load.LoadTaskPauseActivity;
import com.selderix.yunda_express.activity.business.unload.BuildTaskActivity;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import standin.StandInServer;

import static com.selderix.yunda_express.LoadJobsTest.click;
import static com.selderix.yunda_express.LoadJobsTest.fragmentButton;
import static com.selderix.yunda_express.LoadJobsTest.go;
import static com.selderix.yunda_express.LoadJobsTest.loadMenu;
import static com.selderix.yunda_express.LoadJobsTest.menu;
import static com.selderix.yunda_express.LoadJobsTest.pickTask;
import static com.selderix.yunda_express.LoadJobsTest.row;
import static com.selderix.yunda_express.LoadJobsTest.scan;
import static com.selderix.yunda_express.LoadJobsTest.store;
import static com.selderix.yunda_express.LoadJobsTest.takePlatform;
import static com.selderix.yunda_express.LoadJobsTest.text;
import static com.selderix.yunda_express.LoadJobsTest.uploaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules the load jobs rest on: pieces against the next site or route, handover state, pause and void limits. */
@RunWith(RobolectricTestRunner.class)
public class LoadRulesTest {

    @Before
    public void noTasksKept() {
        // Without this, tasks kept by one test, such as the ten made in the pause test, would
        // still be on the device and count toward another test's limits.
        TmsLoadUnload.getInstance().deleteAll();
    }


    /** Quick load of a handover up to its scan screen */
    private static LoadSonBillActivity quickLoad(String hdvrCd, String platform) throws Exception {
        menu(loadMenu(), "9");
        BuildTaskActivity build = go(BuildTaskActivity.class);
        Session.scan(hdvrCd);
        takePlatform(build, platform);
        return go(LoadSonBillActivity.class);
    }

    /**
     * Looks the dialog up by fragment tag and reads its tvContent view; if no dialog with that tag
     * is showing, the lookup gives null and the call fails instead of returning text.
     */
    private static String dialogText(LoadSonBillActivity screen, String tag) {
        android.app.DialogFragment dialog = (android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
        return ((android.widget.TextView) dialog.getDialog().findViewById(R.id.tvContent)).getText().toString();
    }

    @Test
    public void outletLoadTakesOnlyPiecesForTheOutlet() throws Exception {
        LoadSonBillActivity load = quickLoad("HD330000003301000101", "Z05");
        // a piece for another outlet: the wrong-sort warning, and cancel keeps it off
        scan(load, "3200002020001");
        assertEquals("该件疑似错分错发，确定继续吗？", dialogText(load, "TwoButtonsDialog"));
        fragmentButton(load, "TwoButtonsDialog", R.id.btn0);
        // No scan-type "23" row may exist for the refused piece.
        assertNull(row("3200002020001", "23"));
        // a piece for this outlet goes on; the second scan of it is refused
        scan(load, "3200002040001");
        uploaded("3200002040001");
        scan(load, "3200002040001");
        StandIn.await(() -> ShadowToast.showedToast("该子单已扫描"));
    }

    @Test
    public void centreLoadFollowsTheRoute() throws Exception {
        menu(loadMenu(), "9");
        BuildTaskActivity build = go(BuildTaskActivity.class);
        // no handover number yet
        click(build, com.selderix.yunda_express.R.id.btnDown);
        StandIn.await(() -> ShadowToast.showedToast("请输入交接单号"));
        Session.scan("HD330000003200000007");
        takePlatform(build, "Z07");
        LoadSonBillActivity load = go(LoadSonBillActivity.class);
        // its route goes from here to an outlet, not to the next distribution centre
        scan(load, "3200002020001");
        assertEquals("该件疑似错分错发，确定继续吗？", dialogText(load, "TwoButtonsDialog"));
        fragmentButton(load, "TwoButtonsDialog", R.id.btn0);
        assertNull(row("3200002020001", "23"));
        // Checks both sides: no local row and no record on the server store.
        assertNull(store().find("loadScans", "SDOC_ID", "3200002020001"));
    }

    @Test
    public void sealedHandoverRefusesLoading() throws Exception {
        menu(loadMenu(), "7");
        go(LoadNoPaperStartActivity.class);
        Session.scan("HD330000003200000006");
        takePlatform(go(BuildTaskActivity.class), "Z10");
        LoadSonBillActivity load = go(LoadSonBillActivity.class);
        scan(load, "3300001090001");
        // Here the dialog has a single button, so loading cannot go on.
        assertEquals("交接单已封车，不允许装车，有疑问联系操作部！", dialogText(load, "OneButtonDialog"));
        // The piece still gets a local row, but with storage status "-1", and nothing reaches the
        // server store.
        assertEquals("-1", row("3300001090001", "23").getStorageStatus());
        assertNull(store().find("loadScans", "SDOC_ID", "3300001090001"));
    }

    @Test
    public void pauseIsRefusedOnceElevenTasksAreKept() throws Exception {
        // the device keeps ten load tasks, the one resumed now among them
        for (int i = 0; i < 10; i++) {
            // "HD33000000320000099" plus i gives HD330000003200000990 to HD330000003200000999, so
            // exactly ten tasks, the first of which is resumed below.
            keptTask("HD33000000320000099" + i);
        }
        menu(loadMenu(), "1");
        pickTask(go(LoadTaskPauseActivity.class), "HD330000003200000990");
        LoadSonBillActivity load = go(LoadSonBillActivity.class);
        click(load, com.selderix.yunda_express.R.id.btnSave);
        assertEquals(load.getString(com.selderix.yunda_express.R.string.Pause_Data_Confirm), dialogText(load, "TwoButtonsDialog"));
        // With ten tasks kept, confirming with btn1 is accepted.
        fragmentButton(load, "TwoButtonsDialog", R.id.btn1);
        // An eleventh kept task is added, so the next save must be refused with the limit toast.
        keptTask("HD330000003200000980");
        click(load, com.selderix.yunda_express.R.id.btnSave);
        StandIn.await(() -> ShadowToast.showedToast("已超出暂存限制，请提交任务！"));
    }

    /** A load task kept on the device with one scanned piece */
    private static void keptTask(String hdvrCd) {
        // Each kept task has one scan-type "23" row with storage status "0", one piece and one
        // piece out of stock, going from site 33000000 to 32000000.
        LoadUnloadDbModel m = new LoadUnloadDbModel();
        m.setEwbsListNo(hdvrCd);
        m.setEwbNo("330000108");
        m.setHewbNo("3300001080001");
        m.setScanType("23");
        m.setStorageStatus("0");
        m.setRemark3("1");
        m.setPiece("1");
        m.setOutStockPiece("1");
        m.setSiteCode("33000000");
        m.setNextSiteCode("32000000");
        m.setNextSiteName("南京分拨中心");
        m.setScanTime(DateUtil.getFormatNowTime());
        TmsLoadUnload.getInstance().insert(m);
    }

    @Test
    public void voidIsSentToTheServerWithinFourHours() throws Exception {
        LoadSonBillActivity load = quickLoad("HD330000003200000008", "Z09");
        scan(load, "3300001030001");
        uploaded("3300001030001");
        scan(load, "3300001030002");
        uploaded("3300001030002");
        click(load, com.selderix.yunda_express.R.id.btnDelete);
        DelSonBillActivity del = go(DelSonBillActivity.class);
        Session.scan("3300001030001");
        fragmentButton(del, "TwoButtonsDialog", R.id.btn0);
        // A successful void marks the server record with voided "1" and sets the local row's
        // storage status to "-1".
        assertEquals("1", StandInServer.str(store().find("loadScans", "SDOC_ID", "3300001030001"), "voided"));
        assertEquals("-1", row("3300001030001", "23").getStorageStatus());
        // a scan more than four hours old can no longer be voided
        String fiveHoursAgo = DateUtil.getDateTime(new Date(System.currentTimeMillis() - 5 * 3600 * 1000L));
        // The scan time is rewritten straight in the database, since the void screen judges age
        // only from the stored scanTime.
        YUNDAApplication.database.execSQL("update tmsLoadUnload set scanTime = ? where hewbNo = ?", new String[]{fiveHoursAgo, "3300001030002"});
        Session.scan("3300001030002");
        StandIn.await(() -> ShadowToast.showedToast("该子单扫描已超4小时，不支持撤销！"));
        assertNull(StandInServer.str(store().find("loadScans", "SDOC_ID", "3300001030002"), "voided"));
        // The piece count on the void screen still reads 1 of 1, so the refused scan changed
        // nothing.
        assertEquals(del.getString(com.selderix.yunda_express.R.string.Void_Piece, 1, 1), text(del, com.selderix.yunda_express.R.id.tvPiece));
        // with every piece of the task's waybill voided, its pieces stay on the task as unscanned
        YUNDAApplication.database.execSQL("update tmsLoadUnload set scanTime = ? where hewbNo = ?", new String[]{DateUtil.getFormatNowTime(), "3300001030002"});
        Session.scan("3300001030002");
        fragmentButton(del, "TwoButtonsDialog", R.id.btn0);
        // The local row is read only after the progress indicator hides, once the void has
        // finished.
        StandIn.await(() -> !del.isProgressShowing());
        assertEquals("-1", row("3300001030002", "23").getStorageStatus());
    }
}
