/*
 * Dialog button that dismisses the dialog and starts MainActivity with a "backhome" extra of "3".
 * This listener does not finish the order screen itself, and sets no intent flags.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;
import android.content.Intent;

class OrderHomeDialogClick implements android.content.DialogInterface.OnClickListener {
    final OrderConfirmationActivity activity;

    OrderHomeDialogClick(OrderConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("backhome", "3");
        activity.startActivity(intent);
    }
}
