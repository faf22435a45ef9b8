package com.dalmelia.push.core;

import android.content.Context;

import com.dalmelia.push.core.connection.ConnectionManager;
import com.dalmelia.push.util.PushListener;

/**
 * The push channel of this app: holds the push server connection and the client id the server
 * gave this device. Created by the push service, which it hands the incoming messages to.
 */
public class PushClient {
	/** The service that owns the client. */
	public static Context context;
	/** This device's id on the push server, once connected. */
	public static String clientId = "";

	private PushListener listener;

	public PushClient(Context context) {
		PushClient.context = context;
	}

	public void setListener(PushListener listener) {
		this.listener = listener;
	}

	/** Signs in to the push server with the token and the online flag. */
	public void start(boolean isOnline, String token) {
		ConnectionManager.getInstance().start(context, isOnline, token);
	}

	public void stop() {
		ConnectionManager.getInstance().disconnect();
	}
}
