package com.prisadex.ClassClockRoom.widget;

/**
 * Told of each scroll of an ObservableScrollView.
 */
public interface OnScrollChangedListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
}
