/*
 * Turns raw device tilt angles into portrait or landscape requests for the activity held by an
 * OrientationHelper, reading and writing that helper's flags directly. While the helper is in the
 * middle of a manual switch, the listener only ends the switch once the device is held in the
 * matching pose. Otherwise it follows the device and reports each change through the helper's
 * callback.
 */
package com.prisadex.ClassClockRoom.util;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

class ActivityOrientationListener extends OrientationEventListener {
    final OrientationHelper owner;

    ActivityOrientationListener(OrientationHelper owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onOrientationChanged(int i) {
        // In manual mode every sensor reading is ignored.
        if (owner.autoRotate) {
            // The upright band wraps around zero, so 345 and 10 both count as portrait. A reading
            // of -1 (device lying flat), or any reading from 31 to 229 or from 311 to 329, changes
            // nothing.
            if (((i >= 0) && (i <= 30)) || (i >= 330)) {
                if (owner.switching) {
                    // After a manual switch to landscape, upright readings are ignored until a
                    // landscape reading has set portraitAllowed again.
                    if (owner.landscape && !owner.portraitAllowed)
                        return;
                    owner.landscapeAllowed = true;
                    owner.switching = false;
                    owner.landscape = false;
                } else if (owner.landscape) {
                    // With no manual switch pending, the listener follows the device and reports
                    // portrait through onConfirm.
                    owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    if (owner.callback != null)
                        owner.callback.onConfirm();
                    owner.landscape = false;
                    owner.switching = false;
                }
            } else if (((i >= 230) && (i <= 310))) {
                // The band from 230 to 310 counts as landscape.
                if (owner.switching) {
                    // After a manual switch to portrait, landscape readings are ignored until an
                    // upright reading has set landscapeAllowed again.
                    if (!owner.landscape && !owner.landscapeAllowed)
                        return;
                    owner.portraitAllowed = true;
                    owner.switching = false;
                    owner.landscape = true;
                } else if (!owner.landscape) {
                    owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    if (owner.callback != null)
                        owner.callback.onCancel();
                    owner.landscape = true;
                    owner.switching = false;
                }
            }
        }
    }
}
