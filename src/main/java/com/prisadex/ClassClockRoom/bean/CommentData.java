/*
 * Comment payload: a total count, which is boxed and so may be null, and the list of top-level
 * comments.
 */
package com.prisadex.ClassClockRoom.bean;

import java.util.List;

public class CommentData {

	//评论数目.
	private Integer count;
	//评论集合.
	private List<CommentLevelOneData> parent;
	
	public Integer getCount() {
		return count;
	}
	public List<CommentLevelOneData> getParent() {
		return parent;
	}
}
