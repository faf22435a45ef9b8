/*
 * Holds a store-list reply: status code, message, and store entries with id, name and address.
 */
package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The stores a top-up can be made for. Code "1" is success.
 */
public class ChooseStoreBean {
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

	/**
	 * Only this entry type is Serializable, so a single store can be serialized apart from the
	 * reply.
	 */
	public static class DataEntity implements Serializable {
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
