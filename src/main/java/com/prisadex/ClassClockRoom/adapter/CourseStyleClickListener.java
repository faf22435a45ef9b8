/*
 * Click listener for one cell of a style grid that routes the click to the adapter's
 * styleListener. The cell's label decides which of the two callbacks runs.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

class CourseStyleClickListener implements View.OnClickListener {

    final String label;
    final int position;
    final CourseStyleAdapter adapter;

    CourseStyleClickListener(CourseStyleAdapter adapter, String label, int position) {
        this.adapter = adapter;
        this.label = label;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The match is exact and case-sensitive: only the label "add" calls onAddClicked and
        // ignores position. Any other label, including null, selects the style at position.
        if ("add".equals(label)) {
            adapter.styleListener.onAddClicked();
        } else {
            adapter.styleListener.onStyleSelected(position);
        }
    }
}
