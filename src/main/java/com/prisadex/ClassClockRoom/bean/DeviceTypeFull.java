/*
 * Holds a reply about short device stock: a code, a message, and per-device entries giving id,
 * name and units still available.
 */
package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * Reply 40051: not enough devices. stock_arr holds what is still free of each device.
 */
public class DeviceTypeFull {
	private String code;
	private String msg;
	private List<StockArrEntity> stock_arr;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public List<StockArrEntity> getStock_arr() {
		return stock_arr;
	}

	public static class StockArrEntity {
		/**
		 * id and stock_available are boxed Integers, so they stay null if never set rather than
		 * becoming zero.
		 */
		private Integer id;
		private String name;
		private Integer stock_available;

		public Integer getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public Integer getStock_available() {
			return stock_available;
		}
	}
}
