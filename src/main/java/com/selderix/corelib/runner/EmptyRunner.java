/*
 * A shared runner that does no work and only marks the event successful, for codes that need a
 * runner but have nothing to do; the single instance is created lazily under the class lock.
 */
package com.selderix.corelib.runner;

import com.selderix.corelib.event.Event;
import com.selderix.corelib.event.EventManager;

/**
 * 空白的运行事件，用于执行某些需要执行事件，但具体事件却没有实现，
 * 那么就需要使用该类来填充
 *
 */
public class EmptyRunner implements EventManager.EventRunner {
	private static EmptyRunner instance;
	
	private EmptyRunner() {
		
	}
	
	public synchronized static EmptyRunner getInstance() {
		if (instance == null) {
			instance = new EmptyRunner();
		}
		return instance;
	}
	
	@Override
	public void onEventRun(Event curEvent) throws Exception {
		curEvent.setSuccess(true);
	}
}
