/*
 * Supplies the row holder for a list whose items are lists of ReservationOne.DataEntity, creating
 * a LeftHolder over the adapter's source on each getHolder call.
 */
package com.prisadex.ClassClockRoom.adapter;

import com.prisadex.ClassClockRoom.bean.ReservationOne;
import com.prisadex.ClassClockRoom.holder.BaseHolder;
import com.prisadex.ClassClockRoom.holder.LeftHolder;

import java.util.List;

public class LeftAdapter extends HolderAdapter<List<ReservationOne.DataEntity>> {

	@Override
	public BaseHolder<List<ReservationOne.DataEntity>> getHolder() {
		return new LeftHolder(this.source);
	}

	protected LeftAdapter() {
		super(null, null);
	}
}
