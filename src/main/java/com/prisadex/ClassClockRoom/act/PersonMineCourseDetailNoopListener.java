/*
 * Dialog button listener with an empty onClick, so pressing its button runs no code in the
 * activity.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

class PersonMineCourseDetailNoopListener implements DialogInterface.OnClickListener {
    final PersonMineCourseDetialActivity activity;

    PersonMineCourseDetailNoopListener(PersonMineCourseDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
