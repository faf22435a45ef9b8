package com.prisadex.ClassClockRoom.util;

import android.content.Context;

import com.prisadex.ClassClockRoom.bean.IndexResult;

/**
 * The home page's cached data, and the preference members other screens call through this class.
 * Everything is kept in the app's one preferences file (PrefsUtil).
 */
public class IndexCacheUtils {

	private static final String KEY_INDEX_DATA = "index_data";

	/** The last home data that came from the server, or null when none was saved. */
	public static IndexResult.ObjEntity getIndexData() {
		String json = PrefsUtil.getString(ContextUtils.getAppContext(), KEY_INDEX_DATA, "");
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		return JsonUtil.fromJson(json, IndexResult.ObjEntity.class);
	}

	public static void saveIndexData(IndexResult.ObjEntity data) {
		PrefsUtil.putString(ContextUtils.getAppContext(), KEY_INDEX_DATA, JsonUtil.toJson(data));
	}

	public static <T> T getValue(Context context, String key, T defValue) {
		return PrefsUtil.get(context, key, defValue);
	}

	public static void putValue(Context context, String key, Object value) {
		PrefsUtil.put(context, key, value);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return PrefsUtil.getBoolean(context, key, defValue);
	}

	public static String getString(Context context, String key, String defValue) {
		return PrefsUtil.getString(context, key, defValue);
	}

	public static void saveCache(Context context, String key, String value) {
		PrefsUtil.putString(context, key, value);
	}
}
