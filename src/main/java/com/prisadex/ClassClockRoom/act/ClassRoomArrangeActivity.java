package com.prisadex.ClassClockRoom.act;

/**
 * 教室安排，从订单详情进入：按订单号（extra "orderNum"）查询，其余同 ClassroomArrangementActivity。
 */
public class ClassRoomArrangeActivity extends ClassroomArrangementActivity {

	@Override
	protected String orderId() {
		return getIntent().getStringExtra("orderNum");
	}
}
