/*
 * Before each draw, while the description is collapsible, reads its line count and queues a
 * CourseDetailLineCountTask to update the expand controls.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.ViewTreeObserver;

/**
 * 绘制到界面前监听器
 */
class CourseDetailPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final CourseDetailActivity activity;

    CourseDetailPreDrawListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        if(activity.collapsible) {
            final int lineCount = activity.descriptionText.getLineCount();
            activity.runOnUiThread(new CourseDetailLineCountTask(this, lineCount));
        }
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
