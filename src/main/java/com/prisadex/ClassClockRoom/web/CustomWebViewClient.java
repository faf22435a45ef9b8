package com.prisadex.ClassClockRoom.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of a page in the same web view instead of handing them to a browser.
 */
public class CustomWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
