package com.prisadex.ClassClockRoom.control.app;

import android.content.pm.PackageManager;

import com.prisadex.ClassClockRoom.util.ContextUtils;

/**
 * Questions about other apps on the device.
 */
public class AppUtil {

	/** Whether an app with this package name is installed. */
	public static boolean isAppInstalled(String packageName) {
		try {
			ContextUtils.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
