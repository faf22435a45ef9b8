/*
 * Starts the room type detail screen for one room type of the store the adapter holds. The store's
 * id, name, opening times, school type and instruction go in as intent extras, along with the
 * type's id and description.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.content.Intent;
import android.view.View;

import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.act.IndexDetailActivity;
import com.prisadex.ClassClockRoom.bean.RoomTypeInfo;
import com.prisadex.ClassClockRoom.util.ContextUtils;

/**
 * "预约" on a room type opens that type's detail, from where it is booked.
 */
class SingleStoreBookClickListener implements View.OnClickListener {
	final SingleStoreAdapter adapter;
	final RoomTypeInfo type;

	SingleStoreBookClickListener(SingleStoreAdapter adapter, RoomTypeInfo type) {
		this.adapter = adapter;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		// The intent is built on the application context but started from the current activity, so
		// it needs no new-task flag.
		Intent intent = new Intent(ContextUtils.getAppContext(), IndexDetailActivity.class);
		// Store values are read from adapter.room at tap time, not when the listener was made, so
		// whatever room the adapter holds then is the one sent.
		intent.putExtra("sid", adapter.room.getId());
		intent.putExtra("sname", adapter.room.getName());
		intent.putExtra("type_id", type.getId());
		intent.putExtra("type_desc", type.getDesc());
		intent.putExtra("room_start_time", adapter.room.getStart_time());
		intent.putExtra("room_end_time", adapter.room.getEnd_time());
		intent.putExtra("school_type", adapter.room.getSchool_type());
		intent.putExtra("instruction", adapter.room.getInstruction());
		BaseApplication.getCurrentActivity().startActivity(intent);
	}
}
