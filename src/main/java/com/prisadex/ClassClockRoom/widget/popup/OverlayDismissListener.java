/*
 * Closes the owning ChoicePopup when its overlay view is tapped.
 */
package com.prisadex.ClassClockRoom.widget.popup;

import android.view.View;

class OverlayDismissListener implements View.OnClickListener {
    final ChoicePopup popup;

    OverlayDismissListener(ChoicePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
