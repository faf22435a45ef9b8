// Stand-in for the PullToRefresh fork's top-level PullScrollViewListener (fork-only):
// told when a pull from the top or from the bottom starts a refresh.
package com.handmark.pulltorefresh.library;

public interface PullScrollViewListener {
    void onPullDownToRefresh();

    void onPullUpToRefresh();
}
