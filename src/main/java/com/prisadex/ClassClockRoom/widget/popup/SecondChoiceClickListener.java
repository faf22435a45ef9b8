/*
 * Reports index 1 to the ChoicePopup's callback when the second button is tapped, and leaves the
 * popup open.
 */
package com.prisadex.ClassClockRoom.widget.popup;

import android.view.View;

class SecondChoiceClickListener implements View.OnClickListener {
    final ChoicePopup popup;

    SecondChoiceClickListener(ChoicePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.callback.onIndexSelected(1);
    }
}
