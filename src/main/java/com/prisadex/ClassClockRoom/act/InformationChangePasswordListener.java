/*
 * Waits for an OnReadyListener signal, then asks the EvdeTraManager singleton to start its
 * change-password flow. It passes the application context rather than the activity.
 */
package com.prisadex.ClassClockRoom.act;

import com.evdetra.sdk.EvdeTraManager;
import com.prisadex.ClassClockRoom.account.OnReadyListener;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class InformationChangePasswordListener implements OnReadyListener {
    final PersonalCenter_InformationActivity activity;

    InformationChangePasswordListener(PersonalCenter_InformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        EvdeTraManager.getInstance().startChangePassWord(ContextUtils.getAppContext());
    }
}
