/*
 * Static helpers that start activities. The map-taking overload copies each entry into Intent
 * extras by runtime type before starting. The context-only overload opens EvdeTraActivity and then
 * closes the shared progress dialog.
 */
package com.evdetra.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.evdetra.sdk.act.EvdeTraActivity;
import com.evdetra.sdk.dialog.DialogProgressUtils;

import java.util.Map;

public class ActivityUtil {
    /**
     * 界面跳转啊
     */
    public static void switchTo(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * 封装后支持 activity 到 activity 跳转
     */
    public static void switchTo(Context context, Class<? extends Activity> toActClass) {
        switchTo(context, new Intent(context, toActClass));
    }

    /**
     * 封装后支持带参 activity 到 activity 跳转
     */
    public static void switchTo(Context context, Class<? extends Activity> toActClass, Map<String, Object> param) {
        // A null map starts nothing at all; an empty map still starts the activity, with no
        // extras.
        if (param != null) {
            Intent intent = new Intent(context, toActClass);
            for (Map.Entry<String, Object> entry : param.entrySet()) {
                setValueToIntent(intent, entry.getKey(), entry.getValue());
            }
            switchTo(context, intent);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, such as the application
     * context, which Android otherwise rejects.
     */
    public static void switchTo(Context context) {
        Intent intent = new Intent(context, EvdeTraActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The progress dialog is dismissed only after the start request, so it stays up until the
        // switch is issued.
        DialogProgressUtils.getInstance(context).dismiss();
    }

    /**
     * 参数封装，基本包括平时用到的各种参数
     *
     * @param intent 要封装的Intent
     * @param key    key
     * @param value  值
     */
    private static void setValueToIntent(Intent intent, String key, Object value) {
        // Values matching no branch are dropped without error: null, Character, primitive arrays
        // and other types. Boxed arrays (Boolean[], Integer[], Long[], Double[], Float[]) have no
        // dedicated putExtra overload, so they resolve to the Serializable one and must be read
        // back with getSerializableExtra. String[] uses its own array overload.
        if (value instanceof Boolean) {
            intent.putExtra(key, (Boolean) value);
        } else if (value instanceof Boolean[]) {
            intent.putExtra(key, (Boolean[]) value);
        } else if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof String[]) {
            intent.putExtra(key, (String[]) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else if (value instanceof Integer[]) {
            intent.putExtra(key, (Integer[]) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (Long) value);
        } else if (value instanceof Long[]) {
            intent.putExtra(key, (Long[]) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (Double) value);
        } else if (value instanceof Double[]) {
            intent.putExtra(key, (Double[]) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, (Float) value);
        } else if (value instanceof Float[]) {
            intent.putExtra(key, (Float[]) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        }
    }
}
