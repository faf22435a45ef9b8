/*
 * Callback that SdkInitCallback runs through PaySdkManager.readyListener once initialization
 * succeeds.
 */
package com.prisadex.ClassClockRoom.account;

public interface OnReadyListener {
    void onReady();
}
