/*
 * Dialog button listener for ShopCartActivity that does nothing, so pressing the button only lets
 * the dialog close.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    final ShopCartActivity activity;

    EmptyDialogClickListener(ShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
