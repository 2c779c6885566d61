/*
 * Drives the stock-count, difference, problem-parcel, repair, query and picker screens under
 * Robolectric, only through their UI. Menus are tapped by item id and screens are obtained with
 * Session.next. Moves between background and foreground are replayed by hand with open, back and
 * close, and PAUSED tracks which screens are paused. Background work is waited out by settle,
 * which watches the progress indicator and the AsyncTask pool. Results are checked in the local
 * tables and in the rows the StandIn server stored, which are read through rows and last. Tests
 * that insert local rows delete them in finally blocks.
 */
package com.selderix.yunda_express;

import android.app.Activity;
import android.app.DialogFragment;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.google.gson.JsonObject;
import com.selderix.corelib.SelderixActivity;
import com.selderix.corelib.common.MenuItem;
import com.selderix.yunda_express.activity.MainMenuActivity;
import com.selderix.yunda_express.activity.additionalTools.questionpiece.TakePictureActivity;
import com.selderix.yunda_express.activity.basicdata.CarLicRawQueryActivity;
import com.selderix.yunda_express.activity.basicdata.LoadCenterNameActivity;
import com.selderix.yunda_express.activity.basicdata.LoadStationActivity;
import com.selderix.yunda_express.activity.business.clearance.BuildCleanStoreActivity;
import com.selderix.yunda_express.activity.business.clearance.BuildCleanStoreDiffActivity;
import com.selderix.yunda_express.activity.business.clearance.BuildCleanStoreMenuActivity;
import com.selderix.yunda_express.activity.business.clearance.BuildCleanStorePauseActivity;
import com.selderix.yunda_express.activity.business.clearance.CleanStoreDiffListActivity;
import com.selderix.yunda_express.activity.business.clearance.CleanStoreListActivity;
import com.selderix.yunda_express.activity.business.clearance.ClearStoreDeleteActivity;
import com.selderix.yunda_express.activity.business.problem.ProblemMenuActivity;
import com.selderix.yunda_express.activity.business.problem.ProblemQueryActivity;
import com.selderix.yunda_express.activity.business.problem.ProblemQueryRecordActivity;
import com.selderix.yunda_express.activity.business.problem.ProblemRegisterActivity;
import com.selderix.yunda_express.activity.business.problem.ProblemRepairActivity;
import com.selderix.yunda_express.activity.business.query.LocalSearchActivity;
import com.selderix.yunda_express.activity.business.query.QueryMenuActivity;
import com.selderix.yunda_express.activity.business.query.QueryTaskActivity;
import com.selderix.yunda_express.activity.business.query.QueryWeightVolActivity;
import com.selderix.yunda_express.activity.business.query.SonBillInfoActivity;
import com.selderix.yunda_express.activity.business.sorting.PickWorkingMenuActivity;
import com.selderix.yunda_express.activity.business.unload.BuildTaskActivity;
import com.selderix.yunda_express.adapter.BaseRecyclerAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsClearStore;
import com.selderix.yunda_express.db.dbhelper.TmsClearStoreScan;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.db.dbhelper.TmsProblemRecord;
import com.selderix.yunda_express.db.dbhelper.TmsSnapCheckInfo;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.model.SnapCheckInfoDbModel;
import com.selderix.yunda_express.model.clearance.BuildCleanStoreModel;
import com.selderix.yunda_express.model.clearance.TaskDocListModel;
import com.selderix.yunda_express.model.problem.ProblemRegisterReq;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Stock count, problem parcels, queries, pickers and the camera screen, each run from the main menu
 * as a user runs it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearJobsTest {

    /**
     * Builds a count task for a goods area, then checks the server's new task and its waybill rows
     * against the row the screen lists.
     */
    @Test
    public void countTaskIsCreatedForAGoodsAreaAndListed() throws Exception {
        BuildCleanStoreActivity build = openBuild(Session.signIn());
        EditText number = (EditText) build.findViewById(R.id.et_area_number);
        number.requestFocus();
        // Lowercase "b01" is typed, but the stored task holds "B01", so the area code is
        // uppercased on the way. Typing the number alone fills in the area name.
        number.setText("b01");
        assertEquals("大件库区", text(build, R.id.et_area_name));
        Session.click(build, R.id.btn_build);
        settle(build);

        // The newest task created by this user is taken to be the one just built.
        JsonObject task = last(rows("cleartasks", "prgeMan", Session.USER));
        assertEquals("B01", StandInServer.str(task, "shipArea"));
        assertEquals("未清仓", StandInServer.str(task, "prgeTyp"));
        // The new task has two waybill rows, which matches the listed task's count of two.
        assertEquals(2, rows("cleardocs", "prgeId", StandInServer.str(task, "docId")).size());
        BuildCleanStoreModel listed = taskRow(build, StandInServer.str(task, "docId"));
        assertEquals("大件库区", listed.getMc());
        assertEquals(2, listed.getInvSdocCnt());
    }

    /**
     * Scans one piece from each of three waybills, submits the task, then checks the server's scan
     * rows and that the local tables are empty.
     */
    @Test
    public void countTaskIsScannedAndSubmitted() throws Exception {
        BuildCleanStoreActivity build = openBuild(Session.signIn());
        CleanStoreListActivity list = openTask(build, "QC20240601001", CleanStoreListActivity.class);
        assertEquals(3, docRow(list, "330000501").getInvSdocCnt());

        scanIn(list, "3300005010001");
        scanIn(list, "3300005020002");
        scanIn(list, "3300005050001");
        // Only the third scan's row is awaited. The first two rows are then read directly.
        StandIn.await(() -> docRow(list, "330000505").getScanCnt() == 1);
        assertEquals(1, docRow(list, "330000501").getScanCnt());
        assertEquals(1, docRow(list, "330000502").getScanCnt());

        // The commit asks for confirmation in a two-button dialog. Answering btn0 and then waiting
        // for the screen to finish covers the whole upload.
        Session.click(list, R.id.btn_commit);
        answer(list, "TwoButtonsDialog", R.id.btn0);
        StandIn.await(list::isFinishing);
        List<String> sent = new ArrayList<>();
        for (JsonObject r : rows("clearanceScans", "CLS_ID", "QC20240601001")) {
            sent.add(StandInServer.str(r, "SDOC_ID"));
        }
        assertEquals(3, sent.size());
        // All three scanned pieces must reach the server, in any order.
        assertTrue(sent.containsAll(List.of("3300005010001", "3300005020002", "3300005050001")));
        assertEquals("已清仓", StandInServer.str(rows("cleartasks", "docId", "QC20240601001").get(0), "prgeTyp"));
        // After submission, neither local table holds anything for this task.
        assertNull(TmsClearStoreScan.getInstance().queryByPrgeId("QC20240601001", "33"));
        assertNull(TmsClearStore.getInstance().queryByDocId("QC20240601001"));
    }

    /**
     * Pauses a task after one scan, reopens it from the menu's paused list, and expects the
     * earlier scan to still be counted.
     */
    @Test
    public void countTaskIsPausedAndResumed() throws Exception {
        MainMenuActivity main = Session.signIn();
        BuildCleanStoreMenuActivity menu = tap(main, "9", BuildCleanStoreMenuActivity.class);
        BuildCleanStoreActivity build = tap(menu, "2", BuildCleanStoreActivity.class);
        CleanStoreListActivity list = openTask(build, "QC20240601002", CleanStoreListActivity.class);
        scanIn(list, "3300005030001");
        // Pausing also asks in the dialog. The screen finishes at once and the local task row gets
        // upload status "1".
        Session.click(list, R.id.btn_pause);
        answer(list, "TwoButtonsDialog", R.id.btn0);
        assertTrue(list.isFinishing());
        assertEquals("1", TmsClearStore.getInstance().queryByDocId("QC20240601002").getUploadStatus());
        // Both screens are stopped before the paused list is opened from the same count menu.
        close(list);
        close(build);

        BuildCleanStorePauseActivity paused = tap(menu, "3", BuildCleanStorePauseActivity.class);
        RecyclerView rows = (RecyclerView) paused.findViewById(R.id.recycler_view);
        // Rows load asynchronously, so the test waits until the paused task is listed before
        // tapping it.
        StandIn.await(() -> positionOf(rows, "QC20240601002") >= 0);
        tapRow(rows, positionOf(rows, "QC20240601002"));
        Session.click(paused, R.id.btnConfirm);
        CleanStoreListActivity again = open(paused, CleanStoreListActivity.class);
        settle(again);
        // The resumed list must show the scan made before the pause, next to the waybill's total
        // of two pieces.
        StandIn.await(() -> docRow(again, "330000503").getScanCnt() == 1);
        assertEquals(2, docRow(again, "330000503").getInvSdocCnt());
    }

    /**
     * Scans a piece, voids it on the void screen, and expects the list count to drop back to zero.
     */
    @Test
    public void scannedPieceIsVoided() throws Exception {
        CleanStoreListActivity list = openTask(openBuild(Session.signIn()), "QC20240601003", CleanStoreListActivity.class);
        scanIn(list, "3300005040001");
        StandIn.await(() -> docRow(list, "330000504").getScanCnt() == 1);
        // The title bar's right button opens the void screen.
        rightButton(list);
        ClearStoreDeleteActivity voids = open(list, ClearStoreDeleteActivity.class);
        Session.scan("3300005040001");
        answer(voids, "TwoButtonsDialog", R.id.btn0);
        assertEquals(voids.getString(R.string.Void_Piece, 1, 1), text(voids, R.id.tvPiece));
        // Voiding sets the local scan's storage status to "0" instead of deleting the row. The
        // tally then reads one of one.
        assertEquals("0", TmsClearStoreScan.getInstance().queryByPrgeId("QC20240601003", "3300005040001", "33").getStorageStatus());
        Session.click(voids, R.id.btnConfirm);
        back(list, voids);
        // Back on the list, the waybill's scanned count falls to zero.
        StandIn.await(() -> docRow(list, "330000504").getScanCnt() == 0);
    }

    @Test
    public void differenceTaskIsCountedAndSubmitted() throws Exception {
        BuildCleanStoreMenuActivity menu = tap(Session.signIn(), "9", BuildCleanStoreMenuActivity.class);
        BuildCleanStoreDiffActivity diffs = tap(menu, "1", BuildCleanStoreDiffActivity.class);
        CleanStoreDiffListActivity list = openTask(diffs, "CY20240602001", CleanStoreDiffListActivity.class);
        // Count-menu item "1" opens the difference tasks. The listed task reports two missing
        // pieces, and so does its waybill row, which holds the count as text.
        assertEquals(2, taskRow(diffs, "CY20240602001").getLessCnt());
        assertEquals("2", docRow(list, "330000551").getLessCnt());

        scanIn(list, "3300005510002");
        scanIn(list, "3300005510003");
        StandIn.await(() -> docRow(list, "330000551").getScanCnt() == 2);
        Session.click(list, R.id.btn_commit);
        answer(list, "TwoButtonsDialog", R.id.btn0);
        StandIn.await(list::isFinishing);
        List<JsonObject> sent = rows("clearanceDiffScans", "CLS_ID", "CY20240602001");
        assertEquals(2, sent.size());
        // Each uploaded difference scan carries scan type "17".
        assertEquals("17", StandInServer.str(sent.get(0), "SCAN_TYPE"));
        assertEquals("已处理", StandInServer.str(rows("cleardiffs", "diffCod", "CY20240602001").get(0), "diffStatus"));
        assertNull(TmsClearStoreScan.getInstance().queryByPrgeId("CY20240602001", "34"));
        List<BuildCleanStoreModel> left = TmsClearStore.getInstance().queryAll("34");
        // The local task list for scan type "34" may be null, or else it must no longer hold this
        // difference code.
        assertTrue(left == null || left.stream().noneMatch(m -> m.getDiffCod().equals("CY20240602001")));
    }

    /**
     * Registers a problem parcel with two receiving sites, a remark and one photo. It then finds
     * the record again through the device's own record list.
     */
    @Test
    public void problemParcelIsRegisteredWithSitesRemarkAndPhoto() throws Exception {
        ProblemRegisterActivity register = openProblem(Session.signIn(), "0", ProblemRegisterActivity.class);
        Session.type(register, R.id.et_barcode, "330000521");
        Session.click(register, R.id.btn_check);
        settle(register);
        // Checking the bill fills in its first receiving site.
        assertEquals("杭州西湖网点", text(register, R.id.et_site));
        Session.choose(register, R.id.sp_type, "破损");
        Session.click(register, R.id.btn_choose);
        LoadStationActivity stations = open(register, LoadStationActivity.class);
        Session.type(stations, R.id.et_stationcode, "33010002");
        tapRow((TitlesListView) stations.findViewById(R.id.lv_listview), 0);
        back(register, stations);
        // A site picked from the station list is appended after a comma.
        assertEquals("杭州西湖网点,杭州滨江网点", text(register, R.id.et_site));
        Session.type(register, R.id.et_remark, "外箱破损");
        Session.click(register, R.id.img_take);
        back(register, shoot(register));
        // The photo counter label shows the one photo taken.
        assertEquals("已拍1张", text(register, R.id.cb_take));

        Session.click(register, R.id.btn_upload);
        settle(register);
        assertTrue(said("问题件上传成功"));
        JsonObject record = last(rows("problems", "pieces_num", "330000521"));
        assertEquals("破损", StandInServer.str(record, "type_name"));
        assertEquals("外箱破损", StandInServer.str(record, "describe"));
        assertEquals(2, record.getAsJsonArray("site").size());
        assertEquals(1, record.getAsJsonArray("pro_pic").size());
        String picture = record.getAsJsonArray("pro_pic").get(0).getAsString();
        // The part of the picture URL after "/problem-pics/" (14 characters) names the file in the
        // server store's "problems" folder.
        byte[] photo = StandIn.server().store().file("problems/" + picture.substring(picture.indexOf("/problem-pics/") + 14));
        // The stored file starts with the JPEG start-of-image marker FF D8, so the uploaded bytes
        // are a JPEG.
        assertEquals((byte) 0xFF, photo[0]);
        assertEquals((byte) 0xD8, photo[1]);
        // A successful upload clears the barcode field.
        assertEquals("", text(register, R.id.et_barcode));

        rightButton(register);
        ProblemQueryRecordActivity records = open(register, ProblemQueryRecordActivity.class);
        RecyclerView mine = (RecyclerView) records.findViewById(R.id.recycler_view);
        // Tapping the device's own record opens the query screen for that bill.
        tapRow(mine, positionOf(mine, "330000521"));
        ProblemQueryActivity query = open(records, ProblemQueryActivity.class);
        settle(query);
        View shown = row((RecyclerView) query.findViewById(R.id.recycler_view), 0);
        assertEquals("破损", text(shown, R.id.tv_type));
        // The query screen shows the two sites one per line, where the register screen joined them
        // with a comma.
        assertEquals("杭州西湖网点\n杭州滨江网点", text(shown, R.id.tv_receive_site));
    }

    @Test
    public void anotherBillIsNotUploadedUnderTheVerifiedOne() throws Exception {
        ProblemRegisterActivity register = openProblem(Session.signIn(), "0", ProblemRegisterActivity.class);
        Session.type(register, R.id.et_barcode, "330000521");
        Session.click(register, R.id.btn_check);
        settle(register);
        Session.choose(register, R.id.sp_type, "破损");
        Session.type(register, R.id.et_remark, "外箱破损");
        Session.click(register, R.id.img_take);
        back(register, shoot(register));
        // the bill is changed after the check: the upload waits for a check of the new bill
        Session.type(register, R.id.et_barcode, "320000204");
        Session.click(register, R.id.btn_upload);
        settle(register);
        // The upload is refused with a prompt to check the bill first, and nothing is stored for
        // the new bill.
        assertTrue(said("请先点击问题件\"验单\"按钮"));
        assertTrue(rows("problems", "pieces_num", "320000204").isEmpty());
    }

    /**
     * Registers a damage with its repair in one upload. The problem record and a separate repair
     * record must both reach the server.
     */
    @Test
    public void damageIsRegisteredWithItsRepair() throws Exception {
        ProblemRegisterActivity register = openProblem(Session.signIn(), "0", ProblemRegisterActivity.class);
        Session.type(register, R.id.et_barcode, "320000301");
        Session.click(register, R.id.btn_check);
        settle(register);
        Session.choose(register, R.id.sp_type, "其它");
        // Choosing the type 其它 is expected to leave the repair box checked.
        assertTrue(((CheckBox) register.findViewById(R.id.cb_is_repair)).isChecked());
        Session.choose(register, R.id.spDamageDegree, "一般破损");
        Session.choose(register, R.id.spDamageType, "外包装破损");
        Session.choose(register, R.id.spDamageLink, "上一环节");
        // Scanning the sub bill fills in the last unload site, the responsible centre and the
        // worker name without any typing.
        scanIn(register, "3200003010002");
        assertEquals("3200003010002", text(register, R.id.etSonBill));
        assertEquals("南京分拨中心", text(register, R.id.etUnloadLastSite));
        assertEquals("南京分拨中心", text(register, R.id.etResponsibilityCenter));
        assertEquals("张伟", text(register, R.id.etWorkeName));
        Session.type(register, R.id.et_remark, "外箱已修复");
        Session.click(register, R.id.img_take);
        back(register, shoot(register));
        // One photo goes with the problem and one with the repair, which gives the repair record
        // one image of each kind.
        Session.click(register, R.id.img_take_rapir);
        back(register, shoot(register));

        Session.click(register, R.id.btn_upload);
        settle(register);
        JsonObject record = last(rows("problems", "pieces_num", "320000301"));
        assertEquals("其它", StandInServer.str(record, "type_name"));
        assertEquals("上一环节", StandInServer.str(record, "udf_04"));
        // The repair record is awaited on its own and then the screen is settled again, since it
        // can arrive after the problem upload has settled.
        StandIn.await(() -> !rows("repairs", "ship_sub", "3200003010002").isEmpty());
        settle(register);
        JsonObject repair = last(rows("repairs", "ship_sub", "3200003010002"));
        // The responsible centre is sent as its site code, and repair_by is the signed-in user.
        assertEquals("32000000", StandInServer.str(repair, "duty_center_code"));
        assertEquals(Session.USER, StandInServer.str(repair, "repair_by"));
        assertEquals(1, repair.get("imagesAfter").getAsInt());
        assertEquals(1, repair.get("imagesBefore").getAsInt());
    }

    @Test
    public void repairIsReportedOnItsOwnWithAChosenCentre() throws Exception {
        ProblemRepairActivity repair = openProblem(Session.signIn(), "2", ProblemRepairActivity.class);
        // The worker name is already filled in before anything is typed.
        assertEquals("张伟", text(repair, R.id.etWorkeName));
        scanIn(repair, "3200003020001");
        Session.click(repair, R.id.btnInputCenter);
        LoadCenterNameActivity centres = open(repair, LoadCenterNameActivity.class);
        // Typing part of a centre name filters the centre list, and the first row is picked.
        Session.type(centres, R.id.etCenterName, "南京");
        tapRow((TitlesListView) centres.findViewById(R.id.lvListview), 0);
        back(repair, centres);
        assertEquals("南京分拨中心", text(repair, R.id.etResponsibilityCenter));
        // Two photos give imagesAfter 2 on the server.
        for (int i = 0; i < 2; i++) {
            Session.click(repair, R.id.imgTake);
            back(repair, shoot(repair));
        }
        Session.type(repair, R.id.etRemark, "外箱修复");
        Session.click(repair, R.id.btnUpload);
        settle(repair);
        assertTrue(said("数据上传成功"));
        JsonObject sent = last(rows("repairs", "ship_sub", "3200003020001"));
        assertEquals("32000000", StandInServer.str(sent, "duty_center_code"));
        assertEquals(2, sent.get("imagesAfter").getAsInt());
        // A successful upload clears the bill field.
        assertEquals("", text(repair, R.id.etBillNum));
    }

    @Test
    public void problemRecordsOfABillAreQueried() throws Exception {
        ProblemQueryActivity query = openProblem(Session.signIn(), "1", ProblemQueryActivity.class);
        // The query takes a sub-bill number, and the row shows its 9-digit waybill.
        Session.type(query, R.id.et_barcode, "3300005310001");
        Session.click(query, R.id.btn_query);
        settle(query);
        View row = row((RecyclerView) query.findViewById(R.id.recycler_view), 0);
        assertEquals("330000531", text(row, R.id.tv_barcode));
        assertEquals("破损", text(row, R.id.tv_type));
        assertEquals("杭州滨江网点", text(row, R.id.tv_receive_site));
        assertEquals("外包装破损", text(row, R.id.tv_remark));
        // The expected time comes from DateUtil.parseTime on the stored seconds value, so both the
        // format and the zone follow that helper.
        assertEquals(DateUtil.parseTime("1717228800"), text(row, R.id.tv_time));
    }

    @Test
    public void ownRegistrationsAreReviewedFromAChosenDate() throws Exception {
        MainMenuActivity main = Session.signIn();
        // Two local records are added: one old and one stamped now.
        TmsProblemRecord.getInstance().insert(record("330000532", "2024-06-03 09:00:00"));
        TmsProblemRecord.getInstance().insert(record("330000531", DateUtil.getFormatNowTime()));
        ProblemRegisterActivity register = openProblem(main, "0", ProblemRegisterActivity.class);
        rightButton(register);
        ProblemQueryRecordActivity records = open(register, ProblemQueryRecordActivity.class);
        RecyclerView list = (RecyclerView) records.findViewById(R.id.recycler_view);
        assertTrue(positionOf(list, "330000531") >= 0);
        // With the default start time, only the recent record is listed.
        assertEquals(-1, positionOf(list, "330000532"));

        Session.click(records, R.id.et_start);
        CalendarDatePickerDialogFragment picker = (CalendarDatePickerDialogFragment)
                records.getSupportFragmentManager().findFragmentByTag(ProblemQueryRecordActivity.TAG);
        // The picker's month is zero-based, so 5 shows up as month 06 in the start field.
        picker.onDayOfMonthSelected(2024, 5, 2);
        assertTrue(picker.getView().findViewById(com.codetroopers.betterpickers.R.id.done_button).performClick());
        StandIn.await(() -> true);
        assertEquals("2024-06-02 00:00:00", text(records, R.id.et_start));
        assertTrue(positionOf(list, "330000531") >= 0);
        // With the earlier start time, both records are listed.
        assertTrue(positionOf(list, "330000532") >= 0);

        tapRow(list, positionOf(list, "330000532"));
        ProblemQueryActivity query = open(records, ProblemQueryActivity.class);
        settle(query);
        assertEquals("330000532", text(query, R.id.et_barcode));
        // The query screen opened from the older record takes its bill and shows the server's type
        // for it.
        assertEquals("短少", text(row((RecyclerView) query.findViewById(R.id.recycler_view), 0), R.id.tv_type));
    }

    @Test
    public void weightVolumeAndSubBillsOfABillAreQueried() throws Exception {
        // Main item "11" is the query menu, and its item "0" is the weight-and-volume screen.
        QueryMenuActivity menu = tap(Session.signIn(), "11", QueryMenuActivity.class);
        QueryWeightVolActivity query = tap(menu, "0", QueryWeightVolActivity.class);
        Session.type(query, R.id.queryWV_et_search, "330000501");
        Session.click(query, R.id.queryWV_btn_search);
        settle(query);
        assertEquals("330000501", text(query, R.id.queryWV_tv_ewbNo));
        assertEquals("3", text(query, R.id.queryWV_tv_pieces));
        // Weight is shown with two decimals and volume as stored.
        assertEquals("24.00", text(query, R.id.queryWV_tv_weight));
        assertEquals("0.15", text(query, R.id.queryWV_tv_vol));
        assertEquals("杭州西湖网点", text(query, R.id.queryWV_tv_siteName));
        Session.click(query, R.id.queryWV_btn_Confirm);
        SonBillInfoActivity subBills = open(query, SonBillInfoActivity.class);
        ListView lines = (ListView) subBills.findViewById(R.id.sonbill_info_listView);
        assertEquals(3, lines.getAdapter().getCount());
        // The third sub bill is the waybill number followed by "0003".
        assertEquals("3300005010003", lines.getAdapter().getItem(2));
    }

    @Test
    public void localScanHistoryOfABillIsShown() throws Exception {
        MainMenuActivity main = Session.signIn();
        // Two pieces of one waybill, scan type "23", a minute apart, in a list of their own.
        TmsLoadUnload.getInstance().insert(scanned("HD330000003200009901", "330000506", "3300005060001", "23", "2024-06-01 20:10:00"));
        TmsLoadUnload.getInstance().insert(scanned("HD330000003200009901", "330000506", "3300005060002", "23", "2024-06-01 20:11:00"));
        try {
            LocalSearchActivity search = tap(tap(main, "11", QueryMenuActivity.class), "1", LocalSearchActivity.class);
            // A scan searches by sub bill, so only one of the two pieces is found.
            Session.scan("3300005060002");
            TitlesListView found = (TitlesListView) search.findViewById(R.id.localSearch_titleList);
            assertEquals(1, found.getCount());
            // Column 3 of the found row holds the operation name.
            assertEquals("装车", ((CommonBindColumn) found.getRecords().get(0)).getAtIndex(3));
            Session.type(search, R.id.localSearch_et_search, "330000506");
            Session.click(search, R.id.localSearch_btn_search);
            assertEquals(2, found.getCount());
            // Searching by waybill finds both pieces, with the later scan time in row 0.
            assertEquals("2024-06-01 20:11:00", ((CommonBindColumn) found.getRecords().get(0)).getAtIndex(2));
        } finally {
            // the list would show up among the paused load tasks of later tests of the run
            TmsLoadUnload.getInstance().deleteByEwbsListNo("HD330000003200009901", "23");
        }
    }

    @Test
    public void openUnloadTaskIsPickedAndWorked() throws Exception {
        QueryMenuActivity menu = tap(Session.signIn(), "11", QueryMenuActivity.class);
        QueryTaskActivity tasks = tap(menu, "3", QueryTaskActivity.class);
        settle(tasks);
        TitlesListView list = (TitlesListView) tasks.findViewById(R.id.lvListView);
        List<String> open = new ArrayList<>();
        // The expected count is every handover for this next site whose status is 1 or 2, read
        // from the server's rows.
        for (JsonObject h : rows("handovers", "nxtSiteCd", "33000000")) {
            int status = h.get("hdvrStatus").getAsInt();
            if (status == 1 || status == 2) {
                open.add(StandInServer.str(h, "hdvrCd"));
            }
        }
        assertEquals(open.size(), list.getCount());
        int at = -1;
        for (int i = 0; i < list.getCount(); i++) {
            // The loop keeps the last matching row. If none matches, at stays -1 and the lookups
            // below throw.
            if ("HD320000003300000001".equals(list.getItemValOfI(0, i))) {
                at = i;
            }
        }
        assertEquals("南京分拨中心", list.getItemValOfI(1, at));
        tapRow(list, at);
        Session.click(tasks, R.id.btnExecute);
        // Executing finishes the task list and opens the unload screen for the chosen task.
        assertTrue(tasks.isFinishing());
        BuildTaskActivity work = open(tasks, BuildTaskActivity.class);
        try {
            settle(work);
            // The unload screen receives its mode as the Intent extra "22".
            assertEquals("22", work.getIntent().getStringExtra("BuildTaskActivity"));
            assertEquals("HD320000003300000001", text(work, R.id.etTaskNumber));
        } finally {
            // the downloaded task would stay among the device's unload tasks for later tests of the run
            TmsLoadUnload.getInstance().deleteByEwbsListNo("HD320000003300000001", "22");
            // Both the "22" rows and the "2201" rows of the task are removed.
            TmsLoadUnload.getInstance().deleteByEwbsListNo("HD320000003300000001", "2201");
        }
    }

    @Test
    public void vehiclePlateIsPickedForItsCaller() throws Exception {
        MainMenuActivity main = Session.signIn();
        // launch starts the plate picker from the main menu, as a calling screen would.
        CarLicRawQueryActivity.launch(main);
        CarLicRawQueryActivity plates = open(main, CarLicRawQueryActivity.class);
        settle(plates);
        TitlesListView list = (TitlesListView) plates.findViewById(R.id.lv_listview);
        // At least four plates are listed before any filter is applied.
        assertTrue(list.getCount() >= 4);
        // Lowercase "a12" still matches exactly one plate, so the filter ignores case.
        Session.type(plates, R.id.et_stationcode, "a12");
        assertEquals(1, list.getCount());
        tapRow(list, 0);
        assertTrue(plates.isFinishing());
        // Picking a row finishes with result code 1 and the plate under "carLic".
        assertEquals(1, shadowOf(plates).getResultCode());
        assertEquals("浙A12345", shadowOf(plates).getResultIntent().getStringExtra("carLic"));
    }

    @Test
    public void staleTemporaryLoadAndUnloadListsAreDroppedOrRecalled() throws Exception {
        // Nine and four days back are computed from the current clock, so the ages hold on any day
        // the test runs.
        String nineDays = DateUtil.getDateTime(new java.util.Date(System.currentTimeMillis() - 9L * 24 * 3600 * 1000));
        String fourDays = DateUtil.getDateTime(new java.util.Date(System.currentTimeMillis() - 4L * 24 * 3600 * 1000));
        TmsLoadUnload.getInstance().insert(scanned("HD330000003200009902", "330000501", "3300005010001", "23", nineDays));
        TmsLoadUnload.getInstance().insert(scanned("HD330000003200009903", "330000501", "3300005010002", "23", fourDays));
        LoadUnloadDbModel unload = scanned("HD320000003300009901", "330000501", "3300005010003", "22", fourDays);
        // The unload row is tied to its own list number through the relevance field.
        unload.setRelevance_ewbsListNo("HD320000003300009901");
        TmsLoadUnload.getInstance().insert(unload);

        // snap-check tasks left on the device would answer in the same menu dialog: kept aside meanwhile
        List<SnapCheckInfoDbModel> snaps = new ArrayList<>();
        // Each snap-check row is read back through TmsSnapCheckInfo before it is deleted, so the
        // finally block can insert it again.
        try (Cursor c = YUNDAApplication.database.rawQuery("select Id, ship_id from SnapCheckInfo", null)) {
            while (c.moveToNext()) {
                snaps.add(TmsSnapCheckInfo.getInstance().findById(c.getString(0), c.getString(1)));
                TmsSnapCheckInfo.getInstance().deleteById(c.getString(0), c.getString(1));
            }
        }
        try {
            MainMenuActivity main = Session.signIn();
            // Sign-in is expected to show the reminder dialog about stored lists kept too long.
            StandIn.await(() -> main.getFragmentManager().findFragmentByTag("OneButtonDialog") != null);
            DialogFragment notice = (DialogFragment) main.getFragmentManager().findFragmentByTag("OneButtonDialog");
            assertEquals("装车和卸车暂存任务集中有超过3天的数据，请及时提交显示红色的暂存任务。",
                    ((TextView) notice.getView().findViewById(R.id.tvContent)).getText().toString());
            // After sign-in the nine-day list is gone, while the four-day list still holds its
            // piece.
            assertNull(TmsLoadUnload.getInstance().findByhewbNo("3300005010001"));
            assertEquals(1, TmsLoadUnload.getInstance().findByhewbNo("3300005010002").size());
        } finally {
            // the device's lists go, so later sign-ins of the run see no reminder
            TmsLoadUnload.getInstance().deleteByEwbsListNo("HD330000003200009902", "23");
            TmsLoadUnload.getInstance().deleteByEwbsListNo("HD330000003200009903", "23");
            TmsLoadUnload.getInstance().deleteByEwbsListNo("HD320000003300009901", "22");
            // The snap-check rows set aside above are put back.
            TmsSnapCheckInfo.getInstance().inserts(snaps);
        }
    }

    /************************************ helpers ************************************/

    /** Main "9" → the count menu → "清仓" */
    static BuildCleanStoreActivity openBuild(MainMenuActivity main) {
        // Main item "9" is the count menu, and its item "2" is the count screen.
        BuildCleanStoreMenuActivity menu = tap(main, "9", BuildCleanStoreMenuActivity.class);
        return tap(menu, "2", BuildCleanStoreActivity.class);
    }

    /** Downloads the count or difference tasks, picks this one and opens its piece list (downloaded on open). */
    static <T extends SelderixActivity> T openTask(SelderixActivity build, String id, Class<T> listScreen) {
        // Download fills the task list. taskRow then waits until this id is listed before the row
        // is tapped.
        Session.click(build, R.id.btn_download);
        settle(build);
        taskRow(build, id);
        RecyclerView tasks = (RecyclerView) build.findViewById(R.id.recycler_view);
        tapRow(tasks, positionOf(tasks, id));
        // Next opens the piece list, which downloads its rows, and settle waits for that download.
        Session.click(build, R.id.btn_next);
        T list = open(build, listScreen);
        settle(list);
        return list;
    }

    /** The listed count or difference task with this id */
    static BuildCleanStoreModel taskRow(Activity screen, String id) {
        // Casts whatever item has this id, so calling it on a screen whose list holds another type
        // throws ClassCastException.
        return (BuildCleanStoreModel) item(screen, id);
    }

    /** The list row (one per waybill) of a count or difference task */
    static TaskDocListModel docRow(Activity list, String ewbNo) {
        return (TaskDocListModel) item(list, ewbNo);
    }

    /** The row of the screen's list (R.id.recycler_view) known by this id, once it is listed */
    static Object item(Activity screen, String id) {
        RecyclerView rv = (RecyclerView) screen.findViewById(R.id.recycler_view);
        StandIn.await(() -> positionOf(rv, id) >= 0);
        return ((BaseRecyclerAdapter<?, ?>) rv.getAdapter()).getItem(positionOf(rv, id));
    }

    /** Position of the row known by this id: a task number, a difference code, a waybill; -1 if none */
    static int positionOf(RecyclerView rv, String id) {
        BaseRecyclerAdapter<?, ?> adapter = (BaseRecyclerAdapter<?, ?>) rv.getAdapter();
        // With no adapter yet, the loop does not run and -1 is returned.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            // The key depends on the item type. Piece rows and problem records use their bill,
            // difference tasks (scan type "34") their difference code, and other tasks their task
            // id. Any other item type throws ClassCastException.
            String key = item instanceof TaskDocListModel ? ((TaskDocListModel) item).getDocId()
                    : item instanceof ProblemRegisterReq ? ((ProblemRegisterReq) item).getDoc_id()
                    : "34".equals(((BuildCleanStoreModel) item).getScanType()) ? ((BuildCleanStoreModel) item).getDiffCod()
                    : ((BuildCleanStoreModel) item).getDocId();
            if (id.equals(key)) {
                return i;
            }
        }
        return -1;
    }

    /** A scan on a screen that runs a lookup: waits for it and for the list refresh. */
    static void scanIn(SelderixActivity screen, String code) {
        Session.scan(code);
        settle(screen);
    }

    /**
     * Waits until the screen has shown no progress and run no local list task for a few checks in a row (a task
     * handed on to the next is briefly counted as neither), then lets the results post.
     */
    static void settle(SelderixActivity screen) {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int[] quiet = {0};
        // The counter resets on any busy check and needs five quiet checks in a row. For example,
        // quiet, quiet, busy still needs five more quiet checks.
        StandIn.await(() -> (quiet[0] = !screen.isProgressShowing() && tasks.getActiveCount() == 0
                && tasks.getQueue().isEmpty() ? quiet[0] + 1 : 0) >= 5);
        for (int i = 0; i < 20; i++) {
            StandIn.await(() -> true);
        }
    }

    /** Taps a row of a RecyclerView as the user does. */
    static void tapRow(RecyclerView rv, int position) {
        // Fails the test if the row has no click listener, since performClick then returns false.
        assertTrue(row(rv, position).performClick());
        StandIn.await(() -> true);
    }

    /** Taps a row of a TitlesListView. */
    static void tapRow(TitlesListView lv, int position) {
        ListView list = lv.getLv();
        // Only the upper bound is checked. The row view is built fresh from the adapter, with no
        // recycled view.
        assertTrue(position < list.getAdapter().getCount());
        // The click goes through the ListView, so TitlesListView forwards it to the screen's
        // listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        StandIn.await(() -> true);
    }

    /** Taps the menu item with this id and returns the screen it opens. */
    static <T extends Activity> T tap(Activity menu, String id, Class<T> screen) {
        AdapterView<?> grid = (AdapterView<?>) menu.findViewById(R.id.gvMenu);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (id.equals(((MenuItem) grid.getAdapter().getItem(i)).getId())) {
                // The grid click is made with a null view and the index as both position and id.
                // The next screen started is returned.
                assertTrue(grid.performItemClick(null, i, i));
                return Session.next(screen);
            }
        }
        // A missing menu id fails the test with that id in the message.
        throw new AssertionError("no menu item " + id);
    }

    /** Clicks a button (R.id.btn0 = 10, R.id.btn1 = 11) of the screen's dialog with this tag. */
    static void answer(Activity screen, String tag, int button) {
        StandIn.await(() -> screen.getFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
        // A dialog that has no fragment view is reached through its window's decor view.
        View root = dialog.getView() != null ? dialog.getView() : dialog.getDialog().getWindow().getDecorView();
        assertTrue(root.findViewById(button).performClick());
        StandIn.await(() -> true);
    }

    /** The right button of the screen's title bar */
    static void rightButton(Activity screen) {
        // The screen must use a custom action bar view that holds this button.
        assertTrue(screen.getActionBar().getCustomView().findViewById(R.id.btnActionBarRight).performClick());
        StandIn.await(() -> true);
    }

    /** Opens the screen the app starts from this one; this one goes to the background, as on a device. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        // A caller that is already paused is not paused twice, and a destroyed one is left alone.
        if (!from.isDestroyed() && PAUSED.add(from)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
        }
        return Session.next(screen);
    }

    /** Screens of this test that are in the background (paused) */
    static final java.util.Set<Activity> PAUSED = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /** A finished screen goes away (its scans stop), its result goes to its caller, which comes back. */
    static void back(Activity caller, Activity finished) {
        // The finished screen is stopped first. Then its result and its Intent go to the caller,
        // which resumes only if open paused it.
        StandIn.await(finished::isFinishing);
        close(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        if (PAUSED.remove(caller)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(caller);
        }
        StandIn.await(() -> true);
    }

    /** The system ends a screen that finished (or that the user left for good). */
    static void close(Activity screen) {
        if (screen.isDestroyed()) {
            return;
        }
        // Pause runs only if the screen is not already paused, and stop follows. The screen is not
        // destroyed here.
        if (PAUSED.add(screen)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        }
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(screen);
        StandIn.await(() -> true);
    }

    /** Main "3" (sorting) → "5" (problem parcels) → the problem screen with this id */
    static <T extends Activity> T openProblem(MainMenuActivity main, String id, Class<T> screen) {
        PickWorkingMenuActivity sorting = tap(main, "3", PickWorkingMenuActivity.class);
        return tap(tap(sorting, "5", ProblemMenuActivity.class), id, screen);
    }

    /** The view of a RecyclerView row */
    static View row(RecyclerView rv, int position) {
        // Lays the list out in a 480 by 4000 pixel box so that holders exist for the rows inside
        // it. A row beyond that height has no holder and fails the assertion.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A registration this device made earlier (the local record table) */
    static ProblemRegisterReq record(String ewbNo, String time) {
        // Only the bill and the scan time are set; every other field keeps its default.
        ProblemRegisterReq req = new ProblemRegisterReq();
        req.setDoc_id(ewbNo);
        req.setScan_time(time);
        return req;
    }

    /** A piece this device scanned into a load/unload list */
    static LoadUnloadDbModel scanned(String list, String ewbNo, String hewbNo, String scanType, String time) {
        // Only the list, both bill numbers, the scan type and the time are set.
        LoadUnloadDbModel m = new LoadUnloadDbModel();
        m.setEwbsListNo(list);
        m.setEwbNo(ewbNo);
        m.setHewbNo(hewbNo);
        m.setScanType(scanType);
        m.setScanTime(time);
        return m;
    }

    /**
     * The camera screen takes one photo: the surface comes up, the user presses 拍照 and the camera
     * delivers its JPEG; the screen then finishes with its result.
     */
    static TakePictureActivity shoot(Activity caller) throws Exception {
        TakePictureActivity camera = open(caller, TakePictureActivity.class);
        SurfaceView surface = (SurfaceView) camera.findViewById(R.id.surfaceview);
        SurfaceHolder holder = surface.getHolder();
        // The callbacks are copied first so that any added or removed during the calls do not
        // disturb the loop. Each one gets creation and then a 1280 by 720 size change.
        for (SurfaceHolder.Callback cb : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            cb.surfaceCreated(holder);
            cb.surfaceChanged(holder, PixelFormat.RGBA_8888, 1280, 720);
        }
        // Pressing the shoot button is expected to leave the JPEG callback on the camera. The
        // callback is read from Camera's private field and called directly with a generated JPEG.
        assertTrue(camera.findViewById(R.id.btnScan).performClick());
        Camera device = YUNDAApplication.getInstance().mCamera;
        Field jpeg = Camera.class.getDeclaredField("mJpegCallback");
        jpeg.setAccessible(true);
        ((Camera.PictureCallback) jpeg.get(device)).onPictureTaken(jpeg(), device);
        // The camera screen finishes once it has handled the picture.
        StandIn.await(camera::isFinishing);
        return camera;
    }

    /** What a camera delivers: a small JPEG */
    static byte[] jpeg() throws Exception {
        // A 64 by 48 black RGB image that ImageIO encodes as JPEG.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** Whether the app showed this message since the last check (the check forgets what it saw). */
    static boolean said(String message) {
        StandIn.await(() -> true);
        boolean shown = ShadowToast.showedToast(message);
        ShadowToast.reset();
        return shown;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static List<JsonObject> rows(String table, String field, String value) {
        try {
            return StandIn.server().store().where(table, field, value);
        } catch (Exception e) {
            // Checked exceptions from the store are rethrown unchecked, so callers need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    static JsonObject last(List<JsonObject> rows) {
        assertTrue("no rows", rows.size() > 0);
        // Takes the last row in store order, which these tests treat as the newest.
        return rows.get(rows.size() - 1);
    }

}
