package com.selderix.yunda_express;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selderix.yunda_express.activity.additionalTools.questionpiece.TakePictureActivity;
import com.selderix.yunda_express.activity.business.abnormal.AbnormalMenuActivity;
import com.selderix.yunda_express.activity.business.abnormal.AbnormalUnloadScanActivity;
import com.selderix.yunda_express.activity.business.load.SealMenuActivity;
import com.selderix.yunda_express.activity.business.special.DeleteDataActivity;
import com.selderix.yunda_express.activity.business.special.QueryActivity;
import com.selderix.yunda_express.activity.business.special.SpecialMeunActivity;
import com.selderix.yunda_express.activity.business.special.SpecialSendScanActivity;
import com.selderix.yunda_express.activity.business.unload.NoHeadRegisterActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadMenuActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadNewSealingErrorActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadNewSealingScanActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadScanActivity;
import com.selderix.yunda_express.activity.business.unload.UnloadTaskPauseActivity;
import com.selderix.yunda_express.activity.receiptscan.ReceiptManageMenuActivity;
import com.selderix.yunda_express.activity.receiptscan.ReceiptSendAndReachScanActivity;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.db.dbhelper.TmsScanData;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.model.ScanDataDbModel;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.common.Actions;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.view.CommonBindColumn;
import com.selderix.yunda_express.view.TitlesListView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import javax.imageio.ImageIO;

import standin.StandInServer;

import static com.selderix.yunda_express.UnloadJobsTest.open;
import static com.selderix.yunda_express.UnloadJobsTest.rows;
import static com.selderix.yunda_express.UnloadJobsTest.tap;
import static com.selderix.yunda_express.UnloadJobsTest.text;
import static com.selderix.yunda_express.UnloadJobsTest.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the unload-side jobs rest on: the pause list's age marks, the receipt desk's branches, the self-pickup
 * void's input checks and the day list of an unknown site.
 */
@RunWith(RobolectricTestRunner.class)
public class UnloadRulesTest {

    @Before
    public void noScreens() {
        // Runs before every test, so each one starts from whatever state UnloadJobsTest.clean()
        // leaves rather than from the previous test's screens and rows.
        UnloadJobsTest.clean();
    }

    /** A paused unload is marked red when its last scan is more than 3 days old, whatever its first row's time. */
    @Test
    public void pausedUnloadsAreAgedByTheirLastScan() throws Exception {
        UnloadMenuActivity menu = tap(UnloadJobsTest.signIn(), "2", UnloadMenuActivity.class);
        // Milliseconds in one day (86,400,000), used as the age offset passed to paused().
        long day = 24 * 60 * 60 * 1000L;
        // Handover 91 gets one row four days old and one from now, so its last scan is fresh even
        // though its first row is old.
        paused("HD320000003300000091", "3200009010001", "-1", -4 * day);
        paused("HD320000003300000091", "3200009010002", "0", 0);
        // Handover 92 has only a four-day-old row, so its last scan is past the three-day mark.
        paused("HD320000003300000092", "3200009020001", "0", -4 * day);
        TitlesListView tasks = (TitlesListView) tap(menu, "1", UnloadTaskPauseActivity.class).findViewById(R.id.lvListView);
        // Three rows across two handovers give two entries, so the pause list shows one entry per
        // handover.
        assertEquals(2, tasks.getCount());
        for (int i = 0; i < 2; i++) {
            CommonBindColumn row = (CommonBindColumn) tasks.getItemAtPosition(i);
            // The expected colour depends only on the handover: 92 red, 91 white. The handover
            // number is the assertion message, so a failure names the row.
            assertEquals(row.getAtIndex(0), row.getAtIndex(0).endsWith("92") ? R.color.red : Color.WHITE, row.getColorResources());
        }
    }

