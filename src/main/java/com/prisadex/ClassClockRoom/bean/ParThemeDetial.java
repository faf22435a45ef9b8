/*
 * Holds a theme's id, list picture address, title and publish time, all strings with getters only.
 */
package com.prisadex.ClassClockRoom.bean;

/**
 * A liked theme.
 */
public class ParThemeDetial {

	private String theme_id;
	private String listPicUrl;
	private String title;
	private String publishTime;

	public String getTheme_id() {
		return theme_id;
	}

	public String getListPicUrl() {
		return listPicUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getPublishTime() {
		return publishTime;
	}
}
