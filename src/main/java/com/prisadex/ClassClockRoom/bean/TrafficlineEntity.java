/*
 * Directions text for reaching a place by bus, parking, subway and taxi, each a string with only a
 * getter.
 */
package com.prisadex.ClassClockRoom.bean;

public class TrafficlineEntity {
	private String bus;
	private String park;
	private String subway;
	private String taxi;
	public String getBus() {
		return bus;
	}
	public String getPark() {
		return park;
	}
	public String getSubway() {
		return subway;
	}
	public String getTaxi() {
		return taxi;
	}
	
}
