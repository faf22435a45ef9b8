package com.prisadex.ClassClockRoom.bean;

/**
 * One entry of the share sheet: its label and icon.
 */
public class ShareLocalModel {

	private String name;
	private int img;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}
}
