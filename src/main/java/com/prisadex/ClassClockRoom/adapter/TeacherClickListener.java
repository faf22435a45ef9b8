/*
 * Click handler that opens TeacherDetailActivity for one teacher, passing the teacher's id under
 * the id extra.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Intent;
import android.view.View;

import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.act.TeacherDetailActivity;
import com.prisadex.ClassClockRoom.bean.TeacherInfoBean;

class TeacherClickListener implements View.OnClickListener {
    final TeacherInfoBean teacher;
    final NewIndexTypeAdapter adapter;

    TeacherClickListener(NewIndexTypeAdapter adapter, TeacherInfoBean teacher) {
        this.adapter = adapter;
        this.teacher = teacher;
    }


    @Override
    public void onClick(View v) {
        // The intent uses the adapter's context but is started from the activity that
        // BaseApplication reports as current.
        Intent intent = new Intent(adapter.context, TeacherDetailActivity.class);
        intent.putExtra("id", teacher.getId());
        BaseApplication.getCurrentActivity().startActivity(intent);
    }
}
