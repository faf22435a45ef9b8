/*
 * Reads the content text's line count into the activity's lineCount. Over three lines, it caps the
 * text at three. Otherwise it hides the expand view, since nothing is cut off.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;

class ReservationLinesRunnable implements Runnable {
    final ReservationActivity activity;

    ReservationLinesRunnable(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lineCount = activity.contentText.getLineCount();
        if (activity.lineCount > 3) {
            activity.contentText.setMaxLines(3);
        } else {
            activity.expandView.setVisibility(View.GONE);
        }
    }
}
