/*
 * Base runner for network work. It fails fast when offline, lets only one event run at a time per
 * instance, and turns I/O failures into a localized network-error message. Subclasses put their
 * work in onEventRunInside.
 */
package com.selderix.corelib.runner;

import com.selderix.corelib.R;
import com.selderix.corelib.event.Event;
import com.selderix.corelib.event.EventManager;
import com.selderix.corelib.util.HelperUtil;
import com.selderix.corelib.util.NetworkUtil;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

/**
 * 该类用于避免某些函数在没有销毁时，通过界面使其重复利用，导致发送过多的请求，影响接口的正常运行。
 * 例子如：在输入框检验过程中，输入框失去焦点时，没有销毁上一次的检验事件，再重复检验，即使检验结果
 * 无效，可是网络消息已经在执行中了。
 *
 */
public abstract class BaseNetRunner implements EventManager.EventRunner {
	/**
	 * 该Runner是否正在运行
	 */
	private volatile boolean isRunnerRunning = false;
	
	@Override
	public void onEventRun(Event curEvent) throws Exception {
		// The offline check runs before the busy flag is set, so an offline failure never leaves
		// the runner marked as running.
		if (!NetworkUtil.isNetworkConnected()) {
			throw new Exception(HelperUtil.getStringFromValues(R.string.DisplayException_Text_NetworkDisconnected));
		}
		
		// 同一函数只执行一次
		synchronized (this) {
			// The check and the set happen under one lock, so exactly one caller proceeds.
			// Concurrent callers return at once without running and without throwing.
			if (this.isRunnerRunning) {
				return;
			}
			this.isRunnerRunning = true;
		}
		
		try {
			this.isRunnerRunning = true;
			
			// 执行里面实现
			this.onEventRunInside(curEvent);
		} catch (Exception e) {
			// SocketException and SocketTimeoutException are both IOExceptions, so every
			// IOException gets the same generic network message; any other exception is rethrown
			// unchanged.
			if (e instanceof SocketException || e instanceof SocketTimeoutException
					|| e instanceof IOException) {
				throw new Exception(HelperUtil.getStringFromValues(R.string.DisplayException_Text_NetworkException));
			} else {
				throw e;
			}
		} finally {
			// The flag is cleared in finally, so the next event can run even after a failure.
			this.isRunnerRunning = false;
		}
	}
	
	/**
	 * 实现该类，那么就无需写判断网络连接是否可用的函数了
	 * @param curEvent 当前事件
	 * @throws Exception 异常
	 */
	protected abstract void onEventRunInside(Event curEvent) throws Exception;
}
