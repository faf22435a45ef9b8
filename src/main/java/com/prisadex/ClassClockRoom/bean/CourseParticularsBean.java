/*
 * Read-only holder of a course response: status code, message and course data, exposed only
 * through getters.
 */
package com.prisadex.ClassClockRoom.bean;

public class CourseParticularsBean {
	private String code;//状态码
	private String msg;//提示信息
	private CourseParticularsData data;//课程数据信息
	
	public String getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public CourseParticularsData getData() {
		return data;
	}
	
}
