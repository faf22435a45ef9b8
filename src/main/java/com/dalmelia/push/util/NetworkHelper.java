/*
 * Maps the system's active network to a NetworkType, and keeps in one static field the type the
 * push connection was last set up on, so a caller can compare the live type from getNetworkInfo
 * and getNetworkType with getCurrentNetwork.
 */
package com.dalmelia.push.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalmelia.push.model.NetworkType;

/**
 * The active network, and the network type the push connection was last set up on.
 */
public class NetworkHelper {
	private static NetworkType currentNetwork = NetworkType.NONE;

	public static NetworkInfo getNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static NetworkType getNetworkType(NetworkInfo info) {
		// A null info (no connectivity service or no active network) and a network that exists but
		// is not connected both count as NONE.
		if (info == null || !info.isConnected()) {
			return NetworkType.NONE;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
	}

	public static NetworkType getCurrentNetwork() {
		return currentNetwork;
	}

	public static void setCurrentNetwork(NetworkType network) {
		currentNetwork = network;
	}
}
