/*
 * Carries the editable state of a course: its store and address, date and time ranges, repeat
 * rule, the school start and end times, name, single price, remaining and total counts, teacher,
 * description and pictures. Every field has both a getter and a setter, so one instance can be
 * filled from a loaded course, changed field by field, and handed on. Because it is Serializable,
 * it can be passed whole between screens.
 */
package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the course editing screen starts from: the course's store, dates, times, counts, teacher and pictures.
 */
public class Course_Edit_Info implements Serializable {

	private String sid;
	private String address;
	private String start_date;
	private String end_date;
	private String start_time;
	private String end_time;
	/**
	 * repeat is a free string; nothing here checks its form or whether it fits the start and end
	 * dates.
	 */
	private String repeat;
	private String school_start_time;
	private String school_end_time;
	private String name;
	/**
	 * Prices and counts are stored as strings, so setters accept any text, and nothing here checks
	 * that remain_count stays at or below total_count.
	 */
	private String single_price;
	private String remain_count;
	private String total_count;
	private String teacher_name;
	private String teacher_uid;
	private String desc;
	/**
	 * setMien_pics keeps the caller's list by reference, so later changes to that list show
	 * through getMien_pics.
	 */
	private List<String> mien_pics;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getRepeat() {
		return repeat;
	}

	public void setRepeat(String repeat) {
		this.repeat = repeat;
	}

	public String getSchool_start_time() {
		return school_start_time;
	}

	public void setSchool_start_time(String school_start_time) {
		this.school_start_time = school_start_time;
	}

	public String getSchool_end_time() {
		return school_end_time;
	}

	public void setSchool_end_time(String school_end_time) {
		this.school_end_time = school_end_time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSingle_price() {
		return single_price;
	}

	public void setSingle_price(String single_price) {
		this.single_price = single_price;
	}

	public String getRemain_count() {
		return remain_count;
	}

	public void setRemain_count(String remain_count) {
		this.remain_count = remain_count;
	}

	public String getTotal_count() {
		return total_count;
	}

	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}

	public String getTeacher_uid() {
		return teacher_uid;
	}

	public void setTeacher_uid(String teacher_uid) {
		this.teacher_uid = teacher_uid;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public List<String> getMien_pics() {
		return mien_pics;
	}

	public void setMien_pics(List<String> mien_pics) {
		this.mien_pics = mien_pics;
	}
}
