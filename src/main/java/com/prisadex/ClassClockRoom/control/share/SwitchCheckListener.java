package com.prisadex.ClassClockRoom.control.share;

import android.widget.CompoundButton;


/**
 * The sheet's switch: its state goes with the share request of types 2 and 3.
 */
class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ShareDialog dialog;

    SwitchCheckListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
