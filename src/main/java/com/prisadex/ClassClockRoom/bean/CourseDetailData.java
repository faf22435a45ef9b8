/*
 * Carries what the course detail screens show for one course: identity and type, class sessions,
 * prices and counts, the contact, pictures, related items, the school and address, the sp_ id,
 * name, sex and type, and enrolment flags. Because it is Serializable, the whole object can be
 * passed on in one piece.
 */
package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A course as the detail screens show it; handed whole to the enrolment screen.
 */
public class CourseDetailData implements Serializable {

	private String id;
	private String name;
	private String ctype;
	/**
	 * class_info is a list of ClassInfo objects while class_info_low is a single string; both have
	 * getters only.
	 */
	private List<ClassInfo> class_info;
	private String class_info_low;
	private String course_str;
	private String total_price;
	private String total_count;
	private String have_enroll_false;
	/**
	 * contact is a ContactTelName, which is also Serializable, so it is carried along when this
	 * object is serialized.
	 */
	private ContactTelName contact;
	private List<String> pics;
	private List<RelationData> relation;
	private String school_name;
	private String address;
	private String desc;
	private String sid;
	private String sp_id;
	private String sp_name;
	private String sp_sex;
	private String sp_type;
	private String log;
	private String one_desc;
	private String can_enroll;
	private String finish_enroll;
	private String is_interest;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCtype() {
		return ctype;
	}

	public List<ClassInfo> getClass_info() {
		return class_info;
	}

	public String getClass_info_low() {
		return class_info_low;
	}

	public String getCourse_str() {
		return course_str;
	}

	public String getTotal_price() {
		return total_price;
	}

	public String getTotal_count() {
		return total_count;
	}

	public String getHave_enroll_false() {
		return have_enroll_false;
	}

	public ContactTelName getContact() {
		return contact;
	}

	public List<String> getPics() {
		return pics;
	}

	public List<RelationData> getRelation() {
		return relation;
	}

	public String getSchool_name() {
		return school_name;
	}

	public String getAddress() {
		return address;
	}

	public String getDesc() {
		return desc;
	}

	public String getSid() {
		return sid;
	}

	public String getSp_id() {
		return sp_id;
	}

	public String getSp_name() {
		return sp_name;
	}

	public String getSp_sex() {
		return sp_sex;
	}

	public String getSp_type() {
		return sp_type;
	}

	public String getLog() {
		return log;
	}

	public String getOne_desc() {
		return one_desc;
	}

	public String getCan_enroll() {
		return can_enroll;
	}

	public String getFinish_enroll() {
		return finish_enroll;
	}

	public String getIs_interest() {
		return is_interest;
	}

	/**
	 * This is the only setter here, so the interest flag can change in place while every other
	 * field stays as filled.
	 */
	public void setIs_interest(String is_interest) {
		this.is_interest = is_interest;
	}
}
