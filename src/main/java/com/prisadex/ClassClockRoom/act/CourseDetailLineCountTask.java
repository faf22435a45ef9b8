/*
 * Shows or hides the description's expand controls from a measured line count. When the text is
 * longer than collapsedLines, it is cut down to that many lines.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;

/**
 * 根据行数显示或隐藏展开按钮
 */
class CourseDetailLineCountTask implements Runnable {

    final CourseDetailPreDrawListener handler;
    final int lineCount;

    CourseDetailLineCountTask(CourseDetailPreDrawListener handler, int lineCount) {
        this.handler = handler;
        this.lineCount = lineCount;
    }

    @Override
    public void run() {
        // Example: with collapsedLines at 3, a 3-line text hides both controls, while a 5-line
        // text is cut to 3 lines and shows them.
        if (lineCount <= handler.activity.collapsedLines) {
            handler.activity.expandLayout.setVisibility(View.GONE);
            handler.activity.expandButton.setVisibility(View.GONE);
        } else {
            handler.activity.descriptionText.setMaxLines(handler.activity.collapsedLines);
            handler.activity.expandLayout.setVisibility(View.VISIBLE);
            handler.activity.expandButton.setVisibility(View.VISIBLE);
        }
    }
}
