package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;

/**
 * One class (session) of a trial course at a store; choose marks the one the user picked.
 */
public class ClassInfoData implements Serializable {

	private String id;
	private String start_time;
	private String school_name;
	private String total_price;
	private String finish_enroll;
	private boolean choose;

	public String getId() {
		return id;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getSchool_name() {
		return school_name;
	}

	public String getTotal_price() {
		return total_price;
	}

	public String getFinish_enroll() {
		return finish_enroll;
	}

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}
}
