package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * A page of the liked courses: code 0 is success.
 */
public class PariseCourse {

	private int code;
	private String msg;
	private List<ParCourseDetial> obj;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public List<ParCourseDetial> getObj() {
		return obj;
	}
}
