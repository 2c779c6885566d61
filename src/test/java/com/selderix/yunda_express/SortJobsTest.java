/*
 * Drives each sorting, weight and volume check, snap-check and warehouse job under Robolectric.
 * Every test signs in, opens a job from the main menu through SortDevices, and feeds in scans,
 * scale frames, tape packets, camera shots and dialog answers. It then checks the screen text and
 * the rows the server received, read back through rows(). Results that arrive later are waited for
 * with StandIn.await on a condition rather than asserted at once. Counters in Common, SPUtil
 * preferences and the local tables (TmsSort, TmsWareHouseInv, TmsSnapCheckInfo) outlive a test, so
 * tests read them before acting and compare the change.
 */
package com.selderix.yunda_express;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selderix.yunda_express.activity.MainMenuActivity;
import com.selderix.yunda_express.activity.additionalTools.questionpiece.TakePictureActivity;
import com.selderix.yunda_express.activity.business.checkweight.*;
import com.selderix.yunda_express.activity.business.sorting.*;
import com.selderix.yunda_express.activity.business.warehouse.*;
import com.selderix.yunda_express.activity.setting.*;
import com.selderix.yunda_express.db.dbhelper.TmsSnapCheckInfo;
import com.selderix.yunda_express.db.dbhelper.TmsSort;
import com.selderix.yunda_express.db.dbhelper.TmsWareHouseInv;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.view.TitlesListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.selderix.yunda_express.SortDevices.answer;
import static com.selderix.yunda_express.SortDevices.open;
import static com.selderix.yunda_express.SortDevices.photo;
import static com.selderix.yunda_express.SortDevices.rightButton;
import static com.selderix.yunda_express.SortDevices.rows;
import static com.selderix.yunda_express.SortDevices.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInServer.str;

