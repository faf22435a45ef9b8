package com.prisadex.ClassClockRoom.act;

import com.prisadex.ClassClockRoom.listener.ToggleListener;

/**
 * The confirm dialog's answer about deleting a course order: its positive button reports false.
 */
class DeleteConfirmListener implements ToggleListener {

    private final MineOrderCourseActivity activity;
    private final String oid;

    DeleteConfirmListener(MineOrderCourseActivity activity, String oid) {
        this.activity = activity;
        this.oid = oid;
    }

    @Override
    public void onToggled(boolean cancelled) {
        if (!cancelled) {
            activity.requestDeleteOrder(oid);
        }
    }
}
