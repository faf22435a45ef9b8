package com.prisadex.ClassClockRoom.bean;

/**
 * One person signed up for my course: avatar, nickname, contact, mobile, dates, hours and fee.
 */
public class People_Apply_Courselist {

	private String pic;
	private String nickname;
	private String contactname;
	private String mobile;
	private String daterange;
	private String totaltime;
	private String totalfee;

	public String getPic() {
		return pic;
	}

	public String getNickname() {
		return nickname;
	}

	public String getContactname() {
		return contactname;
	}

	public String getMobile() {
		return mobile;
	}

	public String getDaterange() {
		return daterange;
	}

	public String getTotaltime() {
		return totaltime;
	}

	public String getTotalfee() {
		return totalfee;
	}
}
