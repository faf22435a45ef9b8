// Stand-in for the Xiaomi MiPush SDK's obfuscated client class (decompiled as "c_2"), of which
// the app calls only b(Context, alias, category), setting the device's alias: no push service
// behind it, so it does nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class c_2 {

    private c_2() {
    }

    public static void b(Context context, String alias, String category) {
    }
}
