/*
 * Reports index 0 to the ChoicePopup's callback when the first button is tapped, and leaves the
 * popup open.
 */
package com.prisadex.ClassClockRoom.widget.popup;

import android.view.View;

class FirstChoiceClickListener implements View.OnClickListener {
    final ChoicePopup popup;

    FirstChoiceClickListener(ChoicePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.callback.onIndexSelected(0);
    }
}
