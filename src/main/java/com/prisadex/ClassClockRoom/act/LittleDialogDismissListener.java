/*
 * Whenever one of ReservationDateLittleActivity's dialogs is dismissed, by any means, this also
 * closes the shared LoadingDialog instance.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

class LittleDialogDismissListener implements DialogInterface.OnDismissListener {

    final ReservationDateLittleActivity activity;

    LittleDialogDismissListener(ReservationDateLittleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        LoadingDialog.getInstance().dismiss();
    }
}
