/*
 * Forwards log calls to Logger, but each method first checks StoragePaths.enabled and does nothing
 * when it is false; the flag is read on every call, so changing it takes effect at once.
 */
package app.util;

import app.core.StoragePaths;
import app.logging.Logger;

public class LogUtils {

	/**
	 * 日志输出
	 */
	public static void logObject(Object object) {
		if (!StoragePaths.enabled) {
			return;
		}
		Logger.logObject(object);
	}

	/**
	 * 日志输出
	 */
	public static void logTagged(String object, Object... args) {
		if (!StoragePaths.enabled) {
			return;
		}
		Logger.logTagged(object, args);
	}

	/**
	 * 格式化输出
	 */
	public static void logFormat(String format, Object... args) {
		if (!StoragePaths.enabled) {
			return;
		}
		Logger.logFormat(format, args);
	}

	public static void logMessage(String message) {
		if (!StoragePaths.enabled) {
			return;
		}
		Logger.logMessage(message);
	}
}
