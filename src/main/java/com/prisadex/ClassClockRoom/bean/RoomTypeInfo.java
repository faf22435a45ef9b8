package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;

/**
 * A type of classroom a store rents out, with its prices ("120.00") and area ("-1" when unknown).
 */
public class RoomTypeInfo implements Serializable {
	private String id;
	private String desc;
	private String desc_app;
	private String price_weekday;
	private String price_weekend;
	private String area;
	private String pic_small;

	public String getId() {
		return id;
	}

	public String getDesc() {
		return desc;
	}

	public String getDesc_app() {
		return desc_app;
	}

	public String getPrice_weekday() {
		return price_weekday;
	}

	public String getPrice_weekend() {
		return price_weekend;
	}

	public String getArea() {
		return area;
	}

	public String getPic_small() {
		return pic_small;
	}
}
