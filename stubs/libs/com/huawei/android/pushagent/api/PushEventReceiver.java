// Stand-in for the Huawei push SDK's PushEventReceiver: no push service behind it; when a
// broadcast reaches the receiver, onReceive runs the hook named by the int extra EXTRA_TYPE,
// handing on the intent's extras as the Bundle: a token (String extra EXTRA_TOKEN), a
// pass-through message (byte[] extra EXTRA_MESSAGE) or an event (String extra EXTRA_EVENT, the
// name of an Event constant). A broadcast missing its value is ignored.
package com.huawei.android.pushagent.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushEventReceiver extends BroadcastReceiver {

    public static final String EXTRA_TYPE = "hwpush_type";
    public static final String EXTRA_TOKEN = "hwpush_token";
    public static final String EXTRA_MESSAGE = "hwpush_message";
    public static final String EXTRA_EVENT = "hwpush_event";

    public static final int TYPE_TOKEN = 1;
    public static final int TYPE_MESSAGE = 2;
    public static final int TYPE_EVENT = 3;

    /** The events the app's receiver tests for. */
    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN, PLUGINRSP
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        int type = extras.getInt(EXTRA_TYPE, 0);
        if (type == TYPE_TOKEN && extras.getString(EXTRA_TOKEN) != null) {
            onToken(context, extras.getString(EXTRA_TOKEN), extras);
        } else if (type == TYPE_MESSAGE && extras.getByteArray(EXTRA_MESSAGE) != null) {
            onPushMsg(context, extras.getByteArray(EXTRA_MESSAGE), extras);
        } else if (type == TYPE_EVENT && extras.getString(EXTRA_EVENT) != null) {
            onEvent(context, Event.valueOf(extras.getString(EXTRA_EVENT)), extras);
        }
    }

    public abstract void onToken(Context context, String token, Bundle extras);

    /** Returns whether the message was handled. */
    public abstract boolean onPushMsg(Context context, byte[] message, Bundle extras);

    public void onEvent(Context context, Event event, Bundle extras) {
    }
}
