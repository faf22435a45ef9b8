package com.dalmelia.push;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's id as the push server knows it.
 */
public class DeviceUtils {

	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
