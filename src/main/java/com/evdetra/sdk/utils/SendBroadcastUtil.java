/*
 * Broadcasts a signature-error intent that carries a message under EXTRA_MSG.
 */
package com.evdetra.sdk.utils;

import android.content.Context;
import android.content.Intent;

import com.evdetra.sdk.EvdeTraManager;

/**
 * Tells the host app that the gateway refused the signature (response codes starting with gateway)
 */
public class SendBroadcastUtil {
    public static final String ACTION_SIGN_ERROR = "com.evdetra.sdk.action.SIGN_ERROR";
    public static final String EXTRA_MSG = "msg";

    public static void sendSignError(String msg) {
        // Prefers the current activity and falls back to the context set on the configuration
        // builder; with neither, no broadcast is sent.
        Context context = EvdeTraManager.currentActivity != null ? EvdeTraManager.currentActivity
                : EvdeTraManager.getInstance().getBuilder().getContext();
        if (context != null) {
            Intent intent = new Intent(ACTION_SIGN_ERROR);
            intent.putExtra(EXTRA_MSG, msg);
            context.sendBroadcast(intent);
        }
    }
}
