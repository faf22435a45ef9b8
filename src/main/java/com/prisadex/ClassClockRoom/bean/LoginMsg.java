/*
 * Package-private holder with public fields, where code starts at 0 and msg starts empty.
 */
package com.prisadex.ClassClockRoom.bean;

class LoginMsg {
	public int code = 0;

	public String msg = "";

	public Object data;

}
