/*
 * Whenever one of ReservationActivity's dialogs is dismissed, by any means, this also closes the
 * shared LoadingDialog instance.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final ReservationActivity activity;

    DialogDismissListener(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        LoadingDialog.getInstance().dismiss();
    }
}
