package com.dalmelia.push.util;

import android.util.Log;

/**
 * The push SDK's log, written only while enabled (the service sets it from its settings).
 */
public class Logger {
	private static final String TAG = "DalmeliaPush";
	public static boolean enabled = false;

	public static void log(String msg) {
		if (enabled) {
			Log.i(TAG, msg);
		}
	}

	public static void debug(String msg) {
		if (enabled) {
			Log.d(TAG, msg);
		}
	}

	public static void info(String msg) {
		if (enabled) {
			Log.i(TAG, msg);
		}
	}

	public static void error(String msg) {
		if (enabled) {
			Log.e(TAG, msg);
		}
	}
}
