package com.prisadex.ClassClockRoom.bean;

/**
 * One store with its room types. Code "1" is success.
 */
public class SingleStoreBean {
	private String code;
	private String msg;
	private Room data;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public Room getData() {
		return data;
	}
}
