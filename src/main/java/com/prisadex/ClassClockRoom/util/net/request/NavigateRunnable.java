/*
 * Leaves the current screen for either the main activity or the guide activity. ServerRequest
 * posts it once the server address lookup finishes.
 */
package com.prisadex.ClassClockRoom.util.net.request;

import android.content.Intent;

import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.act.GuideActivity;
import com.prisadex.ClassClockRoom.act.MainActivity;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.PrefsUtil;

class NavigateRunnable implements Runnable {
    final ServerRequest owner;

    NavigateRunnable(ServerRequest owner2) {
        this.owner = owner2;
    }

    @Override
    public void run() {
        // Users who already logged in go to the main screen, others see the guide
        Intent intent;
        // The stored value defaults to 0, so a fresh install with no stored value goes to
        // GuideActivity.
        if (PrefsUtil.getInt(ContextUtils.getAppContext(), "firstLogin", 0) == 1) {
            intent = new Intent(ContextUtils.getAppContext(), MainActivity.class);
        } else {
            intent = new Intent(ContextUtils.getAppContext(), GuideActivity.class);
        }
        // BaseApplication.currentActivity starts the new activity and is then finished, so that
        // field must be set when this runs.
        BaseApplication.currentActivity.startActivity(intent);
        BaseApplication.currentActivity.finish();
    }
}
