/*
 * Dialog button that dismisses the dialog and finishes OrderConfirmationActivity. It behaves the
 * same as OrderCloseDialogClick, so each can be attached to a different dialog.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

class OrderFinishDialogClick implements android.content.DialogInterface.OnClickListener {

    final OrderConfirmationActivity activity;

    OrderFinishDialogClick(OrderConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.finish();
    }
}
