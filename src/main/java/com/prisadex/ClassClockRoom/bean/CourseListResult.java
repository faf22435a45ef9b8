package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * Reply of the all-courses list: code "1" is success; data holds one page of courses and the
 * districts with their schools to filter by (the first one stands for all).
 */
public class CourseListResult {

	private String code;
	private String msg;
	private Data data;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public Data getData() {
		return data;
	}

	public static class Data {
		private List<Course> list;
		private List<SchoolLeft> district;

		public List<Course> getList() {
			return list;
		}

		public List<SchoolLeft> getDistrict() {
			return district;
		}
	}

	/** One course row: distance in metres, price in yuan, start date "yyyy-MM-dd". */
	public static class Course {
		private String id;
		private String name;
		private String ctype;
		private String pic;
		private String school_name;
		private String course_str;
		private String total_price;
		private String start_date;
		private String have_enroll;
		private String total_count;
		private double distance;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getCtype() {
			return ctype;
		}

		public String getPic() {
			return pic;
		}

		public String getSchool_name() {
			return school_name;
		}

		public String getCourse_str() {
			return course_str;
		}

		public String getTotal_price() {
			return total_price;
		}

		public String getStart_date() {
			return start_date;
		}

		public String getHave_enroll() {
			return have_enroll;
		}

		public String getTotal_count() {
			return total_count;
		}

		public double getDistance() {
			return distance;
		}
	}
}
