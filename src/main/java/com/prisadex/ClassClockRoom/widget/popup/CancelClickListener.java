/*
 * Closes the owning MemberInfoPopup when its cancel button is tapped; nothing is reported to the
 * callback.
 */
package com.prisadex.ClassClockRoom.widget.popup;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final MemberInfoPopup popup;

    CancelClickListener(MemberInfoPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
