/*
 * Keeps NetworkHelper's recorded network type in step with connectivity broadcasts and drives the
 * shared ConnectionManager. When the connected type changes it disconnects and reconnects. A
 * repeated Wi-Fi report reconnects without disconnecting, and losing the network disconnects once.
 */
package com.dalmelia.push.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.dalmelia.push.core.connection.ConnectionManager;
import com.dalmelia.push.model.NetworkType;

public class NetworkReceiver extends BroadcastReceiver {

	private static ConnectionManager connectionManager = ConnectionManager.getInstance();

	NetworkType currentNetwork ;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context != null) {
			NetworkInfo mNetworkInfo = NetworkHelper.getNetworkInfo(context);
			// The broadcast's own network info is compared below with the currently active
			// network; getExtras() is assumed non-null.
			NetworkInfo old = (NetworkInfo) intent.getExtras().get("networkInfo");
			if (mNetworkInfo != null && mNetworkInfo.isConnected()) {// 网络可以使用
				// Nothing happens unless both the broadcast's network and the active one are
				// connected and of the same type.
				if (old != null && old.isConnected() && mNetworkInfo.getType() == old.getType()) {
					currentNetwork = NetworkHelper.getNetworkType(mNetworkInfo);

					if (!currentNetwork.equals(NetworkHelper.getCurrentNetwork())) {// 网络发生变化
                        Logger.error(currentNetwork.name());
                        connectionManager.disconnect();//断开连接
						NetworkHelper.setCurrentNetwork(currentNetwork);
						connectionManager.connect();//重新连接;
					} else {// 手机网络变化不断开连接
						// With an unchanged type, only Wi-Fi triggers a fresh connect; an
						// unchanged mobile type leaves the connection alone.
						if (currentNetwork.equals(NetworkType.WIFI)
								&& NetworkHelper.getCurrentNetwork().equals(NetworkType.WIFI)) {
							Logger.error(currentNetwork.name());
							NetworkHelper.setCurrentNetwork(currentNetwork);
							connectionManager.connect();
						}
					}

				}
			} else {
				// Checking against NONE means repeated no-network broadcasts disconnect only the
				// first time.
				if (!NetworkHelper.getCurrentNetwork().equals(NetworkType.NONE)) {
					Logger.error("没有网络");
					NetworkHelper.setCurrentNetwork(NetworkType.NONE);
					connectionManager.disconnect();//断开连接
				}
			}
		}


	}
}
