/*
 * One-shot back-stack listener that can pass a result Bundle to
 * FragmentSwitchUtils.currentFragment, then unregisters itself from the current activity's
 * fragment manager.
 */
package com.evdetra.sdk.utils;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.evdetra.sdk.EvdeTraManager;

final class BackStackReturnAndRemoveListener implements FragmentManager.OnBackStackChangedListener {
    final Bundle bundle;
    final boolean updateReturn;

    BackStackReturnAndRemoveListener(Bundle bundle, boolean updateReturn) {
        this.bundle = bundle;
        this.updateReturn = updateReturn;
    }

    @Override
    public void onBackStackChanged() {
        // The result is passed only when a bundle exists and updateReturn is true. The listener is
        // removed in every case, so it fires at most once.
        if (bundle != null && updateReturn) {
            FragmentSwitchUtils.currentFragment.updateReturn(bundle);
        }
        ((FragmentActivity) EvdeTraManager.currentActivity).getSupportFragmentManager().removeOnBackStackChangedListener(this);
    }
}
