package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

import com.prisadex.ClassClockRoom.widget.dialog.LoadingDialog;

/**
 * Dialog button that only dismisses the shared LoadingDialog; the dialog and button index are
 * ignored.
 */
class LoadingDismissClickListener implements DialogInterface.OnClickListener {

    final ReservationActivity activity;

    LoadingDismissClickListener(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        LoadingDialog.getInstance().dismiss();
    }
}
