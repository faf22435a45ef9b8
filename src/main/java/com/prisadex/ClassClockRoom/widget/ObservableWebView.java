package com.prisadex.ClassClockRoom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ObservableWebView extends WebView {

	/**
	 * This field is public, so assigning it directly has the same effect as
	 * setOnScrollChangeListener. Null means no listener.
	 */
	public OnScrollChangeListener scrollListener;

	public ObservableWebView(Context context) {
		super(context);
	}

	public ObservableWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The platform's scroll handling runs first, then this view and the same four values go
		// to the listener if one is set.
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	/**
	 * Told of every scroll of the view, with the new and the old scroll position.
	 */
	public interface OnScrollChangeListener {
		void onScrollChanged(WebView webView, int l, int t, int oldl, int oldt);
	}

	/**
	 * 设置监听webview滚动的接口.
	 * 
	 * @param listener
	 */
	public void setOnScrollChangeListener(OnScrollChangeListener listener) {
		this.scrollListener = listener;
	}
}
