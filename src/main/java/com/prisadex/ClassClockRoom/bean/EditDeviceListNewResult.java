package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * The devices of an order being edited: the count chosen, the most that may be chosen and the
 * count recommended.
 */
public class EditDeviceListNewResult {
	private String code;
	private List<DataEntity> data;

	public String getCode() {
		return code;
	}

	public List<DataEntity> getData() {
		return data;
	}

	public static class DataEntity {
		private String id;
		private String name;
		private String price;
		private int current_count;
		private int local_max;
		private String recommend;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getPrice() {
			return price;
		}

		public int getCurrentCount() {
			return current_count;
		}

		public void setCurrentCount(int currentCount) {
			this.current_count = currentCount;
		}

		public int getLocalMax() {
			return local_max;
		}

		public String getRecommend() {
			return recommend;
		}
	}
}
