/*
 * Listens for Wi-Fi broadcasts and posts ConnectionEvent(true) on the EventDispatcher when a
 * STATE_CHANGE intent reports the network as connected.
 */
package com.prilania.cysdk.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.prilania.cysdk.bus.EventDispatcher;
import com.prilania.cysdk.event.ConnectionEvent;
import com.prilania.cysdk.util.LogUtil;

/**
 * wifi广播接收器
 * 
 */
public class WifiBroadcastReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Signal-strength changes are ignored; of the other actions, only STATE_CHANGE can lead to
		// an event here.
		if (intent != null && !intent.getAction().equals("android.net.wifi.RSSI_CHANGED")) {
			if (intent.getAction().equals("android.net.wifi.STATE_CHANGE")) {
				NetworkInfo mNetworkInfo = intent.getParcelableExtra("networkInfo");// 获取网络信息
				if (mNetworkInfo != null) {
					// Only the CONNECTED state posts. DISCONNECTED and in-between states such as
					// CONNECTING post nothing, so no event marks a lost connection.
					if (!mNetworkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
						if (mNetworkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {// 已连接
							WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
							WifiInfo wifiInfo = wifiManager.getConnectionInfo();
							// The event is posted only when WifiManager returns connection info,
							// whose SSID is then logged.
							if (wifiInfo != null) {
								EventDispatcher.post(new ConnectionEvent(true));
								LogUtil.log("", "================== 连接到网络 " + wifiInfo.getSSID());
							}
						}
					}

				}
			} else if (intent.getAction().equals("android.net.wifi.WIFI_STATE_CHANGED")
					&& intent.getIntExtra("wifi_state", WifiManager.WIFI_STATE_DISABLED) != WifiManager.WIFI_STATE_DISABLED) {
			}
		}
	}

}
