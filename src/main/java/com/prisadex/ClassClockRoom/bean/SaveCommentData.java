package com.prisadex.ClassClockRoom.bean;

/**
 * The comment the server saved: its id, the parent id (cpid, 0 for a top-level comment), content and time.
 */
public class SaveCommentData {

	private int id;
	private int cpid;
	private String commentContent;
	private String createTime;

	public int getId() {
		return id;
	}

	public int getCpid() {
		return cpid;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public String getCreateTime() {
		return createTime;
	}
}
