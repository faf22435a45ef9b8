package com.dalmelia.push.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A push message as the push server sends it (JSON with the same field names): its id, the app
 * it is for, the text to show and the app's own extras.
 */
public class PushMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	public String pushId;
	public String appId;
	public String alert;
	public String content;
	public Map<String, String> customDictionary;

	public static PushMessage parse(String json) {
		return new Gson().fromJson(json, PushMessage.class);
	}

	public static List<PushMessage> parseList(String json) {
		return new Gson().fromJson(json, new TypeToken<List<PushMessage>>() {
		}.getType());
	}

	@Override
	public String toString() {
		return "PushMessage{pushId=" + pushId + ", appId=" + appId + ", alert=" + alert
				+ ", content=" + content + ", customDictionary=" + customDictionary + "}";
	}
}
