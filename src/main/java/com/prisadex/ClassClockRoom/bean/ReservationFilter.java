/*
 * Keeps the 40050 reply read-only: code and msg as text, and data.arr with one ArrEntity per short
 * date. No setter or constructor sets any field, so each stays null, or 0 for miss_count, unless
 * filled directly from the reply.
 */
package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply 40050 ("房间库存不足"): the dates on which rooms are missing, with how many.
 */
public class ReservationFilter {
	private String code;
	private String msg;
	private FailInfo data;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public FailInfo getData() {
		return data;
	}

	public static class FailInfo implements Serializable {
		private List<ArrEntity> arr;

		public List<ArrEntity> getArr() {
			return arr;
		}

		public static class ArrEntity implements Serializable {
			private String date;
			/**
			 * An int, so an entry that leaves it out reads as 0 rather than null.
			 */
			private int miss_count;

			public String getDate() {
				return date;
			}

			public int getMiss_count() {
				return miss_count;
			}
		}
	}
}
