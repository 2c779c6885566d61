package com.selderix.yunda_express;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Instrumentation;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Parcel;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.selderix.corelib.dialog.ProgressDialog;
import com.selderix.corelib.application.SelderixApplication;
import com.selderix.corelib.common.MenuItem;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.event.EventManager;
import com.selderix.yunda_express.activity.MainMenuActivity;
import com.selderix.yunda_express.activity.additionalTools.questionpiece.TakePictureActivity;
import com.selderix.yunda_express.activity.business.checkweight.TakePicturesActivity;
import com.selderix.yunda_express.activity.business.sorting.PickWorkingMenuActivity;
import com.selderix.yunda_express.activity.business.sorting.WeightVolMenuActivity;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.util.SPUtil;
import com.selderix.yunda_express.view.TitlesListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
/** The sort jobs' devices on Robolectric's hardware shadows (camera, scale, tape) and the taps of their screens. */
final class SortDevices {

    static final String SCALE_MAC = "00:15:83:00:A1:01";
    static final String TAPE_MAC = "C8:FD:19:00:B2:02";
    static final String RING_MAC = "00:1B:35:00:C3:03";

    private SortDevices() {
    }


    /** A scan, once no progress indicator of a live screen is up (the app drops scans meanwhile). */
    static void scan(String code) {
        StandIn.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()
                && !screenOf(d).isDestroyed()));
        Session.scan(code);
    }

    /** The screen a dialog was shown on: its context wraps it (the app's dialogs set no owner activity). */
    private static Activity screenOf(Dialog dialog) {
        Context context = dialog.getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /** Session.signIn, then the base-data download that the main menu starts again in the background has ended. */
    static MainMenuActivity signIn() throws Exception {
        int[] ended = {0};
        EventManager.EventListener downloads = new EventManager.EventListener() {
            @Override
            public void onEventRunSuccess(Event e) {
                ended[0]++;
            }

            @Override
            public void onEventRunFailed(Event e) {
                ended[0]++;
            }

            @Override
            public void onEventProgress(Event e, int percent) {
            }
        };
        EventManager events = SelderixApplication.getInstance().getEventManager();
        events.addEventListener(BusinessEventCode.DOWNLOAD_BaseData, downloads);
        try {
            // Session.signIn's own download, then the main menu's
            MainMenuActivity main = Session.signIn();
            StandIn.await(() -> ended[0] >= 2);
            return main;
        } finally {
            events.deleteEventListener(BusinessEventCode.DOWNLOAD_BaseData, downloads);
        }
    }

    /** Main menu → 分拣作业 (PickWorkingMenu) → item */
    static PickWorkingMenuActivity pick(Activity main, String item) {
        open(main, "3");
        PickWorkingMenuActivity menu = Session.next(PickWorkingMenuActivity.class);
        open(menu, item);
        return menu;
    }

    /** Main menu → 查重查方 (WeightVolMenu) → item */
    static void weightVol(Activity main, String item) {
        open(main, "8");
        open(Session.next(WeightVolMenuActivity.class), item);
    }

    static void open(Activity menu, String id) {
        GridView grid = (GridView) menu.findViewById(R.id.gvMenu);
        ListAdapter items = grid.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItem(i)).getId().equals(id)) {
                grid.performItemClick(null, i, i);
                StandIn.await(() -> true);
                return;
            }
        }
        throw new AssertionError("no menu item " + id);
    }

    private static View dialog(Activity screen, String tag) {
        DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
        assertTrue("no dialog", dialog != null && dialog.isAdded());
        return dialog.getView();
    }

    /** Presses a button of the two-button dialog on screen: 0 the left (which 10), 1 the right (11). */
    static void answer(Activity screen, int button) {
        assertTrue(dialog(screen, "TwoButtonsDialog").findViewById(button == 0 ? R.id.btn0 : R.id.btn1).performClick());
        StandIn.await(() -> true);
    }

    static String notice(Activity screen) {
        return ((TextView) dialog(screen, "OneButtonDialog").findViewById(R.id.tvContent)).getText().toString();
    }

    static void ok(Activity screen) {
        assertTrue(dialog(screen, "OneButtonDialog").findViewById(R.id.btn).performClick());
        StandIn.await(() -> true);
    }

    private static Instrumentation system() {
        return InstrumentationRegistry.getInstrumentation();
    }

    private static final Set<Activity> PAUSED = Collections.newSetFromMap(new WeakHashMap<>());

    /** A screen that another one now covers: the system pauses it, so it takes no more scans. */
    static void covered(Activity screen) {
        if (!screen.isDestroyed() && PAUSED.add(screen)) {
            system().callActivityOnPause(screen);
        }
        StandIn.await(() -> true);
    }

    /** The user backs out of screen: it finishes and the system ends its life (its event listeners go too). */
    static void leave(Activity screen) {
        screen.finish();
        StandIn.await(screen::isDestroyed);
    }

    private static final Map<Activity, Object[]> CALLERS = new HashMap<>();

    /** The screen that caller started for a result, created and resumed. */
    static <T extends Activity> T forResult(Activity caller, Class<T> screen) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // the new screen covers the caller, which the system pauses first
        covered(caller);
        // the intent crosses to the new screen marshalled, so its extras arrive as copies
        Parcel parcel = Parcel.obtain();
        started.intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        T created = Robolectric.buildActivity(screen, delivered).setup().get();
        CALLERS.put(created, new Object[]{caller, started.intent});
        return created;
    }

    /** Once screen has finished, hands its result back to the screen that started it. */
    static void back(Activity screen) {
        StandIn.await(screen::isFinishing);
        Object[] caller = CALLERS.remove(screen);
        shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1], shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        PAUSED.remove(caller[0]);
        system().callActivityOnResume((Activity) caller[0]);
        StandIn.await(() -> true);
    }

    static void rightButton(Activity screen) {
        Session.click(screen, R.id.btnActionBarRight);
    }

    /** The row of a TitlesListView whose column holds value, or -1 (other tests' rows may share the local DB). */
    static int row(TitlesListView list, int column, String value) {
        for (int i = 0; i < list.getCount(); i++) {
            if (value.equals(list.getItemValOfI(column, i))) {
                return i;
            }
        }
        return -1;
    }

    static void tapRow(TitlesListView list, int column, String value) {
        int i = row(list, column, value);
        assertTrue("no row " + value, i >= 0);
        list.getLv().performItemClick(null, i, i);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static standin.Store store() {
        try {
            return StandIn.server().store();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static List<JsonObject> rows(String table, String field, String value) {
        return store().where(table, field, value);
    }


    /** The handheld's camera: a shot hands a small JPEG to the picture callback, as the device does. */
    @Implements(Camera.class)
    public static class ShotCamera extends ShadowCamera {
        @RealObject
        private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            if (shutter != null) {
                shutter.onShutter();
            }
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    /** The camera screen that caller started: the user takes the shot, and its result goes back to caller. */
    static void photo(Activity caller) {
        TakePictureActivity camera = forResult(caller, TakePictureActivity.class);
        SurfaceView view = (SurfaceView) camera.findViewById(R.id.surfaceview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, 720, 1280);
        }
        assertTrue(camera.findViewById(R.id.btnScan).performClick());
        back(camera);
    }

    /** One photo through the snap check's photo screen (TakePicturesActivity), kept on leaving it. */
    static void snapPhoto(Activity caller) {
        TakePicturesActivity pictures =
                forResult(caller, TakePicturesActivity.class);
        GridView grid = (GridView) pictures.findViewById(R.id.gvMenu);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        photo(pictures);
        pictures.onBackPressed();
        back(pictures);
    }


    /** The phone's Bluetooth radio: switching it on is announced with ACTION_STATE_CHANGED, as the system does. */
    @Implements(BluetoothAdapter.class)
    public static class Radio extends ShadowBluetoothAdapter {
        @Implementation
        protected boolean enable() {
            boolean wasOn = isEnabled();
            setState(BluetoothAdapter.STATE_ON);
            if (!wasOn) {
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                        .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
            }
            return true;
        }
    }

    /** The phone's Bluetooth on, with the permissions the app asks for granted. */
    static BluetoothAdapter bluetoothOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /**
     * The scale at SCALE_MAC: RFCOMM channel 1 takes one link at a time; on it the scale drains the
     * commands it gets and sends its reading, a frame such as "+00123400" (12.34 kg), again and again.
     */
    @Implements(BluetoothDevice.class)
    public static class ScaleDevice extends ShadowBluetoothDevice {
        static volatile String frame = "+00123400";
        static volatile BluetoothSocket link;
        static volatile int sent;
        static volatile int attempts;

        @RealObject
        private BluetoothDevice device;

        @Implementation
        protected BluetoothSocket createRfcommSocket(int channel) throws IOException {
            BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
            attempts++;
            if (!SCALE_MAC.equals(device.getAddress()) || channel != 1) {
                shadowOf(socket).setConnectException(new IOException("no RFCOMM channel " + channel));
            } else if (link != null && link.isConnected()) {
                shadowOf(socket).setConnectException(new IOException("scale busy: one link at a time"));
            } else {
                link = socket;
                serve(socket);
            }
            return socket;
        }

        static volatile BluetoothSocket ring;

        /** The ring at RING_MAC takes a serial-port link, on which it sends each code it reads. */
        @Implementation
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
            if (!RING_MAC.equals(device.getAddress())) {
                shadowOf(socket).setConnectException(new IOException("no service " + uuid));
            } else {
                ring = socket;
            }
            return socket;
        }

        /** Once the app has linked to the ring, the ring reads code. */
        static void ringReads(String code) throws IOException {
            StandIn.await(() -> ring != null && ring.isConnected());
            shadowOf(ring).getInputStreamFeeder().write((code + "\r\n").getBytes(StandardCharsets.US_ASCII));
            shadowOf(ring).getInputStreamFeeder().flush();
            StandIn.await(() -> true);
        }

        static void reset(String reading) {
            frame = reading;
            link = null;
            attempts = 0;
        }

        /** The scale shows reading from now on; returns once the app has read several frames of it. */
        static void weighs(String reading) {
            frame = reading;
            sent = 0;
            StandIn.await(() -> {
                try {
                    return link != null && link.isConnected() && sent > 10 && link.getInputStream().available() < 30;
                } catch (IOException e) {
                    return false;
                }
            });
        }

        private static void serve(BluetoothSocket socket) {
            InputStream commands = shadowOf(socket).getOutputStreamSink();
            OutputStream readings = shadowOf(socket).getInputStreamFeeder();
            Thread drain = new Thread(() -> {
                byte[] buffer = new byte[256];
                try {
                    while (commands.read(buffer) >= 0) {
                        // the scale takes the app's command frames and answers with its readings
                    }
                } catch (IOException e) {
                    // link closed
                }
            });
            Thread send = new Thread(() -> {
                try {
                    while (link == socket) {
                        readings.write(frame.getBytes(StandardCharsets.US_ASCII));
                        readings.flush();
                        sent++;
                        Thread.sleep(10);
                    }
                } catch (IOException | InterruptedException e) {
                    // link closed
                }
            });
            drain.setDaemon(true);
            send.setDaemon(true);
            drain.start();
            send.start();
        }
    }

    /** Pairs the scale and the tape as the settings screen saves them (J8 pairs them through the screen). */
    static void paired() {
        bluetoothOn();
        ScaleDevice.reset("+00000000");
        SPUtil.saveString("BTElectronicMAC", SCALE_MAC);
        SPUtil.saveString("electronicStatus", "1");
        SPUtil.saveString("BTTapeMac", TAPE_MAC);
    }


    static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    /**
     * The tape at TAPE_MAC answers the app's GATT connection: it connects, offers its service (fff1
     * notify, fff2 write) and notifies each packet on fff1.
     */
    static void tape(byte[]... packets) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(TAPE_MAC);
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        assertTrue("the app has not connected the tape", !gatts.isEmpty());
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        BluetoothGattCallback callback = shadowOf(gatt).getGattCallback();
        BluetoothGattService service = gatt.getService(SERVICE);
        if (service == null) {
            service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(notify);
            service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            shadowOf(gatt).addDiscoverableService(service);
            callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
            StandIn.await(() -> true);
        }
        BluetoothGattCharacteristic notify = service.getCharacteristic(NOTIFY);
        for (byte[] packet : packets) {
            notify.setValue(packet);
            callback.onCharacteristicChanged(gatt, notify);
        }
        // the screen copies the last reading every 200 ms
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    /** A tape packet: FA FB, type and stable, eight bytes of values (little endian), the checksum */
    static byte[] packet(int typeStable, ByteBuffer values) {
        byte[] p = new byte[12];
        p[0] = (byte) 0xFA;
        p[1] = (byte) 0xFB;
        p[2] = (byte) typeStable;
        System.arraycopy(values.array(), 0, p, 3, 8);
        int sum = 0;
        for (int i = 0; i < 11; i++) {
            sum += p[i] & 0xff;
        }
        p[11] = (byte) (sum ^ 0xff);
        return p;
    }

    /** Type 2: real, length, width, height in 0.1 cm as int16 */
    static byte[] dimensions(double lengthCm, double widthCm, double heightCm) {
        ByteBuffer v = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        for (double cm : new double[]{lengthCm, lengthCm, widthCm, heightCm}) {
            v.putShort((short) Math.round(cm * 10));
        }
        return packet(0x21, v);
    }
}
