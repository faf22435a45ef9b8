/*
 * Holds the orientation state for one activity. It lets the screen toggle between portrait and
 * landscape by hand while ActivityOrientationListener follows the device. A manual toggle sets
 * switching and blocks readings of the opposite pose until the device has reached the new pose, so
 * the sensor does not undo the toggle at once. The callback reports portrait as onConfirm and
 * landscape as onCancel.
 */
package com.prisadex.ClassClockRoom.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.prisadex.ClassClockRoom.listener.ActionListener;

public class OrientationHelper {
    boolean landscape = false;
    /**
     * True from a manual toggle until the listener sees the device in the requested pose.
     */
    boolean switching = false;
    /**
     * A switch to landscape clears this flag, and a switch to portrait clears landscapeAllowed.
     * The listener sets each one back once the device matches the new pose.
     */
    boolean portraitAllowed = true;
    boolean landscapeAllowed = true;
    boolean autoRotate = true;
    Activity activity;
    private OrientationEventListener orientationListener;
    ActionListener callback;

    public OrientationHelper(Activity activity) {
        this.activity = activity;
    }

    private void startListening() {
        // Any earlier listener is disabled first, so repeated calls do not leave two listeners
        // running.
        stopListening();
        orientationListener = new ActivityOrientationListener(this, activity);
        orientationListener.enable();
    }

    /** Stops following the device's orientation; the screen calls it when it is destroyed. */
    public void stopListening() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    public void setCallback(ActionListener callback) {
        // Listening begins only here, so without a call to setCallback the device's tilt is never
        // followed.
        startListening();
        this.callback = callback;
    }

    public void toggleOrientation() {
        if (!landscape) {
            switchToLandscape();
        } else {
            switchToPortrait();
        }
    }

    /**
     * With false, the listener ignores tilt, and only toggleOrientation changes the orientation.
     */
    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }

    private void switchToLandscape() {
        switching = true;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (callback != null)
            callback.onCancel();
        landscape = true;
        portraitAllowed = false;
    }

    private void switchToPortrait() {
        switching = true;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (callback != null)
            callback.onConfirm();
        landscape = false;
        landscapeAllowed = false;
    }
}
