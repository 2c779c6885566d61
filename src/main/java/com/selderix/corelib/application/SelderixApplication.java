package com.selderix.corelib.application;

import android.app.Application;
import android.os.Handler;
import android.os.Message;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.event.EventCode;
import com.selderix.corelib.event.EventManager;
import com.selderix.corelib.event.EventManagerExt;
import com.selderix.corelib.runner.EmptyRunner;

/**
 * All application level classes should inherit from this class.
 */
public class SelderixApplication extends Application implements Handler.Callback {
    /**
     * UI thread communication framework.
     */
    private Handler handler;
    /**
     * Core event manager.
     */
    private EventManager eventManager;
    /**
     * Global singleton object.
     */
    private static SelderixApplication instance;



    /**
     * Get the global instance object.
     *
     * @return Instance object of {@link SelderixApplication}.
     */
    public static SelderixApplication getInstance() {
        // This is null until onCreate has run, and stays null if the running application is not
        // this class or a subclass.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set first so that overrides of onInitRunners, and anything they create,
        // can already call getInstance().
        instance = this;
        // Created in Application.onCreate on the main thread, so messages are delivered there
        // through handleMessage.
        handler = new Handler(this);
        eventManager = new EventManagerExt();

        // Runs after eventManager exists. Overrides should call super so the System_Exit runner
        // stays registered.
        onInitRunners(eventManager);
    }

    /**
     * Get the event manager object.
     *
     * @return {@link EventManager} object.
     */
    public EventManager getEventManager() {
        return eventManager;
    }

    /**
     *  Get the global handler.
     *  Its callback interface calls {@link #handleMessage(Message)}.
     * @return The global {@link Handler}.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * When initializing the event code, listener, should complete the configuration by overriding this method.
     * Eventmanager cannot be empty.
     * @param eventManager Event manager that needs to be configured.
     */
    protected void onInitRunners(EventManager eventManager) {
        eventManager.registerEventRunner(EventCode.System_Exit, EmptyRunner.getInstance());
    }

    /**
     * Call the incoming {@link EventManager#runEvent(int, Object...)}.
     * @param eventCode Code to be run.
     * @param params The parameters that should be passed to Runner.
     * @return See detailed description {@link EventManager#runEvent(int, Object...)}
     */
    public Event runEvent(int eventCode, Object... params) {
        return getEventManager().runEvent(eventCode, params);
    }

    /**
     * Callback method for global handler.
     * Callback interface call {@link #handleMessage(Message)}.
     * @param msg Callback message.
     * @return Is this message handled by the callback?
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler pass the message on to its own handleMessage.
        return false;
    }
}
