/*
 * Negative-button listener for an edit dialog: it cancels the dialog, which also fires any cancel
 * listener set on it, and submits nothing.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

class OrganizationMienEditCancelListener implements DialogInterface.OnClickListener {
    final OrganizationMienEditActivity activity;

    OrganizationMienEditCancelListener(OrganizationMienEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
