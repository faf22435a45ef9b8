package com.prisadex.ClassClockRoom.bean.result;

import com.prisadex.ClassClockRoom.bean.CourseDetailData;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;

/**
 * Reply of the course detail request: code "1" is success, the course is in data.
 */
public class CourseDetail extends BaseEntity {

	private CourseDetailData data;

	public CourseDetailData getData() {
		return data;
	}
}
