package com.prisadex.ClassClockRoom.web;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The client of the theme pages. A page asks the app to open one of its screens with a link of
 * the form classclock://menu?param=value, where menu is title, subject, room, person or class;
 * such a link goes to the OnMenuclick that the host set. Other links open in the same view.
 */
public class ThemeWebViewClient extends WebViewClient {

    /** The scheme of the links that the pages send to the app. */
    public static final String SCHEME = "classclock";

    /**
     * The screens a theme page can ask for: the past themes (title), a subject, a room (an
     * organization or teacher), a person and a class.
     */
    public interface OnMenuclick {
        void onTitleClick(String name, String url, String id);

        void onRoomSubjectDetailClick(String id, String title, String desc);

        void onRoomClick(String id, String name);

        void onPersonClick(String id, String name);

        void onClassDetailClick(String id, String name);
    }

    private WebView webView;
    private OnMenuclick onMenuclick;

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void bindWebView(WebView webView) {
        setWebView(webView);
    }

    public void setOnMenuclick(OnMenuclick onMenuclick) {
        this.onMenuclick = onMenuclick;
    }

    public void setCallback(OnMenuclick callback) {
        setOnMenuclick(callback);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (!SCHEME.equals(uri.getScheme())) {
            (webView != null ? webView : view).loadUrl(url);
            return true;
        }
        if (onMenuclick == null) {
            return true;
        }
        String id = uri.getQueryParameter("id");
        String name = uri.getQueryParameter("name");
        String menu = uri.getHost();
        if ("title".equals(menu)) {
            onMenuclick.onTitleClick(name, uri.getQueryParameter("url"), id);
        } else if ("subject".equals(menu)) {
            onMenuclick.onRoomSubjectDetailClick(id, uri.getQueryParameter("title"), uri.getQueryParameter("desc"));
        } else if ("room".equals(menu)) {
            onMenuclick.onRoomClick(id, name);
        } else if ("person".equals(menu)) {
            onMenuclick.onPersonClick(id, name);
        } else if ("class".equals(menu)) {
            onMenuclick.onClassDetailClick(id, name);
        }
        return true;
    }
}
