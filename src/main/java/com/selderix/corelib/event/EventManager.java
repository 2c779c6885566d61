package com.selderix.corelib.event;

/**
 * 事件管理器
 * 
 * 主要作用：
 * （1）运行某个后台事件。<br>
 * （2）增加一个事件监听。<br>
 * 
 *
 */
public abstract class EventManager {
	/**
	 * 执行具体事件的函数
	 *
	 */
	public interface EventRunner {
		/**
		 * 执行该函数
		 * @param curEvent 当前事件
		 * @throws Exception  异常
		 */
		void onEventRun(Event curEvent) throws Exception;
	}

	/**
	 * 事件监听的函数
	 *
	 */
	public interface EventListener {
		/**
		 * 事件执行成功
		 * @param curEvent 当前事件
		 */
		void onEventRunSuccess(Event curEvent);
		/**
		 * 事件执行失败
		 * @param curEvent 当前事件
		 */
		void onEventRunFailed(Event curEvent);
		/**
		 * 事件执行进度
		 * @param curEvent 当前事件
		 * @param percent 执行进度
		 */
		void onEventProgress(Event curEvent, int percent);
	}
	
	/**
	 * 注册事件的执行函数
	 * @param eventCode （事件编码）Integer类型
	 * @param eventRunner （事件对应的执行函数）EventRunner类型
	 * @return true表示成功，false则失败
	 */
	public abstract boolean registerEventRunner(int eventCode, EventRunner eventRunner);
	
	/**
	 * 启动一个事件
	 * @param eventCode 事件编码
	 * @param params 事件具体参数
	 * @return 返回事件
	 */
	public abstract Event runEvent(int eventCode, Object... params);
	
	/**
	 * 处理异步事件
	 * @param event 当前事件
	 */
	public abstract void onProcessEvent(Event event);
	
	/**
	 * 增加一个监听
	 * @param eventCode 事件编码
	 * @param eventListener 事件监听函数
	 * @return true表示成功，false则失败
	 */
	public abstract boolean addEventListener(int eventCode, EventListener eventListener);
	
	/**
	 * 删除一个事件监听函数
	 * @param eventCode 事件编码
	 * @param eventListener 监听函数
	 * @return true表示成功，false则失败
	 */
	public abstract boolean deleteEventListener(int eventCode, EventListener eventListener);
	
	/**
	 * 通知事件执行进度
	 * @param eventRunning 事件
	 * @param percent 进度
	 */
	public abstract void notifyEventProgress(Event eventRunning, int percent);
}
