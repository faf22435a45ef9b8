/*
 * Response wrapper that adds one MessageBoxNoread payload to the fields inherited from BaseEntity,
 * exposed through a plain getter and setter.
 */
package com.prisadex.ClassClockRoom.bean.result;

import com.prisadex.ClassClockRoom.bean.MessageBoxNoread;
import com.prisadex.ClassClockRoom.bean.base.BaseEntity;

/**
 * 返回消息通知
 * **/
public class MessageBoxNoreadResult extends BaseEntity {

	private MessageBoxNoread data;

	public MessageBoxNoread getData() {
		return data;
	}

	public void setData(MessageBoxNoread data) {
		this.data = data;
	}

}
