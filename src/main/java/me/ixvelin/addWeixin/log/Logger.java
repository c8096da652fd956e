/*
 * Thin wrapper over android.util.Log that writes only while the static enabled flag is true.
 */
package me.ixvelin.addWeixin.log;

import android.util.Log;

public class Logger {
	/**
	 * Starts false, so nothing is written until it is set to true. The overloads that take an
	 * Exception write nothing either way.
	 */
	static public boolean enabled = false;

	public static void verbose(String tag, String msg) {
		if (enabled) {
			Log.v(tag, msg);
		}
	}

	// 不输出异常
	public static void verbose(String tag, String msg, Exception ex) {
	}

	public static void debug(String tag, String msg) {
		if (enabled) {
			Log.d(tag, msg);
		}
	}

	// 不输出异常
	public static void debug(String tag, String msg, Exception ex) {
	}

	public static void info(String tag, String msg) {
		if (enabled) {
			Log.i(tag, msg);
		}
	}

	public static void warn(String tag, String msg) {
		if (enabled) {
			Log.w(tag, msg);
		}
	}

	public static void error(String tag, String msg) {
		if (enabled) {
			Log.e(tag, msg);
		}
	}

}
