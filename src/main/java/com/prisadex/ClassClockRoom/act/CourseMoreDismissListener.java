/*
 * Restores the filter bar of CourseMoreActivity when its filter popup closes. It marks the filter
 * as collapsed, then restyles the sort and school headers one at a time. A header that still reads
 * its default title is shown grey with a down arrow, and one showing a chosen value is shown
 * darker with an up arrow.
 */
package com.prisadex.ClassClockRoom.act;

import android.widget.PopupWindow;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

class CourseMoreDismissListener implements PopupWindow.OnDismissListener {
    
    private final CourseMoreActivity activity;
    
    CourseMoreDismissListener(CourseMoreActivity activity) {
        this.activity = activity;
    }
    
    @Override public void onDismiss() {
        // Cleared first so the activity sees the panel as closed however the popup was dismissed.
        activity.setFilterExpanded(false);
        // The test compares displayed text, so a choice whose label equals the default title is
        // styled as unselected.
        if (activity.sortView.getText().toString().equals(ContextUtils.getString(R.string.title_filter_over_friendly))) {
            activity.sortView.setTextColor(ContextUtils.getColor(R.color.btn_gray_d));
            activity.sortArrowView.setImageResource(R.mipmap.nav_comments_btn_down);
        } else {
            activity.sortView.setTextColor(ContextUtils.getColor(R.color.app_gray_b));
            activity.sortArrowView.setImageResource(R.mipmap.nav_comments_btn_up);
        }
        if (activity.schoolView.getText().toString().equals(ContextUtils.getString(R.string.title_filter_college))) {
            activity.schoolView.setTextColor(ContextUtils.getColor(R.color.btn_gray_d));
            activity.schoolArrowView.setImageResource(R.mipmap.nav_comments_btn_down);
        } else {
            activity.schoolView.setTextColor(ContextUtils.getColor(R.color.app_gray_b));
            activity.schoolArrowView.setImageResource(R.mipmap.nav_comments_btn_up);
        }
    }

}
