package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

class OrderCloseDialogClick implements android.content.DialogInterface.OnClickListener {

    final OrderConfirmationActivity activity;

    OrderCloseDialogClick(OrderConfirmationActivity orderconfirmationactivity) {
        super();
        activity = orderconfirmationactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        // Closes the dialog and then the activity; no request is sent and no state changes.
        activity.finish();
    }
}
