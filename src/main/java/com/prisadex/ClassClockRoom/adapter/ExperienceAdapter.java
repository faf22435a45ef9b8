/*
 * Binds each ExperienceDetial to an item_experience_class row: a Glide-loaded picture, a type
 * label, name, teacher, a store line, a time line and a price. Row views are inflated once, and
 * their lookups are kept in a ViewHolder tag and rebound on each getView. The list is read
 * directly on every call, so changes to it show once the list redraws.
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
import com.prisadex.ClassClockRoom.bean.ExperienceDetial;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;

import java.util.List;

/**
 * Rows of the experience course tab: picture, type (trial or regular), name, teacher, store, start
 * time and price.
 */
public class ExperienceAdapter extends BaseAdapter {

	/** Told when the number of picked rows changes; rows are not picked here, so it never is. */
	public interface OnSelectItemCountChanged {
		void changed(int selectedCount);
	}

	private final List<ExperienceDetial> list;

	public ExperienceAdapter(List<ExperienceDetial> list, OnSelectItemCountChanged listener) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflating against parent with attachToRoot false keeps the row's layout params from
			// the XML without adding the row to the list, which adds it itself.
			convertView = LayoutInflater.from(ContextUtils.getAppContext()).inflate(R.layout.item_experience_class, parent, false);
			holder = new ViewHolder();
			holder.coursePic = (ImageView) convertView.findViewById(R.id.iv_experience_item_pic);
			holder.type = (TextView) convertView.findViewById(R.id.tv_experience_item_type);
			holder.name = (TextView) convertView.findViewById(R.id.tv_experience_item_name);
			holder.teacher = (TextView) convertView.findViewById(R.id.tv_experience_item_teacher);
			holder.school = (TextView) convertView.findViewById(R.id.tv_experience_item_school);
			holder.time = (TextView) convertView.findViewById(R.id.tv_experience_item_time);
			holder.price = (TextView) convertView.findViewById(R.id.tv_experience_item_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ExperienceDetial item = list.get(position);
		// SOURCE caches the downloaded original, so the picture is not fetched again when the row
		// is rebound.
		Glide.with(ContextUtils.getAppContext()).load(item.getCoursePic()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.placeholder(R.drawable.img_default_banner).error(R.drawable.img_default_banner).into(holder.coursePic);
		// Only ctype 1 gets the trial label; every other value, 0 included, shows the regular
		// label.
		holder.type.setText(item.getCtype() == 1 ? "体验课" : "正式课");
		holder.name.setText(item.getCname());
		holder.teacher.setText(item.getTeachername());
		// A course taught in several stores shows how many.
		String count = item.getCourseInSchoolCount();
		// The count is a string: "3" gives the store name followed by " 等3家门店", while an empty
		// count, "1" or "0" show just the store name.
		if (StringUtil.isNotEmpty(count) && !"1".equals(count) && !"0".equals(count)) {
			holder.school.setText(item.getSchoolname() + " 等" + count + "家门店");
		} else {
			holder.school.setText(item.getSchoolname());
		}
		// The course text wins when it is non-empty; otherwise the start time is shown.
		holder.time.setText(StringUtil.isNotEmpty(item.getCourse_str()) ? item.getCourse_str() : item.getCstartTime());
		// The match is on the exact text "0.00"; a price written as "0" or "0.0" goes through the
		// format below instead.
		if ("0.00".equals(item.getSingle_price())) {
			holder.price.setText(ContextUtils.getString(R.string.free));
		} else {
			holder.price.setText(String.format(ContextUtils.getString(R.string.unit_dollar), item.getSingle_price()));
		}
		return convertView;
	}

	/**
	 * Lookups of one row's views, kept as the row's tag.
	 */
	static class ViewHolder {
		ImageView coursePic;
		TextView type;
		TextView name;
		TextView teacher;
		TextView school;
		TextView time;
		TextView price;
	}
}
