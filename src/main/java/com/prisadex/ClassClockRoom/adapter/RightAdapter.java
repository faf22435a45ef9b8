/*
 * Supplies the row holder for a list of ReservationOne.DataEntity items, creating a RightHolder
 * over the adapter's source on each getHolder call.
 */
package com.prisadex.ClassClockRoom.adapter;

import com.prisadex.ClassClockRoom.bean.ReservationOne;
import com.prisadex.ClassClockRoom.holder.BaseHolder;
import com.prisadex.ClassClockRoom.holder.RightHolder;

public class RightAdapter extends HolderAdapter<ReservationOne.DataEntity> {

	@Override
	public BaseHolder<ReservationOne.DataEntity> getHolder() {
		return new RightHolder(this.source);
	}

	protected RightAdapter() {
		super(null, null);
	}
}
