package com.prisadex.ClassClockRoom.bean.result;

import com.prisadex.ClassClockRoom.bean.base.BaseEntity;

/**
 * Reply of a course enrolment: code "1" is success, with the order and trade it made.
 */
public class CourseApplyReslut extends BaseEntity {

	private Integer order1_id;
	private String trade_id;

	public Integer getOrder1_id() {
		return order1_id;
	}

	public String getTrade_id() {
		return trade_id;
	}
}
