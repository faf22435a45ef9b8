/*
 * Inflates item_course_mine rows, caches their views in a CourseMineHolder kept as the tag, and
 * fills them from each Item. It also wires two tap targets per row. The label view fires option 1
 * through CourseMineOptionOneListener, and the badge view fires option 2 through
 * CourseMineOptionTwoListener. Each listener carries this adapter and the row's position.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.Course_Person_List;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.List;

/**
 * Rows of the courses I published: picture, name, store, dates, price, status and sign-ups. Each
 * row offers two actions: option 1 shows who signed up, option 2 opens the course.
 */
public class CourseMineAdapter extends BaseAdapter {

	/** Told which action of which row was tapped. */
	public interface OnOptionClickListener {
		void onOptionClick(int position, int option);
	}

	private final List<Course_Person_List.Item> courses;
	/**
	 * Not private, so classes in this package that are handed the adapter can read it.
	 */
	final OnOptionClickListener optionListener;

	public CourseMineAdapter(List<Course_Person_List.Item> courses, OnOptionClickListener optionListener) {
		this.courses = courses;
		this.optionListener = optionListener;
	}

	@Override
	public int getCount() {
		return courses.size();
	}

	@Override
	public Object getItem(int position) {
		return courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CourseMineHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(ContextUtils.getAppContext()).inflate(R.layout.item_course_mine, parent, false);
			holder = new CourseMineHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_course_mine_pic);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_course_mine_name);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_course_mine_school);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_course_mine_date);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_course_mine_price);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_course_mine_status);
			holder.countView = (TextView) convertView.findViewById(R.id.tv_course_mine_count);
			holder.labelView = (TextView) convertView.findViewById(R.id.tv_course_mine_people);
			holder.badgeView = (TextView) convertView.findViewById(R.id.tv_course_mine_open);
			holder.actionLayout = (RelativeLayout) convertView.findViewById(R.id.rl_course_mine_actions);
			convertView.setTag(holder);
		} else {
			holder = (CourseMineHolder) convertView.getTag();
		}
		Course_Person_List.Item course = courses.get(position);
		// Unlike CourseAdapter, this sets no disk cache strategy, so Glide's default applies.
		Glide.with(ContextUtils.getAppContext()).load(course.getPic()).placeholder(R.drawable.img_default_banner)
				.error(R.drawable.img_default_banner).into(holder.iconView);
		holder.titleView.setText(course.getName());
		holder.subtitleView.setText(course.getSchool_name());
		holder.timeView.setText(course.getDate_section());
		// The price is the single price with a per-hour suffix: "80" reads 80元/小时.
		holder.priceView.setText(course.getSingle_price() + "元/小时");
		holder.statusView.setText(statusText(course.getStatus()));
		// Enrolment reads as enrolled over total: 3 of 20 shows 报名 3/20.
		holder.countView.setText("报名 " + course.getHave_enroll() + "/" + course.getTotal_count());
		// New listeners are set on every bind. They replace those left on a recycled row from its
		// earlier position, so a tap always reports the row now shown.
		holder.labelView.setOnClickListener(new CourseMineOptionOneListener(this, position));
		holder.badgeView.setOnClickListener(new CourseMineOptionTwoListener(this, position));
		return convertView;
	}

	/**
	 * Maps status codes "1" to "5" to the detial_enrolling, detial_pending, detial_failure,
	 * detial_complete and detial_cancle strings. Any other value, null included, gives an empty
	 * text.
	 */
	private static String statusText(String status) {
		if ("1".equals(status)) {
			return ContextUtils.getString(R.string.detial_enrolling);
		} else if ("2".equals(status)) {
			return ContextUtils.getString(R.string.detial_pending);
		} else if ("3".equals(status)) {
			return ContextUtils.getString(R.string.detial_failure);
		} else if ("4".equals(status)) {
			return ContextUtils.getString(R.string.detial_complete);
		} else if ("5".equals(status)) {
			return ContextUtils.getString(R.string.detial_cancle);
		}
		return "";
	}
}
