package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;
import android.content.Intent;

class OrderHomeDialogClickC implements android.content.DialogInterface.OnClickListener
{
    final OrderConfirmationActivity activity;

    OrderHomeDialogClickC(OrderConfirmationActivity orderconfirmationactivity)
    {
        super();
        activity = orderconfirmationactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        // Goes to MainActivity with "backhome" set to "3", the same extra the other home buttons
        // use. The current activity stays unfinished.
        Intent intent = new Intent(activity, com.prisadex.ClassClockRoom.act.MainActivity.class);
        intent.putExtra("backhome", "3");
        activity.startActivity(intent);
    }
}
