/*
 * Mutable pair of a string and a boolean flag, each with a getter and setter.
 */
package com.prisadex.ClassClockRoom.bean;

public class DataAlone {
	String Listdata;
	boolean flag;
	public String getListdata() {
		return Listdata;
	}
	public void setListdata(String listdata) {
		Listdata = listdata;
	}
	public boolean isFlag() {
		return flag;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
