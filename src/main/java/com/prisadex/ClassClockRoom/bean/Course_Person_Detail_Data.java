/*
 * Describes one published course in depth: counts, price and description at the top level. It also
 * has nested parts for the schedule with its booked rooms, the teacher, the school with its start
 * and end times, and the course's own date and time rules. Every type here, nested ones included,
 * is Serializable and has getters only.
 */
package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One of my published courses: counts, price, its schedule, teacher, store and pictures, and the
 * avatars of the people signed up.
 */
public class Course_Person_Detail_Data implements Serializable {

	private String id;
	private String name;
	private String update_time;
	private String remain_count;
	private String total_count;
	private String have_enroll;
	private String single_price;
	private String desc;
	private Schedule schedule;
	private Teacher teacher;
	private School school;
	/**
	 * This field's type is the nested CourseInfo below, not the package's top-level CourseInfo,
	 * because the nested class shadows it inside this file.
	 */
	private CourseInfo course_info;
	private List<String> pics;
	private List<String> avatar;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public String getRemain_count() {
		return remain_count;
	}

	public String getTotal_count() {
		return total_count;
	}

	public String getHave_enroll() {
		return have_enroll;
	}

	public String getSingle_price() {
		return single_price;
	}

	public String getDesc() {
		return desc;
	}

	public Schedule getSchedule() {
		return schedule;
	}

	public Teacher getTeacher() {
		return teacher;
	}

	public School getSchool() {
		return school;
	}

	public CourseInfo getCourse_info() {
		return course_info;
	}

	public List<String> getPics() {
		return pics;
	}

	public List<String> getAvatar() {
		return avatar;
	}

	/**
	 * Schedule groups the date range text, total course hours, a type description and the per-room
	 * rows of Course_Person_Detail_RoomInfo.
	 */
	public static class Schedule implements Serializable {
		private String date_section;
		private String all_course_hour;
		private String type_desc;
		private List<Course_Person_Detail_RoomInfo> room_info;

		public String getDate_section() {
			return date_section;
		}

		public String getAll_course_hour() {
			return all_course_hour;
		}

		public String getType_desc() {
			return type_desc;
		}

		public List<Course_Person_Detail_RoomInfo> getRoom_info() {
			return room_info;
		}
	}

	/**
	 * Teacher holds the id, real name and mobile plus show_teacher and org_auth, all as strings
	 * with getters only.
	 */
	public static class Teacher implements Serializable {
		private String id;
		private String real_name;
		private String mobile;
		private String show_teacher;
		private String org_auth;

		public String getId() {
			return id;
		}

		public String getReal_name() {
			return real_name;
		}

		public String getMobile() {
			return mobile;
		}

		public String getShow_teacher() {
			return show_teacher;
		}

		public String getOrg_auth() {
			return org_auth;
		}
	}

	/**
	 * School keeps its own start and end times as strings, separate from the course's start and
	 * end times in the nested CourseInfo.
	 */
	public static class School implements Serializable {
		private String id;
		private String name;
		private String school_start_time;
		private String school_end_time;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getSchool_start_time() {
			return school_start_time;
		}

		public String getSchool_end_time() {
			return school_end_time;
		}
	}

	/**
	 * The nested CourseInfo holds the course's date range, daily time range and repeat rule; the
	 * same five values appear as settable fields in Course_Edit_Info.
	 */
	public static class CourseInfo implements Serializable {
		private String start_date;
		private String end_date;
		private String start_time;
		private String end_time;
		private String repeat;

		public String getStart_date() {
			return start_date;
		}

		public String getEnd_date() {
			return end_date;
		}

		public String getStart_time() {
			return start_time;
		}

		public String getEnd_time() {
			return end_time;
		}

		public String getRepeat() {
			return repeat;
		}
	}
}
