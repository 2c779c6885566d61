/*
 * Robolectric tests that drive the stock count, problem parcel and local query screens through
 * helpers statically imported from ClearJobsTest, plus Session and StandIn. They check three
 * things: what each screen says, what rows the server side records (read through rows and
 * StandInServer.str), and what the device tables TmsClearStore and TmsClearStoreScan hold. Each
 * test signs in first and walks the menus by entry id before it acts on a screen. Calls such as
 * settle and StandIn.await sit between an action and the assertions on its outcome.
 */
package com.selderix.yunda_express;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.selderix.yunda_express.activity.MainMenuActivity;
import com.selderix.yunda_express.activity.additionalTools.questionpiece.TakePictureActivity;
import com.selderix.yunda_express.activity.business.clearance.BuildCleanStoreActivity;
import com.selderix.yunda_express.activity.business.clearance.BuildCleanStoreDiffActivity;
import com.selderix.yunda_express.activity.business.clearance.BuildCleanStoreMenuActivity;
import com.selderix.yunda_express.activity.business.clearance.BuildCleanStorePauseActivity;
import com.selderix.yunda_express.activity.business.clearance.CleanStoreDiffListActivity;
import com.selderix.yunda_express.activity.business.clearance.CleanStoreListActivity;
import com.selderix.yunda_express.activity.business.problem.ProblemQueryActivity;
import com.selderix.yunda_express.activity.business.problem.ProblemRegisterActivity;
import com.selderix.yunda_express.activity.business.problem.ProblemRepairActivity;
import com.selderix.yunda_express.activity.business.query.LocalSearchActivity;
import com.selderix.yunda_express.activity.business.query.QueryMenuActivity;
import com.selderix.yunda_express.db.dbhelper.TmsClearStore;
import com.selderix.yunda_express.db.dbhelper.TmsClearStoreScan;
import com.selderix.yunda_express.db.dbhelper.TmsProblemType;
import com.selderix.yunda_express.model.problem.ProblemTypeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;

