package com.prisadex.ClassClockRoom.act.accompany;

import com.prisadex.ClassClockRoom.listener.ToggleListener;

/**
 * The "session cancelled" question: confirm leaves the screen, cancel stays.
 */
class StayDialogCallback implements ToggleListener {
    final StayStartVideoActivity activity;

    StayDialogCallback(StayStartVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggled(boolean cancelled) {
        if (!cancelled) {
            activity.finish();
        }
    }
}
