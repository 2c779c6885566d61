/*
 * Writes info and error messages through log4j to a file under the app's files directory. Each
 * call reconfigures the logger before writing, so the target is always the file for the current
 * day in the current log directory. A configuration failure is reported to Android's log and the
 * message is dropped.
 */
package com.selderix.corelib.util;

import android.text.format.DateFormat;
import android.util.Log;

import com.selderix.corelib.application.SelderixApplication;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class LogUtil {
	private static File logPath;
	
	public static File getLogPath() {
		// The default directory is "log" under the app's files directory; setLogPath replaces it
		// for later calls.
		if (logPath == null) {
			logPath = new File(SelderixApplication.getInstance().getFilesDir().getAbsolutePath(), "log");
		}
		
		// The directory is created on demand at every access, so it reappears if it was deleted.
		if (!logPath.exists()) {
			logPath.mkdirs();
		}
		return logPath;
	}
	
	public static void setLogPath(File file) {
		logPath = file;
	}
	
	/**
	 * Logger初始化
	 * @return Logger对象
	 * 
	 */
	private static Logger init() {
		try {
			// One file per calendar day, named from yyyy-MM-dd plus ".log"; messages written after
			// midnight go to a new file.
			String fileName = DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString() + ".log";
			File logFile = new File(getLogPath(), fileName);
			
			final LogConfigurator logConfigurator = new LogConfigurator();
			
			logConfigurator.setFileName(logFile.getAbsolutePath());
			// 设置输出等级
			logConfigurator.setRootLevel(Level.DEBUG);
			// 设置 输出等级
			logConfigurator.setLevel("org.apache", Level.ERROR);
			// Each line holds the timestamp, the last two parts of the logger name, the level
			// padded to five characters, and the message.
			logConfigurator.setFilePattern("%d - [%c{2}:%-5p] - %m%n");
			// 日志文件最大大小
			logConfigurator.setMaxFileSize(
					Long.MAX_VALUE);
			// 日志备份数量
			logConfigurator.setMaxBackupSize(0);
			// Every record is flushed immediately, so nothing is lost if the process dies.
			logConfigurator.setImmediateFlush(true);
			logConfigurator.configure();
			
			return Logger.getLogger("LogUtil");
		} catch (Exception e) {
			// Returns null so the public methods skip writing rather than throw.
			Log.e("[Logger.init]", e.getMessage());
			return null;
		}
	}
	
	/**
	 * 输出
	 */
	public static void info(String message) {
		// The logger is configured again on every call, before the message is written.
		Logger logger = init();
		if (logger != null) {
			logger.info(message);
		}
	}
	
	/**
	 * 错误
	 */
	public static void error(String message) {
		Logger logger = init();
		if (logger != null) {
			logger.error(message);
		}		
	}
	
	/**
	 * 错误
	 */
	public static void error(Throwable ex) {
		Logger logger = init();
		if (logger != null) {
			logger.error("[error]", ex);
		}		
	}	
}
