/*
 * Checks the rules under the sort jobs. Some tests call helpers directly: BluetoothDeviceTool for
 * scale frames, DiffApplyAdapter for the photo rule, TmsSnapCheckInfo for paused tasks. Others
 * drive screens from a signed-in main menu through SortDevices, as the job tests do. Several error
 * paths change shared state, namely upload port preferences and local snap-check rows, and restore
 * it in a finally block so later tests start from the same settings.
 */
package com.selderix.yunda_express;

import android.Manifest;
import android.widget.Spinner;

import com.selderix.yunda_express.activity.MainMenuActivity;
import com.selderix.yunda_express.activity.business.checkweight.*;
import com.selderix.yunda_express.activity.business.sorting.*;
import com.selderix.yunda_express.activity.business.warehouse.*;
import com.selderix.yunda_express.adapter.DiffApplyAdapter;
import com.selderix.yunda_express.db.dbhelper.TmsSnapCheckInfo;
import com.selderix.yunda_express.model.SnapCheckInfoDbModel;
import com.selderix.yunda_express.runner.entity.DiffApplyUpdateReq;
import com.selderix.yunda_express.util.BluetoothDeviceTool;
import com.selderix.yunda_express.util.DateUtil;
import com.selderix.yunda_express.util.HttpUrlConfigUtil;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.util.ValidationResult;
import com.selderix.yunda_express.util.common.Common;
import com.selderix.yunda_express.view.TitlesListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import static com.selderix.yunda_express.SortDevices.answer;
import static com.selderix.yunda_express.SortDevices.open;
import static com.selderix.yunda_express.SortDevices.photo;
import static com.selderix.yunda_express.SortDevices.rightButton;
import static com.selderix.yunda_express.SortDevices.rows;
import static com.selderix.yunda_express.SortDevices.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the sort jobs rest on: scale frames, tape packets, the photo rule, area matching, and their error paths. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SortDevices.ShotCamera.class, SortDevices.ScaleDevice.class, SortDevices.Radio.class})
public class SortRulesTest {

    @Test
    public void scaleReadingsOnceConnectedAndZeroReadingsAreNoWeighing() throws Exception {
        // validate returns a frame type, which processScalesDataNew takes as its first argument.
        // This type 2 frame reads as 12.34.
        assertEquals(2, BluetoothDeviceTool.validate("00+00123400+00123400+0012"));
        assertEquals("12.34", BluetoothDeviceTool.processScalesDataNew(2, "00+00123400+00123400+0012"));
        assertEquals(3, BluetoothDeviceTool.validate("ST,GS,AD 12.3kg"));
        assertEquals(4, BluetoothDeviceTool.validate("=82=82=82"));
        // an A7 frame with two readings reads as the same weight as one with three
        assertEquals("28.00", BluetoothDeviceTool.processScalesDataNew(4, "=82=82=82"));
        assertEquals("28.00", BluetoothDeviceTool.processScalesDataNew(4, "=82=82"));
        assertEquals("28.00", BluetoothDeviceTool.processScalesDataNew(4, "2=82=82"));
        // A string that matches no frame type gives 0.
        assertEquals(0, BluetoothDeviceTool.validate("no frame here"));

        MainMenuActivity main = SortDevices.signIn();
        SortDevices.paired();
        // with the camera already allowed, onCreate and onResume both reach the scale
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SortDevices.weightVol(main, "0");
        DiffApplyActivity screen = Session.next(DiffApplyActivity.class);
        Session.click(screen, R.id.btnConfirm);
        assertTrue(ShadowToast.showedToast("请先扫描子单号!"));
        SortDevices.scan("330100022");
        StandIn.await(() -> "2".equals(text(screen, R.id.tvHewbNo)));
        SortDevices.ScaleDevice.weighs("+00000000");
        Session.click(screen, R.id.btnConfirmWeight);
        // A zero frame reads 0.00 and counts as no weighing, so confirm is refused.
        assertEquals("0.00", text(screen, R.id.tvTotalWeight));
        Session.click(screen, R.id.btnConfirm);
        assertTrue(ShadowToast.showedToast("请先进行称重操作"));
        // a second connection would fail on the busy channel four times, 0.5 s apart, and cut the first
        for (int i = 0; i < 300; i++) {
            StandIn.await(() -> true);
            Thread.sleep(10);
        }
        // 300 waits of 10 ms span about 3 s, longer than four retries 0.5 s apart (2 s). The scale
        // still counts only one connection, and no two-button dialog is up.
        assertEquals(1, SortDevices.ScaleDevice.attempts);
        assertNull(screen.getFragmentManager().findFragmentByTag("TwoButtonsDialog"));

        SortDevices.scan("330100022");
        // Rescanning the bill clears the shown total.
        StandIn.await(() -> "".equals(text(screen, R.id.tvTotalWeight)));
        Session.click(screen, R.id.btnChild);
        ChildDiffApplyActivity child = SortDevices.forResult(screen, ChildDiffApplyActivity.class);
        SortDevices.ScaleDevice.weighs("+00081000");
        SortDevices.scan("3301000220001");
        Session.click(child, R.id.btnConfirmWeight);
        SortDevices.ScaleDevice.weighs("+00000000");
        SortDevices.scan("3301000220002");
        Session.click(child, R.id.btnConfirmWeight);
        Session.click(child, R.id.btnConfirm);
        // The second sub-bill read zero, so confirm is refused until it is weighed again at 7.90.
        assertTrue(ShadowToast.showedToast("还有子单未称重扫描!"));
        SortDevices.ScaleDevice.weighs("+00079000");
        Session.click(child, R.id.btnConfirmWeight);
        // a photo declined on the sub-bill screen is not declared
        rightButton(child);
        photo(child);
        answer(child, 0);
        // back from the camera, the screen links the scale again; closed before that, it would link it afterwards
        SortDevices.ScaleDevice.weighs("+00079000");
        Session.click(child, R.id.btnConfirm);
        SortDevices.back(child);
        // The parent row's drawn weight is the sum of the sub-bill readings: 8.10 + 7.90 = 16.0.
        assertEquals(16.0, ((DiffApplyAdapter) ((android.widget.ListView) screen.findViewById(R.id.lvListView)).getAdapter())
                .getItem(0).getDrawWeight(), 0.001);
        // Nothing is declared until the parent screen confirms. That upload then carries no
        // images, since the photo was declined.
        assertTrue(rows("diffApplies", "ewbNo", "330100022").isEmpty());
        Session.click(screen, R.id.btnConfirm);
        StandIn.await(() -> rows("diffApplies", "ewbNo", "330100022").size() == 1);
        assertEquals(0, rows("diffApplies", "ewbNo", "330100022").get(0).getAsJsonArray("images").size());
    }

