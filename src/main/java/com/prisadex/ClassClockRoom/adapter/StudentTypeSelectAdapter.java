/*
 * Lists student types by description and shows one or more in orange. If the given id is not
 * blank, the type whose id equals it is orange; if it is blank, every type flagged as default is
 * orange. All other rows are gray, and the last row hides its bottom divider.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.StudentType;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;

import java.util.List;

public class StudentTypeSelectAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<StudentType> types;
	private String selectedId;

	public StudentTypeSelectAdapter(Context context, List<StudentType> types,
			String id) {
		this.inflater = LayoutInflater.from(context);
		this.types = types;
		this.selectedId = id;
	}

	public int getCount() {
		return this.types.size();
	}

	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the StudentType, so callers that need the
		// type must index their own list.
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		StudentTypeHolder holder;
		if (convertView == null) {
			holder = new StudentTypeHolder(this);
			convertView = this.inflater.inflate(R.layout.student_select_item,
					null);
			holder.nameView = ((TextView) convertView
					.findViewById(R.id.student_type_name));
			holder.dividerView = convertView
					.findViewById(R.id.divider_bottom_line);
			convertView.setTag(holder);
		} else {
			holder = (StudentTypeHolder) convertView.getTag();
		}

		StudentType type = (StudentType) this.types.get(position);
		holder.nameView.setText(type.getType_desc());
		// A non-blank selected id decides on its own, even when no type matches it. The default
		// flag is checked only when the id is blank, and getIs_default must then not return null.
		if (StringUtil.isNotBlank(this.selectedId)) {
			if (this.selectedId.equals(type.getId())) {
				holder.nameView
						.setTextColor(ContextUtils.getColor(R.color.orange_defalt_color));
			} else {
				holder.nameView
						.setTextColor(ContextUtils.getColor(R.color.gray_default_color));
			}
		} else if (type.getIs_default().equals("1")) {
			holder.nameView
					.setTextColor(ContextUtils.getColor(R.color.orange_defalt_color));
		} else {
			holder.nameView
					.setTextColor(ContextUtils.getColor(R.color.gray_default_color));
		}

		// With 5 types, only position 4 hides the divider. The else branch restores the divider on
		// recycled rows.
		if (position == this.types.size() - 1)
			holder.dividerView.setVisibility(View.GONE);
		else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
