/*
 * Runs events on a cached thread pool and delivers their progress and results to listeners on the
 * main thread. runEvent records the event in mapRunningEvents and posts a RUN message. The
 * main-thread Handler passes it to a pool thread, which calls onProcessEvent and then posts END.
 * END drops the event from the running map and calls the success or failure callback on each
 * listener registered for its code. Runners write progress through notifyEventProgress, which
 * posts a PROGRESS message carrying the percent.
 */
package com.selderix.corelib.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventManagerExt extends EventManager {
    /**
     * Message kinds handled by the Handler callback; every message of these kinds carries the
     * Event in msg.obj.
     */
    private final int WHAT_EVENT_RUN = 1;
    private final int WHAT_EVENT_PROGRESS = 2;
    private final int WHAT_EVENT_END = 3;

    /**
     * 线程池
     */
    private ExecutorService executorService;
    /**
     * 正在处理的事件列表
     */
    private ConcurrentHashMap<Event, Event> mapRunningEvents;
    /**
     * MAP：事件编码-对应执行事件的类
     */
    private SparseArray<EventRunner> mapCodeToEventRunner;
    /**
     * MAP：事件编码-对应事件的监听事件
     */
    private SparseArray<Set<EventListener>> mapCodeToEventListeners;
    /**
     * 活动事件处理类
     */
    private Handler handler;

    public EventManagerExt() {
        this.executorService = Executors.newCachedThreadPool();
        this.mapRunningEvents = new ConcurrentHashMap<>();
        this.mapCodeToEventRunner = new SparseArray<>();
        this.mapCodeToEventListeners = new SparseArray<>();
        // The Handler is bound to the main looper, so every listener callback below runs on the
        // main thread, whichever thread posted the message.
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                final Event event = (Event) msg.obj;

                // 执行事件
                if (msg.what == WHAT_EVENT_RUN) {
                    // The runner's work is moved off the main thread. END is posted only after
                    // onProcessEvent returns, and it is posted even on failure because
                    // onProcessEvent catches the runner's exceptions.
                    executorService.execute(new Runnable() {

                        @Override
                        public void run() {
                            onProcessEvent(event);
                            handler.sendMessage(handler.obtainMessage(WHAT_EVENT_END, event));
                        }
                    });

                }
                // 进度通知
                else if (msg.what == WHAT_EVENT_PROGRESS) {
                    // The percent travels in arg1, as set by notifyEventProgress.
                    Set<EventListener> aryEventListeners = mapCodeToEventListeners.get(event.getEventCode());
                    if (aryEventListeners != null) {
                        for (EventListener eventListener : aryEventListeners) {
                            eventListener.onEventProgress(event, msg.arg1);
                        }
                    }
                }
                // 执行结束
                else if (msg.what == WHAT_EVENT_END) {
                    // 移除正在运行事件缓存
                    mapRunningEvents.remove(event);

                    // Listeners are looked up by the event's code at completion time, so a
                    // listener added while the event was running still gets its result.
                    Set<EventListener> aryEventListeners = mapCodeToEventListeners.get(event.getEventCode());
                    if (aryEventListeners != null) {
                        // The listeners are walked through a copy, so a callback that adds or
                        // removes listeners for this code does not disturb the loop.
                        Iterator<EventListener> itErase = new HashSet<>(aryEventListeners).iterator();
                        while (itErase.hasNext()) {
                            if (event.isSuccess()) {
                                itErase.next().onEventRunSuccess(event);
                            } else {
                                itErase.next().onEventRunFailed(event);
                            }
                        }
                    }
                }

                // Returning false lets the Handler also run its own handleMessage after this
                // callback.
                return false;
            }
        });
    }

    @Override
    public boolean registerEventRunner(int eventCode, EventRunner eventRunner) {
        // A null runner is refused; a second runner for the same code replaces the first.
        if (eventRunner == null) {
            return false;
        } else {
            mapCodeToEventRunner.put(eventCode, eventRunner);
            return true;
        }
    }

    @Override
    public boolean addEventListener(int eventCode, EventListener eventListener) {
        if (eventListener == null) {
            return false;
        }

        // The listener set for a code is created lazily on first use. It stays in place even after
        // its last listener is removed.
        Set<EventListener> aryEventListeners = mapCodeToEventListeners.get(eventCode);
        if (aryEventListeners == null) {
            aryEventListeners = new HashSet<>();
            mapCodeToEventListeners.append(eventCode, aryEventListeners);
        }

        // 增加事件监听，并考虑该事件监听是否重复
        return aryEventListeners.add(eventListener);
    }

    @Override
    public boolean deleteEventListener(int eventCode, EventListener eventListener) {
        if (eventListener == null) {
            return false;
        } else {
            // A missing set or an absent listener both report false.
            Set<EventListener> aryEventListeners = mapCodeToEventListeners.get(eventCode);
            // 如果存在事件监听，那么将其删除
            if (aryEventListeners != null) {
                return aryEventListeners.remove(eventListener);
            } else {
                return false;
            }
        }
    }

    @Override
    public Event runEvent(int eventCode, Object... params) {
        Event curEvent = new Event(eventCode, params);

        // putIfAbsent makes start-or-join atomic. If an equal Event is already running, no second
        // run is posted and the caller gets the running instance, so its listeners receive one
        // completion.
        if (this.mapRunningEvents.putIfAbsent(curEvent, curEvent) == null) {

            // 开始执行事件
            this.handler.sendMessage(Message.obtain(handler, WHAT_EVENT_RUN, curEvent));

            return curEvent;
        } else {
            return this.mapRunningEvents.get(curEvent);
        }
    }

    @Override
    public void onProcessEvent(Event eventRunning) {
        // With no runner registered for the code nothing executes, and END reports the event using
        // whatever success flag it already has.
        EventRunner eventRunner = this.mapCodeToEventRunner.get(eventRunning.getEventCode());
        if (eventRunner != null) {
            // 开始执行
            try {
                eventRunner.onEventRun(eventRunning);
            } catch (Exception ex) {
                // The exception is stored on the event instead of propagating, so the END message
                // routes it to onEventRunFailed.
                eventRunning.setSuccess(false);
                eventRunning.setFailureException(ex);
            }
        }

    }

    @Override
    public void notifyEventProgress(Event eventRunning, int percent) {
        // Percent goes into arg1 and arg2 is unused.
        this.handler.sendMessage(Message.obtain(this.handler, WHAT_EVENT_PROGRESS, percent, 0, eventRunning));
    }
}
