/*
 * Confirm-cancel dialog button. It dismisses the dialog, passes the activity's stored cancelId and
 * cancelType to handleCancel, then finishes the activity; both fields must be set before the
 * dialog is shown.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

class OrderCancelDialogClick implements android.content.DialogInterface.OnClickListener {
    final OrderConfirmationActivity activity;

    OrderCancelDialogClick(OrderConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        activity.handleCancel(activity.cancelId, activity.cancelType);
        activity.finish();
    }
}
