package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;

/**
 * One booked room of my course: the time text and the room number.
 */
public class Course_Person_Detail_RoomInfo implements Serializable {

	private String time;
	private String room_no;

	public String getTime() {
		return time;
	}

	public String getRoom_no() {
		return room_no;
	}
}
