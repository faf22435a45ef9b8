/*
 * Returns the tapped teacher to the calling page. It puts the teacher's real name and uid into an
 * intent as teacher_name and teacher_uid, sets result code 2 and finishes
 * CourseTeacherListActivity. When teacherList is null the tap does nothing.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** 点击Item退出当前页面，并传递数据 */
class CourseTeacherListItemClickListener implements AdapterView.OnItemClickListener {
    
    private final CourseTeacherListActivity activity;
    
    CourseTeacherListItemClickListener(CourseTeacherListActivity activity) {
        this.activity = activity;
    }
    
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.teacherList != null) {
            Intent intent = new Intent();
            intent.putExtra("teacher_name", activity.teacherList.get(position).getReal_name());
            intent.putExtra("teacher_uid", activity.teacherList.get(position).getUid());
            activity.setResult(2, intent);
            activity.finish();
        }
    }
    
}
