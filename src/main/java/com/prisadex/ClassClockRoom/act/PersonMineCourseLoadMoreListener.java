/*
 * Forwards the list's visible range, first visible item and visible count, unchanged to the
 * activity's handleRangeChanged, which decides what to do with it.
 */
package com.prisadex.ClassClockRoom.act;

import com.prisadex.ClassClockRoom.adapter.listener.RangeListener;

class PersonMineCourseLoadMoreListener implements RangeListener {
    final PersonMineCourseActivity activity;

    PersonMineCourseLoadMoreListener(PersonMineCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(int firstVisibleItem, int visibleItemCount) {
        this.activity.handleRangeChanged(firstVisibleItem, visibleItemCount);
    }
}
