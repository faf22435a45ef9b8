/*
 * Shows a course's picture URLs as 80dp square cells in a grid, with one extra cell at the end for
 * adding a picture. getView builds each cell in code, keeps a CourseStyleHolder as the frame's
 * tag, and binds either a Glide load or the add icon. Every tap goes to a CourseStyleClickListener
 * that carries the picture URL (or "add") and the position.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.widget.RoundImageView;

import java.util.List;

/**
 * A course's pictures in a grid, followed by an "add" cell.
 */
public class CourseStyleAdapter extends BaseAdapter {

	private final List<String> pics;
	final CourseStyleListener styleListener;

	public CourseStyleAdapter(List<String> pics, CourseStyleListener styleListener) {
		this.pics = pics;
		this.styleListener = styleListener;
	}

	@Override
	public int getCount() {
		// The extra one is the trailing add cell: three pictures give four cells, and an empty
		// list gives only the add cell.
		return pics.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The add cell has no item, so its position maps to null.
		return position < pics.size() ? pics.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CourseStyleHolder holder;
		if (convertView == null) {
			// Glide keeps its request in the image view's tag, so the holder goes on a frame around it.
			FrameLayout frame = new FrameLayout(parent.getContext());
			int size = ContextUtils.dpToPx(80);
			frame.setLayoutParams(new AbsListView.LayoutParams(size, size));
			RoundImageView image = new RoundImageView(parent.getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			frame.addView(image, new FrameLayout.LayoutParams(size, size));
			holder = new CourseStyleHolder(this);
			holder.iconView = image;
			convertView = frame;
			convertView.setTag(holder);
		} else {
			holder = (CourseStyleHolder) convertView.getTag();
		}
		if (position < pics.size()) {
			Glide.with(ContextUtils.getAppContext()).load(pics.get(position)).placeholder(R.drawable.img_default_banner)
					.error(R.drawable.img_default_banner).into(holder.iconView);
			holder.iconView.setOnClickListener(new CourseStyleClickListener(this, pics.get(position), position));
		} else {
			// A recycled cell may still have a picture load in flight; clearing it stops that load
			// from later covering the add icon.
			Glide.clear(holder.iconView);
			holder.iconView.setImageResource(R.drawable.course_add_picture);
			// "add" in place of a URL marks the add cell for the click listener.
			holder.iconView.setOnClickListener(new CourseStyleClickListener(this, "add", position));
		}
		return convertView;
	}
}
