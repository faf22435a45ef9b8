package com.prisadex.ClassClockRoom.bean;

/**
 * One hot search word.
 */
public class HotSearch {

	private String word;

	public String getWord() {
		return word;
	}

}
