/*
 * Groups TimeGroup start–end pairs under one date string.
 */
package com.prisadex.ClassClockRoom.bean;

import java.util.List;

public class RoomIn {
	/**日期 */
	private String date;
	private List<TimeGroup> timeGroup;
	
	public String getDate() {
		return date;
	}
	public List<TimeGroup> getTimeGroup() {
		return timeGroup;
	}
}
