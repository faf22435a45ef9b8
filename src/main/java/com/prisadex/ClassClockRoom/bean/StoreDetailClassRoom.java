/*
 * Serializable summary of one classroom: int id, description, capacity, weekday and weekend
 * prices, and a small picture address.
 */
package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;

public class StoreDetailClassRoom implements Serializable{
	private int id;
	private String desc;
	/**
	 * Capacity as a string, so compare it only after parsing.
	 */
	private String max_member;
	private String price_weekday;
	private String price_weekend;
	private String pic_small;
	public int getId() {
		return id;
	}
	public String getDesc() {
		return desc;
	}
	public String getMax_member() {
		return max_member;
	}
	public String getPrice_weekday() {
		return price_weekday;
	}
	public String getPrice_weekend() {
		return price_weekend;
	}
	public String getPic_small() {
		return pic_small;
	}
}
