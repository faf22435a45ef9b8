package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * The extra options of a booking (devices and services), each with a price, a recommended and a
 * largest count.
 */
public class ReservationThree {
	private String code;
	private List<Desc> desc;

	public String getCode() {
		return code;
	}

	public List<Desc> getDesc() {
		return desc;
	}

	public static class Desc {
		private String id;
		private String name;
		private String unit;
		private String fee;
		private int recommend;
		private int max;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getUnit() {
			return unit;
		}

		public String getFee() {
			return fee;
		}

		public int getRecommend() {
			return recommend;
		}

		public int getMax() {
			return max;
		}
	}
}
