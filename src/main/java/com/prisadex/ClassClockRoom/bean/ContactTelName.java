package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;

/**
 * The contact saved for enrolments: id, name and mobile.
 */
public class ContactTelName implements Serializable {

	private String id;
	private String name;
	private String mobile;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}
}