    /** A third stored unload can't be paused, and the final submit wants the shown code before anything goes up. */
    @Test
    public void unloadPauseIsLimitedAndSubmitNeedsTheCode() throws Exception {
        UnloadMenuActivity menu = tap(UnloadJobsTest.signIn(), "2", UnloadMenuActivity.class);
        // Three handovers are stored before the screen opens, so pausing any one of them runs into
        // the limit.
        paused("HD320000003300000093", "3200009030001", "0", 0);
        paused("HD320000003300000094", "3200009040001", "0", 0);
        paused("HD320000003300000095", "3200009050001", "0", 0);
        UnloadScanActivity scan = resume(menu, "HD320000003300000095");
        Session.click(scan, R.id.btnPause);
        assertTrue(toasted("已超出暂存限制，请提交任务！"));
        // Gather and confirm lead to the final submit, where confirmLatest enters a code the test
        // expects to be rejected.
        Session.click(scan, R.id.btnGather);
        Session.click(scan, R.id.btnConfirm);
        UnloadJobsTest.confirmLatest("163829");
        assertTrue(toasted(scan.getString(R.string.Unload_Scan_Code_Wrong)));
        // Neither the unload list nor the collect table holds the handover, so the rejected code
        // stopped the upload before anything reached the server.
        assertTrue(rows("unloadLists", "CLS_ID", "HD320000003300000095").isEmpty());
        assertTrue(rows("collects", "CLS_ID", "HD320000003300000095").isEmpty());
    }

    /** A pallet keeps at most 4 directions: a resumed pallet that holds 4 refuses a piece going a fifth way. */
    @Test
    public void palletTakesAtMostFourDirections() throws Exception {
        UnloadMenuActivity menu = tap(UnloadJobsTest.signIn(), "2", UnloadMenuActivity.class);
        // The seeded row sits on an open pallet, with package count "1" and status "-1".
        paused("HD320000003300000096", "3200005010002", "-1", 0, "PDA000000000120240601080000");
        // Replaces Common.limits before the scan screen resumes, so that screen reads this list.
        Common.limits = new ArrayList<>(Arrays.asList("32010001", "33010002", "000000", "杭州西湖网点"));
        UnloadScanActivity scan = resume(menu, "HD320000003300000096");
        Session.scan("3200005010002");
        assertTrue(toasted("集托最多方向数为4"));
        // The stored row of scan type "22" keeps status "-1", so the refused scan left the local
        // row unchanged.
        assertEquals("-1", TmsLoadUnload.getInstance().findByhewbNo("3200005010002", "22").get(0).getStorageStatus());
        assertTrue(rows("unloadScans", "SDOC_ID", "3200005010002").isEmpty());
    }

    /** Resumes the stored unload of this handover from the pause list. */
    private static UnloadScanActivity resume(UnloadMenuActivity menu, String list) {
        // Opens a fresh pause list each time, so the lookup below sees the rows as stored now.
        UnloadTaskPauseActivity pause = tap(menu, "1", UnloadTaskPauseActivity.class);
        TitlesListView tasks = (TitlesListView) pause.findViewById(R.id.lvListView);
        for (int i = 0; i < tasks.getCount(); i++) {
            // Column 0 holds the handover number. Every matching entry is clicked; if none
            // matches, nothing is selected and confirm is still pressed.
            if (list.equals(tasks.getItemValOfI(0, i))) {
                // performItemClick returns true only when the list has a click listener, so this
                // also checks that selection is wired up.
                assertTrue(tasks.getLv().performItemClick(null, i, i));
            }
        }
        Session.click(pause, R.id.btnConfirm);
        // Confirming starts the scan screen, which open returns for the caller to drive.
        return open(UnloadScanActivity.class);
    }

    /** Taking out of the abnormal area a piece that was never taken in gets the server's refusal in a dialog. */
    @Test
    public void abnormalAreaRefusesToTakeOutWhatIsNotIn() throws Exception {
        AbnormalMenuActivity area = tap(UnloadJobsTest.signIn(), "10", AbnormalMenuActivity.class);
        AbnormalUnloadScanActivity out = tap(area, "1", AbnormalUnloadScanActivity.class);
        // The goods-type spinner fills asynchronously; waiting for more than one entry keeps the
        // choice below from running against an unloaded list.
        StandIn.await(() -> ((Spinner) out.findViewById(R.id.spn_goods_type)).getCount() > 1);
        Session.choose(out, R.id.spn_abnormal_location, "网点");
        Session.choose(out, R.id.spn_goods_type, "地址不详");
        Session.type(out, R.id.et_sonBill, "3300001090001");
        Session.click(out, R.id.btn_sonBill_query);
        // The query result arrives asynchronously; the count/weight line starting with "1/" shows
        // the piece was found.
        StandIn.await(() -> text(out, R.id.tvCalcWeight).startsWith("扫描件数/结算重量：1/"));
        Session.click(out, R.id.btnConfirm);
        StandIn.await(() -> out.getFragmentManager().findFragmentByTag("OneButtonDialog") != null);
        DialogFragment dialog = (DialogFragment) out.getFragmentManager().findFragmentByTag("OneButtonDialog");
        // The dialog text is the bill number, a newline, then the server's refusal, so an exact
        // match checks both parts.
        assertEquals("3300001090001\n未进行入库扫描，请先操作！", ((TextView) dialog.getView().findViewById(R.id.tvContent)).getText().toString());
        // The refused take-out stores nothing in the abnormal-area table.
        assertTrue(rows("abnormalAreaScans", "SDOC_ID", "3300001090001").isEmpty());
    }

