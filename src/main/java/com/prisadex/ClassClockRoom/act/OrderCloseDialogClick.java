/*
 * Dialog button that dismisses the dialog and then finishes OrderConfirmationActivity; dismissing
 * first keeps the dialog from outliving the activity's window.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

class OrderCloseDialogClick implements android.content.DialogInterface.OnClickListener {

    final OrderConfirmationActivity activity;

    OrderCloseDialogClick(OrderConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.finish();
    }
}
