/*
 * The app's log: each level writes its message under the given tag to Android's log.
 */
package com.hb.hbdk.common;

public class Log {

	public static void debug(String tag, String msg) {
		android.util.Log.d(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		android.util.Log.i(tag, String.valueOf(msg));
	}

	public static void warn(String tag, String msg) {
		android.util.Log.w(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		android.util.Log.e(tag, String.valueOf(msg));
	}
}
