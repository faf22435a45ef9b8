/*
 * Response for saving a comment: BaseEntity plus a SaveCommentData payload read from obj.
 */
package com.prisadex.ClassClockRoom.bean;

import com.prisadex.ClassClockRoom.bean.base.BaseEntity;

public class SaveCommentBean extends BaseEntity{
	private SaveCommentData obj;

	public SaveCommentData getObj() {
		return obj;
	}
}
