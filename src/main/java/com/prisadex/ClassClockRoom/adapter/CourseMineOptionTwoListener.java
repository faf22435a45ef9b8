/*
 * Click listener bound to one row position; every click calls the adapter's optionListener with
 * that position and option number 2.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

class CourseMineOptionTwoListener implements View.OnClickListener {

    /**
     * Fixed when the listener is built, so a click reports the position from bind time.
     */
    final int position;
    final CourseMineAdapter adapter;

    CourseMineOptionTwoListener(CourseMineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.optionListener.onOptionClick(position, 2);
    }
}
