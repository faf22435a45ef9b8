/*
 * Back-stack listener that passes its Bundle to FragmentSwitchUtils.currentFragment after a pop,
 * then unregisters itself from the current activity's fragment manager.
 */
package com.evdetra.sdk.utils;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.evdetra.sdk.EvdeTraManager;

final class BackStackReturnListener implements FragmentManager.OnBackStackChangedListener {
    final Bundle bundle;

    BackStackReturnListener(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void onBackStackChanged() {
        if (bundle != null) {
            // currentFragment is the static set by FragmentSwitchUtils.changeFragment; this
            // listener reads it when the back stack changes.
            FragmentSwitchUtils.currentFragment.updateReturn(bundle);
            ((FragmentActivity) EvdeTraManager.currentActivity).getSupportFragmentManager().removeOnBackStackChangedListener(this);
        }
    }
}
