/*
 * One entry of a teacher list, read-only and Serializable so a whole card can be written out in
 * one piece. It carries name rather than real_name, a course_info text and sex as a plain string
 * code.
 */
package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;

/**
 * A teacher card: who, which organization, which courses.
 */
public class TeacherInfoBean implements Serializable {
	private String id;
	private String name;
	private String avatar;
	private String tags;
	private String org_name;
	private String course_info;
	private String sex;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getTags() {
		return tags;
	}

	public String getOrg_name() {
		return org_name;
	}

	public String getCourse_info() {
		return course_info;
	}

	public String getSex() {
		return sex;
	}
}
