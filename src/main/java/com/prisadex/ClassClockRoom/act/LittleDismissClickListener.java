/*
 * Dialog button listener for ReservationDateLittleActivity that closes the shared LoadingDialog
 * when its button is pressed.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

class LittleDismissClickListener implements DialogInterface.OnClickListener {

    final ReservationDateLittleActivity activity;

    LittleDismissClickListener(ReservationDateLittleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        LoadingDialog.getInstance().dismiss();
    }
}
