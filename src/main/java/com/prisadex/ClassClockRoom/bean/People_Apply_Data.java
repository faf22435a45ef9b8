package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * The sign-ups of my course: how many enrolled, how many seats remain, and one page of the people.
 */
public class People_Apply_Data {

	private String have_enroll;
	private String remain_count;
	private List<People_Apply_Courselist> courselist;

	public String getHave_enroll() {
		return have_enroll;
	}

	public String getRemain_count() {
		return remain_count;
	}

	public List<People_Apply_Courselist> getCourselist() {
		return courselist;
	}
}
