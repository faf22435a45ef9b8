/*
 * Splits service items into charged and free lists, both of ServiceProjectData.
 */
package com.prisadex.ClassClockRoom.bean;

import java.util.List;

public class ServiceProjectEntity {
	private List<ServiceProjectData> charge;
	private List<ServiceProjectData> free;
	public List<ServiceProjectData> getCharge() {
		return charge;
	}
	public List<ServiceProjectData> getFree() {
		return free;
	}
}
