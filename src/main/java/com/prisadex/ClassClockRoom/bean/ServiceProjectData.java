package com.prisadex.ClassClockRoom.bean;

/**
 * One service a store offers.
 */
public class ServiceProjectData {
	private String name;

	public String getName() {
		return name;
	}
}
