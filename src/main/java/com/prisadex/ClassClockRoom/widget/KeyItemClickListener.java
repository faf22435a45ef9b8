package com.prisadex.ClassClockRoom.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * A digit key fills the next box, "<<-" (position 11) empties the last filled one; the blank key
 * (position 9) does nothing.
 */
class KeyItemClickListener implements AdapterView.OnItemClickListener {

    private final PasswordView view;

    KeyItemClickListener(PasswordView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        if (position < 11 && position != 9) {
            if (view.cursor < view.passwordBoxes.length - 1) {
                view.cursor++;
                view.passwordBoxes[view.cursor].setText(view.keyList.get(position).get("name"));
            }
        } else if (position == 11) {
            if (view.cursor >= 0) {
                view.passwordBoxes[view.cursor].setText("");
                view.cursor--;
            }
        }
    }
}
