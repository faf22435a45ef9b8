package com.prisadex.ClassClockRoom.bean;

/**
 * A liked teacher: supplierType 1 a person, 2 an organization; sex 0 none, 1 male, 2 female.
 */
public class ParTeacherDetial {

	private int supplierType;
	private int sex;
	private String avatar;
	private String supplierName;
	private String supplierTag;
	private String teacher_id;

	public int getSupplierType() {
		return supplierType;
	}

	public int getSex() {
		return sex;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public String getSupplierTag() {
		return supplierTag;
	}

	public String getTeacher_id() {
		return teacher_id;
	}
}
