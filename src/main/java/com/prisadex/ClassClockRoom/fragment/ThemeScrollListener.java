package com.prisadex.ClassClockRoom.fragment;

import android.webkit.WebView;

import com.prisadex.ClassClockRoom.widget.ObservableWebView;

/**
 * Fades the header's overlay in as the page scrolls: transparent at the top, opaque from 255
 * pixels down, e.g. 102 pixels give alpha 102.
 */
class ThemeScrollListener implements ObservableWebView.OnScrollChangeListener {

    final ThemeTemplateFragment fragment;

    ThemeScrollListener(ThemeTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(WebView webView, int l, int t, int oldl, int oldt) {
        int alpha = Math.max(0, Math.min(255, t));
        fragment.overlayView.getBackground().mutate().setAlpha(alpha);
    }
}
