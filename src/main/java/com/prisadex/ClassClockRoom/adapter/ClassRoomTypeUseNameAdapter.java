/*
 * Inflates item_use_name rows on demand and paints each one from its UseEntity's selected flag.
 * The adapter keeps no selection of its own. A caller that changes isIsSelect must refresh the
 * list for the row to repaint.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.ClassroomArrangeData;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.List;

/**
 * The uses a room can be arranged for; the selected ones are marked.
 */
public class ClassRoomTypeUseNameAdapter extends BaseAdapter {

	private List<ClassroomArrangeData.UseEntity> uses;

	public ClassRoomTypeUseNameAdapter(List<ClassroomArrangeData.UseEntity> uses) {
		this.uses = uses;
	}

	@Override
	public int getCount() {
		return uses.size();
	}

	@Override
	public Object getItem(int position) {
		return uses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A given row is reused, so the check and the color are both set again on every call.
			// The views are looked up each time because no holder is cached.
			convertView = View.inflate(parent.getContext(), R.layout.item_use_name, null);
		}
		TextView nameText = (TextView) convertView.findViewById(R.id.use_name_text);
		View checkView = convertView.findViewById(R.id.use_name_check);
		ClassroomArrangeData.UseEntity use = uses.get(position);
		nameText.setText(use.getUse_name());
		// INVISIBLE rather than GONE keeps the check's space in the row.
		checkView.setVisibility(use.isIsSelect() ? View.VISIBLE : View.INVISIBLE);
		nameText.setTextColor(ContextUtils.getColor(use.isIsSelect() ? R.color.common_orange
				: R.color.common_main_text_color));
		return convertView;
	}
}
