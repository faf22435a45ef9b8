/*
 * Mirrors the SDK initialization outcome in PaySdkManager.sdkReady and, on success, runs the
 * registered readyListener if one is set.
 */
package com.prisadex.ClassClockRoom.account;

import com.evdetra.sdk.service.SdkInitLister;

final class SdkInitCallback implements SdkInitLister {

    @Override
    public void initStart() {

    }

    @Override
    public void initSucess() {
        PaySdkManager.sdkReady = true;
        // With no listener registered, success only sets the flag.
        if (PaySdkManager.readyListener != null) {
            PaySdkManager.readyListener.onReady();
        }
    }

    @Override
    public void initFail() {
        PaySdkManager.sdkReady = false;
    }
}
