package com.prisadex.ClassClockRoom.act;

import com.evdetra.sdk.EvdeTraManager;
import com.prisadex.ClassClockRoom.account.OnReadyListener;

/**
 * Once the wallet SDK is ready, opens its balance page.
 */
class WalletActionCallback implements OnReadyListener {

    private final MyWalletActivity activity;

    WalletActionCallback(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        EvdeTraManager.getInstance().switchBalance(activity);
    }
}
