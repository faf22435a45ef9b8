/*
 * Groups five ShareBean texts, one per share channel, each with title, content, url and picture
 * fields. A channel the reply leaves out reads back as null, so callers must check the one they
 * need before using it.
 */
package com.prisadex.ClassClockRoom.bean;

import com.prisadex.ClassClockRoom.bean.ShareEntityBean.ShareBean;

/**
 * A store's share texts, one per channel.
 */
public class StoreShareBean {
	private ShareBean weixin;
	private ShareBean weixin_friend;
	private ShareBean qq;
	private ShareBean weibo;
	private ShareBean sms;

	public ShareBean getWeixin() {
		return weixin;
	}

	public ShareBean getWeixin_friend() {
		return weixin_friend;
	}

	public ShareBean getQq() {
		return qq;
	}

	public ShareBean getWeibo() {
		return weibo;
	}

	public ShareBean getSms() {
		return sms;
	}
}
