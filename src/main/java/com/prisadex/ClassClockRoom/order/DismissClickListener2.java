/*
 * Dialog button listener whose only effect is to dismiss the dialog.
 */
package com.prisadex.ClassClockRoom.order;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {
    final MineOrderFragment owner;

    DismissClickListener2(MineOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
