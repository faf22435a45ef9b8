/*
 * Response holding a list of invoice records, on top of whatever BaseEntity carries.
 */
package com.prisadex.ClassClockRoom.bean;

import com.prisadex.ClassClockRoom.bean.base.BaseEntity;

import java.util.List;

public class InvoiceRecordBean extends BaseEntity {
	private List<InvoiceRecordData> data;

	public List<InvoiceRecordData> getData() {
		return data;
	}

}
