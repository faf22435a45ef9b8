package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * Reply of the experience course list: code 0 is success, the rows are in obj.
 */
public class ExperienceClassBean {

	private int code;
	private String msg;
	private List<ExperienceDetial> obj;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public List<ExperienceDetial> getObj() {
		return obj;
	}
}
