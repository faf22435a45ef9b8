package com.prisadex.ClassClockRoom.bean;

/**
 * Reply of the sign-up list of my course: code 1 is success.
 */
public class Course_Person_People_Apply {

	private int code;
	private String msg;
	private People_Apply_Data data;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public People_Apply_Data getData() {
		return data;
	}
}
