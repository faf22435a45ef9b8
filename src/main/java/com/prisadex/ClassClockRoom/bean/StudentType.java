package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;

/**
 * A kind of student a room is booked for; is_default "1" marks the default one.
 */
public class StudentType implements Serializable {
	private String id;
	private String type_name;
	private String type_desc;
	private String is_default;

	public String getId() {
		return id;
	}

	public String getType_name() {
		return type_name;
	}

	public String getType_desc() {
		return type_desc;
	}

	public String getIs_default() {
		return is_default;
	}

	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}
}
