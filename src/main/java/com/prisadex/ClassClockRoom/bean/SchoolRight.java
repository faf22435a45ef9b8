package com.prisadex.ClassClockRoom.bean;

/**
 * A school of a district.
 */
public class SchoolRight {
	private String sid;
	private String school_name;

	public String getSid() {
		return sid;
	}

	public String getSchool_name() {
		return school_name;
	}
}
