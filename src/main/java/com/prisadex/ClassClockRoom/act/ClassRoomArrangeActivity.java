package com.prisadex.ClassClockRoom.act;

/**
 * Classroom arrangement opened from the order detail: looked up by the order number (extra
 * "orderNum"), otherwise the same as ClassroomArrangementActivity.
 */
public class ClassRoomArrangeActivity extends ClassroomArrangementActivity {

	@Override
	protected String orderId() {
		return getIntent().getStringExtra("orderNum");
	}
}
