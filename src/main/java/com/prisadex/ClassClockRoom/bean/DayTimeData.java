package com.prisadex.ClassClockRoom.bean;

/**
 * One booked day of a short booking: its title ("第 N 天"-style, a label and a number), its time
 * range, and flag = not enough rooms on that day.
 */
public class DayTimeData {
	private String date;
	private String dayTitle;
	private String time;
	private boolean flag;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDayTitle() {
		return dayTitle;
	}

	public void setDayTitle(String dayTitle) {
		this.dayTitle = dayTitle;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
