/*
 * Confirm-button listener for the edit dialog: it closes the dialog first, then submits through
 * the activity.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.DialogInterface;

class OrganizationMienEditConfirmListener implements DialogInterface.OnClickListener {
    final OrganizationMienEditActivity activity;

    OrganizationMienEditConfirmListener(OrganizationMienEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only this exact title takes submitOrganizationMien; any other title, null included, goes
        // to submitMien.
        if ("机构风采".equals(this.activity.title)) {
            this.activity.submitOrganizationMien();
        } else {
            this.activity.submitMien();
        }
    }
}
