package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * A page of the liked themes: code 0 is success.
 */
public class PariseTheme {

	private int code;
	private String msg;
	private List<ParThemeDetial> obj;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public List<ParThemeDetial> getObj() {
		return obj;
	}
}
