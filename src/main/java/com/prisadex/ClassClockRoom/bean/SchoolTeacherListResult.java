package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * Reply of the organisation's teaching teachers: code "1" is success, the teachers are in
 * data.list.
 */
public class SchoolTeacherListResult {

	private String code;
	private String msg;
	private SchoolTeacherBean data;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public SchoolTeacherBean getData() {
		return data;
	}

	public static class SchoolTeacherBean {
		private List<ListEntity> list;

		public List<ListEntity> getList() {
			return list;
		}

		/** One teacher; check marks the one chosen. */
		public static class ListEntity {
			private String uid;
			private String real_name;
			private String avatar;
			private boolean check;

			public String getUid() {
				return uid;
			}

			public String getReal_name() {
				return real_name;
			}

			public String getAvatar() {
				return avatar;
			}

			public boolean isCheck() {
				return check;
			}

			public void setCheck(boolean check) {
				this.check = check;
			}
		}
	}
}
