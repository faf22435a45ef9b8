/*
 * Closes the owning ChoicePopup when its third button is tapped, without reporting anything to the
 * callback.
 */
package com.prisadex.ClassClockRoom.widget.popup;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ChoicePopup popup;

    DismissClickListener(ChoicePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
