package com.talsavia.pdk.api;

import android.util.Log;

/**
 * 日志类
 */
class PtLog {

	/**
	 * Debug output stays off unless this flag is changed. While it is false, neither method logs
	 * anything.
	 */
	private static boolean debugEnabled = false;

	/**
	 * Log at Log.D level
	 */
	public static void logDebug(String message) {
		if (debugEnabled) {
			// Every message goes under the fixed tag "ptpdk".
			Log.d("ptpdk", message);
		}
	}

	/**
	 * Log at Log.D level
	 */
	public static void logDebugTag(String tag, String message) {
		if (debugEnabled) {
			Log.d(tag, message);
		}
	}
}
