// Stand-in for the PullToRefresh fork's ObservableScrollView (fork-only): a ScrollView that
// reports every scroll change to one listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    /** Called after each change of the scroll position. */
    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
