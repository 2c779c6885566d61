package com.selderix.yunda_express;

import android.app.Activity;
import android.app.DialogFragment;
import android.hardware.Camera;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.selderix.corelib.SelderixActivity;
import com.selderix.corelib.SelderixMenuActivity;
import com.selderix.yunda_express.activity.MainMenuActivity;
import com.selderix.yunda_express.activity.business.load.DxScanSonBillActivity;
import com.selderix.yunda_express.activity.business.load.LoadMenuActivity;
import com.selderix.yunda_express.activity.business.load.LoadResultHBActivity;
import com.selderix.yunda_express.activity.business.load.LoadNoPaperSelectActivity;
import com.selderix.yunda_express.activity.business.load.LoadNoPaperStartActivity;
import com.selderix.yunda_express.activity.business.load.LoadResultActivity;
import com.selderix.yunda_express.activity.business.load.LoadSonBillActivity;
import com.selderix.yunda_express.activity.business.load.LoadconfirmStartActivity;
import com.selderix.yunda_express.activity.business.load.LoadNewSealingScanActivity;
import com.selderix.yunda_express.activity.business.CargoQuantityManageActivity;
import com.selderix.yunda_express.activity.business.DelSonBillActivity;
import com.selderix.yunda_express.activity.business.load.LoadAddSonBillActivity;
import com.selderix.yunda_express.activity.business.load.LoadOfflineActivity;
import com.selderix.yunda_express.activity.business.load.LoadSealingScanActivity;
import com.selderix.yunda_express.activity.business.load.LoadSonBillActivity2;
import com.selderix.yunda_express.activity.business.load.PropertyInvActivity;
import com.selderix.yunda_express.activity.business.load.ReceiptScanActivity;
import com.selderix.yunda_express.activity.business.load.WholeScanActivity;
import com.selderix.yunda_express.activity.business.load.adapter.LoadTaskPauseAdapter;
import com.selderix.yunda_express.activity.business.load.LoadTakePictureActivity;
import com.selderix.yunda_express.activity.business.load.LoadTaskPauseActivity;
import com.selderix.yunda_express.activity.business.load.SealMenuActivity;
import com.selderix.yunda_express.activity.business.load.UpdatePictureTaskActivity;
import com.selderix.yunda_express.activity.additionalTools.questionpiece.TakePictureActivity;
import com.selderix.yunda_express.activity.basicdata.LoadStationActivity;
import com.selderix.yunda_express.view.TitlesListView;
import com.selderix.yunda_express.activity.business.unload.BuildTaskActivity;
import com.selderix.yunda_express.model.EwbsQueryResModel;

import com.google.gson.JsonObject;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.db.dbhelper.TmsTeam;
import com.selderix.yunda_express.model.TeamDbModel;
import com.selderix.yunda_express.model.LoadUnloadDbModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSoLoader.class, LoadJobsTest.ShadowCameraShot.class})
public class LoadJobsTest {

    /** The device's camera: a shot hands its JPEG data to the picture callback, as the hardware does */
    @Implements(Camera.class)
    public static class ShadowCameraShot extends ShadowCamera {
        static byte[] photo() {
            try {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
                return out.toByteArray();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @RealObject
        private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
            if (shutter != null) {
                shutter.onShutter();
            }
            if (jpeg != null) {
                jpeg.onPictureTaken(photo(), camera);
            }
        }
    }

    /** A device with no load tasks kept (the database outlives a test's application here) */
    @Before
    public void noTasksKept() {
        TmsLoadUnload.getInstance().deleteAll();
    }

