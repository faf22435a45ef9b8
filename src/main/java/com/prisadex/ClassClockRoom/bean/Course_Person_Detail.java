package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;

/**
 * Reply of my course's detail: code 1 is success.
 */
public class Course_Person_Detail implements Serializable {

	private int code;
	private String msg;
	private Course_Person_Detail_Data data;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public Course_Person_Detail_Data getData() {
		return data;
	}
}
