// Stand-in for Getui's PushManager: no push service behind it; initialize() only logs that it
// was called, so no client id ever arrives.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Log.i("PushManager", "initialize: no push service behind this stand-in");
    }
}
