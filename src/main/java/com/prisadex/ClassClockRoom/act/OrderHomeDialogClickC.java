/*
 * Another dialog button with the same effect as OrderHomeDialogClick: it closes the dialog and
 * launches MainActivity carrying "backhome" = "3", without finishing OrderConfirmationActivity or
 * adding intent flags.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;
import android.content.Intent;

class OrderHomeDialogClickC implements android.content.DialogInterface.OnClickListener
{
    final OrderConfirmationActivity activity;

    OrderHomeDialogClickC(OrderConfirmationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        dialog.dismiss();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("backhome", "3");
        activity.startActivity(intent);
    }
}
