/*
 * Click handler that only shows a fixed toast text when tapped, without navigating anywhere.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;

import com.prisadex.ClassClockRoom.util.ContextUtils;

class BookCourseClickListener implements View.OnClickListener {
    final NewIndexTypeAdapter adapter;

    BookCourseClickListener(NewIndexTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ContextUtils.showToast("去订课");
    }
}
