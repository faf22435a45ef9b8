package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * The uses of a room type, as a flat list: each entry names its use and its group.
 */
public class ReservationOne {
	private String code;
	private List<DataEntity> data;

	public String getCode() {
		return code;
	}

	public List<DataEntity> getData() {
		return data;
	}

	public static class DataEntity {
		private String use_id;
		private String use_name;
		private String puse_name;

		public String getUse_id() {
			return use_id;
		}

		public String getUse_name() {
			return use_name;
		}

		public String getPuse_name() {
			return puse_name;
		}
	}
}
