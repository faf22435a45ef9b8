/*
 * Callbacks an order list uses to report checkbox changes with a fee, and to report row clicks.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

public interface OrderActionCallback {

    void onSelectionChanged(boolean isChecked, String real_free);

    void onItemClick2(View convertView, int position);
}
