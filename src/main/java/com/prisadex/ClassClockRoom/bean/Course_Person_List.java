package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * Reply of the list of courses I published: code 1 is success, one page of courses in data.
 * status: 1 enrolling, 2 pending review, 3 invalid, 4 complete, 5 enrolment closed.
 */
public class Course_Person_List {

	private int code;
	private String msg;
	private List<Item> data;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public List<Item> getData() {
		return data;
	}

	public static class Item {
		private String id;
		private String name;
		private String status;
		private String pic;
		private String school_name;
		private String date_section;
		private String single_price;
		private String have_enroll;
		private String total_count;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getPic() {
			return pic;
		}

		public String getSchool_name() {
			return school_name;
		}

		public String getDate_section() {
			return date_section;
		}

		public String getSingle_price() {
			return single_price;
		}

		public String getHave_enroll() {
			return have_enroll;
		}

		public String getTotal_count() {
			return total_count;
		}
	}
}