import static com.selderix.yunda_express.ClearJobsTest.answer;
import static com.selderix.yunda_express.ClearJobsTest.back;
import static com.selderix.yunda_express.ClearJobsTest.close;
import static com.selderix.yunda_express.ClearJobsTest.docRow;
import static com.selderix.yunda_express.ClearJobsTest.open;
import static com.selderix.yunda_express.ClearJobsTest.openBuild;
import static com.selderix.yunda_express.ClearJobsTest.openProblem;
import static com.selderix.yunda_express.ClearJobsTest.openTask;
import static com.selderix.yunda_express.ClearJobsTest.positionOf;
import static com.selderix.yunda_express.ClearJobsTest.row;
import static com.selderix.yunda_express.ClearJobsTest.rows;
import static com.selderix.yunda_express.ClearJobsTest.said;
import static com.selderix.yunda_express.ClearJobsTest.scanIn;
import static com.selderix.yunda_express.ClearJobsTest.settle;
import static com.selderix.yunda_express.ClearJobsTest.shoot;
import static com.selderix.yunda_express.ClearJobsTest.tap;
import static com.selderix.yunda_express.ClearJobsTest.tapRow;
import static com.selderix.yunda_express.ClearJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the stock count, problem parcel and query jobs rest on: what the screens refuse, what a
 * bill the server doesn't know gets, and what pausing, submitting and repeated lookups leave behind.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearRulesTest {

    /**
     * A barcode the server has no data for is refused in three places. The register screen reports
     * no data and refuses the choose button until a check succeeds, the repair screen refuses
     * upload before the bill is checked, and the count list reports no data. The same list then
     * refuses a repeated piece and a bare waybill number.
     */
    @Test
    public void billTheServerDoesNotKnowIsNotVerified() throws Exception {
        MainMenuActivity main = Session.signIn();
        ProblemRegisterActivity register = openProblem(main, "0", ProblemRegisterActivity.class);
        Session.type(register, R.id.et_barcode, "330000599");
        Session.click(register, R.id.btn_check);
        settle(register);
        assertTrue(said(register.getString(R.string.Download_Data_Null)));
        Session.click(register, R.id.btn_choose);
        assertTrue(said("请先点击问题件\"验单\"按钮"));
        close(register);

        ProblemRepairActivity repair = openProblem(main, "2", ProblemRepairActivity.class);
        scanIn(repair, "3300005990001");
        Session.click(repair, R.id.btnUpload);
        assertTrue(said("请先校验单号"));
        close(repair);

        CleanStoreListActivity list = openTask(openBuild(main), "QC20240601005", CleanStoreListActivity.class);
        scanIn(list, "3300005990001");
        assertTrue(said(list.getString(R.string.Download_Data_Null)));
        // The lookup is keyed by task id, piece and the scan type value "33"; null shows that the
        // refused piece left no device row for this task.
        assertNull(TmsClearStoreScan.getInstance().queryByPrgeId("QC20240601005", "3300005990001", "33"));
        // The first of these two identical scans is a known piece and is accepted; only the second
        // brings the duplicate message.
        scanIn(list, "3300005410002");
        scanIn(list, "3300005410002");
        assertTrue(said("运单已扫描,请勿重复操作"));
        // This is the waybill number without the four-digit piece suffix that the codes above
        // carry, and the list answers with a request for a sub-bill number.
        scanIn(list, "330000541");
        assertTrue(said("请扫描子单号!"));
    }

    /**
     * Each screen has its own guard message, and the build screen is tried in several states. It
     * gets no area number, an area number matching the current site, a build without a name, and
     * next without a chosen task. Commit is pressed with nothing scanned, and the check, query and
     * search buttons are pressed with an empty barcode field.
     */
    @Test
    public void emptyOrRefusedInputGetsItsMessage() throws Exception {
        MainMenuActivity main = Session.signIn();
        BuildCleanStoreMenuActivity menu = tap(main, "9", BuildCleanStoreMenuActivity.class);
        BuildCleanStoreActivity build = tap(menu, "2", BuildCleanStoreActivity.class);
        Session.click(build, R.id.btn_build);
        assertTrue(said("请输入货区编号"));
        // The field is focused before its text is set; setting C01 alone, with no button pressed,
        // is what leads to the current-site message asserted below.
        EditText number = (EditText) build.findViewById(R.id.et_area_number);
        number.requestFocus();
        number.setText("C01");
        StandIn.await(() -> true);
        assertTrue(said("不能选择当前站点!"));
        Session.click(build, R.id.btn_build);
        assertTrue(said("请输入货区名称"));
        // Next is pressed only after the task download has settled, so the message comes from
        // having no task chosen.
        Session.click(build, R.id.btn_download);
        settle(build);
        Session.click(build, R.id.btn_next);
        assertTrue(said("请选择清仓任务编号"));
        close(build);

        // The menu screen stays open underneath, so the same menu object opens the difference
        // count screen once the build screen is closed.
        BuildCleanStoreDiffActivity diffs = tap(menu, "1", BuildCleanStoreDiffActivity.class);
        CleanStoreDiffListActivity list = openTask(diffs, "CY20240602002", CleanStoreDiffListActivity.class);
        Session.click(list, R.id.btn_commit);
        assertTrue(said("请先扫描"));
        close(list);
        close(diffs);

        ProblemRegisterActivity register = openProblem(main, "0", ProblemRegisterActivity.class);
        Session.click(register, R.id.btn_check);
        assertTrue(said("单号不能为空"));
        close(register);
        ProblemQueryActivity query = openProblem(main, "1", ProblemQueryActivity.class);
        Session.click(query, R.id.btn_query);
        assertTrue(said(query.getString(R.string.sonBillNull)));
        close(query);
        LocalSearchActivity search = tap(tap(main, "11", QueryMenuActivity.class), "1", LocalSearchActivity.class);
        Session.click(search, R.id.localSearch_btn_search);
        assertTrue(said(search.getString(R.string.querySonbillEmpty)));
    }

    /**
     * Commit on a count task with no scans is confirmed with btn0 of the two-button dialog, and
     * the list then finishes. The server records a submit with scanned "0" by Session.USER and
     * updates the task's prgeTyp. It holds no clearance scans for the task, and the device keeps
     * no TmsClearStore row for it.
     */
    @Test
    public void countTaskWithNothingScannedIsSubmittedAsSuch() throws Exception {
        CleanStoreListActivity list = openTask(openBuild(Session.signIn()), "QC20240601004", CleanStoreListActivity.class);
        Session.click(list, R.id.btn_commit);
        answer(list, "TwoButtonsDialog", R.id.btn0);
        StandIn.await(list::isFinishing);
        // get(0) reads only the first submit row for the task.
        assertEquals("0", StandInServer.str(rows("clearSubmits", "prgeId", "QC20240601004").get(0), "scanned"));
        assertEquals(Session.USER, StandInServer.str(rows("clearSubmits", "prgeId", "QC20240601004").get(0), "scanMan"));
        assertEquals("已清仓", StandInServer.str(rows("cleartasks", "docId", "QC20240601004").get(0), "prgeTyp"));
        assertTrue(rows("clearanceScans", "CLS_ID", "QC20240601004").isEmpty());
        assertNull(TmsClearStore.getInstance().queryByDocId("QC20240601004"));
    }

    /**
     * A count task left with back and a difference task paused through the dialog both survive a
     * fresh download. The first keeps upload status "1" on the device and stays out of the build
     * list. The second resumes from the pause list with its one scan still counted.
     */
    @Test
    public void pausedTasksStayPausedWhenTheListsAreDownloadedAgain() throws Exception {
        MainMenuActivity main = Session.signIn();
        BuildCleanStoreMenuActivity menu = tap(main, "9", BuildCleanStoreMenuActivity.class);
        BuildCleanStoreActivity build = tap(menu, "2", BuildCleanStoreActivity.class);
        CleanStoreListActivity list = openTask(build, "QC20240601006", CleanStoreListActivity.class);
        scanIn(list, "3300005420001");
        // Back leaves the task unsubmitted; the download that follows must not bring it back into
        // the build screen's list.
        list.onBackPressed();
        back(build, list);
        Session.click(build, R.id.btn_download);
        settle(build);
        assertEquals("1", TmsClearStore.getInstance().queryByDocId("QC20240601006").getUploadStatus());
        // positionOf gives -1 when no row of the recycler view carries the task id.
        assertEquals(-1, positionOf((RecyclerView) build.findViewById(R.id.recycler_view), "QC20240601006"));
        close(build);

        BuildCleanStoreDiffActivity diffs = tap(menu, "1", BuildCleanStoreDiffActivity.class);
        CleanStoreDiffListActivity diffList = openTask(diffs, "CY20240602002", CleanStoreDiffListActivity.class);
        scanIn(diffList, "3300005530001");
        Session.click(diffList, R.id.btn_pause);
        answer(diffList, "TwoButtonsDialog", R.id.btn0);
        back(diffs, diffList);
        Session.click(diffs, R.id.btn_download);
        settle(diffs);
        close(diffs);

        // Menu entry "4" opens the pause list used here for difference tasks, while the next test
        // opens entry "3" for count tasks.
        BuildCleanStorePauseActivity paused = tap(menu, "4", BuildCleanStorePauseActivity.class);
        RecyclerView rows = (RecyclerView) paused.findViewById(R.id.recycler_view);
        // The row is awaited before it is tapped, and its position is looked up again at tap time.
        StandIn.await(() -> positionOf(rows, "CY20240602002") >= 0);
        tapRow(rows, positionOf(rows, "CY20240602002"));
        Session.click(paused, R.id.btnConfirm);
        CleanStoreDiffListActivity resumed = open(paused, CleanStoreDiffListActivity.class);
        settle(resumed);
        // docRow finds the entry for waybill 330000553; a scan count of 1 shows that
        // 3300005530001, scanned before the pause, was restored on resume.
        StandIn.await(() -> docRow(resumed, "330000553").getScanCnt() == 1);
    }

    /**
     * A count task is paused with one piece, resumed from the pause list, given a second piece and
     * submitted. The server then holds both scans for the task, and the pause list no longer shows
     * it.
     */
    @Test
    public void taskSubmittedFromThePauseListLeavesIt() throws Exception {
        MainMenuActivity main = Session.signIn();
        BuildCleanStoreMenuActivity menu = tap(main, "9", BuildCleanStoreMenuActivity.class);
        BuildCleanStoreActivity build = tap(menu, "2", BuildCleanStoreActivity.class);
        CleanStoreListActivity list = openTask(build, "QC20240601007", CleanStoreListActivity.class);
        scanIn(list, "3300005430001");
        Session.click(list, R.id.btn_pause);
        answer(list, "TwoButtonsDialog", R.id.btn0);
        back(build, list);
        close(build);

        BuildCleanStorePauseActivity paused = tap(menu, "3", BuildCleanStorePauseActivity.class);
        RecyclerView rows = (RecyclerView) paused.findViewById(R.id.recycler_view);
        StandIn.await(() -> positionOf(rows, "QC20240601007") >= 0);
        tapRow(rows, positionOf(rows, "QC20240601007"));
        Session.click(paused, R.id.btnConfirm);
        CleanStoreListActivity resumed = open(paused, CleanStoreListActivity.class);
        settle(resumed);
        scanIn(resumed, "3300005430002");
        Session.click(resumed, R.id.btn_commit);
        answer(resumed, "TwoButtonsDialog", R.id.btn0);
        back(paused, resumed);
        // The local RecyclerView named rows does not hide the static rows(...) method, because
        // Java keeps variable and method names apart, so this still reads the server's scans.
        assertEquals(2, rows("clearanceScans", "CLS_ID", "QC20240601007").size());
        StandIn.await(() -> positionOf(rows, "QC20240601007") == -1);
    }

    /**
     * The problem types are emptied before an upload with a checked bill and a remark, which is
     * still refused with the choose-type message and adds no server record. The types are read
     * first and inserted again in finally, so later tests find the table as it was.
     */
    @Test
    public void problemTypeMustBeChosenEvenWithNoTypesDownloaded() throws Exception {
        MainMenuActivity main = Session.signIn();
        List<ProblemTypeModel> types = TmsProblemType.getInstance().queryAll();
        TmsProblemType.getInstance().deleteAll();
        try {
            ProblemRegisterActivity register = openProblem(main, "0", ProblemRegisterActivity.class);
            Session.type(register, R.id.et_barcode, "330000521");
            Session.click(register, R.id.btn_check);
            settle(register);
            Session.type(register, R.id.et_remark, "少件");
            // Counting records before the upload makes the check independent of any records
            // already held for this bill.
            int before = rows("problems", "pieces_num", "330000521").size();
            Session.click(register, R.id.btn_upload);
            settle(register);
            assertTrue(said("请选择问题类型！"));
            assertEquals(before, rows("problems", "pieces_num", "330000521").size());
        } finally {
            TmsProblemType.getInstance().inserts(types);
        }
    }

    /**
     * Each query replaces the records shown. The second bill's row has an empty receive site
     * instead of the first bill's, and an unknown bill both shows the no-record message and
     * empties the adapter.
     */
    @Test
    public void problemQueryShowsOnlyTheRecordsOfTheBillAskedFor() throws Exception {
        ProblemQueryActivity query = openProblem(Session.signIn(), "1", ProblemQueryActivity.class);
        RecyclerView records = (RecyclerView) query.findViewById(R.id.recycler_view);
        Session.type(query, R.id.et_barcode, "330000531");
        Session.click(query, R.id.btn_query);
        settle(query);
        assertEquals("杭州滨江网点", text(row(records, 0), R.id.tv_receive_site));

        Session.type(query, R.id.et_barcode, "330000532");
        Session.click(query, R.id.btn_query);
        settle(query);
        assertEquals("330000532", text(row(records, 0), R.id.tv_barcode));
        assertEquals("", text(row(records, 0), R.id.tv_receive_site));

        Session.type(query, R.id.et_barcode, "330000599");
        Session.click(query, R.id.btn_query);
        settle(query);
        assertTrue(said("查无记录"));
        assertEquals(0, records.getAdapter().getItemCount());
    }

    /**
     * The shutter is pressed before any surface callback has run, and the button must stay enabled
     * for a later try.
     */
    @Test
    public void aShotTriedBeforeThePreviewIsUpLeavesTheShutterUsable() throws Exception {
        ProblemRepairActivity repair = openProblem(Session.signIn(), "2", ProblemRepairActivity.class);
        scanIn(repair, "3200003020001");
        Session.click(repair, R.id.imgTake);
        TakePictureActivity camera = open(repair, TakePictureActivity.class);
        Session.click(camera, R.id.btnScan);
        assertTrue(camera.findViewById(R.id.btnScan).isEnabled());
        close(camera);
    }

    /**
     * Of three visits to the camera screen, only the first, through shoot, returns a photo.
     * Leaving with btnExit or the back key returns without one, so the label counts one photo and
     * the image row holds one view.
     */
    @Test
    public void photoLeftOrCancelledOnTheCameraScreenIsNotCounted() throws Exception {
        ProblemRepairActivity repair = openProblem(Session.signIn(), "2", ProblemRepairActivity.class);
        scanIn(repair, "3200003020001");
        Session.click(repair, R.id.imgTake);
        back(repair, shoot(repair));
        Session.click(repair, R.id.imgTake);
        TakePictureActivity camera = open(repair, TakePictureActivity.class);
        assertTrue(camera.findViewById(R.id.btnExit).performClick());
        back(repair, camera);
        Session.click(repair, R.id.imgTake);
        camera = open(repair, TakePictureActivity.class);
        // onKeyDown is called with a null KeyEvent, so only the key code reaches the screen.
        camera.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        back(repair, camera);
        assertEquals("已拍1张", text(repair, R.id.cbTake));
        assertEquals(1, ((android.view.ViewGroup) repair.findViewById(R.id.llImageView)).getChildCount());
    }
}
