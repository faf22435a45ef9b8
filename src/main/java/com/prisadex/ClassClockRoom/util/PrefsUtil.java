/*
 * Reads and writes the app's settings in one private SharedPreferences file named "config", opened
 * on each call through prefs. The typed getters and setters handle one type each, while get and
 * put choose the SharedPreferences method from the runtime type of the default or value. Writes
 * use apply, so later reads see the value at once and it reaches disk in the background.
 */
package com.prisadex.ClassClockRoom.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, all in one file.
 */
public class PrefsUtil {

    private static final String FILE_NAME = "config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    /**
     * Reads a value of the default's type: Boolean, Integer, Long, Float or String.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defValue) {
        SharedPreferences prefs = prefs(context);
        Object value;
        if (defValue instanceof Boolean) {
            // The default's type decides the read: a key stored as another type makes
            // SharedPreferences throw ClassCastException, for example a value put as Long and read
            // with the Integer default 0.
            value = prefs.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            value = prefs.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = prefs.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            value = prefs.getFloat(key, (Float) defValue);
        } else {
            // Anything else, including a null default, is read as a String.
            value = prefs.getString(key, (String) defValue);
        }
        return (T) value;
    }

    /**
     * Stores a Boolean, Integer, Long or Float as such, anything else as its text.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value is written as a null String, which SharedPreferences treats as removing
            // the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }
}
