/*
 * Click handler set on each banner page; it forwards every click to the owning adapter's callback
 * without saying which page was hit.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter owner;

    BannerClickListener(BannerPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onBannerClick();
    }
}
