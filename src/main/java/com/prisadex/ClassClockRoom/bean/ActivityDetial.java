package com.prisadex.ClassClockRoom.bean;

/**
 * An activity the user signed up for: createtime is the sign-up time, url its page.
 */
public class ActivityDetial {

	private String id;
	private String title;
	private String headPicUrl;
	private String createtime;
	private String url;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getHeadPicUrl() {
		return headPicUrl;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getUrl() {
		return url;
	}
}
