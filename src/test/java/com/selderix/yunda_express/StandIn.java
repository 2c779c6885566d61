package com.selderix.yunda_express;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.event.EventManager;
import com.selderix.corelib.application.SelderixApplication;

import java.io.File;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the stand-in server, started once for the run, and waiting for work that the app does on
 * its worker threads (the main looper is idled meanwhile, as a device's would run, and a screen that has
 * finished is destroyed, as a device destroys it: Robolectric would keep it alive, taking events).
 */
public final class StandIn {

    private static StandInServer server;

    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            server = StandInServer.start(new File("stubs/server/data"));
        }
        return server;
    }

    public static void await(BooleanSupplier done) {
        // counted, not timed: Robolectric's clock stands still while the test waits
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs what the main looper holds; then the screens that have finished end, as a device ends them. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        for (Stage stage : new Stage[]{Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.RESTARTED, Stage.STOPPED, Stage.CREATED}) {
            for (Activity screen : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                if (screen.isFinishing()) {
                    if (stage == Stage.RESUMED) {
                        system.callActivityOnPause(screen);
                    }
                    if (stage != Stage.STOPPED && stage != Stage.CREATED) {
                        system.callActivityOnStop(screen);
                    }
                    system.callActivityOnDestroy(screen);
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs an event through the app's EventManager and returns it once a listener got its end. */
    public static Event run(int code, Object... params) {
        final Event[] ended = new Event[1];
        EventManager.EventListener listener = new EventManager.EventListener() {
            @Override
            public void onEventRunSuccess(Event e) {
                ended[0] = e;
            }

            @Override
            public void onEventRunFailed(Event e) {
                ended[0] = e;
            }

            @Override
            public void onEventProgress(Event e, int percent) {
            }
        };
        EventManager manager = SelderixApplication.getInstance().getEventManager();
        manager.addEventListener(code, listener);
        try {
            manager.runEvent(code, params);
            await(() -> ended[0] != null);
            return ended[0];
        } finally {
            manager.deleteEventListener(code, listener);
        }
    }
}
