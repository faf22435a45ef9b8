package com.dalmelia.push;

import com.dalmelia.push.core.connection.ConnectionManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tells the push server that a notification was opened.
 */
public class ClickReporter {
	private static final ClickReporter instance = new ClickReporter();

	public static ClickReporter getInstance() {
		return instance;
	}

	/**
	 * Sends the report on its own thread; timeout is the request's time limit in seconds.
	 */
	public void report(String pushId, String clientId, String extra, final int timeout, String type) {
		final Map<String, String> params = new LinkedHashMap<>();
		params.put("pushId", pushId);
		params.put("clientId", clientId);
		params.put("type", type);
		new Thread(new Runnable() {
			@Override
			public void run() {
				ConnectionManager.post("/push/report", params, timeout);
			}
		}).start();
	}
}
