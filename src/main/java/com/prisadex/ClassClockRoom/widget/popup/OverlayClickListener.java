/*
 * Closes the owning MemberInfoPopup when its overlay view is tapped.
 */
package com.prisadex.ClassClockRoom.widget.popup;

import android.view.View;

class OverlayClickListener implements View.OnClickListener {
    final MemberInfoPopup popup;

    OverlayClickListener(MemberInfoPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