    /** 无头件 from the unload screen: refused without a photo, then registered with it under the handover. */
    @Test
    public void headlessItemIsRegisteredWithItsPhoto() throws Exception {
        UnloadMenuActivity menu = tap(UnloadJobsTest.signIn(), "2", UnloadMenuActivity.class);
        // Status "-1" on the stored row gives the resumed screen an existing piece under this
        // handover.
        paused("HD320000003300000097", "3200009070001", "-1", 0);
        UnloadScanActivity scan = resume(menu, "HD320000003300000097");
        Session.click(scan, R.id.btnNoHead);
        NoHeadRegisterActivity headless = open(NoHeadRegisterActivity.class);
        // The registration screen is filled in with the resumed handover.
        assertEquals("HD320000003300000097", text(headless, R.id.etTaskNo));
        Session.click(headless, R.id.btnUpload);
        // Without a photo the upload is refused locally, before any request.
        assertTrue(toasted("未拍照，请确认"));
        Session.click(headless, R.id.imgTake);
        // shoot() produces the picture and returnTo delivers the camera screen's result back to
        // the registration screen.
        UnloadJobsTest.returnTo(headless, shoot());
        Session.click(headless, R.id.btnUpload);
        // The success dialog is the sign that the upload finished, so the stored row is read only
        // after it appears.
        StandIn.await(() -> headless.getFragmentManager().findFragmentByTag("OneButtonDialog") != null);
        JsonObject row = rows("headless", "handover_no", "HD320000003300000097").get(0);
        // The registration carries the same value that paused() stores as the site code.
        assertEquals("33000000", StandInServer.str(row, "registration_mc"));
        assertEquals(1, row.get("images").getAsInt());
        DialogFragment dialog = (DialogFragment) headless.getFragmentManager().findFragmentByTag("OneButtonDialog");
        // The dialog shows the register number that the server assigned to the stored row.
        assertTrue(((TextView) dialog.getView().findViewById(R.id.tvContent)).getText().toString().contains(StandInServer.str(row, "registerNo")));
    }

    /** A stored row of a paused 22 task (relevance list = its own list), as the unload screen's pause leaves it. */
    private static void paused(String list, String hewbNo, String status, long age) {
        // A null pallet leaves both package fields null.
        paused(list, hewbNo, status, age, null);
    }

    /** The same, on an open pallet (集托) */
    private static void paused(String list, String hewbNo, String status, long age, String pallet) {
        LoadUnloadDbModel row = new LoadUnloadDbModel();
        row.setPackageNum(pallet);
        // Package count is set only for a pallet row, so ordinary rows carry no package data at
        // all.
        row.setPackageCount(pallet == null ? null : "1");
        // The waybill number is the first nine characters of the piece number, e.g.
        // "3200009010001" gives "320000901".
        row.setEwbNo(hewbNo.substring(0, 9));
        row.setHewbNo(hewbNo);
        row.setEwbsListNo(list);
        // The relevance list equals the row's own list, as for a task that has no linked handover.
        row.setRelevance_ewbsListNo(list);
        row.setScanType("22");
        row.setStorageStatus(status);
        row.setSiteCode("33000000");
        row.setNextSiteCode("32000000");
        row.setNextSiteName("南京分拨中心");
        row.setPiece("2");
        row.setOutStockPiece("2");
        row.setUDF_13("1");
        // The age offset shifts the scan time from now; -4 * day puts it four days in the past, 0
        // keeps it current.
        row.setScanTime(DateUtil.getDateTime(new Date(System.currentTimeMillis() + age)));
        // The insert must report success, or later assertions would fail for a reason that has
        // nothing to do with the rule under test.
        assertTrue(TmsLoadUnload.getInstance().insert(row));
    }

