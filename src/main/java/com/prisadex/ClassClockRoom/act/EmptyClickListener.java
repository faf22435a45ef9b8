/*
 * Dialog button listener for ReservationActivity that does nothing, so pressing the button only
 * lets the dialog close.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {

    final ReservationActivity activity;

    EmptyClickListener(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
