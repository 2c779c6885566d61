package com.selderix.corelib;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.selderix.corelib.application.SelderixApplication;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.event.EventCode;
import com.selderix.corelib.event.EventListenerAssist;
import com.selderix.corelib.event.EventManager;

/**
 * Define a base service class.
 */
public class SelderixService extends Service implements EventManager.EventListener {

    /**
     * Use the assistant to process the {@link com.selderix.corelib.event.EventManager.EventListener} method above.
     */
    protected EventListenerAssist assist;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before any registerCodeForEventListener call, since that call delegates to
        // assist.
        assist = new EventListenerAssist(this);
        // Global event listener: Exit the program
        registerCodeForEventListener(EventCode.System_Exit);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means this service can be started but not bound.
        return null;
    }

    /**
     * Run the specified code event.
     * The current implementation: Pass the assignment to the application's {@link com.selderix.corelib.event.EventManager}.
     * @param eventCode Code to be run.
     * @param params The parameters that should be passed to Runner.
     * @return See detailed description {@link com.selderix.corelib.event.EventManager#runEvent(int, Object...)}
     */
    public Event runEvent(int eventCode, Object...params) {
        // This relies on SelderixApplication.getInstance(), which is set only in
        // SelderixApplication.onCreate.
        return SelderixApplication.getInstance().getEventManager().runEvent(eventCode, params);
    }

    @Override
    public void onEventProgress(Event event, int percent) {

    }

    @Override
    public void onEventRunSuccess(Event event) {
        // Only System_Exit is acted on here. Other registered codes need a subclass override.
        // Exit (System_Exit is assigned at run time, so it can't be a case label)
        if (event.getEventCode() == EventCode.System_Exit) {
            // Stopping leads to onDestroy, which releases assist.
            stopSelf();
        }
    }

    @Override
    public void onEventRunFailed(Event event) {

    }

    /**
     * To register the code you want to listen to. See {@link EventListenerAssist#registerCodeForListener(int)}.
     * @param eventCode Expected Module event code.
     * @return See detailed description {@link EventListenerAssist#registerCodeForListener(int)}.
     */
    public boolean registerCodeForEventListener(int eventCode) {
        return assist.registerCodeForListener(eventCode);
    }

    /**
     * Cancellation needs to listen to the expected code. See {@link EventListenerAssist#unregisterCodeForListener(int)}.
     * @param eventCode Expected Module event code.
     * @return See detailed description {@link EventListenerAssist#unregisterCodeForListener(int)}.
     */
    public boolean unregisterCodeForEventListener(int eventCode) {
        return assist.unregisterCodeForListener(eventCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        assist.release();
        // After this, registerCodeForEventListener and unregisterCodeForEventListener throw
        // NullPointerException.
        assist = null;
    }
}
