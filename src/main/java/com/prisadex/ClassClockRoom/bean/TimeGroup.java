/*
 * Serializable start and end time pair, both strings, so ordering them needs parsing; getters
 * only.
 */
package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;

public class TimeGroup implements Serializable {
	/** 开始时间 */
	private String start_time;
	/** 结束时间 */
	private String end_time;
	

	public String getStart_time() {
		return start_time;
	}

	public String getEnd_time() {
		return end_time;
	}
}
