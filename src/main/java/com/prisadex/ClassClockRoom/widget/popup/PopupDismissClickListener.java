/*
 * Closes the owning FiltratePopup when its overlay is tapped; its dismiss listener then resets the
 * filter icon.
 */
package com.prisadex.ClassClockRoom.widget.popup;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final FiltratePopup popup;

    PopupDismissClickListener(FiltratePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
