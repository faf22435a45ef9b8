package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * The lessons of a bought course, split into not done, done and refunded.
 */
public class CourseParticularsData {

	private String course_name;
	private List<CourseParticularsInfo> nocomplete;
	private List<CourseParticularsInfo> complete;
	private List<CourseParticularsInfo> remove;

	public String getCourse_name() {
		return course_name;
	}

	public List<CourseParticularsInfo> getNocomplete() {
		return nocomplete;
	}

	public List<CourseParticularsInfo> getComplete() {
		return complete;
	}

	public List<CourseParticularsInfo> getRemove() {
		return remove;
	}
}
