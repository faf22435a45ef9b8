package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * A page of the liked teachers: code 0 is success.
 */
public class PariseTeacher {

	private int code;
	private String msg;
	private List<ParTeacherDetial> obj;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public List<ParTeacherDetial> getObj() {
		return obj;
	}
}
