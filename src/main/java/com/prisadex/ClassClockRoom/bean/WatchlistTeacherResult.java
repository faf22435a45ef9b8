/*
 * Extends BaseEntity and lists the followed suppliers as DataEntity rows. show_teacher and sex are
 * text codes, so compare them with "1".equals(value) rather than ==, which checks identity, not
 * content.
 */
package com.prisadex.ClassClockRoom.bean;

import com.prisadex.ClassClockRoom.bean.base.BaseEntity;

import java.util.List;

/**
 * The teachers and organizations the user follows: code "1" is success.
 */
public class WatchlistTeacherResult extends BaseEntity {

	private List<DataEntity> data;

	public List<DataEntity> getData() {
		return data;
	}

	public static class DataEntity {
		private String id;
		/** "1" shows the teacher's picture, "0" the organization's mark. */
		private String show_teacher;
		private String avatar;
		/** "0" none, "1" male, "2" female. */
		private String sex;
		private String real_name;
		/**
		 * A single string here, unlike the tag list of SupplierDetailResult; it is passed on as it
		 * stands.
		 */
		private String tag;
		private String org_name;
		private String course_name;

		public String getId() {
			return id;
		}

		public String getShow_teacher() {
			return show_teacher;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getSex() {
			return sex;
		}

		public String getReal_name() {
			return real_name;
		}

		public String getTag() {
			return tag;
		}

		public String getOrg_name() {
			return org_name;
		}

		public String getCourse_name() {
			return course_name;
		}
	}
}
