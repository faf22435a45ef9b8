/*
 * Lists school names in the same row layout as the district list but changes only the text colour:
 * orange for the selected index and dark for all other rows.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.SchoolRight;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.List;

public class SchoolRightAdapter extends BaseAdapter {
	private List<SchoolRight> items;
	SchoolRightHolder holder;

	/**
	 * Starts at Integer.MAX_VALUE so that no position matches and nothing is highlighted. A new
	 * index from setSelectedIndex shows once the rows are bound again.
	 */
	private int selectedIndex = Integer.MAX_VALUE;;

	public SchoolRightAdapter(List<SchoolRight> rights) {
		items = rights;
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
		return getSchoolRight(position);
	}

	public SchoolRight getSchoolRight(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new SchoolRightHolder(this);
			convertView = View.inflate(ContextUtils.getAppContext(), R.layout.item_listview_schoolleft, null);
			convertView.setTag(holder);
		} else {
			holder = (SchoolRightHolder) convertView.getTag();
		}

		holder.nameView = (TextView) convertView.findViewById(R.id.school_left_item_name);

		// Both branches set a colour, so a recycled row never keeps the highlight from its
		// previous position.
		if (selectedIndex == position) {
		
			holder.nameView.setTextColor(ContextUtils.getColor(R.color.orange_defalt_color));
		} else {
			
			holder.nameView.setTextColor(ContextUtils.getColor(R.color.black_high));
		}

		holder.nameView.setText(items.get(position).getSchool_name());

		return convertView;
	}
}
