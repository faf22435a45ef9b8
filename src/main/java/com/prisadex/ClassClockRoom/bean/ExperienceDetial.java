/*
 * Mutable holder for one experience course: its id, name, picture, start time and type, plus
 * school, teacher, single price, supplier and extra text fields. The id and type are ints that
 * read as 0 when never set; every other field is a string that stays null until set. Each field
 * has a plain getter and setter.
 */
package com.prisadex.ClassClockRoom.bean;

public class ExperienceDetial {

	private String avatar;
	/**
	 * An unset id reads as 0, which cannot be told apart from a real id of 0.
	 */
	private int cid;
	private String cname;
	private String coursePic;
	private String cstartTime;
	private int ctype;
	private String schoolname;
	/**
	 * Price as text; adding a currency sign or other formatting is left to whatever shows it.
	 */
	private String single_price;
	private String teachername;
	
	/**
	 * Unlike cid, this id is a string.
	 */
	private String  supplierId;
	private String  course_str;
	/**
	 * A count kept as a string; parse it before comparing it with numbers.
	 */
	private String  courseInSchoolCount;
	
	public String getCourseInSchoolCount() {
		return courseInSchoolCount;
	}
	public void setCourseInSchoolCount(String courseInSchoolCount) {
		this.courseInSchoolCount = courseInSchoolCount;
	}
	public String getCourse_str() {
		return course_str;
	}
	public void setCourse_str(String course_str) {
		this.course_str = course_str;
	}
	public String getSupplierId() {
		return supplierId;
	}
	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public int getCid() {
		return cid;
	}
	public void setCid(int cid) {
		this.cid = cid;
	}
	public String getCname() {
		return cname;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	public String getCoursePic() {
		return coursePic;
	}
	public void setCoursePic(String coursePic) {
		this.coursePic = coursePic;
	}
	public String getCstartTime() {
		return cstartTime;
	}
	public void setCstartTime(String cstartTime) {
		this.cstartTime = cstartTime;
	}
	public int getCtype() {
		return ctype;
	}
	public void setCtype(int ctype) {
		this.ctype = ctype;
	}
	public String getSchoolname() {
		return schoolname;
	}
	public void setSchoolname(String schoolname) {
		this.schoolname = schoolname;
	}
	public String getSingle_price() {
		return single_price;
	}
	public void setSingle_price(String single_price) {
		this.single_price = single_price;
	}
	public String getTeachername() {
		return teachername;
	}
	public void setTeachername(String teachername) {
		this.teachername = teachername;
	}

}
