/*
 * Handles a tap in the right list of the filter popup. It stores the school's id and index,
 * highlights the row, and shows the school name as the header title in the selected style. It then
 * closes the popup and asks for the course list again.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;
import android.widget.AdapterView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.SchoolRight;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.util.List;

class CourseMoreRightItemClickListener implements AdapterView.OnItemClickListener {
    
    private final CourseMoreActivity activity;
    /**
     * Rows in the adapter's order; each is cast to SchoolRight on use, so any other element type
     * throws ClassCastException.
     */
    private final List schoolRights;
    
    CourseMoreRightItemClickListener(CourseMoreActivity activity, List schoolRights) {
        this.activity = activity;
        this.schoolRights = schoolRights;
    }
    
    @Override 
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedRightId = ((SchoolRight) schoolRights.get(position)).getSid();
        activity.selectedRightIndex = position;
        activity.rightAdapter.setSelectedIndex(position);
        activity.rightAdapter.notifyDataSetChanged();

        // Replacing the default title is what makes CourseMoreDismissListener keep the selected
        // style later.
        activity.schoolView.setText(((SchoolRight) schoolRights.get(position)).getSchool_name());
        activity.schoolView.setTextColor(ContextUtils.getColor(R.color.app_gray_b));
        activity.schoolArrowView.setImageResource(R.mipmap.nav_comments_btn_up);

        activity.popup.dismiss();
        activity.requestCourseList("get_course_list", ApiUrls.courseListUrl);
    }

}