/** Each job of sorting, weight and volume checks, snap checks and the warehouse, run from the main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SortDevices.ShotCamera.class, SortDevices.ScaleDevice.class, SortDevices.Radio.class})
public class SortJobsTest {

    @Test
    public void sortScanUploadsThePalletAndCountsIt() throws Exception {
        MainMenuActivity main = SortDevices.signIn();
        SortDevices.pick(main, "0");
        SortingActivity sorting = Session.next(SortingActivity.class);
        // The collect counter is global and may already be above zero from earlier tests, so it is
        // read before the scan and exactly one more is expected afterwards.
        int collects = Common.sortCollectCount;
        SortDevices.scan("3301000010002");
        StandIn.await(() -> Common.sortCollectCount == collects + 1);
        // One scanned piece puts up its whole pallet: three picking rows share the pallet number
        // T330000000001.
        assertEquals(3, rows("pickings", "CMT_ID", "T330000000001").size());
        // A row for another piece of the same pallet is expected to carry scanner 80000001 and
        // next site 33010002.
        JsonObject pick = rows("pickings", "SDOC_ID", "3301000020001").get(0);
        assertEquals("80000001", str(pick, "SCAN_MAN"));
        assertEquals("33010002", str(pick, "NEXT_SITE"));
    }

    @Test
    public void goodsAreaAndPalletBindingErrorsAreReportedWithPhotos() throws Exception {
        MainMenuActivity main = SortDevices.signIn();
        // The picking menu is kept so that, after the goods-area screen is left, a second entry
        // can be opened from it.
        PickWorkingMenuActivity pick = SortDevices.pick(main, "1");
        GoodsAreaActivity area = Session.next(GoodsAreaActivity.class);
        // The piece code 3301000030002 is reported under its first nine characters, 330100003, as
        // the ewbNo check below expects.
        SortDevices.scan("3301000030002");
        reportWithPhoto(area, R.id.etPos, "B02");
        // A camera visit without a shot must not drop the photo already taken; the upload below
        // still holds exactly one image.
        leaveCamera(area);
        assertEquals("80000002", text(area, R.id.etSortName));
        Session.type(area, R.id.etPiect, "3");
        Session.click(area, R.id.btnConfirm);
        // The report goes up in the background, so the test waits until the server holds one error
        // row for area B02 before reading it.
        StandIn.await(() -> rows("collectErrors", "goodsArea", "B02").size() == 1);
        JsonObject err = rows("collectErrors", "goodsArea", "B02").get(0);
        // The goods-area screen reports type 1, while the pallet-binding screen below reports type
        // 2; the second lookup finds its own row by that type.
        assertEquals("1", str(err, "errType"));
        assertEquals("330100003", str(err, "ewbNo"));
        assertEquals(1, err.getAsJsonArray("imgInfo").size());
        // The first image must have a positive size, so an empty file does not count as a photo.
        assertTrue(err.getAsJsonArray("imgInfo").get(0).getAsJsonObject().get("size").getAsInt() > 0);

        // Leaving the goods-area screen returns to the picking menu held in pick, where entry 2
        // opens pallet binding.
        SortDevices.leave(area);
        open(pick, "2");
        BindCollectActivity bind = Session.next(BindCollectActivity.class);
        SortDevices.scan("3301000030003");
        reportWithPhoto(bind, R.id.etActNumber, "2");
        // three more kept, then a fifth over the first declined and a camera left without a shot: the four kept go up
        for (int i = 0; i < 4; i++) {
            rightButton(bind);
            photo(bind);
            answer(bind, i < 3 ? 1 : 0);
        }
        leaveCamera(bind);
        Session.click(bind, R.id.btnConfirm);
        StandIn.await(() -> rows("collectErrors", "errType", "2").size() == 1);
        err = rows("collectErrors", "errType", "2").get(0);
        // The four images are the one from reportWithPhoto plus the three kept in the loop. The
        // declined fourth loop shot and the empty camera visit add none.
        assertEquals(4, err.getAsJsonArray("imgInfo").size());
        // The area is B01, not the B02 typed on the earlier screen: each screen reports the area
        // of its own row.
        assertEquals("B01", str(err, "goodsArea"));
        assertEquals(3, err.get("collectPics").getAsInt());
        // The "2" typed into etActNumber comes back as collectPicsErr, next to a collectPics count
        // of 3.
        assertEquals(2, err.get("collectPicsErr").getAsInt());
    }

    /** Picks the one waybill row listed, enters a value and takes the photo. */
    private static void reportWithPhoto(android.app.Activity screen, int field, String value) {
        // The helper needs exactly one listed waybill. It waits for a count of 1 and then clicks
        // position 0, so a scan that listed more rows would never satisfy the wait.
        ListView list = (ListView) screen.findViewById(R.id.lvListView);
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Session.type(screen, field, value);
        // The right title button opens the camera, photo supplies the shot, and answer 1 picks the
        // dialog button that keeps it.
        rightButton(screen);
        photo(screen);
        answer(screen, 1);
    }

    /** Opens the camera and leaves it without a shot. */
    private static void leaveCamera(android.app.Activity screen) {
        rightButton(screen);
        // forResult fetches the camera started for a result from this screen. btnExit leaves it,
        // and back returns to the caller with no picture.
        TakePictureActivity camera = SortDevices.forResult(screen, TakePictureActivity.class);
        Session.click(camera, R.id.btnExit);
        SortDevices.back(camera);
    }

    @Test
    public void weightDifferenceIsWeighedPhotographedAndDeclared() throws Exception {
        MainMenuActivity main = SortDevices.signIn();
        // The scale is paired before the job opens, and the frame below is set before the screen
        // first reads it.
        SortDevices.paired();
        // Every reading from the scale returns this frame, which the screen shows as 24.50. It is
        // the drawn weight used below.
        SortDevices.ScaleDevice.frame = "+00245000";
        SortDevices.weightVol(main, "0");
        DiffApplyActivity screen = Session.next(DiffApplyActivity.class);
        // a bill the server doesn't know builds no row to declare
        SortDevices.scan("3399000990001");
        StandIn.await(() -> ShadowToast.showedToast(screen.getString(R.string.Download_Data_Null)));
        // Confirming before any row is loaded is refused with a toast asking for a sub-bill scan.
        Session.click(screen, R.id.btnConfirm);
        assertTrue(ShadowToast.showedToast("请先扫描子单号!"));
        // The nine-character waybill 330100021 loads its row, for which tvHewbNo is expected to
        // show 2.
        SortDevices.scan("330100021");
        StandIn.await(() -> "2".equals(text(screen, R.id.tvHewbNo)));
        StandIn.await(() -> text(screen, R.id.tvCurrWeight).contains("24.50"));
        Session.click(screen, R.id.btnConfirmWeight);
        // Confirming the weight copies the current 24.50 reading into tvActWeight, shown as 24.5.
        assertEquals("24.5", text(screen, R.id.tvActWeight));
        Session.click(screen, R.id.btnConfirm);
        // With a calculated weight of 20.0 the difference is 24.5 − 20.0 = 4.5 kg, about 18 % of
        // 24.5 and over the 3 % limit. Confirm is refused until a photo exists.
        assertTrue(ShadowToast.showedToast("当前差异重量大于3%，请先拍照！"));
        rightButton(screen);
        photo(screen);
        answer(screen, 1);
        Session.click(screen, R.id.btnConfirm);
        StandIn.await(() -> rows("diffApplies", "ewbNo", "330100021").size() == 1);
        JsonObject apply = rows("diffApplies", "ewbNo", "330100021").get(0);
        // The declared row repeats the traced numbers: calculated 20.0, drawn 24.5, difference
        // 4.5.
        assertEquals(20.0, apply.get("calcWeight").getAsDouble(), 0.001);
        assertEquals(24.5, apply.get("drawWeight").getAsDouble(), 0.001);
        assertEquals(4.5, apply.get("diffWeight").getAsDouble(), 0.001);
        assertEquals("33010001", str(apply, "dutySiteCode"));
        // Only the one photo taken after the refusal goes up with the declaration.
        assertEquals(1, apply.getAsJsonArray("images").size());
        StandIn.await(() -> ShadowToast.showedToast("上报成功"));
    }

    @Test
    public void volumeDifferenceIsMeasuredWithTheTapeAndDeclared() throws Exception {
        MainMenuActivity main = SortDevices.signIn();
        SortDevices.paired();
        // No scale frame is set here; the volume comes from the tape packets below.
        SortDevices.weightVol(main, "1");
        DiffVolActivity screen = Session.next(DiffVolActivity.class);
        // a bill the server doesn't know is no bill to declare
        SortDevices.scan("3399000990001");
        StandIn.await(() -> ShadowToast.showedToast(screen.getString(R.string.Download_Data_Null)));
        Session.click(screen, R.id.btnConfirm);
        assertTrue(ShadowToast.showedToast("请扫描单号"));
        // The piece code 3301000310001 opens waybill 330100031, its first nine characters, and the
        // site name is filled in from the server.
        SortDevices.scan("3301000310001");
        StandIn.await(() -> "330100031".equals(text(screen, R.id.etHewbNo)));
        assertEquals("杭州滨江网点", text(screen, R.id.edtsite));
        // dimensions builds a tape packet for 60 × 40 × 30. The screen shows length 60.0 and
        // volume 60 × 40 × 30 = 72 000 cm³, that is 0.072.
        SortDevices.tape(SortDevices.dimensions(60, 40, 30));
        assertEquals("60.0", text(screen, R.id.tvLength));
        assertEquals("0.072", text(screen, R.id.tvVol));
        // a code that is no bill, scanned over the measured one: nothing is declared under the earlier bill
        SortDevices.scan("33010003100");
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.sonAndMianBillError)));
        // The earlier bill has been dropped, so confirm asks for a bill again. This is also the
        // latest toast, so no upload toast followed.
        Session.click(screen, R.id.btnConfirm);
        assertEquals("请扫描单号", ShadowToast.getTextOfLatestToast());
        SortDevices.scan("3301000310001");
        StandIn.await(() -> "330100031".equals(text(screen, R.id.etHewbNo)));
        // Four photos are taken through imageView3, each kept with answer 1, and the declared row
        // carries all four.
        for (int i = 0; i < 4; i++) {
            Session.click(screen, R.id.imageView3);
            photo(screen);
            answer(screen, 1);
        }
        Session.click(screen, R.id.btnConfirm);
        StandIn.await(() -> rows("diffApplies", "ewbNo", "330100031").size() == 1);
        JsonObject apply = rows("diffApplies", "ewbNo", "330100031").get(0);
        assertEquals(1, apply.get("slipTypeId").getAsInt());
        // volDetail joins length, width, height and a count of 1 with asterisks.
        assertEquals("60.0*40.0*30.0*1", str(apply, "volDetail"));
        assertEquals(0.072, apply.get("drawVol").getAsDouble(), 0.0001);
        assertEquals(4, apply.getAsJsonArray("images").size());
        // After the upload the bill field is cleared, ready for the next scan.
        StandIn.await(() -> "".equals(text(screen, R.id.etHewbNo)));
    }

    @Test
    public void snapCheckTaskIsPausedResumedWeighedAndUploaded() throws Exception {
        // The task is written into the server's store before sign-in, in the field names the
        // server answers with.
        JsonObject task = JsonParser.parseString("{id: 'CZ330000002024060201', ship_id: '330100041', siteId: '33000000',"
                + " gh_oa: '80000001', str_cd: '33010001', order_wgt: '35.5', crt_tm: '2024-06-02 10:00:00', reserv_cd: '普通货'}").getAsJsonObject();
        SortDevices.store().add("snapchecks", task);
        // The finally block takes the task out again, so later tests that sign in see no pending
        // snap check.
        try {
            MainMenuActivity main = SortDevices.signIn();
            SortDevices.paired();
            // With a task waiting, sign-in raises a one-button notice. ok opens the task list, and
            // its save button closes that list.
            StandIn.await(() -> main.getFragmentManager().findFragmentByTag("OneButtonDialog") != null);
            SortDevices.ok(main);
            SnapCheckTaskListActivity tasks = Session.next(SnapCheckTaskListActivity.class);
            Session.click(tasks, R.id.btnSave);
            assertTrue(tasks.isFinishing());

            // Entry 3 of the weight/volume menu lists paused snap checks, and the task is picked
            // by its id in column 1.
            SortDevices.weightVol(main, "3");
            SnapCheckPauseActivity paused = Session.next(SnapCheckPauseActivity.class);
            SortDevices.tapRow((TitlesListView) paused.findViewById(R.id.lvListView), 1, "CZ330000002024060201");
            Session.click(paused, R.id.btnConfirm);
            SnapCheckActivity check = Session.next(SnapCheckActivity.class);
            assertEquals("330100041", text(check, R.id.etShipID));
            // Each of the four picture buttons takes one snap photo. These four are the files
            // counted in the upload.
            for (int button : new int[]{R.id.btnOverallPic, R.id.btnLength, R.id.btnWidth, R.id.btnHeight}) {
                Session.click(check, button);
                SortDevices.snapPhoto(check);
            }

            Session.click(check, R.id.btnWeight);
            SnapCheckWeightActivity weigh = SortDevices.forResult(check, SnapCheckWeightActivity.class);
            SortDevices.scan("3301000410001");
            // Scanning one piece loads its ship, which has two sub-bills.
            StandIn.await(() -> "子单数量:2".equals(text(weigh, R.id.tvEwbsCount)));
            // Each sub-bill gets its own reading, 18.20 and then 17.50, and each is stored with
            // the right title button.
            SortDevices.ScaleDevice.weighs("+00182000");
            rightButton(weigh);
            SortDevices.scan("3301000410002");
            SortDevices.ScaleDevice.weighs("+00175000");
            rightButton(weigh);
            Session.click(weigh, R.id.btnConfirm);
            answer(weigh, 0);
            SortDevices.back(weigh);
            // The readings are summed, 18.20 + 17.50 = 35.70, and written back onto the weight
            // button of the check screen.
            assertEquals("35.70", text(check, R.id.btnWeight));

            // a lone dot left in the weight field reads 0.00 once the focus moves on
            check.findViewById(R.id.etRealWeight).requestFocus();
            Session.type(check, R.id.etRealWeight, ".");
            check.findViewById(R.id.etRealLength).requestFocus();
            assertEquals("0.00", text(check, R.id.etRealWeight));
            // Values map one to one onto fields: weight 36.0, length 60.0, width 50.0, height
            // 40.0, count 2.
            int[] fields = {R.id.etRealWeight, R.id.etRealLength, R.id.etRealWidth, R.id.etRealHeight, R.id.etCount};
            String[] measured = {"36.0", "60.0", "50.0", "40.0", "2"};
            for (int i = 0; i < fields.length; i++) {
                Session.type(check, fields[i], measured[i]);
            }
            Session.click(check, R.id.btnConfirm);
            StandIn.await(() -> rows("snapCheckResults", "id", "CZ330000002024060201").size() == 1);
            JsonObject result = rows("snapCheckResults", "id", "CZ330000002024060201").get(0);
            // bq_ckg joins length, width, height and count with commas. The typed weight and the
            // scale total go up as separate fields.
            assertEquals("60.0,50.0,40.0,2", str(result, "bq_ckg"));
            assertEquals("36.0", str(result, "bq_measure_wgt"));
            assertEquals("35.70", str(result, "bq_wgt"));
            assertEquals(4, result.getAsJsonArray("files").size());
            StandIn.await(check::isFinishing);
            // Once uploaded and finished, the task is gone from the local snap-check table.
            assertEquals(null, TmsSnapCheckInfo.getInstance().findById("CZ330000002024060201", "330100041"));
        } finally {
            SortDevices.store().remove("snapchecks", task);
        }
    }

    @Test
    public void retentionScanKeepsUnsentRowsAndUploadsThem() throws Exception {
        MainMenuActivity main = SortDevices.signIn();
        // Main-menu entry 5 opens the retention screen directly, without the picking menu.
        open(main, "5");
        WarehouseActivity screen = Session.next(WarehouseActivity.class);
        Spinner reasons = (Spinner) screen.findViewById(R.id.sp_type);
        // The reason spinner's adapter appears later, so selection waits for it. Reason 1 is sent
        // as "01" in UDF_02 below.
        StandIn.await(() -> reasons.getAdapter() != null);
        reasons.setSelection(1);
        SortDevices.scan("3301000100001");
        // The first piece counts 1 and weighs 3.50, and the area label C01 follows from it.
        StandIn.await(() -> text(screen, R.id.tvCount).equals("扫描数/重量:1/3.50"));
        assertEquals("C01本场中转库区", text(screen, R.id.tv_warehouse));
        SortDevices.scan("3301000110001");
        // The second piece raises a two-button dialog. Answering 0 leaves it out, so it is neither
        // counted nor uploaded.
        StandIn.await(() -> screen.getFragmentManager().findFragmentByTag("TwoButtonsDialog") != null);
        answer(screen, 0);
        SortDevices.scan("w330000000001");
        // The headless code raises the count to 2 but leaves the weight at 3.50.
        assertEquals("扫描数/重量:2/3.50", text(screen, R.id.tvCount));
        Session.click(screen, R.id.btnBack);
        // Going back stores both counted rows locally, not yet sent.
        assertEquals(2, TmsWareHouseInv.getInstance().getAll().size());

        open(main, "5");
        WarehouseActivity again = Session.next(WarehouseActivity.class);
        // Reopening the screen lists the two stored rows, and confirm sends them.
        assertEquals(2, ((TitlesListView) again.findViewById(R.id.sorting_list)).getCount());
        Session.click(again, R.id.btnConfirm);
        StandIn.await(() -> rows("stayStores", "OBJ_ID", "w330000000001").size() == 1);
        JsonObject piece = rows("stayStores", "SDOC_ID", "3301000100001").get(0);
        assertEquals("01", str(piece, "UDF_02"));
        assertEquals("C01", str(piece, "UDF_04"));
        assertEquals("33000000", str(piece, "NEXT_SITE"));
        assertTrue(rows("stayStores", "SDOC_ID", "3301000110001").isEmpty());
        // After the upload the local retention table is empty again.
        StandIn.await(() -> TmsWareHouseInv.getInstance().getAll().isEmpty());
    }

    /** Settings → 电子秤管理: the scale (then the tape) is found, picked, ticked and bonded. */
    private static void pair(MainMenuActivity main, String mac, String name, int box) {
        // The scale is paired through settings entry 8 and ticked with the cb_ring box.
        pair(main, "8", BluetoothElectronicActivity.class, mac, name, box);
    }

    /** Settings → item (a pairing screen): search, pick the device, tick box, confirm; the device bonds. */
    private static void pair(MainMenuActivity main, String item, Class<? extends android.app.Activity> pairing,
                             String mac, String name, int box) {
        // Main-menu entry 12 is the admin settings menu, and item picks the pairing screen inside
        // it.
        open(main, "12");
        open(Session.next(AdminSettingMenuActivity.class), item);
        android.app.Activity screen = Session.next(pairing);
        // The remote device gets a name and is marked as able to create a bond, so the pairing
        // screen can bond with it after the confirm click.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setCreatedBond(true);
        Session.click(screen, R.id.btnSearch);
        // The found broadcast puts the device in the search list. Its first row is clicked only
        // after the await lets the broadcast through.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        StandIn.await(() -> true);
        ((ListView) screen.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        ((CheckBox) screen.findViewById(box)).setChecked(true);
        Session.click(screen, R.id.btnYes);
        // The bond completes only when the test sets BOND_BONDED and broadcasts the state change.
        // The screen then finishes by itself.
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
        StandIn.await(screen::isFinishing);
        SortDevices.leave(screen);
    }

    @Test
    public void aCodeReadByThePairedRingReachesTheSortScreen() throws Exception {
        MainMenuActivity main = SortDevices.signIn();
        SortDevices.bluetoothOn();
        // The ring is paired through settings entry 5. A code read by the ring afterwards lands in
        // the sort screen's input field.
        pair(main, "5", BluetoothRingActivity.class, SortDevices.RING_MAC, "RING", R.id.cb_ring);
        SortDevices.pick(main, "0");
        SortingActivity sorting = Session.next(SortingActivity.class);
        SortDevices.ScaleDevice.ringReads("3301000990001");
        StandIn.await(() -> "3301000990001".equals(text(sorting, R.id.sorting_et)));
    }

    @Test
    public void scaleAndTapeArePairedAndThePalletTareIsSet() throws Exception {
        MainMenuActivity main = SortDevices.signIn();
        SortDevices.bluetoothOn();
        pair(main, SortDevices.SCALE_MAC, "YH-T7", R.id.cb_ring);
        assertEquals(SortDevices.SCALE_MAC, SPUtil.getString("BTElectronicMAC", ""));
        assertEquals("1", SPUtil.getString("electronicStatus", ""));
        // Pairing the tape afterwards keeps the scale MAC and its status of 1, because each device
        // has its own preference key.
        pair(main, SortDevices.TAPE_MAC, "LS-P10", R.id.cb_tape);
        assertEquals(SortDevices.TAPE_MAC, SPUtil.getString("BTTapeMac", ""));
        assertEquals(SortDevices.SCALE_MAC, SPUtil.getString("BTElectronicMAC", ""));
        assertEquals("1", SPUtil.getString("electronicStatus", ""));

        open(main, "12");
        open(Session.next(AdminSettingMenuActivity.class), "7");
        CollectWeightSettingActivity tare = Session.next(CollectWeightSettingActivity.class);
        // A tare of 0.5 is saved through settings entry 7.
        Session.type(tare, R.id.etWeight, "0.5");
        Session.click(tare, R.id.btnConfirm);
        assertTrue(tare.isFinishing());
        SortDevices.paired();
        SortDevices.ScaleDevice.frame = "+00245000";
        SortDevices.weightVol(main, "0");
        DiffApplyActivity screen = Session.next(DiffApplyActivity.class);
        SortDevices.scan("330100022");
        StandIn.await(() -> "2".equals(text(screen, R.id.tvHewbNo)) && text(screen, R.id.tvCurrWeight).contains("24.50"));
        Session.click(screen, R.id.btnConfirmWeight);
        // The total shows the raw 24.50, while the actual weight subtracts the tare: 24.50 − 0.5 =
        // 24.0.
        assertEquals("24.50", text(screen, R.id.tvTotalWeight));
        assertEquals("24.0", text(screen, R.id.tvActWeight));
    }

    @Test
    public void sortWeighingIsPausedResumedUploadedAndSubSorted() throws Exception {
        MainMenuActivity main = SortDevices.signIn();
        SortDevices.paired();
        // Entry 3 of the picking menu is sort weighing.
        PickWorkingMenuActivity pick = SortDevices.pick(main, "3");
        SortWeightActivity weigh = Session.next(SortWeightActivity.class);
        SortDevices.scan("3301000040001");
        StandIn.await(() -> "1".equals(text(weigh, R.id.tvEwbNoCount)));
        SortDevices.ScaleDevice.weighs("+00250000");
        Session.click(weigh, R.id.btnConfirmWeight);
        // The frame +00250000 reads as 25.00.
        assertEquals("25.00", text(weigh, R.id.tvTotalWeight));
        rightButton(weigh);
        // The right button with answer 0 pauses the pallet: its two pieces stay in the local sort
        // table under T330000000003.
        answer(weigh, 0);
        SortDevices.leave(weigh);
        assertEquals(2, TmsSort.getInstance().queryByCollectNo("T330000000003").size());

        open(pick, "4");
        SortPauseActivity paused = Session.next(SortPauseActivity.class);
        ((ListView) paused.findViewById(R.id.lvListView)).performItemClick(null, 0, 0);
        Session.click(paused, R.id.btnConfirm);
        SortWeightActivity resumed = Session.next(SortWeightActivity.class);
        // The resumed pallet brings back its stored weight, shown as 25.0.
        assertEquals("25.0", text(resumed, R.id.tvTotalWeight));
        Session.click(resumed, R.id.btnConfirm);
        StandIn.await(() -> "".equals(text(resumed, R.id.collectNo)));
        assertEquals("25.0", str(rows("pickings", "SDOC_ID", "3301000040002").get(0), "UDF_03"));
        // After the upload the pallet's rows are gone. The query is expected to return null, not
        // an empty list.
        assertTrue(TmsSort.getInstance().queryByCollectNo("T330000000003") == null);

        // a pallet of two waybills is sorted piece by piece, each weighed as it leaves the scale
        SortDevices.scan("3301000060002");
        StandIn.await(() -> "2".equals(text(resumed, R.id.tvEwbNoCount)));
        SortDevices.ScaleDevice.weighs("+00200000");
        Session.click(resumed, R.id.btnConfirmWeight);
        Session.click(resumed, R.id.btnHewbSort);
        SubSortActivity sub = SortDevices.forResult(resumed, SubSortActivity.class);
        // Each step sets the reading and then scans the piece just lifted off. 20.0 → 15.0 weighs
        // the first at 5.0, 15.0 → 7.5 the second at 7.5, and 7.5 → 0 the third at 7.5.
        String[][] offTheScale = {{"+00150000", "3301000050001"}, {"+00075000", "3301000060001"}, {"+00000000", "3301000060002"}};
        for (String[] step : offTheScale) {
            SortDevices.ScaleDevice.weighs(step[0]);
            SortDevices.scan(step[1]);
        }
        // 3/3 shows that every sub-bill has been weighed.
        assertEquals("3/3", text(sub, R.id.tvHewbNum));
        Session.click(sub, R.id.btnConfirm);
        SortDevices.back(sub);
        JsonObject upload = rows("sortWeights", "collectNo", "T330000000004").get(0);
        // Pieces upload in scan order: the first at 5.0, the third at 7.5.
        assertEquals("5.0", str(upload.getAsJsonArray("ewbInfos").get(0).getAsJsonObject(), "objWei"));
        assertEquals("7.5", str(upload.getAsJsonArray("ewbInfos").get(2).getAsJsonObject(), "objWei"));
        assertEquals(3, rows("pickings", "CMT_ID", "T330000000004").size());
    }

    @Test
    public void anEmptyPausedSortListAsksForARow() throws Exception {
        MainMenuActivity main = SortDevices.signIn();
        // The sort table is emptied row by row. query may return null, which the loop guard
        // covers.
        java.util.List<com.selderix.yunda_express.model.SortWeightModel> stored = TmsSort.getInstance().query();
        for (int i = 0; stored != null && i < stored.size(); i++) {
            TmsSort.getInstance().deleteByCollectNo(stored.get(i).getCollectNo());
        }
        SortDevices.pick(main, "4");
        SortPauseActivity paused = Session.next(SortPauseActivity.class);
        Session.click(paused, R.id.btnConfirm);
        // With no paused pallet to pick, confirm asks for a main-bill choice.
        assertTrue(ShadowToast.showedToast("请先选择主单号"));
    }

    @Test
    public void mobileWarehouseHandsOverAPallet() throws Exception {
        MainMenuActivity main = SortDevices.signIn();
        SortDevices.pick(main, "8");
        MobileWareHouseActivity screen = Session.next(MobileWareHouseActivity.class);
        // The mobile piece counter is global, so it is read first and expected to be one higher at
        // the end.
        int pieces = Common.sortCount_mobile;
        SortDevices.scan("3301000070001");
        StandIn.await(() -> "T330000000005".equals(text(screen, R.id.tvCollectNo)));
        ((TitlesListView) screen.findViewById(R.id.lvListView)).getLv().performItemClick(null, 0, 0);
        MobileWHDetailActivity detail = Session.next(MobileWHDetailActivity.class);
        assertEquals(1, ((TitlesListView) detail.findViewById(R.id.lvListView)).getCount());
        // Confirm is clicked on the mobile screen, not on the detail screen opened above.
        Session.click(screen, R.id.btnConfirm);
        StandIn.await(() -> rows("mobileSortings", "SDOC_ID", "3301000070001").size() == 1);
        // Mobile sortings go up with scan type 38.
        assertEquals("38", str(rows("mobileSortings", "SDOC_ID", "3301000070001").get(0), "SCAN_TYPE"));
        StandIn.await(() -> ("总件数:" + (pieces + 1)).equals(text(screen, R.id.tvGoodsNum)));
    }

    @Test
    public void agvSortingSendsTheCarAndCallsAForklift() throws Exception {
        MainMenuActivity main = SortDevices.signIn();
        SortDevices.pick(main, "7");
        AgvOperationMenu agvMenu = Session.next(AgvOperationMenu.class);
        open(agvMenu, "0");
        SortAgvMyActivity screen = Session.next(SortAgvMyActivity.class);
        SortDevices.scan("3301000090001");
        StandIn.await(() -> "T330000000007".equals(text(screen, R.id.collectNo)));
        SortDevices.scan("F1-000101");
        StandIn.await(() -> rows("pickings", "CMT_ID", "T330000000007").size() == 2);
        // The robot id F1-000101, scanned after the piece, sends the pallet. Both picking rows go
        // up, the mission's first position is 33010002, and UDF_06 is marked 1.
        JsonObject mission = rows("agvMissions", "robot_id", "F1-000101").get(0);
        assertEquals("33010002", mission.getAsJsonArray("positions").get(0).getAsString());
        assertEquals("1", str(rows("pickings", "SDOC_ID", "3301000090002").get(0), "UDF_06"));

        rightButton(screen);
        // The right button followed by covered leads to the forklift call screen.
        SortDevices.covered(screen);
        CallForkliftActivity fork = Session.next(CallForkliftActivity.class);
        SortDevices.scan("A01-01");
        // A scanned position clears the field once the call is made, and one forklift call with
        // mission M1 is recorded.
        StandIn.await(() -> "".equals(text(fork, R.id.etPosition)));
        assertEquals(1, rows("agvForks", "mission_id", "M1").size());

        SortDevices.leave(fork);
        SortDevices.leave(screen);
        // AGV menu entry 2 opens the second AGV screen, where a robot id sends a mission with
        // endPoint 33010002.
        open(agvMenu, "2");
        SortAGVActivity lj = Session.next(SortAGVActivity.class);
        SortDevices.scan("3301000120001");
        StandIn.await(() -> "T330000000008".equals(text(lj, R.id.collectNo)));
        SortDevices.scan("YD-LNF-07");
        StandIn.await(() -> rows("pickings", "CMT_ID", "T330000000008").size() == 1);
        assertEquals("33010002", str(rows("agvMissions", "robot_id", "YD-LNF-07").get(0), "endPoint"));
    }

    @Test
    public void tallyCollectAndTallySortUpload() throws Exception {
        MainMenuActivity main = SortDevices.signIn();
        SortDevices.pick(main, "6");
        TallyOperationActivty tally = Session.next(TallyOperationActivty.class);
        open(tally, "0");
        TallyCollectActivty collect = Session.next(TallyCollectActivty.class);
        // The gather button starts the collection before the piece is scanned.
        Session.click(collect, R.id.btnGather);
        SortDevices.scan("3301000020001");
        StandIn.await(() -> "1".equals(text(collect, R.id.tvScan)));
        Session.click(collect, R.id.btnConfirm);
        StandIn.await(collect::isFinishing);
        JsonObject pallet = rows("collects", "SDOC_ID", "3301000020001").get(0);
        // Tally collection goes up with scan type 36. Tally sort below uses 37, and its two rows
        // are counted by that type.
        assertEquals("36", str(pallet, "SCAN_TYPE"));

        open(tally, "1");
        TallySortActivity sort = Session.next(TallySortActivity.class);
        SortDevices.scan("3301000080002");
        StandIn.await(() -> "T330000000006".equals(text(sort, R.id.collectNo)));
        Session.click(sort, R.id.btnConfirm);
        StandIn.await(() -> "".equals(text(sort, R.id.collectNo)));
        assertEquals(2, rows("pickings", "SCAN_TYPE", "37").size());
    }

    @Test
    public void headlessParcelsAreCountedAndListed() throws Exception {
        MainMenuActivity main = SortDevices.signIn();
        open(main, "13");
        HeadlessCountActivity count = Session.next(HeadlessCountActivity.class);
        SortDevices.scan("w330000000002");
        StandIn.await(() -> rows("headlessChecks", "sdoc_ID", "w330000000002").size() == 1);
        StandIn.await(() -> "总扫描数：1".equals(text(count, R.id.total_scan_num)));
        // The headless row records the signed-in user as its scanner.
        assertEquals(Session.USER, str(rows("headlessChecks", "sdoc_ID", "w330000000002").get(0), "scan_MAN"));
        SortDevices.scan("w330000000002");
        // A second scan of the same number is refused with a duplicate toast.
        assertTrue(ShadowToast.showedToast("单号已保存，请勿重复扫描"));
        // a headless number is "w" and twelve digits, the last one too
        SortDevices.scan("w33000000000X");
        assertTrue(ShadowToast.showedToast(count.getString(R.string.headless_errinfo_1)));
        rightButton(count);
        HistoryHeadless history = Session.next(HistoryHeadless.class);
        // The history screen lists the saved number.
        assertTrue(SortDevices.row((TitlesListView) history.findViewById(R.id.headless_list), 0, "w330000000002") >= 0);
    }
}
