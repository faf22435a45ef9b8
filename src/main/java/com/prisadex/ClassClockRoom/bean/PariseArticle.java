package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/**
 * A page of the liked articles: code 0 is success.
 */
public class PariseArticle {

	private int code;
	private String msg;
	private List<ParArticleDetial> obj;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public List<ParArticleDetial> getObj() {
		return obj;
	}
}
