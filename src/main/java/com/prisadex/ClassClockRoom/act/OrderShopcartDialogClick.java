/*
 * Dialog button that dismisses the dialog and starts MainActivity with a "backhome_jump_shopcart"
 * extra of "3", not the "backhome" key the home listeners use. The order screen is not finished
 * here.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;
import android.content.Intent;

class OrderShopcartDialogClick implements android.content.DialogInterface.OnClickListener {
    final OrderConfirmationActivity activity;

    OrderShopcartDialogClick(OrderConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("backhome_jump_shopcart", "3");
        activity.startActivity(intent);
    }
}
