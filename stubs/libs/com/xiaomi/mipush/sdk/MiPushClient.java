// Stand-in for the Xiaomi MiPush SDK's MiPushClient, of which the app calls only setAlias: no push
// service behind it, so setting the device's alias does nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    private MiPushClient() {
    }

    public static void setAlias(Context context, String alias, String category) {
    }
}
