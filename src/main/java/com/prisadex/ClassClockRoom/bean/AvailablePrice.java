/*
 * Serializable record of a default bookable price, with weekday and weekend unit prices and the
 * start and end dates they apply to. Every field is a string and has only a getter, so no setter
 * in this class changes them.
 */
package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;

/**默认的可预订的价格*/
public class AvailablePrice implements Serializable {
	private String create_time;//	创建时间
	private String end_date;//	结束日期
	private String execute_date;//	应执行时间
	private String id;//	唯一标识
	private String is_update;//	是否已更新
	private String method;//	方式
	private String method_period;
	private String modify_date;//	修改时间
	private String modify_person;//	修改人
	/**
	 * Prices are kept as text, so any sum or comparison needs parsing first.
	 */
	private String price_weekday;//	平日单价
	private String price_weekend;//	周末单价
	private String start_date;//	开始时间
	private String type_id;//	类型Id
	
	public String getId() {
		return id;
	}
	public String getPrice_weekday() {
		return price_weekday;
	}
	public String getPrice_weekend() {
		return price_weekend;
	}
	public String getType_id() {
		return type_id;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getExecute_date() {
		return execute_date;
	}
	public String getStart_date() {
		return start_date;
	}
	public String getEnd_date() {
		return end_date;
	}
	public String getIs_update() {
		return is_update;
	}
	public String getMethod() {
		return method;
	}
	public String getMethod_period() {
		return method_period;
	}
	public String getModify_date() {
		return modify_date;
	}
	public String getModify_person() {
		return modify_person;
	}
}
