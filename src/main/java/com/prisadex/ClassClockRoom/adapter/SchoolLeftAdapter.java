/*
 * Lists district names. The row at the selected index gets a white background and orange text, and
 * every other row gets the default background and dark text. setSelectedIndex only stores the
 * index, so rows change only when the list binds them again.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.SchoolLeft;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.List;

public class SchoolLeftAdapter extends BaseAdapter {
	private List<SchoolLeft> items;
	SchoolLeftHolder holder ;
	/**
	 * Integer.MAX_VALUE matches no position, so no row is highlighted until setSelectedIndex is
	 * called.
	 */
	private int selectedIndex = Integer.MAX_VALUE;

	public SchoolLeftAdapter(List<SchoolLeft> lefts) {
		this.items = lefts;
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getSchoolLeft(position);
	}

	public SchoolLeft getSchoolLeft(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder=new SchoolLeftHolder(this);
			convertView = View.inflate(ContextUtils.getAppContext(), R.layout.item_listview_schoolleft, null);
			convertView.setTag(holder);
		}else {
			holder=(SchoolLeftHolder) convertView.getTag();
		}
		
		// Views are looked up on every bind, for new and recycled rows alike, so the holder's
		// fields always point into the current row.
		holder.nameView = (TextView) convertView.findViewById(R.id.school_left_item_name);
		holder.containerView = (RelativeLayout) convertView.findViewById(R.id.school_left_container);

		if (selectedIndex == position) {
			holder.containerView.setBackgroundColor(ContextUtils.getColor(R.color.white));
			holder.nameView.setTextColor(ContextUtils.getColor(R.color.orange_defalt_color));
		} else {
			holder.containerView.setBackgroundColor(ContextUtils.getColor(R.color.back_defalt_color2));
			holder.nameView.setTextColor(ContextUtils.getColor(R.color.black_high));
		}

		holder.nameView.setText(items.get(position).getDist_name());

		return convertView;
	}

}
