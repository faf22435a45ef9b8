/*
 * Dialog button listener whose click only dismisses the dialog it belongs to, leaving the activity
 * untouched.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

class BackOrderFailDismissListener implements DialogInterface.OnClickListener {
    final BackOrderFailActivity activity;

    BackOrderFailDismissListener(BackOrderFailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
