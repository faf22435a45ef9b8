package com.prisadex.ClassClockRoom.bean;

/**
 * A school choice of a filter; flag marks the chosen one.
 */
public class SchoolInfo {
	private String id;
	private String name;
	private boolean flag;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
