package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;

/**
 * A device booked with an order: num is the number of units.
 */
public class DeviceEntity implements Serializable {
	private String id;
	private String name;
	private String num;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/** The name as the order detail rows read it. */
	public String getDevice_name() {
		return name;
	}

	public String getNum() {
		return num;
	}
}
