package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.adapter.holder.CommonViewHolder;
import com.prisadex.ClassClockRoom.bean.SchoolLeft;
import com.prisadex.ClassClockRoom.util.ContextUtils;

import java.util.List;

/**
 * District choices of the store filter. The chosen one gets orange text on the school background;
 * the others blue text with a border.
 */
public class MoreStoreFiltrateAdapter extends CommonBaseAdapter<SchoolLeft> {

	public MoreStoreFiltrateAdapter(Context context, List<SchoolLeft> districts, int layoutId) {
		super(context, districts, layoutId);
	}

	@Override
	protected void convert(CommonViewHolder holder, SchoolLeft district) {
		TextView name = holder.getView(R.id.name);
		name.setText(district.getDist_name());
		if (district.isFlag()) {
			name.setTextColor(ContextUtils.getColor(R.color.orange_normal_color));
			name.setBackgroundResource(R.drawable.school_backgroup);
		} else {
			name.setTextColor(ContextUtils.getColor(R.color.custom_blue));
			name.setBackgroundResource(R.drawable.border);
		}
	}
}
