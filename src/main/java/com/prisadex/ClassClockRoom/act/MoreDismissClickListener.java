/*
 * Dismisses the dialog it was clicked in, whichever button was pressed, and does nothing else.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

class MoreDismissClickListener implements DialogInterface.OnClickListener {
    final PersonalCenter_MoreActivity activity;

    MoreDismissClickListener(PersonalCenter_MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
