/*
 * Lays out one store's page as a flat row list built by buildRows: a rooms title, the room types,
 * an optional MORE marker, then a title plus the course list and a title plus the teacher list
 * when those lists are non-empty. getItemViewType reads each entry's class, or the MORE identity,
 * and getView binds the matching holder and layout. Strip rows inflate one card per course or
 * teacher and, for courses, a trailing book button. showMore sets the expanded flag, rebuilds the
 * rows and refreshes the list, and each click listener is given this adapter.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.CourseInfo;
import com.prisadex.ClassClockRoom.bean.Room;
import com.prisadex.ClassClockRoom.bean.RoomTypeInfo;
import com.prisadex.ClassClockRoom.bean.TeacherInfoBean;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One store's page: its room types (the first two until "more" is tapped), then a strip of
 * recommended courses and a strip of recommended teachers, each under a title row.
 */
public class NewIndexTypeAdapter extends BaseAdapter {

	/** Room types shown before "more" is tapped. */
	static final int FOLDED_TYPES = 2;
	/**
	 * A private sentinel matched by identity, so no real row can be mistaken for the "more" row.
	 */
	private static final Object MORE = new Object();

	private static final int TYPE_TEXT = 0;
	private static final int TYPE_ROOM = 1;
	private static final int TYPE_MORE = 2;
	private static final int TYPE_STRIP = 3;

	final Context context;
	final Room school;
	private final List<CourseInfo> courses;
	private final List<TeacherInfoBean> teachers;
	/**
	 * False until showMore; while false, at most FOLDED_TYPES room types are listed.
	 */
	private boolean expanded;
	/**
	 * Holds strings, RoomTypeInfo objects, MORE and the two lists themselves; each list becomes
	 * one strip row.
	 */
	private final List<Object> rows = new ArrayList<>();

	public NewIndexTypeAdapter(Context context, Room school, List<CourseInfo> courses, List<TeacherInfoBean> teachers) {
		this.context = context;
		this.school = school;
		this.courses = courses;
		this.teachers = teachers;
		buildRows();
	}

	private void buildRows() {
		// Cleared first because showMore calls this again; without it the rows would be appended a
		// second time.
		rows.clear();
		// A store with no room types still gets the rooms title, just with nothing under it.
		List<RoomTypeInfo> types = school.getRoom_type() == null ? new ArrayList<RoomTypeInfo>() : school.getRoom_type();
		rows.add(ContextUtils.getString(R.string.index_type_rooms));
		// Example: five room types folded give shown = 2 and the rows title, type 0, type 1, MORE;
		// expanded, all five show and there is no MORE. With two or fewer types there is never a
		// MORE row.
		int shown = expanded ? types.size() : Math.min(FOLDED_TYPES, types.size());
		// subList needs shown to be at most types.size(), which both branches above ensure.
		rows.addAll(types.subList(0, shown));
		if (shown < types.size()) {
			rows.add(MORE);
		}
		// Empty lists are skipped, so every strip row holds at least one item; getView relies on
		// that when it reads element 0.
		if (courses != null && !courses.isEmpty()) {
			rows.add(ContextUtils.getString(R.string.index_type_courses));
			rows.add(courses);
		}
		if (teachers != null && !teachers.isEmpty()) {
			rows.add(ContextUtils.getString(R.string.index_type_teachers));
			rows.add(teachers);
		}
	}

	/** Shows every room type. */
	void showMore() {
		expanded = true;
		buildRows();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the four TYPE_ values, 0 through 3, that getItemViewType returns.
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		Object row = rows.get(position);
		if (row instanceof String) {
			return TYPE_TEXT;
		}
		if (row instanceof RoomTypeInfo) {
			return TYPE_ROOM;
		}
		// Anything else is one of the two lists and becomes a strip row.
		return row == MORE ? TYPE_MORE : TYPE_STRIP;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object row = rows.get(position);
		switch (getItemViewType(position)) {
		case TYPE_TEXT:
		// Titles and the more row share a layout but have separate view types, so a recycled title
		// view never carries the more row's click listener.
		case TYPE_MORE: {
			IndexTypeTextHolder holder;
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.item_index_type_text, null);
				holder = new IndexTypeTextHolder(this);
				holder.label = (TextView) convertView.findViewById(R.id.tv_index_type_label);
				convertView.setTag(holder);
			} else {
				holder = (IndexTypeTextHolder) convertView.getTag();
			}
			if (row == MORE) {
				holder.label.setText(R.string.index_type_more);
				// Set only on the more row; the list recycles this view only into other more rows.
				convertView.setOnClickListener(new IndexTypeMoreClickListener(this));
			} else {
				holder.label.setText((String) row);
			}
			return convertView;
		}
		case TYPE_ROOM: {
			IndexTypeViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.item_index_type_room, null);
				holder = new IndexTypeViewHolder(this);
				holder.layout = (LinearLayout) convertView.findViewById(R.id.layout_index_type_room);
				holder.title = (TextView) convertView.findViewById(R.id.tv_index_type_room);
				holder.icon = (ImageView) convertView.findViewById(R.id.iv_index_type_room);
				convertView.setTag(holder);
			} else {
				holder = (IndexTypeViewHolder) convertView.getTag();
			}
			RoomTypeInfo info = (RoomTypeInfo) row;
			holder.title.setText(info.getDesc());
			Glide.with(ContextUtils.getAppContext()).load(info.getPic_small()).placeholder(R.drawable.course_default)
					.error(R.drawable.course_default).into(holder.icon);
			// A new listener per bind makes a recycled row open the room type it shows now.
			holder.layout.setOnClickListener(new IndexTypeClickListener(this, info));
			return convertView;
		}
		default: {
			IndexTypeLayoutHolder holder;
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.item_index_type_strip, null);
				holder = new IndexTypeLayoutHolder(this);
				holder.layout = (LinearLayout) convertView.findViewById(R.id.layout_index_type_strip);
				convertView.setTag(holder);
			} else {
				holder = (IndexTypeLayoutHolder) convertView.getTag();
			}
			// A recycled strip still holds its old cards; clearing it first stops them piling up
			// on each bind.
			holder.layout.removeAllViews();
			for (Object item : (List<?>) row) {
				View card = View.inflate(context, R.layout.item_index_type_card, null);
				ImageView image = (ImageView) card.findViewById(R.id.iv_index_type_card);
				TextView name = (TextView) card.findViewById(R.id.tv_index_type_card);
				if (item instanceof CourseInfo) {
					CourseInfo course = (CourseInfo) item;
					name.setText(course.getName());
					// Strip cards get no placeholder or error image, unlike the room icons.
					Glide.with(ContextUtils.getAppContext()).load(course.getPic()).into(image);
					card.setOnClickListener(new CourseClickListener(this, course));
				} else {
					TeacherInfoBean teacher = (TeacherInfoBean) item;
					name.setText(teacher.getName());
					Glide.with(ContextUtils.getAppContext()).load(teacher.getAvatar()).into(image);
					card.setOnClickListener(new TeacherClickListener(this, teacher));
				}
				holder.layout.addView(card);
			}
			// Reading element 0 works because buildRows adds only non-empty lists; the book button
			// goes only at the end of the course strip, judged by its first item.
			if (((List<?>) row).get(0) instanceof CourseInfo) {
				TextView book = (TextView) View.inflate(context, R.layout.item_index_type_book, null);
				book.setOnClickListener(new BookCourseClickListener(this));
				holder.layout.addView(book);
			}
			return convertView;
		}
		}
	}
}
