/*
 * Response wrapper carrying a TeacherDetailData payload on top of BaseEntity; it has no setter, so
 * its own methods never assign the field.
 */
package com.prisadex.ClassClockRoom.bean.result;

import com.prisadex.ClassClockRoom.bean.TeacherDetailData;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;

/**
 * 老师详情的返回
 */
public class TeacherDetailBean extends BaseEntity {
	private TeacherDetailData data;

	public TeacherDetailData getData() {
		return data;
	}

}
