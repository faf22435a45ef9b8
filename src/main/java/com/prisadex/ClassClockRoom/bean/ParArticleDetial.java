/*
 * Holds an article's id, list picture address and title, each read-only through a getter.
 */
package com.prisadex.ClassClockRoom.bean;

/**
 * A liked article.
 */
public class ParArticleDetial {

	private String id;
	private String listPicUrl;
	private String title;

	public String getId() {
		return id;
	}

	public String getListPicUrl() {
		return listPicUrl;
	}

	public String getTitle() {
		return title;
	}
}
