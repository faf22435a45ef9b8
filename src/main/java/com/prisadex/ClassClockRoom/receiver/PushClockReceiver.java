package com.prisadex.ClassClockRoom.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;

/**
 * Receives the push service's client id ("clientid"), which the sign-in sends as cid. It is also
 * kept under "login_cid" for the next start, where the sign-in reads it while cid is blank.
 */
public class PushClockReceiver extends BroadcastReceiver {

    /** The push client id; blank until the push service gives one. */
    public static String cid;

    @Override
    public void onReceive(Context context, Intent intent) {
        String clientId = intent.getStringExtra("clientid");
        if (StringUtil.isNotBlank(clientId)) {
            cid = clientId;
            PrefsUtil.put(context, "login_cid", clientId);
        }
    }
}
