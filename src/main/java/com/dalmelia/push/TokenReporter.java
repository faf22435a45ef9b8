package com.dalmelia.push;

import com.dalmelia.push.core.PushClient;
import com.dalmelia.push.core.connection.ConnectionManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tells the push server the token a vendor channel (e.g. "hwpush-...") gave this device.
 */
public class TokenReporter {

	public static void report(String token) {
		final Map<String, String> params = new LinkedHashMap<>();
		params.put("token", token);
		params.put("clientId", PushClient.clientId);
		new Thread(new Runnable() {
			@Override
			public void run() {
				ConnectionManager.post("/push/token", params, 10);
			}
		}).start();
	}
}
