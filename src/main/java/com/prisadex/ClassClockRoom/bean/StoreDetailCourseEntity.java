/*
 * One course listed in a store's detail, with an int id plus type, name, picture, description,
 * teacher, school name and single price as strings; getters only.
 */
package com.prisadex.ClassClockRoom.bean;

public class StoreDetailCourseEntity {
	private int id;
	private String ctype;
	private String name;
	private String pic;
	private String desc;
	private String teacherName;
	private String  school_name;
	/**
	 * Price kept as text, like the other price fields in these beans.
	 */
	private String single_price;

	
	public String getCtype() {
		return ctype;
	}

	public String getPic() {
		return pic;
	}

	public String getDesc() {
		return desc;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSchool_name() {
		return school_name;
	}

	public String getSingle_price() {
		return single_price;
	}

	public String getTeacherName() {
		return teacherName;
	}
}
