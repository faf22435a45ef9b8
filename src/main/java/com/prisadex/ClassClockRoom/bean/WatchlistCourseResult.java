/*
 * Extends BaseEntity for code and msg and adds data, one DataEntity per followed course.
 * getIntCode turns code into a number, so "1" gives 1 and a missing or non-numeric code gives -1.
 */
package com.prisadex.ClassClockRoom.bean;

import com.prisadex.ClassClockRoom.bean.base.BaseEntity;

import java.util.List;

/**
 * The courses the user follows: code "1" is success.
 */
public class WatchlistCourseResult extends BaseEntity {

	private List<DataEntity> data;

	public List<DataEntity> getData() {
		return data;
	}

	public static class DataEntity {
		private String id;
		private String ctype;
		private String pic;
		private String course_status;
		private String course_name;
		/**
		 * Prices, counts and dates stay text, so sorting or adding them needs parsing first;
		 * comparing "9.00" with "10.00" as strings puts "10.00" first.
		 */
		private String single_price;
		private String countclasstime;
		private String start_date;
		private String end_date;

		public String getId() {
			return id;
		}

		public String getCtype() {
			return ctype;
		}

		public String getPic() {
			return pic;
		}

		public String getCourse_status() {
			return course_status;
		}

		public String getCourse_name() {
			return course_name;
		}

		public String getSingle_price() {
			return single_price;
		}

		public String getCountclasstime() {
			return countclasstime;
		}

		public String getStart_date() {
			return start_date;
		}

		public String getEnd_date() {
			return end_date;
		}
	}
}
