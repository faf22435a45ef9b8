package com.prisadex.ClassClockRoom;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The test device's network reports its type name, as a device's does (Robolectric's has none).
 */
@Implements(NetworkInfo.class)
public class NetworkTypeShadow extends ShadowNetworkInfo {

    @Implementation
    protected String getTypeName() {
        return getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }
}
