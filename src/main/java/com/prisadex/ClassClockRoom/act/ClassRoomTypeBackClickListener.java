/*
 * Closes the classroom-type activity by calling finish when the bound view is clicked, whatever
 * that view is.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;

class ClassRoomTypeBackClickListener implements View.OnClickListener {
    final ClassRoomTypeActivity activity;

    ClassRoomTypeBackClickListener(ClassRoomTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
