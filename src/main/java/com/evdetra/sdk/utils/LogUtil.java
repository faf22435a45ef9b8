package com.evdetra.sdk.utils;

import android.util.Log;

/**
 * Wrappers over android.util.Log that forward tag, message and throwable unchanged when debug
 * output is on.
 */
public class LogUtil {

    /**
     * Every method logs only when this is true. It starts false and nothing in this class changes
     * it.
     */
    private static boolean isDebug = false;

    /**
     * 代替Log.v
     *
     * @param tag Log Tag
     * @param msg Log 内容
     */
    public static void v(String tag, String msg) {
        // Callers still build the message string before this check runs.
        if (isDebug) {
            Log.v(tag, msg);
        }
    }

    /**
     * 代替Log.v
     *
     * @param tag       Log Tag
     * @param msg       Log 内容
     * @param throwable 错误信息
     */
    public static void v(String tag, String msg, Throwable throwable) {
        if (isDebug) {
            // Throwable forms call the matching Log overload, which appends the stack trace.
            Log.v(tag, msg, throwable);
        }
    }

    /**
     * 代替Log.d
     *
     * @param tag Log Tag
     * @param msg Log 内容
     */
    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    /**
     * 代替Log.d
     *
     * @param tag       Log Tag
     * @param msg       Log 内容
     * @param throwable 错误信息
     */
    public static void d(String tag, String msg, Throwable throwable) {
        if (isDebug) {
            Log.d(tag, msg, throwable);
        }
    }

    /**
     * 代替Log.i
     *
     * @param tag Log Tag
     * @param msg Log 内容
     */
    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

    /**
     * 代替Log.i
     *
     * @param tag       Log Tag
     * @param msg       Log 内容
     * @param throwable 错误信息
     */
    public static void i(String tag, String msg, Throwable throwable) {
        if (isDebug) {
            Log.i(tag, msg, throwable);
        }
    }

    /**
     * 代替Log.w
     *
     * @param tag Log Tag
     * @param msg Log 内容
     */
    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, msg);
        }
    }

    /**
     * 代替Log.w
     *
     * @param tag       Log Tag
     * @param msg       Log 内容
     * @param throwable 错误信息
     */
    public static void w(String tag, String msg, Throwable throwable) {
        if (isDebug) {
            Log.w(tag, msg, throwable);
        }
    }

    /**
     * 代替Log.e
     *
     * @param tag Log Tag
     * @param msg Log 内容
     */
    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }

    /**
     * 代替Log.e
     *
     * @param tag       Log Tag
     * @param msg       Log 内容
     * @param throwable 错误信息
     */
    public static void e(String tag, String msg, Throwable throwable) {
        if (isDebug) {
            Log.e(tag, msg, throwable);
        }
    }
}
