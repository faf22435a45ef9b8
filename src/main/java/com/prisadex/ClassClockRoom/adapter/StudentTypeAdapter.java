/*
 * Renders a list of student types by name, coloring the default type orange and the others grey,
 * with a divider under every row except the last.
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

import java.util.List;

public class StudentTypeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<StudentType> types;

	public StudentTypeAdapter(Context context, List<StudentType> types) {
		this.inflater = LayoutInflater.from(context);
		this.types = types;
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, rather than the StudentType at that
		// position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StudentTypeHolder holder = null;
		if (convertView == null) {
			holder = new StudentTypeHolder(this);
			convertView = inflater.inflate(R.layout.item_student_type, null);
			holder.typeNameView = (TextView) convertView.findViewById(R.id.student_type_item_tv);
			holder.dividerView = convertView.findViewById(R.id.student_type_item_divide);
			convertView.setTag(holder);
		} else {
			holder = (StudentTypeHolder) convertView.getTag();
		}
		StudentType studentType = types.get(position);
		holder.typeNameView.setText(studentType.getType_name());
		// Only the exact string "1" marks the default type; a null is_default throws
		// NullPointerException here.
		if (studentType.getIs_default().equals("1"))
			holder.typeNameView.setTextColor(ContextUtils.getColor(R.color.common_orange));
		else
			holder.typeNameView.setTextColor(ContextUtils.getColor(R.color.common_999999));

		// The last row hides its divider; every row sets the visibility explicitly, so recycled
		// views never keep a stale state.
		if (position == types.size() - 1)
			holder.dividerView.setVisibility(View.GONE);
		else
			holder.dividerView.setVisibility(View.VISIBLE);

		return convertView;
	}
}
