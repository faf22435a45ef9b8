/*
 * Click handler that opens the course detail screen for one course, passing its id under the
 * COURSE_ID extra.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Intent;
import android.view.View;

import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.act.CourseDetailActivity;
import com.prisadex.ClassClockRoom.bean.CourseInfo;

class CourseClickListener implements View.OnClickListener {
    final CourseInfo course;
    final NewIndexTypeAdapter adapter;

    CourseClickListener(NewIndexTypeAdapter adapter, CourseInfo course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        // The intent is built from the adapter's context but is started through the activity that
        // BaseApplication reports as current.
        Intent intent = new Intent(adapter.context, CourseDetailActivity.class);
        intent.putExtra("COURSE_ID", course.getId());
        BaseApplication.getCurrentActivity().startActivity(intent);
    }
}
