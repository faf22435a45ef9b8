/*
 * Response wrapper for all comments: code, message, and the CommentData payload, which getData
 * reads from obj.
 */
package com.prisadex.ClassClockRoom.bean;

/** 全部评论 **/
public class CommentBean {
	private String msg;
	private String code;
	private CommentData obj;
	
	public CommentData getData() {
		return obj;
	}
	public String getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
}
