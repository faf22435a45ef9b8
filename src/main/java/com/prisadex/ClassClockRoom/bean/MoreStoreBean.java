package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * A page of stores (data), or the districts they can be filtered by (district). Code "1" is
 * success.
 */
public class MoreStoreBean {
	private String code;
	private String msg;
	private List<Room> data;
	private List<SchoolLeft> district;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public List<Room> getData() {
		return data;
	}

	public List<SchoolLeft> getDistrict() {
		return district;
	}
}
