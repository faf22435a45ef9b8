package com.prisadex.ClassClockRoom.bean;

/**
 * One lesson of a bought course: date, start and end time ("HMM"/"HHMM") and classroom number.
 */
public class CourseParticularsInfo {

	private String date;
	private String start_time;
	private String end_time;
	private String no;

	public String getDate() {
		return date;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getNo() {
		return no;
	}
}
