/*
 * Fades the course detail title bar and title text in over the first 216dp of scrolling. Over the
 * same range, the menu button's background fades out from alpha 102 to 0.
 */
package com.prisadex.ClassClockRoom.act;

import android.graphics.Color;

import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.ObservableScrollView;
import com.prisadex.ClassClockRoom.widget.OnScrollChangedListener;

/**
 * 课程详情界面滑动监听器
 */
class CourseDetailScrollListener implements OnScrollChangedListener {

    final CourseDetailActivity activity;

    CourseDetailScrollListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        if (y < ContextUtils.dpToPx(216)) {
            // Alpha grows linearly with y. At 108dp, which is halfway, the bar and title get 255 *
            // 108 / 216 = 127 and the menu background gets 102 - 51 = 51.
            int alpha = 255 * y / ContextUtils.dpToPx(216);
            activity.titleBar.getBackground().setAlpha(alpha);
            activity.titleText.setTextColor(Color.argb(alpha, 0, 0, 0));
            int alpha2 = 102 * y / ContextUtils.dpToPx(216);
            activity.menuButton.getBackground().setAlpha(102 - alpha2);
        } else {
            // From 216dp on, the bar and title are fully opaque and the menu background is fully
            // clear.
            activity.titleBar.getBackground().setAlpha(255);
            activity.titleText.setTextColor(Color.argb(255, 0, 0, 0));
            activity.menuButton.getBackground().setAlpha(0);
        }
    }
}
