/*
 * Defines groups of Android runtime permissions, with helpers to check them against the
 * application context, request them from an activity or fragment, and read the grant results.
 * Requests always use request code 1. The calling screen's result handler receives that code and
 * can pass grantResults to verifyPermissions.
 */
package com.prisadex.ClassClockRoom.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

public class PermissionUtils {

    /**
     * The union of the location and storage groups below.
     */
    public static final String[] ALL_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static final String[] CONTACTS_PERMISSIONS = {Manifest.permission.READ_CONTACTS};

    // -- 以下记录打电话需要的权限
    public static final String[] PHONE_STATE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    public static final String[] CALL_PERMISSIONS = {Manifest.permission.CALL_PHONE};

    /**
     * Same result as anyPermissionDenied.
     */
    public static boolean checkPermissionsDenied(String... permissions) {
        return anyPermissionDenied(permissions);
    }

    //Activity环境
    public static void requestPermissions(Activity activity, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, 1);
    }

    //Fragment环境
    public static void requestPermissions(Fragment fragment, String... permissions) {
        fragment.requestPermissions(permissions, 1);
    }

    /**
     * True as soon as one permission is not granted. An empty argument list gives false.
     */
    public static boolean anyPermissionDenied(String... permissions) {
        boolean deniedLocation = false;
        for (String permission : permissions) {
            if (isPermissionDenied(permission)){
                deniedLocation = true;
                break;
            }
        }
        return deniedLocation;
    }

    private static boolean isPermissionDenied(String permission) {
        // Anything other than PERMISSION_GRANTED counts as denied.
        return ActivityCompat.checkSelfPermission(ContextUtils.getAppContext(),
                permission) != PackageManager.PERMISSION_GRANTED;
    }

    /* 权限回调的封装 */
    public static boolean verifyPermissions(@NonNull int[] grantResults) {
        // True unless some result is PERMISSION_DENIED, so an empty results array gives true.
        boolean granted = true;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                granted = false;
                break;
            }
        }
        return granted;
    }


    private final Context appContext;

    public PermissionUtils(Context context) {
        // Keeps the application context rather than the one passed in, so holding it does not keep
        // an activity alive.
        this.appContext = context.getApplicationContext();
    }


}
