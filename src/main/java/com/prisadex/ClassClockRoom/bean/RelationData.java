/*
 * Serializable holder for a related item's id, type and name, all strings, read through getters
 * only.
 */
package com.prisadex.ClassClockRoom.bean;

import java.io.Serializable;

public class RelationData implements Serializable {
	private String id;
	private String ctype;
	private String name;
	
	
	public String getId() {
		return id;
	}
	public String getCtype() {
		return ctype;
	}
	public String getName() {
		return name;
	}
}
