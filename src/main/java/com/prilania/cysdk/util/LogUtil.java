package com.prilania.cysdk.util;

import android.util.Log;

/**
 * The SDK's log; an empty tag is written as "cysdk".
 */
public class LogUtil {

	public static void log(String tag, String msg) {
		Log.d(tag == null || tag.isEmpty() ? "cysdk" : tag, msg);
	}
}
