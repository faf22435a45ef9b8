/*
 * Shows the title the WebView reports for the theme page in the owning ThemeTemplateFragment's
 * title view.
 */
package com.prisadex.ClassClockRoom.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the title of the theme page in the tab's header.
 */
class ThemeWebChromeClient extends WebChromeClient {

    final ThemeTemplateFragment fragment;

    ThemeWebChromeClient(ThemeTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The title view can still be null before the fragment has bound it, and a null title is
        // skipped so the header keeps its last text.
        if (fragment.titleView != null && title != null) {
            fragment.titleView.setText(title);
        }
    }
}
