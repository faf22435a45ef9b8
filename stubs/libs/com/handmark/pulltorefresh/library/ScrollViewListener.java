// Stand-in for the PullToRefresh fork's top-level ScrollViewListener (fork-only). It is the same
// callback as ObservableScrollView.ScrollViewListener, so either can be given to
// ObservableScrollView.setScrollViewListener.
package com.handmark.pulltorefresh.library;

public interface ScrollViewListener extends ObservableScrollView.ScrollViewListener {
}
