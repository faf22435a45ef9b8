// Stand-in for the PullToRefresh fork's PullToRefreshScrollView: holds an ObservableScrollView.
// Children declared inside it in XML are put into the scroll view (which, like any ScrollView,
// takes one direct child).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PullToRefreshScrollView extends PullToRefreshBase<ObservableScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ObservableScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ObservableScrollView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() <= 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ObservableScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        if (child == null) {
            return true;
        }
        int maxScroll = child.getHeight() + scrollView.getPaddingTop() + scrollView.getPaddingBottom()
                - scrollView.getHeight();
        return scrollView.getScrollY() >= Math.max(0, maxScroll);
    }
}