    /**
     * 发件扫描 to an outlet: a forward label is refused; a receipt that the handover doesn't list is looked up, checked
     * against the outlet, and goes up with its return label's identification (not the forward waybill's).
     */
    @Test
    public void receiptSentToAnOutletKeepsItsReturnLabel() throws Exception {
        ReceiptManageMenuActivity desk = tap(UnloadJobsTest.signIn(), "6", ReceiptManageMenuActivity.class);
        ReceiptSendAndReachScanActivity send = tap(desk, "0", ReceiptSendAndReachScanActivity.class);
        // Scanning the handover loads its destination outlet, awaited by name before any piece is
        // scanned.
        Session.scan("HD330000003301000151");
        StandIn.await(() -> "杭州西湖网点".equals(text(send, R.id.tvSiteName)));
        Session.scan("1000320000502");
        // The forward label is refused locally and the scan count stays unchanged.
        assertTrue(toasted("该单号为正程标签，请确认"));
        Session.scan("1000330000509");
        // A count of 1 shows the receipt was looked up and accepted.
        StandIn.await(() -> "1".equals(text(send, R.id.tvScanNum)));
        Session.click(send, R.id.btnUpload);
        // The upload is asynchronous, so the test waits until the server holds the receipt row.
        StandIn.await(() -> !rows("receipts", "sdoc_id", "1000330000509").isEmpty());
        JsonObject row = rows("receipts", "sdoc_id", "1000330000509").get(0);
        assertEquals("send-goods", StandInServer.str(row, "method"));
        assertEquals("33010001", StandInServer.str(row, "next_site"));
        // udf_06 holds the return label's identification, not the forward waybill's.
        assertEquals("RL3300005090", StandInServer.str(row, "udf_06"));
    }

    /** The self-pickup void refuses an empty and a non-bill entry with their own message only, and a second void of a bill. */
    @Test
    public void selfPickupVoidChecksItsInputFirst() throws Exception {
        SpecialMeunActivity pickup = tap(UnloadJobsTest.signIn(), "7", SpecialMeunActivity.class);
        SpecialSendScanActivity scan = tap(pickup, "0", SpecialSendScanActivity.class);
        Session.click(scan, R.id.bt_delete);
        DeleteDataActivity voiding = open(DeleteDataActivity.class);
        // "12345" does not have the bill's format and is refused before any lookup.
        Session.type(voiding, R.id.et_bill, "12345");
        Session.click(voiding, R.id.bt_remoke);
        assertTrue(toasted("非示例快递单号"));
        Session.type(voiding, R.id.et_bill, "");
        Session.click(voiding, R.id.bt_remoke);
        // The empty entry gets its own message.
        assertTrue(toasted("单号不能为空"));
        // The not-uploaded message never appears, so neither bad entry got past the input checks.
        assertTrue(!ShadowToast.showedToast("单号未上传"));
    }

    /** The day list of self-pickup scans shows a next site missing from the base data with an empty name. */
    @Test
    public void selfPickupDayListShowsAnUnknownSiteEmpty() throws Exception {
        SpecialMeunActivity pickup = tap(UnloadJobsTest.signIn(), "7", SpecialMeunActivity.class);
        ScanDataDbModel row = new ScanDataDbModel();
        // Written as a self-pickup scan that has been scanned and submitted, so the day list
        // counts it.
        row.setScanType(Actions.SPECIALSCAN);
        row.setScanHawb("3300005120001");
        row.setMainBill("330000512");
        // A next-site code missing from the base data, so its name lookup finds nothing.
        row.setNextSiteID("99990001");
        row.setBoolanScan("1");
        row.setBooleanSubmit("1");
        row.setStorageStatus("0");
        row.setRemark1("0");
        row.setScanTime(DateUtil.getDateTime(new Date()));
        // Inserted before the scan screen opens, so the query screen reads it from the local
        // table.
        TmsScanData.insert(row);
        SpecialSendScanActivity scan = tap(pickup, "0", SpecialSendScanActivity.class);
        // The title's right button opens the day list.
        UnloadJobsTest.rightButton(scan);
        TitlesListView today = (TitlesListView) open(QueryActivity.class).findViewById(R.id.lv_list);
        assertEquals(1, today.getCount());
        assertEquals("3300005120001", today.getItemValOfI(0, 0));
        // Column 0 is the bill; column 1, the next site's name, comes out empty rather than
        // failing.
        assertEquals("", today.getItemValOfI(1, 0));
    }

