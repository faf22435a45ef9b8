/*
 * Dialog button listener that only dismisses the clicked dialog, whatever button index it gets,
 * leaving OrderConfirmationActivity and its screen as they were.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

//对话框取消点击监听  
class DialogDismissClick implements android.content.DialogInterface.OnClickListener {
    final OrderConfirmationActivity activity;

    DialogDismissClick(OrderConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
