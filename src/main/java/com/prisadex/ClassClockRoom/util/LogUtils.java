/*
 * Writes a debug-level log line only while BaseApplication.isDebug is set; otherwise the message
 * is dropped.
 */
package com.prisadex.ClassClockRoom.util;

import android.util.Log;

import com.prisadex.ClassClockRoom.BaseApplication;

public class LogUtils {

    /**
     * 仅在调试模式下输出日志
     */
    public static void debug(String tag, String msg) {
        if (BaseApplication.isDebug)
            Log.d(tag, msg);
    }
}
