package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;

/**
 * A device that can be rented with a room: stock is the number free, count the number chosen.
 */
public class RoomDevice implements Serializable {
	private String id;
	private String name;
	private String fee;
	private String unit;
	private String stock;
	private int count;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getFee() {
		return fee;
	}

	public String getUnit() {
		return unit;
	}

	public String getStock() {
		return stock;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
