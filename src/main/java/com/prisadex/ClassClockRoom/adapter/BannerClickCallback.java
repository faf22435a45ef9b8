/*
 * Callback the banner pager fires when any banner page is clicked.
 */
package com.prisadex.ClassClockRoom.adapter;

public interface BannerClickCallback {

    void onBannerClick();
}
