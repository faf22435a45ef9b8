/*
 * Dialog button listener that asks the course-detail activity to send the cancel_course action;
 * the listener itself makes no dismiss call.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

class PersonMineCourseCancelListener implements DialogInterface.OnClickListener {
    final PersonMineCourseDetialActivity activity;

    PersonMineCourseCancelListener(PersonMineCourseDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.sendCourseAction("cancel_course");
    }
}
