package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

class OrderFinishDialogClick implements android.content.DialogInterface.OnClickListener {

    final OrderConfirmationActivity activity;

    OrderFinishDialogClick(OrderConfirmationActivity orderconfirmationactivity) {
        super();
        activity = orderconfirmationactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // The dialog is dismissed first, then the activity is finished.
        dialoginterface.dismiss();
        activity.finish();
    }
}
