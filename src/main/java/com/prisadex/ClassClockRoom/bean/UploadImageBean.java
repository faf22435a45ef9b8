/*
 * Upload response adding a url string to BaseEntity; the field itself is package-visible.
 */
package com.prisadex.ClassClockRoom.bean;

import com.prisadex.ClassClockRoom.bean.base.BaseEntity;

public class UploadImageBean extends BaseEntity{
	String url;
	public String getUrl() {
		return url;
	}
}
