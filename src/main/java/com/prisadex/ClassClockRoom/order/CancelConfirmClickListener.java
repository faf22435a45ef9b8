/*
 * Closes the confirmation dialog and then asks the owning fragment to cancel, using the title
 * captured when the listener was built.
 */
package com.prisadex.ClassClockRoom.order;

import android.content.DialogInterface;

class CancelConfirmClickListener implements DialogInterface.OnClickListener {
    final MineOrderFragment owner;
    final String title;

    CancelConfirmClickListener(MineOrderFragment owner, String title) {
        this.owner = owner;
        this.title = title;
    }

    /**
     * The which argument is ignored, so every button given this listener triggers the
     * cancellation.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.cancelOrder(title);
    }
}
