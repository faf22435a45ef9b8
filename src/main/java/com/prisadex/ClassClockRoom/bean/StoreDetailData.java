/*
 * Full detail of one store: opening times, address, description, map and picture addresses, phone,
 * tags, two coordinate pairs, and booking and confirm flags. Nested data covers environment,
 * services, sharing and traffic, plus lists of courses and classrooms. Only the phone has a
 * setter; everything else is read-only here and stays null until filled from outside.
 */
package com.prisadex.ClassClockRoom.bean;

import java.util.List;

public class StoreDetailData {
	private String end;
	private String start;
	private String address;
	private String detail;
	private String mapURL;
	private String name;
	private String schoolPicURL;
	private String tel;
	private String tags;
	private EnvironmentEntity environment;
	private ServiceProjectEntity serviceProject;

	private StoreShareBean share;
	private TrafficlineEntity trafficline;
	private String can_schedule;
	/**
	 * Two coordinate pairs are kept as strings; use getLng_g with getLat_g and getLng with getLat,
	 * never one from each.
	 */
	private String lng_g;
	private String lng;
	private String lat_g;
	private String lat;
	private String confirm_type;
	private String instruction;
	public String getInstruction() {
		return instruction;
	}
	/**
	 * Declared after getInstruction, which changes nothing; stays null if never filled.
	 */
	private List<StoreDetailCourseEntity> course;
	
	private List<StoreDetailClassRoom> classRoom;
	
	
	
	public String getConfirm_type() {
		return confirm_type;
	}
	public String getLat() {
		return lat;
	}
	public String getLat_g() {
		return lat_g;
	}
	public String getLng() {
		return lng;
	}
	public String getLng_g() {
		return lng_g;
	}
	public String getCan_schedule() {
		return can_schedule;
	}
	public StoreShareBean getShare() {
		return share;
	}
	public String getTags() {
		return tags;
	}
	public String getEnd() {
		return end;
	}
	public String getStart() {
		return start;
	}
	public String getAddress() {
		return address;
	}
	public String getDetail() {
		return detail;
	}
	public String getMapURL() {
		return mapURL;
	}
	public String getName() {
		return name;
	}
	public String getSchoolPicURL() {
		return schoolPicURL;
	}
	public String getTel() {
		return tel;
	}
	/**
	 * The only setter in this class, so the phone is the one field that can be changed after the
	 * object is built.
	 */
	public void setTel(String tel) {
		this.tel = tel;
	}
	public ServiceProjectEntity getServiceProject() {
		return serviceProject;
	}
	public EnvironmentEntity getEnvironment() {
		return environment;
	}
	public TrafficlineEntity getTrafficline() {
		return trafficline;
	}
	public List<StoreDetailCourseEntity> getCourse() {
		return course;
	}
	
	public List<StoreDetailClassRoom> getClassRoom() {
		return classRoom;
	}
	
}
