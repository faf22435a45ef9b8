// Stand-in for the Baidu location SDK's BDLocation: no location device behind it; a new
// BDLocation holds the position given by the Java system properties baidu.location.latitude and
// baidu.location.longitude (decimal degrees), read when it is constructed. Unset or unreadable,
// they default to the centre of Beijing (39.9042, 116.4074).
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;

    public BDLocation() {
        latitude = read("baidu.location.latitude", 39.9042);
        longitude = read("baidu.location.longitude", 116.4074);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    private static double read(String key, double fallback) {
        try {
            return Double.parseDouble(System.getProperty(key, Double.toString(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
