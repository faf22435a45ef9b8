/*
 * Serializable group of ClassInfoData entries under one school, with its id and distance; getSname
 * returns the school_name field.
 */
package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;
import java.util.List;

public class ClassInfo implements Serializable {
	private String sid;
	private String school_name;
	private String distance;
	private List<ClassInfoData> data;
	
	public String getSid() {
		return sid;
	}
	public String getSname() {
		return school_name;
	}
	public String getDistance() {
		return distance;
	}
	public List<ClassInfoData> getData() {
		return data;
	}
}
