/*
 * Store detail response: an int status code, a message, and the StoreDetailData payload in obj.
 */
package com.prisadex.ClassClockRoom.bean;

public class StoreDetailBean {
	private int code;
	private String msg;
	private StoreDetailData obj;
	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public StoreDetailData getObj() {
		return obj;
	}
}
