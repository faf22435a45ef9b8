/*
 * Lists course time and classroom rows, showing at most three until setShowAll(true) widens
 * getCount to the full list; each row is inflated fresh.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.Course_Person_Detail_RoomInfo;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.List;

public class PerCouTimeAdapter extends BaseAdapter {

	private List<Course_Person_Detail_RoomInfo> courses;
	private boolean showAll = false;

	public PerCouTimeAdapter(List<Course_Person_Detail_RoomInfo> courses) {
		this.courses = courses;
	}
	public void setShowAll(boolean showAll){
		// Changes only the flag; the list redraws after the caller calls notifyDataSetChanged.
		this.showAll=showAll;
	}
	@Override
	public int getCount() {
		//上课时间默认显示3个
		int count =3;
		// The count is the list size when showing all, otherwise the smaller of the size and 3:
		// five entries give 3 and two give 2.
		if (showAll) {
			count = courses.size();
		} else{
			if (courses.size() <= 3) {
				count = courses.size();
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return getCourseAt(position);
	}

	public Course_Person_Detail_RoomInfo getCourseAt(int position) {
		return courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Each call inflates a new row and ignores convertView.
		View itemView = View.inflate(ContextUtils.getAppContext(), R.layout.course_list_item, null);
		TextView tv1 = (TextView) itemView.findViewById(R.id.tv_course_list_time);//时间
		TextView tv2 = (TextView) itemView.findViewById(R.id.tv_course_list_classroom);//教室
		
		Course_Person_Detail_RoomInfo course = getCourseAt(position);

		tv1.setText(course.getTime());
		tv2.setText(course.getRoom_no());
		
		return itemView;
	}
}
