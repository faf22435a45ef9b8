/*
 * Handles a tap in the left list of CourseMoreActivity's filter popup. It records and highlights
 * the tapped index and loads that entry's schools into the right list. Position 0 works as a
 * reset: it clears the right selection and both selected ids, restores the default school title
 * and style, closes the popup and asks for the course list again. Any other position only stores
 * the chosen left id and leaves the popup open for a pick in the right list.
 */
package com.prisadex.ClassClockRoom.act;

import android.view.View;
import android.widget.AdapterView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.SchoolLeft;
import com.prisadex.ClassClockRoom.bean.SchoolRight;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

import java.util.List;

class CourseMoreLeftItemClickListener implements AdapterView.OnItemClickListener {
    
    private final CourseMoreActivity activity;
    
    CourseMoreLeftItemClickListener (CourseMoreActivity activity) {
        this.activity = activity;
    }
    
    @Override 
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedLeftIndex = position;
        activity.leftAdapter.setSelectedIndex(position);

        SchoolLeft schoolLeft = activity.leftList.get(position);
        if (schoolLeft != null) {
            List<SchoolRight> rightList = schoolLeft.getSchool_list();
            // An entry with a null or empty school list leaves the right list as it was, still
            // showing the previous entry's schools.
            if (rightList != null && rightList.size() > 0) {
                activity.loadSchoolRights(rightList);
            }
        }

        // Called after setSelectedIndex so the new highlight gets drawn.
        activity.leftAdapter.notifyDataSetChanged();

        if (position == 0) {
            // Integer.MAX_VALUE stands for no right selection, since no row index can reach it.
            activity.selectedRightIndex = Integer.MAX_VALUE;
            activity.schoolView.setText(ContextUtils.getString(R.string.title_filter_college));
            activity.schoolView.setTextColor(ContextUtils.getColor(R.color.btn_gray_d));
            activity.schoolArrowView.setImageResource(R.mipmap.nav_comments_btn_down);
            activity.selectedLeftId = null;
            activity.selectedRightId = null;
            activity.popup.dismiss();
            activity.requestCourseList("get_course_list", ApiUrls.courseListUrl);
        } else {
            activity.selectedLeftId = activity.leftList.get(position).getId();
        }
    }

}
