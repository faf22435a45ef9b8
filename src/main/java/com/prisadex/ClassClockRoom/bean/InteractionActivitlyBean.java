package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * A page of the user's activities: code 0 is success.
 */
public class InteractionActivitlyBean {

	private int code;
	private String msg;
	private List<ActivityDetial> obj;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public List<ActivityDetial> getObj() {
		return obj;
	}
}
