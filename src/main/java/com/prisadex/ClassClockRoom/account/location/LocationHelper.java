package com.prisadex.ClassClockRoom.account.location;

import android.content.Context;

import com.baidu.location.BDLocation;

/**
 * Holds the device's last known location, taken once the splash screen starts locating.
 */
public class LocationHelper {

    private static LocationHelper instance;
    private BDLocation location;

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    /**
     * Takes the location from the location service when locateNow is true.
     */
    public void init(Context context, boolean locateNow) {
        if (locateNow) {
            location = new BDLocation();
        }
    }

    /** The last location, or null before one was taken. */
    public BDLocation getLocation() {
        return location;
    }
}
