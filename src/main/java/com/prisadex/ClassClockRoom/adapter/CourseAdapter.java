/*
 * Inflates item_course_more rows with the application context and caches their views in a
 * CourseDetailHolder kept as the row's tag. Each bind loads the picture through Glide and caches
 * the source image on disk. The default banner serves as both placeholder and error image. The
 * text fields are then filled from the Course.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.CourseListResult;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.List;

/**
 * Rows of the all-courses list: picture, name, schedule, store, type and enrolment count, and
 * price.
 */
public class CourseAdapter extends BaseAdapter {

	private final List<CourseListResult.Course> courses;

	public CourseAdapter(List<CourseListResult.Course> courses) {
		this.courses = courses;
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
		CourseDetailHolder holder;
		if (convertView == null) {
			// Inflating with parent and false uses the parent's layout params without attaching
			// the row. The tag set below lets recycled rows skip the view lookups.
			convertView = LayoutInflater.from(ContextUtils.getAppContext()).inflate(R.layout.item_course_more, parent, false);
			holder = new CourseDetailHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_course_more_item_pic);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_course_more_item_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_course_more_item_time);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_course_more_item_type);
			holder.countView = (TextView) convertView.findViewById(R.id.tv_course_more_item_count);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_course_more_item_price);
			convertView.setTag(holder);
		} else {
			holder = (CourseDetailHolder) convertView.getTag();
		}
		CourseListResult.Course course = courses.get(position);
		Glide.with(ContextUtils.getAppContext()).load(course.getPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.placeholder(R.drawable.img_default_banner).error(R.drawable.img_default_banner).into(holder.iconView);
		holder.nameView.setText(course.getName());
		// The store name and the schedule share one view, joined by two spaces.
		holder.timeView.setText(course.getSchool_name() + "  " + course.getCourse_str());
		// Ctype "1" reads 体验课 (trial class); every other value, null included, reads 正式课 (regular
		// class).
		holder.statusView.setText("1".equals(course.getCtype()) ? "体验课" : "正式课");
		holder.countView.setText(String.format(ContextUtils.getString(R.string.number_of_people_enrolled), course.getHave_enroll()));
		// Free is detected only by the exact string "0.00". A value such as "0" or "0.0" is shown
		// as a price in the currency format.
		if ("0.00".equals(course.getTotal_price())) {
			holder.priceView.setText(ContextUtils.getString(R.string.free));
		} else {
			holder.priceView.setText(String.format(ContextUtils.getString(R.string.rmb_sign_content), course.getTotal_price()));
		}
		return convertView;
	}
}
