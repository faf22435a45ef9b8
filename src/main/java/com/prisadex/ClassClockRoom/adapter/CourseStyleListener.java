/*
 * Callback for style-grid clicks: either a style at a given position was picked, or the add cell
 * was tapped.
 */
package com.prisadex.ClassClockRoom.adapter;

public interface CourseStyleListener {

    public void onStyleSelected(int position);

    public void onAddClicked();
}
