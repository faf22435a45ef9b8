package com.dalmelia.push.core.connection;

import android.content.Context;

import com.dalmelia.push.DeviceUtils;
import com.dalmelia.push.core.PushClient;
import com.dalmelia.push.util.Logger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The connection to the push server. Stand-in: the push server is not rebuilt, so connecting
 * only signs this device in (its token, device id and package) and takes the client id the
 * server gives; no messages are delivered over it. The server's address is the setting
 * "dalmelia.push.server".
 */
public class ConnectionManager {
	private static final ConnectionManager instance = new ConnectionManager();

	private Context context;
	private boolean online;
	private String token;
	private volatile boolean connected;

	public static ConnectionManager getInstance() {
		return instance;
	}

	/** The push server, e.g. http://push.example */
	public static String serverAddress() {
		return System.getProperty("dalmelia.push.server", "http://push.example");
	}

	/** Remembers who to sign in as, then connects. */
	public void start(Context context, boolean online, String token) {
		this.context = context.getApplicationContext();
		this.online = online;
		this.token = token;
		connect();
	}

	public void connect() {
		if (context == null || connected) {
			return;
		}
		connected = true;
		final Map<String, String> params = new LinkedHashMap<>();
		params.put("token", token);
		params.put("online", online ? "1" : "0");
		params.put("deviceId", DeviceUtils.getDeviceId(context));
		params.put("package", context.getPackageName());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String reply = post("/push/connect", params, 10);
				try {
					if (reply != null) {
						PushClient.clientId = new JSONObject(reply).optString("clientId", PushClient.clientId);
						Logger.info("push connected, clientId " + PushClient.clientId);
						return;
					}
				} catch (Exception e) {
					Logger.error("push connect: " + e);
				}
				connected = false;
			}
		}).start();
	}

	public void disconnect() {
		connected = false;
	}

	/**
	 * Posts a form to the push server and returns the reply's text, or null when it could not be
	 * sent or was refused. Blocks: call it off the main thread.
	 */
	public static String post(String path, Map<String, String> params, int timeoutSeconds) {
		HttpURLConnection connection = null;
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			}
			connection = (HttpURLConnection) new URL(serverAddress() + path).openConnection();
			connection.setConnectTimeout(timeoutSeconds * 1000);
			connection.setReadTimeout(timeoutSeconds * 1000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != 200) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) > 0) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			Logger.error("push server " + path + ": " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
