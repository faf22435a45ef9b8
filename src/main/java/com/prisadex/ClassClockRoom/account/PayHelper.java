package com.prisadex.ClassClockRoom.account;

import com.prisadex.ClassClockRoom.bean.WorkingPayResult;

/**
 * Keeps the wallet SDK keys the sign-in fetched (getWorkingKey), and runs pay steps once the SDK
 * is ready (PaySdkManager).
 */
public class PayHelper {
    static WorkingPayResult payResult;

    /** New keys (another user) make the SDK start again before the next payment. */
    public static void savePayResult(WorkingPayResult result) {
        payResult = result;
        PaySdkManager.sdkReady = false;
    }

    public static void setOnReadyListener(OnReadyListener listener) {
        PaySdkManager.readyListener = listener;
    }

    /** Runs the listener once the wallet SDK is ready, starting the SDK first when needed. */
    public static void execute(OnReadyListener listener) {
        PaySdkManager.runWhenReady(listener);
    }
}
