/*
 * View holder for a DeviceFreeAdapter row. It holds name and price labels, the plus and minus
 * image buttons, and the editable count field that the count watcher and the increase and decrease
 * listeners all update.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

class DeviceFreeHolder {

    TextView nameView;
    TextView priceView;
    ImageView plusButton;
    ImageView minusButton;
    EditText countEdit;
    final DeviceFreeAdapter adapter;

    DeviceFreeHolder(DeviceFreeAdapter adapter) {
        this.adapter = adapter;
    }
}
