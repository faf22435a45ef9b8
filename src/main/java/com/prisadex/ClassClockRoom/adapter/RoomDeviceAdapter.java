/*
 * Supplies ReservationThree.Desc rows to the generic list adapter and builds each holder as a
 * ReservationDescHolder that gets this adapter's context and display mode.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Context;

import com.prisadex.ClassClockRoom.adapter.holder.BindableHolder;
import com.prisadex.ClassClockRoom.adapter.holder.ReservationDescHolder;
import com.prisadex.ClassClockRoom.bean.ReservationThree;

import java.util.List;

public class RoomDeviceAdapter extends GenericListAdapter<ReservationThree.Desc> {
	
	private int mode;
	private Context context2;

	protected RoomDeviceAdapter(Context context, List<ReservationThree.Desc> items, int mode) {
		super(context, items);
		this.context2 = context;
		this.mode = mode;
	}

	@Override
	public BindableHolder<ReservationThree.Desc> createHolder() {
			// Each call makes a new holder, and all of them share the mode that was fixed at
			// construction.
			BindableHolder<ReservationThree.Desc> temp = new ReservationDescHolder(context2, mode);
			return temp;
		}

}
