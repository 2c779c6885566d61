/*
 * Wraps one EventListener and tracks the event codes it is attached to, so that it is attached or
 * detached in the application's EventManager only when this local set actually changes. release()
 * detaches it from every tracked code at once, which suits teardown of the object that owns the
 * listener.
 */
package com.selderix.corelib.event;

import com.selderix.corelib.application.SelderixApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * 事件监听工具类
 *
 */
public class EventListenerAssist {
    /**
     * 事件监听器
     */
    private EventManager.EventListener listener;
    /**
     * 已经关联的事件编码
     */
    private Set<Integer> listenedCodes;

    /**
     * A null listener is rejected here, so every later call can hand the listener to the manager
     * without checking it.
     */
    public EventListenerAssist(EventManager.EventListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("参数“EventListener”不能为空！");
        }
        this.listener = listener;
        this.listenedCodes = new HashSet<>();
    }

    /**
     * 为注册事件的监听事件
     *
     * @param eventCode 事件编码
     * @return true:成功，false:失败
     */
    public boolean registerCodeForListener(int eventCode) {
        // A code already in the set returns false without calling the manager, so registering the
        // same code twice never attaches the listener twice.
        if (listenedCodes.add(eventCode)) {
            return SelderixApplication.getInstance().getEventManager().addEventListener(eventCode, listener);
        } else {
            return false;
        }
    }

    /**
     * 取消注册事件的监听事件
     *
     * @param eventCode 事件编码
     * @return true:成功，false:失败
     */
    public boolean unregisterCodeForListener(int eventCode) {
        // Only codes registered through this helper are forwarded to the manager; an unknown code
        // returns false.
        if (listenedCodes.remove(eventCode)) {
            return SelderixApplication.getInstance().getEventManager().deleteEventListener(eventCode, listener);
        } else {
            return false;
        }
    }

    /**
     * 释放所有已经注册的事件
     */
    public void release() {
        // The manager's return values are ignored here, and the set is cleared afterwards, so a
        // later register call for the same code starts fresh.
        for (Integer item : listenedCodes) {
            SelderixApplication.getInstance().getEventManager().deleteEventListener(item, listener);
        }
        listenedCodes.clear();
    }

}
