/*
 * Holds the row of a group of uses in the use list. BaseHolder's constructor calls createView,
 * which inflates the group layout and keeps its title view. Each later setData hands the group's
 * list to refresh.
 */
package com.prisadex.ClassClockRoom.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.ReservationOne;

import java.util.List;

/**
 * A group of uses: shows the group's name (that of its first use).
 */
public class LeftHolder extends BaseHolder<List<ReservationOne.DataEntity>> {

	/**
	 * Assigned in createView while super() is still running, so it must get no initializer; one
	 * would run afterwards and reset it to null.
	 */
	private TextView titleText;

	public LeftHolder(Context context) {
		super(context);
	}

	@Override
	protected View createView(Context context) {
		View view = View.inflate(context, R.layout.item_use_group, null);
		titleText = (TextView) view.findViewById(R.id.use_group_title);
		return view;
	}

	@Override
	protected void refresh(List<ReservationOne.DataEntity> data) {
		// A null or empty group shows an empty title instead of failing on get(0).
		titleText.setText(data == null || data.isEmpty() ? "" : data.get(0).getPuse_name());
	}
}
