package com.prisadex.ClassClockRoom.bean;

/**
 * One comment of mine: the article it is on, the article's picture, what I wrote and when.
 */
public class MineCommentDetial {

	private String articleTitle;
	private String headPicUrl;
	private String commentContent;
	private String creatTime;

	public String getArticleTitle() {
		return articleTitle;
	}

	public String getHeadPicUrl() {
		return headPicUrl;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public String getCreatTime() {
		return creatTime;
	}
}