    @Test
    public void aLargeDifferenceNeedsAPhoto() {
        // 3 % of the drawn weight, then 10 kg; a lighter parcel needs none
        assertEquals("当前差异重量大于3%，请先拍照！", overWeight(20.0, 24.5).message);
        assertEquals("当前差异重量大于10千克，请先拍照！", overWeight(490.0, 502.0).message);
        // isSuccess true means a photo is required: 12 kg is over 10 kg, though only about 2.4 %
        // of 502.
        assertTrue(overWeight(490.0, 502.0).isSuccess);
        // 0.5 kg is about 2.4 % of 20.5, under 3 %. A drawn weight below the calculated one needs
        // no photo either.
        assertFalse(overWeight(20.0, 20.5).isSuccess);
        assertFalse(overWeight(20.0, 12.0).isSuccess);
    }

    private static ValidationResult overWeight(double calcWeight, double drawWeight) {
        // One request with only its calculated weight set is enough. The adapter takes the drawn
        // weight through setWeight and judges the request against it.
        DiffApplyUpdateReq req = new DiffApplyUpdateReq();
        req.setCalcWeight(calcWeight);
        DiffApplyAdapter adapter = new DiffApplyAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Collections.singletonList(req)));
        adapter.setWeight(drawWeight);
        return adapter.isOverWeight();
    }

    @Test
    public void tapePacketsNeedTheirChecksumAndAHookScaleReadingIsNoVolume() throws Exception {
        MainMenuActivity main = SortDevices.signIn();
        SortDevices.paired();
        SortDevices.weightVol(main, "1");
        DiffVolActivity screen = Session.next(DiffVolActivity.class);
        SortDevices.scan("3301000310001");
        StandIn.await(() -> "330100031".equals(text(screen, R.id.etHewbNo)));
        byte[] bad = SortDevices.dimensions(60, 40, 30);
        // Raising the last byte breaks the packet's checksum, so the length stays empty.
        bad[11]++;
        SortDevices.tape(bad);
        assertEquals("", text(screen, R.id.tvLength));
        // A blank twelve-byte packet sets no volume either.
        SortDevices.tape(new byte[12]);
        assertEquals("", text(screen, R.id.tvVol));
        // A packet of type 0x11 holding two little-endian floats of 5.5 is shown as a hook-scale
        // sum in the volume field, not as a volume.
        SortDevices.tape(SortDevices.packet(0x11, java.nio.ByteBuffer.allocate(8).order(java.nio.ByteOrder.LITTLE_ENDIAN)
                .putFloat(5.5f).putFloat(5.5f)));
        assertEquals("钩秤SUM: 5.50kg", text(screen, R.id.tvVol));
        for (int i = 0; i < 4; i++) {
            Session.click(screen, R.id.imageView3);
            photo(screen);
            answer(screen, 1);
        }
        Session.click(screen, R.id.btnConfirm);
        // Four photos but no dimensions: confirm is refused as incomplete volume information.
        assertTrue(ShadowToast.showedToast("请输入完整的体积信息"));
        SortDevices.tape(SortDevices.dimensions(50, 40, 30));
        // 50 × 40 × 30 = 60 000 cm³ is shown as 0.060.
        assertEquals("0.060", text(screen, R.id.tvVol));
    }


    @Test
    public void retentionAreaFollowsTheNextSiteAndWarnsOfAMisSortedPiece() throws Exception {
        MainMenuActivity main = SortDevices.signIn();
        open(main, "5");
        WarehouseActivity screen = Session.next(WarehouseActivity.class);
        Spinner reasons = (Spinner) screen.findViewById(R.id.sp_type);
        StandIn.await(() -> reasons.getAdapter() != null);
        // With reason 2 the first piece lands in area A01.
        reasons.setSelection(2);
        SortDevices.scan("3301000010001");
        StandIn.await(() -> text(screen, R.id.tvCount).startsWith("扫描数/重量:1/"));
        assertEquals("A01快件留仓区", text(screen, R.id.tv_warehouse));
        // an outlet area takes pieces for that outlet only (or its parent centre)
        SortDevices.scan("3301000020001");
        StandIn.await(() -> screen.getFragmentManager().findFragmentByTag("TwoButtonsDialog") != null);
        // Answer 1 keeps the mis-sorted piece, so the count reaches 2.
        answer(screen, 1);
        assertTrue(text(screen, R.id.tvCount).startsWith("扫描数/重量:2/"));
        reasons.setSelection(0);
        SortDevices.scan("w330000000003");
        // With no reason selected (index 0) a scan is refused, and the count stays at 2.
        assertTrue(ShadowToast.showedToast("请选择滞留原因"));
        assertTrue(text(screen, R.id.tvCount).startsWith("扫描数/重量:2/"));
        reasons.setSelection(2);
        // "w" followed by eleven digits is rejected as a headless format error.
        SortDevices.scan("w33000000003");
        assertTrue(ShadowToast.showedToast("该无头件单号格式不正确"));
    }

    @Test
    public void sortChecksComeBeforeTheSearch() throws Exception {
        MainMenuActivity main = SortDevices.signIn();
        SortDevices.pick(main, "0");
        SortingActivity sorting = Session.next(SortingActivity.class);
        Session.click(sorting, R.id.btnAdd);
        // Adding without a scan is refused with the sub-bill error.
        assertTrue(ShadowToast.showedToast(sorting.getString(R.string.sonBillError)));
        SortDevices.scan("3301000030001");
        StandIn.await(() -> sorting.getFragmentManager().findFragmentByTag("OneButtonDialog") != null);
        // A piece already sorted by 80000002 raises a notice, and the server keeps only its one
        // earlier picking row.
        assertTrue(SortDevices.notice(sorting).contains("已由80000002分拣，无需再操作！"));
        assertEquals(1, rows("pickings", "SDOC_ID", "3301000030001").size());
    }

    @Test
    public void totalsCountAPalletOnceItsUploadFinallySucceeds() throws Exception {
        MainMenuActivity main = SortDevices.signIn();
        PickWorkingMenuActivity pick = SortDevices.pick(main, "0");
        SortingActivity sorting = Session.next(SortingActivity.class);
        int collects = Common.sortCollectCount;
        // The current port is saved so the finally block can restore it and reload the URLs.
        String port = SPUtil.getString("updateFileDataPort", Common.UPDATEFILEDATAPORT);
        try {
            // the upload host is down for a moment (the settings screen reloads the URLs on save)
            SPUtil.saveString("updateFileDataPort", "1");
            HttpUrlConfigUtil.reload();
            SortDevices.scan("3301000130001");
            // With the port at 1 the upload fails with a one-button notice, and the counter stays
            // put.
            StandIn.await(() -> sorting.getFragmentManager().findFragmentByTag("OneButtonDialog") != null);
            SPUtil.saveString("updateFileDataPort", port);
            HttpUrlConfigUtil.reload();
            SortDevices.scan("3301000130001");
            // Rescanning after the port is restored uploads exactly one row and raises the counter
            // by one.
            StandIn.await(() -> rows("pickings", "SDOC_ID", "3301000130001").size() == 1);
            StandIn.await(() -> Common.sortCollectCount == collects + 1);

            SortDevices.leave(sorting);
            open(pick, "8");
            MobileWareHouseActivity mobile = Session.next(MobileWareHouseActivity.class);
            int pieces = Common.sortCount_mobile;
            SPUtil.saveString("updateFileDataPort", "1");
            SortDevices.scan("3301000140001");
            StandIn.await(() -> "T330000000010".equals(text(mobile, R.id.tvCollectNo)));
            Session.click(mobile, R.id.btnConfirm);
            // The mobile upload fails the same way, leaving a latest toast that contains ":1".
            StandIn.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(":1"));
            SPUtil.saveString("updateFileDataPort", port);
            SortDevices.scan("3301000140001");
            StandIn.await(() -> "T330000000010".equals(text(mobile, R.id.tvCollectNo)));
            Session.click(mobile, R.id.btnConfirm);
            // After the retry the mobile total rises by exactly one piece.
            StandIn.await(() -> ("总件数:" + (pieces + 1)).equals(text(mobile, R.id.tvGoodsNum)));
        } finally {
            SPUtil.saveString("updateFileDataPort", port);
            HttpUrlConfigUtil.reload();
        }
    }

    @Test
    public void expiredPausedSnapChecksLeaveTheRightTaskToOpen() throws Exception {
        MainMenuActivity main = SortDevices.signIn();
        // One task paused eight days ago (8 × 24 × 3600 × 1000 = 691 200 000 ms) and one paused
        // now.
        TmsSnapCheckInfo.getInstance().insert(pausedTask("CZ330000002024052001", "330100041", new Date(System.currentTimeMillis() - 8L * 24 * 3600 * 1000)));
        TmsSnapCheckInfo.getInstance().insert(pausedTask("CZ330000002024060301", "330100021", new Date()));
        try {
            SortDevices.weightVol(main, "3");
            SnapCheckPauseActivity paused = Session.next(SnapCheckPauseActivity.class);
            SortDevices.tapRow((TitlesListView) paused.findViewById(R.id.lvListView), 1, "CZ330000002024060301");
            Session.click(paused, R.id.btnConfirm);
            SnapCheckActivity check = Session.next(SnapCheckActivity.class);
            assertEquals("330100021", text(check, R.id.etShipID));
            // After the paused list has been opened, the eight-day-old task is gone from the local
            // table, while the fresh one opens with its ship id.
            assertNull(TmsSnapCheckInfo.getInstance().findById("CZ330000002024052001", "330100041"));
        } finally {
            // the local DB outlives the test; no paused task is left for the next sign-in
            TmsSnapCheckInfo.getInstance().deleteById("CZ330000002024060301", "330100021");
            TmsSnapCheckInfo.getInstance().deleteById("CZ330000002024052001", "330100041");
        }
    }

    private static SnapCheckInfoDbModel pausedTask(String id, String shipId, Date pausedAt) {
        SnapCheckInfoDbModel task = new SnapCheckInfoDbModel();
        task.setId(id);
        task.setShip_id(shipId);
        task.setSiteId("33000000");
        task.setGh_oa(Session.USER);
        task.setReserv_cd("普通货");
        // isPause "1" marks the task as paused, and its pause time is written through
        // DateUtil.getDateTime.
        task.setIsPause("1");
        task.setPause_time(DateUtil.getDateTime(pausedAt));
        return task;
    }

    @Test
    public void aHeadlessCountThatCannotReachTheServerSaysSo() throws Exception {
        MainMenuActivity main = SortDevices.signIn();
        open(main, "13");
        HeadlessCountActivity count = Session.next(HeadlessCountActivity.class);
        String port = SPUtil.getString("problemTypePortNew", Common.Problem_Type_Port);
        try {
            // Port 1 keeps the headless upload from connecting. The failure toast appears, and the
            // port is restored in finally.
            SPUtil.saveString("problemTypePortNew", "1");
            SortDevices.scan("w330000000004");
            StandIn.await(() -> ShadowToast.showedToast("连接服务器失败"));
        } finally {
            SPUtil.saveString("problemTypePortNew", port);
        }
        // A failed upload adds nothing to the screen's list.
        assertEquals(0, ((TitlesListView) count.findViewById(R.id.lv_listview)).getCount());
    }
}
