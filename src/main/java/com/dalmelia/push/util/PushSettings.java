package com.dalmelia.push.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The values the push service was last started with, so that a restart can start it the same way.
 */
public class PushSettings {
	private final SharedPreferences prefs;

	public PushSettings(Context context) {
		prefs = context.getSharedPreferences("dalmelia_push", Context.MODE_PRIVATE);
	}

	public boolean isOnline() {
		return prefs.getBoolean("isOnline", true);
	}

	public void setOnline(boolean online) {
		prefs.edit().putBoolean("isOnline", online).apply();
	}

	public boolean isLogEnable() {
		return prefs.getBoolean("isLogEnable", false);
	}

	public void setLogEnable(boolean logEnable) {
		prefs.edit().putBoolean("isLogEnable", logEnable).apply();
	}

	public String getToken() {
		return prefs.getString("token", "");
	}

	public void setToken(String token) {
		prefs.edit().putString("token", token).apply();
	}
}
