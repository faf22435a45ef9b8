/*
 * Holds the row of one use: BaseHolder's constructor inflates it and keeps its name view, and
 * refresh writes the entry's use name.
 */
package com.prisadex.ClassClockRoom.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.ReservationOne;

/**
 * One use: shows its name.
 */
public class RightHolder extends BaseHolder<ReservationOne.DataEntity> {

	/**
	 * Assigned in createView during super(), so an initializer here would later clear it.
	 */
	private TextView nameText;

	public RightHolder(Context context) {
		super(context);
	}

	@Override
	protected View createView(Context context) {
		View view = View.inflate(context, R.layout.item_use_name, null);
		nameText = (TextView) view.findViewById(R.id.use_name_text);
		return view;
	}

	@Override
	protected void refresh(ReservationOne.DataEntity data) {
		// Unlike LeftHolder, the entry must not be null here.
		nameText.setText(data.getUse_name());
	}
}
