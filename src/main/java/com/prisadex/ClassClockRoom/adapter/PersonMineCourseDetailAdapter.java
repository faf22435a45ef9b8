/*
 * Shows a list of image URLs, one image per row. getView inflates a row only when no recycled view
 * is passed in, then has Glide load the URL at that position into the row's icon view. The
 * constructor keeps the caller's list as it is, so that list's size and order decide the rows.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.List;

public class PersonMineCourseDetailAdapter extends BaseAdapter{
	private List<String> imageUrls;
	@Override
	public Object getItem(int position) {
		return getImageUrl(position);
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	/**
	 * Stores the caller's list without copying it, and getCount calls size on it, so it must not
	 * be null.
	 */
	public PersonMineCourseDetailAdapter(List<String> urls){
		this.imageUrls = urls;
	}
	@Override
	public int getCount() {
		
		return imageUrls.size();
	}

	public String getImageUrl(int position){
		return imageUrls.get(position);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
			if (convertView == null) {
				// The row is inflated with the application context and no parent, and only when
				// nothing is recycled; a reused row is just rebound.
				convertView = View.inflate(ContextUtils.getAppContext(), R.layout.item_listview_personmine_course_detail, null);
			}
			ImageView iconView = (ImageView) convertView.findViewById(R.id.icon);
			String iconPath=getImageUrl(position);
			Glide.with(ContextUtils.getAppContext()).load(iconPath).into(iconView);
			return convertView;
	}

}