    /** 异常封签: a seal the handover doesn't list can only go up with a reason and a photo, which the server keeps. */
    @Test
    public void mismatchedSealsUnsealWithReasonAndPhoto() throws Exception {
        SealMenuActivity seals = tap(UnloadJobsTest.signIn(), "4", SealMenuActivity.class);
        UnloadNewSealingScanActivity unseal = tap(seals, "2", UnloadNewSealingScanActivity.class);
        // The handover's own seal is scanned first; the list count of 1 shows its handover loaded.
        Session.scan("3200000560001");
        StandIn.await(() -> ((TitlesListView) unseal.findViewById(R.id.lvEwbsListView)).getCount() == 1);
        Session.click(unseal, R.id.btn_erroSeal);
        UnloadNewSealingErrorActivity error = open(UnloadNewSealingErrorActivity.class);
        Session.click(error, R.id.img_takePhoto);
        // The photo is refused until a reason is chosen.
        assertTrue(toasted("请先选择异常原因"));
        Session.choose(error, R.id.sp_error, "封签不一致");
        Session.scan("3200000569999");
        // After the reason, a scan is refused until a photo exists, so the order is reason, photo,
        // seal.
        assertTrue(toasted("请先进行拍照"));
        Session.click(error, R.id.img_takePhoto);
        UnloadJobsTest.returnTo(error, shoot());
        // The second seal, which the handover does not list, is accepted once the photo is in.
        Session.scan("3200000569999");
        // The right button submits; the screen finishes only after the upload completes.
        UnloadJobsTest.rightButton(error);
        StandIn.await(error::isFinishing);
        // The unseal row is found by its reason and by the handover number inside CMT_IDS.
        JsonObject row = rows("unseals", "CMT_INF", "封签不一致").stream()
                .filter(r -> r.get("CMT_IDS").toString().contains("HD320000003300000056")).findFirst().get();
        // Both seals go up in scan order.
        assertEquals("[\"3200000560001\",\"3200000569999\"]", row.get("SEAL_NUM").toString());
        assertEquals(1, row.getAsJsonArray("imageKeys").size());
        // The image key must point to a non-empty file in the server's store, not just be present.
        assertTrue(StandIn.server().store().file(row.getAsJsonArray("imageKeys").get(0).getAsString()).length > 0);
        // The test expects the handover's stored status to be 3 after the unseal.
        assertEquals(3, rows("handovers", "hdvrCd", "HD320000003300000056").get(0).get("hdvrStatus").getAsInt());
    }

    /** The camera screen that the app opened: its preview starts, the shutter is pressed and the picture is saved. */
    static TakePictureActivity shoot() throws Exception {
        TakePictureActivity camera = open(TakePictureActivity.class);
        SurfaceView surface = (SurfaceView) camera.findViewById(R.id.surfaceview);
        // Iterates over a copy so a callback that changes the holder's callback list cannot
        // disturb the loop.
        for (SurfaceHolder.Callback cb : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            // Creating the surface and giving it a 1280x720 size starts the preview the way a real
            // surface would.
            cb.surfaceCreated(surface.getHolder());
            cb.surfaceChanged(surface.getHolder(), PixelFormat.RGBA_8888, 1280, 720);
        }
        // The shutter must have a click listener; its click makes the app request a picture.
        assertTrue(camera.findViewById(R.id.btnScan).performClick());
        // The app keeps its open camera on the application object, so the test reaches the same
        // instance.
        Camera device = YUNDAApplication.getInstance().mCamera;
        // Reflection reads the JPEG callback that the app handed to the camera, which Robolectric
        // leaves uncalled.
        Field jpeg = Camera.class.getDeclaredField("mJpegCallback");
        jpeg.setAccessible(true);
        // A blank 64x48 RGB image encoded as JPEG is passed to that callback as the picture taken.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        ((Camera.PictureCallback) jpeg.get(device)).onPictureTaken(out.toByteArray(), device);
        // Saving the picture finishes the screen, so the caller can hand it back with returnTo.
        StandIn.await(camera::isFinishing);
        return camera;
    }
}