    static standin.Store store() {
        try {
            return StandIn.server().store();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the menu entry with the given id, as the user taps its icon. */
    static void menu(SelderixMenuActivity screen, String id) {
        AdapterView<?> grid = (AdapterView<?>) screen.findViewById(R.id.gvMenu);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (id.equals(((com.selderix.corelib.common.MenuItem) grid.getAdapter().getItem(i)).getId())) {
                grid.performItemClick(null, i, i);
                StandIn.await(() -> true);
                return;
            }
        }
        throw new AssertionError("no menu entry " + id);
    }

    @Test
    public void loadScanToDistributionCentre() throws Exception {
        menu(loadMenu(), "7");
        LoadNoPaperStartActivity start = go(LoadNoPaperStartActivity.class);
        click(start, R.id.etNextStation);
        pickStation(start, "32000000");
        click(start, R.id.btnBuildConfirm);
        // the open handovers to the distribution centre: pick one
        LoadNoPaperSelectActivity select = go(LoadNoPaperSelectActivity.class);
        pick((AdapterView<?>) select.findViewById(R.id.lvListView), "HD330000003200000001");
        click(select, R.id.btnBuildConfirm);
        takePlatform(go(BuildTaskActivity.class), "Z01");
        LoadSonBillActivity load = go(LoadSonBillActivity.class);
        // a piece the server does not know is said so and not kept
        scan(load, "3300009990001");
        assertTrue(ShadowToast.showedToast(load.getString(R.string.Download_Data_Null)));
        assertNull(row("3300009990001", "23"));
        scan(load, "3300001010001");
        uploaded("3300001010001");
        // the first piece of a waybill with a paper receipt asks for the receipt
        scan(load, "1000330000101");
        scan(load, "3300001010002");
        uploaded("3300001010002");
        assertEquals("1", row("3300001010002", "23").getRemark1());
        assertEquals("0", row("3300001010002", "23").getStorageStatus());
        assertEquals("-1", row("3300001010003", "23").getStorageStatus());
        assertEquals("装票/件：1/2", text(load, R.id.tvScan));
        assertEquals("02", StandInServer.str(store().find("receipts", "sdoc_id", "1000330000101"), "scan_type"));
        click(load, R.id.btnConfirm);
        // two steps: the time-critical 准 waybill is not complete, so the first press warns
        dialogButton(R.id.btn0);
        assertEquals("该方向时效产品未全部转出，您将面临一票20元的罚款", text(ShadowDialog.getLatestDialog(), R.id.tvContent));
        dialogButton(R.id.btn0);
        LoadResultActivity result = go(LoadResultActivity.class);
        assertEquals("HD330000003200000001", text(result, R.id.load_result_text1));
        assertEquals("南京分拨中心", text(result, R.id.load_result_text3));
        List<JsonObject> lists = store().where("loadLists", "CLS_ID", "HD330000003200000001");
        assertEquals(1, lists.size());
        assertEquals("330000101", StandInServer.str(lists.get(0), "DOC_ID"));
        assertEquals("2", StandInServer.str(lists.get(0), "UDF_02"));
        assertNull(row("3300001010002", "23"));
    }

    @Test
    public void loadScanToOutletThenDeparture() throws Exception {
        menu(loadMenu(), "7");
        LoadNoPaperStartActivity start = go(LoadNoPaperStartActivity.class);
        ((Spinner) start.findViewById(R.id.spnStationType)).setSelection(1);
        click(start, R.id.etNextStation);
        pickStation(start, "33010001");
        click(start, R.id.btnBuildConfirm);
        // the server creates the handover; the task and the platform follow
        BuildTaskActivity build = go(BuildTaskActivity.class);
        String hdvrCd = text(build, R.id.etTaskNumber);
        assertTrue(hdvrCd, hdvrCd.startsWith("HD3300000033010001"));
        takePlatform(build, "Z02");
        LoadSonBillActivity load = go(LoadSonBillActivity.class);
        // the stock for the outlet comes down on entry
        StandIn.await(() -> row("3200002010002", "23") != null);
        scan(load, "3200002010001");
        uploaded("3200002010001");
        scan(load, "3200002010002");
        uploaded("3200002010002");
        assertEquals(hdvrCd, StandInServer.str(store().find("loadScans", "SDOC_ID", "3200002010001"), "CLS_ID"));
        click(load, R.id.btnConfirm);
        dialogButton(R.id.btn0);
        LoadResultActivity result = go(LoadResultActivity.class);
        assertEquals("发车确认", text(result, R.id.btnConfirm));
        click(result, R.id.btnConfirm);
        LoadconfirmStartActivity departure = go(LoadconfirmStartActivity.class);
        click(departure, R.id.tvcarFirst);
        ListView provinces = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listViewAB);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.editText3)).setText("ZJ");
        provinces.performItemClick(null, 0, 0);
        Session.type(departure, R.id.edt_car, "A66666");
        click(departure, R.id.btn_qurey_carNo);
        StandIn.await(() -> ShadowToast.showedToast("车牌信息校验成功"));
        click(departure, R.id.btnconfirm);
        go(MainMenuActivity.class);
        JsonObject sent = store().find("departures", "hdvrCd", hdvrCd);
        assertEquals("浙A66666", StandInServer.str(sent, "carLic"));
        assertEquals(2, store().find("handovers", "hdvrCd", hdvrCd).get("hdvrStatus").getAsInt());
    }

    @Test
    public void quickLoad() throws Exception {
        menu(loadMenu(), "9");
        BuildTaskActivity build = go(BuildTaskActivity.class);
        assertEquals("流水线装车", title(build));
        // the pipeline scans the handover number at the task screen
        Session.scan("HD330000003200000002");
        takePlatform(build, "Z03");
        LoadSonBillActivity load = go(LoadSonBillActivity.class);
        assertEquals("流水线装车扫描", title(load));
        scan(load, "3300001040001");
        scan(load, "3300001040002");
        click(load, R.id.btnConfirm);
        dialogButton(R.id.btn0);
        LoadResultActivity result = go(LoadResultActivity.class);
        assertEquals("流水线装车完成", title(result));
        JsonObject list = store().find("loadLists", "CLS_ID", "HD330000003200000002");
        assertEquals("2", StandInServer.str(list, "UDF_02"));
        StandIn.await(() -> store().where("loadScans", "CLS_ID", "HD330000003200000002").size() == 2);
        assertEquals("1", StandInServer.str(store().find("platformUsage", "hdvrCd", "HD330000003200000002"), "released"));
    }

    @Test
    public void hangingBoxLoad() throws Exception {
        menu(loadMenu(), "6");
        BuildTaskActivity build = go(BuildTaskActivity.class);
        // nothing is loaded before the handover is downloaded
        click(build, R.id.btnBuildConfirm);
        assertTrue(ShadowToast.showedToast(build.getString(R.string.Unload_Task_First)));
        Session.scan("HD330000003200000003");
        StandIn.await(() -> "FT330000003".equals(text(build, R.id.etFrgtNo)));
        assertEquals("浙A7789挂", text(build, R.id.etBoxNo));
        // no platform for a hanging box
        click(build, R.id.btnBuildConfirm);
        LoadSonBillActivity load = go(LoadSonBillActivity.class);
        assertEquals("装挂厢扫描", title(load));
        scan(load, "3300001050001");
        StandIn.await(() -> "1".equals(row("3300001050001", "35").getRemark1()));
        click(load, R.id.btnConfirm);
        dialogButton(R.id.btn0);
        LoadResultHBActivity result = go(LoadResultHBActivity.class);
        assertEquals("HD330000003200000003", text(result, R.id.load_result_text1));
        assertEquals("FT330000003", text(result, R.id.load_result_text6));
        assertEquals("1", StandInServer.str(store().find("loadLists", "CLS_ID", "HD330000003200000003"), "UDF_02"));
    }

    @Test
    public void dxLoad() throws Exception {
        menu(loadMenu(), "10");
        DxScanSonBillActivity dx = go(DxScanSonBillActivity.class);
        scan(dx, "3300001060001");
        StandIn.await(() -> "0".equals(row("3300001060001", "16").getStorageStatus()) && "1".equals(row("3300001060001", "16").getRemark1()));
        assertEquals("-1", row("3300001060002", "16").getStorageStatus());
        scan(dx, "3300001060002");
        StandIn.await(() -> "1".equals(row("3300001060002", "16").getRemark1()));
        assertEquals("合票/件：1/2", text(dx, R.id.tvMerge));
        JsonObject sent = store().find("loadScans", "SDOC_ID", "3300001060002");
        assertEquals("16", StandInServer.str(sent, "SCAN_TYPE"));
        assertEquals("T330000000106", StandInServer.str(sent, "CMT_ID"));
        // confirm only clears the batch on the device
        click(dx, R.id.btnConfirm);
        assertNull(row("3300001060001", "16"));
        assertTrue(dx.isFinishing());
    }

    @Test
    public void dxLoadShowsTheBatchKeptOnTheDevice() throws Exception {
        LoadMenuActivity menu = loadMenu();
        menu(menu, "10");
        DxScanSonBillActivity dx = go(DxScanSonBillActivity.class);
        scan(dx, "3300001060001");
        StandIn.await(() -> "1".equals(row("3300001060001", "16").getRemark1()));
        // the screen goes without confirm (the app was stopped): opened again, it lists the batch kept on the device
        dx.finish();
        menu(menu, "10");
        DxScanSonBillActivity again = go(DxScanSonBillActivity.class);
        assertEquals(1, ((ListView) again.findViewById(R.id.list_sonBill)).getCount());
        scan(again, "3300001060002");
        StandIn.await(() -> "1".equals(row("3300001060002", "16").getRemark1()));
        assertEquals("合票/件：1/2", text(again, R.id.tvMerge));
    }

    @Test
    public void offlineLoad() throws Exception {
        menu(loadMenu(), "2");
        LoadOfflineActivity offline = go(LoadOfflineActivity.class);
        click(offline, R.id.btn_Search);
        pickStation(offline, "33010001");
        assertEquals("杭州西湖网点", text(offline, R.id.etNextStation));
        // scans are only kept on the device
        Session.scan("3200002030001");
        Session.scan("3200009990001");
        Session.scan("3200002030002");
        assertEquals("3", row("3200002030001", "24").getStorageStatus());
        assertNull(store().find("loadScans", "SDOC_ID", "3200002030001"));
        // paused, the screen closes; the task comes back from the pause list
        click(offline, R.id.btnSave);
        fragmentButton(offline, "TwoButtonsDialog", com.selderix.corelib.R.id.btn1);
        LoadMenuActivity menu = go(LoadMenuActivity.class);
        assertTrue(offline.isDestroyed());
        menu(menu, "1");
        pickTask(go(LoadTaskPauseActivity.class), row("3200002030001", "24").getEwbsListNo());
        LoadOfflineActivity resumed = go(LoadOfflineActivity.class);
        // the network is back: the pieces are looked up one after the other, an unknown one dropped
        click(resumed, R.id.btnSync);
        StandIn.await(() -> "0".equals(row("3200002030002", "24").getStorageStatus()));
        assertNull(row("3200009990001", "24"));
        // the task number is asked for and cancelled: the next scan is a piece again, not the number
        click(resumed, R.id.btnConfirm);
        fragmentButton(resumed, "EditTextDialog", R.id.btn0);
        // a piece scanned after that stays unresolved, so confirm asks for the fixed code
        Session.scan("3200002050001");
        assertEquals("3", row("3200002050001", "24").getStorageStatus());
        click(resumed, R.id.btnConfirm);
        editDialog(resumed, "159357");
        editDialog(resumed, "HD330000003301000101");
        LoadResultActivity result = go(LoadResultActivity.class);
        assertEquals("HD330000003301000101", text(result, R.id.load_result_text1));
        // 实重 is the loaded weight (equal to the settlement weight for these bills), not the volume
        assertEquals(text(result, R.id.load_result_text6), text(result, R.id.load_result_text5));
        assertEquals("2", StandInServer.str(store().find("loadLists", "CLS_ID", "HD330000003301000101"), "UDF_02"));
        StandIn.await(() -> store().find("loadScans", "SDOC_ID", "3200002030002") != null);
        assertEquals("HD330000003301000101", StandInServer.str(store().find("loadScans", "SDOC_ID", "3200002030001"), "CLS_ID"));
        assertNull(store().find("loadScans", "SDOC_ID", "3200002050001"));
    }

    @Test
    public void pausedLoadResumes() throws Exception {
        menu(loadMenu(), "9");
        BuildTaskActivity build = go(BuildTaskActivity.class);
        Session.scan("HD330000003200000004");
        takePlatform(build, "Z04");
        LoadSonBillActivity load = go(LoadSonBillActivity.class);
        scan(load, "3300001070001");
        click(load, R.id.btnSave);
        fragmentButton(load, "TwoButtonsDialog", com.selderix.corelib.R.id.btn0);
        StandIn.await(() -> ShadowToast.showedToast(load.getString(R.string.Pause_Data_Success)));
        menu(go(LoadMenuActivity.class), "1");
        LoadTaskPauseActivity pause = go(LoadTaskPauseActivity.class);
        pickTask(pause, "HD330000003200000004");
        LoadSonBillActivity again = go(LoadSonBillActivity.class);
        assertEquals("装票/件：1/1", text(again, R.id.tvScan));
        scan(again, "3300001070002");
        click(again, R.id.btnConfirm);
        dialogButton(R.id.btn0);
        go(LoadResultActivity.class);
        assertEquals("2", StandInServer.str(store().find("loadLists", "CLS_ID", "HD330000003200000004"), "UDF_02"));
    }

    @Test
    public void loadPhotoTask() throws Exception {
        menu(loadMenu(), "5");
        LoadTakePictureActivity tasks = go(LoadTakePictureActivity.class);
        TitlesListView list = (TitlesListView) tasks.findViewById(R.id.lvListView);
        StandIn.await(() -> list.getCount() == 2);
        assertEquals("装", list.getItemValOfI(1, 0));
        list.getLv().performItemClick(null, 0, 0);
        click(tasks, R.id.btnConfirm);
        UpdatePictureTaskActivity photo = go(UpdatePictureTaskActivity.class);
        assertEquals("HD330000003200000001", text(photo, R.id.edtJJNum));
        // the 30% slot: the camera screen takes the picture, the user keeps it
        click(photo, R.id.imageView3);
        takePicture(photo);
        dialogButtonLeft();
        assertEquals("最多上传1张/1", text(photo, R.id.tv_ct30));
        // the 60% slot: the system recreates the screen while the camera is open; the shot still lands in its slot
        click(photo, R.id.imageView4);
        android.os.Bundle saved = new android.os.Bundle();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(photo, saved);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(photo);
        TakePictureActivity camera = shoot();
        org.robolectric.android.controller.ActivityController<UpdatePictureTaskActivity> again = org.robolectric.Robolectric
                .buildActivity(UpdatePictureTaskActivity.class, photo.getIntent()).create(saved).start().restoreInstanceState(saved).postCreate(saved);
        shadowOf(again.get()).callOnActivityResult(503, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        photo = again.resume().visible().get();
        current = photo;
        dialogButtonLeft();
        assertEquals("最多上传1张/1", text(photo, R.id.tv_ct60));
        click(photo, R.id.btnBuildConfirm);
        StandIn.await(photo::isFinishing);
        JsonObject sent = store().find("pictureUploads", "taskNo", "PT330000000001");
        assertEquals("pictures/PT330000000001/f1", sent.getAsJsonArray("fileKeys").get(0).getAsString());
        assertEquals("pictures/PT330000000001/f2", sent.getAsJsonArray("fileKeys").get(1).getAsString());
        assertTrue(store().file("pictures/PT330000000001/f1").length > 0);
        // the task list shows the slot as taken when it comes back
        back(tasks);
        StandIn.await(() -> !tasks.isProgressShowing());
    }

    @Test
    public void sealALoadedVehicle() throws Exception {
        current = Session.signIn();
        menu((SelderixMenuActivity) current, "4");
        menu(go(SealMenuActivity.class), "1");
        LoadNewSealingScanActivity seal = go(LoadNewSealingScanActivity.class);
        // the 11-character contract number brings the handovers and their seals
        Session.type(seal, R.id.etEwbs, "FT330000005");
        StandIn.await(() -> ((ListView) seal.findViewById(R.id.lvEwbsListView)).getCount() == 2);
        scan(seal, "3300000050001");
        scan(seal, "3300000050002");
        StandIn.await(() -> ShadowToast.showedToast("封签号扫描完成,请拍照上传封签信息"));
        click(seal, R.id.img_takePhoto);
        takePicture(seal);
        fragmentButton(seal, "OneButtonDialog", com.selderix.corelib.R.id.btn);
        StandIn.await(() -> ShadowToast.showedToast("封签上传成功"));
        JsonObject sent = sealOf("HD330000003200000005");
        assertEquals(2, sent.getAsJsonArray("SEAL_NUM").size());
        assertEquals(1, sent.getAsJsonArray("imageKeys").size());
        assertEquals(1, store().find("handovers", "hdvrCd", "HD330000003200000005").get("hdvrStatus").getAsInt());
    }

    @Test
    public void loadScreenReceiptWholePalletAndAssets() throws Exception {
        menu(loadMenu(), "9");
        BuildTaskActivity build = go(BuildTaskActivity.class);
        Session.scan("HD330000003200000011");
        takePlatform(build, "Z06");
        LoadSonBillActivity load = go(LoadSonBillActivity.class);
        // the receipt the task expects, scanned on the receipt screen
        click(load, R.id.btnReceipt);
        ReceiptScanActivity receipts = go(ReceiptScanActivity.class);
        assertEquals("1", text(receipts, R.id.tvDisplayNum));
        scan(receipts, "1000330000111");
        assertEquals("1", text(receipts, R.id.tvScanNum));
        back(load);
        // a whole pallet: one piece scanned, the pallet's pieces come back and are scanned in turn
        click(load, R.id.btnWholeLoad);
        WholeScanActivity whole = go(WholeScanActivity.class);
        scan(whole, "3300001110002");
        click(whole, R.id.btnConfirm);
        returnTo(load, whole);
        StandIn.await(() -> store().where("loadScans", "CLS_ID", "HD330000003200000011").size() == 3);
        assertEquals("T330000000111", StandInServer.str(store().find("loadScans", "SDOC_ID", "3300001110003"), "UDF_14"));
        // the vehicle's assets
        click(load, R.id.btn_Cargo);
        PropertyInvActivity assets = go(PropertyInvActivity.class);
        Session.scan("33000000000017");
        click(assets, R.id.btnConfirm);
        back(load);
        click(load, R.id.btnConfirm);
        dialogButton(R.id.btn0);
        go(LoadResultActivity.class);
        JsonObject list = store().find("loadLists", "CLS_ID", "HD330000003200000011");
        assertEquals("33000000000017", StandInServer.str(list, "UDF_17"));
        assertEquals("3", StandInServer.str(list, "UDF_02"));
        assertEquals("HD330000003200000011", StandInServer.str(store().find("receipts", "sdoc_id", "1000330000111"), "cls_id"));
    }

    @Test
    public void legacyTaskLoad() throws Exception {
        LoadMenuActivity loadMenu = loadMenu();
        menu(loadMenu, "3");
        BuildTaskActivity build = go(BuildTaskActivity.class);
        assertEquals("装车任务", title(build));
        Session.type(build, R.id.etTaskNumber, "HD330000003200000009");
        click(build, R.id.btnDown);
        takePlatform(build, "Z08");
        // the task is kept; the legacy scan screen opens from the pause list
        assertTrue(build.isFinishing());
        assertEquals("-1", row("3300001100001", "21").getStorageStatus());
        back(loadMenu);
        menu(loadMenu, "1");
        LoadTaskPauseActivity pause = go(LoadTaskPauseActivity.class);
        pickTask(pause, "HD330000003200000009");
        LoadSonBillActivity2 load = go(LoadSonBillActivity2.class);
        // each piece is uploaded as it is scanned
        scan(load, "3300001100001");
        StandIn.await(() -> "1".equals(row("3300001100001", "21").getRemark1()));
        scan(load, "3300001100002");
        StandIn.await(() -> "1".equals(row("3300001100002", "21").getRemark1()));
        // a piece voided on the void screen is voided on the server too
        click(load, R.id.btnDelete);
        org.robolectric.android.controller.ActivityController<DelSonBillActivity> voiding = org.robolectric.Robolectric.buildActivity(
                DelSonBillActivity.class, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(load);
        DelSonBillActivity del = voiding.setup().get();
        Session.scan("3300001100002");
        fragmentButton(del, "TwoButtonsDialog", com.selderix.corelib.R.id.btn0);
        StandIn.await(() -> "-1".equals(row("3300001100002", "21").getStorageStatus()));
        assertEquals("1", StandInServer.str(store().find("loadScans", "SDOC_ID", "3300001100002"), "voided"));
        // back on the load screen (the void screen closes), the piece is scanned again
        voiding.pause().stop().destroy();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(load);
        scan(load, "3300001100002");
        StandIn.await(() -> "0".equals(row("3300001100002", "21").getStorageStatus()));
        // a waybill the task did not list, added on the add screen; its other piece is scanned there too
        click(load, R.id.btnAdd);
        fragmentButton(load, "TwoButtonsDialog", com.selderix.corelib.R.id.btn0);
        LoadAddSonBillActivity add = go(LoadAddSonBillActivity.class);
        scan(add, "3300001120001");
        assertEquals(1, ((TitlesListView) add.findViewById(R.id.addsonbill_list)).getCount());
        scan(add, "3300001020001");
        scan(add, "3300001020002");
        assertEquals(3, ((TitlesListView) add.findViewById(R.id.addsonbill_list)).getCount());
        assertEquals("0", row("3300001020002", "21").getStorageStatus());
        click(add, R.id.btnConfirm);
        back(load);
        // the team's cargo settings (the team as the team screen keeps it; that screen has no launcher)
        TeamDbModel leader = new TeamDbModel();
        leader.setTeam("T80000001");
        leader.setGroup("G80000001");
        leader.setGrouperCode("80000001");
        leader.setGrouperName("张伟");
        leader.setIsLeader("1");
        TeamDbModel member = new TeamDbModel();
        member.setTeam("T80000001");
        member.setGroup("G80000001");
        member.setGrouperCode("80000003");
        member.setGrouperName("王强");
        member.setIsCheck("1");
        TmsTeam.getInstance().inserts(java.util.Arrays.asList(member, leader));
        click(load, R.id.btn_Cargo);
        CargoQuantityManageActivity cargo = go(CargoQuantityManageActivity.class);
        assertEquals("80000001", text(cargo, R.id.etLeaderCode));
        click(cargo, R.id.btnConfirm);
        back(load);
        click(load, R.id.btnConfirm);
        fragmentButton(load, "TwoButtonsDialog", com.selderix.corelib.R.id.btn0);
        LoadResultActivity result = go(LoadResultActivity.class);
        assertEquals("HD330000003200000009", text(result, R.id.load_result_text1));
        assertEquals(3, store().where("loadLists", "CLS_ID", "HD330000003200000009").size());
        StandIn.await(() -> store().where("loadScans", "CLS_ID", "HD330000003200000009").size() == 6);
    }

    @Test
    public void legacySealScan() throws Exception {
        menu(loadMenu(), "4");
        LoadSealingScanActivity seal = go(LoadSealingScanActivity.class);
        assertEquals("封签扫描", title(seal));
        Session.type(seal, R.id.etEwbs, "HD330000003200000010");
        click(seal, R.id.btnEwbsAdd);
        TitlesListView seals = (TitlesListView) seal.findViewById(R.id.lvSealingListView);
        assertEquals(2, seals.getCount());
        // the load rate of the empty vehicle is low: the screen warns
        dialogButtonLeft();
        assertTrue(seal.getActionBar().getCustomView().findViewById(com.selderix.corelib.R.id.btnActionBarRight).performClick());
        StandIn.await(() -> ShadowToast.showedToast("上传成功"));
        JsonObject sent = sealOf("HD330000003200000010");
        assertEquals(2, sent.getAsJsonArray("SEAL_NUM").size());
        assertTrue(sent.get("SEAL_NUM").toString().contains("3300000100002"));
        assertEquals(1, store().find("handovers", "hdvrCd", "HD330000003200000010").get("hdvrStatus").getAsInt());
    }

    /** The seal upload the server holds for a handover */
    static JsonObject sealOf(String hdvrCd) {
        return store().all("seals").stream()
                .filter(r -> hdvrCd.equals(r.getAsJsonArray("CMT_IDS").get(0).getAsString())).findFirst().get();
    }

    /** The kept task with the given number is tapped in the pause list and resumed */
    static void pickTask(LoadTaskPauseActivity pause, String hdvrCd) {
        ListView tasks = (ListView) pause.findViewById(R.id.lvListView);
        for (int i = 0; i < tasks.getAdapter().getCount(); i++) {
            if (hdvrCd.equals(((LoadTaskPauseAdapter) tasks.getAdapter()).getItem(i).getEwbListNo())) {
                tasks.performItemClick(tasks.getAdapter().getView(i, null, tasks), i, i);
                click(pause, R.id.btnConfirm);
                return;
            }
        }
        throw new AssertionError("no kept task " + hdvrCd);
    }

    /** The station picker: the code typed, the station tapped, the choice back to the caller */
    static void pickStation(Activity caller, String code) {
        LoadStationActivity station = go(LoadStationActivity.class);
        Session.type(station, R.id.et_stationcode, code);
        TitlesListView list = (TitlesListView) station.findViewById(R.id.lv_listview);
        assertEquals(1, list.getCount());
        list.getLv().performItemClick(null, 0, 0);
        returnTo(caller, station);
    }

    /** A screen started for a result finishes: its result goes back to the caller, which comes back in front */
    static void returnTo(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        back(caller);
    }

    /** The camera screen: the surface comes up, the shutter is pressed, the photo goes back to the caller */
    static void takePicture(Activity caller) {
        returnTo(caller, shoot());
    }

    /** The camera screen: the surface comes up and the shutter is pressed; the screen closes with the photo's result */
    static TakePictureActivity shoot() {
        TakePictureActivity camera = go(TakePictureActivity.class);
        SurfaceView surface = (SurfaceView) camera.findViewById(R.id.surfaceview);
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(surface.getHolder());
            c.surfaceChanged(surface.getHolder(), PixelFormat.RGBA_8888, 720, 1280);
        }
        assertTrue(camera.findViewById(R.id.btnScan).performClick());
        StandIn.await(camera::isFinishing);
        return camera;
    }

    /** Types into the screen's text dialog and confirms it */
    static void editDialog(Activity screen, String text) {
        DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag("EditTextDialog");
        ((TextView) dialog.getDialog().findViewById(R.id.etContent)).setText(text);
        assertTrue(dialog.getDialog().findViewById(R.id.btn1).performClick());
        StandIn.await(() -> !((SelderixActivity) screen).isProgressShowing());
    }

    /** A button of the screen's dialog fragment (TwoButtonsDialog, OneButtonDialog) */
    static void fragmentButton(Activity screen, String tag, int id) {
        DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
        assertTrue(dialog.getDialog().findViewById(id).performClick());
        StandIn.await(() -> !((SelderixActivity) screen).isProgressShowing());
    }

    /** The left button of the latest DialogUtils dialog */
    static void dialogButtonLeft() {
        dialogButton(R.id.btn_left);
    }

    /** From the main menu to the load menu */
    static LoadMenuActivity loadMenu() throws Exception {
        current = Session.signIn();
        menu((SelderixMenuActivity) current, "1");
        return go(LoadMenuActivity.class);
    }

    /** The item of a list of handovers with the given number is tapped */
    static void pick(AdapterView<?> list, String hdvrCd) {
        StandIn.await(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (hdvrCd.equals(((EwbsQueryResModel) list.getAdapter().getItem(i)).getHdvrCd())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no handover " + hdvrCd);
    }

    /** Waits for the task, queries the platforms, takes one and confirms */
    static void takePlatform(BuildTaskActivity build, String platform) {
        StandIn.await(() -> "1".equals(text(build, R.id.tvCount)));
        click(build, R.id.btnPlatformQuery);
        Session.type(build, R.id.etPlatform, platform);
        click(build, R.id.btnBuildConfirm);
    }

    /**
     * The next screen, the one it was started from pausing first as on a device (a screen left running
     * would still take the scanner's broadcasts here).
     */
    static <T extends Activity> T go(Class<T> screen) {
        if (current != null && !current.isDestroyed()) {
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(current);
        }
        T next = Session.next(screen);
        current = next;
        return next;
    }

    /** The screen in front */
    static Activity current;

    /** Back on a screen that was paused for another (the one in front pauses) */
    static void back(Activity screen) {
        if (!current.isDestroyed()) {
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(current);
        }
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        current = screen;
        StandIn.await(() -> true);
    }

    /** A click, then the wait for the screen's server call */
    static void click(SelderixActivity screen, int id) {
        Session.click(screen, id);
        StandIn.await(() -> !screen.isProgressShowing());
    }

    /** A scan once the screen is idle, then the wait for its lookup (a scan meanwhile would be dropped, as on a device) */
    static void scan(SelderixActivity screen, String code) {
        StandIn.await(() -> !screen.isProgressShowing());
        Session.scan(code);
        StandIn.await(() -> !screen.isProgressShowing());
    }

    /**
     * Waits until the server holds the piece's load scan and the device has marked it uploaded. A runner
     * serves one call at a time, so a piece scanned while the previous upload is still out is sent again
     * only with the load list, as on a device.
     */
    static void uploaded(String hewbNo) {
        StandIn.await(() -> store().find("loadScans", "SDOC_ID", hewbNo) != null && "1".equals(row(hewbNo, "23").getRemark1()));
    }

    static LoadUnloadDbModel row(String hewbNo, String scanType) {
        List<LoadUnloadDbModel> rows = TmsLoadUnload.getInstance().findByhewbNo(hewbNo, scanType);
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    /** The title in the screen's action bar */
    static String title(Activity screen) {
        return ((TextView) screen.getActionBar().getCustomView().findViewById(com.selderix.corelib.R.id.tvActionBarTitle)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Clicks a button of the latest plain dialog (the screens' own AlertDialogs) */
    static void dialogButton(int id) {
        assertTrue(ShadowDialog.getLatestDialog().findViewById(id).performClick());
        StandIn.await(() -> true);
    }
}
