/*
 * Opens the picture page of one room type, but only when the current activity is a
 * SingleStoreActivity; on any other activity the tap does nothing.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.app.Activity;
import android.view.View;

import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.SingleStoreActivity;
import com.prisadex.ClassClockRoom.bean.RoomTypeInfo;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.net.ApiUrls;

/**
 * A room type's picture opens the picture page of that type.
 */
class SingleStoreImageClickListener implements View.OnClickListener {
	final SingleStoreAdapter adapter;
	final RoomTypeInfo type;

	SingleStoreImageClickListener(SingleStoreAdapter adapter, RoomTypeInfo type) {
		this.adapter = adapter;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		Activity activity = BaseApplication.getCurrentActivity();
		if (activity instanceof SingleStoreActivity) {
			// sid, typeid and a fixed piclist flag are appended straight onto ApiUrls.baseUrl with
			// no separator. For example, sid 5 with type 3 gives baseUrl +
			// "sid=5&typeid=3&piclist=piclist".
			String url = ApiUrls.baseUrl + "sid=" + adapter.room.getId() + "&typeid=" + type.getId() + "&piclist=piclist";
			String title = adapter.room.getName() + ContextUtils.getString(R.string.teacher_detail_bigpic_empty);
			((SingleStoreActivity) activity).openPage(url, title, 12, "");
		}
	}
}
