/*
 * Lists of nearby places around a store, split into hotels, restaurants and schools, each as
 * EnvironmentData; getters only.
 */
package com.prisadex.ClassClockRoom.bean;

import java.util.List;

public class EnvironmentEntity {
	private List<EnvironmentData> hotel;
	private List<EnvironmentData> restaurant;
	private List<EnvironmentData> school;

	public List<EnvironmentData> getHotel() {
		return hotel;
	}

	public List<EnvironmentData> getRestaurant() {
		return restaurant;
	}

	public List<EnvironmentData> getSchool() {
		return school;
	}
}
