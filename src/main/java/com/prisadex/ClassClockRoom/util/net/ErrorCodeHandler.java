package com.prisadex.ClassClockRoom.util.net;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/**
 * Tells the user why a request failed, by its code.
 */
public class ErrorCodeHandler {

    /** Code 0: no connection; any other: the server's status. */
    public static void handle(int code) {
        if (code == 0) {
            ContextUtils.showToast(R.string.network_error);
        } else {
            ContextUtils.showToast(ContextUtils.getString(R.string.request_failed) + "(" + code + ")");
        }
    }
}
