/*
 * Holds one nearby place: name, address, phone, price, distance and a URL, all strings with
 * getters only, so distance and price need parsing before any arithmetic.
 */
package com.prisadex.ClassClockRoom.bean;

/**
 * A place near a store: restaurant, hotel or school.
 */
public class EnvironmentData {
	private String name;
	private String address;
	private String tel;
	private String price;
	private String distance;
	private String url;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getTel() {
		return tel;
	}

	public String getPrice() {
		return price;
	}

	public String getDistance() {
		return distance;
	}

	public String getUrl() {
		return url;
	}
}
