/*
 * Robolectric tests that run the VerifyRegister business event through the application and check
 * what the resulting Event carries. A success carries a response entity, and a failure carries the
 * server's message or the network-disconnected string. An Event still running with equal
 * parameters is handed back again. The server is started once, before any test of the class runs.
 */
package com.selderix.yunda_express;

import android.content.Context;
import android.net.ConnectivityManager;

import com.selderix.corelib.application.SelderixApplication;
import com.selderix.corelib.event.Event;
import com.selderix.yunda_express.runner.BusinessEventCode;
import com.selderix.yunda_express.runner.entity.scanPlatformEntity.res.VerifyResEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's runners, as the Application registers them, run through corelib's EventManager. */
@RunWith(RobolectricTestRunner.class)
public class EventFrameworkTest {

    @BeforeClass
    public static void server() throws Exception {
        StandIn.server();
    }

    @Test
    public void aRegisteredRunnerHandsItsResultToTheListener() {
        Event event = StandIn.run(BusinessEventCode.VerifyRegister);
        assertTrue(event.isSuccess());
        VerifyResEntity res = (VerifyResEntity) event.getReturnParamAtIndex(0);
        assertEquals("33000000", res.getPistolSiteCode());
        // On success only index 0 carries a value; index 1 is null.
        assertNull(event.getReturnParamAtIndex(1));
    }

    @Test
    public void aFailedCallCarriesTheServerMessage() {
        // The device serial is replaced through the pda.sn system property, and the failure
        // message repeats it; finally clears the property so it does not reach other tests.
        System.setProperty("pda.sn", "PDA9999999999");
        try {
            Event event = StandIn.run(BusinessEventCode.VerifyRegister);
            assertFalse(event.isSuccess());
            assertEquals("设备未注册：PDA9999999999", event.getReturnParamAtIndex(0));
        } finally {
            System.clearProperty("pda.sn");
        }
    }

    @Test
    public void withoutNetworkTheRunnerFailsWithTheNetworkMessage() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is how the shadowed ConnectivityManager reports no
        // connection, and the event then returns the app's localized disconnected text.
        shadowOf(cm).setActiveNetworkInfo(null);
        Event event = StandIn.run(BusinessEventCode.VerifyRegister);
        assertFalse(event.isSuccess());
        assertEquals(app.getString(R.string.DisplayException_Text_NetworkDisconnected), event.getReturnParamAtIndex(0));
    }

    @Test
    public void anEqualEventStillRunningIsNotStartedAgain() {
        // The same code with the same parameter "a" returns the same Event object, while parameter
        // "b" starts a different one. Only one parameter was passed, so index 1 is null.
        Event first = SelderixApplication.getInstance().runEvent(BusinessEventCode.VerifyRegister, "a");
        Event again = SelderixApplication.getInstance().runEvent(BusinessEventCode.VerifyRegister, "a");
        Event other = SelderixApplication.getInstance().runEvent(BusinessEventCode.VerifyRegister, "b");
        assertSame(first, again);
        assertFalse(first == other);
        assertNull(first.getParamAtIndex(1));
    }
}
