/*
 * The WiFi store list: a text code and message, and one DataEntity per store. It does not extend
 * BaseEntity, so getIntCode is not available and code has to be compared as text, e.g.
 * "1".equals(getCode()).
 */
package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * Stores whose WiFi members can use. Code "1" is success.
 */
public class WifiStoreResult {
	private String code;
	private String msg;
	private List<DataEntity> data;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public List<DataEntity> getData() {
		return data;
	}

	public static class DataEntity {
		private String sid;
		private String name;
		private String address;

		public String getSid() {
			return sid;
		}

		public String getName() {
			return name;
		}

		public String getAddress() {
			return address;
		}
	}
}
